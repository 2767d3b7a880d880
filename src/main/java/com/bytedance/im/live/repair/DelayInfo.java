/*
 * Gson-mapped rule that pairs an online-member range with a time_range. LiveMessageRepairManager
 * uses time_range as the upper bound, in milliseconds, of a random wait before it pulls missing
 * messages.
 */
package com.bytedance.im.live.repair;

import com.google.gson.annotations.SerializedName;

public class DelayInfo {
    @SerializedName("time_range")
    private long timeRange;
    @SerializedName("member_range")
    private MemberRange memberRange;

    public MemberRange getMemberRange() {
        return memberRange;
    }

    public long getTimeRange() {
        return timeRange;
    }

    public void setMemberRange(MemberRange memberRange) {
        this.memberRange = memberRange;
    }

    public void setTimeRange(long delayTime) {
        this.timeRange = delayTime;
    }
}
