/*
 * Maps wire protobuf objects to engine models through overloaded convert methods. Unset boxed
 * numbers become zero through orZero. A method given an old model updates that same instance in
 * place and returns it, so fields it does not set keep their old values. The conversation
 * conversion builds on the member, core info and setting info conversions. Stranger lists are
 * handed to StrangerUtil.
 */
package com.bytedance.im.imcloud.internal.utils;

import android.text.TextUtils;

import com.bytedance.im.imcloud.client.IMClient;
import com.bytedance.im.imcloud.client.IMInfoKeys;
import com.bytedance.im.imcloud.model.Conversation;
import com.bytedance.im.imcloud.model.ConversationCoreInfo;
import com.bytedance.im.imcloud.model.ConversationSettingInfo;
import com.bytedance.im.imcloud.model.Member;
import com.bytedance.im.imcloud.model.Message;
import com.bytedance.im.imcloud.proto.ConversationInfoV2;
import com.bytedance.im.imcloud.proto.MessageBody;
import com.bytedance.im.imcloud.proto.MessageType;
import com.bytedance.im.imcloud.proto.NewP2PMessageNotify;
import com.bytedance.im.imcloud.proto.Participant;
import com.bytedance.im.imcloud.proto.Profile;
import com.bytedance.im.imcloud.proto.StrangerConversation;
import com.bytedance.im.imcloud.stranger.StrangerUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Turns wire messages, conversations and participants into the engine's models.
 */
public class ConvertUtils {

    /**
     * Unset proto fields are null, and unboxing null would throw NullPointerException, so numeric
     * fields pass through these helpers.
     */
    private static long orZero(Long value) {
        return value == null ? 0 : value;
    }

    private static int orZero(Integer value) {
        return value == null ? 0 : value;
    }

    /**
     * A received message. The uuid is the client message id, else the old message's, else the
     * server id as text; the old message keeps its row and local ext.
     */
    public static Message convert(String clientMsgId, Message old, MessageBody body) {
        if (body == null) {
            return null;
        }
        // The old instance is reused, so callers see the update through their existing reference,
        // and any field not set below keeps its old value.
        Message message = old != null ? old : new Message();
        String uuid = clientMsgId;
        // For example, with an empty clientMsgId, no SDK_MSG_UUID in ext, no old message and
        // server_message_id 42, the uuid becomes "42". A null server id gives "0".
        if (TextUtils.isEmpty(uuid) && body.ext != null) {
            uuid = body.ext.get(IMInfoKeys.SDK_MSG_UUID);
        }
        if (TextUtils.isEmpty(uuid)) {
            uuid = old != null && !TextUtils.isEmpty(old.getUuid()) ? old.getUuid() : String.valueOf(orZero(body.server_message_id));
        }
        message.setUuid(uuid);
        message.setMsgId(orZero(body.server_message_id));
        message.setConversationId(body.conversation_id);
        message.setConversationShortId(orZero(body.conversation_short_id));
        message.setConversationType(orZero(body.conversation_type));
        message.setSender(orZero(body.sender));
        message.setSecSender(body.sec_sender);
        message.setCreatedAt(orZero(body.create_time));
        message.setMsgType(orZero(body.message_type));
        message.setContent(body.content);
        message.setExt(body.ext);
        // Runs after setContent so that a "__files" array in the new content replaces the
        // attachments. Content without "__files" leaves the attachments already on the object.
        if (IMClient.inst().getOptions().autoMergeAttachment) {
            message = AttachmentUtils.extractAttachmentFromContent(message);
        }
        message.setIndex(orZero(body.index_in_conversation));
        message.setIndexInConversationV2(orZero(body.index_in_conversation_v2));
        message.setOrderIndex(orZero(body.order_in_conversation));
        message.setSvrStatus(orZero(body.status));
        message.setVersion(orZero(body.version));
        // Status 5 is one of the two values MessageUtils.isMsgEnableRecall accepts, so a received
        // message can be recalled.
        message.setMsgStatus(5);
        message.updatePropertyFromServer(body);
        message.setSenderInfo(convert(body.user_profile));
        // Read status is set only for a new message, so a re-received old message keeps its own.
        // Messages from self start at 1 and others at 0.
        if (old == null) {
            message.setReadStatus(message.isSelf() ? 1 : 0);
        }
        return message;
    }

    /**
     * The same conversion; the flags of live messages change nothing in it.
     */
    public static Message convert(String clientMsgId, Message old, MessageBody body, boolean saveDb, boolean isLive) {
        // saveDb and isLive are ignored.
        return convert(clientMsgId, old, body);
    }

    public static Message convert(NewP2PMessageNotify notify) {
        if (notify == null) {
            return null;
        }
        // Only the type, the content and the conversation id come from the notification.
        Message message = new Message.Builder()
                .msgType(MessageType.MESSAGE_TYPE_CUSTOM_P2P.getValue())
                .content(notify.content)
                .build();
        message.setConversationId(notify.conversation_id);
        return message;
    }

    /**
     * A sender profile as a member: nick name as alias, portrait as avatar.
     */
    public static Member convert(Profile profile) {
        if (profile == null) {
            return null;
        }
        Member member = new Member();
        member.setUid(orZero(profile.uid));
        member.setAlias(profile.nick_name);
        member.setAvatarUrl(profile.protrait);
        member.setExt(profile.ext);
        return member;
    }

    public static Member convert(String conversationId, Participant participant) {
        if (participant == null) {
            return null;
        }
        Member member = new Member();
        member.setConversationId(conversationId);
        member.setUid(orZero(participant.user_id));
        member.setAlias(participant.alias);
        member.setAvatarUrl(participant.avatar_url);
        member.setExt(participant.ext);
        return member;
    }

    /**
     * Always returns a list, possibly empty. Null entries are skipped.
     */
    public static List<Member> convert(String conversationId, List<Participant> participants) {
        List<Member> members = new ArrayList<>();
        if (participants != null) {
            for (Participant participant : participants) {
                Member member = convert(conversationId, participant);
                if (member != null) {
                    members.add(member);
                }
            }
        }
        return members;
    }

    /**
     * New members by uid, with their sec uids, ordered after the given sort order.
     */
    public static List<Member> convert(String conversationId, List<Long> uids, Map<Long, String> secUids, long maxSortOrder) {
        List<Member> members = new ArrayList<>();
        if (uids != null) {
            for (Long uid : uids) {
                Member member = new Member();
                member.setConversationId(conversationId);
                member.setUid(uid);
                member.setSecUid(secUids == null ? null : secUids.get(uid));
                // Pre-increment: with maxSortOrder 10 and three uids, the sort orders are 11, 12
                // and 13. A uid that is missing from secUids gets a null sec uid.
                member.setSortOrder(++maxSortOrder);
                members.add(member);
            }
        }
        return members;
    }

    public static ConversationSettingInfo convert(String conversationId, com.bytedance.im.imcloud.proto.ConversationSettingInfo info) {
        if (info == null) {
            return null;
        }
        ConversationSettingInfo settingInfo = new ConversationSettingInfo();
        settingInfo.setConversationId(conversationId);
        settingInfo.setMinIndex(orZero(info.min_index));
        settingInfo.setReadIndex(orZero(info.read_index));
        settingInfo.setMinIndexV2(orZero(info.min_index_v2));
        settingInfo.setReadIndexV2(orZero(info.read_index_v2));
        settingInfo.setReadBadgeCount(orZero(info.read_badge_count));
        settingInfo.setExt(info.ext);
        return settingInfo;
    }

    /**
     * The wire core info carries no fields, so only the id is set on a copy of the old one.
     */
    public static ConversationCoreInfo convert(String conversationId, ConversationCoreInfo old, com.bytedance.im.imcloud.proto.ConversationCoreInfo info) {
        // A null wire core info returns old untouched, which may itself be null.
        if (info == null) {
            return old;
        }
        ConversationCoreInfo coreInfo = old != null ? old : new ConversationCoreInfo();
        coreInfo.setConversationId(conversationId);
        return coreInfo;
    }

    /**
     * A conversation from the server; the old one keeps its last message, unread count and
     * local data.
     */
    public static Conversation convert(int inboxType, Conversation old, ConversationInfoV2 info, long updateTime) {
        if (info == null) {
            return null;
        }
        Conversation conversation = old != null ? old : new Conversation();
        String conversationId = info.conversation_id;
        conversation.setConversationId(conversationId);
        conversation.setConversationShortId(orZero(info.conversation_short_id));
        conversation.setConversationType(orZero(info.conversation_type));
        // The server's inbox type wins. The argument is used only when the field is unset.
        conversation.setInboxType(info.inbox_type != null ? info.inbox_type : inboxType);
        // A null ticket keeps the old conversation's ticket instead of clearing it.
        if (info.ticket != null) {
            conversation.setTicket(info.ticket);
        }
        conversation.setMemberCount(orZero(info.participants_count));
        conversation.setBadgeCount(orZero(info.badge_count));
        // An unset flag counts as a member. Only an explicit false marks the user as not a member.
        conversation.setIsMember(info.is_participant == null || info.is_participant);
        // A value of 0 or less keeps the previous updated time.
        if (updateTime > 0) {
            conversation.setUpdatedTime(updateTime);
        }
        if (info.user_info != null) {
            conversation.setMember(convert(conversationId, info.user_info));
        }
        if (info.first_page_participants != null) {
            // The member ids follow the same order as the converted members, after any null
            // participants are dropped.
            List<Member> members = convert(conversationId, info.first_page_participants.participants);
            conversation.setSingleChatMembers(members);
            List<Long> ids = new ArrayList<>();
            for (Member member : members) {
                ids.add(member.getUid());
            }
            conversation.setMemberIds(ids);
        }
        // Passes the current core info so it is updated rather than replaced.
        conversation.setCoreInfo(convert(conversationId, conversation.getCoreInfo(), info.conversation_core_info));
        ConversationSettingInfo settingInfo = convert(conversationId, info.conversation_setting_info);
        if (settingInfo != null) {
            conversation.setSettingInfo(settingInfo);
            // Math.max keeps the read index from moving back: local 30 with server 25 stays 30,
            // and server 40 moves it to 40. Without setting info, the old settings and read index
            // stay.
            conversation.setReadIndex(Math.max(conversation.getReadIndex(), settingInfo.getReadIndex()));
        }
        return conversation;
    }

    public static List<Conversation> convertStrangerConversationList(List<StrangerConversation> conversations) {
        return StrangerUtil.convertStrangerConversation(0, conversations);
    }

    public static List<Message> convertStrangerMessageList(List<MessageBody> bodies) {
        List<Message> messages = new ArrayList<>();
        if (bodies != null) {
            for (MessageBody body : bodies) {
                // Bodies that StrangerUtil cannot convert are dropped, so the result can be
                // shorter than the input.
                Message message = StrangerUtil.convertStrangerMessage(body);
                if (message != null) {
                    messages.add(message);
                }
            }
        }
        return messages;
    }
}
