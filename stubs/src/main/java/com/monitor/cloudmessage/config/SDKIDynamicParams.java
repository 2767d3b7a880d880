// Stand-in for the cloud-message SDK (not served): ids read at each request.
package com.monitor.cloudmessage.config;

public interface SDKIDynamicParams {
    String getDid();

    String getUserId();
}
