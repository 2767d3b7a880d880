package com.bytedance.im.live.repair;

/**
 * An online member count range, both ends included.
 */
public class MemberRange {
    public long start;
    public long end;
}
