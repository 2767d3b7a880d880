/*
 * Starts a connection attempt on a WsChannel2 unless the channel is in state 1, 4 or 5. It merges
 * the caller's parameters into the channel's connection parameters, then hands a message with code
 * 2 to handleMsg.
 */
package com.bytedance.common.wschannel.channel.tasks;

import android.util.Log;

import java.util.List;
import java.util.Map;

public class ConnectTask implements Runnable {

    public final WsChannel2 channel;
    public final Map params;
    public final List messages;

    public ConnectTask(WsChannel2 channel, Map params, List messages) {
        this.channel = channel;
        this.params = params;
        this.messages = messages;
    }

    @Override
    public void run() {

        int state;

        // The state is read under the channel's monitor so the check sees a consistent value. The
        // check itself runs outside the lock, so the state can change before the merge below.
        synchronized (channel) {
            state = channel.connectState;
        }

        // State 4 is the value OnOpenRunnable sets after a successful open. In any of these three
        // states the attempt is dropped and nothing is merged.
        if (state == 4 || state == 1 || state == 5) {
            Log.d("WsChannelSdk_ok", "cancel connect :" +
                    ",current state = " + state);
            return;
        }

        // 合并连接参数，channel_id 不参与合并
        if (params != null) {
            // The key is removed from the caller's own map, so the map passed in loses
            // "channel_id" as a side effect.
            params.remove("channel_id");
            channel.connectParams.putAll(params);
        }

        channel.handleMsg(channel.handler.obtainMessage(2,
                messages));
    }
}
