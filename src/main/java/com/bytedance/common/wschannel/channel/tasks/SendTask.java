/*
 * Merges the caller's parameters into the channel's connection parameters and hands the messages
 * to handleMsg with code 7. Unlike ConnectTask, it does not check the connection state first.
 */
package com.bytedance.common.wschannel.channel.tasks;

import java.util.List;
import java.util.Map;

public class SendTask implements Runnable {

    public final WsChannel2 channel;
    public final Map params;
    public final List messages;

    public SendTask(WsChannel2 channel, Map params, List messages) {
        this.channel = channel;
        this.params = params;
        this.messages = messages;
    }

    @Override
    public void run() {

        // 合并连接参数，channel_id 不参与合并
        if (params != null) {
            // As in ConnectTask, "channel_id" is removed from the caller's map before the merge,
            // so the caller's map loses that key.
            params.remove("channel_id");
            channel.connectParams.putAll(params);
        }

        channel.handleMsg(channel.handler.obtainMessage(7, messages));
    }
}
