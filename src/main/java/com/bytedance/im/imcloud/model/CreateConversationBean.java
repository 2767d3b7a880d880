package com.bytedance.im.imcloud.model;

import java.util.List;
import java.util.Map;

/**
 * What a new conversation is to be: inbox, type, members, profile and ext; the idempotent id
 * lets a retried request be recognized.
 */
public class CreateConversationBean {
    private int inboxType;
    private int conversationType;
    private List<Long> participants;
    private String idempotentId;
    private String name;
    private String avatarUrl;
    private String description;
    private Map<String, String> ext;

    public int getInboxType() {
        return inboxType;
    }

    public int getConversationType() {
        return conversationType;
    }

    public List<Long> getParticipants() {
        return participants;
    }

    public String getIdempotentId() {
        return idempotentId;
    }

    public String getName() {
        return name;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getDescription() {
        return description;
    }

    public Map<String, String> getExt() {
        return ext;
    }
}
