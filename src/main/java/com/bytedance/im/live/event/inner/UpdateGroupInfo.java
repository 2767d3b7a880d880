/*
 * Wraps a group-info update from JSON: a data version plus the nested core_info object decoded
 * into CoreInfo.
 */
package com.bytedance.im.live.event.inner;

import com.google.gson.annotations.SerializedName;

public class UpdateGroupInfo {

    /** 数据版本*/
    @SerializedName("group_version")
    long groupVersion;

    /** 群详细信息*/
    @SerializedName("core_info")
    CoreInfo coreInfo;

    /**
     * Null when the payload has no core_info object.
     */
    public CoreInfo getCoreInfo() {
        return coreInfo;
    }

    public long getGroupVersion() {
        return groupVersion;
    }

    public void setCoreInfo(CoreInfo coreInfo) {
        this.coreInfo = coreInfo;
    }

    public void setGroupVersion(long groupVersion) {
        this.groupVersion = groupVersion;
    }
}
