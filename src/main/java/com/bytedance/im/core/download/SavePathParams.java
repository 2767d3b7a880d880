/*
 * Builds local cache and save paths for downloaded message media, and maps between a message's
 * media URLs and DownloadMediaType values. The base directory is fixed at construction from the
 * app's external files directory plus the current user ID. Each path getter first runs getInfo,
 * which refreshes the conversation, UUID, type-key and extension parts from the message and the
 * current type, so the next path request sees a setType call. The two static helpers work on a
 * BIMMessage on their own, resolving a URL to its media type or a media type to its URL.
 */
package com.bytedance.im.core.download;

import android.text.TextUtils;
import android.util.Log;

import com.bytedance.im.core.api.BIMClient;
import com.bytedance.im.core.api.enums.BIMMessageType;
import com.bytedance.im.core.api.model.BIMMessage;
import com.bytedance.im.core.model.inner.msg.BIMAudioElement;
import com.bytedance.im.core.model.inner.msg.BIMFileElement;
import com.bytedance.im.core.model.inner.msg.BIMImageElement;
import com.bytedance.im.core.model.inner.msg.BIMVideoElement;
import com.bytedance.im.core.model.inner.msg.BIMVideoElementV2;
import com.bytedance.im.imcloud.internal.utils.IMLog;
import com.bytedance.im.imcloud.model.BIMAttachment;
import com.bytedance.im.imcloud.model.Message;

import java.io.File;

public class SavePathParams {
    /**
     * May be null, in which case the key and extension parts of a path are empty.
     */
    private DownloadMediaType type = null;
    private String basePath = ""; //不外露，用户无法修改
    private String suffix = ""; //文件类型后缀
    private String convId = ""; //拆分路径的使用
    private String msgId = ""; //拆分路径的使用
    private String key = ""; //拆分路径的使用
    private Message message = null;

    public SavePathParams(Message message) {
        this(message, null);
    }

    public SavePathParams(Message message, DownloadMediaType type) {
        // Resolved once here, so a later change of logged-in user does not move the paths this
        // object builds.
        this.basePath = this.getFilesDir();
        this.message = message;
        this.type = type;
    }

    public SavePathParams(BIMMessage bimMessage, DownloadMediaType type) {
        // A null BIMMessage becomes a null Message, for which getInfo leaves every path part
        // empty.
        this(bimMessage == null ? null : bimMessage.getMessage(), type);
    }

    /**
     * Original images, video, audio and files take the attachment's own type text; large and small
     * images and video covers ignore it. When that leaves nothing, video falls back to mp4, audio
     * to mp3, and every image kind and video cover to jpg, while FILE and other types stay empty.
     * For example, an attachment type of png gives png for IMG_ORIGIN but jpg for IMG_LARGE.
     */
    private String generateExtension(BIMAttachment attachment, DownloadMediaType type) {
        String extension = "";
        if (attachment != null && !TextUtils.isEmpty(attachment.getType())) {
            switch (type) {
                case IMG_ORIGIN:
                case VIDEO:
                case AUDIO:
                case FILE:
                    // Falls through to the default branch, which only breaks.
                    extension += attachment.getType();
                default:
                    break;
            }
        }

        if (TextUtils.isEmpty(extension)) {
            switch (type) {
                case VIDEO:
                    extension = "mp4";
                    break;
                case AUDIO:
                    extension = "mp3";
                    break;
                case IMG_ORIGIN:
                case IMG_LARGE:
                case IMG_SMALL:
                case VIDEO_COVER:
                    extension = "jpg";
                    break;
                default:
                    break;
            }
        }

        return extension;
    }

    /**
     * Only the first attachment is consulted; a message with no attachments gives an empty suffix.
     */
    private String generateSuffix(Message message, DownloadMediaType type) {
        if (message != null && message.getAttachments() != null && message.getAttachments().size() > 0) {
            return generateExtension(message.getAttachments().get(0), type);
        }
        return "";
    }

    /**
     * Compares url against each candidate URL of the element that matches the message type,
     * checking thumb, large, then original for images. An unsupported message type, or an
     * exception such as a failed cast or a null element part, gives UNKNOWN. A supported type
     * whose URLs do not match gives null, so callers must handle both results.
     */
    public static DownloadMediaType getDownLoadType(BIMMessage message, String url) {
        try {
            if (message.getMsgType() == BIMMessageType.BIM_MESSAGE_TYPE_IMAGE) {
                BIMImageElement imageElement = (BIMImageElement) message.getElement();
                if (url.equals(imageElement.getThumbImg().getURL())) {
                    return DownloadMediaType.IMG_SMALL;
                } else if (url.equals(imageElement.getLargeImg().getURL())) {
                    return DownloadMediaType.IMG_LARGE;
                } else if (url.equals(imageElement.getOriginImg().getURL())) {
                    return DownloadMediaType.IMG_ORIGIN;
                }

            } else if (message.getMsgType() == BIMMessageType.BIM_MESSAGE_TYPE_AUDIO) {
                BIMAudioElement audioElement = (BIMAudioElement) message.getElement();
                if (url.equals(audioElement.getURL())) {
                    return DownloadMediaType.AUDIO;
                }
            } else if (message.getMsgType() == BIMMessageType.BIM_MESSAGE_TYPE_FILE) {
                BIMFileElement fileElement = (BIMFileElement) message.getElement();
                if (url.equals(fileElement.getURL())) {
                    return DownloadMediaType.FILE;
                }
            } else if (message.getMsgType() == BIMMessageType.BIM_MESSAGE_TYPE_VIDEO) {
                BIMVideoElement videoElement = (BIMVideoElement) message.getElement();
                if (url.equals(videoElement.getURL())) {
                    return DownloadMediaType.VIDEO;
                } else if (url.equals(videoElement.getCoverImg().getURL())) {
                    return DownloadMediaType.VIDEO_COVER;
                }
            } else if (message.getMsgType() == BIMMessageType.BIM_MESSAGE_TYPE_VIDEO_V2) {
                BIMVideoElementV2 videoElement = (BIMVideoElementV2) message.getElement();
                if (url.equals(videoElement.getURL())) {
                    return DownloadMediaType.VIDEO;
                } else if (url.equals(videoElement.getCoverImg().getURL())) {
                    return DownloadMediaType.VIDEO_COVER;
                }
            } else {
                IMLog.e("unknown download type");
                return DownloadMediaType.UNKNOWN;
            }
        } catch (Exception e) {
            IMLog.e("parse error" + e.getMessage());
            return DownloadMediaType.UNKNOWN;
        }
        return null;
    }

    private String getFilesDir() {
        // Empty when the client, its context or the external files directory is unavailable;
        // otherwise, for user 42, it is the external files directory's absolute path followed by
        // /42/.
        if (BIMClient.getInstance() != null && BIMClient.getInstance().getAppContext() != null) {
            long userId = BIMClient.getInstance().getCurrentUserID();
            File filesDir = BIMClient.getInstance().getAppContext().getExternalFilesDir("");
            if (filesDir != null) {
                return filesDir.getAbsolutePath() + '/' + userId + '/';
            }
        }
        return "";
    }

    private void getInfo() {
        if (message == null) {
            return;
        }
        // Refreshed on every path request so the key and suffix follow the current type.
        key = type == null ? "" : type.getKey();
        // Slashes in the UUID become underscores so it stays one path segment; for example a/b\c
        // becomes a_b_c. A null UUID stays null and appears as the text null in the path.
        msgId = toFileNamePart(message.getUuid());
        suffix = type == null ? "" : toFileNamePart(generateSuffix(message, type));
        // The numeric short ID names the conversation's folder.
        convId = message.getConversationShortId() + "";
    }

    private static String toFileNamePart(String value) {
        if (value == null) {
            return null;
        }
        return value.replace('/', '_').replace('\\', '_');
    }

    /**
     * Reverse of getDownLoadType: picks the element URL for the requested type. A type that does
     * not fit the message, an unsupported message type, or a logged exception all give an empty
     * string.
     */
    public static String getTargetUrl(BIMMessage message, DownloadMediaType state) {
        try {
            if (message.getMsgType() == BIMMessageType.BIM_MESSAGE_TYPE_IMAGE) {
                BIMImageElement imageElement = (BIMImageElement) message.getElement();
                if (state == DownloadMediaType.IMG_LARGE) {
                    return imageElement.getLargeImg().getURL();
                } else if (state == DownloadMediaType.IMG_ORIGIN) {
                    return imageElement.getOriginImg().getURL();
                } else if (state == DownloadMediaType.IMG_SMALL) {
                    return imageElement.getThumbImg().getURL();
                }
            } else if (message.getMsgType() == BIMMessageType.BIM_MESSAGE_TYPE_FILE) {
                BIMFileElement fileElement = (BIMFileElement) message.getElement();
                if (state == DownloadMediaType.FILE) {
                    return fileElement.getURL();
                }
            } else if (message.getMsgType() == BIMMessageType.BIM_MESSAGE_TYPE_AUDIO) {
                BIMAudioElement audioElement = (BIMAudioElement) message.getElement();
                if (state == DownloadMediaType.AUDIO) {
                    return audioElement.getURL();
                }
            } else if (message.getMsgType() == BIMMessageType.BIM_MESSAGE_TYPE_VIDEO) {
                BIMVideoElement videoElement = (BIMVideoElement) message.getElement();
                if (state == DownloadMediaType.VIDEO_COVER) {
                    return videoElement.getCoverImg().getURL();
                } else if (state == DownloadMediaType.VIDEO) {
                    return videoElement.getURL();
                }
            } else if (message.getMsgType() == BIMMessageType.BIM_MESSAGE_TYPE_VIDEO_V2) {
                BIMVideoElementV2 videoElement = (BIMVideoElementV2) message.getElement();
                if (state == DownloadMediaType.VIDEO_COVER) {
                    return videoElement.getCoverImg().getURL();
                } else if (state == DownloadMediaType.VIDEO) {
                    return videoElement.getURL();
                }
            }
        } catch (Exception e) {
            IMLog.e("SavePathParams", "getTargetUrl failed " + Log.getStackTraceString(e));
        }
        return "";
    }

    /**
     * 缓存目录，格式：${basePath}/convId/cache/
     */
    public String getCacheDir() {
        // getInfo must run before the parts are read; getCachePath and getSavePath depend on this
        // call happening inside the dir getter.
        getInfo();
        return basePath + '/' + convId + "/cache/";
    }

    public String getCachePath() {
        // Java evaluates the concatenation left to right, so getCacheDir refreshes msgId, key and
        // suffix before they are read. With UUID u, key k and suffix jpg the file name is u_k.jpg;
        // with no type it is u_.
        return getCacheDir() + msgId + '_' + key + '.' + suffix;
    }

    /**
     * 保存目录，格式：${basePath}/convId/
     */
    public String getSaveDir() {
        getInfo();
        return basePath + '/' + convId + '/';
    }

    public String getSavePath() {
        // Uses the same file naming as getCachePath, placed in the save directory instead of its
        // cache subfolder.
        return getSaveDir() + msgId + '_' + key + '.' + suffix;
    }

    public void setType(DownloadMediaType type) {
        // Takes effect on the next path request, since getInfo reads the type again each time.
        this.type = type;
    }
}
