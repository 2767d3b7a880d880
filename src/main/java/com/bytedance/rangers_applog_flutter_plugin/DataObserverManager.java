package com.bytedance.rangers_applog_flutter_plugin;

import android.os.Handler;
import android.os.Looper;

import com.bytedance.applog.AppLog;
import com.bytedance.applog.IDataObserver;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Tells Dart what the SDK's data observer hears (ids, remote config, A/B config and vids), as
 * calls on the plugin's channel, on the main thread.
 */
public final class DataObserverManager {
    private static MethodChannel channel;
    private static boolean registered;

    public static synchronized void register(FlutterPlugin.FlutterPluginBinding binding) {
        channel = new MethodChannel(binding.getBinaryMessenger(), "rangers_applog_flutter_plugin");
        if (registered) return;
        registered = true;
        AppLog.addDataObserver(new IDataObserver() {
            @Override
            public void onIdLoaded(String did, String iid, String ssid) {
                Map<String, Object> args = new HashMap<>();
                args.put("did", did);
                args.put("iid", iid);
                args.put("ssid", ssid);
                send("onIdLoaded", args);
            }

            @Override
            public void onRemoteIdGet(boolean changed, String oldDid, String newDid, String oldIid, String newIid, String oldSsid, String newSsid) {
                Map<String, Object> args = new HashMap<>();
                args.put("changed", changed);
                args.put("oldDid", oldDid);
                args.put("newDid", newDid);
                args.put("oldIid", oldIid);
                args.put("newIid", newIid);
                args.put("oldSsid", oldSsid);
                args.put("newSsid", newSsid);
                send("onRemoteIdGet", args);
            }

            @Override
            public void onRemoteConfigGet(boolean changed, JSONObject config) {
                send("onRemoteConfigGet", changedWith(changed, config));
            }

            @Override
            public void onRemoteAbConfigGet(boolean changed, JSONObject abConfig) {
                send("onRemoteAbConfigGet", changedWith(changed, abConfig));
            }

            @Override
            public void onAbVidsChange(String vids, String extVids) {
                Map<String, Object> args = new HashMap<>();
                args.put("vids", vids);
                args.put("extVids", extVids);
                send("onAbVidsChange", args);
            }
        });
    }

    private static Map<String, Object> changedWith(boolean changed, JSONObject config) {
        Map<String, Object> args = new HashMap<>();
        args.put("changed", changed);
        args.put("config", config == null ? null : config.toString());
        return args;
    }

    private static void send(String method, Map<String, Object> args) {
        new Handler(Looper.getMainLooper()).post(() -> {
            MethodChannel ch = channel;
            if (ch != null) ch.invokeMethod(method, args);
        });
    }

    private DataObserverManager() {}
}
