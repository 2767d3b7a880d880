// Stand-in for Flutter's FlutterFragmentActivity: makes a FlutterEngine in onCreate and hands it to
// configureFlutterEngine, whose default registers io.flutter.plugins.GeneratedPluginRegistrant by
// reflection, as the real embedding does; forwards activity results to the plugins' listeners.
package io.flutter.embedding.android;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import androidx.fragment.app.FragmentActivity;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;

public class FlutterFragmentActivity extends FragmentActivity {
    private FlutterEngine flutterEngine;
    private ActivityPluginBinding activityBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each onCreate makes a new engine, and nothing here destroys it or detaches the plugins.
        // The real activity tears the engine down with the activity.
        flutterEngine = new FlutterEngine(this);
        activityBinding = flutterEngine.getPlugins().attachToActivity(this);
        configureFlutterEngine(flutterEngine);
    }

    public FlutterEngine getFlutterEngine() { return flutterEngine; }

    public void configureFlutterEngine(FlutterEngine flutterEngine) {
        try {
            Class.forName("io.flutter.plugins.GeneratedPluginRegistrant")
                    .getMethod("registerWith", FlutterEngine.class)
                    .invoke(null, flutterEngine);
        } catch (Exception e) {
            Log.w("FlutterFragmentActivity", "GeneratedPluginRegistrant not registered", e);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (activityBinding != null) activityBinding.onActivityResult(requestCode, resultCode, data);
    }
}
