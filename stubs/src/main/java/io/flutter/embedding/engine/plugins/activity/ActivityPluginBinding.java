// Stand-in for Flutter's ActivityPluginBinding: the host activity and its activity-result listeners.
package io.flutter.embedding.engine.plugins.activity;

import android.app.Activity;
import android.content.Intent;
import io.flutter.plugin.common.PluginRegistry;
import java.util.ArrayList;
import java.util.List;

public class ActivityPluginBinding {
    private final Activity activity;
    /**
     * A list, so a listener added twice is called twice and remove drops one copy. Flutter keeps
     * these listeners in a set.
     */
    private final List<PluginRegistry.ActivityResultListener> listeners = new ArrayList<>();

    public ActivityPluginBinding(Activity activity) { this.activity = activity; }

    public Activity getActivity() { return activity; }

    public void addActivityResultListener(PluginRegistry.ActivityResultListener listener) { listeners.add(listener); }

    public void removeActivityResultListener(PluginRegistry.ActivityResultListener listener) { listeners.remove(listener); }

    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        boolean handled = false;
        for (PluginRegistry.ActivityResultListener l : new ArrayList<>(listeners)) {
            handled |= l.onActivityResult(requestCode, resultCode, data);
        }
        return handled;
    }
}
