/*
 * Receives the member changes of a joined live group: joins and leaves, info changes for one or
 * many members, a new owner, kicks, silence for the whole group or for some members, and admins
 * added or removed. Each event that carries an operator or owner id is declared twice, so an
 * implementer must supply both overloads.
 */
package com.bytedance.im.live.api;

import com.bytedance.im.core.api.enums.BIMBlockStatus;
import com.bytedance.im.core.api.model.BIMConversation;
import com.bytedance.im.core.api.model.BIMMember;

import java.util.List;

/**
 * Member events of a joined live group; the operator and owner ids come as numbers and, for
 * string-uid logins, as strings.
 */
public interface BIMLiveGroupMemberEventListener {
    void onMemberJoined(BIMConversation conversation, List<BIMMember> memberList);

    void onMemberLeave(BIMConversation conversation, List<BIMMember> memberList);

    void onMemberInfoChanged(BIMConversation conversation, BIMMember member);

    void onBatchMemberInfoChanged(BIMConversation conversation, List<BIMMember> memberList);

    /**
     * Both the previous and the new owner are given, each in the same id form.
     */
    void onMemberOwnerChanged(BIMConversation conversation, long oldOwnerId, long newOwnerId);

    void onMemberOwnerChanged(BIMConversation conversation, String oldOwnerUid, String newOwnerUid);

    void onMemberKicked(BIMConversation conversation, List<BIMMember> memberList, long operatorUid);

    void onMemberKicked(BIMConversation conversation, List<BIMMember> memberList, String operatorUid);

    /**
     * blockStatus is the new silence state of the whole group, set by operatorUid.
     */
    void onAllMemberSilent(BIMConversation conversation, BIMBlockStatus blockStatus, long operatorUid);

    void onAllMemberSilent(BIMConversation conversation, BIMBlockStatus blockStatus, String operatorUid);

    void onAddAdmin(BIMConversation conversation, List<BIMMember> adminList, long operatorUid);

    void onAddAdmin(BIMConversation conversation, List<BIMMember> adminList, String operatorUid);

    void onRemoveAdmin(BIMConversation conversation, List<BIMMember> adminList, long operatorUid);

    void onRemoveAdmin(BIMConversation conversation, List<BIMMember> adminList, String operatorUid);

    /**
     * Unlike onAllMemberSilent, this names the members whom blockStatus applies to.
     */
    void onMemberSilent(BIMConversation conversation, List<BIMMember> memberList, BIMBlockStatus blockStatus, long operatorUid);

    void onMemberSilent(BIMConversation conversation, List<BIMMember> memberList, BIMBlockStatus blockStatus, String operatorUid);
}
