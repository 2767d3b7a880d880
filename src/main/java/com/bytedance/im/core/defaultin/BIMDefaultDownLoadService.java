/*
 * Implements the download service with no work behind it: the lifecycle calls do nothing, and
 * every download request is answered with a failure.
 */
package com.bytedance.im.core.defaultin;

import android.app.Application;

import com.bytedance.im.core.service.IMAccessor;
import com.bytedance.im.core.service.download.DownLoadCallback;
import com.bytedance.im.core.service.download.IMDownLoadService;

/**
 * Placeholder downloader used when the download module is absent: every download fails at once
 * with code 100010.
 */
public class BIMDefaultDownLoadService implements IMDownLoadService {

    @Override
    public void init(Application application, IMAccessor imAccessor) {

    }

    @Override
    public void unInit(Application application) {

    }

    @Override
    public void onLogin(Application application, long uid) {

    }

    @Override
    public void onLogout() {

    }

    @Override
    public void onConfigReady(String data) {

    }

    @Override
    public void downLoad(String url, String savePath, DownLoadCallback callback) {
        // The failure is reported synchronously on the calling thread. With a null callback the
        // request is dropped and leaves no trace.
        if (callback != null) {
            callback.onFailed(100010, "download not ready!");
        }
    }
}
