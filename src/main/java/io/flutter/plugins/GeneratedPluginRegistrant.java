package io.flutter.plugins;

import android.util.Log;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import io.flutter.embedding.engine.FlutterEngine;

/**
 * Registers the plugins of the app's pubspec with the engine (the Flutter embedding loads this
 * class by name).
 */
@Keep
public final class GeneratedPluginRegistrant {
  private static final String TAG = "GeneratedPluginRegistrant";

  public static void registerWith(@NonNull FlutterEngine flutterEngine) {
    try {
      flutterEngine.getPlugins().add(new com.bytedance.rangers_applog_flutter_plugin.RangersApplogFlutterPlugin());
    } catch (Exception e) {
      Log.e(TAG, "Error registering plugin rangers_applog_flutter_plugin, com.bytedance.rangers_applog_flutter_plugin.RangersApplogFlutterPlugin", e);
    }
    try {
      flutterEngine.getPlugins().add(new ai.mimeren.volc_tos.VolcTosPlugin());
    } catch (Exception e) {
      Log.e(TAG, "Error registering plugin volc_tos, ai.mimeren.volc_tos.VolcTosPlugin", e);
    }
    try {
      flutterEngine.getPlugins().add(new ai.mimeren.volc_im.VolcImPlugin());
    } catch (Exception e) {
      Log.e(TAG, "Error registering plugin volc_im, ai.mimeren.volc_im.VolcImPlugin", e);
    }
  }
}
