/*
 * System message element mapped by Gson from JSON with snake_case keys, carrying a command type, a
 * conversation id and type, an inbox type, three lists of participant ids and a text. Fields are
 * package-private and are also writable through plain setters.
 */
package com.bytedance.im.core.model.inner.msg;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BIMSystemElement extends BIMBaseElement {
    /**
     * Each list is null when its key is absent from the JSON, and its getter returns it without
     * copying, so callers share the stored list.
     */
    @SerializedName("added_participant")
    List<Long> addedParticipant;
    /**
     * Int fields default to 0 when their keys are absent, so a 0 cannot be told apart from a
     * missing value.
     */
    @SerializedName("command_type")
    int commandType;
    @SerializedName("conversation_id")
    String conversationId;
    @SerializedName("conversation_type")
    int conversationType;
    @SerializedName("inbox_type")
    int inboxType;
    @SerializedName("modified_participant")
    List<Long> modifiedParticipant;
    @SerializedName("removed_participant")
    List<Long> removedParticipant;
    @SerializedName("text")
    String text;

    public List<Long> getAddedParticipant() {
        return addedParticipant;
    }

    public int getCommandType() {
        return commandType;
    }

    public String getConversationId() {
        return conversationId;
    }

    public int getConversationType() {
        return conversationType;
    }

    public int getInboxType() {
        return inboxType;
    }

    public List<Long> getModifiedParticipant() {
        return modifiedParticipant;
    }

    @Override
    public String getMsgHint() {
        return "[系统消息]";
    }

    public List<Long> getRemovedParticipant() {
        return removedParticipant;
    }

    public String getText() {
        return text;
    }

    /**
     * Stores the given list reference as is; later changes to it by the caller show through
     * getAddedParticipant.
     */
    public void setAddedParticipant(List<Long> addedParticipant) {
        this.addedParticipant = addedParticipant;
    }

    public void setCommandType(int commandType) {
        this.commandType = commandType;
    }

    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    public void setConversationType(int conversationType) {
        this.conversationType = conversationType;
    }

    public void setInboxType(int inboxType) {
        this.inboxType = inboxType;
    }

    public void setModifiedParticipant(List<Long> modifiedParticipant) {
        this.modifiedParticipant = modifiedParticipant;
    }

    public void setRemovedParticipant(List<Long> removedParticipant) {
        this.removedParticipant = removedParticipant;
    }

    public void setText(String text) {
        this.text = text;
    }
}
