package com.bytedance.im.core.service.download;

import com.bytedance.im.core.service.ExpandService;

/**
 * Downloads a url to a local path.
 */
public interface IMDownLoadService extends ExpandService {
    void downLoad(String url, String savePath, DownLoadCallback callback);
}
