package com.bytedance.im.imcloud.internal.manager;

/**
 * Spreading messages over several tables; this build keeps all messages in the one msg table, so
 * login and logout have nothing to set up or tear down.
 */
public class MsgMultiTableOptManager {
    private static final MsgMultiTableOptManager INSTANCE = new MsgMultiTableOptManager();

    public static MsgMultiTableOptManager inst() {
        return INSTANCE;
    }

    public void onLogin() {
    }

    public void onLogout() {
    }
}
