package com.bytedance.im.core.api.interfaces;

/**
 * Hears group member changes; the API names it but calls none of its methods.
 */
public interface BIMGroupMemberListener {
}
