/*
 * A plain holder of a create-conversation request's inputs, filled through setters and read
 * through getters. It makes no checks, so any field may still be null or zero when read.
 */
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
    /**
     * Held by reference: the list passed to setParticipants is the one getParticipants returns, so
     * changing that list later changes this request.
     */
    private List<Long> participants;
    /**
     * Stored exactly as given; nothing here generates one, so a retry is only recognizable if the
     * caller sets the same id again.
     */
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

    public void setInboxType(int inboxType) {
        this.inboxType = inboxType;
    }

    public void setConversationType(int conversationType) {
        this.conversationType = conversationType;
    }

    public void setParticipants(List<Long> participants) {
        this.participants = participants;
    }

    public void setIdempotentId(String idempotentId) {
        this.idempotentId = idempotentId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Unlike the ext setters of Member and Message, this keeps the caller's own map and allows
     * null, so getExt can return null.
     */
    public void setExt(Map<String, String> ext) {
        this.ext = ext;
    }
}
