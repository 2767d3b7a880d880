/*
 * Downloads the media of a message to a local save path while ensuring only one download per url
 * runs at a time. downloadFile checks its input, resolves the media type from the message and url,
 * and reserves the url in a shared concurrent set. It then refreshes the message through BIMClient
 * and starts IMDownLoadService on the url taken from the refreshed message. Download progress,
 * success and failure go to the caller's callback, and the terminal paths release the reserved
 * urls.
 */
package com.bytedance.im.imcloud.multimedia;

import android.text.TextUtils;

import com.bytedance.im.core.api.BIMClient;
import com.bytedance.im.core.api.enums.BIMErrorCode;
import com.bytedance.im.core.api.interfaces.BIMDownloadCallback;
import com.bytedance.im.core.api.interfaces.BIMResultCallback;
import com.bytedance.im.core.api.model.BIMMessage;
import com.bytedance.im.core.download.DownloadMediaType;
import com.bytedance.im.core.download.SavePathParams;
import com.bytedance.im.core.service.download.DownLoadCallback;
import com.bytedance.im.core.service.download.IMDownLoadService;
import com.bytedance.im.imcloud.internal.utils.IMLog;

import java.util.Set;
import java.util.concurrent.ConcurrentSkipListSet;

public class DownLoadManager {

    private static final String TAG = "DownLoadManager";

    private IMDownLoadService downLoadService;

    /**
     * Urls with a download in flight; a concurrent set because the refresh and download callbacks
     * may run on threads other than the caller's.
     */
    private Set<String> downLoadingUrlSet = new ConcurrentSkipListSet<>();

    public DownLoadManager(IMDownLoadService imDownLoadService) {
        downLoadService = imDownLoadService;
    }


    /**
     * Input errors end with BIM_PARAMETER_ERROR, and no reservation is made. Once the url is
     * reserved, every later callback reports on the refreshed message, except a failed refresh,
     * which reports on the original message.
     */
    public void downloadFile(final BIMMessage message, final String url,
                             final BIMDownloadCallback callback
    ) {
        if (null == message || TextUtils.isEmpty(url) || message.getMessage() == null) {
            if (null != callback) {
                callback.onError(message, BIMErrorCode.BIM_PARAMETER_ERROR);
            }
            return;
        }

        // A message and url pair that maps to no known media type cannot get a save path, so it is
        // rejected before the url is reserved.
        final DownloadMediaType downloadMediaType = SavePathParams.getDownLoadType(message, url);
        if (downloadMediaType == DownloadMediaType.UNKNOWN) {
            if (null != callback) {
                BIMErrorCode errorCode = BIMErrorCode.BIM_PARAMETER_ERROR;
                callback.error(message, errorCode);
            }
            return;
        }


        // A url already in flight gets a duplicate error instead of a second download. Once
        // reserved, the url must be released on every terminal path: refresh failure, download
        // failure and download success.
        if (!downLoadingUrlSet.add(url)) {
            if (null != callback) {
                BIMErrorCode errorCode = BIMErrorCode.BIM_DOWNLOAD_FILE_DUPLICATE;
                callback.error(message, errorCode);
            }
            return;
        }

        // Computed again from the same message and url; it chooses which url the refreshed message
        // supplies, while downloadMediaType chooses the save path.
        final DownloadMediaType downloadType = SavePathParams.getDownLoadType(message, url);
        // Refresh the message first so the download uses an up-to-date remote url
        BIMClient.getInstance().refreshMediaMessage(message, new BIMResultCallback<BIMMessage>() {
            @Override
            public void onSuccess(final BIMMessage bimMessage) {
                // The save path is built from the original message, so it stays the same even when
                // the refreshed url differs.
                final SavePathParams param = new SavePathParams(message, downloadMediaType);
                final String newUrl = SavePathParams.getTargetUrl(bimMessage, downloadType);
                // The refreshed url is also marked busy so that a second call made with the new
                // url is reported as a duplicate. If newUrl equals url, this add has no effect and
                // the removals below still clear it.
                downLoadingUrlSet.add(newUrl);
                downLoadService.downLoad(
                        newUrl,
                        param.getSavePath(), new DownLoadCallback() {
                            @Override
                            public void onFailed(int code, String errMsg) {
                                IMLog.i(TAG, "downloadFile downLoad failed uid:" + message.getUuid() + " code:" + code + " errMsg:" + errMsg);
                                if (null != callback) {
                                    callback.error(bimMessage, BIMErrorCode.getServerCommonErrorCode(code));
                                }
                                // Both urls are released so the same media can be downloaded again
                                // after a failure.
                                downLoadingUrlSet.remove(url);
                                downLoadingUrlSet.remove(newUrl);
                            }

                            @Override
                            public void onProgress(int percent) {
                                IMLog.i(TAG, "downloadFile downLoad onProgress uid:" + message.getUuid() + " progress:" + percent);
                                if (null != callback) {
                                    callback.progress(bimMessage, percent);
                                }
                            }

                            @Override
                            public void onSuccess(String path) {
                                IMLog.i(TAG, "downloadFile downLoad onSuccess uid:" + message.getUuid() + " path:" + path);
                                if (null != callback) {
                                    callback.success(bimMessage);
                                }
                                downLoadingUrlSet.remove(url);
                                downLoadingUrlSet.remove(newUrl);
                            }
                        }
                );
            }

            @Override
            public void onFailed(BIMErrorCode bimErrorCode) {
                IMLog.i(TAG, "downloadFile refresh failed uid:" + message.getUuid() + " code:" + bimErrorCode);
                if (callback != null) {
                    callback.error(message, bimErrorCode);
                }
                // Only the original url was reserved at this point, because newUrl is added only
                // after a successful refresh.
                downLoadingUrlSet.remove(url);
            }

        });

    }
}
