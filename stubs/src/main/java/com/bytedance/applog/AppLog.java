// Stand-in for the RangersAppLog analytics SDK (not served): keeps the config, user id, headers,
// profile in memory, events logged, a device id across starts in SharedPreferences, and tells the
// data observers the ids once started. Nothing is uploaded.
package com.bytedance.applog;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class AppLog {
    private static final String TAG = "AppLog";
    private static final List<IDataObserver> observers = new CopyOnWriteArrayList<>();
    private static final Map<String, Object> headers = new HashMap<>();
    private static final JSONObject profile = new JSONObject();
    private static final JSONObject abConfig = new JSONObject();
    private static InitConfig config;
    private static Context appContext;
    private static boolean encryptAndCompress = true;
    private static boolean started;
    private static String did = "";
    private static String iid = "";
    private static String ssid = "";
    private static String userUniqueId;
    private static long userId;

    private AppLog() {}

    public static synchronized void init(Context context, InitConfig initConfig) {
        // Another application than the last one is a new start of the app: the SDK starts anew.
        if (context != appContext) started = false;
        appContext = context;
        config = initConfig;
        SharedPreferences sp = context.getSharedPreferences("applog_stats", Context.MODE_PRIVATE);
        did = sp.getString("device_id", null);
        if (did == null) {
            did = UUID.randomUUID().toString();
            sp.edit().putString("device_id", did).apply();
        }
        iid = sp.getString("install_id", null);
        if (iid == null) {
            iid = String.valueOf(Math.abs(UUID.randomUUID().getMostSignificantBits()));
            sp.edit().putString("install_id", iid).apply();
        }
        log("init aid=" + initConfig.aid + " channel=" + initConfig.channel + " encrypt=" + encryptAndCompress);
        if (initConfig.autoStart) start();
    }

    public static void start() {
        synchronized (AppLog.class) {
            if (config == null || started) return;
            started = true;
            ssid = UUID.randomUUID().toString();
        }
        for (IDataObserver o : observers) tellIds(o);
    }

    private static void tellIds(IDataObserver o) {
        o.onIdLoaded(did, iid, ssid);
        o.onRemoteIdGet(false, null, did, "", iid, "", ssid);
    }

    public static void addDataObserver(IDataObserver observer) {
        observers.add(observer);
        if (started) tellIds(observer);
    }

    /**
     * The flag is only kept and shown in the init log line; this stub encrypts and compresses
     * nothing either way, unlike the SDK, where it decides how reported data is sent.
     */
    public static void setEncryptAndCompress(boolean enable) { encryptAndCompress = enable; }

    public static synchronized void setUserUniqueID(String id) { userUniqueId = id; }

    public static synchronized void setUserID(long id) { userId = id; }

    /** A separate instance, for another app id than the app's own (the IM SDK's events). */
    public static IAppLogInstance newInstance() { return new Instance(); }

    public static synchronized void setHeaderInfo(HashMap<String, Object> custom) {
        if (custom != null) headers.putAll(custom);
    }

    public static synchronized void removeHeaderInfo(String key) { headers.remove(key); }

    public static synchronized void profileSet(JSONObject values) { putAll(values, false); }

    public static synchronized void profileSetOnce(JSONObject values) { putAll(values, true); }

    public static synchronized void profileAppend(JSONObject values) {
        if (values == null) return;
        try {
            for (Iterator<String> it = values.keys(); it.hasNext(); ) {
                String key = it.next();
                JSONArray list = profile.optJSONArray(key);
                if (list == null) profile.put(key, list = new JSONArray());
                Object v = values.get(key);
                if (v instanceof JSONArray) {
                    for (int i = 0; i < ((JSONArray) v).length(); i++) list.put(((JSONArray) v).get(i));
                } else {
                    list.put(v);
                }
            }
        } catch (JSONException e) {
            log("profileAppend failed: " + e.getMessage());
        }
    }

    public static synchronized void profileIncrement(JSONObject values) {
        if (values == null) return;
        try {
            for (Iterator<String> it = values.keys(); it.hasNext(); ) {
                String key = it.next();
                profile.put(key, profile.optDouble(key, 0) + values.getDouble(key));
            }
        } catch (JSONException e) {
            log("profileIncrement failed: " + e.getMessage());
        }
    }

    public static synchronized void profileUnset(String key) { profile.remove(key); }

    private static void putAll(JSONObject values, boolean once) {
        if (values == null) return;
        try {
            for (Iterator<String> it = values.keys(); it.hasNext(); ) {
                String key = it.next();
                if (!once || !profile.has(key)) profile.put(key, values.get(key));
            }
        } catch (JSONException e) {
            log("profile failed: " + e.getMessage());
        }
    }

    /** Logs the event with the user id, ids and custom headers, as the SDK would queue it for upload. */
    public static synchronized void onEventV3(String event, JSONObject params) {
        try {
            JSONObject e = new JSONObject()
                    .put("event", event)
                    .put("params", params == null ? new JSONObject() : params)
                    .put("user_unique_id", userUniqueId)
                    .put("user_id", userId)
                    .put("device_id", did)
                    .put("header", new JSONObject(headers))
                    .put("local_time_ms", System.currentTimeMillis());
            log("event " + e);
        } catch (JSONException ex) {
            log("event failed: " + ex.getMessage());
        }
    }

    public static String getDid() { return did; }

    /**
     * Nothing ever puts a value into abConfig in this stub, so the default is always returned,
     * unlike the SDK, which answers from A/B experiment settings fetched from its server.
     */
    @SuppressWarnings("unchecked")
    public static synchronized <T> T getAbConfig(String key, T defaultValue) {
        Object v = abConfig.opt(key);
        return v == null ? defaultValue : (T) v;
    }

    /**
     * A fixed empty string in this stub, unlike the SDK, which returns the ids of the A/B
     * experiments the device has been exposed to.
     */
    public static String getAbSdkVersion() { return ""; }

    /** One instance: its own ids (kept per app id across starts), observers, user ids and events. */
    private static final class Instance implements IAppLogInstance {
        private final List<IDataObserver> observers = new CopyOnWriteArrayList<>();
        private InitConfig config;
        private String did, iid, ssid, userUniqueId;
        private long userId;
        private boolean started;

        /**
         * An empty body: this instance ignores the flag, unlike the SDK, where it decides whether
         * the instance's reports are encrypted and compressed.
         */
        @Override public void setEncryptAndCompress(boolean enable) {}

        @Override public synchronized void init(Context context, InitConfig initConfig) {
            config = initConfig;
            SharedPreferences sp = context.getSharedPreferences("applog_stats_" + initConfig.aid, Context.MODE_PRIVATE);
            did = sp.getString("device_id", null);
            iid = sp.getString("install_id", null);
            if (did == null || iid == null) {
                did = UUID.randomUUID().toString();
                iid = String.valueOf(Math.abs(UUID.randomUUID().getMostSignificantBits()));
                sp.edit().putString("device_id", did).putString("install_id", iid).apply();
            }
            if (initConfig.autoStart) start();
        }

        @Override public void start() {
            synchronized (this) {
                if (config == null || started) return;
                started = true;
                ssid = UUID.randomUUID().toString();
            }
            for (IDataObserver o : observers) o.onIdLoaded(did, iid, ssid);
        }

        @Override public void addDataObserver(IDataObserver observer) {
            observers.add(observer);
            if (started) observer.onIdLoaded(did, iid, ssid);
        }

        @Override public synchronized void setUserUniqueID(String id) { userUniqueId = id; }

        @Override public synchronized void setUserID(long id) { userId = id; }

        @Override public synchronized void onEventV3(String event, JSONObject params) {
            try {
                log("event " + new JSONObject().put("event", event).put("params", params)
                        .put("user_unique_id", userUniqueId).put("user_id", userId).put("device_id", did));
            } catch (JSONException e) {
                log("event failed: " + e.getMessage());
            }
        }
    }

    private static void log(String msg) {
        if (config != null && config.logger != null) config.logger.log(msg, null);
        else Log.d(TAG, msg);
    }
}
