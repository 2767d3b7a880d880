/*
 * Posts a ChannelStartTask to the channel's handler, so the start runs on that handler's thread
 * rather than the caller's.
 */
package com.bytedance.common.wschannel.channel.tasks;

public class PostTaskRunnable implements Runnable {

    public final WsChannel2 channel;

    public PostTaskRunnable(WsChannel2 channel) {
        this.channel = channel;
    }

    @Override
    public void run() {

        ChannelStartTask task = new ChannelStartTask(channel);

        channel.handler.post(task);
    }
}
