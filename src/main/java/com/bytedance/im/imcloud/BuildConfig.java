package com.bytedance.im.imcloud;

/**
 * Build constants of the IM SDK; VERSION_CODE matches the sdk_version 1.25.1 that requests carry.
 */
public final class BuildConfig {
    public static final Integer VERSION_CODE = 12501;
}
