// Stand-in for Flutter's EventChannel: a named stream whose handler gets an EventSink.
package io.flutter.plugin.common;

public class EventChannel {
    private final BinaryMessenger messenger;
    private final String name;

    public EventChannel(BinaryMessenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    public void setStreamHandler(StreamHandler handler) {
        if (handler == null) return;
        // Calls onListen at once with null arguments. Flutter calls it only when Dart listens,
        // with Dart's arguments, and calls onCancel later.
        handler.onListen(null, new EventSink() {
            public void success(Object event) { messenger.invokeMethod(name, "event", event, null); }
            public void error(String code, String message, Object details) { messenger.invokeMethod(name, "error", code, null); }
            public void endOfStream() { messenger.invokeMethod(name, "endOfStream", null, null); }
        });
    }

    public interface StreamHandler {
        void onListen(Object arguments, EventSink events);

        void onCancel(Object arguments);
    }

    public interface EventSink {
        void success(Object event);

        void error(String errorCode, String errorMessage, Object errorDetails);

        void endOfStream();
    }
}
