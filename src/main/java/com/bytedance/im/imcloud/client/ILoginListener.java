/*
 * Told when the user logs in and when the user logs out.
 */
package com.bytedance.im.imcloud.client;

public interface ILoginListener {
    void onLogin();

    void onLogout();
}
