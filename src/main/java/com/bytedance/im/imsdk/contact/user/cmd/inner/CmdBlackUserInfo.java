/*
 * Describes one user in a blacklist command, an id plus an ext map. CmdAddBlackListInfo and
 * CmdChangeBlackListInfo use it for their list items.
 */
package com.bytedance.im.imsdk.contact.user.cmd.inner;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

public class CmdBlackUserInfo {

    /**
     * These JSON keys are PascalCase (BlackUserExt, BlackUserId), unlike the snake_case keys of
     * the enclosing commands, and the payload must match them exactly.
     */
    @SerializedName("BlackUserExt")
    private Map<String, String> blackUserExt;

    @SerializedName("BlackUserId")
    private long blackUserId;

    public Map<String, String> getBlackUserExt() {
        return blackUserExt;
    }

    public long getBlackUserId() {
        return blackUserId;
    }

    public void setBlackUserExt(Map<String, String> blackUserExt) {
        this.blackUserExt = blackUserExt;
    }

    public void setBlackUserId(long blackUserId) {
        this.blackUserId = blackUserId;
    }
}
