/*
 * Placeholder upload service that accepts no work. Each image or video upload immediately reports
 * failure to its listener with code 100010 and the text "upload not ready!", and cancelUpload
 * always returns false. The lifecycle hooks do nothing, so no state is kept between calls.
 */
package com.bytedance.im.core.defaultin;

import android.app.Application;
import android.net.Uri;

import com.bytedance.im.core.service.IMAccessor;
import com.bytedance.im.core.service.uploader.IMImageUploadResult;
import com.bytedance.im.core.service.uploader.IMUploadListener;
import com.bytedance.im.core.service.uploader.IMUploadTokenInfo;
import com.bytedance.im.core.service.uploader.IMUploaderService;
import com.bytedance.im.core.service.uploader.IMVideoUploadResult;

public class BIMDefaultUploadService implements IMUploaderService {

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
    public void uploadImage(String uuid, String filePath, Uri imageUri,
                            int type, boolean isRetry, String mediaID,
                            IMUploadTokenInfo token, IMUploadListener<IMImageUploadResult> listener) {
        // With a null listener the request ends silently, since nothing else reports the result.
        if (listener != null) {
            listener.onFailed(100010L, "upload not ready!");
        }
    }

    @Override
    public void uploadVideo(String uuid, String filePath, Uri videoUri, int cid,
                            boolean isRetry, IMUploadTokenInfo tokenInfo, boolean isY,
                            IMUploadListener<IMVideoUploadResult> callback) {
        if (callback != null) {
            callback.onFailed(100010L, "upload not ready!");
        }
    }

    @Override
    public boolean cancelUpload(String url) {
        // No upload is ever started, so there is nothing to cancel.
        return false;
    }
}
