/*
 * Fetches one conversation's info by ID, short ID and type, converts the reply into a Conversation
 * and reports it through the base handler's result or error callback. The get overloads funnel
 * into the seven-argument version. That version skips duplicate fetches through WaitChecker, keyed
 * on the conversation ID, and then builds and sends the request on the default executor.
 * handleResponse clears that mark and converts the reply on a Task before calling back.
 */
package com.bytedance.im.imcloud.internal.link.handler;

import com.bytedance.im.imcloud.client.callback.IRequestListener;
import com.bytedance.im.imcloud.internal.link.WaitChecker;
import com.bytedance.im.imcloud.internal.queue.RequestItem;
import com.bytedance.im.imcloud.internal.task.ExecutorFactory;
import com.bytedance.im.imcloud.internal.task.ITaskCallback;
import com.bytedance.im.imcloud.internal.task.ITaskRunnable;
import com.bytedance.im.imcloud.internal.task.Task;
import com.bytedance.im.imcloud.internal.utils.ConvertUtils;
import com.bytedance.im.imcloud.internal.utils.IMLog;
import com.bytedance.im.imcloud.model.Conversation;
import com.bytedance.im.imcloud.proto.ConversationInfoV2;
import com.bytedance.im.imcloud.proto.GetConversationInfoV2RequestBody;
import com.bytedance.im.imcloud.proto.IMCMD;
import com.bytedance.im.imcloud.proto.RequestBody;

/**
 * Description:
 * 获取会话信息，这里会话信息不保存在数据库里面
 */
public class GetConversationInfoNoSavaDbHandler extends IMBaseHandler<Conversation> {

    public GetConversationInfoNoSavaDbHandler() {
        super(IMCMD.GET_CONVERSATION_INFO_V2.getValue());
    }

    public GetConversationInfoNoSavaDbHandler(IRequestListener<Conversation> callback) {
        super(IMCMD.GET_CONVERSATION_INFO_V2.getValue(), callback);
    }

    /**
     * Defaults force to false, so a fetch already in flight for this ID turns the call into a
     * no-op.
     */
    public synchronized void get(int inboxType, String conversationId, long conversationShortID, int conversationType, long separateTs) {
        get(inboxType, conversationId, conversationShortID, conversationType, separateTs, false);
    }

    /**
     * Defaults the info type to 0.
     */
    public synchronized void get(int inboxType, final String conversationId, final long conversationShortID, final int conversationType, final long separateTs, boolean force) {
        get(inboxType, conversationId, conversationShortID, conversationType, separateTs, 0, force);
    }

    /**
     * synchronized makes the check-then-mark pair atomic only for calls on the same handler
     * instance. Another instance can interleave between the two WaitChecker calls.
     */
    public synchronized void get(final int inboxType, final String conversationId, final long shortId, final int conversationType, final long separateTs,
                                 final int infoType, final boolean force) {
        // A skipped call returns without any callback. force=true bypasses the check and marks the
        // ID again.
        if (!force && WaitChecker.hasGettingConversation(conversationId)) {
            IMLog.w("hasGettingConversation: " + conversationId);
            return;
        }
        // Marked before the executor runs, so the reply can never clear the mark before it is set.
        WaitChecker.addGettingConversation(conversationId);
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                GetConversationInfoV2RequestBody getConversationInfoV2RequestBody = new GetConversationInfoV2RequestBody.Builder()
                        .conversation_id(conversationId).conversation_short_id(shortId)
                        .conversation_type(conversationType).build();
                RequestBody request = new RequestBody.Builder().get_conversation_info_v2_body(getConversationInfoV2RequestBody).build();
                // The params order (ID, short ID, type, separateTs) is read back by index in
                // handleResponse, so both places must change together.
                sendRequest(
                        inboxType,
                        request,
                        null,
                        new Object[]{conversationId, shortId, conversationType, separateTs});
            }
        };
        ExecutorFactory.getDefaultExecutor().execute(runnable);
    }

    @Override
    public boolean forceHttp() {
        return true;
    }

    @Override
    public void handleResponse(final RequestItem item, Runnable runnable) {
        final int inboxType = item.getRequest().inbox_type;
        final String taskId = (String) item.getParams()[0];
        final long shortId = (long) item.getParams()[1];
        final int conversationType = (int) item.getParams()[2];
        final long updateTime = (long) item.getParams()[3];
        // Cleared before the success check, so a failed reply also frees the ID for the next get.
        WaitChecker.removeGettingConversation(taskId);
        IMLog.w("Get Conversation Info finish: " + taskId);
        if (item.isSuccess() && isSuccess(item)) {
            final ConversationInfoV2 info = item.getResponse().body.get_conversation_info_v2_body.conversation_info;
            Task.execute(new ITaskRunnable<Conversation>() {
                @Override
                public Conversation onRun() {
                    // The separateTs given to get is passed here as the update time. The info is
                    // taken from the item before the Task is scheduled.
                    return ConvertUtils.convert(inboxType, null, info, updateTime);
                }
            }, new ITaskCallback<Conversation>() {
                @Override
                public void onCallback(Conversation info) {
                    callbackResult(info);
                }
            });
        } else {
            callbackError(item);
        }
    }

    @Override
    public boolean isSuccess(RequestItem item) {
        // Requires the info object itself, so a reply whose body lacks it goes to callbackError.
        return item.getResponse().body != null &&
                        item.getResponse().body.get_conversation_info_v2_body != null
                        && item.getResponse().body.get_conversation_info_v2_body.conversation_info != null;
    }
}
