package com.bytedance.im.imcloud.model;

/**
 * Deletions of conversations that wait for a sync to end, run by trigger after a successful pull. Nothing
 * in this build defers a deletion, so the queue stays empty and the calls have nothing to do.
 */
public class WaitDelConversationManager {

    public static void onLogin() {
    }

    public static void onLogout() {
    }

    public static void trigger() {
    }
}
