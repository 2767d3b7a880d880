package com.bytedance.im.core.service;

import android.app.Application;

/**
 * Life cycle of a service held by BIMServiceManager: init once with the accessor, told about each
 * login and logout, and uninit.
 */
public interface InnerService {
    void init(Application application, IMAccessor accessor);

    /**
     * Nothing to release unless the service overrides it.
     */
    default void unInit(Application application) {
    }

    void onLogin(Application application, long uid);

    void onLogout();
}
