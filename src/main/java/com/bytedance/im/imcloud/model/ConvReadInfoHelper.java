package com.bytedance.im.imcloud.model;

/**
 * Read info of conversations for the logged-in user; nothing is cached yet, so clean has nothing to drop.
 */
public class ConvReadInfoHelper {
    public static final ConvReadInfoHelper INSTANCE = new ConvReadInfoHelper();

    public void clean() {
    }
}