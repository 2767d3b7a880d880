// Stand-in for the APM SDK's own AppLog (not served): one instance per app id, with
// a device and install id kept across starts in SharedPreferences, told to each data observer.
// Nothing is uploaded.
package com.apm.applog;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class AppLog {
    private static final Map<String, AppLog> instances = new ConcurrentHashMap<>();

    private final String did;
    private final String iid;
    private final String ssid = UUID.randomUUID().toString();
    private volatile String userUniqueId;

    private AppLog(String did, String iid) {
        this.did = did;
        this.iid = iid;
    }

    public static synchronized void init(Context context, InitConfig config) {
        if (instances.containsKey(config.aid)) return;
        SharedPreferences sp = context.getSharedPreferences("apm_applog_" + config.aid, Context.MODE_PRIVATE);
        String did = sp.getString("device_id", null);
        String iid = sp.getString("install_id", null);
        if (did == null || iid == null) {
            did = UUID.randomUUID().toString();
            iid = String.valueOf(Math.abs(UUID.randomUUID().getMostSignificantBits()));
            sp.edit().putString("device_id", did).putString("install_id", iid).apply();
        }
        instances.put(config.aid, new AppLog(did, iid));
    }

    /** The instance that init made for the app id, or null before it. */
    public static AppLog getInstance(String aid) {
        return instances.get(aid);
    }

    public void addDataObserver(IDataObserver observer) {
        observer.onIdLoaded(did, iid, ssid);
    }

    public void setUserUniqueID(String id) {
        userUniqueId = id;
    }
}
