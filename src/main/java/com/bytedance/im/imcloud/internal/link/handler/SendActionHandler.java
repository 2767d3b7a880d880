/*
 * Sends a UserAction as a user-action message over the SEND_MESSAGE command. send validates the
 * action on a background task, loads its conversation and serialises the action to JSON with Gson.
 * It then sends the JSON as content, together with the conversation's ids, type and ticket. Any
 * response is treated as success: handleResponse runs doneCall and reports true without inspecting
 * the response.
 */
package com.bytedance.im.imcloud.internal.link.handler;

import com.bytedance.im.imcloud.client.callback.IRequestListener;
import com.bytedance.im.imcloud.internal.db.IMConversationDao;
import com.bytedance.im.imcloud.internal.queue.RequestItem;
import com.bytedance.im.imcloud.internal.task.ITaskRunnable;
import com.bytedance.im.imcloud.internal.task.Task;
import com.bytedance.im.imcloud.internal.utils.GsonUtil;
import com.bytedance.im.imcloud.model.Conversation;
import com.bytedance.im.imcloud.model.UserAction;
import com.bytedance.im.imcloud.proto.IMCMD;
import com.bytedance.im.imcloud.proto.MessageType;
import com.bytedance.im.imcloud.proto.RequestBody;
import com.bytedance.im.imcloud.proto.SendMessageRequestBody;
import com.bytedance.im.imcloud.client.IMEnum;

@Deprecated
public class SendActionHandler extends IMBaseHandler<Boolean> {

    public SendActionHandler(IRequestListener<Boolean> listener) {
        super(IMCMD.SEND_MESSAGE.getValue(), listener);
    }

    public SendActionHandler() {
        super(IMCMD.SEND_MESSAGE.getValue());
    }

    @Override
    public void handleResponse(RequestItem item, Runnable doneCall) {
        // doneCall may be null here, so it is guarded; the listener then receives true whatever
        // the response contained.
        if(doneCall != null){
            doneCall.run();
        }
        callbackResult(true);
    }

    @Override
    public boolean isSuccess(RequestItem item) {
        return true;
    }

    public void send(final UserAction action){
        Task.execute(new ITaskRunnable<Object>() {
            @Override
            public Object onRun() {
                // A null action or one failing isLegal is rejected before any database or network
                // work.
                if(action == null || !action.isLegal()){
                    callbackError(RequestItem.buildError(IMEnum.StatusCode.IM_ILLEGAL_PARAMETERS));
                    return null;
                }

                // A local conversation is required for the short id, type, ticket and inbox type
                // used in the request.
                Conversation conversation = IMConversationDao.getConversation(action.getConversationId());
                if (conversation == null) {
                    callbackError(RequestItem.buildError(IMEnum.StatusCode.IM_LOCAL_CONVERSATION_NOT_EXIST));
                    return null;
                }

                String content;
                // A serialisation failure is reported as IM_ILLEGAL_PARAMETERS rather than thrown
                // out of the task.
                try{
                    content = GsonUtil.GSON.toJson(action);
                }catch (Exception e){
                    callbackError(RequestItem.buildError(IMEnum.StatusCode.IM_ILLEGAL_PARAMETERS));
                    return null;
                }

                SendMessageRequestBody body = new SendMessageRequestBody.Builder()
                        .conversation_id(conversation.getConversationId())
                        .conversation_short_id(conversation.getConversationShortId())
                        .conversation_type(conversation.getConversationType())
                        .content(content)
                        .message_type(MessageType.MESSAGE_TYPE_USER_ACTION.getValue())
                        .ticket(conversation.getTicket())
                        .build();

                RequestBody request = new RequestBody.Builder()
                        .send_message_body(body)
                        .build();
                // Sent to the conversation's inbox type with no extra params, since handleResponse
                // reads none.
                sendRequest(conversation.getInboxType(), request, null);
                return null;
            }
        }, null);
    }
}
