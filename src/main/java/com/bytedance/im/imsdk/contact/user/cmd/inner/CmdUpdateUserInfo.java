/*
 * Holds a user-update command that Gson decodes, naming a user by uid together with a version
 * number. Both are zero when their JSON keys are missing.
 */
package com.bytedance.im.imsdk.contact.user.cmd.inner;

import com.google.gson.annotations.SerializedName;

public class CmdUpdateUserInfo {

    @SerializedName("uid")
    private long uid;

    @SerializedName("version")
    private long version;

    public long getUid() {
        return uid;
    }

    public long getVersion() {
        return version;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public void setVersion(long version) {
        this.version = version;
    }
}
