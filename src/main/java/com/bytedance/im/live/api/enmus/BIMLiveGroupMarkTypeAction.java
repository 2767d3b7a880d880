package com.bytedance.im.live.api.enmus;

/**
 * Whether mark types are added or deleted.
 */
public enum BIMLiveGroupMarkTypeAction {
    ADD, DELETE
}
