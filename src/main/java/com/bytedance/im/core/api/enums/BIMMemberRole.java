/*
 * Maps group roles to numbers and back. getRole scans the constants and returns
 * BIM_MEMBER_ROLE_UNKNOWN (-1) for any number other than 0, 1 or 2.
 */
package com.bytedance.im.core.api.enums;

/**
 * A member's role in a group.
 */
public enum BIMMemberRole {
    BIM_MEMBER_ROLE_UNKNOWN(-1),
    BIM_MEMBER_ROLE_NORMAL(0),
    BIM_MEMBER_ROLE_OWNER(1),
    BIM_MEMBER_ROLE_ADMIN(2);

    private final int value;

    BIMMemberRole(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static BIMMemberRole getRole(int value) {
        for (BIMMemberRole role : values()) {
            if (role.value == value) {
                return role;
            }
        }
        return BIM_MEMBER_ROLE_UNKNOWN;
    }
}
