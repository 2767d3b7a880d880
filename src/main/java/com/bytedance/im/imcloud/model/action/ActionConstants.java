/*
 * Holds the thread-creation action code, which is zero, and a private start value of one.
 */
package com.bytedance.im.imcloud.model.action;

public class ActionConstants {

    public static final int ACTION_THREAD_CREATE = 0;

    private static int START_VALUE = 0x1;
}
