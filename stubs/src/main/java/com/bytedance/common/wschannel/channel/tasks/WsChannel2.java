// Replacement for the websocket channel SDK's channel (not served), handed on to OkHttp's WebSocket.
// The first commit's classes beside it in src/main/java (ConnectTask, SendTask, PingRunnable,
// UrlSelector, the On*Runnable socket callbacks, TlsSocketFactory) are its internals.
// States: 0 unknown, 1 connecting, 2 failed, 3 closed, 4 connected, 5 unregistered, 6 closing.
package com.bytedance.common.wschannel.channel.tasks;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.Pair;

import com.bytedance.common.utility.Logger;
import com.bytedance.common.utility.StringUtils;
import com.bytedance.common.wschannel.MsgSendListener;
import com.bytedance.common.wschannel.WsChannel;
import com.bytedance.common.wschannel.channel.impl.okhttp.retry.RetryState;
import com.bytedance.common.wschannel.channel.impl.okhttp.websocket.RealWsWebSocket;
import com.bytedance.common.wschannel.heartbeat.PongTimeoutMonitor;
import com.bytedance.common.wschannel.heartbeat.impl.HeartbeatManager;
import com.bytedance.common.wschannel.model.WsChannelMsg;

import java.security.KeyStore;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okio.ByteString;

import org.json.JSONObject;

public class WsChannel2 implements WsChannel {
    private static final String TAG = "WsChannelSdk_ok";
    private static final int MAX_RETRIES = 5;

    public int connectState;
    public final Map connectParams = new HashMap();
    public final Handler handler;
    public RealWsWebSocket webSocket;
    public final HeartbeatManager heartbeatScheduler;
    public final PongTimeoutMonitor pongMonitor;
    public final ConnectionListener connectionListener;

    private final int channelId;
    private final HandlerThread thread;
    private final ExecutorService pingExecutor = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "WsChannel-ping");
        t.setDaemon(true);
        return t;
    });
    private final UrlSelector urlSelector;
    private final OkHttpClient client;
    private boolean started;

    public interface ConnectionListener {
    }

    public WsChannel2(Context context, int channelId, List urls, Map params, ConnectionListener listener) {
        this.channelId = channelId;
        this.connectionListener = listener;
        connectParams.putAll(params);
        urlSelector = new UrlSelector(urls, new RetryState(context, MAX_RETRIES));
        thread = new HandlerThread("WsChannel-" + channelId);
        thread.start();
        handler = new Handler(thread.getLooper());
        Runnable cancelSocket = () -> {
            if (webSocket != null) webSocket.socket.cancel();
        };
        heartbeatScheduler = new HeartbeatManager(handler, new PingRunnable(this), cancelSocket);
        pongMonitor = new PongTimeoutMonitor(handler, cancelSocket);
        client = tls12Client();
    }

    /** Starts the channel on its handler; the connect runs there too. */
    public void start() {
        new PostTaskRunnable(this).run();
    }

    public static void setStarted(WsChannel2 channel, boolean started) {
        channel.started = started;
    }

    public static void handleReceivedBytes(WsChannel2 channel, byte[] bytes) {
        Logger.d(TAG, "received frame of " + bytes.length + " bytes on channel " + channel.channelId);
    }

    public synchronized void setState(int state) {
        Logger.d(TAG, "state " + connectState + " -> " + state);
        connectState = state;
    }

    /** 2: connect (from ConnectTask); 7: send the (message, listener) pairs given (from SendTask). */
    public void handleMsg(Message msg) {
        if (msg.what == 2) {
            openConnection();
        } else if (msg.what == 7 && msg.obj != null) {
            for (Object item : (List) msg.obj) {
                Pair pair = (Pair) item;
                WsChannelMsg wsMsg = (WsChannelMsg) pair.first;
                boolean sent = false;
                try {
                    sent = connectState == 4 && webSocket != null && webSocket.send(wsMsg.encode());
                } catch (Exception e) {
                    Logger.d(TAG, "send failed: " + e);
                }
                if (pair.second != null) ((MsgSendListener) pair.second).onSendResult(wsMsg, sent);
            }
        }
    }

    public void openConnection() {
        if (!started || connectState == 5) return;
        String url = urlSelector.getCurrentUrl();
        // OkHttp takes ws and wss URLs as http and https
        HttpUrl parsed = StringUtils.isEmpty(url) ? null
                : HttpUrl.parse(url.regionMatches(true, 0, "ws", 0, 2) ? "http" + url.substring(2) : url);
        if (parsed == null) {
            setState(2);
            report(2, String.valueOf(url), "no valid url");
            return;
        }
        setState(1);
        report(1, url, null);
        HttpUrl.Builder httpUrl = parsed.newBuilder();
        for (Object entry : connectParams.entrySet()) {
            Map.Entry param = (Map.Entry) entry;
            httpUrl.addQueryParameter(String.valueOf(param.getKey()), String.valueOf(param.getValue()));
        }
        RealWsWebSocket ws = new RealWsWebSocket();
        SocketListener listener = new SocketListener(this, ws);
        ws.executor = pingExecutor;
        ws.handler = handler;
        ws.onPong = new OnPongRunnable(listener, ws);
        webSocket = ws;
        ws.socket = client.newWebSocket(new Request.Builder().url(httpUrl.build()).build(), listener);
    }

    public void onConnectSuccess() {
        urlSelector.reset();
    }

    /** A failed or closed socket: tell the client, then retry after the selector's interval. */
    private void onDisconnected(RealWsWebSocket ws, int state, Response response, String error) {
        if (ws != webSocket) return;
        heartbeatScheduler.stop();
        webSocket = null;
        setState(state);
        report(state, urlSelector.getCurrentUrl(), error);
        Pair next = urlSelector.nextUrl(response);
        long delay = (Long) next.second;
        if (delay >= 0 && !StringUtils.isEmpty((String) next.first)) {
            handler.postDelayed(new ConnectTask(this, null, null), delay);
        }
    }

    private void report(int state, String url, String error) {
        if (connectionListener == null) return;
        JSONObject event = new JSONObject();
        try {
            event.put("type", 1);
            event.put("state", state);
            event.put("url", url);
            event.put("channel_type", 2);
            if (error != null) event.put("error", error);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ((ClientConnectionListener) connectionListener).client.onConnection(event);
    }

    @Override
    public int getChannelId() {
        return channelId;
    }

    @Override
    public boolean isConnected() {
        return connectState == 4;
    }

    @Override
    public void sendMsg(WsChannelMsg msg, MsgSendListener listener) {
        handler.post(new SendTask(this, null, Collections.singletonList(new Pair(msg, listener))));
    }

    @Override
    public void unregister() {
        handler.post(() -> {
            setState(5);
            heartbeatScheduler.stop();
            handler.removeCallbacksAndMessages(null);
            if (webSocket != null) webSocket.close();
            webSocket = null;
            pingExecutor.shutdownNow();
            thread.quitSafely();
        });
    }

    /** TLS 1.2 only, through the first commit's TlsSocketFactory. */
    private static OkHttpClient tls12Client() {
        try {
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmf.init((KeyStore) null);
            TrustManager[] trustManagers = tmf.getTrustManagers();
            SSLContext sslContext = SSLContext.getInstance("TLSv1.2");
            sslContext.init(null, trustManagers, null);
            TlsSocketFactory factory = new TlsSocketFactory();
            factory.delegate = sslContext.getSocketFactory();
            X509TrustManager trustManager = (X509TrustManager) Arrays.stream(trustManagers)
                    .filter(tm -> tm instanceof X509TrustManager).findFirst().get();
            return new OkHttpClient.Builder().sslSocketFactory(factory, trustManager).build();
        } catch (Exception e) {
            throw new IllegalStateException("TLS 1.2 unavailable", e);
        }
    }

    /** OkHttp's callbacks, each handed to the channel's handler. */
    public static class SocketListener extends WebSocketListener {
        public final WsChannel2 outer;
        private final RealWsWebSocket ws;

        SocketListener(WsChannel2 outer, RealWsWebSocket ws) {
            this.outer = outer;
            this.ws = ws;
        }

        @Override
        public void onOpen(WebSocket socket, Response response) {
            outer.handler.post(new OnOpenRunnable(this, ws, response));
        }

        @Override
        public void onMessage(WebSocket socket, String text) {
            outer.handler.post(new OnTextMessageRunnable(this, text));
        }

        @Override
        public void onMessage(WebSocket socket, ByteString bytes) {
            outer.handler.post(new OnBinaryMessageRunnable(this, bytes));
        }

        @Override
        public void onClosing(WebSocket socket, int code, String reason) {
            outer.handler.post(new OnClosingRunnable(this));
            socket.close(1000, null);
        }

        @Override
        public void onClosed(WebSocket socket, int code, String reason) {
            outer.handler.post(() -> outer.onDisconnected(ws, 3, null, null));
        }

        @Override
        public void onFailure(WebSocket socket, Throwable t, Response response) {
            JSONObject error = new JSONObject();
            try {
                error.put("code", response != null ? response.code() : -1);
                error.put("message", String.valueOf(t));
            } catch (Exception ignored) {
            }
            outer.handler.post(() -> outer.onDisconnected(ws, 2, response, error.toString()));
        }
    }
}
