/*
 * Marks the channel as started and then opens its connection, on whichever thread runs the task.
 */
package com.bytedance.common.wschannel.channel.tasks;

public class ChannelStartTask implements Runnable {

    public final WsChannel2 channel;

    public ChannelStartTask(WsChannel2 channel) {
        this.channel = channel;
    }

    @Override
    public void run() {
        // The started flag is set before openConnection, so it is already true by the time the
        // connection attempt begins.
        WsChannel2.setStarted(channel, true);
        channel.openConnection();
    }
}
