/*
 * Stores one conversation's counters, indexes, members and profile, and derives flags and tag
 * lists from two string maps instead of fields: the settings ext of ConversationSettingInfo and
 * this object's local ext. Flags are true only for the exact string "1", and tag lists are parsed
 * from digit runs on each call. Setters store references as given; only setLocalExt copies its
 * map.
 */
package com.bytedance.im.imcloud.model;

import android.text.TextUtils;

import com.bytedance.im.imcloud.client.IMInfoKeys;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A conversation as the engine stores it. Mute, stick on top and tags live in the settings ext,
 * local tags and the wait-for-info flag in the local ext, under the IMInfoKeys keys.
 */
public class Conversation {
    private String conversationId;
    private long conversationShortId;
    private int conversationType;
    private int inboxType;
    private String ticket;
    private long updatedTime;
    private long sortOrder;
    private int unreadCount;
    /**
     * Set as an int directly, unlike unreadCount, whose setter narrows a long.
     */
    private int unreadCountWL;
    private int badgeCount;
    private long readIndex;
    private long lastMessageIndex;
    private long lastMessageOrderIndex;
    private long maxIndexV2;
    private Message lastMessage;
    private String draftContent;
    private long draftTime;
    private int memberCount;
    private long onlineMemberCount;
    private boolean isMember;
    private boolean hasMore;
    private boolean stranger;
    private int status;
    /**
     * Null until setMemberIds runs; unlike the tag getters, getMemberIds can return null.
     */
    private List<Long> memberIds;
    private List<Member> singleChatMembers;
    private List<Message> unreadSelfMentionedMessages;
    private Member member;
    private ConversationCoreInfo coreInfo;
    private ConversationSettingInfo settingInfo;
    /**
     * getLocalExt rebuilds it when null, so callers never get null from getLocalExt.
     */
    private Map<String, String> localExt = new HashMap<>();

    private String settingExt(String key) {
        // A missing setting info or a null ext gives null, which every flag reads as false and
        // every tag list as empty.
        return settingInfo == null || settingInfo.getExt() == null ? null : settingInfo.getExt().get(key);
    }

    /**
     * Every run of non-digits acts as a separator, so "12,34; 5" gives [12, 34, 5] and "-3" gives
     * [3].
     */
    private static List<Long> parseIds(String value) {
        List<Long> ids = new ArrayList<>();
        if (!TextUtils.isEmpty(value)) {
            // A leading separator makes split return an empty first part, e.g. ",7" splits into ""
            // and "7", so empty parts are skipped.
            for (String part : value.split("[^0-9]+")) {
                if (!part.isEmpty()) {
                    // A run longer than a long allows, such as twenty nines, throws
                    // NumberFormatException to the caller.
                    ids.add(Long.parseLong(part));
                }
            }
        }
        // A new list each call, so changing it does not write back to the ext map; null or empty
        // input gives an empty list.
        return ids;
    }

    public boolean isMute() {
        // Only the exact string "1" counts; "true" or "01" read as not muted.
        return "1".equals(settingExt(IMInfoKeys.SDK_CONVERSATION_MUTE));
    }

    public boolean isStickTop() {
        return "1".equals(settingExt(IMInfoKeys.SDK_CONVERSATION_STICK_TOP));
    }

    /**
     * 1 lets pushes through, 0 when muted.
     */
    public int getPushStatus() {
        // Derived from isMute alone each time; there is no field to set it.
        return isMute() ? 0 : 1;
    }

    public List<Long> getTags() {
        return parseIds(settingExt(IMInfoKeys.SDK_CONVERSATION_TAGS));
    }

    public List<Long> getUserCustomTags() {
        // Same parsing as getTags but from the user tags key, so a string like "7|8" gives [7, 8].
        return parseIds(settingExt(IMInfoKeys.SDK_CONVERSATION_USER_TAGS));
    }

    public List<Long> getLocalTags() {
        // Read from the local ext, so these tags never come from settingInfo.
        return parseIds(getLocalExt().get(IMInfoKeys.SDK_CONVERSATION_LOCAL_TAGS));
    }

    public boolean isWaitingInfo() {
        // Like the other flags, a missing key means false.
        return "1".equals(getLocalExt().get(IMInfoKeys.SDK_CONVERSATION_WAIT_INFO));
    }

    public boolean isReadBadgeCountUpdated() {
        // Read from the local ext like isWaitingInfo; setLocalExt with a map lacking the key turns
        // it false.
        return "1".equals(getLocalExt().get(IMInfoKeys.SDK_READ_BADGE_COUNT_UPDATE));
    }

    /**
     * Status 1 is a dissolved group.
     */
    public boolean isDissolved() {
        // Other status values, including 0, read as not dissolved.
        return status == 1;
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

    public int getInboxType() {
        return inboxType;
    }

    public void setInboxType(int inboxType) {
        this.inboxType = inboxType;
    }

    public String getTicket() {
        return ticket;
    }

    public void setTicket(String ticket) {
        this.ticket = ticket;
    }

    public long getUpdatedTime() {
        return updatedTime;
    }

    public void setUpdatedTime(long updatedTime) {
        this.updatedTime = updatedTime;
    }

    public long getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(long sortOrder) {
        this.sortOrder = sortOrder;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(long unreadCount) {
        // Narrowed to int: values above Integer.MAX_VALUE wrap, e.g. 4294967301 (2^32 + 5) becomes
        // 5.
        this.unreadCount = (int) unreadCount;
    }

    public int getUnreadCountWL() {
        return unreadCountWL;
    }

    public void setUnreadCountWL(int unreadCountWL) {
        this.unreadCountWL = unreadCountWL;
    }

    public int getBadgeCount() {
        return badgeCount;
    }

    public void setBadgeCount(int badgeCount) {
        this.badgeCount = badgeCount;
    }

    public long getReadIndex() {
        return readIndex;
    }

    public void setReadIndex(long readIndex) {
        this.readIndex = readIndex;
    }

    public long getLastMessageIndex() {
        return lastMessageIndex;
    }

    public void setLastMessageIndex(long lastMessageIndex) {
        this.lastMessageIndex = lastMessageIndex;
    }

    public long getLastMessageOrderIndex() {
        return lastMessageOrderIndex;
    }

    public void setLastMessageOrderIndex(long lastMessageOrderIndex) {
        this.lastMessageOrderIndex = lastMessageOrderIndex;
    }

    public long getMaxIndexV2() {
        return maxIndexV2;
    }

    public void setMaxIndexV2(long maxIndexV2) {
        this.maxIndexV2 = maxIndexV2;
    }

    public Message getLastMessage() {
        return lastMessage;
    }

    public void setLastMessage(Message lastMessage) {
        this.lastMessage = lastMessage;
    }

    public String getDraftContent() {
        return draftContent;
    }

    public void setDraftContent(String draftContent) {
        this.draftContent = draftContent;
    }

    public long getDraftTime() {
        return draftTime;
    }

    public void setDraftTime(long draftTime) {
        this.draftTime = draftTime;
    }

    public int getMemberCount() {
        return memberCount;
    }

    public void setMemberCount(int memberCount) {
        this.memberCount = memberCount;
    }

    public long getOnlineMemberCount() {
        return onlineMemberCount;
    }

    public void setOnlineMemberCount(long onlineMemberCount) {
        this.onlineMemberCount = onlineMemberCount;
    }

    public boolean isMember() {
        return isMember;
    }

    public void setIsMember(boolean isMember) {
        this.isMember = isMember;
    }

    public boolean hasMore() {
        return hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public boolean isStranger() {
        return stranger;
    }

    public void setStranger(boolean stranger) {
        this.stranger = stranger;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<Long> getMemberIds() {
        return memberIds;
    }

    public void setMemberIds(List<Long> memberIds) {
        // The list is kept as passed, so later changes by the caller show up here.
        this.memberIds = memberIds;
    }

    public List<Member> getSingleChatMembers() {
        return singleChatMembers;
    }

    public void setSingleChatMembers(List<Member> singleChatMembers) {
        this.singleChatMembers = singleChatMembers;
    }

    public List<Message> getUnreadSelfMentionedMessages() {
        return unreadSelfMentionedMessages;
    }

    public void setUnreadSelfMentionedMessages(List<Message> unreadSelfMentionedMessages) {
        this.unreadSelfMentionedMessages = unreadSelfMentionedMessages;
    }

    public Member getMember() {
        return member;
    }

    public void setMember(Member member) {
        this.member = member;
    }

    public ConversationCoreInfo getCoreInfo() {
        return coreInfo;
    }

    public void setCoreInfo(ConversationCoreInfo coreInfo) {
        this.coreInfo = coreInfo;
    }

    public ConversationSettingInfo getSettingInfo() {
        return settingInfo;
    }

    public void setSettingInfo(ConversationSettingInfo settingInfo) {
        // Replacing the setting info changes what isMute, isStickTop, getTags and
        // getUserCustomTags return, all at once.
        this.settingInfo = settingInfo;
    }

    public Map<String, String> getLocalExt() {
        if (localExt == null) {
            localExt = new HashMap<>();
        }
        return localExt;
    }

    public void setLocalExt(Map<String, String> localExt) {
        // Copies the map, so later edits to the caller's map do not change local tags or flags;
        // null gives an empty map.
        this.localExt = localExt == null ? new HashMap<>() : new HashMap<>(localExt);
    }
}
