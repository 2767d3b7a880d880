/*
 * Gson model for an online-status payload mapping UserId and Action; only exact, case-sensitive
 * "Online" or "Offline" actions match either check.
 */
package com.bytedance.im.imcloud.internal.link.handler;

import com.google.gson.annotations.SerializedName;

public class OnlineStatusChangeP2PMessage {

    @SerializedName("UserId")
    public long userId = 0;

    @SerializedName("Action")
    public String action = "";

    public boolean isOffline() {
        return "Offline".equals(action);
    }

    public boolean isOnline() {
        return "Online".equals(action);
    }
}
