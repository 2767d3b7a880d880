/*
 * Result codes returned by the upload service, each stored as a long and described by its own doc
 * comment.
 */
package com.bytedance.im.imcloud.multimedia;

/**
 * 2000 means success, and the other codes are errors; three of them are written as int literals
 * and widened to long, so comparisons with long codes still match.
 */
public class UploadErrorCode {
    /**
     * 成功
     */
    public static final long SUCCESS = 2000L;
    /**
     * Token 校验失败
     */
    public static final long TOKEN_CHECK_FAILED = 10401L;
    /**
     * Token 缺失
     */
    public static final long TOKEN_MISSING = 10403L;
    /**
     * 请求太过频繁
     */
    public static final long REQUEST_THROTTLING = 10404L;
    /**
     * AccessKey 缺失
     */
    public static final long ACCESS_KEY_MISSING = 10402L;
    /**
     * 缺少必要字段
     */
    public static final long MISS_CORE_PARAMS = 10406L;
    /**
     * 缺少字段
     */
    public static final long MISS_PARAMS = 10407L;
    /**
     * 未知错误
     */
    public static final long UNKNOWN_ERROR = 10501L;
    /**
     * 服务器错误
     */
    public static final long SERVER_ERROR = 10502L;
    /**
     * Token 无效
     */
    public static final long INVALID_TOKEN = 30406L;
    /**
     * Token 无效
     */
    public static final long INVALID_SECRET_TOKEN = 100026L;
    /**
     * 内部错误，请重试
     */
    public static final long INTERNAL_ERROR = 10503;
    /**
     * 缺少鉴权信息
     */
    public static final long MISSING_AUTHENTICATION_TOKEN = 100003;
    /**
     * Action not supported.
     */
    public static final long ACTION_NOT_SUPPORTED = 10405;
}
