// Stand-in for the Flutter engine's BinaryMessenger (the engine can't be had here): channels
// register their handlers on it by name, and calls the app makes to Dart go out through it.
package io.flutter.plugin.common;

public interface BinaryMessenger {
    void setMethodCallHandler(String channel, MethodChannel.MethodCallHandler handler);

    void invokeMethod(String channel, String method, Object arguments, MethodChannel.Result callback);
}
