// Replacement for the websocket channel SDK (not served): a channel's socket, handed on to OkHttp's
// WebSocket. OkHttp has no public ping call nor pong callback: the ping goes through its
// writePingFrame (internal to okhttp 4.12, which also fails the socket when the previous ping got no
// pong) and a pong is seen as a rise of receivedPongCount.
package com.bytedance.common.wschannel.channel.impl.okhttp.websocket;

import android.os.Handler;

import java.util.concurrent.Executor;

import okhttp3.WebSocket;
import okhttp3.internal.ws.RealWebSocket;
import okio.ByteString;

public class RealWsWebSocket implements WsWebSocket {
    private static final long PONG_WAIT_MS = 10000L;

    public Executor executor;
    public WebSocket socket;
    public Handler handler;
    public Runnable onPong;

    public boolean send(byte[] frame) {
        return socket != null && socket.send(ByteString.of(frame));
    }

    public void close() {
        if (socket != null) socket.close(1000, null);
    }

    public class PingTask implements Runnable {
        @Override
        public void run() {
            RealWebSocket ws = (RealWebSocket) socket;
            int pongs = ws.receivedPongCount();
            ws.writePingFrame$okhttp();
            try {
                for (long waited = 0; waited < PONG_WAIT_MS && ws.receivedPongCount() == pongs; waited += 100) {
                    Thread.sleep(100);
                }
            } catch (InterruptedException e) {
                return;
            }
            if (ws.receivedPongCount() != pongs) handler.post(onPong);
        }
    }
}
