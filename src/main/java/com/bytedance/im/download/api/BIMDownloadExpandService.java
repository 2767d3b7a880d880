/*
 * Serves each download request by handing it to a DownloadTask that writes to the save path plus
 * ".tmp". On success that file is renamed to the requested path before the path is reported. Of
 * the lifecycle hooks, only init does anything, and it must run before downLoad because downLoad
 * logs through the logger it stores. All results except the parameter check arrive on
 * DownloadTask's worker thread.
 */
package com.bytedance.im.download.api;

import android.app.Application;
import android.text.TextUtils;

import com.bytedance.im.core.service.IMAccessor;
import com.bytedance.im.core.service.download.DownLoadCallback;
import com.bytedance.im.core.service.download.IMDownLoadService;
import com.bytedance.im.core.service.log.IMLogService;
import com.bytedance.im.download.model.DownloadTask;

import java.io.File;

public class BIMDownloadExpandService implements IMDownLoadService {
    private static String TAG = "BIMDownloadExpandService";
    private IMLogService logger;
    /**
     * SDK Service初始化
     *
     * @param application 需要宿主application传递进来
     */
    @Override
    public void init(Application application, IMAccessor imCore) {
        // The logger comes from the accessor and is shared with every DownloadTask this service
        // creates.
        logger = imCore.getLogService();
    }

    /**
     * SDK Service反初始化
     */
    @Override
    public void unInit(Application application) {

    }

    /**
     * 使用SDK之前需要IM 登录
     */
    @Override
    public void onLogin(Application application, long uid) {

    }

    /**
     * 退出登录
     */
    @Override
    public void onLogout() {

    }

    /**
     * Config更新
     */
    @Override
    public void onConfigReady(String serverConfigM) {

    }

    @Override
    public void downLoad(final String url, final String imageOriginPath, final DownLoadCallback callback) {
        logger.log(IMLogService.level_info, TAG, "downLoad url:" + url + " savePath:" + imageOriginPath);
        // The save path needs a dot. Bad input
        // fails at once on the caller's thread with code 10001.
        if(TextUtils.isEmpty(url) || TextUtils.isEmpty(imageOriginPath) || !imageOriginPath.contains(".")){
            callback.onFailed(10001, "parma error");
            logger.log(IMLogService.level_info, TAG, "parma error return!");
            return;
        }

        // Example: "/a/b/img.jpg" gives "/a/b/img.jpg.tmp".
        String tmpPath = imageOriginPath + ".tmp";
        DownloadTask task = new DownloadTask(logger);
        task.setUrl(url);
        task.setDestPath(tmpPath);
        logger.log(IMLogService.level_info, TAG, "downLoad url: " + url +
                " savePath: " + imageOriginPath +
                " tmpFilePath:" + tmpPath);
        // The wrapper adds null checks and the rename step; DownloadTask calls it on its pool
        // thread.
        task.setCallback(new DownLoadCallback() {
            @Override
            public void onFailed(int code, String message) {
                if(callback != null){
                    callback.onFailed(code, message);
                }
            }

            @Override
            public void onProgress(int progress) {
                if(callback != null){
                    callback.onProgress(progress);
                }
            }

            @Override
            public void onSuccess(String path) {
                // The path argument is not used; the captured tmpPath is used instead. With no
                // callback, the temporary file is never renamed.
                if(callback != null){
                    final File oldFile = new File(tmpPath);
                    // renameTo reports failure by returning false rather than throwing. In that
                    // case the caller gets 10011 and the file stays at tmpPath.
                    boolean isRenameSuccess = oldFile.renameTo(new File(imageOriginPath));
                    if (isRenameSuccess) {
                        callback.onSuccess(imageOriginPath);
                    } else {
                        callback.onFailed(10011, "move download temporary file failed");
                    }
                }
            }
        });
        // Returns at once; the transfer runs on DownloadTask's shared pool.
        task.downloadFile();
    }
}
