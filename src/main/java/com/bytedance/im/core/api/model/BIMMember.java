/*
 * Wraps a Member model for the public API. Getters forward to it and map raw ints into role and
 * block-status enums, while setters write through to the wrapped member. A null member is replaced
 * by an empty Member, so getters never dereference null. equals and hashCode both delegate to the
 * wrapped Member, so two wrappers are equal exactly when their Members are equal.
 */
package com.bytedance.im.core.api.model;

import com.bytedance.im.core.api.enums.BIMBlockStatus;
import com.bytedance.im.core.api.enums.BIMMemberRole;
import com.bytedance.im.imcloud.model.Member;

import java.util.List;
import java.util.Map;
import java.util.Objects;

public class BIMMember {
    private Member member;

    /**
     * Substituting an empty Member lets BIMConversation.getCurrentMember always return a usable
     * wrapper.
     */
    public BIMMember(Member member) {
        if (member == null) {
            this.member = new Member();
        } else {
            this.member = member;
        }
    }

    /**
     * Requires the exact same class, so an instance of a subclass never equals a BIMMember. The
     * wrapped members are compared with Objects.equals.
     */
    @Override
    public boolean equals(Object object) {
        if (this == object) return true;
        if (object == null || getClass() != object.getClass()) return false;
        BIMMember bimMember = (BIMMember) object;
        return Objects.equals(member, bimMember.member);
    }

    /**
     * 获取群成员别名
     */
    public String getAlias() {
        return member.getAlias();
    }

    public String getAvatarUrl() {
        return member.getAvatarUrl();
    }

    public String getConversationID() {
        return member.getConversationId();
    }

    public Map<String, String> getExt() {
        return member.getExt();
    }

    public List<String> getMarkTypes() {
        return member.getMarkTypes();
    }

    public BIMMemberRole getRole() {
        return BIMMemberRole.getRole(member.getGroupRole());
    }

    public String getSecUserID() {
        return member.getSecUid();
    }

    public BIMBlockStatus getSilentStatus() {
        return BIMBlockStatus.getType(member.getSilent());
    }

    public long getSilentTime() {
        return member.getSilentTime();
    }

    public long getSortOrder() {
        return member.getSortOrder();
    }

    public long getUserID() {
        return member.getUid();
    }

    public String getUserIDString() {
        return member.getUIdStr();
    }

    /**
     * Hashes only the wrapped member, which keeps it consistent with equals.
     */
    @Override
    public int hashCode() {
        return Objects.hash(member);
    }

    /**
     * 成员是否在线
     */
    public boolean isOnline() {
        // Only the value 1 counts as online; every other value counts as offline.
        return member.getOnLineStatus() == 1;
    }

    /**
     * role must not be null, since its int value is what gets stored.
     */
    public void setRole(BIMMemberRole role) {
        member.setRole(role.getValue());
    }

    /**
     * Stores the raw int, and getSilentStatus maps it back through BIMBlockStatus.getType.
     */
    public void setSilentStatus(int silentStatus) {
        member.setSilent(silentStatus);
    }

    public void setSilentTime(long silentTime) {
        member.setSilentTime(silentTime);
    }
}
