/*
 * Converts server stranger-conversation and message records into local Conversation and Message
 * models, and recomputes a single chat's stranger flag. The list converter calls the single-record
 * converter. That converter builds the last message through convertStrangerMessage and then merges
 * the record's ext entries into the conversation's local ext. updateStrangerByMode reads the mode
 * from the conversation's core info and compares the current user's uid with the uids embedded in
 * the conversation id.
 */
package com.bytedance.im.imcloud.stranger;

import android.text.TextUtils;

import com.bytedance.im.imcloud.client.IMClient;
import com.bytedance.im.imcloud.client.IMEnum;
import com.bytedance.im.imcloud.internal.utils.AttachmentUtils;
import com.bytedance.im.imcloud.internal.utils.CommonUtil;
import com.bytedance.im.imcloud.internal.utils.ConvertUtils;
import com.bytedance.im.imcloud.model.Conversation;
import com.bytedance.im.imcloud.model.ConversationModel;
import com.bytedance.im.imcloud.model.Message;
import com.bytedance.im.imcloud.proto.MessageBody;
import com.bytedance.im.imcloud.proto.StrangerConversation;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class StrangerUtil {

    /**
     * Builds a two-member single chat whose member ids are the current user's uid and the uid
     * parsed from the conversation id. The last-message index, order index, v2 max index and
     * updated time are all taken from the converted last message.
     */
    public static Conversation convertStrangerConversation(int inboxType, StrangerConversation strangerConversation) {
        if (strangerConversation == null) {
            return null;
        }
        Conversation conversation = new Conversation();
        conversation.setConversationId(strangerConversation.conversation_id);
        conversation.setConversationShortId(strangerConversation.conversation_short_id != null ? strangerConversation.conversation_short_id : 0);
        conversation.setConversationType(IMEnum.ConversationType.SINGLE_CHAT);
        conversation.setMemberCount(2);
        List<Long> userList = new ArrayList<>();
        userList.add(IMClient.inst().getBridge().getUid());
        userList.add(ConversationModel.getUidFromConversationId(strangerConversation.conversation_id));
        conversation.setMemberIds(userList);
        conversation.setIsMember(true);
        conversation.setInboxType(inboxType);

        // The record must carry a last message and a non-null unread count, because the converted
        // message's getters and intValue are called directly below.
        Message message = convertStrangerMessage(strangerConversation.last_message);
        conversation.setLastMessage(message);
        conversation.setLastMessageIndex(message.getIndex());
        conversation.setLastMessageOrderIndex(message.getOrderIndex());
        conversation.setMaxIndexV2(message.getIndexInConversationV2());
        // The badge count is set only when the server sends one; otherwise the Conversation keeps
        // whatever value it already holds.
        if (strangerConversation.badge_count != null) {
            conversation.setBadgeCount(strangerConversation.badge_count);
        }
        conversation.setUnreadCount(strangerConversation.unread.intValue());
        conversation.setUpdatedTime(message.getCreatedAt());
        conversation.setHasMore(true);
        conversation.setStranger(true);
        conversation.setSingleChatMembers(ConvertUtils.convert(strangerConversation.conversation_id, strangerConversation.participants));
        updateConversationWithExt(conversation, strangerConversation);
        return conversation;
    }

    /**
     * Returns null for a null list and an empty list for an empty one. Null entries are dropped
     * because the single-record converter returns null for them.
     */
    public static List<Conversation> convertStrangerConversation(int inboxType, List<StrangerConversation> strangerConversations) {
        if (strangerConversations == null) {
            return null;
        }
        List<Conversation> result = new ArrayList<>();
        for (StrangerConversation conversation : strangerConversations) {
            Conversation item = convertStrangerConversation(inboxType, conversation);
            if (item != null) {
                result.add(item);
            }
        }
        return result;
    }

    // The conversation id has four colon-separated parts; the last two are member uids.
    private static boolean checkStrangerByMode(String conversationId, int mode) {
        // Example: for id "a:b:100:200" with self uid 200, mode 1 gives true, mode 2 gives false
        // and mode 3 gives true.
        String array[] = conversationId.split(":");
        // An id that does not split into exactly four parts yields false for every mode.
        if (array.length != 4) {
            return false;
        }
        long uid1 = CommonUtil.getLong(array[2]);
        long uid2 = CommonUtil.getLong(array[3]);
        long uid = CommonUtil.getSelfUid();
        if (mode == 1) {
            return uid == uid2;
        } else if (mode == 2) {
            return uid == uid1;
        } else if (mode == 3) {
            return uid == uid2 || uid == uid1;
        } else {
            return false;
        }
    }

    /**
     * Returns null for null input. Nullable numeric fields fall back to 0 instead of being left
     * unset.
     */
    public static Message convertStrangerMessage(MessageBody item) {
        if (item == null) {
            return null;
        }

        String clientMessageID = "";
        // The uuid stays empty when ext is absent or when the client message id key is missing or
        // empty.
        if (item.ext != null && item.ext.containsKey("s:client_message_id") && !TextUtils.isEmpty(item.ext.get("s:client_message_id"))) {
            clientMessageID = item.ext.get("s:client_message_id");
        }
        Message dstMessage = new Message();
        dstMessage.setUuid(clientMessageID);
        dstMessage.setMsgId(item.server_message_id != null ? item.server_message_id : 0);
        dstMessage.setSecSender(item.sec_sender);
        dstMessage.setSender(item.sender != null ? item.sender : 0);
        dstMessage.setCreatedAt(item.create_time != null ? item.create_time : 0);
        dstMessage.setMsgType(item.message_type != null ? item.message_type : 0);
        dstMessage.setConversationId(item.conversation_id);
        dstMessage.setConversationShortId(item.conversation_short_id != null ? item.conversation_short_id : 0);
        dstMessage.setConversationType(item.conversation_type != null ? item.conversation_type : 0);
        dstMessage.setContent(item.content);
        // When merging is enabled, dstMessage is replaced by the object the helper returns, so
        // every setter below applies to that returned object.
        if (IMClient.inst().getOptions().autoMergeAttachment) {
            dstMessage = AttachmentUtils.extractAttachmentFromContent(dstMessage);
        }
        // The deleted flag, message status 5 and read status 1 are fixed values here, whatever the
        // server record says.
        dstMessage.setDeleted(0);
        dstMessage.setMsgStatus(5);
        dstMessage.setIndex(item.index_in_conversation != null ? item.index_in_conversation : 0);
        dstMessage.setOrderIndex(item.order_in_conversation != null ? item.order_in_conversation : 0);
        dstMessage.setIndexInConversationV2(item.index_in_conversation_v2 != null ? item.index_in_conversation_v2 : 0);
        dstMessage.setSvrStatus(item.status != null ? item.status : 0);
        // This runs before setVersion and setExt, so version and ext always end up as the item's
        // values, whatever this call sets.
        dstMessage.updatePropertyFromServer(item);
        dstMessage.setVersion(item.version != null ? item.version : 0);
        dstMessage.setExt(item.ext);
        dstMessage.setReadStatus(1);
        dstMessage.setSenderInfo(ConvertUtils.convert(item.user_profile));

        return dstMessage;
    }

    /**
     * Copies every server ext entry into the conversation's local ext, overwriting local values
     * under the same key. The record's ext map must be non-null.
     */
    public static void updateConversationWithExt(Conversation conversation, StrangerConversation strangerConversation) {
        Map<String, String> localExt = conversation.getLocalExt();
        for (Map.Entry<String, String> entry : strangerConversation.ext.entrySet()) {
            localExt.put(entry.getKey(), entry.getValue());
        }
    }

    /**
     * A null argument makes this a no-op. Unlike the converter, it leaves the order index and v2
     * max index unchanged.
     */
    public static void updateConversationWithLastMsg(Conversation conversation, Message message) {
        if (conversation == null || message == null) {
            return;
        }
        conversation.setLastMessage(message);
        conversation.setLastMessageIndex(message.getIndex());
        conversation.setUpdatedTime(message.getCreatedAt());
    }

    /**
     * The flag is left untouched for a null or id-less conversation, a non-single chat, missing
     * core info or a negative mode. Any mode of 0 or above rewrites it, and modes outside 1 to 3
     * set it to false.
     */
    public static void updateStrangerByMode(Conversation conversation) {
        if (conversation == null || TextUtils.isEmpty(conversation.getConversationId())) {
            return;
        }
        if (conversation.getConversationType() != IMEnum.ConversationType.SINGLE_CHAT || conversation.getCoreInfo() == null) {
            return;
        }
        int mode = conversation.getCoreInfo().getMode();
        if (mode >= 0) {
            conversation.setStranger(checkStrangerByMode(conversation.getConversationId(), mode));
        }
    }
}
