/*
 * Represents one conversation id. It caches that conversation's Conversation object and relays
 * observer events from ObserverUtils to a single registered observer. The cache is filled by the
 * constructor's ConversationListModel lookup, by getPushStatus's DB read, or by any create,
 * update, leave, dissolve or delete event whose id matches. Many mutating methods delegate to
 * IMHandlerCenter with the stored id but return without doing anything while the cache is null.
 * Static helpers build and parse single-chat ids and write local ext or drafts by id without an
 * instance. Token pts values from reload, leave and the callback form of upsertSettingExt are
 * passed to LifeModel's addSeq.
 */
package com.bytedance.im.imcloud.model;

import android.text.TextUtils;
import android.util.Log;

import com.bytedance.im.core.api.BIMClient;
import com.bytedance.im.core.api.enums.BIMErrorCode;
import com.bytedance.im.core.api.interfaces.BIMResultCallback;
import com.bytedance.im.core.api.model.BIMConversation;
import com.bytedance.im.imcloud.client.IMClient;
import com.bytedance.im.imcloud.client.IMEnum;
import com.bytedance.im.imcloud.client.callback.IRequestListener;
import com.bytedance.im.imcloud.internal.CloudConfig;
import com.bytedance.im.imcloud.internal.db.IMConversationDao;
import com.bytedance.im.imcloud.internal.db.IMConversationMemberDao;
import com.bytedance.im.imcloud.internal.link.handler.IMHandlerCenter;
import com.bytedance.im.imcloud.internal.queue.RequestCallback;
import com.bytedance.im.imcloud.internal.task.ExecutorFactory;
import com.bytedance.im.imcloud.internal.task.ITaskCallback;
import com.bytedance.im.imcloud.internal.task.ITaskRunnable;
import com.bytedance.im.imcloud.internal.task.Task;
import com.bytedance.im.imcloud.internal.utils.GsonUtil;
import com.bytedance.im.imcloud.internal.utils.IMLog;
import com.bytedance.im.imcloud.internal.utils.ObserverUtils;
import com.bytedance.im.imcloud.internal.utils.PushStatusUtils;
import com.bytedance.im.imcloud.proto.BatchUpdateConversationParticipantResponseBody;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ConversationModel extends LifeModel implements IConversationObserver {

    /**
     * Ends in a space so that concatenations such as TAG + "updateLocal" read as two words; the
     * two-argument IMLog.i call in setMuteWLInfo uses it as a separate tag instead.
     */
    private static final String TAG = "ConversationModel ";

    /**
     * 根据uid获取单聊会话id
     * self uid < to_uid: uid1 ：uid2
     * self uid > to_uid: uid2 ：uid1
     *
     * @param appId 无appId时，默认为0
     */
    public static String findConversationIdByUid(int appId, long uid) {
        // Builds appId:type:lowUid:highUid; for example appId -5, self uid 200 and uid 100 give
        // "0:" + SINGLE_CHAT + ":100:200", since Math.max clamps a negative appId to 0.
        StringBuilder sb = new StringBuilder();
        sb.append(Math.max(appId, 0));
        sb.append(":").append(IMEnum.ConversationType.SINGLE_CHAT);
        long selfUid = IMClient.inst().getBridge().getUid();
        // Putting the smaller uid first makes both participants compute the same id; equal uids
        // take the else branch and give uid:selfUid.
        if (selfUid < uid) {
            sb.append(":").append(selfUid).append(":").append(uid);
        } else {
            sb.append(":").append(uid).append(":").append(selfUid);
        }
        return sb.toString();
    }

    /**
     * 根据uid获取单聊会话id
     */
    public static String findConversationIdByUid(long uid) {
        // Uses appId 0, so the id starts with "0:".
        return findConversationIdByUid(0, uid);
    }

    /**
     * 更新会话 local_ext
     */
    public static boolean updateLocalSync(String conversationId, Map<String, String> localExt) {
        // Writes through the DAO on the calling thread and returns its boolean, unlike the two
        // variants below that go through BIMClient and report back by callback.
        return IMConversationDao.updateLocalExt(conversationId, localExt);
    }

    /**
     * 异步更新会话 local_ext
     *
     * @param listener 成功设置状态的回调
     */
    public static void updateLocalAsync(String conversationId, Map<String, String> localExt, final IRequestListener<Conversation> listener) {
        IMLog.i(TAG + "updateLocal, conversationId:" + conversationId);
        // Success and failure are both reported to the listener when one is given.
        BIMClient.getInstance().setConversationLocalExt(conversationId, localExt, new BIMResultCallback<BIMConversation>() {
            @Override
            public void onSuccess(BIMConversation bimConversation) {
                if (listener != null) {
                    // The SDK's BIMConversation is unwrapped to the Conversation this layer's
                    // listeners expect.
                    listener.onSuccess(bimConversation.getConversation());
                }
            }

            @Override
            public void onFailed(BIMErrorCode biErrorCode) {
                if (listener != null) {
                    // Only the numeric value of the BIMErrorCode is carried into the IMError.
                    listener.onFailure(IMError.newBuilder().code(biErrorCode.getValue()).build());
                }
            }
        });
    }

    public static void updateLocal(String conversationId, Map<String, String> localExt, final Runnable runnable) {
        IMLog.i(TAG + "updateLocal, conversationId:" + conversationId);
        // The runnable runs only on success; the failure branch is empty, so a caller gets no
        // signal when the write fails.
        BIMClient.getInstance().setConversationLocalExt(conversationId, localExt, new BIMResultCallback<BIMConversation>() {
            @Override
            public void onSuccess(BIMConversation bimConversation) {
                if (runnable != null) {
                    runnable.run();
                }
            }

            @Override
            public void onFailed(BIMErrorCode biErrorCode) {

            }
        });
    }

    public static void saveDraft(String draft, String conversationId) {
        final String fConversationId = conversationId;
        final String fDraft = draft;
        // An empty or null draft gets time 0, so clearing a draft also clears its timestamp;
        // otherwise the current epoch milliseconds are used.
        final long fDraftTime = TextUtils.isEmpty(fDraft) ? 0 : System.currentTimeMillis();
        // onRun does the DB read and write on the common single executor and returns the
        // conversation, which Task then hands to onCallback.
        Task.execute(new ITaskRunnable<Conversation>() {
            @Override
            public Conversation onRun() {
                Conversation conversation = IMConversationDao.getConversation(fConversationId);
                // With no stored conversation nothing is written, onCallback gets null and no
                // update event is sent.
                if (conversation == null) {
                    IMLog.i(TAG + "saveDraft conversation: " + conversation);
                    return null;
                } else {
                    if (TextUtils.isEmpty(fDraft)) {
                        conversation.setDraftContent(fDraft);
                        conversation.setDraftTime(fDraftTime);
                    }
                    // The conversation is returned even when updateDraft reports false, so the
                    // callback still publishes the new draft; isSuccess only goes to the log.
                    boolean isSuccess = IMConversationDao.updateDraft(fConversationId, fDraft, fDraftTime);
                    IMLog.i(TAG + "saveDraft isSuccess: " + isSuccess);
                    return conversation;
                }
            }
        }, new ITaskCallback<Conversation>() {
            @Override
            public void onCallback(Conversation conversation) {
                if (conversation != null) {
                    // The draft and time are set here for both empty and non-empty drafts before
                    // the update is passed on with index 9, so listeners always see the values
                    // passed to this call.
                    conversation.setDraftContent(fDraft);
                    conversation.setDraftTime(fDraftTime);
                    ConversationListModel.inst().onUpdateConversation(conversation, 9);
                }
            }
        }, ExecutorFactory.getCommonSingleExecutor());
    }

    /**
     * 保存当前会话的草稿
     */
    public void saveDraft(String draft) {
        saveDraft(draft, mConversationId);
    }



    /**
     * Fixed at construction; every delegated request and DB query that has no id argument uses it.
     */
    private String mConversationId;
    /**
     * Cached conversation, null until a successful constructor lookup, a matching observer event
     * or getPushStatus fills it; the guarded methods below test it before doing anything.
     */
    private Conversation conversation;
    /**
     * Only one observer is held; a later register call replaces the earlier one.
     */
    private IConversationObserver mObserver;

    public ConversationModel(String conversationId) {
        mConversationId = conversationId;
        // The cache is set only when this listener's onSuccess runs; on failure it stays null and
        // the guarded update methods keep returning without effect.
        ConversationListModel.inst().getConversation(mConversationId, new IRequestListener<Conversation>() {
            @Override
            public void onSuccess(Conversation conversation) {
                ConversationModel.this.conversation = conversation;
            }

            @Override
            public void onFailure(IMError error) {

            }
        });
    }

    /**
     * 获取 id
     */
    public String getConversationId() {
        return mConversationId;
    }

    /**
     * 获取会话推送状态类型
     */
    public int getPushStatus() {
        // Reads the DB once and keeps the result in the cache, unlike getConversation, which does
        // not store what it reads.
        if (conversation == null) {
            conversation = IMConversationDao.getConversation(mConversationId);
        }
        // With no stored conversation the default 1 is returned.
        return conversation == null ? 1 : conversation.getPushStatus();
    }

    /**
     * 获取会话黑/白名单模式下的状态信息
     */
    public MuteWLInfo getMuteWLInfo() {
        // Goes through getConversation, so a cold cache means a DB read on every call.
        return PushStatusUtils.getMuteWLInfo(getConversation());
    }

    /**
     * 设置会话的黑/白名单灭屏状态
     */
    public void setMuteWLInfo(MuteWLInfo muteWLInfo, IRequestListener listener) {
        // The list size is checked against the configured limit; for example, with a limit of 100
        // a 101-entry list fails with IM_ILLEGAL_PARAMETERS and nothing is sent. A null list skips
        // the check, and the listener must be non-null on the failure path.
        List uidList = muteWLInfo.getWhiteUidList();
        int maxUidSize = CloudConfig.getWhiteUidListLenMax();
        if (uidList != null) {
            IMLog.i(TAG, "setMuteWLInfo uidSize:" + uidList.size() + " maxUidSize:" + maxUidSize);
        }
        if (uidList != null && uidList.size() > maxUidSize) {//限制黑/白名单数量上限
            listener.onFailure(IMError.newBuilder().code(IMEnum.StatusCode.IM_ILLEGAL_PARAMETERS).build());
        } else {
            Map<String, String> ext = new HashMap<>();
            // The info is wrapped, serialized with Gson and stored under a single setting-ext key;
            // upsertSettingExt then reports IM_ILLEGAL_PARAMETERS if the conversation is not
            // cached yet.
            String muteJson = GsonUtil.GSON.toJson(new MuteWLInfoWrapper(muteWLInfo));
            Log.i(TAG, "muteJson:" + muteJson);
            ext.put("s:push_part_disable_config", muteJson);
            upsertSettingExt(ext, listener);
        }
    }

    /**
     * 注册会话模块观察者
     */
    public void register(IConversationObserver observer) {
        // This model, not the caller's observer, is registered with ObserverUtils, so events pass
        // through the cache-refresh logic below before reaching mObserver.
        mObserver = observer;
        ObserverUtils.inst().register(this);
    }

    @Override
    public void unregister() {
        // The observer is cleared first so that events arriving during removal are dropped rather
        // than forwarded.
        mObserver = null;
        ObserverUtils.inst().unregister(this);
        super.unregister();
    }

    @Override
    public void onCreateConversation(Conversation conversation) {
        // Only an event for this model's id refreshes the cache, but every event is forwarded
        // whatever its id; the event's conversation must have a non-null id or equals throws.
        if (conversation.getConversationId().equals(mConversationId)) {
            this.conversation = conversation;
        }
        if (mObserver != null) {
            mObserver.onCreateConversation(conversation);
        }
    }

    @Override
    public void onUpdateConversation(Conversation conversation, int index) {
        if (conversation.getConversationId().equals(mConversationId)) {
            this.conversation = conversation;
        }
        if (mObserver != null) {
            mObserver.onUpdateConversation(conversation, index);
        }
    }

    /**
     * Member events carry no conversation check here and are forwarded as received.
     */
    @Override
    public void onLoadMember(String id, List<Member> memberList) {
        if (mObserver != null) {
            mObserver.onLoadMember(id, memberList);
        }
    }

    @Override
    public void onAddMembers(List<Member> memberList) {
        if (mObserver != null) {
            mObserver.onAddMembers(memberList);
        }
    }

    @Override
    public void onRemoveMembers(List<Member> memberList) {
        if (mObserver != null) {
            mObserver.onRemoveMembers(memberList);
        }
    }

    @Override
    public void onUpdateMembers(List<Member> memberList) {
        if (mObserver != null) {
            mObserver.onUpdateMembers(memberList);
        }
    }

    @Override
    public void onSilentConversation(String id, int silentStatus) {
        if (mObserver != null) {
            mObserver.onSilentConversation(id, silentStatus);
        }
    }

    @Override
    public void onSilentMember(String id, int silentType, List<Long> silentUids) {
        if (mObserver != null) {
            mObserver.onSilentMember(id, silentType, silentUids);
        }
    }

    @Override
    public void onLeaveConversation(Conversation conversation) {
        if (conversation.getConversationId().equals(mConversationId)) {
            this.conversation = conversation;
        }
        if (mObserver != null) {
            mObserver.onLeaveConversation(conversation);
        }
    }

    @Override
    public void onDissolveConversation(Conversation conversation) {
        if (conversation.getConversationId().equals(mConversationId)) {
            this.conversation = conversation;
        }
        if (mObserver != null) {
            mObserver.onDissolveConversation(conversation);
        }
    }

    @Override
    public void onDeleteConversation(Conversation conversation) {
        if (conversation.getConversationId().equals(mConversationId)) {
            // Deletion replaces the cache with the event's object rather than clearing it, so the
            // guarded methods still pass their null check afterwards.
            this.conversation = conversation;
        }
        if (mObserver != null) {
            mObserver.onDeleteConversation(conversation);
        }
    }

    /**
     * 更新会话
     */
    public void updateLocal(Map<String, String> localExt, final Runnable runnable) {
        // Same success-only runnable behaviour as the static updateLocal, applied to this model's
        // id.
        updateLocal(mConversationId, localExt, runnable);
    }

    /**
     * 修改会话名
     */
    public void updateName(String name, RequestCallback callback) {
        // Without a cached conversation the request is dropped and the callback is never called;
        // the same guard applies to the desc, icon, notice, role, alias and core-ext methods
        // below.
        if (conversation == null) {
            return;
        }
        IMHandlerCenter.inst().updateName(mConversationId, name, callback);
    }
    /**
     * 异步修改会话名
     */
    public void updateName(String name, IRequestListener<Conversation> listener) {
        if (conversation == null) {
            return;
        }
        IMHandlerCenter.inst().updateName(mConversationId, name, listener);
    }
    public void updateName(String name, HashMap<String, String> ext, IRequestListener<Conversation> listener) {
        if (conversation == null) {
            return;
        }
        IMHandlerCenter.inst().updateName(mConversationId, name, ext, listener);
    }

    /**
     * 修改会话描述
     */
    public void updateDesc(String desc, RequestCallback callback) {
        if (conversation == null) {
            return;
        }
        IMHandlerCenter.inst().updateDesc(mConversationId, desc, callback);
    }
    /**
     * 异步修改会话描述
     */
    public void updateDesc(String desc, IRequestListener<Conversation> listener) {
        if (conversation == null) {
            return;
        }
        IMHandlerCenter.inst().updateDesc(mConversationId, desc, listener);
    }
    public void updateDesc(String desc, HashMap<String, String> ext, IRequestListener<Conversation> listener) {
        if (conversation == null) {
            return;
        }
        IMHandlerCenter.inst().updateDesc(mConversationId, desc, ext, listener);
    }

    /**
     * 修改会话头像
     */
    public void updateIcon(String icon, RequestCallback callback) {
        if (conversation == null) {
            return;
        }
        IMHandlerCenter.inst().updateIcon(mConversationId, icon, callback);
    }
    /**
     * 异步修改会话头像
     */
    public void updateIcon(String icon, IRequestListener<Conversation> listener) {
        if (conversation == null) {
            return;
        }
        IMHandlerCenter.inst().updateIcon(mConversationId, icon, listener);
    }
    public void updateIcon(String icon, HashMap<String, String> ext, IRequestListener<Conversation> listener) {
        if (conversation == null) {
            return;
        }
        IMHandlerCenter.inst().updateIcon(mConversationId, icon, ext, listener);
    }

    /**
     * 更新会话公告
     */
    public void updateNotice(String notice, RequestCallback callback) {
        if (conversation == null) {
            return;
        }
        IMHandlerCenter.inst().updateNotice(mConversationId, notice, callback);
    }
    /**
     * 更新会话公告
     */
    public void updateNotice(String notice, IRequestListener<Conversation> listener) {
        if (conversation == null) {
            return;
        }
        IMHandlerCenter.inst().updateNotice(mConversationId, notice, listener);
    }
    public void updateNotice(String notice, HashMap<String, String> ext, IRequestListener<Conversation> listener) {
        if (conversation == null) {
            return;
        }
        IMHandlerCenter.inst().updateNotice(mConversationId, notice, ext, listener);
    }
    /**
     * 设置会话标签
     *
     * @param addTagIds    添加tagid列表
     * @param removeTagIds 删除tagid列表
     * @param force        是否强制修改原有tags
     * @param listener     监听回调
     */
    public void setConversationTags(List<Long> addTagIds, List<Long> removeTagIds, boolean force, IRequestListener listener) {
        if (getConversation() != null) {
            // Sends the short id as a one-element list with the inbox type; getConversation is
            // called three times, and each call can read the DB while the cache is empty.
            ConversationListModel.inst().updateConversationTags(Collections.singletonList(getConversation().getConversationShortId()), addTagIds, removeTagIds, force, getConversation().getInboxType(), listener);
        }
    }
    /**
     * 获取 Conversation
     */
    public Conversation getConversation() {
        // Falls back to a DB read but leaves the cache untouched, so later guarded methods still
        // see null.
        if (conversation != null) {
            return conversation;
        }
        return IMConversationDao.getConversation(mConversationId);
    }

    /**
     * 添加会话成员
     */
    public void addMember(List<Long> uids, RequestCallback callback) {
        // Member additions and removals are not guarded by the cache and always reach
        // IMHandlerCenter.
        IMHandlerCenter.inst().addMember(mConversationId, uids, callback);
    }
    /**
     * 添加会话成员
     */
    public void addMember(List<Long> uids, IRequestListener<List<Member>> listener) {
        // Passes null parameters to the three-argument form.
        addMember(uids, null, listener);
    }
    public void addMember(List<Long> uids, Map<String, String> parameters, IRequestListener<List<Member>> listener) {
        IMHandlerCenter.inst().addMember(mConversationId, uids, parameters, listener);
    }
    public void addMember(long operatorUid, List<Long> uids, Map<String, String> parameters, IRequestListener<List<Member>> listener) {
        IMHandlerCenter.inst().addMember(mConversationId, operatorUid, uids, parameters, listener);
    }
    public void addMember(long operatorUid, List<Long> uids, int type, int subType, Map<String, String> parameters, IRequestListener<List<Member>> listener) {
        IMHandlerCenter.inst().addMember(mConversationId, operatorUid, uids, type, subType, parameters, listener);
    }

    /**
     * 移除会话成员
     */
    public void removeMember(List<Long> uids, RequestCallback callback) {
        IMHandlerCenter.inst().removeMember(mConversationId, uids, callback);
    }
    /**
     * 移除会话成员
     */
    public void removeMember(List<Long> uids, Map<String, String> parameters, IRequestListener<List<Member>> listener) {
        IMHandlerCenter.inst().removeMember(mConversationId, uids, parameters, listener);
    }

    /**
     * 修改会话成员的权限
     */
    public void setMemberRole(long uid, int role, RequestCallback callback) {
        if (conversation == null) {
            return;
        }
        IMHandlerCenter.inst().setMemberRole(mConversationId, uid, role, callback);
    }
    /**
     * 修改会话成员的权限
     */
    public void setMemberRole(long uid, int role, Map<String, String> parameters, IRequestListener<Member> listener) {
        if (conversation == null) {
            return;
        }
        IMHandlerCenter.inst().setMemberRole(mConversationId, uid, role, parameters, listener);
    }

    /**
     * 设置会话成员禁言
     */
    public void setMemberSilent(List<SilentMemberInfo> memberInfos, IRequestListener<List<Long>> listener) {
        setMemberSilent(memberInfos, null, listener);
    }
    public void setMemberSilent(List<SilentMemberInfo> memberInfos, Map<String, String> parameters, IRequestListener<List<Long>> listener) {
        // The forms without a flag send member as true.
        setMemberSilent(true, memberInfos, parameters, listener);
    }
    public void setMemberSilent(boolean member, List<SilentMemberInfo> memberInfos, IRequestListener<List<Long>> listener) {
        setMemberSilent(member, memberInfos, null, listener);
    }
    public void setMemberSilent(boolean member, List<SilentMemberInfo> memberInfos, Map<String, String> parameters, IRequestListener<List<Long>> listener) {
        IMHandlerCenter.inst().setMemberSilent(member, mConversationId, memberInfos, parameters, listener);
    }

    /**
     * 设置会话成员解除禁言
     */
    public void setMemberUnSilent(List<Long> uids, IRequestListener<List<Long>> listener) {
        setMemberUnSilent(uids, null, listener);
    }
    public void setMemberUnSilent(List<Long> uids, Map<String, String> parameters, IRequestListener<List<Long>> listener) {
        // Each uid becomes a SilentMemberInfo with silent time 0; for example [5, 7] gives two
        // entries sent with member false. A null list or a null element throws.
        List<SilentMemberInfo> memberInfos = new ArrayList<>();
        for (long uid : uids) {
            SilentMemberInfo memberInfo = new SilentMemberInfo();
            memberInfo.setUserId(uid);
            memberInfo.setSilentTime(0);
            memberInfos.add(memberInfo);
        }
        IMHandlerCenter.inst().setMemberSilent(false, mConversationId, memberInfos, parameters, listener);
    }

    /**
     * 修改群成员备注
     */
    public void changeMemberAlias(long uid, String newAlias, RequestCallback callback) {
        if (conversation == null) {
            return;
        }
        IMHandlerCenter.inst().changeMemberAlias(mConversationId, uid, newAlias, callback);
    }
    /**
     * 修改群成员备注
     */
    public void changeMemberAlias(long uid, String newAlias, Map<String, String> parameters, IRequestListener<Member> listener) {
        if (conversation == null) {
            return;
        }
        IMHandlerCenter.inst().changeMemberAlias(mConversationId, uid, newAlias, parameters, listener);
    }


    /**
     * 从 DB 中获取 conversationId 对应会话的成员列表,查询结果通过onSuccess返回，并通知给观察者 onLoadMember 方法
     */
    public void queryMemberList() {
        queryMemberList(null);
    }

    public void queryMemberList(final IRequestListener<List<Member>> listener) {
        IMLog.i(TAG + "queryMemberList:" + mConversationId);
        Task.execute(new ITaskRunnable<List<Member>>() {
            @Override
            public List<Member> onRun() {
                // Reads members for this model's id on the task executor, and the callback then
                // receives the list.
                return IMConversationMemberDao.getMemberList(mConversationId);
            }
        }, new ITaskCallback<List<Member>>() {
            @Override
            public void onCallback(List<Member> members) {
                // Observers get onLoadMember first, through this model's forwarder, and the
                // optional listener is called afterwards.
                ConversationModel.this.onLoadMember(mConversationId, members);
                if (listener == null) {
                    return;
                }
                listener.onSuccess(members);
            }
        });
    }

    /**
     * 重新加载群成员列表, 通过网络拉取群成员列表，通过RequestCallback回调
     */
    public void reloadMemberList(final RequestCallback callback) {
        IMHandlerCenter.inst().loadMember(mConversationId, callback, new BIMResultCallback<Long>() {
            @Override
            public void onSuccess(Long tokenPts) {
                // The server's token pts from the network reload is recorded through addSeq;
                // failures are ignored.
                addSeq(tokenPts);
            }

            @Override
            public void onFailed(BIMErrorCode code) {
            }
        });
    }
    public void reloadMemberList(IRequestListener<List<Member>> listener) {
        // This listener form passes no pts callback, so addSeq is not called.
        IMHandlerCenter.inst().loadMember(mConversationId, listener);
    }

    /**
     * 从 DB 中获取 conversationId 对应会话的群主和管理员列表
     */
    public void queryGroupManagerList(final String conversationId,
                                      final IRequestListener<List<Member>> listener) {
        IMLog.i(TAG + "queryGroupManagerList:" + conversationId);
        // An empty id or a null listener returns without any callback; the query uses the
        // argument, which need not equal this model's id.
        if (TextUtils.isEmpty(conversationId) || listener == null) {
            return;
        }
        Task.execute(new ITaskRunnable<List<Member>>() {
            @Override
            public List<Member> onRun() {
                return IMConversationMemberDao.getGroupManagerList(conversationId);
            }
        }, new ITaskCallback<List<Member>>() {
            @Override
            public void onCallback(List<Member> members) {
                listener.onSuccess(members);
            }
        });
    }

    /**
     * 从 DB 中获取会话中的某个成员
     *
     * @param listener 结果会通过 listener 回调
     */
    public void queryMember(final String conversationId,
                            final String uid,
                            final IRequestListener<Member> listener) {
        // The log prints this model's id, but the query below uses the conversationId argument.
        IMLog.i(TAG + "queryMember, conversationId:" + mConversationId + ", uid:" + uid);
        if (TextUtils.isEmpty(conversationId)
                || TextUtils.isEmpty(uid)
                || listener == null) {
            return;
        }
        Task.execute(new ITaskRunnable<Member>() {
            @Override
            public Member onRun() {
                return IMConversationMemberDao.queryMember(conversationId, uid);
            }
        }, new ITaskCallback<Member>() {
            @Override
            public void onCallback(Member member) {
                listener.onSuccess(member);
            }
        });
    }

    /**
     * 主动退出当前会话
     */
    public void leave(RequestCallback callback) {
        // Defaults deleteLocalIfMember to true.
        leave(callback, true);
    }
    public void leave(RequestCallback callback, boolean deleteLocalIfMember) {
        // The flag is passed to IMHandlerCenter unchanged, and a successful leave records its
        // token pts through addSeq.
        IMHandlerCenter.inst().leaveConversation(mConversationId, callback, deleteLocalIfMember, new BIMResultCallback<Long>() {
            @Override
            public void onSuccess(Long tokenPts) {
                addSeq(tokenPts);
            }

            @Override
            public void onFailed(BIMErrorCode code) {

            }
        });
    }
    public void leave(IRequestListener<String> listener) {
        leave(listener, true);
    }
    public void leave(IRequestListener<String> listener, boolean deleteLocalIfMember) {
        IMHandlerCenter.inst().leaveConversation(mConversationId, listener, deleteLocalIfMember, new BIMResultCallback<Long>() {
            @Override
            public void onSuccess(Long tokenPts) {
                addSeq(tokenPts);
            }

            @Override
            public void onFailed(BIMErrorCode code) {

            }
        });
    }


    @Override
    public int getSortSeq() {
        // Defers to the observer and gives 0 when none is registered.
        if (mObserver != null) {
            return mObserver.getSortSeq();
        }
        return 0;
    }

    /**
     * 解散群会话
     */
    public void dissolve(IRequestListener<String> listener) {
        // Defaults deleteLocalIfMember to true; dissolving records no pts.
        dissolve(true, listener);
    }
    public void dissolve(boolean deleteLocalIfMember, IRequestListener<String> listener) {
        IMHandlerCenter.inst().dissolveConversation(mConversationId, deleteLocalIfMember, listener);
    }

    /**
     * 从 flag:conversationType:id1:id2 格式的单聊会话id中取出对方的uid，无法解析时返回 -1
     */
    public static long getUidFromConversationId(String conversationId) {
        // An empty or null id gives -1 before any split.
        if (TextUtils.isEmpty(conversationId)) {
            return -1;
        }
        // The id must split into exactly four parts; parts 2 and 3 are parsed as longs, and a
        // non-numeric value there returns -1.
        String[] arrays = conversationId.split(":");
        if (arrays.length != 4) {
            return -1;
        }
        //单聊场景, 拿到两个uid
        long uid1;
        long uid2;
        try {
            uid1 = Long.valueOf(arrays[2]);
            uid2 = Long.valueOf(arrays[3]);
        } catch (NumberFormatException e) {
            return -1;
        }

        //查询跟自己对话的那个值
        long selfUid = IMClient.inst().getBridge().getUid();
        // For example "0:x:100:200" with self uid 200 returns 100, and with self uid 100 returns
        // 200; the type part is never parsed.
        if (selfUid == uid1) {
            return uid2;
        }
        if (selfUid == uid2) {
            return uid1;
        }
        // Two parsable uids that do not include the current user also give -1.
        return -1;
    }

    /**
     * 设置会话批量成员权限
     */
    public void batchChangeMemberRole(List<Long> uids, int role, Map<String, String> parameters, IRequestListener<BatchUpdateConversationParticipantResponseBody> listener) {
        // Not guarded by the cache; the batch is sent for this model's id even before the
        // conversation is loaded.
        IMHandlerCenter.inst().batchChangeMemberRole(mConversationId, uids, role, parameters, listener);
    }

    /**
     * 设置会话状态
     */
    public void setConversationSilent(boolean forever, boolean status, IRequestListener<String> listener) {
        // Both flags are passed to IMHandlerCenter unchanged.
        IMHandlerCenter.inst().setConversationSilent(mConversationId, forever, status, listener);
    }

    /**
     * 替换会话的ext组成部分
     */
    public void upsertCoreExt(Map<String, String> ext, RequestCallback callback) {
        if (conversation == null) {
            return;
        }
        IMHandlerCenter.inst().upsertCoreExt(mConversationId, ext, callback);
    }

    /**
     * 替换会话的ext组成部分
     */
    public void upsertCoreExt(Map<String, String> ext, IRequestListener<Conversation> listener) {
        if (conversation == null) {
            return;
        }
        IMHandlerCenter.inst().upsertCoreExt(mConversationId, ext, listener);
    }

    /**
     * 替换会话成员的ext组成部分
     */
    public void upsertSettingExt(Map<String, String> ext, RequestCallback callback) {
        if (conversation == null) {
            return;
        }
        // Only this callback form adds a pts callback, so addSeq runs on success and failures are
        // ignored.
        IMHandlerCenter.inst().upsertSettingExt(mConversationId, ext, callback, new BIMResultCallback<Long>() {
            @Override
            public void onSuccess(Long tokenPts) {
                addSeq(tokenPts);
            }

            @Override
            public void onFailed(BIMErrorCode code) {

            }
        });
    }

    /**
     * 替换会话成员的ext组成部分
     */
    public void upsertSettingExt(Map<String, String> ext, IRequestListener listener) {
        if (conversation == null) {
            // Unlike the callback form, a missing cache is reported to the listener as
            // IM_ILLEGAL_PARAMETERS, so the listener must be non-null here.
            listener.onFailure(IMError.newBuilder().code(IMEnum.StatusCode.IM_ILLEGAL_PARAMETERS).build());
            return;
        }
        IMHandlerCenter.inst().upsertSettingExt(mConversationId, ext, listener);
    }

}
