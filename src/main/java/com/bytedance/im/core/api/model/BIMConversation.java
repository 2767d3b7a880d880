/*
 * Wraps a Conversation model for the public API. Most getters forward to the wrapped object,
 * convert raw ints into enums, and wrap the member and the last message in API types. Fields
 * stored in core info are guarded, so when core info is null the getters return null, -1, UNKNOWN
 * or an empty map. setOwner is the only mutator and writes through to core info.
 * isEnableReadReceipt compares the member count with a limit taken from the conversation service
 * registered with BIMClient.
 */
package com.bytedance.im.core.api.model;

import android.text.TextUtils;

import com.bytedance.im.core.api.BIMClient;
import com.bytedance.im.core.api.enums.BIMBlockStatus;
import com.bytedance.im.core.api.enums.BIMConversationType;
import com.bytedance.im.core.api.enums.BIMMuteWLInfo;
import com.bytedance.im.core.api.enums.BIMPushStatus;
import com.bytedance.im.core.service.BIMConversationService;
import com.bytedance.im.imcloud.internal.utils.PushStatusUtils;
import com.bytedance.im.imcloud.model.Conversation;
import com.bytedance.im.imcloud.model.ConversationCoreInfo;
import com.bytedance.im.imcloud.model.ConversationModel;
import com.bytedance.im.imcloud.proto.ConversationType;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 会话数据模型
 */
public class BIMConversation {
    /**
     * The reference is stored as passed, so setOwner changes the same Conversation object the
     * caller holds.
     */
    private Conversation conversation;

    public BIMConversation(Conversation conversation) {
        this.conversation = conversation;
    }

    /**
     * 获取会话屏蔽状态
     *
     * @return {@link BIMBlockStatus}
     */
    public BIMBlockStatus getBlockStatus() {
        // Block status comes from core info's silent field, and missing core info gives UNKNOWN.
        if (conversation.getCoreInfo() == null) {
            return BIMBlockStatus.BIM_BLOCK_STATUS_UNKNOWN;
        }
        return BIMBlockStatus.getType(conversation.getCoreInfo().getSilent());
    }

    public Conversation getConversation() {
        return conversation;
    }

    public String getConversationID() {
        return conversation.getConversationId();
    }

    public long getConversationShortID() {
        return conversation.getConversationShortId();
    }

    public BIMConversationType getConversationType() {
        return BIMConversationType.getType(conversation.getConversationType());
    }

    /**
     * When data is missing this returns a new empty map on each call, so anything put into that
     * map is not kept.
     */
    public Map<String, String> getCoreExt() {
        if (conversation == null || conversation.getCoreInfo() == null) {
            return new HashMap<>();
        }
        return conversation.getCoreInfo().getExt();
    }

    /**
     * Never returns null, because BIMMember substitutes an empty Member when the conversation has
     * none.
     */
    public BIMMember getCurrentMember() {
        return new BIMMember(conversation.getMember());
    }

    public List<Long> getCustomTags() {
        return conversation.getUserCustomTags();
    }

    public String getDescription() {
        if (conversation.getCoreInfo() == null) {
            return null;
        }
        return conversation.getCoreInfo().getDesc();
    }

    public String getDraftText() {
        return conversation.getDraftContent();
    }

    public long getDraftTime() {
        return conversation.getDraftTime();
    }

    /**
     * Reads the same desc field as getDescription, so both methods return the same value.
     */
    public String getIntroduction() {
        if (conversation.getCoreInfo() == null) {
            return null;
        }
        return conversation.getCoreInfo().getDesc();
    }

    /**
     * Builds a new wrapper on each call and returns null when there is no last message.
     */
    public BIMMessage getLastMessage() {
        if (conversation.getLastMessage() == null) {
            return null;
        }
        return new BIMMessage(conversation.getLastMessage());
    }

    public Map<String, String> getLocalExt() {
        if (conversation == null) {
            return new HashMap<>();
        }
        return conversation.getLocalExt();
    }

    public List<Long> getLocalTags() {
        return conversation.getLocalTags();
    }

    public int getMemberCount() {
        return conversation.getMemberCount();
    }

    /**
     * PushStatusUtils derives the whitelist mute info from the whole conversation, not from a
     * single field.
     */
    public BIMMuteWLInfo getMuteWLInfo() {
        return new BIMMuteWLInfo(PushStatusUtils.getMuteWLInfo(conversation));
    }

    public Map<String, String> getMyExt() {
        if (conversation == null || conversation.getSettingInfo() == null) {
            return new HashMap<>();
        }
        return conversation.getSettingInfo().getExt();
    }

    public String getName() {
        if (conversation.getCoreInfo() == null) {
            return null;
        }
        return conversation.getCoreInfo().getName();
    }

    /**
     * 获取群公告
     */
    public String getNotice() {
        if (conversation.getCoreInfo() == null) {
            return null;
        }
        return conversation.getCoreInfo().getNotice();
    }

    public long getOnLineMemberCount() {
        return conversation.getOnlineMemberCount();
    }

    /**
     * Only one-to-one chats have an opposite user, whose uid is parsed from the conversation ID.
     * Every other type returns -1.
     */
    public long getOppositeUserID() {
        if (conversation.getConversationType() != ConversationType.ONE_TO_ONE_CHAT.getValue()) {
            return -1L;
        }
        return ConversationModel.getUidFromConversationId(conversation.getConversationId());
    }

    /**
     * Returns -1 when core info is missing.
     */
    public long getOwnerId() {
        if (conversation.getCoreInfo() != null) {
            return conversation.getCoreInfo().getOwner();
        }
        return -1L;
    }

    /**
     * Prefers the non-empty string owner from core info and otherwise uses the decimal form of
     * getOwnerId. For example, owner 42 with an empty owner string gives "42", and missing core
     * info gives "-1".
     */
    public String getOwnerIdString() {
        String ownerID = "" + getOwnerId();
        if (conversation.getCoreInfo() != null) {
            String ownerIDStr = conversation.getCoreInfo().getOwnerString();
            if (!TextUtils.isEmpty(ownerIDStr)) {
                ownerID = ownerIDStr;
            }
        }
        return ownerID;
    }

    public String getPortraitURL() {
        if (conversation.getCoreInfo() == null) {
            return null;
        }
        return conversation.getCoreInfo().getIcon();
    }

    /**
     * A null conversation is reported as ALLOW.
     */
    public BIMPushStatus getPushStatus() {
        if (conversation == null) {
            return BIMPushStatus.BIM_PUSH_STATUS_ALLOW;
        }
        return BIMPushStatus.getType(conversation.getPushStatus());
    }

    public long getSortOrder() {
        return conversation.getSortOrder();
    }

    public List<Long> getTags() {
        return conversation.getTags();
    }

    public long getUnReadCount() {
        return conversation.getUnreadCount();
    }

    /**
     * Same value as getUnreadCountWL; the two names differ only in capitalization.
     */
    public long getUnReadCountWL() {
        return conversation.getUnreadCountWL();
    }

    public long getUnreadCountWL() {
        return conversation.getUnreadCountWL();
    }

    public long getUpdatedTime() {
        return conversation.getUpdatedTime();
    }

    public boolean isDissolved() {
        return conversation.isDissolved();
    }

    public boolean isMember() {
        return conversation.isMember();
    }

    public boolean isMute() {
        return conversation.isMute();
    }

    public boolean isStickTop() {
        return conversation.isStickTop();
    }

    public boolean isStranger() {
        return conversation.isStranger();
    }

    /**
     * Does nothing when core info is missing.
     */
    public void setOwner(long owner) {
        ConversationCoreInfo coreInfo = conversation.getCoreInfo();
        if (coreInfo != null) {
            coreInfo.setOwner(owner);
        }
    }

    /**
     * True when members do not exceed the service limit. For example, with a limit of 200, a
     * conversation with 150 members gives true and one with 201 gives false.
     */
    public boolean isEnableReadReceipt() {
        if (conversation == null) {
            return false;
        }
        return conversation.getMemberCount() <= BIMClient.getInstance().getServiceManager()
                .getService(BIMConversationService.class).getReadReceiptMaxNum();
    }
}
