package com.bytedance.im.imcloud.internal.utils;

import android.net.Uri;
import android.text.TextUtils;

import com.bytedance.im.imcloud.model.BIMAttachment;
import com.bytedance.im.imcloud.model.Message;
import com.google.gson.reflect.TypeToken;

import org.json.JSONObject;

import java.util.List;

/**
 * Carries a message's attachments inside its content JSON, under "__files", so that they travel
 * with the message; and tells whether a signed media URL has expired.
 */
public class AttachmentUtils {
    private static final String KEY_FILES = "__files";

    public static Message mergeAttachmentIntoContent(Message message) {
        if (message == null || message.getAttachments() == null || message.getAttachments().isEmpty()) {
            return message;
        }
        try {
            JSONObject content = TextUtils.isEmpty(message.getContent()) ? new JSONObject() : new JSONObject(message.getContent());
            content.put(KEY_FILES, new org.json.JSONArray(GsonUtil.toJson(message.getAttachments())));
            message.setContent(content.toString());
        } catch (Exception e) {
            IMLog.e("AttachmentUtils merge fail", e);
        }
        return message;
    }

    public static Message extractAttachmentFromContent(Message message) {
        if (message == null || TextUtils.isEmpty(message.getContent())) {
            return message;
        }
        try {
            JSONObject content = new JSONObject(message.getContent());
            if (content.has(KEY_FILES)) {
                List<BIMAttachment> attachments = GsonUtil.fromJson(content.getJSONArray(KEY_FILES).toString(),
                        new TypeToken<List<BIMAttachment>>() {
                        }.getType());
                message.setAttachments(attachments);
            }
        } catch (Exception ignored) {
            // content that is not a JSON object carries no attachments
        }
        return message;
    }

    /**
     * A URL signed with an "x-expires" time (seconds) is expired once that time has passed.
     */
    public static boolean checkExpired(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        try {
            String expires = Uri.parse(url).getQueryParameter("x-expires");
            return !TextUtils.isEmpty(expires) && Long.parseLong(expires) * 1000 < System.currentTimeMillis();
        } catch (Exception e) {
            return false;
        }
    }
}
