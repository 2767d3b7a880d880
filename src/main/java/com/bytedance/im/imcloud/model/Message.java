/*
 * Holds one stored message, with helpers that read its flags out of the ext and localExt string
 * maps: recall, read receipt, mentions, sender text and stream state. A new outgoing message comes
 * from Builder.build and is then bound with buildConversation, which fills the conversation ids
 * and indexes; MessageModel.addMessage calls it before writing. The ext getters create empty maps
 * on demand and the setters copy, so each message owns its maps. Transient fields hold reference,
 * property and sender data that toString leaves out.
 */
package com.bytedance.im.imcloud.model;

import android.text.TextUtils;

import com.bytedance.im.imcloud.client.IMInfoKeys;
import com.bytedance.im.imcloud.internal.Internal;
import com.bytedance.im.imcloud.internal.utils.CommonUtil;
import com.bytedance.im.imcloud.internal.utils.ModelConvertUtils;
import com.bytedance.im.imcloud.proto.MessageBody;
import com.bytedance.im.imcloud.proto.ReferenceInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * A chat message as the engine stores it (one row of the msg table). Status, read ack, stream
 * progress and mentions live in the ext maps under the IMInfoKeys keys.
 */
public class Message {

    private long rowId;
    private String uuid;
    private long msgId;
    private String conversationId;
    private long conversationShortId;
    private int conversationType;
    private int msgType;
    private String content;
    /**
     * ext is the map read for the recall, mention, sender-text and server stream keys; localExt
     * holds the read-receipt keys and the local stream status and offset. Both start empty.
     */
    private Map<String, String> ext = new HashMap<>();
    private Map<String, String> localExt = new HashMap<>();
    private long createdAt;
    private long sender;
    private String secSender;
    private long index;
    private long indexInConversationV2;
    private long orderIndex;
    private int msgStatus;
    private int svrStatus;
    private int deleted;
    private int readStatus;
    private int tableFlag;
    private long version;
    private List<BIMAttachment> attachments;
    /**
     * Transient fields are skipped by Java serialization, so a deserialized copy has them null;
     * toString also leaves them out.
     */
    private transient ReferenceInfo referenceInfo;
    private transient Map<String, List<LocalPropertyItem>> propertyItemListMap;
    private transient Member senderInfo;

    public static class Builder {
        private int msgType;
        private String content;

        public Builder msgType(int msgType) {
            this.msgType = msgType;
            return this;
        }

        public Builder content(String content) {
            this.content = content;
            return this;
        }

        /**
         * A new local message from self: a fresh uuid, the current time, not yet sent.
         */
        public Message build() {
            Message message = new Message();
            // A random UUID identifies the message before it has a msgId, which stays zero here;
            // conversation fields and indexes stay unset until buildConversation.
            message.uuid = UUID.randomUUID().toString();
            message.msgType = msgType;
            message.content = content;
            message.createdAt = System.currentTimeMillis();
            message.sender = CommonUtil.getSelfUid();
            message.readStatus = 1;
            return message;
        }
    }

    /**
     * Takes the conversation's ids and the next local index and order index in it.
     */
    public void buildConversation(Conversation conversation) {
        // A null conversation leaves the message unchanged, so invalid still reports it if
        // conversationId was never set.
        if (conversation == null) {
            return;
        }
        conversationId = conversation.getConversationId();
        conversationShortId = conversation.getConversationShortId();
        conversationType = conversation.getConversationType();
        // The indexes are taken from the bridge after the ids are copied, and they overwrite any
        // indexes the message already had.
        index = Internal.bridge().nextIndex(conversation);
        orderIndex = Internal.bridge().nextOrderIndex(conversation);
    }

    public boolean invalid() {
        // True when uuid or conversationId is null or empty, for example a built message not yet
        // bound by buildConversation.
        return TextUtils.isEmpty(uuid) || TextUtils.isEmpty(conversationId);
    }

    public boolean isSelf() {
        // Compares with the self uid as it is at call time.
        return sender == CommonUtil.getSelfUid();
    }

    public boolean isDeleted() {
        // Any non-zero deleted value counts as deleted.
        return deleted != 0;
    }

    public boolean isRecalled() {
        // Either the current or the old recall key set to exactly "true" counts; any other value,
        // including "TRUE", does not.
        return "true".equals(getExtValue(IMInfoKeys.SDK_MSG_RECALLED))
                || "true".equals(getExtValue(IMInfoKeys.SDK_MSG_RECALLED_OLD));
    }

    public boolean isReadAck() {
        return isOn(getLocalExtValue(IMInfoKeys.SDK_A_IS_READ_RECEIPT_ACK));
    }

    public boolean isSendReadReceipt() {
        return isOn(getLocalExtValue(IMInfoKeys.SDK_A_IS_SEND_READ_RECEIPT));
    }

    private static boolean isOn(String flag) {
        // Accepts exactly "1" or "true"; null and any other text count as off.
        return "1".equals(flag) || "true".equals(flag);
    }

    public String getExtValue(String key) {
        return ext == null ? null : ext.get(key);
    }

    public String getLocalExtValue(String key) {
        return localExt == null ? null : localExt.get(key);
    }

    public void addLocalExt(String key, String value) {
        // Goes through getLocalExt so the map exists before the put.
        getLocalExt().put(key, value);
    }

    public void clearLocalExt(String key) {
        getLocalExt().remove(key);
    }

    public void putExt(Map<String, String> map) {
        // A null map is ignored; keys already present are overwritten by the given ones.
        if (map != null) {
            getExt().putAll(map);
        }
    }

    public String getExtStr() {
        // Serializes ext through JSONObject; because getExt never returns null, an empty ext gives
        // "{}".
        return new JSONObject(getExt()).toString();
    }

    /**
     * Mentioned uids, kept in ext as a comma-separated list.
     */
    public List<Long> getMentionIds() {
        // Returns a new list on every call, empty when the key is absent or empty. Each
        // comma-separated part is trimmed and read by CommonUtil.getLong, and only results above
        // zero are kept; for example, "12, 0,34" keeps the parts read as 12 and 34 and drops 0.
        List<Long> ids = new ArrayList<>();
        String value = getExtValue(IMInfoKeys.SDK_MENTION_USER);
        if (!TextUtils.isEmpty(value)) {
            for (String id : value.split(",")) {
                long uid = CommonUtil.getLong(id.trim());
                if (uid > 0) {
                    ids.add(uid);
                }
            }
        }
        return ids;
    }

    public String getSenderStr() {
        String value = getExtValue(IMInfoKeys.SDK_S_SENDER_STR);
        // Falls back to the numeric sender as decimal text when the ext key is absent or empty.
        return TextUtils.isEmpty(value) ? String.valueOf(sender) : value;
    }

    public String getStreamId() {
        return getExtValue(IMInfoKeys.STREAM_SERVER_ID);
    }

    /**
     * The local progress wins over the server's status.
     */
    public int getStreamStatus() {
        String local = getLocalExtValue(IMInfoKeys.SDK_LOCAL_STREAM_STATUS);
        // The local value is used whenever it is non-empty, otherwise the server value. The parsed
        // long is cast to int, which keeps only its low 32 bits.
        return (int) CommonUtil.getLong(TextUtils.isEmpty(local) ? getExtValue(IMInfoKeys.STREAM_SERVER_STATUS) : local);
    }

    public int getStreamOffset() {
        // Only localExt holds the offset; what an absent key yields depends on CommonUtil.getLong.
        return (int) CommonUtil.getLong(getLocalExtValue(IMInfoKeys.SDK_LOCAL_STREAM_OFFSET));
    }

    public void updatePropertyFromServer(MessageBody body) {
        // Replaces the whole property map with one built from the body, using whatever uuid and
        // conversationId this message has at call time.
        propertyItemListMap = ModelConvertUtils.getLocalPropertyItemMap(body, uuid, conversationId);
    }

    public Map<String, List<LocalPropertyItem>> getPropertyItemListMap() {
        return propertyItemListMap;
    }

    public void setPropertyItemListMap(Map<String, List<LocalPropertyItem>> propertyItemListMap) {
        this.propertyItemListMap = propertyItemListMap;
    }

    public ReferenceInfo getReferenceInfo() {
        return referenceInfo;
    }

    public void setRefMsg(ReferenceInfo referenceInfo) {
        this.referenceInfo = referenceInfo;
    }

    public void setSenderInfo(Member senderInfo) {
        this.senderInfo = senderInfo;
    }

    public long getRowId() {
        return rowId;
    }

    public void setRowId(long rowId) {
        this.rowId = rowId;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public long getMsgId() {
        return msgId;
    }

    public void setMsgId(long msgId) {
        this.msgId = msgId;
    }

    public String getConversationId() {
        return conversationId;
    }

    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    public long getConversationShortId() {
        return conversationShortId;
    }

    public void setConversationShortId(long conversationShortId) {
        this.conversationShortId = conversationShortId;
    }

    public int getConversationType() {
        return conversationType;
    }

    public void setConversationType(int conversationType) {
        this.conversationType = conversationType;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Map<String, String> getExt() {
        // Created on demand so callers can put into the result without a null check.
        if (ext == null) {
            ext = new HashMap<>();
        }
        return ext;
    }

    public void setExt(Map<String, String> ext) {
        // Copies, so later changes to the caller's map do not reach this message; null becomes an
        // empty map.
        this.ext = ext == null ? new HashMap<>() : new HashMap<>(ext);
    }

    public Map<String, String> getLocalExt() {
        if (localExt == null) {
            localExt = new HashMap<>();
        }
        return localExt;
    }

    public void setLocalExt(Map<String, String> localExt) {
        this.localExt = localExt == null ? new HashMap<>() : new HashMap<>(localExt);
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public long getSender() {
        return sender;
    }

    public void setSender(long sender) {
        this.sender = sender;
    }

    public String getSecSender() {
        return secSender;
    }

    public void setSecSender(String secSender) {
        this.secSender = secSender;
    }

    public long getIndex() {
        return index;
    }

    public void setIndex(long index) {
        this.index = index;
    }

    public long getIndexInConversationV2() {
        return indexInConversationV2;
    }

    public void setIndexInConversationV2(long indexInConversationV2) {
        this.indexInConversationV2 = indexInConversationV2;
    }

    public long getOrderIndex() {
        return orderIndex;
    }

    public void setOrderIndex(long orderIndex) {
        this.orderIndex = orderIndex;
    }

    public int getMsgStatus() {
        return msgStatus;
    }

    public void setMsgStatus(int msgStatus) {
        this.msgStatus = msgStatus;
    }

    /**
     * Same effect as setMsgStatus; both write msgStatus.
     */
    public void setMessageStatus(int msgStatus) {
        this.msgStatus = msgStatus;
    }

    public int getSvrStatus() {
        return svrStatus;
    }

    public void setSvrStatus(int svrStatus) {
        this.svrStatus = svrStatus;
    }

    public int getDeleted() {
        return deleted;
    }

    public void setDeleted(int deleted) {
        this.deleted = deleted;
    }

    public int getReadStatus() {
        return readStatus;
    }

    public void setReadStatus(int readStatus) {
        this.readStatus = readStatus;
    }

    public int getTableFlag() {
        return tableFlag;
    }

    public void setTableFlag(int tableFlag) {
        this.tableFlag = tableFlag;
    }

    public long getVersion() {
        return version;
    }

    public void setVersion(long version) {
        this.version = version;
    }

    public List<BIMAttachment> getAttachments() {
        return attachments;
    }

    public void setAttachments(List<BIMAttachment> attachments) {
        this.attachments = attachments;
    }

    /**
     * JSON object text of the stored fields; ext and localExt are nested objects.
     */
    @Override
    public String toString() {
        // Leaves out attachments and the transient reference, property and sender fields; ext and
        // localExt are copied into nested objects at call time.
        JSONObject json = new JSONObject();
        try {
            json.put("uuid", uuid);
            json.put("msgId", msgId);
            json.put("conversationId", conversationId);
            json.put("conversationShortId", conversationShortId);
            json.put("conversationType", conversationType);
            json.put("msgType", msgType);
            json.put("content", content);
            json.put("ext", new JSONObject(getExt()));
            json.put("localExt", new JSONObject(getLocalExt()));
            json.put("createdAt", createdAt);
            json.put("sender", sender);
            json.put("secSender", secSender);
            json.put("index", index);
            json.put("indexInConversationV2", indexInConversationV2);
            json.put("orderIndex", orderIndex);
            json.put("msgStatus", msgStatus);
            json.put("svrStatus", svrStatus);
            json.put("deleted", deleted);
            json.put("readStatus", readStatus);
            json.put("rowId", rowId);
            json.put("tableFlag", tableFlag);
            json.put("version", version);
        } catch (JSONException ignored) {
            // put only fails for non-finite doubles, and there are none here
        }
        return json.toString();
    }
}
