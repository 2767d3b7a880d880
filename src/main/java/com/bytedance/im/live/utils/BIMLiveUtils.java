/*
 * Static helpers for live messages: Gson decoding that logs any exception and returns null,
 * conversion of protobuf MessageBody into BIMMessage with the client id and priority taken from
 * ext, and wrappers that turn a null list into an empty one.
 */
package com.bytedance.im.live.utils;

import android.text.TextUtils;
import android.util.Log;

import com.bytedance.im.core.api.model.BIMMember;
import com.bytedance.im.core.api.model.BIMMessage;
import com.bytedance.im.imcloud.internal.utils.ConvertUtils;
import com.bytedance.im.imcloud.internal.utils.IMLog;
import com.bytedance.im.imcloud.model.Member;
import com.bytedance.im.imcloud.model.Message;
import com.bytedance.im.imcloud.proto.MessageBody;
import com.bytedance.im.live.api.enmus.BIMMessagePriority;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BIMLiveUtils {

    private static final String TAG = "BIMLiveUtils";

    /**
     * One shared Gson instance; Gson can be used from several threads at once.
     */
    private static final Gson gson = new Gson();

    public static <T> T fromJson(String json, Class<T> type) {
        try {
            return gson.fromJson(json, type);
        } catch (Exception e) {
            IMLog.i(TAG, "json decode error! type:" + type + " json:" + json + " e:" + Log.getStackTraceString(e));
            return null;
        }
    }

    /**
     * Overload for generic targets, such as a list type built with a TypeToken.
     */
    public static <T> T  fromJson(String json, Type type) {
        try {
            return gson.fromJson(json, type);
        } catch (Exception e) {
            IMLog.i(TAG, "json decode error! type:" + type + " json:" + json + " e:" + Log.getStackTraceString(e));
            return null;
        }
    }

    /**
     * The client message id is null when ext lacks "s:client_message_id". A non-empty
     * "s:message_priority" is parsed as an integer and mapped by BIMMessagePriority.getType; a
     * non-numeric value throws NumberFormatException out of this method.
     */
    public static BIMMessage convert(MessageBody body) {
        String clientMsgId = null;
        Map<String, String> ext = body.ext;
        if (ext != null && ext.containsKey("s:client_message_id")) {
            clientMsgId = body.ext.get("s:client_message_id");
        }
        Message message = ConvertUtils.convert(clientMsgId, null, body, false, true);
        BIMMessage bimMessage = new BIMMessage(message);
        if (body.ext != null && body.ext.containsKey("s:message_priority")) {
            String priority = body.ext.get("s:message_priority");
            if (!TextUtils.isEmpty(priority)) {
                bimMessage.setPriority(BIMMessagePriority.getType(Integer.parseInt(priority)));
            }
        }
        return bimMessage;
    }

    /**
     * Returns an empty list, never null, when msgBodyList is null; order is kept.
     */
    public static List<BIMMessage> convertList(List<MessageBody> msgBodyList) {
        List<BIMMessage> bimMessageList = new ArrayList<>();
        if (msgBodyList != null) {
            for (MessageBody body : msgBodyList) {
                bimMessageList.add(convert(body));
            }
        }
        return bimMessageList;
    }

    public static List<BIMMember> wrapperMember(List<Member> members) {
        List<BIMMember> bimMembers = new ArrayList<>();
        if (members != null) {
            for (Member member : members) {
                bimMembers.add(new BIMMember(member));
            }
        }
        return bimMembers;
    }
}
