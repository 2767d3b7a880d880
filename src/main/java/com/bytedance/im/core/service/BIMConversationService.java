/*
 * Serves the app's conversation calls on top of the local store and the server handlers. Local
 * reads run inside Task.execute, whose runnable queries IMConversationDao and whose callback
 * converts the rows to API models. Server-side edits hand IMHandlerCenter an IRequestListener
 * built by simpleListener or conversationListener, so each IMError reaches the caller as a
 * BIMErrorCode. Stick-top and mute load the stored conversation through withConversation before
 * sending any request. The two listener lists last for one login and are emptied by onLogout.
 */
package com.bytedance.im.core.service;

import android.app.Application;
import android.util.Pair;

import com.bytedance.im.core.api.enums.BIMErrorCode;
import com.bytedance.im.core.api.enums.BIMMemberRole;
import com.bytedance.im.core.api.interfaces.BIMConversationListListener;
import com.bytedance.im.core.api.interfaces.BIMGroupMemberListener;
import com.bytedance.im.core.api.interfaces.BIMResultCallback;
import com.bytedance.im.core.api.interfaces.BIMSimpleCallback;
import com.bytedance.im.core.api.model.BIMConversation;
import com.bytedance.im.core.api.model.BIMConversationListResult;
import com.bytedance.im.core.api.model.BIMGroupInfo;
import com.bytedance.im.core.api.model.BIMMember;
import com.bytedance.im.core.api.model.BIMUnReadInfo;
import com.bytedance.im.core.service.model.ConversationReadReceiptInfo;
import com.bytedance.im.imcloud.client.IMClient;
import com.bytedance.im.imcloud.client.IMEnum;
import com.bytedance.im.imcloud.client.callback.IRequestListener;
import com.bytedance.im.imcloud.internal.db.IMConversationDao;
import com.bytedance.im.imcloud.internal.db.IMConversationMemberDao;
import com.bytedance.im.imcloud.internal.link.handler.GetConversationInfoListShortIDHandler;
import com.bytedance.im.imcloud.internal.link.handler.IMHandlerCenter;
import com.bytedance.im.imcloud.internal.task.ITaskCallback;
import com.bytedance.im.imcloud.internal.task.ITaskRunnable;
import com.bytedance.im.imcloud.internal.task.Task;
import com.bytedance.im.imcloud.internal.utils.IMLog;
import com.bytedance.im.imcloud.model.Conversation;
import com.bytedance.im.imcloud.model.ConversationListModel;
import com.bytedance.im.imcloud.model.ConversationModel;
import com.bytedance.im.imcloud.model.IMError;
import com.bytedance.im.imcloud.model.Member;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The conversation API: list, look up, create, mark read, settings and group management. Local
 * reads run on task threads and answer on the main thread; server calls go through
 * IMHandlerCenter.
 */
public class BIMConversationService implements InnerService {
    private static final String TAG = "BIMConversationService";
    /**
     * Read receipts are offered in conversations of at most this many members.
     */
    private static final int READ_RECEIPT_MAX_NUM = 100;

    /**
     * Copy-on-write, so the dispatch loop iterates over a snapshot and a listener that removes
     * itself while being called does not disturb the loop. Duplicates are kept, so one listener
     * added twice hears each change twice.
     */
    private final List<BIMConversationListListener> conversationListeners = new CopyOnWriteArrayList<>();
    private final List<BIMGroupMemberListener> memberListeners = new CopyOnWriteArrayList<>();

    @Override
    public void init(Application application, IMAccessor accessor) {
        IMLog.i(TAG, "BIMConversationService init success!");
    }

    @Override
    public void unInit(Application application) {
    }

    @Override
    public void onLogin(Application application, long uid) {
    }

    @Override
    public void onLogout() {
        // Both lists are emptied at logout, so an app has to add its listeners again after the
        // next login to keep hearing changes.
        conversationListeners.clear();
        memberListeners.clear();
    }

    public void addConversationListener(BIMConversationListListener listener) {
        // The listener must not be null: the list accepts null, and callOnConversationRead would
        // call the entry without a check.
        conversationListeners.add(listener);
    }

    public void removeConversationListener(BIMConversationListListener listener) {
        conversationListeners.remove(listener);
    }

    public void addConversationMemberListener(BIMGroupMemberListener listener) {
        memberListeners.add(listener);
    }

    public void removeConversationMemberListener(BIMGroupMemberListener listener) {
        memberListeners.remove(listener);
    }

    public int getReadReceiptMaxNum() {
        return READ_RECEIPT_MAX_NUM;
    }

    /**
     * A peer's read mark in a one-to-one conversation: listeners hear the conversation again.
     */
    public void callOnConversationRead(Pair<Long, ConversationReadReceiptInfo> readInfo) {
        // A null pair or a null receipt is ignored, and the uid in first is never read.
        if (readInfo == null || readInfo.second == null) {
            return;
        }
        // Reloads the conversation from the store so that listeners get its current state, each in
        // a one-item list. If the lookup fails, for instance because the conversation is not
        // stored, no listener hears anything.
        getConversation(readInfo.second.getConversationId(), new BIMResultCallback<BIMConversation>() {
            @Override
            public void onSuccess(BIMConversation conversation) {
                for (BIMConversationListListener listener : conversationListeners) {
                    listener.onConversationChanged(Collections.singletonList(conversation));
                }
            }

            @Override
            public void onFailed(BIMErrorCode code) {
            }
        });
    }

    private static BIMErrorCode toErrorCode(IMError error) {
        // A null error maps to UNKNOWN; any other error maps to the common code that matches its
        // numeric server code.
        return error == null ? BIMErrorCode.UNKNOWN : BIMErrorCode.getServerCommonErrorCode(error.getCode());
    }

    /**
     * Adapts a result-less callback to a handler listener. The handler's result is dropped, and a
     * null callback turns both outcomes into no-ops. T only has to match the handler's result
     * type, which callers pass as an explicit type argument.
     */
    private static <T> IRequestListener<T> simpleListener(final BIMSimpleCallback callback) {
        return new IRequestListener<T>() {
            @Override
            public void onSuccess(T result) {
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onFailure(IMError error) {
                if (callback != null) {
                    callback.onFailed(toErrorCode(error));
                }
            }
        };
    }

    /**
     * Works like simpleListener but hands the server's conversation to the callback as a
     * BIMConversation.
     */
    private static IRequestListener<Conversation> conversationListener(final BIMResultCallback<BIMConversation> callback) {
        return new IRequestListener<Conversation>() {
            @Override
            public void onSuccess(Conversation result) {
                if (callback != null) {
                    callback.onSuccess(new BIMConversation(result));
                }
            }

            @Override
            public void onFailure(IMError error) {
                if (callback != null) {
                    callback.onFailed(toErrorCode(error));
                }
            }
        };
    }

    /**
     * Runs the local lookup on a task thread; a null conversation fails with
     * BIM_CONVERSATION_NOT_EXIST.
     */
    private void withConversation(final String cid, final BIMResultCallback<Conversation> callback) {
        // The callback is required, because it is called without a null check.
        Task.execute(new ITaskRunnable<Conversation>() {
            @Override
            public Conversation onRun() {
                return IMConversationDao.getConversation(cid);
            }
        }, new ITaskCallback<Conversation>() {
            @Override
            public void onCallback(Conversation conversation) {
                if (conversation == null) {
                    callback.onFailed(BIMErrorCode.BIM_CONVERSATION_NOT_EXIST);
                } else {
                    callback.onSuccess(conversation);
                }
            }
        });
    }

    /**
     * One page of the local conversation list, newest first: conversations whose sort order is
     * below minCursor (all of them for a cursor of 0 or less). The next cursor is the sort order of
     * the page's last conversation.
     */
    public void getConversationList(final long minCursor, final int count, final BIMResultCallback<BIMConversationListResult> callback) {
        // Passes a null filter, which the private overload reads as no peer filter at all.
        getConversationList(minCursor, count, null, callback);
    }

    public void getFriendConversationList(long cursor, int count, List<Long> friendIds, BIMResultCallback<BIMConversationListResult> callback) {
        // A null friend list becomes an empty filter, not the absence of a filter, so every
        // conversation is skipped. The page comes back empty, hasMore is false and the cursor
        // equals the one passed in.
        getConversationList(cursor, count, friendIds == null ? new ArrayList<Long>() : friendIds, callback);
    }

    private void getConversationList(final long minCursor, final int count, final List<Long> peerIds,
                                     final BIMResultCallback<BIMConversationListResult> callback) {
        // With no callback, the query does not run at all.
        if (callback == null) {
            return;
        }
        Task.execute(new ITaskRunnable<BIMConversationListResult>() {
            @Override
            public BIMConversationListResult onRun() {
                List<BIMConversation> page = new ArrayList<>();
                long cursor = minCursor;
                boolean hasMore = false;
                // Unfiltered, the query fetches one row beyond count, and that extra row's
                // presence sets hasMore. Filtered, it fetches every row from the cursor, because
                // skipped rows make the needed number unknown. Example: with count 20, 21 rows
                // back give 20 conversations and hasMore true, while 20 rows back give hasMore
                // false.
                List<Conversation> list = IMConversationDao.queryConversationList(minCursor, peerIds == null ? count + 1 : Integer.MAX_VALUE);
                for (Conversation conversation : list) {
                    // With a filter, only one-to-one conversations pass, and only if the peer uid
                    // taken from the conversation id is in peerIds.
                    if (peerIds != null && (conversation.getConversationType() != IMEnum.ConversationType.SINGLE_CHAT
                            || !peerIds.contains(ConversationModel.getUidFromConversationId(conversation.getConversationId())))) {
                        continue;
                    }
                    // The page-full check comes before the add, so hasMore turns true only when
                    // one more matching conversation exists. A count of 0 returns an empty page
                    // with hasMore true whenever any conversation matches.
                    if (page.size() == count) {
                        hasMore = true;
                        break;
                    }
                    page.add(new BIMConversation(conversation));
                    // The next cursor follows the last added row; if the page stays empty, it
                    // remains minCursor.
                    cursor = conversation.getSortOrder();
                }
                return new BIMConversationListResult(page, cursor, hasMore);
            }
        }, new ITaskCallback<BIMConversationListResult>() {
            @Override
            public void onCallback(BIMConversationListResult result) {
                callback.onSuccess(result);
            }
        });
    }

    /**
     * Fails with BIM_CONVERSATION_NOT_EXIST when the id is not stored, and makes no server call.
     */
    public void getConversation(String cid, final BIMResultCallback<BIMConversation> callback) {
        withConversation(cid, new BIMResultCallback<Conversation>() {
            @Override
            public void onSuccess(Conversation conversation) {
                callback.onSuccess(new BIMConversation(conversation));
            }

            @Override
            public void onFailed(BIMErrorCode code) {
                callback.onFailed(code);
            }
        });
    }

    public void getConversationByShortID(long shortId, boolean fromRemote, final BIMResultCallback<BIMConversation> callback) {
        getConversationByShortIDList(Collections.singletonList(shortId), fromRemote, new BIMResultCallback<List<BIMConversation>>() {
            @Override
            public void onSuccess(List<BIMConversation> list) {
                // An empty answer counts as not found; with several answers, only the first is
                // passed on.
                if (list == null || list.isEmpty()) {
                    callback.onFailed(BIMErrorCode.BIM_CONVERSATION_NOT_EXIST);
                } else {
                    callback.onSuccess(list.get(0));
                }
            }

            @Override
            public void onFailed(BIMErrorCode code) {
                callback.onFailed(code);
            }
        });
    }

    /**
     * fromRemote asks the server; otherwise the stored conversations with these short ids answer.
     */
    public void getConversationByShortIDList(final List<Long> shortIds, boolean fromRemote, final BIMResultCallback<List<BIMConversation>> callback) {
        // A null or empty id list fails at once on the caller's thread, before any lookup.
        if (shortIds == null || shortIds.isEmpty()) {
            callback.onFailed(BIMErrorCode.BIM_PARAMETER_ERROR);
            return;
        }
        if (fromRemote) {
            // The remote lookup hands the callback to the handler unchanged, so both results and
            // errors come from the handler.
            new GetConversationInfoListShortIDHandler(callback).get(0, shortIds);
            return;
        }
        Task.execute(new ITaskRunnable<List<BIMConversation>>() {
            @Override
            public List<BIMConversation> onRun() {
                List<BIMConversation> result = new ArrayList<>();
                // Scans every stored conversation and keeps those whose short id is in the list.
                // The result follows the store's order, not the order of shortIds. Ids with no
                // stored conversation are simply absent, and repeated ids add nothing extra.
                for (Conversation conversation : IMConversationDao.queryConversationList(0, Integer.MAX_VALUE)) {
                    if (shortIds.contains(conversation.getConversationShortId())) {
                        result.add(new BIMConversation(conversation));
                    }
                }
                return result;
            }
        }, new ITaskCallback<List<BIMConversation>>() {
            @Override
            public void onCallback(List<BIMConversation> result) {
                callback.onSuccess(result);
            }
        });
    }

    /**
     * The stored conversation; else a one-to-one conversation made locally from the id
     * ("appId:type:uid1:uid2"), which the first message sent creates on the server.
     */
    public void getOrCreateLocalTempConversation(final String cid, final BIMResultCallback<BIMConversation> callback) {
        Task.execute(new ITaskRunnable<Conversation>() {
            @Override
            public Conversation onRun() {
                // If the conversation is already stored, it is returned and nothing is created or
                // changed.
                Conversation conversation = IMConversationDao.getConversation(cid);
                if (conversation != null) {
                    return conversation;
                }
                long peer = ConversationModel.getUidFromConversationId(cid);
                // If no positive uid comes out of the id, the attempt ends and the callback gets
                // BIM_PARAMETER_ERROR.
                if (peer <= 0) {
                    return null;
                }
                conversation = new Conversation();
                conversation.setConversationId(cid);
                conversation.setConversationType(IMEnum.ConversationType.SINGLE_CHAT);
                conversation.setInboxType(0);
                // The local record is a two-member one-to-one conversation of self and the peer,
                // marked as joined. Self's uid is read from the client bridge, so this needs a
                // logged-in client.
                conversation.setMemberCount(2);
                List<Long> members = new ArrayList<>();
                members.add(IMClient.inst().getBridge().getUid());
                members.add(peer);
                conversation.setMemberIds(members);
                conversation.setIsMember(true);
                // Stamped with the server-synchronized time rather than the device clock.
                conversation.setUpdatedTime(IMClient.getServerNtpTime());
                // A failed insert also reaches the callback as BIM_PARAMETER_ERROR, the same code
                // a bad id gives.
                return IMConversationDao.insertConversation(conversation) ? conversation : null;
            }
        }, new ITaskCallback<Conversation>() {
            @Override
            public void onCallback(Conversation conversation) {
                if (conversation == null) {
                    callback.onFailed(BIMErrorCode.BIM_PARAMETER_ERROR);
                } else {
                    callback.onSuccess(new BIMConversation(conversation));
                }
            }
        });
    }

    public void createSingleConversation(long toUid, BIMResultCallback<BIMConversation> callback) {
        // A uid of 0 or below fails at once without sending a request.
        if (toUid <= 0) {
            callback.onFailed(BIMErrorCode.BIM_PARAMETER_ERROR);
            return;
        }
        IMHandlerCenter.inst().createSingleConversation(0, toUid, conversationListener(callback));
    }

    /**
     * The group's name, avatar, description and notice go with the create request's ext.
     */
    public void createGroupConversation(BIMGroupInfo groupInfo, List<Long> members, Map<String, String> ext,
                                        final BIMResultCallback<BIMConversation> callback) {
        // Null or empty members fail at once. The create request itself carries only the members
        // and ext.
        if (members == null || members.isEmpty()) {
            callback.onFailed(BIMErrorCode.BIM_PARAMETER_ERROR);
            return;
        }
        IMHandlerCenter.inst().createGroupConversation(0, members, null, ext, new IRequestListener<Conversation>() {
            @Override
            public void onSuccess(final Conversation conversation) {
                if (groupInfo == null) {
                    callback.onSuccess(new BIMConversation(conversation));
                    return;
                }
                // When a profile is given, a second request writes it after the group exists, and
                // the callback gets that second request's result. If it fails, the caller sees a
                // failure even though the group was created.
                IMHandlerCenter.inst().updateGroupInfo(conversation.getConversationId(), groupInfo.getAvatarUrl(),
                        groupInfo.getName(), groupInfo.getDesc(), groupInfo.getNotice(), conversationListener(callback));
            }

            @Override
            public void onFailure(IMError error) {
                callback.onFailed(toErrorCode(error));
            }
        });
    }

    public void markConversationRead(String cid, final BIMSimpleCallback callback) {
        IMHandlerCenter.inst().markConversationRead(cid, BIMConversationService.<Conversation>simpleListener(callback));
    }

    public void markConversationReadWithIndex(String cid, long index, BIMSimpleCallback callback) {
        IMHandlerCenter.inst().markConversationRead(cid, index, BIMConversationService.<Conversation>simpleListener(callback));
    }

    public void markAllConversationRead(BIMSimpleCallback callback) {
        // The request is started and success is reported right away without waiting for its
        // outcome, so this callback never sees a failure.
        IMHandlerCenter.inst().markAllConversationRead();
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public void getTotalUnreadCount(BIMResultCallback<BIMUnReadInfo> callback) {
        // Passing a null filter makes every unread conversation count.
        getFriendConversationTotalUnreadCount(null, callback);
    }

    /**
     * With friendIds, only one-to-one conversations with those users count.
     */
    public void getFriendConversationTotalUnreadCount(final List<Long> friendIds, final BIMResultCallback<BIMUnReadInfo> callback) {
        Task.execute(new ITaskRunnable<BIMUnReadInfo>() {
            @Override
            public BIMUnReadInfo onRun() {
                int total = 0;
                // Only conversations the store lists as unread are summed, and a null list gives
                // 0.
                List<Conversation> list = IMConversationDao.getAllUnReadConversationList();
                if (list != null) {
                    for (Conversation conversation : list) {
                        // A filter keeps each conversation whose id yields a uid in friendIds; the
                        // conversation type is not checked. Example: unread counts of 3 with uid 7
                        // and 5 with uid 9, with friendIds [7], give 3. An empty list gives 0.
                        if (friendIds == null || friendIds.contains(ConversationModel.getUidFromConversationId(conversation.getConversationId()))) {
                            total += conversation.getUnreadCount();
                        }
                    }
                }
                return new BIMUnReadInfo(total);
            }
        }, new ITaskCallback<BIMUnReadInfo>() {
            @Override
            public void onCallback(BIMUnReadInfo info) {
                callback.onSuccess(info);
            }
        });
    }

    public void setConversationCoreExt(String cid, Map<String, String> ext, BIMResultCallback<BIMConversation> callback) {
        // Sends the ext to the server as a core ext upsert, and the updated conversation comes
        // back through the callback.
        IMHandlerCenter.inst().upsertCoreExt(cid, ext, conversationListener(callback));
    }

    public void setConversationMyExt(String cid, Map<String, String> ext, BIMResultCallback<BIMConversation> callback) {
        // Works like the core ext call, but sends a setting ext upsert instead.
        IMHandlerCenter.inst().upsertSettingExt(cid, ext, conversationListener(callback));
    }

    public void setConversationLocalExt(final String cid, final Map<String, String> ext, final BIMResultCallback<BIMConversation> callback) {
        Task.execute(new ITaskRunnable<Conversation>() {
            @Override
            public Conversation onRun() {
                // Writes the ext to the store and reads the row back only if the write succeeded.
                // A failed write and a missing row both end as BIM_DB_ERROR.
                return IMConversationDao.updateLocalExt(cid, ext) ? IMConversationDao.getConversation(cid) : null;
            }
        }, new ITaskCallback<Conversation>() {
            @Override
            public void onCallback(Conversation conversation) {
                if (conversation == null) {
                    callback.onFailed(BIMErrorCode.BIM_DB_ERROR);
                    return;
                }
                // The list model is told only after the store holds the new ext, so it sees the
                // stored state before the caller is answered.
                ConversationListModel.inst().onUpdateConversation(conversation, 2);
                callback.onSuccess(new BIMConversation(conversation));
            }
        });
    }

    public void setConversationDraft(final String cid, final String draft) {
        // The draft time is taken from the device clock on the caller's thread, before the task
        // runs.
        final long draftTime = System.currentTimeMillis();
        // There is no callback: the write's result is dropped, and the caller cannot learn whether
        // the draft was stored.
        Task.execute(new ITaskRunnable<Boolean>() {
            @Override
            public Boolean onRun() {
                return IMConversationDao.updateDraft(cid, draft, draftTime);
            }
        }, null);
    }

    public void stickTopConversation(String cid, final boolean top, final BIMSimpleCallback callback) {
        withConversation(cid, new BIMResultCallback<Conversation>() {
            @Override
            public void onSuccess(Conversation conversation) {
                // The request needs the stored conversation, so an unknown id fails with
                // BIM_CONVERSATION_NOT_EXIST and nothing is sent.
                IMHandlerCenter.inst().changeStickTop(conversation, top, BIMConversationService.<Conversation>simpleListener(callback));
            }

            @Override
            public void onFailed(BIMErrorCode code) {
                callback.onFailed(code);
            }
        });
    }

    public void muteConversation(String cid, final boolean mute, final BIMSimpleCallback callback) {
        withConversation(cid, new BIMResultCallback<Conversation>() {
            @Override
            public void onSuccess(Conversation conversation) {
                // As with stick-top, the stored conversation is loaded first, and a missing one
                // ends without a request.
                IMHandlerCenter.inst().changeMute(conversation, mute, BIMConversationService.<Conversation>simpleListener(callback));
            }

            @Override
            public void onFailed(BIMErrorCode code) {
                callback.onFailed(code);
            }
        });
    }

    public void deleteConversation(String cid, BIMSimpleCallback callback) {
        IMHandlerCenter.inst().deleteConversation(cid, BIMConversationService.<String>simpleListener(callback));
    }

    public void addGroupMemberList(String cid, List<Long> uids, Map<String, String> ext, BIMSimpleCallback callback) {
        IMHandlerCenter.inst().addMember(cid, uids, ext, BIMConversationService.<List<Member>>simpleListener(callback));
    }

    public void removeGroupMemberList(String cid, List<Long> uids, BIMSimpleCallback callback) {
        IMHandlerCenter.inst().removeMember(cid, uids, null, BIMConversationService.<List<Member>>simpleListener(callback));
    }

    public void getGroupMemberList(String cid, BIMResultCallback<List<BIMMember>> callback) {
        getGroupMemberList(cid, null, callback);
    }

    /**
     * The stored members of the conversation; with uids, only those users.
     */
    public void getGroupMemberList(final String cid, final List<Long> uids, final BIMResultCallback<List<BIMMember>> callback) {
        Task.execute(new ITaskRunnable<List<BIMMember>>() {
            @Override
            public List<BIMMember> onRun() {
                // Without uids, every stored member is read; with uids, only those members are
                // read. A null answer from the store becomes an empty list, and nothing is fetched
                // from the server.
                List<Member> members = uids == null ? IMConversationMemberDao.getMemberList(cid) : IMConversationMemberDao.getMemberList(cid, uids);
                List<BIMMember> result = new ArrayList<>();
                if (members != null) {
                    for (Member member : members) {
                        result.add(new BIMMember(member));
                    }
                }
                return result;
            }
        }, new ITaskCallback<List<BIMMember>>() {
            @Override
            public void onCallback(List<BIMMember> result) {
                callback.onSuccess(result);
            }
        });
    }

    public void leaveGroup(String cid, boolean dismissAll, BIMSimpleCallback callback) {
        // Unlike in dissolveGroup, dismissAll reaches the handler unchanged.
        IMHandlerCenter.inst().leaveConversation(cid, BIMConversationService.<String>simpleListener(callback), dismissAll, null);
    }

    public void dissolveGroup(String cid, boolean dismissAll, BIMSimpleCallback callback) {
        // The handler gets the negation of dismissAll, so true is sent as false and false as true.
        IMHandlerCenter.inst().dissolveConversation(cid, !dismissAll, BIMConversationService.<String>simpleListener(callback));
    }

    public void setGroupIcon(String cid, String icon, BIMSimpleCallback callback) {
        IMHandlerCenter.inst().updateIcon(cid, icon, BIMConversationService.<Conversation>simpleListener(callback));
    }

    public void setGroupName(String cid, String name, BIMSimpleCallback callback) {
        IMHandlerCenter.inst().updateName(cid, name, BIMConversationService.<Conversation>simpleListener(callback));
    }

    public void setGroupNotice(String cid, String notice, BIMSimpleCallback callback) {
        IMHandlerCenter.inst().updateNotice(cid, notice, BIMConversationService.<Conversation>simpleListener(callback));
    }

    public void updateGroupInfo(String cid, String name, String avatarUrl, String notice, String desc, BIMSimpleCallback callback) {
        // The handler takes avatar, name, description and notice, while this method takes name,
        // avatar, notice and description, so the arguments are reordered here. A change to either
        // signature must keep this mapping.
        IMHandlerCenter.inst().updateGroupInfo(cid, avatarUrl, name, desc, notice, BIMConversationService.<Conversation>simpleListener(callback));
    }

    public void setGroupMemberRole(String cid, List<Long> uids, BIMMemberRole role, BIMSimpleCallback callback) {
        // Null or empty uids, or a null role, fail at once without sending a request.
        if (uids == null || uids.isEmpty() || role == null) {
            callback.onFailed(BIMErrorCode.BIM_PARAMETER_ERROR);
            return;
        }
        // The role goes to the server as its numeric value.
        IMHandlerCenter.inst().batchChangeMemberRole(cid, uids, role.getValue(), null, simpleListener(callback));
    }
}
