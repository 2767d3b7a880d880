// Stand-in for the engine's DartExecutor: its BinaryMessenger is the seam where the host plays Dart.
// Handlers the app sets are kept by channel name; a call from Dart goes to them through callFromDart,
// and every call the app makes to Dart is handed to the listener the host sets.
package io.flutter.embedding.engine.dart;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DartExecutor implements BinaryMessenger {
    /** Receives each call the app makes to Dart. */
    public interface DartListener {
        void onInvoke(String channel, String method, Object arguments, MethodChannel.Result callback);
    }

    private static volatile DartListener listener;
    private final Map<String, MethodChannel.MethodCallHandler> handlers = new ConcurrentHashMap<>();

    public static void setDartListener(DartListener l) { listener = l; }

    public BinaryMessenger getBinaryMessenger() { return this; }

    @Override
    public void setMethodCallHandler(String channel, MethodChannel.MethodCallHandler handler) {
        if (handler == null) handlers.remove(channel); else handlers.put(channel, handler);
    }

    @Override
    public void invokeMethod(String channel, String method, Object arguments, MethodChannel.Result callback) {
        DartListener l = listener;
        if (l != null) l.onInvoke(channel, method, arguments, callback);
        else if (callback != null) callback.notImplemented();
    }

    /**
     * Dart calls a method on a channel: answers notImplemented where no handler is set, and the error "error"
     * with the exception's message where the handler throws, as the engine does.
     */
    public void callFromDart(String channel, String method, Object arguments, MethodChannel.Result result) {
        MethodChannel.MethodCallHandler h = handlers.get(channel);
        if (h == null) { result.notImplemented(); return; }
        try {
            h.onMethodCall(new MethodCall(method, arguments), result);
        } catch (RuntimeException e) {
            result.error("error", e.getMessage(), null);
        }
    }
}
