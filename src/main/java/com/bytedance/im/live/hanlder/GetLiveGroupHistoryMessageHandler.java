/*
 * Loads older messages of a mass-chat group over HTTP, starting from a given index, and delivers
 * them as BIMMessage objects with a has-more flag and a next index. getHistory asks for direction
 * OLDER from minIndex, with count as the limit. handleResponse defaults any absent paging fields
 * and drops entries that have no body. It converts each remaining body through BIMLiveUtils and
 * reports an IMError when isSuccess rejects the reply.
 */
package com.bytedance.im.live.hanlder;

import com.bytedance.im.core.api.model.BIMMessage;
import com.bytedance.im.imcloud.client.callback.IRequestListener;
import com.bytedance.im.imcloud.internal.link.handler.IMBaseHandler;
import com.bytedance.im.imcloud.internal.queue.RequestItem;
import com.bytedance.im.imcloud.model.IMError;
import com.bytedance.im.imcloud.proto.ConversationType;
import com.bytedance.im.imcloud.proto.IMCMD;
import com.bytedance.im.imcloud.proto.MassConversationMessageWithoutCommandRequestBody;
import com.bytedance.im.imcloud.proto.MassConversationMessageWithoutCommandResponseBody;
import com.bytedance.im.imcloud.proto.MessageBody;
import com.bytedance.im.imcloud.proto.MessageDirection;
import com.bytedance.im.imcloud.proto.MessageInfo;
import com.bytedance.im.imcloud.proto.RequestBody;
import com.bytedance.im.live.api.model.BIMLiveMessageListResult;
import com.bytedance.im.live.utils.BIMLiveUtils;

import java.util.ArrayList;
import java.util.List;

public class GetLiveGroupHistoryMessageHandler extends IMBaseHandler<BIMLiveMessageListResult> {

    public GetLiveGroupHistoryMessageHandler(IRequestListener<BIMLiveMessageListResult> listener) {
        super(IMCMD.MASS_CONVERSATION_MESSAGE_WITHOUT_COMMAND.getValue(), listener);
    }

    @Override
    public boolean forceHttp() {
        return true;
    }

    /**
     * minIndex is sent as the index_in_conversation_v2 anchor and count as the limit, with
     * direction OLDER; the conversation is addressed by both its numeric short id and its decimal
     * string.
     */
    public void getHistory(long conversationShortId, long minIndex, long count) {
        MassConversationMessageWithoutCommandRequestBody requestBody = new MassConversationMessageWithoutCommandRequestBody.Builder()
                .conversation_id(conversationShortId + "")
                .conversation_short_id(conversationShortId)
                .conversation_type(ConversationType.MASS_CHAT.getValue())
                .index_in_conversation_v2(minIndex)
                .direction(MessageDirection.OLDER)
                .limit(count)
                .build();
        sendRequest(new RequestBody.Builder().mass_messages_without_command_request_body(requestBody).build());
    }

    @Override
    public void handleResponse(RequestItem item, Runnable task) {
        BIMLiveMessageListResult result;
        boolean success = isSuccess(item);
        if (success) {
            MassConversationMessageWithoutCommandResponseBody massConversationMessageWithoutCommandResponseBody = item.getResponse().body.mass_message_without_command_response_body;

            // A missing has_more is read as false, so a reply without the flag reports no older
            // messages instead of unboxing null.
            boolean hasOlder = massConversationMessageWithoutCommandResponseBody.has_more == null ? false : massConversationMessageWithoutCommandResponseBody.has_more;
            // A missing next index becomes 0.
            long nextIndex = massConversationMessageWithoutCommandResponseBody.next_index_in_conversation_v2 == null ? 0 : massConversationMessageWithoutCommandResponseBody.next_index_in_conversation_v2;

            List<MessageInfo> infos = massConversationMessageWithoutCommandResponseBody.infos;
            List<BIMMessage> bimMsgList = new ArrayList<>();
            // A null infos list gives an empty message list rather than an error.
            if(infos != null){
                for(MessageInfo info : infos){
                    MessageBody messageBody = info.body;
                    // Entries without a body are skipped, so the result can be shorter than the
                    // reply; for example, three infos with one null body give two messages.
                    if(messageBody != null){
                        BIMMessage bimMessage = BIMLiveUtils.convert(messageBody);
                        bimMsgList.add(bimMessage);
                    }
                }
            }
            result = new BIMLiveMessageListResult(hasOlder, nextIndex, bimMsgList);
            callbackResult(result);
        } else {
            callbackError(IMError.from(item));
        }
    }

    /**
     * Only the message response body must be present; infos and the paging fields may be absent
     * and are defaulted in handleResponse.
     */
    @Override
    public boolean isSuccess(RequestItem item) {
        return item != null
                && item.isSuccess()
                && item.getResponse() != null
                && item.getResponse().body != null
                && item.getResponse().body.mass_message_without_command_response_body != null;
    }
}
