/*
 * Wraps a lower-level Message as the public message model, and most getters read straight through
 * to it. The constructor decodes the message's type, content text and attachments into a
 * BIMBaseElement once; getElement and getHint use that cached element, and setContent swaps it
 * without changing the wrapped Message. Read counts, check codes, edit info and mentioned UIDs are
 * parsed on each call from string entries in the message's ext or local ext maps. Priority lives
 * only on this wrapper. The static helpers test a raw Message's s:action_type ext entry for top,
 * pin or unread marks.
 */
package com.bytedance.im.core.api.model;

import android.text.TextUtils;
import android.util.Log;

import com.bytedance.im.core.api.enums.BIMConversationType;
import com.bytedance.im.core.api.enums.BIMMessageStatus;
import com.bytedance.im.core.api.enums.BIMMessageType;
import com.bytedance.im.core.api.enums.BIMStreamStatus;
import com.bytedance.im.core.model.inner.msg.BIMBaseElement;
import com.bytedance.im.core.model.inner.msg.convert.ContentGsonUtils;
import com.bytedance.im.imcloud.internal.utils.IMLog;
import com.bytedance.im.imcloud.model.BIMAttachment;
import com.bytedance.im.imcloud.model.ConversationModel;
import com.bytedance.im.imcloud.model.LocalPropertyItem;
import com.bytedance.im.imcloud.model.Message;
import com.bytedance.im.imcloud.proto.ActionType;
import com.bytedance.im.imcloud.proto.ConversationType;
import com.bytedance.im.live.api.enmus.BIMMessagePriority;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BIMMessage {

    private static final String TAG = "BIMMessage";

    /**
     * The wrapped message. The read-through getters, setExtra and setMsgStatus act on it directly,
     * so changes are shared with any other holder of the same Message object.
     */
    private Message message;
    private BIMBaseElement content;
    /**
     * Kept only on this wrapper and defaults to NORMAL; setPriority never writes it into the
     * message.
     */
    private BIMMessagePriority priority = BIMMessagePriority.NORMAL;

    public BIMMessage(Message message) {
        this.message = message;
        // Decoding happens only here, so later changes to the message's content or attachments do
        // not reach getElement unless setContent is called.
        this.content = ContentGsonUtils.fromJson(message, message.getMsgType(), message.getContent(),
                message.getAttachments());
    }

    private BIMAttachment getAttachment() {
        List<BIMAttachment> attachments = message.getAttachments();
        if (attachments != null && !attachments.isEmpty()) {
            return attachments.get(0);
        }
        return null;
    }


    /**
     * Returns true only when ext holds a non-empty s:action_type whose text contains the decimal
     * value of CONV_TOP_MSG. The test is a substring match, not equality. A null message, a null
     * ext or a missing entry gives false.
     */
    public static boolean isConversationTopMsg(Message message) {
        if (message != null) {
            //先判断ext字段中是否有action_type字段，如果有再判断其值
            Map<String, String> extMap = message.getExt();
            if (extMap != null && extMap.containsKey("s:action_type")) {
                String actionType = extMap.get("s:action_type");
                if (!TextUtils.isEmpty(actionType) && actionType.contains(String.valueOf(ActionType.CONV_TOP_MSG.getValue()))) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Uses the same substring test as isConversationTopMsg, against the PIN action value.
     */
    public static boolean isMarkPin(Message message) {
        if (message != null) {
            //先判断ext字段中是否有action_type字段，如果有再判断其值
            Map<String, String> extMap = message.getExt();
            if (extMap != null && extMap.containsKey("s:action_type")) {
                String actionType = extMap.get("s:action_type");
                if (!TextUtils.isEmpty(actionType) && actionType.contains(String.valueOf(ActionType.PIN.getValue()))) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Uses the same substring test as isConversationTopMsg, against the UNREAD action value.
     */
    public static boolean isMarkUnread(Message message) {
        if (message != null) {
            //先判断ext字段中是否有action_type字段，如果有再判断其值
            Map<String, String> extMap = message.getExt();
            if (extMap != null && extMap.containsKey("s:action_type")) {
                String actionType = extMap.get("s:action_type");
                if (!TextUtils.isEmpty(actionType) && actionType.contains(String.valueOf(ActionType.UNREAD.getValue()))) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 创建message的会话信息
     */
    public void buildConversation(BIMConversation bimConversation) {
        message.buildConversation(bimConversation.getConversation());
    }

    /**
     * 获取校验码，没有或解析失败时返回null
     */
    public Long getCheckCode() {
        // A parse failure, such as non-numeric text, is caught and gives null, the same result as
        // a missing entry or a null local ext.
        try {
            if (getLocalExtra() != null) {
                String code = getLocalExtra().get("s:send_response_check_code");
                if (code != null) {
                    return Long.parseLong(code);
                }
            }
        } catch (Exception e) {
            return null;
        }
        return null;
    }

    /**
     * 获取消息校验信息，没有时返回null
     */
    public String getCheckMessage() {
        if (getLocalExtra() != null) {
            return getLocalExtra().get("s:send_response_check_msg");
        }
        return null;
    }

    /**
     * 获取content字段原始数据
     */
    public String getContentData() {
        return message.getContent();
    }

    public String getConversationID() {
        return message.getConversationId();
    }

    public long getConversationShortID() {
        return message.getConversationShortId();
    }

    /**
     * 获得消息所属的会话类型
     */
    public BIMConversationType getConversationType() {
        return BIMConversationType.getType(message.getConversationType());
    }

    /**
     * 消息创建时间
     */
    public long getCreatedTime() {
        return message.getCreatedAt();
    }

    /**
     * 获取消息编辑信息
     *
     * @apiNote 使用前请注意判断是否有该字段
     */
    public BIMEditInfo getEditInfo() {
        // Reads ext directly, so ext is expected to be non-null. An empty or missing entry gives
        // null, and JSON that Gson cannot map to BIMEditInfo is logged and also gives null.
        String editInfoStr = (String) getExtra().get("s:edit_info");
        if (!TextUtils.isEmpty(editInfoStr)) {
            try {
                return ContentGsonUtils.gson.fromJson(editInfoStr, BIMEditInfo.class);
            } catch (Exception e) {
                IMLog.i(TAG, "edit parse failed:" + Log.getStackTraceString(e));
                return null;
            }
        }
        return null;
    }

    /**
     * 获取消息元素
     * 开发者可根据getMsgType返回的消息类型对Element进行类型转换
     */
    public BIMBaseElement getElement() {
        return content;
    }

    /**
     * 获取字符串形式的消息扩展
     */
    public String getExtStr() {
        return message.getExtStr();
    }

    /**
     * 获取消息扩展
     */
    public Map<String, String> getExtra() {
        return message.getExt();
    }

    /**
     * 获取消息内容简介
     */
    public String getHint() {
        // Delegates to the element decoded in the constructor or set by setContent.
        return content.getMsgHint();
    }


    public long getIndexInConversation() {
        return message.getIndex();
    }

    public long getIndexV2InConversation() {
        return message.getIndexInConversationV2();
    }

    /**
     * 获取本地消息扩展
     */
    public Map<String, String> getLocalExtra() {
        return message.getLocalExt();
    }

    /**
     * 返回被@人的UID列表
     */
    public List<Long> getMentionUIDList() {
        // Splits the comma-separated s:mentioned_users entry; for example "11,22" gives [11, 22].
        // A missing or empty entry gives an empty list, while a piece that Long.parseLong cannot
        // read throws out of this method.
        List<Long> mentionUserList = new ArrayList<>();
        String mentionUserStr = (String) message.getExt().get("s:mentioned_users");
        if (mentionUserStr != null && mentionUserStr.length() > 0) {
            String[] strArray = mentionUserStr.split(",");
            for (int i = 0; i < strArray.length; i++) {
                mentionUserList.add(Long.parseLong(strArray[i]));
            }
        }
        return mentionUserList;
    }

    public Message getMessage() {
        return message;
    }

    /**
     * 获取消息状态
     */
    public BIMMessageStatus getMsgStatus() {
        return BIMMessageStatus.getType(message.getMsgStatus());
    }

    /**
     * 获取消息类型
     */
    public BIMMessageType getMsgType() {
        return BIMMessageType.getType(message.getMsgType());
    }

    public long getOrderIndex() {
        return message.getOrderIndex();
    }

    public BIMMessagePriority getPriority() {
        return priority;
    }

    /**
     * Builds a new map on each call, wrapping every LocalPropertyItem in a BIMMessagePropertyItem
     * under the same key. A null inner map yields an empty map.
     */
    public Map<String, List<BIMMessagePropertyItem>> getProperties() {
        Map<String, List<LocalPropertyItem>> inner = message.getPropertyItemListMap();
        Map<String, List<BIMMessagePropertyItem>> outer = new HashMap<>();
        if (inner != null) {
            for (Map.Entry<String, List<LocalPropertyItem>> entry : inner.entrySet()) {
                List<BIMMessagePropertyItem> outerList = new ArrayList<>();
                List<LocalPropertyItem> innerList = entry.getValue();
                for (LocalPropertyItem inn : innerList) {
                    BIMMessagePropertyItem out = new BIMMessagePropertyItem(inn);
                    outerList.add(out);
                }
                outer.put(entry.getKey(), outerList);
            }
        }
        return outer;
    }

    /**
     * 获取消息的群已读人数
     */
    public int getReadCount() {
        // A missing entry or a null local ext gives 0. Unparsable text is logged and also gives 0.
        Map<String, String> map = message.getLocalExt();
        int ret = 0;
        if (map != null && map.containsKey("a:msg_read_count")) {
            try {
                ret = Integer.parseInt(map.get("a:msg_read_count"));
            } catch (Exception e) {
                IMLog.i(TAG, "getReadCount() parse failed:" + Log.getStackTraceString(e));
            }
        }
        return ret;
    }

    /**
     * 引用信息
     */
    public BIMReferenceInfo getReferenceInfo() {
        // Wraps the reference info anew on each call, and returns null when the message has none.
        if (message.getReferenceInfo() == null) {
            return null;
        }
        return new BIMReferenceInfo(message.getReferenceInfo());
    }

    /**
     * 获取发送方UID
     */
    public long getSenderUID() {
        return message.getSender();
    }

    public String getSenderUIDString() {
        return message.getSenderStr();
    }

    /**
     * 获取服务端消息ID
     */
    public long getServerMsgId() {
        return message.getMsgId();
    }

    public String getStreamId() {
        return message.getStreamId();
    }

    public int getStreamOffset() {
        return message.getStreamOffset();
    }

    public BIMStreamStatus getStreamStatus() {
        return BIMStreamStatus.getType(message.getStreamStatus());
    }

    /**
     * 单聊会话中对方的UID，其它会话类型返回-1
     */
    public long getTargetUID() {
        // Only one-to-one chats have a single peer, whose UID is derived from the conversation ID.
        // Every other conversation type returns -1.
        if (message.getConversationType() != ConversationType.ONE_TO_ONE_CHAT.getValue()) {
            return -1;
        }
        return ConversationModel.getUidFromConversationId(message.getConversationId());
    }

    public String getUUId() {
        return message.getUuid();
    }

    /**
     * Follows the same rules as getReadCount, applied to the a:msg_unread_count entry.
     */
    public int getUnReadCount() {
        Map<String, String> map = message.getLocalExt();
        int ret = 0;
        if (map != null && map.containsKey("a:msg_unread_count")) {
            try {
                ret = Integer.parseInt(map.get("a:msg_unread_count"));
            } catch (Exception e) {
                IMLog.i(TAG, "getUnReadCount() parse failed:" + Log.getStackTraceString(e));
            }
        }
        return ret;
    }

    /**
     * 获取消息UUID
     */
    public String getUuid() {
        // Returns the same value as getUUId.
        return message.getUuid();
    }

    /**
     * 单聊消息是否已读
     */
    public boolean isReadAck() {
        // Read acknowledgement is only reported for one-to-one chats; every other conversation
        // type gives false.
        if (getConversationType() != BIMConversationType.BIM_CONVERSATION_TYPE_ONE_CHAT) {
            return false;
        }
        return getMessage() != null && getMessage().isReadAck();
    }

    public boolean isRecalled() {
        return message.isRecalled();
    }

    /**
     * 判断消息是否为自己发送的消息
     */
    public boolean isSelf() {
        return message.isSelf();
    }

    /**
     * 消息发送侧是否需要读回执
     */
    public boolean isSendReadReceipt() {
        return getMessage().isSendReadReceipt();
    }

    /**
     * 设置消息元素
     */
    public void setContent(BIMBaseElement bimBaseElement) {
        // Only replaces the cached element. The wrapped message's content string is left
        // unchanged, so getContentData can differ from the element afterward.
        this.content = bimBaseElement;
    }

    public void setExtra(Map<String, String> extra) {
        message.setExt(extra);
    }

    public void setMsgStatus(int msgStatus) {
        message.setMsgStatus(msgStatus);
    }

    public void setPriority(BIMMessagePriority priority) {
        this.priority = priority;
    }

    @Override
    public String toString() {
        return "BIMMessage{" +
                "message=" + message +
                '}';
    }
}
