package com.bytedance.im.core.service.uploader;

import android.net.Uri;

import com.bytedance.im.core.service.ExpandService;

/**
 * Upload service keyed by the local message uuid; results come back through IMUploadListener.
 */
public interface IMUploaderService extends ExpandService {

    /**
     * Media kind codes 0 to 3, compared by value, so each must stay distinct.
     */
    int TYPE_FILE = 0;
    int TYPE_IMAGE = 1;
    int TYPE_VIDEO = 2;
    int TYPE_AUDIO = 3;

    /**
     * 取消上传文件
     *
     * @param uuid 缓存key
     * @return true：需要等待回调，false：无需等待回调
     */
    boolean cancelUpload(String uuid);

    /**
     * 上传图片
     *
     * @param uuid             缓存key 发送消息的本地uuid
     * @param imagePath        图片路径 源文件路径
     * @param imageUri         图片uri 如是Android10，可能传uri（有些情况还是需要传路径）
     * @param needCompress     是否压缩，分发生图片消息嫌图片太大压缩，用户主动选择发送图片需要压缩
     * @param iv               图片扩展参数
     * @param tokenInfo        token data
     * @param uploadListener   回调监听
     */
    void uploadImage(final String uuid, final String imagePath, final Uri imageUri, int imageSizeType,
                     boolean needCompress, String iv, IMUploadTokenInfo tokenInfo,
                     IMUploadListener<IMImageUploadResult> uploadListener);

    /**
     * 上传视频
     *
     * @param uuid             缓存key
     * @param videoPath        视频路径 源文件路径
     * @param videoUri         视频uri
     * @param tokenInfo        token data
     * @param needCompress     压缩封面
     * @param uploadListener   回调监听
     */
    void uploadVideo(final String uuid, final String videoPath, final Uri videoUri, int idResult,
                     boolean watermark, IMUploadTokenInfo tokenInfo,  boolean needCompress,
                     IMUploadListener<IMVideoUploadResult> uploadListener);
}
