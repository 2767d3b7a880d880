// Stand-in for the simple_pip_mode Flutter plugin's PipCallbackHelper: tells Dart of
// picture-in-picture mode changes on the plugin's own channel.
package cl.puntito.simple_pip_mode;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodChannel;

public class PipCallbackHelper {
    private MethodChannel channel;

    public void configureFlutterEngine(FlutterEngine flutterEngine) {
        channel = new MethodChannel(flutterEngine.getDartExecutor().getBinaryMessenger(), "puntito.simple_pip_mode");
    }

    public void onPictureInPictureModeChanged(boolean active) {
        if (channel == null) return;
        channel.invokeMethod(active ? "onPipEntered" : "onPipExited", null);
    }
}
