/*
 * Requests mass-chat messages from a given index onward over HTTP and delivers their raw
 * MessageBody objects with has-more and next-index paging. get asks for the range from minIndex up
 * to Long.MAX_VALUE in direction NEWER. handleResponse collects each info's body in reply order
 * and defaults a missing next index to 0. It reports an IMError when isSuccess rejects the reply.
 */
package com.bytedance.im.live.hanlder;

import com.bytedance.im.imcloud.client.callback.IRequestListener;
import com.bytedance.im.imcloud.internal.link.handler.IMBaseHandler;
import com.bytedance.im.imcloud.internal.queue.RequestItem;
import com.bytedance.im.imcloud.model.IMError;
import com.bytedance.im.imcloud.proto.ConversationType;
import com.bytedance.im.imcloud.proto.GetMessageInfoByIndexV2RangeRequestBody;
import com.bytedance.im.imcloud.proto.GetMessageInfoByIndexV2RangeResponseBody;
import com.bytedance.im.imcloud.proto.IMCMD;
import com.bytedance.im.imcloud.proto.MessageBody;
import com.bytedance.im.imcloud.proto.MessageDirection;
import com.bytedance.im.imcloud.proto.MessageInfo;
import com.bytedance.im.imcloud.proto.RequestBody;
import com.bytedance.im.live.api.model.BIMLiveMsgBodyListResult;

import java.util.ArrayList;
import java.util.List;

public class GetLiveGroupMessageHandler extends IMBaseHandler<BIMLiveMsgBodyListResult> {

    public GetLiveGroupMessageHandler(IRequestListener<BIMLiveMsgBodyListResult> listener) {
        super(IMCMD.GET_MESSAGE_INFO_BY_INDEX_V2_RANGE.getValue(), listener);
    }

    @Override
    public boolean forceHttp() {
        return true;
    }

    public void get(long conversationShortId, long minIndex, int batchSize) {

        GetMessageInfoByIndexV2RangeRequestBody body = new GetMessageInfoByIndexV2RangeRequestBody.Builder()
                .conversation_id(String.valueOf(conversationShortId))
                .conversation_type(ConversationType.MASS_CHAT.getValue())
                .conversation_short_id(conversationShortId)
                .min_index_in_conversation_v2(minIndex)
                .max_index_in_conversation_v2(Long.MAX_VALUE)
                .direction(MessageDirection.NEWER)
                .build();

        sendRequest(new RequestBody.Builder().get_message_info_by_index_v2_range_body(body).build());
    }

    @Override
    public void handleResponse(RequestItem item, Runnable task) {
        BIMLiveMsgBodyListResult listResult;
        boolean success = isSuccess(item);
        if (success) {
            GetMessageInfoByIndexV2RangeResponseBody body = item.getResponse().body.get_message_info_by_index_v2_range_body;
            List<MessageInfo> messageInfos = body.infos;
            // Bodies are kept as MessageBody without conversion, whereas the history handler turns
            // each one into a BIMMessage.
            List<MessageBody> bodyList = new ArrayList<>();
            if(messageInfos != null){
                for(MessageInfo info : messageInfos){
                    // A null body is added as it is, so the list has one entry per returned info;
                    // for example, three infos give three entries even if one body is null.
                    bodyList.add(info.body);
                }
            }

            // For example, a reply without next_index_in_conversation_v2 gives 0.
            long nextIndex = body.next_index_in_conversation_v2 == null ? 0 : body.next_index_in_conversation_v2;

            listResult = new BIMLiveMsgBodyListResult(body.has_more, nextIndex, bodyList);
            callbackResult(listResult);
        } else {
            callbackError(IMError.from(item));
        }
    }

    /**
     * Only the range body must be present; infos, has_more and the next index may be absent.
     */
    @Override
    public boolean isSuccess(RequestItem item) {
        return item != null
                && item.getResponse() != null
                && item.isSuccess()
                && item.getResponse().body != null
                && item.getResponse().body.get_message_info_by_index_v2_range_body != null;
    }
}
