/*
 * Bridges a Flutter method channel named "rangers_applog_flutter_plugin" to the static AppLog API.
 * Attaching to the engine creates the channel and installs a handler that holds the application
 * context; detaching removes the handler and drops the channel. The handler switches on the method
 * name and pulls typed arguments from the call. It turns map arguments into JSONObject before
 * forwarding them. Three cases reply with a value, and unknown names get notImplemented.
 */
package com.bytedance.rangers_applog_flutter_plugin;

import android.content.Context;
import android.util.Log;

import com.bytedance.applog.AppLog;
import com.bytedance.applog.ILogger;
import com.bytedance.applog.InitConfig;
import com.bytedance.applog.UriConfig;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;

import org.json.JSONObject;

public class RangersApplogFlutterPlugin implements FlutterPlugin {
    public MethodChannel channel = null;

    private void setupChannel(BinaryMessenger messenger, Context context) {
        channel = new MethodChannel(messenger, "rangers_applog_flutter_plugin");
        channel.setMethodCallHandler(new AppLogMethodCallHandler(context, null));
    }

    private void teardownChannel() {
        // This assumes onAttachedToEngine already ran; otherwise channel is null here.
        channel.setMethodCallHandler(null);
        channel = null;
    }

    public static class AppLogMethodCallHandler implements MethodChannel.MethodCallHandler {
        public final Context context;

        public AppLogMethodCallHandler(Context context, AppLogHandlerMarker marker) {
            // The marker argument is discarded; only the context is kept.
            this(context);
        }

        public AppLogMethodCallHandler(Context context) {
            this.context = context;
        }

        public final JSONObject parseArgumentMap(MethodCall call, String key) {
            try {
                HashMap<String, Object> profileDict = call.argument(key);

                // A value that is not a HashMap fails with ClassCastException at the assignment
                // above. That exception is printed here and the method returns null, and AppLog
                // receives that null.
                return new JSONObject(profileDict);
            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        public void onMethodCall(MethodCall call, MethodChannel.Result result) {
            switch (call.method) {
                case "initRangersAppLog":
                    // Logs every init argument at error level before any of them is used.
                    Log.e("RangersApplogFlutter",
                            "appid="+call.argument("appid")+
                                    ", channel="+call.argument("channel")+
                                    ", enableAb="+call.argument("enable_ab")+
                                    ", enable_encrypt="+call.argument("enable_encrypt")+
                                    ", enable_log="+call.argument("enable_log")+
                                    ", host="+call.argument("host") +
                                    ", region="+call.argument("region") +
                                    ", auto_start="+call.argument("auto_start"));

                    // call.argument is generic, so each value is cast to the type its parameter
                    // expects; a mismatched type from Dart throws ClassCastException.
                    InitConfig initConfig = new InitConfig(call.argument("appid"), call.argument("channel"));
                    initConfig.setAutoStart(call.argument("auto_start"));
                    initConfig.setAbEnable(call.argument("enable_ab"));
                    initConfig.setRegion(call.argument("region"));
                    AppLog.setEncryptAndCompress(call.argument("enable_encrypt"));
                    // A missing enable_log argument is null, and unboxing it throws
                    // NullPointerException.
                    if ((Boolean) call.argument("enable_log")) {
                        initConfig.setLogger(new ILogger() {
                            @Override
                            public void log(String s, Throwable throwable) {
                                Log.d("AppLog------->: ", "" + s);
                            }
                        });
                    }

                    // A host is optional; without one the config keeps its default URIs.
                    if (call.argument("host") != null) {
                        initConfig.setUriConfig(UriConfig.createByDomain((String) call.argument("host"), null));
                    }

                    // getApplicationContext keeps the app-wide context even if the handler was
                    // built with another one.
                    AppLog.init(context.getApplicationContext(), initConfig);
                    break;
                case "start":
                    AppLog.start();
                    break;
                case "setUserUniqueId":
                    AppLog.setUserUniqueID(call.argument("uuid"));
                    break;
                case "setHeaderInfo":
                    AppLog.setHeaderInfo(call.argument("customHeader"));
                    break;
                case "removeHeaderInfo":
                    AppLog.removeHeaderInfo(call.argument("key"));
                    break;
                case "profileSet":
                    // Each of the four profile updates reads its map from "profileDict";
                    // profileUnset below takes only a key.
                    AppLog.profileSet(parseArgumentMap(call, "profileDict"));
                    break;
                case "profileSetOnce":
                    AppLog.profileSetOnce(parseArgumentMap(call, "profileDict"));
                    break;
                case "profileAppend":
                    AppLog.profileAppend(parseArgumentMap(call, "profileDict"));
                    break;
                case "profileIncrement":
                    AppLog.profileIncrement(parseArgumentMap(call, "profileDict"));
                    break;
                case "profileUnset":
                    AppLog.profileUnset(call.argument("key"));
                    break;
                case "onEventV3":
                    AppLog.onEventV3(call.argument("event"), parseArgumentMap(call, "param"));
                    break;
                case "getDeviceId":
                    String did = AppLog.getDid();
                    result.success(did);
                    break;
                case "getAllAbTestConfig":
                    break;
                case "getABTestConfigValueForKey":
                    // The caller's default is passed through, and whatever AppLog returns,
                    // including null, is sent back unchanged.
                    Object value = AppLog.getAbConfig(call.argument("key"), call.argument("default"));
                    result.success(value);
                    break;
                case "getAbSdkVersion":
                    String abSdkVersion = AppLog.getAbSdkVersion();
                    result.success(abSdkVersion);
                    break;
                default:
                    // Any method name without a case ends up here.
                    result.notImplemented();
            }
        }
    }

    @Override
    public void onAttachedToEngine(FlutterPlugin.FlutterPluginBinding flutterPluginBinding) {
        setupChannel(flutterPluginBinding.getBinaryMessenger(), flutterPluginBinding.getApplicationContext());
        DataObserverManager.register(flutterPluginBinding);
    }

    @Override
    public void onDetachedFromEngine(FlutterPlugin.FlutterPluginBinding binding) {
        teardownChannel();
    }
}
