package com.bytedance.im.core.api.enums;

/**
 * Paging direction of a message list: DESC from newer to older, ASC from older to newer.
 */
public enum BIMPullDirection {
    DESC,
    ASC
}
