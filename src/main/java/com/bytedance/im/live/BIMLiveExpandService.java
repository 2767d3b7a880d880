/*
 * Provides the live-group (mass chat) side of the IM client. Most public methods check their
 * arguments, build a one-shot request handler with an IRequestListener, and turn the handler's
 * IMError into a BIMErrorCode for the caller's callback. Joining a group creates a LiveLifeManager
 * kept in liveGroupMap. The connect listener, media sending and media refresh look that manager up
 * by conversation short ID. Events raised by the manager are fanned out to the four listener lists
 * managed by the add/remove methods, and onConfigReady feeds server config into the ping and
 * message-repair managers.
 */
package com.bytedance.im.live;

import android.app.Application;
import android.text.TextUtils;
import android.util.Log;

import com.bytedance.im.core.api.BIMClient;
import com.bytedance.im.core.api.enums.BIMBlockStatus;
import com.bytedance.im.core.api.enums.BIMConnectStatus;
import com.bytedance.im.core.api.enums.BIMErrorCode;
import com.bytedance.im.core.api.enums.BIMMemberRole;
import com.bytedance.im.core.api.enums.BIMMessageStatus;
import com.bytedance.im.core.api.enums.BIMMessageType;
import com.bytedance.im.core.api.interfaces.BIMConnectListener;
import com.bytedance.im.core.api.interfaces.BIMResultCallback;
import com.bytedance.im.core.api.interfaces.BIMSendCallback;
import com.bytedance.im.core.api.interfaces.BIMSimpleCallback;
import com.bytedance.im.core.api.model.BIMConversation;
import com.bytedance.im.core.api.model.BIMGroupInfo;
import com.bytedance.im.core.api.model.BIMMember;
import com.bytedance.im.core.api.model.BIMMessage;
import com.bytedance.im.core.service.ExpandService;
import com.bytedance.im.core.service.IMAccessor;
import com.bytedance.im.imcloud.client.IMEnum;
import com.bytedance.im.imcloud.client.callback.IRequestListener;
import com.bytedance.im.imcloud.internal.link.handler.BatchMarkMemberHandler;
import com.bytedance.im.imcloud.internal.link.handler.GetMarkTypeHandler;
import com.bytedance.im.imcloud.internal.link.handler.IMBaseHandler;
import com.bytedance.im.imcloud.internal.link.handler.IMHandlerCenter;
import com.bytedance.im.imcloud.internal.link.handler.MarkConversationHandler;
import com.bytedance.im.imcloud.internal.queue.RequestItem;
import com.bytedance.im.imcloud.internal.utils.IMLog;
import com.bytedance.im.imcloud.model.Conversation;
import com.bytedance.im.imcloud.model.IMError;
import com.bytedance.im.imcloud.multimedia.UploaderManager;
import com.bytedance.im.imcloud.proto.BlockAction;
import com.bytedance.im.imcloud.proto.BlockStatus;
import com.bytedance.im.imcloud.proto.ConversationsListPolicy;
import com.bytedance.im.imcloud.proto.GroupRole;
import com.bytedance.im.imcloud.proto.IMCMD;
import com.bytedance.im.imcloud.proto.MarkAction;
import com.bytedance.im.imcloud.proto.updateBlockConversationWhiteMemberListAction;
import com.bytedance.im.imcloud.utils.BIMUidListMatch;
import com.bytedance.im.imcloud.utils.BIMUidMath;
import com.bytedance.im.imcloud.utils.Lists;
import com.bytedance.im.live.api.BIMLiveConversationListener;
import com.bytedance.im.live.api.BIMLiveGroupMarkTypeListener;
import com.bytedance.im.live.api.BIMLiveGroupMemberEventListener;
import com.bytedance.im.live.api.BIMLiveMessageListener;
import com.bytedance.im.live.api.enmus.BIMLiveGroupMarkTypeAction;
import com.bytedance.im.live.api.enmus.BIMMessagePriority;
import com.bytedance.im.live.api.model.BIMLiveGroupListResult;
import com.bytedance.im.live.api.model.BIMLiveGroupMarkMemberFailedInfo;
import com.bytedance.im.live.api.model.BIMLiveGroupMarkTypeChangeInfo;
import com.bytedance.im.live.api.model.BIMLiveJoinGroupResult;
import com.bytedance.im.live.api.model.BIMLiveMemberListResult;
import com.bytedance.im.live.api.model.BIMLiveMemberOnlineInfo;
import com.bytedance.im.live.api.model.BIMLiveMessageListResult;
import com.bytedance.im.live.api.model.MemberUpdateInfo;
import com.bytedance.im.live.hanlder.CreateLiveGroupHandler;
import com.bytedance.im.live.hanlder.DissolveLiveGroupHandler;
import com.bytedance.im.live.hanlder.GetLiveGroupBlockListHandler;
import com.bytedance.im.live.hanlder.GetLiveGroupHandler;
import com.bytedance.im.live.hanlder.GetLiveGroupHistoryMessageHandler;
import com.bytedance.im.live.hanlder.GetLiveGroupListHandler;
import com.bytedance.im.live.hanlder.GetLiveGroupMemberListHandler;
import com.bytedance.im.live.hanlder.GetLiveGroupOnLineInfoHandler;
import com.bytedance.im.live.hanlder.GetLiveGroupOnlineCountHandler;
import com.bytedance.im.live.hanlder.GetLiveGroupOnlineListHandler;
import com.bytedance.im.live.hanlder.GetLiveGroupSilentWhiteListHandler;
import com.bytedance.im.live.hanlder.NewLiveMsgNotifyHandler;
import com.bytedance.im.live.hanlder.RemoveLiveGroupHandler;
import com.bytedance.im.live.hanlder.SendLiveMessageHandler;
import com.bytedance.im.live.hanlder.SilentLiveGroupHandler;
import com.bytedance.im.live.hanlder.UpdateLiveGroupBatchMemberHandler;
import com.bytedance.im.live.hanlder.UpdateLiveGroupBlockListHandler;
import com.bytedance.im.live.hanlder.UpdateLiveGroupCoreInfoHandler;
import com.bytedance.im.live.hanlder.UpdateLiveGroupMemberHandler;
import com.bytedance.im.live.hanlder.UpdateLiveGroupSilentWhiteListHandler;
import com.bytedance.im.live.life.LiveLifeManager;
import com.bytedance.im.live.ping.LiveLifePingManager;
import com.bytedance.im.live.repair.DelayInfo;
import com.bytedance.im.live.repair.LiveMessageRepairManager;
import com.bytedance.im.live.reporter.BIMLiveReporter;
import com.bytedance.im.live.utils.BIMLiveUtils;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BIMLiveExpandService implements ExpandService {

    /**
     * Maps a conversation short ID to the manager of a joined live group. joinLiveGroupInner
     * refuses to join while any entry exists, so this map holds at most one entry. The entry is
     * put in before the join request finishes and taken out again if the join fails. The
     * ConcurrentHashMap lets the connect listener iterate values while joins and leaves change the
     * map from other callbacks.
     */
    private Map<Long, LiveLifeManager> liveGroupMap = new ConcurrentHashMap<>();

    /**
     * The listener lists are CopyOnWriteArrayList, so the fan-out loops in joinLiveGroup walk a
     * snapshot and do not throw ConcurrentModificationException when a listener adds or removes
     * itself during dispatch. Duplicates are allowed: registering the same listener twice delivers
     * each event to it twice, and one remove call drops only one occurrence.
     */
    private List<BIMLiveMessageListener> messageListenerList = new CopyOnWriteArrayList<>();
    private List<BIMLiveGroupMarkTypeListener> markTypeListenerList = new CopyOnWriteArrayList<>();
    private List<BIMLiveConversationListener> conversationListenerList = new CopyOnWriteArrayList<>();
    private List<BIMLiveGroupMemberEventListener> memberEventListenerList = new CopyOnWriteArrayList<>();

    /**
     * Log tag passed to IMLog by every logging call in this class.
     */
    private String TAG = "BIMLiveExpandService";


    /**
     * The constructor runs two registrations, so each instance adds its own handler intercept and
     * connect listener. Creating the service more than once registers them more than once.
     */
    public BIMLiveExpandService() {

        // Hooks into the global handler lookup so that incoming live-group message notifications
        // are parsed by NewLiveMsgNotifyHandler.
        IMHandlerCenter.addFitHandlerIntercept(new IMHandlerCenter.FitHandlerIntercept() {
            @Override
            public IMBaseHandler fitHandler(IMCMD imcmd, RequestItem requestItem) {
                // Only NEW_MASS_CHAT_MSG_NOTIFY is claimed. A new handler instance is returned for
                // each such command, so no parsing state is shared between notifications.
                if (imcmd == IMCMD.NEW_MASS_CHAT_MSG_NOTIFY) {
                    return new NewLiveMsgNotifyHandler();
                }
                // Returning null declines every other command, leaving it to whatever other
                // matching the handler center performs.
                return null;
            }
        });

        // Connection status changes are relayed to the joined group's manager so it can react to
        // disconnects and reconnects.
        BIMClient.getInstance().addConnectListener(new BIMConnectListener() {
            @Override
            public void onConnectStatusChanged(BIMConnectStatus bimConnectStatus) {
                // With no group joined the map is empty, and the status change is simply dropped
                // here.
                for (LiveLifeManager manager : liveGroupMap.values()) {
                    manager.onConnectChanged(bimConnectStatus);
                }
            }

            // Token invalidation is not handled by the live module; the method is empty.
            @Override
            public void onTokenInvalid(BIMErrorCode bimErrorCode) {

            }
        });
    }

    /**
     * Resolves the manager for a conversation by its short ID. It returns null both for a null
     * conversation and for a conversation that has not been joined through this service, so every
     * caller null-checks the result.
     */
    private LiveLifeManager getLiveLifeManager(BIMConversation conversation) {
        if (conversation != null) {
            return liveGroupMap.get(conversation.getConversationShortID());
        }
        return null;
    }

    /**
     * Turns a failed send's server code and status into one error code. The common server-code
     * mapping wins. Only when it yields UNKNOWN is the status consulted. For example, a code with
     * no common mapping plus status 2 gives BIM_SERVER_ERROR_SEND_CONVERSATION_SILENT, while the
     * same code with status 4 or 0 falls to default and stays UNKNOWN.
     */
    public static BIMErrorCode getSendErrorCode(int code, int status) {
        BIMErrorCode errorCode = BIMErrorCode.getServerCommonErrorCode(code);
        // A recognised common code, such as a generic server error, is returned unchanged whatever
        // the status is.
        if (errorCode == BIMErrorCode.UNKNOWN) {
            switch (status) {
                case 1:
                    errorCode = BIMErrorCode.BIM_SERVER_ERROR_SEND_NOT_IN_CONVERSATION;
                    break;
                case 2:
                    errorCode = BIMErrorCode.BIM_SERVER_ERROR_SEND_CONVERSATION_SILENT;
                    break;
                case 3:
                    errorCode = BIMErrorCode.BIM_SERVER_ERROR_SEND_INTERCEPT_CALLBACK;
                    break;
                case 5:
                    errorCode = BIMErrorCode.BIM_SERVER_ERROR_SEND_USER_SILENT;
                    break;
                case 6:
                    errorCode = BIMErrorCode.BIM_SERVER_ERROR_SEND_CONVERSATION_STATUS_ERROR;
                    break;
                case 7:
                    errorCode = BIMErrorCode.BIM_SERVER_ERROR_SEND_CONVERSATION_NOT_EXIST;
                    break;
                // Status values without a case, including 4 and anything above 7, leave the result
                // as UNKNOWN.
                default:
                    break;
            }
        }
        return errorCode;
    }

    /**
     * Only logs; the live module needs no setup from the application or accessor.
     */
    @Override
    public void init(Application application, IMAccessor imAccessor) {
        IMLog.i(TAG, "init()");
    }

    /**
     * Nothing happens at login; a live group is entered only by an explicit joinLiveGroup call.
     */
    @Override
    public void onLogin(Application application, long l) {

    }

    /**
     * Clears the group map on logout. A join after the next login is therefore not refused with
     * BIM_LIVE_GROUP_ALREADY_JOIN because of the previous session.
     */
    @Override
    public void onLogout() {
        IMLog.i(TAG, "logout()");
        // Managers are only dropped from the map here; leave is not called on them.
        liveGroupMap.clear();
    }

    /**
     * Expects conf to be a JSON array of objects, each with a conf_name string and a conf_value.
     * Three names are recognised and routed to static setters, so the new values apply to all
     * managers. Unrecognised names are skipped silently.
     */
    @Override
    public void onConfigReady(String conf) {
        IMLog.i(TAG, "onConfigReady()");
        // The outer try catches JSONException from parsing the array or reading conf_name. Such a
        // failure stops the loop, so entries after a malformed one are not applied. Failures
        // inside one recognised entry are caught by that entry's own try and do not stop the loop.
        try {
            JSONArray jsonArray = new JSONArray(conf);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject object = (JSONObject) jsonArray.get(i);
                // getString throws when conf_name is missing, which sends control to the outer
                // catch and ends processing of the remaining entries.
                String confName = object.getString("conf_name");
                // An empty name is skipped without touching any setting.
                if (TextUtils.isEmpty(confName)) {
                    continue;
                }
                if (confName.equals("massConversationTickerDuration")) {
                    // The per-entry try keeps a bad value, for example a non-numeric string, from
                    // aborting the other entries. The old interval stays in effect and only a log
                    // line records the failure.
                    try {
                        long longValue = object.getLong("conf_value");
                        // The long interval for the live-group ping manager; the static setter
                        // means it applies to every manager, including ones created later.
                        LiveLifePingManager.setInterval(longValue);
                        IMLog.i(TAG, "onConfigReady() massConversationTickerDuration: " + longValue);
                    } catch (Exception e) {
                        IMLog.i(TAG, "onConfigReady() massConversationTickerDuration failed message: " + e.getMessage());
                    }
                } else if (confName.equals("massConversationTickerDurationShort")) {
                    try {
                        long shortValue = object.getLong("conf_value");
                        // The short interval, the second of the two ping timings, set the same way
                        // as the long one.
                        LiveLifePingManager.setShortInterval(shortValue);
                        IMLog.i(TAG, "onConfigReady() massConversationTickerDurationShort: " + shortValue);
                    } catch (Exception e) {
                        IMLog.i(TAG, "onConfigReady() massConversationTickerDurationShort failed message: " + e.getMessage());
                    }
                } else if (confName.equals("massConversationPullIndexV2Interval")) {
                    // The value here is itself a JSON string that holds a list. It is read as a
                    // string first and then parsed again with Gson into DelayInfo objects.
                    try {
                        String value = object.getString("conf_value");
                        // The anonymous TypeToken subclass keeps the generic element type at
                        // runtime. Without it Gson could not know that the list elements are
                        // DelayInfo.
                        Type type = new TypeToken<ArrayList<DelayInfo>>() {
                        }.getType();
                        ArrayList<DelayInfo> delayInfoList = (ArrayList<DelayInfo>) BIMLiveUtils.fromJson(value, type);
                        IMLog.i(TAG, "onConfigReady() massConversationPullIndexV2Interval: " + delayInfoList);
                        // Hands the parsed delay list to the repair manager. If fromJson throws,
                        // the catch below leaves the previous list untouched.
                        LiveMessageRepairManager.setDelayInfoList(delayInfoList);
                    } catch (Exception e) {
                        IMLog.i(TAG, "onConfigReady() massConversationPullIndexV2Interval failed message: " + e.getMessage());
                    }
                }
            }
        } catch (JSONException e) {
            IMLog.i(TAG, "onConfigReady JSONException e:" + e + " stack: " + Log.getStackTraceString(e));
        }
    }

    /*********************************************************
     *
     *          会话变化相关接口
     *
     *********************************************************/
    public void addLiveConversationListener(BIMLiveConversationListener listener) {
        // Conversation-change events from the joined group reach every listener registered here,
        // including listeners added after the join, because the fan-out in joinLiveGroup reads the
        // list at dispatch time.
        conversationListenerList.add(listener);
    }

    public void removeLiveConversationListener(BIMLiveConversationListener listener) {
        conversationListenerList.remove(listener);
    }

    /*********************************************************
     *
     *          管理员相关接口
     *
     *********************************************************/
    public void addLiveGroupAdmin(long conversationShortId, List<Long> memberIdList, BIMSimpleCallback resultCallback) {
        // Granting admin is a role change to BIM_MEMBER_ROLE_ADMIN. All checks and the error
        // mapping happen in setLiveGroupMemberRole.
        setLiveGroupMemberRole(conversationShortId, memberIdList, null, BIMMemberRole.BIM_MEMBER_ROLE_ADMIN, resultCallback);
    }

    /**
     * String-ID variant. The helper built from uidList supplies both the numeric list and the
     * string list, and both are passed on to the role change.
     */
    public void addLiveGroupAdminString(long conversationShortId, List<String> uidList, BIMSimpleCallback resultCallback) {
        BIMUidListMatch uidListMatch = new BIMUidListMatch(uidList);
        setLiveGroupMemberRole(conversationShortId, uidListMatch.getUidList(), uidListMatch.getUidStrList(), BIMMemberRole.BIM_MEMBER_ROLE_ADMIN, resultCallback);
    }

    /**
     * Removing admin sets the members back to BIM_MEMBER_ROLE_NORMAL rather than calling a
     * separate removal request.
     */
    public void removeLiveGroupAdmin(long conversationShortId, List<Long> memberIdList, BIMSimpleCallback resultCallback) {
        setLiveGroupMemberRole(conversationShortId, memberIdList, null, BIMMemberRole.BIM_MEMBER_ROLE_NORMAL, resultCallback);
    }

    public void removeLiveGroupAdminString(long conversationShortId, List<String> uidList, BIMSimpleCallback resultCallback) {
        BIMUidListMatch uidListMatch = new BIMUidListMatch(uidList);
        setLiveGroupMemberRole(conversationShortId, uidListMatch.getUidList(), uidListMatch.getUidStrList(), BIMMemberRole.BIM_MEMBER_ROLE_NORMAL, resultCallback);
    }

    /*********************************************************
     *
     *          标签相关接口
     *
     *********************************************************/
    public void addLiveGroupMarkTypeListener(BIMLiveGroupMarkTypeListener listener) {
        // Mark-type add and delete events from the joined group are delivered to each listener
        // registered here.
        markTypeListenerList.add(listener);
    }

    public void removeLiveGroupMarkTypeListener(BIMLiveGroupMarkTypeListener listener) {
        markTypeListenerList.remove(listener);
    }

    /**
     * Fetches the conversation's mark types through the shared GetMarkTypeHandler. A short ID of
     * zero or less fails at once with BIM_PARAMETER_ERROR and sends no request.
     */
    public void getLiveGroupMarkTypeList(long conversationShortId, BIMResultCallback<List<String>> resultCallback) {
        if (conversationShortId <= 0) {
            resultCallback.onFailed(BIMErrorCode.BIM_PARAMETER_ERROR);
            return;
        }
        // Server failures are reported through the common server-code mapping only; the IMError
        // status is not consulted here.
        new GetMarkTypeHandler(new IRequestListener<List<String>>() {
            @Override
            public void onSuccess(List<String> result) {
                if (resultCallback != null) {
                    resultCallback.onSuccess(result);
                }
            }

            @Override
            public void onFailure(IMError e) {
                if (resultCallback != null) {
                    resultCallback.onFailed(BIMErrorCode.getServerCommonErrorCode(e.getCode()));
                }
            }
        }).get(conversationShortId);
    }

    /*********************************************************
     *
     *          群成员操作相关接口
     *
     *********************************************************/
    public void addLiveGroupMemberBlockList(long conversationShortId, List<Long> memberIdList, long blockDuration, BIMSimpleCallback resultCallback) {
        // Blocks members for blockDuration. A duration of zero passes the check, but a negative
        // one, an empty or null list, or a non-positive short ID is rejected before any request.
        // The same handler serves blocking and silencing; the BlockAction argument tells them
        // apart.
        if (conversationShortId <= 0 || memberIdList == null || memberIdList.isEmpty() || blockDuration < 0) {
            resultCallback.onFailed(BIMErrorCode.BIM_PARAMETER_ERROR);
            return;
        }
        // The string-ID argument is null because only numeric IDs are given. BLOCK_MEMBER together
        // with BlockStatus.BLOCK makes this an add to the block list.
        new UpdateLiveGroupBlockListHandler(new IRequestListener<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                if (resultCallback != null) {
                    resultCallback.onSuccess();
                }
            }

            @Override
            public void onFailure(IMError e) {
                if (resultCallback != null) {
                    resultCallback.onFailed(BIMErrorCode.getServerCommonErrorCode(e.getCode()));
                }
            }
        }).doRequest(conversationShortId, memberIdList, null, blockDuration, BlockAction.BLOCK_MEMBER, BlockStatus.BLOCK);
    }

    /**
     * Same as the numeric variant, but the IDs go through the match helper. Both of its lists are
     * sent and the numeric list argument is not null.
     */
    public void addLiveGroupMemberBlockListString(long conversationShortId, List<String> uidList, long blockDuration, BIMSimpleCallback resultCallback) {
        if (conversationShortId <= 0 || uidList == null || uidList.isEmpty() || blockDuration < 0) {
            resultCallback.onFailed(BIMErrorCode.BIM_PARAMETER_ERROR);
            return;
        }
        BIMUidListMatch uidListMatch = new BIMUidListMatch(uidList);
        new UpdateLiveGroupBlockListHandler(new IRequestListener<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                if (resultCallback != null) {
                    resultCallback.onSuccess();
                }
            }

            @Override
            public void onFailure(IMError e) {
                if (resultCallback != null) {
                    resultCallback.onFailed(BIMErrorCode.getServerCommonErrorCode(e.getCode()));
                }
            }
        }).doRequest(conversationShortId, uidListMatch.getUidList(), uidListMatch.getUidStrList(), blockDuration, BlockAction.BLOCK_MEMBER, BlockStatus.BLOCK);
    }

    /**
     * Unblocking always sends a duration of 0, because the duration has no meaning when status is
     * UNBLOCK. For this reason the method takes no duration parameter.
     */
    public void removeLiveGroupMemberBlockList(long conversationShortId, List<Long> memberIdList, BIMSimpleCallback resultCallback) {
        if (conversationShortId <= 0 || memberIdList == null || memberIdList.isEmpty()) {
            resultCallback.onFailed(BIMErrorCode.BIM_PARAMETER_ERROR);
            return;
        }
        new UpdateLiveGroupBlockListHandler(new IRequestListener<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                if (resultCallback != null) {
                    resultCallback.onSuccess();
                }
            }

            @Override
            public void onFailure(IMError e) {
                if (resultCallback != null) {
                    resultCallback.onFailed(BIMErrorCode.getServerCommonErrorCode(e.getCode()));
                }
            }
        }).doRequest(conversationShortId, memberIdList, null, 0, BlockAction.BLOCK_MEMBER, BlockStatus.UNBLOCK);
    }

    /**
     * String-ID unblock. The argument checks mirror the numeric variant, so an empty uidList fails
     * before the helper is built.
     */
    public void removeLiveGroupMemberBlockListString(long conversationShortId, List<String> uidList, BIMSimpleCallback resultCallback) {
        if (conversationShortId <= 0 || uidList == null || uidList.isEmpty()) {
            resultCallback.onFailed(BIMErrorCode.BIM_PARAMETER_ERROR);
            return;
        }
        BIMUidListMatch uidListMatch = new BIMUidListMatch(uidList);
        new UpdateLiveGroupBlockListHandler(new IRequestListener<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                if (resultCallback != null) {
                    resultCallback.onSuccess();
                }
            }

            @Override
            public void onFailure(IMError e) {
                if (resultCallback != null) {
                    resultCallback.onFailed(BIMErrorCode.getServerCommonErrorCode(e.getCode()));
                }
            }
        }).doRequest(conversationShortId, uidListMatch.getUidList(), uidListMatch.getUidStrList(), 0, BlockAction.BLOCK_MEMBER, BlockStatus.UNBLOCK);
    }

    /**
     * Silencing uses the same block-list handler as blocking, but with SILENT_MEMBER. A silenced
     * member stays in the group, while BLOCK_MEMBER entries go to the separate block list read by
     * getLiveGroupMemberBlockList.
     */
    public void addLiveGroupMemberSilentList(long conversationShortId, List<Long> memberIdList, long blockDuration, BIMSimpleCallback resultCallback) {
        if (conversationShortId <= 0 || memberIdList == null || memberIdList.isEmpty() || blockDuration < 0) {
            resultCallback.onFailed(BIMErrorCode.BIM_PARAMETER_ERROR);
            return;
        }
        new UpdateLiveGroupBlockListHandler(new IRequestListener<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                if (resultCallback != null) {
                    resultCallback.onSuccess();
                }
            }

            @Override
            public void onFailure(IMError e) {
                if (resultCallback != null) {
                    resultCallback.onFailed(BIMErrorCode.getServerCommonErrorCode(e.getCode()));
                }
            }
        }).doRequest(conversationShortId, memberIdList, null, blockDuration, BlockAction.SILENT_MEMBER, BlockStatus.BLOCK);
    }

    /**
     * String-ID silence. blockDuration is validated as zero or more, exactly as in the numeric
     * variant.
     */
    public void addLiveGroupMemberSilentListString(long conversationShortId, List<String> uidList, long blockDuration, BIMSimpleCallback resultCallback) {
        if (conversationShortId <= 0 || uidList == null || uidList.isEmpty() || blockDuration < 0) {
            resultCallback.onFailed(BIMErrorCode.BIM_PARAMETER_ERROR);
            return;
        }
        BIMUidListMatch uidListMatch = new BIMUidListMatch(uidList);
        new UpdateLiveGroupBlockListHandler(new IRequestListener<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                if (resultCallback != null) {
                    resultCallback.onSuccess();
                }
            }

            @Override
            public void onFailure(IMError e) {
                if (resultCallback != null) {
                    resultCallback.onFailed(BIMErrorCode.getServerCommonErrorCode(e.getCode()));
                }
            }
        }).doRequest(conversationShortId, uidListMatch.getUidList(), uidListMatch.getUidStrList(), blockDuration, BlockAction.SILENT_MEMBER, BlockStatus.BLOCK);
    }

    /**
     * Lifting a silence sends UNBLOCK with SILENT_MEMBER and a zero duration.
     */
    public void removeLiveGroupMemberSilentList(long conversationShortId, List<Long> memberIdList, BIMSimpleCallback resultCallback) {
        if (conversationShortId <= 0 || memberIdList == null || memberIdList.isEmpty()) {
            resultCallback.onFailed(BIMErrorCode.BIM_PARAMETER_ERROR);
            return;
        }
        new UpdateLiveGroupBlockListHandler(new IRequestListener<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                if (resultCallback != null) {
                    resultCallback.onSuccess();
                }
            }

            @Override
            public void onFailure(IMError e) {
                if (resultCallback != null) {
                    resultCallback.onFailed(BIMErrorCode.getServerCommonErrorCode(e.getCode()));
                }
            }
        }).doRequest(conversationShortId, memberIdList, null, 0, BlockAction.SILENT_MEMBER, BlockStatus.UNBLOCK);
    }

    /**
     * String-ID form of lifting a silence. The helper's two lists are forwarded together.
     */
    public void removeLiveGroupMemberSilentListString(long conversationShortId, List<String> uidList, BIMSimpleCallback resultCallback) {
        if (conversationShortId <= 0 || uidList == null || uidList.isEmpty()) {
            resultCallback.onFailed(BIMErrorCode.BIM_PARAMETER_ERROR);
            return;
        }
        BIMUidListMatch uidListMatch = new BIMUidListMatch(uidList);
        new UpdateLiveGroupBlockListHandler(new IRequestListener<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                if (resultCallback != null) {
                    resultCallback.onSuccess();
                }
            }

            @Override
            public void onFailure(IMError e) {
                if (resultCallback != null) {
                    resultCallback.onFailed(BIMErrorCode.getServerCommonErrorCode(e.getCode()));
                }
            }
        }).doRequest(conversationShortId, uidListMatch.getUidList(), uidListMatch.getUidStrList(), 0, BlockAction.SILENT_MEMBER, BlockStatus.UNBLOCK);
    }

    /**
     * Writes extension data on the current user's own membership. Both the numeric and the string
     * form of the current user ID are sent, so this edits only the caller's own entry. No argument
     * is checked locally, and a bad short ID is left for the server to reject.
     */
    public void addLiveGroupMemberExt(long conversationShortId, Map<String, String> ext, BIMSimpleCallback resultCallback) {
        new UpdateLiveGroupMemberHandler(new IRequestListener<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                if (resultCallback != null) {
                    resultCallback.onSuccess();
                }
            }

            @Override
            public void onFailure(IMError e) {
                if (resultCallback != null) {
                    resultCallback.onFailed(BIMErrorCode.getServerCommonErrorCode(e.getCode()));
                }
            }
        }).addExt(conversationShortId, BIMClient.getInstance().getCurrentUserID(), BIMClient.getInstance().getCurrentUserIDString(), ext);
    }

    /**
     * Sets the caller's own alias in the group, using the same current-user addressing as
     * addLiveGroupMemberExt.
     */
    public void setLiveGroupMemberAlias(long conversationShortId, String alias, BIMSimpleCallback resultCallback) {
        new UpdateLiveGroupMemberHandler(new IRequestListener<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                if (resultCallback != null) {
                    resultCallback.onSuccess();
                }
            }

            @Override
            public void onFailure(IMError e) {
                if (resultCallback != null) {
                    resultCallback.onFailed(BIMErrorCode.getServerCommonErrorCode(e.getCode()));
                }
            }
        }).updateAlias(conversationShortId, BIMClient.getInstance().getCurrentUserID(), BIMClient.getInstance().getCurrentUserIDString(), alias);
    }

    /**
     * Sets the caller's own avatar in the group. Like the alias call, it sends the current user in
     * both ID forms.
     */
    public void setLiveGroupMemberAvatar(long conversationShortId, String avatar, BIMSimpleCallback resultCallback) {
        new UpdateLiveGroupMemberHandler(new IRequestListener<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                if (resultCallback != null) {
                    resultCallback.onSuccess();
                }
            }

            @Override
            public void onFailure(IMError e) {
                if (resultCallback != null) {
                    resultCallback.onFailed(BIMErrorCode.getServerCommonErrorCode(e.getCode()));
                }
            }
        }).updateAvatar(conversationShortId, BIMClient.getInstance().getCurrentUserID(), BIMClient.getInstance().getCurrentUserIDString(), avatar);
    }

    /**
     * Updates alias, avatar and ext in one request. The two true flags are passed with the alias
     * and avatar values, so those fields are sent even when they are null. updateInfo must not be
     * null, because its getters are called directly.
     */
    public void setLiveGroupMemberInfo(long conversationShortId, MemberUpdateInfo updateInfo, BIMSimpleCallback resultCallback) {
        new UpdateLiveGroupMemberHandler(new IRequestListener<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                if (resultCallback != null) {
                    resultCallback.onSuccess();
                }
            }

            @Override
            public void onFailure(IMError e) {
                if (resultCallback != null) {
                    resultCallback.onFailed(BIMErrorCode.getServerCommonErrorCode(e.getCode()));
                }
            }
        }).updateMemberInfo(conversationShortId, BIMClient.getInstance().getCurrentUserID(), BIMClient.getInstance().getCurrentUserIDString(),
                updateInfo.getAlias(), true, updateInfo.getAvatarUrl(), true, updateInfo.getExt());
    }

    /**
     * Shared body of the admin methods. It accepts a request when at least one of memberIdList and
     * uidStrList is non-empty, so either the numeric or the string form alone is enough. UNKNOWN
     * as the role is rejected locally.
     */
    public void setLiveGroupMemberRole(long conversationShortId, List<Long> memberIdList, List<String> uidStrList, BIMMemberRole role, BIMSimpleCallback resultCallback) {
        // Lists.isEmpty is used for both lists, so a null list counts as empty. The request fails
        // with BIM_PARAMETER_ERROR only when both are null or empty.
        if (conversationShortId <= 0 || (Lists.isEmpty(memberIdList) && Lists.isEmpty(uidStrList)) || role == BIMMemberRole.BIM_MEMBER_ROLE_UNKNOWN) {
            resultCallback.onFailed(BIMErrorCode.BIM_PARAMETER_ERROR);
            return;
        }
        new UpdateLiveGroupBatchMemberHandler(new IRequestListener<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                if (resultCallback != null) {
                    resultCallback.onSuccess();
                }
            }

            @Override
            public void onFailure(IMError e) {
                if (resultCallback != null) {
                    BIMErrorCode errorCode = BIMErrorCode.getServerCommonErrorCode(e.getCode());
                    // A status-7 failure without a common code is reported as
                    // BIM_SERVER_SET_OWNER_PARTICIPANT_IS_BLOCK. The same remap appears in both
                    // owner-transfer methods.
                    if (errorCode == BIMErrorCode.UNKNOWN && e.getStatus() == 7) {
                        errorCode = BIMErrorCode.BIM_SERVER_SET_OWNER_PARTICIPANT_IS_BLOCK;
                    }
                    resultCallback.onFailed(errorCode);
                }
            }
        }).changeRole(conversationShortId, memberIdList, uidStrList, role.getValue());
    }

    /**
     * Hands ownership to one member given by string ID. Unlike the batch role change, it goes
     * through the single-member handler with GroupRole.OWNER's value.
     */
    public void transLiveGroupOwnerString(long conversationShortId, String uidLong, BIMSimpleCallback resultCallback) {
        if (conversationShortId <= 0 || TextUtils.isEmpty(uidLong)) {
            resultCallback.onFailed(BIMErrorCode.BIM_PARAMETER_ERROR);
            return;
        }
        // The string is wrapped in a BIMUidMath, and its getUid and getUidStr results are both
        // forwarded.
        BIMUidMath uidMath = new BIMUidMath(uidLong);
        new UpdateLiveGroupMemberHandler(new IRequestListener<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                if (resultCallback != null) {
                    resultCallback.onSuccess();
                }
            }

            @Override
            public void onFailure(IMError e) {
                if (resultCallback != null) {
                    BIMErrorCode errorCode = BIMErrorCode.getServerCommonErrorCode(e.getCode());
                    if (errorCode == BIMErrorCode.UNKNOWN && e.getStatus() == 7) {
                        errorCode = BIMErrorCode.BIM_SERVER_SET_OWNER_PARTICIPANT_IS_BLOCK;
                    }
                    resultCallback.onFailed(errorCode);
                }
            }
        }).changeRole(conversationShortId, uidMath.getUid(), uidMath.getUidStr(), GroupRole.OWNER.getValue());
    }

    /**
     * Numeric-ID owner transfer. A uid of zero or less is refused before any request, and the
     * string argument is null.
     */
    public void transLiveGroupOwner(long conversationShortId, long uidLong, BIMSimpleCallback resultCallback) {
        if (conversationShortId <= 0 || uidLong <= 0) {
            resultCallback.onFailed(BIMErrorCode.BIM_PARAMETER_ERROR);
            return;
        }
        new UpdateLiveGroupMemberHandler(new IRequestListener<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                if (resultCallback != null) {
                    resultCallback.onSuccess();
                }
            }

            @Override
            public void onFailure(IMError e) {
                if (resultCallback != null) {
                    BIMErrorCode errorCode = BIMErrorCode.getServerCommonErrorCode(e.getCode());
                    if (errorCode == BIMErrorCode.UNKNOWN && e.getStatus() == 7) {
                        errorCode = BIMErrorCode.BIM_SERVER_SET_OWNER_PARTICIPANT_IS_BLOCK;
                    }
                    resultCallback.onFailed(errorCode);
                }
            }
        }).changeRole(conversationShortId, uidLong, null, GroupRole.OWNER.getValue());
    }

    /**
     * The public method checks the arguments here and again in the private overload, so both
     * layers agree on rejecting count <= 0.
     */
    public void getLiveGroupMemberBlockList(long conversationShortId, long beginSortOrder, long count, BIMResultCallback<BIMLiveMemberListResult> resultCallback) {
        if (conversationShortId <= 0 || count <= 0) {
            resultCallback.onFailed(BIMErrorCode.BIM_PARAMETER_ERROR);
            return;
        }
        // Calls the private overload with BLOCK_MEMBER. getLiveGroupMemberSilentList uses the same
        // overload with SILENT_MEMBER.
        getLiveGroupMemberBlockList(conversationShortId, beginSortOrder, count, BlockAction.BLOCK_MEMBER, resultCallback);
    }

    public void getLiveGroupMemberSilentList(long conversationShortId, long beginSortOrder, long count, BIMResultCallback<BIMLiveMemberListResult> resultCallback) {
        if (conversationShortId <= 0 || count <= 0) {
            resultCallback.onFailed(BIMErrorCode.BIM_PARAMETER_ERROR);
            return;
        }
        getLiveGroupMemberBlockList(conversationShortId, beginSortOrder, count, BlockAction.SILENT_MEMBER, resultCallback);
    }

    /**
     * Pages through the silence whitelist starting from beginSortOrder. No local checks are made,
     * so a zero count or a bad short ID reaches the handler unchanged.
     */
    public void getLiveGroupMemberSilentWhiteList(long conversationShortId, long beginSortOrder, long count, BIMResultCallback<BIMLiveMemberListResult> resultCallback) {
        new GetLiveGroupSilentWhiteListHandler(new IRequestListener<BIMLiveMemberListResult>() {
            @Override
            public void onSuccess(BIMLiveMemberListResult result) {
                if (resultCallback != null) {
                    resultCallback.onSuccess(result);
                }
            }

            @Override
            public void onFailure(IMError e) {
                if (resultCallback != null) {
                    resultCallback.onFailed(BIMErrorCode.getServerCommonErrorCode(e.getCode()));
                }
            }
        }).get(conversationShortId, beginSortOrder, count);
    }

    /**
     * Adds numeric IDs to the silence whitelist with action Add. A null or empty list is not
     * rejected locally.
     */
    public void addLiveGroupMemberSilentWhiteList(long conversationShortId, List<Long> uidLongList, BIMSimpleCallback resultCallback) {
        new UpdateLiveGroupSilentWhiteListHandler(new IRequestListener<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                if (resultCallback != null) {
                    resultCallback.onSuccess();
                }
            }

            @Override
            public void onFailure(IMError e) {
                if (resultCallback != null) {
                    resultCallback.onFailed(BIMErrorCode.getServerCommonErrorCode(e.getCode()));
                }
            }
        }).updateWhiteList(conversationShortId, uidLongList, null, updateBlockConversationWhiteMemberListAction.Add);
    }

    /**
     * The string form does reject a null or empty list, and null-checks the callback before
     * reporting the error.
     */
    public void addLiveGroupMemberSilentWhiteListString(long conversationShortId, List<String> uidStrList, BIMSimpleCallback resultCallback) {
        if (Lists.isEmpty(uidStrList)) {
            if (resultCallback != null) {
                resultCallback.onFailed(BIMErrorCode.BIM_PARAMETER_ERROR);
            }
            return;
        }
        BIMUidListMatch uidListMatch = new BIMUidListMatch(uidStrList);
        new UpdateLiveGroupSilentWhiteListHandler(new IRequestListener<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                if (resultCallback != null) {
                    resultCallback.onSuccess();
                }
            }

            @Override
            public void onFailure(IMError e) {
                if (resultCallback != null) {
                    resultCallback.onFailed(BIMErrorCode.getServerCommonErrorCode(e.getCode()));
                }
            }
        }).updateWhiteList(conversationShortId, uidListMatch.getUidList(), uidListMatch.getUidStrList(), updateBlockConversationWhiteMemberListAction.Add);
    }

    /**
     * Removes numeric IDs from the silence whitelist with action Remove, again without local
     * checks.
     */
    public void removeLiveGroupMemberSilentWhiteList(long conversationShortId, List<Long> uidLongList, BIMSimpleCallback resultCallback) {
        new UpdateLiveGroupSilentWhiteListHandler(new IRequestListener<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                if (resultCallback != null) {
                    resultCallback.onSuccess();
                }
            }

            @Override
            public void onFailure(IMError e) {
                if (resultCallback != null) {
                    resultCallback.onFailed(BIMErrorCode.getServerCommonErrorCode(e.getCode()));
                }
            }
        }).updateWhiteList(conversationShortId, uidLongList, null, updateBlockConversationWhiteMemberListAction.Remove);
    }

    /**
     * The string-ID whitelist removal checks the list exactly as the add variant does.
     */
    public void removeLiveGroupMemberSilentWhiteListString(long conversationShortId, List<String> uidStrList, BIMSimpleCallback resultCallback) {
        if (Lists.isEmpty(uidStrList)) {
            if (resultCallback != null) {
                resultCallback.onFailed(BIMErrorCode.BIM_PARAMETER_ERROR);
            }
            return;
        }
        BIMUidListMatch uidListMatch = new BIMUidListMatch(uidStrList);
        new UpdateLiveGroupSilentWhiteListHandler(new IRequestListener<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                if (resultCallback != null) {
                    resultCallback.onSuccess();
                }
            }

            @Override
            public void onFailure(IMError e) {
                if (resultCallback != null) {
                    resultCallback.onFailed(BIMErrorCode.getServerCommonErrorCode(e.getCode()));
                }
            }
        }).updateWhiteList(conversationShortId, uidListMatch.getUidList(), uidListMatch.getUidStrList(), updateBlockConversationWhiteMemberListAction.Remove);
    }

    /**
     * Member events such as join, leave, kick, role and silence changes from the joined group are
     * fanned out to each listener registered here.
     */
    public void addLiveGroupMemberListener(BIMLiveGroupMemberEventListener listener) {
        memberEventListenerList.add(listener);
    }

    public void removeLiveGroupMemberListener(BIMLiveGroupMemberEventListener listener) {
        memberEventListenerList.remove(listener);
    }

    /**
     * Reuses the online-info request for a single member and hands back the BIMMember from the
     * first entry of the returned list.
     */
    public void getLiveGroupMemberInfo(long conversationShortId, long uidLong, BIMResultCallback<BIMMember> resultCallback) {
        new GetLiveGroupOnLineInfoHandler(new IRequestListener<List<BIMLiveMemberOnlineInfo>>() {
            @Override
            public void onSuccess(List<BIMLiveMemberOnlineInfo> result) {
                if (resultCallback != null) {
                    // Only index 0 is read, because exactly one ID was requested.
                    resultCallback.onSuccess(result.get(0).getMember());
                }
            }

            @Override
            public void onFailure(IMError e) {
                if (resultCallback != null) {
                    resultCallback.onFailed(BIMErrorCode.getServerCommonErrorCode(e.getCode()));
                }
            }
        }).get(conversationShortId, Collections.singletonList(uidLong), null);
    }

    /**
     * The single string ID is wrapped in a one-element list so the same multi-member helper and
     * handler can be reused.
     */
    public void getLiveGroupMemberInfoString(long conversationShortId, String uidStr, BIMResultCallback<BIMMember> resultCallback) {
        BIMUidListMatch uidListMatch = new BIMUidListMatch(Collections.singletonList(uidStr));
        new GetLiveGroupOnLineInfoHandler(new IRequestListener<List<BIMLiveMemberOnlineInfo>>() {
            @Override
            public void onSuccess(List<BIMLiveMemberOnlineInfo> result) {
                if (resultCallback != null) {
                    resultCallback.onSuccess(result.get(0).getMember());
                }
            }

            @Override
            public void onFailure(IMError e) {
                if (resultCallback != null) {
                    resultCallback.onFailed(BIMErrorCode.getServerCommonErrorCode(e.getCode()));
                }
            }
        }).get(conversationShortId, uidListMatch.getUidList(), uidListMatch.getUidStrList());
    }

    /**
     * Fetches one page of members starting after beginSortOrder. The short ID and count are
     * checked first.
     */
    public void getLiveGroupMemberList(long conversationShortId, long beginSortOrder, long count, BIMResultCallback<BIMLiveMemberListResult> resultCallback) {
        if (conversationShortId <= 0 || count <= 0) {
            resultCallback.onFailed(BIMErrorCode.BIM_PARAMETER_ERROR);
            return;
        }
        // count is narrowed to int before sending. A value above Integer.MAX_VALUE wraps, so
        // 4294967297 becomes 1 and 2147483648 becomes negative.
        new GetLiveGroupMemberListHandler(new IRequestListener<BIMLiveMemberListResult>() {
            @Override
            public void onSuccess(BIMLiveMemberListResult result) {
                if (resultCallback != null) {
                    resultCallback.onSuccess(result);
                }
            }

            @Override
            public void onFailure(IMError e) {
                if (resultCallback != null) {
                    resultCallback.onFailed(BIMErrorCode.getServerCommonErrorCode(e.getCode()));
                }
            }
        }).get(conversationShortId, beginSortOrder, (int) count);
    }

    /**
     * Pages through online members using the sort-order cursor only.
     */
    public void getLiveGroupMemberOnlineList(long conversationShortId, long beginSortOrder, long count, BIMResultCallback<BIMLiveMemberListResult> resultCallback) {
        if (conversationShortId <= 0 || count <= 0) {
            resultCallback.onFailed(BIMErrorCode.BIM_PARAMETER_ERROR);
            return;
        }
        new GetLiveGroupOnlineListHandler(new IRequestListener<BIMLiveMemberListResult>() {
            @Override
            public void onSuccess(BIMLiveMemberListResult result) {
                if (resultCallback != null) {
                    resultCallback.onSuccess(result);
                }
            }

            @Override
            public void onFailure(IMError e) {
                if (resultCallback != null) {
                    resultCallback.onFailed(BIMErrorCode.getServerCommonErrorCode(e.getCode()));
                }
            }
        }).load(conversationShortId, beginSortOrder, count);
    }

    /**
     * This overload adds a string cursor that is passed straight to the handler's four-argument
     * load. The null and empty checks here cover only the short ID and count.
     */
    public void getLiveGroupMemberOnlineList(long conversationShortId, long beginSortOrder, long count, String intimacyCursor, BIMResultCallback<BIMLiveMemberListResult> resultCallback) {
        if (conversationShortId <= 0 || count <= 0) {
            resultCallback.onFailed(BIMErrorCode.BIM_PARAMETER_ERROR);
            return;
        }
        new GetLiveGroupOnlineListHandler(new IRequestListener<BIMLiveMemberListResult>() {
            @Override
            public void onSuccess(BIMLiveMemberListResult result) {
                if (resultCallback != null) {
                    resultCallback.onSuccess(result);
                }
            }

            @Override
            public void onFailure(IMError e) {
                if (resultCallback != null) {
                    resultCallback.onFailed(BIMErrorCode.getServerCommonErrorCode(e.getCode()));
                }
            }
        }).load(conversationShortId, beginSortOrder, count, intimacyCursor);
    }

    /**
     * Returns online info for up to the given numeric IDs. These success and failure paths call
     * the callback without a null check, unlike most methods here.
     */
    public void getLiveGroupMemberOnlineInfo(long conversationShortId, List<Long> uidLongList, BIMResultCallback<List<BIMLiveMemberOnlineInfo>> resultCallback) {
        if (conversationShortId <= 0 || uidLongList == null || uidLongList.isEmpty()) {
            resultCallback.onFailed(BIMErrorCode.BIM_PARAMETER_ERROR);
            return;
        }
        new GetLiveGroupOnLineInfoHandler(new IRequestListener<List<BIMLiveMemberOnlineInfo>>() {
            @Override
            public void onSuccess(List<BIMLiveMemberOnlineInfo> result) {
                resultCallback.onSuccess(result);
            }

            @Override
            public void onFailure(IMError e) {
                resultCallback.onFailed(BIMErrorCode.getServerCommonErrorCode(e.getCode()));
            }
        }).get(conversationShortId, uidLongList, null);
    }

    /**
     * String-ID online info. The check happens before the match helper, so an empty list never
     * reaches the helper.
     */
    public void getLiveGroupMemberOnlineInfoString(long conversationShortId, List<String> uidStrList, BIMResultCallback<List<BIMLiveMemberOnlineInfo>> resultCallback) {
        if (conversationShortId <= 0 || uidStrList == null || uidStrList.isEmpty()) {
            resultCallback.onFailed(BIMErrorCode.BIM_PARAMETER_ERROR);
            return;
        }
        BIMUidListMatch uidListMatch = new BIMUidListMatch(uidStrList);
        new GetLiveGroupOnLineInfoHandler(new IRequestListener<List<BIMLiveMemberOnlineInfo>>() {
            @Override
            public void onSuccess(List<BIMLiveMemberOnlineInfo> result) {
                resultCallback.onSuccess(result);
            }

            @Override
            public void onFailure(IMError e) {
                resultCallback.onFailed(BIMErrorCode.getServerCommonErrorCode(e.getCode()));
            }
        }).get(conversationShortId, uidListMatch.getUidList(), uidListMatch.getUidStrList());
    }

    /**
     * Shared reader for block and silence lists. blockAction decides which list the server
     * returns, so one handler covers both.
     */
    private void getLiveGroupMemberBlockList(long conversationShortId, long beginSortOrder, long count, BlockAction blockAction, BIMResultCallback<BIMLiveMemberListResult> resultCallback) {
        if (conversationShortId <= 0 || count <= 0) {
            resultCallback.onFailed(BIMErrorCode.BIM_PARAMETER_ERROR);
            return;
        }
        new GetLiveGroupBlockListHandler(new IRequestListener<BIMLiveMemberListResult>() {
            @Override
            public void onSuccess(BIMLiveMemberListResult result) {
                if (resultCallback != null) {
                    resultCallback.onSuccess(result);
                }
            }

            @Override
            public void onFailure(IMError e) {
                if (resultCallback != null) {
                    resultCallback.onFailed(BIMErrorCode.getServerCommonErrorCode(e.getCode()));
                }
            }
        }).get(conversationShortId, beginSortOrder, count, blockAction);
    }

    /**
     * Adds or deletes conversation-level mark types. Only ADD and DELETE are accepted. Any other
     * value, including null, fails with BIM_PARAMETER_ERROR after the list check.
     */
    public void manageLiveGroupMarkTypes(long conversationShortId, BIMLiveGroupMarkTypeAction markTypeAction, List<String> markTypes, BIMSimpleCallback resultCallback) {
        if (conversationShortId <= 0 || Lists.isEmpty(markTypes)) {
            resultCallback.onFailed(BIMErrorCode.BIM_PARAMETER_ERROR);
            return;
        }
        // The ADD default is always overwritten by the branches below or abandoned by the early
        // return. It only gives the variable a definite value.
        MarkAction action = MarkAction.ADD;
        if (markTypeAction == BIMLiveGroupMarkTypeAction.ADD) {
            action = MarkAction.ADD;
        } else if (markTypeAction == BIMLiveGroupMarkTypeAction.DELETE) {
            action = MarkAction.DELETE;
        } else {
            resultCallback.onFailed(BIMErrorCode.BIM_PARAMETER_ERROR);
            return;
        }

        // Success is reported without a payload, so callers learn of the new mark set only through
        // the mark-type listeners or a later getLiveGroupMarkTypeList.
        new MarkConversationHandler(new IRequestListener<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                if (resultCallback != null) {
                    resultCallback.onSuccess();
                }
            }

            @Override
            public void onFailure(IMError e) {
                if (resultCallback != null) {
                    resultCallback.onFailed(BIMErrorCode.getServerCommonErrorCode(e.getCode()));
                }
            }
        }).markConversation(conversationShortId, action, markTypes);
    }

    /**
     * Applies mark types to many members in one batch. On success the result lists per-member
     * failures, so a call can succeed while some members are not marked. markTypeAction is
     * forwarded unchecked.
     */
    public void markLiveGroupMemberList(long conversationShortId, List<Long> uidLongList, BIMLiveGroupMarkTypeAction markTypeAction, List<String> markTypes, BIMResultCallback<List<BIMLiveGroupMarkMemberFailedInfo>> resultCallback) {
        if (conversationShortId <= 0 || Lists.isEmpty(markTypes)
                || Lists.isEmpty(uidLongList)) {
            resultCallback.onFailed(BIMErrorCode.BIM_PARAMETER_ERROR);
            return;
        }
        new BatchMarkMemberHandler(new IRequestListener<List<BIMLiveGroupMarkMemberFailedInfo>>() {
            @Override
            public void onSuccess(List<BIMLiveGroupMarkMemberFailedInfo> result) {
                if (resultCallback != null) {
                    resultCallback.onSuccess(result);
                }
            }

            @Override
            public void onFailure(IMError e) {
                if (resultCallback != null) {
                    resultCallback.onFailed(BIMErrorCode.getServerCommonErrorCode(e.getCode()));
                }
            }
        }).mark(conversationShortId, uidLongList, null, markTypes, markTypeAction);
    }

    /**
     * String-ID batch marking. Both lists from the match helper are forwarded, with the same list
     * and short-ID checks as the numeric variant.
     */
    public void markLiveGroupMemberListString(long conversationShortId, List<String> uidStrList, BIMLiveGroupMarkTypeAction markTypeAction, List<String> markTypes, BIMResultCallback<List<BIMLiveGroupMarkMemberFailedInfo>> resultCallback) {
        if (conversationShortId <= 0 || Lists.isEmpty(markTypes) || Lists.isEmpty(uidStrList)) {
            resultCallback.onFailed(BIMErrorCode.BIM_PARAMETER_ERROR);
            return;
        }
        BIMUidListMatch uidListMatch = new BIMUidListMatch(uidStrList);
        new BatchMarkMemberHandler(new IRequestListener<List<BIMLiveGroupMarkMemberFailedInfo>>() {
            @Override
            public void onSuccess(List<BIMLiveGroupMarkMemberFailedInfo> result) {
                if (resultCallback != null) {
                    resultCallback.onSuccess(result);
                }
            }

            @Override
            public void onFailure(IMError e) {
                if (resultCallback != null) {
                    resultCallback.onFailed(BIMErrorCode.getServerCommonErrorCode(e.getCode()));
                }
            }
        }).mark(conversationShortId, uidListMatch.getUidList(), uidListMatch.getUidStrList(), markTypes, markTypeAction);
    }

    /*********************************************************
     *
     *          消息操作相关接口
     *
     *********************************************************/
    public void refreshLiveGroupMediaMessage(BIMMessage message, BIMResultCallback<BIMMessage> resultCallback) {
        // Asks the uploader to renew media URLs for a message. On success the refreshed message
        // goes first to the caller, then to the joined group's manager as an update. The numeric
        // and boolean arguments are forwarded as they stand.
        BIMClient.getInstance().getUploaderManager().refreshMediaUrl(0, message, true, new BIMResultCallback<BIMMessage>() {
            @Override
            public void onSuccess(BIMMessage bimMessage) {
                if (resultCallback != null) {
                    resultCallback.onSuccess(bimMessage);
                }
                // The manager is looked up by the original message's short ID. If the group has
                // not been joined, only the caller sees the refreshed message.
                LiveLifeManager manager = liveGroupMap.get(message.getConversationShortID());
                if (manager != null) {
                    manager.onUpdateMessage(bimMessage);
                }
            }

            @Override
            public void onFailed(BIMErrorCode bimErrorCode) {
                if (resultCallback != null) {
                    resultCallback.onFailed(bimErrorCode);
                }
            }
        });
    }

    /**
     * Send, receive, delete and update events for live-group messages reach each listener
     * registered here through the fan-out built in joinLiveGroup.
     */
    public void addLiveGroupMessageListener(BIMLiveMessageListener listener) {
        messageListenerList.add(listener);
    }

    public void removeLiveGroupMessageListener(BIMLiveMessageListener listener) {
        messageListenerList.remove(listener);
    }

    /**
     * Image, audio, video and file messages are routed through the upload path first. Every other
     * type is sent straight away. A null message or conversation reports BIM_PARAMETER_ERROR via
     * onError, with the possibly null message.
     */
    public void sendLiveGroupMessage(BIMMessage message, BIMConversation conversation, BIMMessagePriority priority, BIMSendCallback resultCallback) {
        if (message == null || conversation == null) {
            resultCallback.onError(message, BIMErrorCode.BIM_PARAMETER_ERROR);
            return;
        }
        Map<String, String> extra = message.getExtra();
        if (message.getMsgType() == BIMMessageType.BIM_MESSAGE_TYPE_IMAGE || message.getMsgType() == BIMMessageType.BIM_MESSAGE_TYPE_AUDIO
                || message.getMsgType() == BIMMessageType.BIM_MESSAGE_TYPE_VIDEO || message.getMsgType() == BIMMessageType.BIM_MESSAGE_TYPE_FILE) {
            sendMediaMessage(message, conversation, priority, resultCallback);
        } else {
            sendLiveMessageInner(message, conversation, priority, resultCallback);
        }
    }

    /**
     * Convenience overload that sends with BIMMessagePriority.NORMAL.
     */
    public void sendLiveGroupMessage(BIMMessage message, BIMConversation conversation, BIMSendCallback resultCallback) {
        sendLiveGroupMessage(message, conversation, BIMMessagePriority.NORMAL, resultCallback);
    }

    /**
     * Sends a message that is ready, either a non-media message or a media message whose uploads
     * have finished. The caller receives onSaved first, then onSuccess with the server's message
     * or onError with a code from getSendErrorCode.
     */
    private void sendLiveMessageInner(BIMMessage message, BIMConversation conversation, BIMMessagePriority priority, BIMSendCallback resultCallback) {
        // For media messages this is the second onSaved the caller receives, since
        // sendMediaMessage already reported one before uploading.
        if (resultCallback != null) {
            resultCallback.onSaved(message);
        }
        // The extra map is changed in place on the caller's message object, so the added keys stay
        // on it after the call.
        Map<String, String> extra = message.getExtra();
        // Stamps the client's view of server time as a decimal string. On each resend the value is
        // overwritten with the new time.
        extra.put("s:stime", "" + BIMClient.getInstance().getServerTime());
        extra.put("a:send_os", "android");
        // The sender key is set only when a string user ID exists. Sessions with only a numeric ID
        // send without it.
        if (!TextUtils.isEmpty(BIMClient.getInstance().getCurrentUserIDString())) {
            extra.put("s:Sender", BIMClient.getInstance().getCurrentUserIDString());
        }
        // The handler gets the underlying message from message.getMessage() plus the conversation
        // and priority. On failure the original BIMMessage, not the handler's result, goes back to
        // the caller.
        new SendLiveMessageHandler(new IRequestListener<BIMMessage>() {
            @Override
            public void onSuccess(BIMMessage result) {
                if (resultCallback != null) {
                    resultCallback.onSuccess(result);
                }
            }

            @Override
            public void onFailure(IMError e) {
                if (resultCallback != null) {
                    resultCallback.onError(message, getSendErrorCode(e.getCode(), e.getStatus()));
                }
            }
        }).sendMessage(message.getMessage(), conversation, priority);
    }

    /**
     * Uploads the media of a message and sends it only if every upload succeeded and the joined
     * group's manager still reports the message as valid. Upload progress is forwarded to the
     * caller, and at most one BIM_UPLOAD_FAILED error is reported per call.
     */
    private void sendMediaMessage(BIMMessage bimMessage, BIMConversation conversation, BIMMessagePriority priority, BIMSendCallback resultCallback) {
        IMLog.i(TAG, "sendMediaMessage messageUUID: " + bimMessage.getUUId() + " msgType:" + bimMessage.getMsgType());

        // A size check fails before onSaved, so an oversized file produces only onError and no
        // saved event.
        if (!BIMClient.getInstance().getUploaderManager().isFileSizeValid(bimMessage)) {
            resultCallback.onError(bimMessage, BIMErrorCode.BIM_UPLOAD_FILE_SIZE_OUT_LIMIT);
            return;
        }
        if (resultCallback != null) {
            resultCallback.onSaved(bimMessage);
        }
        // The UUID is registered with the manager as uploading, so the manager knows about the
        // pending media message until onFailed or onComplete removes it.
        LiveLifeManager manager = getLiveLifeManager(conversation);
        if (manager != null) {
            manager.addUploadingMsg(bimMessage.getUUId());
        }
        // The message is marked pending before the upload starts, so it does not look sent while
        // uploads run.
        bimMessage.setMsgStatus(BIMMessageStatus.BIM_MESSAGE_STATUS_PENDING.getValue());
        // Shared by onFailed and onComplete so that only one of them reports the error. For
        // example, a failing file triggers onFailed, which sets the flag and reports. The later
        // onComplete with isAllSuccess false then finds the flag set and stays silent.
        final AtomicBoolean errorReported = new AtomicBoolean(false);
        BIMClient.getInstance().getUploaderManager().uploadMsgSerial(conversation, bimMessage, new UploaderManager.UploadListener() {
            @Override
            public void onStart(BIMMessage message, int count) {

            }

            @Override
            public void onProgress(BIMMessage message, int uploadCount, int progress) {
                // The uploader's per-file progress is passed through as it is. The uploadCount
                // argument is not forwarded.
                if (resultCallback != null) {
                    resultCallback.onProgress(message, progress);
                }
            }

            @Override
            public void onFailed(BIMMessage message, int failedCount) {
                // onFailed may arrive with a null message. In that case no UUID is removed, but
                // the error below is still reported with that null message.
                if (message != null) {
                    LiveLifeManager manager = getLiveLifeManager(conversation);
                    if (manager != null) {
                        manager.removeUploadingMsg(message.getUUId());
                    }
                }
                if (errorReported.compareAndSet(false, true) && resultCallback != null) {
                    resultCallback.onError(message, BIMErrorCode.BIM_UPLOAD_FAILED);
                }
            }

            @Override
            public void onSuccess(BIMMessage message, int successCount) {

            }

            @Override
            public void onComplete(BIMMessage message, boolean isAllSuccess) {
                // Progress 100 is always sent on completion, before it is known whether the send
                // will go ahead.
                if (resultCallback != null) {
                    resultCallback.onProgress(message, 100);
                }
                String uuId = message.getUUId();
                boolean isValid = false;
                LiveLifeManager manager = getLiveLifeManager(conversation);
                if (manager != null) {
                    // Validity is read before the UUID is removed from the uploading set. Without
                    // a joined manager isValid stays false, so the message is not sent and is
                    // reported as an upload failure.
                    isValid = manager.isValidMsg(message.getUUId());
                    manager.removeUploadingMsg(uuId);
                }
                IMLog.i(TAG, "onComplete uuid: " + uuId + ", isValid: " + isValid);
                // Both conditions must hold. A message whose uploads all succeeded but that the
                // manager no longer considers valid still ends in BIM_UPLOAD_FAILED rather than
                // being sent.
                if (isAllSuccess && isValid) {
                    sendLiveMessageInner(message, conversation, priority, resultCallback);
                } else {
                    if (errorReported.compareAndSet(false, true) && resultCallback != null) {
                        resultCallback.onError(message, BIMErrorCode.BIM_UPLOAD_FAILED);
                    }
                }
            }
        });
    }

    /**
     * Reads history from beginSeq. Only the short ID is checked; count goes to the handler
     * unchecked.
     */
    public void getLiveGroupHistoryMessageList(long conversationShortId, long beginSeq, long count, BIMResultCallback<BIMLiveMessageListResult> resultCallback) {
        if (conversationShortId <= 0) {
            resultCallback.onFailed(BIMErrorCode.BIM_PARAMETER_ERROR);
            return;
        }
        new GetLiveGroupHistoryMessageHandler(new IRequestListener<BIMLiveMessageListResult>() {
            @Override
            public void onSuccess(BIMLiveMessageListResult result) {
                if (resultCallback != null) {
                    resultCallback.onSuccess(result);
                }
            }

            @Override
            public void onFailure(IMError e) {
                if (resultCallback != null) {
                    resultCallback.onFailed(BIMErrorCode.getServerCommonErrorCode(e.getCode()));
                }
            }
        }).getHistory(conversationShortId, beginSeq, count);
    }

    /*********************************************************
     *
     *          房间相关接口
     *
     *********************************************************/
    public void createLiveGroup(BIMGroupInfo bimGroupInfo, BIMResultCallback<BIMConversation> bimConversationBIMResultCallback) {
        // The start time is captured before the request so the report covers the full round trip.
        long startTime = System.currentTimeMillis();
        new CreateLiveGroupHandler(new IRequestListener<Conversation>() {
            @Override
            public void onSuccess(Conversation result) {
                // The raw Conversation is wrapped once, and the same BIMConversation goes to both
                // the caller and the report.
                BIMConversation conversation = new BIMConversation(result);
                if (bimConversationBIMResultCallback != null) {
                    bimConversationBIMResultCallback.onSuccess(conversation);
                }
                // A successful creation is reported with error value 0 and an empty description.
                BIMLiveReporter.getInstance().reportCreateLive(true, startTime, System.currentTimeMillis(), conversation.getConversationShortID(), 0, "");
            }

            @Override
            public void onFailure(IMError e) {
                BIMErrorCode errorCode = BIMErrorCode.getServerCommonErrorCode(e.getCode());
                if (bimConversationBIMResultCallback != null) {
                    // Status 8 with no common code is turned into
                    // BIM_SERVER_ERROR_CREATE_LIVE_MORE_THAN_LIMIT. The remap runs only when a
                    // callback was given, so with a null callback the report below records the
                    // unmapped code.
                    if (errorCode == BIMErrorCode.UNKNOWN && e.getStatus() == 8) {
                        errorCode = BIMErrorCode.BIM_SERVER_ERROR_CREATE_LIVE_MORE_THAN_LIMIT;
                    }
                    bimConversationBIMResultCallback.onFailed(errorCode);
                }
                // A failed creation is reported with -1 in place of a short ID, because no
                // conversation exists.
                BIMLiveReporter.getInstance().reportCreateLive(false, startTime, System.currentTimeMillis(), -1, errorCode.getValue(), errorCode.getDesc());
            }
        }).create(0, IMEnum.ConversationType.MASS_CHAT, null, null, bimGroupInfo == null ? null : bimGroupInfo.getMap(),
                bimGroupInfo == null ? null : bimGroupInfo.getName(), bimGroupInfo == null ? null : bimGroupInfo.getAvatarUrl(),
                bimGroupInfo == null ? null : bimGroupInfo.getDesc(), bimGroupInfo == null ? null : bimGroupInfo.getNotice(), null);
    }

    /**
     * Gives direct access to the joined group's manager, or null when that short ID has not been
     * joined.
     */
    public LiveLifeManager getLifeManager(long conversationShortId) {
        return liveGroupMap.get(conversationShortId);
    }

    /**
     * Joins without member info, which is the same as passing a null MemberUpdateInfo.
     */
    public void joinLiveGroup(long conversationShortId, BIMResultCallback<BIMLiveJoinGroupResult> resultCallback) {
        joinLiveGroup(conversationShortId, null, resultCallback);
    }

    /**
     * Joins a live group and wires the manager's events to this service's listener lists. Each
     * wrapper loops over the matching list at dispatch time, so listeners added or removed after
     * the join are honoured. The outer callback also reports join success or failure with timing.
     */
    public void joinLiveGroup(long conversationShortId, MemberUpdateInfo updateInfo, BIMResultCallback<BIMLiveJoinGroupResult> joinGroupResultCallback) {
        final long startTime = System.currentTimeMillis();
        // Four fan-out listeners and a result callback are built here. None of them holds
        // per-group state, so they only relay to the shared lists.
        joinLiveGroupInner(conversationShortId, updateInfo,
                new BIMLiveMessageListener() {
                    @Override
                    public void onSendMessage(BIMMessage message) {
                        for (BIMLiveMessageListener listener : messageListenerList) {
                            listener.onSendMessage(message);
                        }
                    }

                    @Override
                    public void onReceiveMessage(BIMMessage message) {
                        for (BIMLiveMessageListener listener : messageListenerList) {
                            listener.onReceiveMessage(message);
                        }
                    }

                    @Override
                    public void onDeleteMessage(BIMMessage message) {
                        for (BIMLiveMessageListener listener : messageListenerList) {
                            listener.onDeleteMessage(message);
                        }
                    }

                    @Override
                    public void onUpdateMessage(BIMMessage message) {
                        for (BIMLiveMessageListener listener : messageListenerList) {
                            listener.onUpdateMessage(message);
                        }
                    }
                },
                new BIMLiveGroupMemberEventListener() {
                    // The string-ID and numeric-ID event overloads each forward to the overload of
                    // the same shape on every registered member listener, without converting
                    // between the two ID forms.
                    @Override
                    public void onMemberOwnerChanged(BIMConversation conversation, String oldOwnerUid, String newOwnerUid) {
                        for (BIMLiveGroupMemberEventListener listener : memberEventListenerList) {
                            listener.onMemberOwnerChanged(conversation, oldOwnerUid, newOwnerUid);
                        }
                    }

                    @Override
                    public void onMemberJoined(BIMConversation conversation, List<BIMMember> memberList) {
                        for (BIMLiveGroupMemberEventListener listener : memberEventListenerList) {
                            listener.onMemberJoined(conversation, memberList);
                        }
                    }

                    @Override
                    public void onMemberLeave(BIMConversation conversation, List<BIMMember> memberList) {
                        for (BIMLiveGroupMemberEventListener listener : memberEventListenerList) {
                            listener.onMemberLeave(conversation, memberList);
                        }
                    }

                    @Override
                    public void onMemberKicked(BIMConversation conversation, List<BIMMember> memberList, String operatorUid) {
                        for (BIMLiveGroupMemberEventListener listener : memberEventListenerList) {
                            listener.onMemberKicked(conversation, memberList, operatorUid);
                        }
                    }

                    @Override
                    public void onMemberInfoChanged(BIMConversation conversation, BIMMember member) {
                        for (BIMLiveGroupMemberEventListener listener : memberEventListenerList) {
                            listener.onMemberInfoChanged(conversation, member);
                        }
                    }

                    @Override
                    public void onBatchMemberInfoChanged(BIMConversation conversation, List<BIMMember> member) {
                        for (BIMLiveGroupMemberEventListener listener : memberEventListenerList) {
                            listener.onBatchMemberInfoChanged(conversation, member);
                        }
                    }

                    @Override
                    public void onAllMemberSilent(BIMConversation conversation, BIMBlockStatus blockStatus, String operatorUid) {
                        for (BIMLiveGroupMemberEventListener listener : memberEventListenerList) {
                            listener.onAllMemberSilent(conversation, blockStatus, operatorUid);
                        }
                    }

                    @Override
                    public void onAddAdmin(BIMConversation conversation, List<BIMMember> adminList, String operatorUid) {
                        for (BIMLiveGroupMemberEventListener listener : memberEventListenerList) {
                            listener.onAddAdmin(conversation, adminList, operatorUid);
                        }
                    }

                    @Override
                    public void onRemoveAdmin(BIMConversation conversation, List<BIMMember> adminList, String operatorUid) {
                        for (BIMLiveGroupMemberEventListener listener : memberEventListenerList) {
                            listener.onRemoveAdmin(conversation, adminList, operatorUid);
                        }
                    }

                    @Override
                    public void onMemberSilent(BIMConversation conversation, List<BIMMember> memberList, BIMBlockStatus blockStatus, String operatorUid) {
                        for (BIMLiveGroupMemberEventListener listener : memberEventListenerList) {
                            listener.onMemberSilent(conversation, memberList, blockStatus, operatorUid);
                        }
                    }

                    @Override
                    public void onMemberOwnerChanged(BIMConversation conversation, long oldOwnerId, long newOwnerId) {
                        for (BIMLiveGroupMemberEventListener listener : memberEventListenerList) {
                            listener.onMemberOwnerChanged(conversation, oldOwnerId, newOwnerId);
                        }
                    }

                    @Override
                    public void onMemberKicked(BIMConversation conversation, List<BIMMember> memberList, long operatorUid) {
                        for (BIMLiveGroupMemberEventListener listener : memberEventListenerList) {
                            listener.onMemberKicked(conversation, memberList, operatorUid);
                        }
                    }

                    @Override
                    public void onAllMemberSilent(BIMConversation conversation, BIMBlockStatus blockStatus, long operatorUid) {
                        for (BIMLiveGroupMemberEventListener listener : memberEventListenerList) {
                            listener.onAllMemberSilent(conversation, blockStatus, operatorUid);
                        }
                    }

                    @Override
                    public void onAddAdmin(BIMConversation conversation, List<BIMMember> adminList, long operatorUid) {
                        for (BIMLiveGroupMemberEventListener listener : memberEventListenerList) {
                            listener.onAddAdmin(conversation, adminList, operatorUid);
                        }
                    }

                    @Override
                    public void onRemoveAdmin(BIMConversation conversation, List<BIMMember> adminList, long operatorUid) {
                        for (BIMLiveGroupMemberEventListener listener : memberEventListenerList) {
                            listener.onRemoveAdmin(conversation, adminList, operatorUid);
                        }
                    }

                    @Override
                    public void onMemberSilent(BIMConversation conversation, List<BIMMember> memberList, BIMBlockStatus blockStatus, long operatorUid) {
                        for (BIMLiveGroupMemberEventListener listener : memberEventListenerList) {
                            listener.onMemberSilent(conversation, memberList, blockStatus, operatorUid);
                        }
                    }
                },
                new BIMLiveConversationListener() {
                    // Only one conversation event exists. Each change is passed to every
                    // registered conversation listener.
                    @Override
                    public void onConversationChanged(BIMConversation conversation) {
                        for (BIMLiveConversationListener listener : conversationListenerList) {
                            listener.onConversationChanged(conversation);
                        }
                    }
                },
                new BIMLiveGroupMarkTypeListener() {
                    // Additions and deletions of mark types are forwarded separately, each with
                    // its own change info.
                    @Override
                    public void onMarkTypesAdd(BIMConversation conversation, BIMLiveGroupMarkTypeChangeInfo markTypeChangeInfo) {
                        for (BIMLiveGroupMarkTypeListener listener : markTypeListenerList) {
                            listener.onMarkTypesAdd(conversation, markTypeChangeInfo);
                        }
                    }

                    @Override
                    public void onMarkTypesDeleted(BIMConversation conversation, BIMLiveGroupMarkTypeChangeInfo markTypeChangeInfo) {
                        for (BIMLiveGroupMarkTypeListener listener : markTypeListenerList) {
                            listener.onMarkTypesDeleted(conversation, markTypeChangeInfo);
                        }
                    }
                },
                new BIMResultCallback<BIMLiveJoinGroupResult>() {
                    // The caller is told first, then the join is reported as successful with code
                    // 0, with the start and end times of this call.
                    @Override
                    public void onSuccess(BIMLiveJoinGroupResult bimLiveJoinGroupResult) {
                        if (joinGroupResultCallback != null) {
                            joinGroupResultCallback.onSuccess(bimLiveJoinGroupResult);
                        }
                        BIMLiveReporter.getInstance().reportJoinLive(startTime, System.currentTimeMillis(),true,0,"",conversationShortId);
                        IMLog.i(TAG, "join live group success");
                    }

                    @Override
                    public void onFailed(BIMErrorCode bimErrorCode) {
                        if (joinGroupResultCallback != null) {
                            joinGroupResultCallback.onFailed(bimErrorCode);
                        }
                        // A failed join is reported with the error's value and description. By the
                        // time this runs, joinLiveGroupInner has already removed the map entry.
                        BIMLiveReporter.getInstance().reportJoinLive(startTime, System.currentTimeMillis(),false,bimErrorCode.getValue(),bimErrorCode.getDesc(),conversationShortId);
                        IMLog.i(TAG, "join live group failed code: " + bimErrorCode);
                    }
                });
    }

    /**
     * Enforces one joined group at a time. The new manager is stored in the map before its join
     * request runs, so a second join arriving meanwhile sees a non-empty map and is refused. A
     * failed join removes the entry again.
     */
    private void joinLiveGroupInner(long conversationShortId,
                                    MemberUpdateInfo updateInfo,
                                    BIMLiveMessageListener messageListener,
                                    BIMLiveGroupMemberEventListener memberEventListener,
                                    BIMLiveConversationListener conversationListener,
                                    BIMLiveGroupMarkTypeListener markTypeListener,
                                    BIMResultCallback<BIMLiveJoinGroupResult> resultCallback) {
        if (conversationShortId <= 0) {
            resultCallback.onFailed(BIMErrorCode.BIM_PARAMETER_ERROR);
            return;
        }
        // Any existing entry blocks the join, even one for the same short ID. To switch groups,
        // leaveLiveGroup must be called first.
        if (liveGroupMap != null && liveGroupMap.size() > 0) {
            resultCallback.onFailed(BIMErrorCode.BIM_LIVE_GROUP_ALREADY_JOIN);
            return;
        }
        // The manager gets a reference to this service. It is created before the server confirms
        // anything, so it exists in the map while the join is in flight.
        final LiveLifeManager lifeManager = new LiveLifeManager(this);
        liveGroupMap.put(conversationShortId, lifeManager);
        // The join result and the four fan-out listeners are handed to the manager, which raises
        // all later events through them.
        lifeManager.join(conversationShortId, updateInfo, new BIMResultCallback<BIMLiveJoinGroupResult>() {
            @Override
            public void onSuccess(BIMLiveJoinGroupResult joinGroupResult) {
                if (resultCallback != null) {
                    resultCallback.onSuccess(joinGroupResult);
                }
            }

            @Override
            public void onFailed(BIMErrorCode errorCode) {
                // Removing the entry on failure lets the caller retry the join right away.
                liveGroupMap.remove(conversationShortId);
                if (resultCallback != null) {
                    resultCallback.onFailed(errorCode);
                }
            }
        }, messageListener, memberEventListener, conversationListener, markTypeListener);

    }

    /**
     * Leaves the joined group. A short ID that was never joined fails with
     * BIM_LIVE_GROUP_NOT_IN_GROUP and sends nothing.
     */
    public void leaveLiveGroup(long conversationShortId, BIMSimpleCallback resultCallback) {
        if (conversationShortId <= 0) {
            resultCallback.onFailed(BIMErrorCode.BIM_PARAMETER_ERROR);
            return;
        }
        LiveLifeManager manager = liveGroupMap.get(conversationShortId);
        if (manager == null) {
            resultCallback.onFailed(BIMErrorCode.BIM_LIVE_GROUP_NOT_IN_GROUP);
            return;
        }
        // The leave result arrives later through resultCallback, but the map entry is removed
        // right after leave is started. A new join is therefore accepted before the leave request
        // finishes.
        manager.leave(resultCallback);
        liveGroupMap.remove(conversationShortId);
    }

    /**
     * Reads the group's conversation from the server. This works whether or not the group has been
     * joined, because the map is not consulted.
     */
    public void getLiveGroup(long conversationShortId, BIMResultCallback<BIMConversation> resultCallback) {
        if (conversationShortId <= 0) {
            resultCallback.onFailed(BIMErrorCode.BIM_PARAMETER_ERROR);
            return;
        }
        new GetLiveGroupHandler(new IRequestListener<BIMConversation>() {
            @Override
            public void onSuccess(BIMConversation result) {
                if (resultCallback != null) {
                    resultCallback.onSuccess(result);
                }
            }

            @Override
            public void onFailure(IMError e) {
                if (resultCallback != null) {
                    resultCallback.onFailed(BIMErrorCode.getServerCommonErrorCode(e.getCode()));
                }
            }
        }).get(conversationShortId);
    }

    /**
     * Asks the server for the group's online member count; no local state is used.
     */
    public void getLiveGroupOnLineCount(long conversationShortId, BIMResultCallback<Long> resultCallback) {
        if (conversationShortId <= 0) {
            resultCallback.onFailed(BIMErrorCode.BIM_PARAMETER_ERROR);
            return;
        }
        new GetLiveGroupOnlineCountHandler(new IRequestListener<Long>() {
            @Override
            public void onSuccess(Long result) {
                if (resultCallback != null) {
                    resultCallback.onSuccess(result);
                }
            }

            @Override
            public void onFailure(IMError e) {
                if (resultCallback != null) {
                    resultCallback.onFailed(BIMErrorCode.getServerCommonErrorCode(e.getCode()));
                }
            }
        }).get(conversationShortId);
    }

    /**
     * Turns the group-wide silence on or off. The leading false argument is fixed and is forwarded
     * to the handler as it stands.
     */
    public void setLiveGroupSilent(long conversationShortId, boolean isSilent, BIMSimpleCallback resultCallback) {
        if (conversationShortId <= 0) {
            resultCallback.onFailed(BIMErrorCode.BIM_PARAMETER_ERROR);
            return;
        }
        new SilentLiveGroupHandler(new IRequestListener<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                if (resultCallback != null) {
                    resultCallback.onSuccess();
                }
            }

            @Override
            public void onFailure(IMError e) {
                if (resultCallback != null) {
                    resultCallback.onFailed(BIMErrorCode.getServerCommonErrorCode(e.getCode()));
                }
            }
        }).setSilent(false, isSilent, conversationShortId);
    }

    /**
     * Dissolves the group on the server. This map is not changed here, so a joined manager stays
     * until leave or logout.
     */
    public void dissolveLiveGroup(long conversationShortId, BIMSimpleCallback resultCallback) {
        if (conversationShortId <= 0) {
            resultCallback.onFailed(BIMErrorCode.BIM_PARAMETER_ERROR);
            return;
        }
        new DissolveLiveGroupHandler(new IRequestListener<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                if (resultCallback != null) {
                    resultCallback.onSuccess();
                }
            }

            @Override
            public void onFailure(IMError e) {
                if (resultCallback != null) {
                    resultCallback.onFailed(BIMErrorCode.getServerCommonErrorCode(e.getCode()));
                }
            }
        }).dissolve(conversationShortId);
    }

    /**
     * Updates only the description. Name, notice and icon each have their own updateX call on the
     * same handler type.
     */
    public void setLiveGroupDescription(long conversationShortId, String description, BIMSimpleCallback resultCallback) {
        if (conversationShortId <= 0) {
            resultCallback.onFailed(BIMErrorCode.BIM_PARAMETER_ERROR);
            return;
        }
        new UpdateLiveGroupCoreInfoHandler(new IRequestListener<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                if (resultCallback != null) {
                    resultCallback.onSuccess();
                }
            }

            @Override
            public void onFailure(IMError e) {
                if (resultCallback != null) {
                    resultCallback.onFailed(BIMErrorCode.getServerCommonErrorCode(e.getCode()));
                }
            }
        }).updateDesc(conversationShortId, description);
    }

    /**
     * Updates only the name. A null or empty name passes the local check and goes to the server.
     */
    public void setLiveGroupName(long conversationShortId, String name, BIMSimpleCallback resultCallback) {
        if (conversationShortId <= 0) {
            resultCallback.onFailed(BIMErrorCode.BIM_PARAMETER_ERROR);
            return;
        }
        new UpdateLiveGroupCoreInfoHandler(new IRequestListener<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                if (resultCallback != null) {
                    resultCallback.onSuccess();
                }
            }

            @Override
            public void onFailure(IMError e) {
                if (resultCallback != null) {
                    resultCallback.onFailed(BIMErrorCode.getServerCommonErrorCode(e.getCode()));
                }
            }
        }).updateName(conversationShortId, name);
    }

    /**
     * Updates only the notice, using the same short-ID check and error mapping as the other
     * core-info setters.
     */
    public void setLiveGroupNotice(long conversationShortId, String notice, BIMSimpleCallback resultCallback) {
        if (conversationShortId <= 0) {
            resultCallback.onFailed(BIMErrorCode.BIM_PARAMETER_ERROR);
            return;
        }
        new UpdateLiveGroupCoreInfoHandler(new IRequestListener<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                if (resultCallback != null) {
                    resultCallback.onSuccess();
                }
            }

            @Override
            public void onFailure(IMError e) {
                if (resultCallback != null) {
                    resultCallback.onFailed(BIMErrorCode.getServerCommonErrorCode(e.getCode()));
                }
            }
        }).updateNotice(conversationShortId, notice);
    }

    /**
     * Updates only the icon string, forwarded unchanged.
     */
    public void setLiveGroupIcon(long conversationShortId, String icon, BIMSimpleCallback resultCallback) {
        if (conversationShortId <= 0) {
            resultCallback.onFailed(BIMErrorCode.BIM_PARAMETER_ERROR);
            return;
        }
        new UpdateLiveGroupCoreInfoHandler(new IRequestListener<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                if (resultCallback != null) {
                    resultCallback.onSuccess();
                }
            }

            @Override
            public void onFailure(IMError e) {
                if (resultCallback != null) {
                    resultCallback.onFailed(BIMErrorCode.getServerCommonErrorCode(e.getCode()));
                }
            }
        }).updateIcon(conversationShortId, icon);
    }

    /**
     * Pages through every live group visible to the user, using ConversationsListPolicy.ALL. The
     * callback is invoked without a null check, so it must be non-null.
     */
    public void getAllLiveGroupList(long beginSortOrder, int count, BIMResultCallback<BIMLiveGroupListResult> listResultCallback) {
        if (count <= 0) {
            listResultCallback.onFailed(BIMErrorCode.BIM_PARAMETER_ERROR);
            return;
        }
        new GetLiveGroupListHandler(new IRequestListener<BIMLiveGroupListResult>() {
            @Override
            public void onSuccess(BIMLiveGroupListResult result) {
                listResultCallback.onSuccess(result);
            }

            @Override
            public void onFailure(IMError e) {
                listResultCallback.onFailed(BIMErrorCode.getServerCommonErrorCode(e.getCode()));
            }
        }).getLiveGroupList(beginSortOrder, count, ConversationsListPolicy.ALL);
    }

    /**
     * Same paging as getAllLiveGroupList but with ConversationsListPolicy.OWN, limited to groups
     * the user owns.
     */
    public void getOwnerLiveGroupList(long beginSortOrder, int count, BIMResultCallback<BIMLiveGroupListResult> listResultCallback) {
        if (count <= 0) {
            listResultCallback.onFailed(BIMErrorCode.BIM_PARAMETER_ERROR);
            return;
        }
        new GetLiveGroupListHandler(new IRequestListener<BIMLiveGroupListResult>() {
            @Override
            public void onSuccess(BIMLiveGroupListResult result) {
                listResultCallback.onSuccess(result);
            }

            @Override
            public void onFailure(IMError e) {
                listResultCallback.onFailed(BIMErrorCode.getServerCommonErrorCode(e.getCode()));
            }
        }).getLiveGroupList(beginSortOrder, count, ConversationsListPolicy.OWN);
    }

    /**
     * Kicks members by numeric ID. The string list is null, and an empty or null ID list is
     * refused before any request.
     */
    public void kickLiveGroupMemberList(long conversationShortId, List<Long> uidLongList, BIMSimpleCallback resultCallback) {
        if (conversationShortId <= 0 || uidLongList == null || uidLongList.isEmpty()) {
            resultCallback.onFailed(BIMErrorCode.BIM_PARAMETER_ERROR);
            return;
        }
        new RemoveLiveGroupHandler(new IRequestListener<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                if (resultCallback != null) {
                    resultCallback.onSuccess();
                }
            }

            @Override
            public void onFailure(IMError e) {
                if (resultCallback != null) {
                    resultCallback.onFailed(BIMErrorCode.getServerCommonErrorCode(e.getCode()));
                }
            }
        }).remove(conversationShortId, uidLongList, null);
    }

    /**
     * Kicks members by string ID. The match helper's numeric and string lists are both passed to
     * the removal handler.
     */
    public void kickLiveGroupMemberListString(long conversationShortId, List<String> uidStrList, BIMSimpleCallback resultCallback) {
        if (conversationShortId <= 0 || uidStrList == null || uidStrList.isEmpty()) {
            resultCallback.onFailed(BIMErrorCode.BIM_PARAMETER_ERROR);
            return;
        }
        BIMUidListMatch uidListMatch = new BIMUidListMatch(uidStrList);
        new RemoveLiveGroupHandler(new IRequestListener<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                if (resultCallback != null) {
                    resultCallback.onSuccess();
                }
            }

            @Override
            public void onFailure(IMError e) {
                if (resultCallback != null) {
                    resultCallback.onFailed(BIMErrorCode.getServerCommonErrorCode(e.getCode()));
                }
            }
        }).remove(conversationShortId, uidListMatch.getUidList(), uidListMatch.getUidStrList());
    }

}
