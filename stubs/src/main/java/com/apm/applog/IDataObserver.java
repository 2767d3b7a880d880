// Stand-in for the APM SDK's own AppLog (not served): told the ids once loaded.
package com.apm.applog;

public interface IDataObserver {
    void onIdLoaded(String did, String iid, String ssid);

    void onRemoteIdGet(boolean changed, String oldDid, String newDid, String oldIid, String newIid,
                       String oldSsid, String newSsid);
}
