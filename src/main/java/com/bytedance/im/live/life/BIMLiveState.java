package com.bytedance.im.live.life;

/**
 * Where a live group manager stands: idle, joining, in the group, leaving, left.
 */
public enum BIMLiveState {
    STATE_IDLE, STATE_JOINING, STATE_IN_LIVE, STATE_LEAVING, STATE_LEFT
}
