/*
 * Turns server command messages for one live group into local state changes and listener
 * callbacks. handleCmd picks a handler by message_type. Each handler parses the message's JSON
 * content into an event-specific info object with BIMLiveUtils.fromJson, updates the shared
 * conversation (online count, core info, owner, status, or the current member's role and silence),
 * then calls the member, conversation or mark-type listener. Ping results also feed the online
 * count through onPingEvent. Member records are built by convertInner, which merges per-member
 * JSON with message-level fields. Most operator-bearing callbacks use BIMClient.isUseStringUid to
 * choose between string and numeric uid overloads.
 */
package com.bytedance.im.live.event;

import com.bytedance.im.core.api.BIMClient;
import com.bytedance.im.core.api.enums.BIMBlockStatus;
import com.bytedance.im.core.api.enums.BIMMemberRole;
import com.bytedance.im.core.api.model.BIMConversation;
import com.bytedance.im.core.api.model.BIMMember;
import com.bytedance.im.core.api.model.BIMMessage;
import com.bytedance.im.imcloud.internal.utils.IMLog;
import com.bytedance.im.imcloud.model.ConversationCoreInfo;
import com.bytedance.im.imcloud.model.Member;
import com.bytedance.im.imcloud.model.Message;
import com.bytedance.im.imcloud.proto.MessageBody;
import com.bytedance.im.imcloud.utils.Lists;
import com.bytedance.im.live.api.BIMLiveConversationListener;
import com.bytedance.im.live.api.BIMLiveGroupMarkTypeListener;
import com.bytedance.im.live.api.BIMLiveGroupMemberEventListener;
import com.bytedance.im.live.api.model.BIMLiveGroupMarkTypeChangeInfo;
import com.bytedance.im.live.event.inner.AdminUpdateInfo;
import com.bytedance.im.live.event.inner.BatchUpdateMemberInfo;
import com.bytedance.im.live.event.inner.BlockInfo;
import com.bytedance.im.live.event.inner.CoreInfo;
import com.bytedance.im.live.event.inner.JoinInfo;
import com.bytedance.im.live.event.inner.LeftInfo;
import com.bytedance.im.live.event.inner.MarkTypeUpdateInfo;
import com.bytedance.im.live.event.inner.MemberInfo;
import com.bytedance.im.live.event.inner.MsgDelInfo;
import com.bytedance.im.live.event.inner.OwnerTransInfo;
import com.bytedance.im.live.event.inner.UpdateGroupInfo;
import com.bytedance.im.live.life.LiveLifeManager;
import com.bytedance.im.live.ping.LiveLifePingManager;
import com.bytedance.im.live.utils.BIMLiveUtils;

import java.util.ArrayList;
import java.util.List;

public class LiveLifeEventManager {

    /**
     * Log tag used by handleSilent when it records which silence type arrived.
     */
    private static final String TAG = "LiveLifeEventManager";

    //成员进入
    private static final int TYPE_LIVE_MEMBER_JOIN = 51000;
    //成员离开，踢人退出
    private static final int TYPE_LIVE_MEMBER_LEAVE = 51001;
    //群主变更
    private static final int TYPE_LIVE_OWNER_UPDATE = 51002;
    //群信息更新
    private static final int TYPE_LIVE_CORE_INFO_UPDATE = 51003;
    //管理员变更
    private static final int TYPE_LIVE_ADMIN_UPDATE = 51004;
    //解散群
    private static final int TYPE_LIVE_DISSOLVE = 50005 ;
    //静言
    private static final int TYPE_LIVE_SILENT = 50011 ;
    //成员变更
    private static final int TYPE_LIVE_MEMBER_UPDATE = 51006;
    //群成员标签
    private static final int TYPE_LIVE_MARK_TYPE_UPDATE = 51007;
    //批量更新成员
    private static final int TYPE_LIVE_BATCH_UPDATE_MEMBER = 51008;
    //删除发送错误的消息
    private static final int TYPE_LIVE_MESSAGE_DELETE = 51010;

    //会员回调
    private BIMLiveGroupMemberEventListener memberListener;
    //会话回调
    private BIMLiveConversationListener conversationListener;
    //标签回调
    private BIMLiveGroupMarkTypeListener markTypeListener;

    /**
     * Declared volatile so a thread that reads the field sees the most recently assigned
     * reference. It is assigned only in the constructor, and every handler mutates the object it
     * points to in place.
     */
    private volatile BIMConversation conversation;

    /**
     * Receives deleted-message notifications from handleMessageDelete.
     */
    private LiveLifeManager liveLifeManager;

    /**
     * Stores the collaborators only; no event is processed and no listener is called until a
     * handler runs.
     */
    public LiveLifeEventManager(LiveLifeManager liveLifeManager, BIMConversation conversation, BIMLiveGroupMemberEventListener memberListener,
                                BIMLiveConversationListener conversationListener, BIMLiveGroupMarkTypeListener markTypeListener) {
        this.conversation = conversation;
        this.memberListener = memberListener;
        this.conversationListener = conversationListener;
        this.liveLifeManager = liveLifeManager;
        this.markTypeListener = markTypeListener;
    }

    /**
     * 处理PING的返回的事件信息，此处主要用于刷新在线人数
     *
     * @param pingInfo 当前PING 的返回值
     */
    public void onPingEvent(LiveLifePingManager.PingInfo pingInfo) {

        // A result updates state only when the ping succeeded and the count is zero or more, so a
        // negative count, for example -1, leaves the stored online count and listeners untouched.
        if (pingInfo != null && pingInfo.getPingStatus() == LiveLifePingManager.PingStatus.PING_SUCCESS
                && pingInfo.getOnLineCount() >= 0 && conversation != null) {

            conversation.getConversation().setOnlineMemberCount(pingInfo.getOnLineCount());
            //通知回调
            if (conversationListener != null) {
                conversationListener.onConversationChanged(conversation);
            }

        }
    }

    /**
     * 处理消息内的事件
     *
     * @param messageBody 当前消息内的事件
     */
    public boolean handleCmd(MessageBody messageBody) {

        // The switch reads only message_type; each handler reads content and the conversation
        // fields itself, so a body with an unknown type is never parsed.
        int messageType = messageBody.message_type;

        switch (messageType) {
            case TYPE_LIVE_MEMBER_UPDATE:
                handleMemberUpdate(messageBody);
                break;
            case TYPE_LIVE_MEMBER_JOIN:
                handleMemberJoined(messageBody);
                break;
            case TYPE_LIVE_MEMBER_LEAVE:
                handleMemberLeft(messageBody);
                break;
            case TYPE_LIVE_OWNER_UPDATE:
                handleOwnerUpdate(messageBody);
                break;
            case TYPE_LIVE_CORE_INFO_UPDATE:
                handleUpdateConversationCoreInfo(messageBody);
                break;
            case TYPE_LIVE_ADMIN_UPDATE:
                handleAdminUpdate(messageBody);
                break;
            case TYPE_LIVE_DISSOLVE:
                handleUpdateConversationDissolve(messageBody);
                break;
            case TYPE_LIVE_SILENT:
                handleSilent(messageBody);
                break;
            case TYPE_LIVE_MARK_TYPE_UPDATE:
                handleMarkTypeUpdate(messageBody);
                break;
            case TYPE_LIVE_BATCH_UPDATE_MEMBER:
                handleBatchUpdateMember(messageBody);
                break;
            case TYPE_LIVE_MESSAGE_DELETE:
                handleMessageDelete(messageBody);
                break;
            // A false result tells the caller this body is not a live-group command, so the caller
            // can route it elsewhere; true means one of the handlers below ran.
            default:
                return false;
        }

        return true;

    }

    /**
     * 处理管理员变更
     * @param body
     */
    public void handleAdminUpdate(MessageBody body) {

        // A null result from fromJson skips the whole event, so no listener fires.
        AdminUpdateInfo info = BIMLiveUtils.fromJson(body.content, AdminUpdateInfo.class);

        if (info != null) {

            // convertList returns an empty list when the JSON has no add or remove list, so the
            // isEmpty checks below never see null.
            List<BIMMember> addList = convertList(info.getAddList(), body);

            List<BIMMember> removeList = convertList(info.getRemoveList(), body);

            // 管理员增加与解除 成员事件通知
            if (memberListener != null) {

                // 管理员增加
                if(!addList.isEmpty()) {
                    if(BIMClient.getInstance().isUseStringUid()) {

                        memberListener.onAddAdmin(conversation, addList, info.getOperatorStr());

                    } else {

                        // In numeric-uid mode both the long and the string overload are called, so
                        // a listener that implements both receives two calls for the same change;
                        // the string form is the long value concatenated to "".
                        memberListener.onAddAdmin(conversation, addList, info.getOperator());
                        memberListener.onAddAdmin(conversation, addList, info.getOperator() + "");
                    }
                }

                // 管理员解除
                if(!removeList.isEmpty()) {
                    if(BIMClient.getInstance().isUseStringUid()) {
                        memberListener.onRemoveAdmin(conversation, removeList, info.getOperatorStr());
                    } else {
                        memberListener.onRemoveAdmin(conversation, removeList, info.getOperator());
                        memberListener.onRemoveAdmin(conversation, removeList, info.getOperator() + "");
                    }
                }
            }

            // 如果自己在add或者remove中 额外通知下角色变更
            if (conversationListener != null) {

                // The role check needs the locally held member; if the conversation has no current
                // member, no role is updated and no conversation callback fires.
                BIMMember currentMember = conversation.getCurrentMember();
                if (currentMember != null) {

                    BIMMember findMember = null;

                    // 在新增中找自己
                    for (BIMMember member : addList) {
                        if (member.getUserID() == BIMClient.getInstance().getCurrentUserID()) {
                            findMember = member;
                            break;
                        }
                    }

                    // remove中找自己
                    for (BIMMember member : removeList) {
                        if (member.getUserID() == BIMClient.getInstance().getCurrentUserID()) {
                            findMember = member;
                            break;
                        }
                    }

                    if (findMember != null) {
                        currentMember.setRole(findMember.getRole());
                    }

                    // Fires whenever a current member exists, even when neither list contained the
                    // current user and nothing changed.
                    conversationListener.onConversationChanged(conversation);

                }

            }
        }
    }

    /**
     * 处理群主变更
     * @param body
     */
    public void handleOwnerUpdate(MessageBody body) {

        OwnerTransInfo transInfo = BIMLiveUtils.fromJson(body.content, OwnerTransInfo.class);

        if (transInfo != null) {

            if (conversation != null) {
                // The owner is set before the role checks so listeners invoked afterwards already
                // see the new owner.
                conversation.setOwner(transInfo.getNewOwnerId());
                BIMMember currentMember = conversation.getCurrentMember();

                if (currentMember != null) {
                    //如果原群主是自己
                    if (transInfo.getOldOwnerId() == currentMember.getUserID() && transInfo.getNewOwnerId() != currentMember.getUserID()) {
                        currentMember.setRole(BIMMemberRole.BIM_MEMBER_ROLE_NORMAL);
                    }
                    //如果新群主是自己
                    if (transInfo.getNewOwnerId() == currentMember.getUserID()) {
                        currentMember.setRole(BIMMemberRole.BIM_MEMBER_ROLE_OWNER);
                    }
                }
            }

            //执行通知
            if (memberListener != null) {
                if(BIMClient.getInstance().isUseStringUid()) {
                    // Called even when the conversation field is null, in which case the listener
                    // receives a null conversation.
                    memberListener.onMemberOwnerChanged(conversation, transInfo.getOldOwnerIdStr(), transInfo.getNewOwnerIdStr());
                } else {
                    memberListener.onMemberOwnerChanged(conversation, transInfo.getOldOwnerId(), transInfo.getNewOwnerId());
                    memberListener.onMemberOwnerChanged(conversation, transInfo.getOldOwnerId() + "", transInfo.getNewOwnerId() + "");
                }
            }
        }

    }

    /**
     * 处理静言
     *
     * @param body
     */
    private void handleSilent(MessageBody body) {
        // blockInfo.getType() decides the branch: 1 means a member list was silenced; any other
        // value is handled as an all-member silence.
        BlockInfo blockInfo = BIMLiveUtils.fromJson(body.content, BlockInfo.class);

        if (blockInfo != null) {

            //修改ConversationCoreInfo
            if (this.conversation != null && blockInfo.getType() != 1) {

                // Only all-member events (every type but 1, single-member) set the core-info
                // silent flag.
                this.conversation.getConversation().getCoreInfo().setSilent(blockInfo.getBlockStatus());

            }

            // 当前禁言的类型 全员 单人
            int type = blockInfo.getType();

            IMLog.i(TAG, "handleSilent type:" + type);

            // 单人禁言
            if (type == 1) {

                // Only the single-member branch reads the member list; the all-member branch does
                // not look at it.
                List<BIMMember> silentList = convertList(blockInfo.getMemberInfoList(), body);

                if (memberListener != null) {
                    if(BIMClient.getInstance().isUseStringUid()) {
                        memberListener.onMemberSilent(conversation, silentList, BIMBlockStatus.getType(blockInfo.getBlockStatus()), blockInfo.getOperatorStr());
                    } else {
                        memberListener.onMemberSilent(conversation, silentList, BIMBlockStatus.getType(blockInfo.getBlockStatus()), blockInfo.getOperator());
                        memberListener.onMemberSilent(conversation, silentList, BIMBlockStatus.getType(blockInfo.getBlockStatus()), blockInfo.getOperator() + "");
                    }
                }

                // 如果自己在禁言列表中 更新自己的禁言状态
                BIMMember findMember = null;
                // Locates the current user by comparing each silenced member's uid with the
                // client's current user id; only the first match is used.
                for (BIMMember member : silentList) {
                    if (member.getUserID() == BIMClient.getInstance().getCurrentUserID()) {
                        findMember = member;
                        break;
                    }
                }

                // If the current user is not in the list, the method returns after the member
                // callbacks, so no conversation-changed callback is sent for other users' silence.
                if (findMember == null || conversation == null) {
                    return;
                }

                BIMMember currentMember = conversation.getCurrentMember();
                if (currentMember == null) {
                    return;
                }
                // Status comes from the event as a whole, while the silence time comes from the
                // current user's own entry, since each member entry carries its own block time.
                currentMember.setSilentStatus(blockInfo.getBlockStatus());
                currentMember.setSilentTime(findMember.getSilentTime());

                if (conversationListener != null) {
                    conversationListener.onConversationChanged(conversation);
                }
            } else {
                //全员禁言
                if (memberListener != null) {
                    if(BIMClient.getInstance().isUseStringUid()) {
                        memberListener.onAllMemberSilent(conversation, BIMBlockStatus.getType(blockInfo.getBlockStatus()), blockInfo.getOperatorStr());
                    } else {
                        memberListener.onAllMemberSilent(conversation, BIMBlockStatus.getType(blockInfo.getBlockStatus()), blockInfo.getOperator());
                        memberListener.onAllMemberSilent(conversation, BIMBlockStatus.getType(blockInfo.getBlockStatus()), blockInfo.getOperator() + "");
                    }
                }

                //对应的回调
                if (conversationListener != null) {
                    conversationListener.onConversationChanged(conversation);
                }
            }
        }
    }

    /**
     * 处理群成员变动信息
     *
     * @param body
     */
    public void handleMemberUpdate(MessageBody body) {
        // Unlike most handlers, the parsed info is used without a null check, and convert
        // dereferences it at once.
        MemberInfo memberInfo = BIMLiveUtils.fromJson(body.content, MemberInfo.class);

        BIMMember imMember = convert(memberInfo, body);

        if (memberListener != null) {
            memberListener.onMemberInfoChanged(conversation, imMember);
        }

        // The member is rebuilt by a second convertInner call instead of reusing imMember's data,
        // so the conversation stores its own Member instance separate from the one given to the
        // listener.
        if (BIMClient.getInstance().getCurrentUserID() == imMember.getUserID()) {
            conversation.getConversation().setMember(convertInner(memberInfo, body));
            if (conversationListener != null) {
                conversationListener.onConversationChanged(conversation);
            }
        }
    }

    /**
     * 消息删除
     * @param messageBody
     */
    public void handleMessageDelete(MessageBody messageBody) {

        // The deletion event carries only identifiers; the Message below holds just the server id,
        // client uuid and the conversation id, short id and type taken from the body.
        MsgDelInfo delInfo = BIMLiveUtils.fromJson(messageBody.content, MsgDelInfo.class);

        Message coreMessage = new Message();
        coreMessage.setMsgId(delInfo.getMessageId());
        coreMessage.setUuid(delInfo.getClientMessageId());
        coreMessage.setConversationId(messageBody.conversation_id);
        coreMessage.setConversationShortId(messageBody.conversation_short_id);
        coreMessage.setConversationType(messageBody.conversation_type);

        // Deletion is handed to LiveLifeManager rather than to a listener in this class.
        liveLifeManager.onDeleteMessage(new BIMMessage(coreMessage));
    }

    /**
     * 处理成员加入时的事件信息
     *
     * @param messageBody 消息内的事件信息
     */
    private void handleMemberJoined(MessageBody messageBody) {

        // The server sends the full online count with the event, so the stored value is replaced,
        // not incremented.
        JoinInfo joinInfo = BIMLiveUtils.fromJson(messageBody.content, JoinInfo.class);

        if (joinInfo != null) {

            if (conversation != null) {
                conversation.getConversation().setOnlineMemberCount(joinInfo.getMemberOnLineCount());
            }

            if (memberListener != null) {

                // Members are converted only when a member listener exists, since no other code
                // here uses the list.
                List<BIMMember> joinList = convertList(joinInfo.getMemberList(), messageBody);

                memberListener.onMemberJoined(conversation, joinList);
            }

            //对应的回调
            if (conversationListener != null) {
                // Fires even when the member listener is absent, so the new online count still
                // reaches the conversation listener.
                conversationListener.onConversationChanged(conversation);
            }
        }

    }

    /**
     * 更新会话核心信息时的事件
     *
     * @param body
     */
    public void handleUpdateConversationCoreInfo(MessageBody body) {

        // updateGroupInfo and its core info are dereferenced without null checks once the
        // conversation exists.
        UpdateGroupInfo updateGroupInfo = BIMLiveUtils.fromJson(body.content, UpdateGroupInfo.class);

        if (conversation != null) {
            ConversationCoreInfo coreInfo = conversation.getConversation().getCoreInfo();
            CoreInfo updateCoreInfo = updateGroupInfo.getCoreInfo();

            // Icon, name and description are copied over the stored values, including null or
            // empty ones from the event.
            coreInfo.setIcon(updateCoreInfo.getIcon());
            coreInfo.setName(updateCoreInfo.getName());
            coreInfo.setDesc(updateCoreInfo.getDesc());
            coreInfo.setName(updateCoreInfo.getName());

            if (conversationListener != null) {
                conversationListener.onConversationChanged(conversation);
            }
        }

    }

    /**
     * 更新会话的标签的类型
     *
     * @param body
     */
    public void handleMarkTypeUpdate(MessageBody body) {
        MarkTypeUpdateInfo markTypeUpdateInfo = BIMLiveUtils.fromJson(body.content, MarkTypeUpdateInfo.class);
        // Read from the message body, not from the JSON, so the change info always names the
        // conversation the command arrived on.
        long conversationShortId = body.conversation_short_id;

        if (markTypeUpdateInfo != null) {
            if (markTypeListener != null) {

                BIMLiveGroupMarkTypeChangeInfo info = new BIMLiveGroupMarkTypeChangeInfo();
                info.setOperatorUid(markTypeUpdateInfo.getOperator());
                info.setMarkType(markTypeUpdateInfo.getMarkTypes());
                // Holds the string uid in string mode; otherwise the numeric operator is turned
                // into text, for example operator 1001 gives "1001".
                info.setOperatorUidString(BIMClient.getInstance().isUseStringUid() ? markTypeUpdateInfo.getOperatorStr() : markTypeUpdateInfo.getOperator() + "");
                info.setConversationShortId(conversationShortId);

                // An event flagged as neither add nor delete builds the info object but sends no
                // callback.
                if (markTypeUpdateInfo.isAdd()) {
                    markTypeListener.onMarkTypesAdd(conversation, info);
                } else if (markTypeUpdateInfo.isDelete()) {
                    markTypeListener.onMarkTypesDeleted(conversation, info);
                }
            }
        }
    }

    /**
     * 处理离开的事件信息
     *
     * @param messageBody 消息内的事件
     */
    private void handleMemberLeft(MessageBody messageBody) {

        LeftInfo leftInfo = BIMLiveUtils.fromJson(messageBody.content, LeftInfo.class);

        if (leftInfo != null) {
            if (conversation != null) {
                // As with joins, the server total replaces the local online count.
                conversation.getConversation().setOnlineMemberCount(leftInfo.getMemberOnLineCount());
            }

            if (memberListener != null) {
                List<BIMMember> removeList = convertList(leftInfo.getRemoveList(), messageBody);

                // Only KICK and LEAVE produce member callbacks; any other operation type still
                // updates the count and fires the conversation callback below.
                if (leftInfo.getOperationType() == LeftInfo.OperationType.KICK) {
                    if(BIMClient.getInstance().isUseStringUid()) {

                        memberListener.onMemberKicked(conversation, removeList, leftInfo.getOperatorStr());

                    } else {

                        memberListener.onMemberKicked(conversation, removeList, leftInfo.getOperator());
                        memberListener.onMemberKicked(conversation, removeList, leftInfo.getOperator() + "");
                    }
                } else if (leftInfo.getOperationType() == LeftInfo.OperationType.LEAVE) {
                    // A leave with an empty or absent member list is not reported to
                    // onMemberLeave; a kick is reported even when its list is empty.
                    if (leftInfo.getRemoveList() != null && !removeList.isEmpty()) {
                        memberListener.onMemberLeave(conversation, removeList);
                    }
                }
            }

            // Runs for every parsed leave event, whatever its operation type.
            if (conversationListener != null) {
                conversationListener.onConversationChanged(conversation);
            }
        }
    }

    /**
     * 处理解散群
     *
     * @param body
     */
    public void handleUpdateConversationDissolve(MessageBody body) {

        // The body is not read; receiving this command type alone marks the conversation
        // dissolved.
        if (conversation != null) {
            // 1 表示会话已解散
            conversation.getConversation().setStatus(1);

            if (conversationListener != null) {
                conversationListener.onConversationChanged(conversation);
            }
        }
    }

    /**
     * Applies many member updates from one command: converts them, reports the whole batch, then,
     * if the current user is among them, stores that entry as the conversation's member.
     */
    private void handleBatchUpdateMember(MessageBody body) {

        BatchUpdateMemberInfo batchUpdateMemberInfo = BIMLiveUtils.fromJson(body.content, BatchUpdateMemberInfo.class);

        List<Member> memberList = convertInner(batchUpdateMemberInfo, body);

        // An unparsable body or an empty update list yields an empty list from convertInner, so
        // nothing is reported.
        if (!Lists.isEmpty(memberList)) {

            if (memberListener != null) {
                List<BIMMember> bimMemberList = new ArrayList<>();
                for (Member member : memberList) {
                    bimMemberList.add(new BIMMember(member));
                }
                memberListener.onBatchMemberInfoChanged(conversation, bimMemberList);
            }

            boolean isInMemberList = false;
            Member currentMember = null;
            for (Member member : memberList) {
                // The first entry whose uid equals the current user id wins; later duplicates are
                // ignored.
                if (BIMClient.getInstance().getCurrentUserID() == member.getUid()) {
                    isInMemberList = true;
                    currentMember = member;
                    break;
                }
            }

            if (isInMemberList) {
                // Stores the entry converted for this batch, whose sec uid was cleared in
                // convertInner.
                conversation.getConversation().setMember(currentMember);
                if (conversationListener != null) {
                    conversationListener.onConversationChanged(conversation);
                }
            }
        }
    }

    /**
     * Wraps the core Member built by convertInner in the API-facing BIMMember.
     */
    private BIMMember convert(MemberInfo memberInfo, MessageBody body) {
        BIMMember imMember = new BIMMember(convertInner(memberInfo, body));
        return imMember;
    }

    /**
     * Returns a new list, never null: empty when parsing failed or no updates were sent.
     */
    private List<Member> convertInner(BatchUpdateMemberInfo batchUpdateMemberInfo, MessageBody body) {
        List<Member> memberList = new ArrayList<>();

        if (batchUpdateMemberInfo == null || Lists.isEmpty(batchUpdateMemberInfo.getUpdateMembers())) {
            return memberList;
        }

        for (MemberInfo memberInfo : batchUpdateMemberInfo.getUpdateMembers()) {
            Member member = convertInner(memberInfo, body);
            // convertInner fills the sec uid from the message sender; the batch path clears it,
            // since one sender field is shared by every entry in the batch.
            member.setSecUid(null);
            memberList.add(member);
        }

        return memberList;
    }

    /**
     * Combines member fields from the JSON with message-level fields: sec sender, conversation id
     * and conversation type all come from the body, so every member built from one message shares
     * them.
     */
    private Member convertInner(MemberInfo memberInfo, MessageBody body){
        Member imMember = new Member();
        imMember.setUid(memberInfo.getUserId());
        imMember.setAlias(memberInfo.getAlias());
        imMember.setAvatarUrl(memberInfo.getAvatarUrl());
        imMember.setMarkTypes(memberInfo.getMarks());
        imMember.setRole(memberInfo.getRole());

        imMember.setSecUid(body.sec_sender);
        imMember.setConversationId(body.conversation_id);
        imMember.setConversationType(body.conversation_type);

        imMember.setSilent(memberInfo.getBlocked());
        imMember.setSilentTime(memberInfo.getBlockTime());
        // The string form of the user id goes into the member's ext map under "s:UserId", next to
        // the numeric uid set above.
        imMember.getExt().put("s:UserId", memberInfo.getUserIdStr());
        return imMember;
    }

    /**
     * A null input list gives an empty result, so callers can check isEmpty without a null check.
     */
    private List<BIMMember> convertList(List<MemberInfo> memberInfoList, MessageBody body) {
        List<BIMMember> memberList = new ArrayList<>();

        if (memberInfoList != null) {
            for (MemberInfo memberInfo : memberInfoList) {
                memberList.add(convert(memberInfo, body));
            }
        }

        return memberList;
    }

    /**
     * Returns the sender's string uid from the body's ext map under "s:Sender", or null when ext
     * is absent or has no such key.
     */
    public String convertStringSenderUid(MessageBody body) {
        if (body.ext != null && body.ext.get("s:Sender") != null) {
            return body.ext.get("s:Sender");
        }

        return null;
    }

    /**
     * Returns the same shared instance the handlers mutate, not a copy.
     */
    public BIMConversation getConversation() {
        return conversation;
    }

}
