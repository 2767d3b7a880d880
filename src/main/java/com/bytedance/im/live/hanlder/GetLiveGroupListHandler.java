/*
 * Fetches a page of mass-chat conversations over HTTP and delivers them as BIMConversation
 * wrappers with a next cursor and a has-more flag. getLiveGroupList clamps a non-positive offset
 * to 0 and sends it as the cursor, along with the page size and the listing policy. handleResponse
 * converts every returned ConversationInfoV2. It derives paging so that hasMore is true only when
 * a next cursor actually came back. A rejected reply becomes an IMError.
 */
package com.bytedance.im.live.hanlder;

import com.bytedance.im.core.api.model.BIMConversation;
import com.bytedance.im.imcloud.client.callback.IRequestListener;
import com.bytedance.im.imcloud.internal.link.handler.IMBaseHandler;
import com.bytedance.im.imcloud.internal.queue.RequestItem;
import com.bytedance.im.imcloud.internal.utils.ConvertUtils;
import com.bytedance.im.imcloud.model.Conversation;
import com.bytedance.im.imcloud.model.IMError;
import com.bytedance.im.imcloud.proto.ConversationInfoV2;
import com.bytedance.im.imcloud.proto.ConversationType;
import com.bytedance.im.imcloud.proto.ConversationsListPolicy;
import com.bytedance.im.imcloud.proto.ConversationsListRequestBody;
import com.bytedance.im.imcloud.proto.ConversationsListResponseBody;
import com.bytedance.im.imcloud.proto.IMCMD;
import com.bytedance.im.imcloud.proto.RequestBody;
import com.bytedance.im.live.api.model.BIMLiveGroupListResult;

import java.util.ArrayList;
import java.util.List;

public class GetLiveGroupListHandler extends IMBaseHandler<BIMLiveGroupListResult> {

    public GetLiveGroupListHandler(IRequestListener<BIMLiveGroupListResult> listener) {
        super(IMCMD.GET_CONVERSATION_LIST.getValue(), listener);
    }

    @Override
    public boolean forceHttp() {
        return true;
    }

    public void getLiveGroupList(long offset, int size, ConversationsListPolicy policy){
        // Negative offsets are clamped, so -5 becomes 0; 0 and positive offsets pass through
        // unchanged.
        if(offset <= 0){
            offset = 0;
        }
        ConversationsListRequestBody requestBody = new ConversationsListRequestBody.Builder()
                .conv_type(ConversationType.MASS_CHAT)
                .policy(policy)
                .cursor(offset)
                .limit((long) size)
                .build();
        RequestBody.Builder builder = new RequestBody.Builder();
        builder.conversations_list_body(requestBody);
        sendRequest(builder.build());
    }

    @Override
    public void handleResponse(RequestItem item, Runnable task) {
        BIMLiveGroupListResult groupInfoListResult;

        boolean success = isSuccess(item);
        if (success) {
            ConversationsListResponseBody responseBody = item.getResponse().body.conversations_list_body;
            List<ConversationInfoV2> conversationV2List = responseBody.conversation_v2_list;
            // hasMore needs has_more to be exactly TRUE and a next_cursor to be present. A reply
            // that claims more pages without a cursor therefore reports no more, and
            // Boolean.TRUE.equals also treats a null has_more as false.
            boolean hasMore = Boolean.TRUE.equals(responseBody.has_more) && responseBody.next_cursor != null;
            // A missing cursor becomes 0; for example, has_more=true with no next_cursor gives
            // cursor 0 and hasMore false.
            long cursor = responseBody.next_cursor != null ? responseBody.next_cursor : 0L;
            List<BIMConversation> bimGroupInfoList = new ArrayList<>();
            if(conversationV2List != null){
                for(ConversationInfoV2 conversationInfoV2 : conversationV2List){
                    // Each conversation is converted with inbox type 0 and timestamp 0L, the same
                    // way as in the single-group lookup.
                    Conversation conversation = ConvertUtils.convert(0, null, conversationInfoV2, 0L);
                    BIMConversation bimGroup = new BIMConversation(conversation);
                    bimGroupInfoList.add(bimGroup);
                }
            }
            groupInfoListResult = new BIMLiveGroupListResult(bimGroupInfoList, cursor, hasMore);
            callbackResult(groupInfoListResult);
        } else {
            callbackError(IMError.from(item));
        }
    }

    /**
     * A null conversation_v2_list still passes this check and yields an empty result list.
     */
    @Override
    public boolean isSuccess(RequestItem item) {
        return item != null
                && item.getResponse() != null
                && item.isSuccess()
                && item.getResponse().body.conversations_list_body != null;
    }
}
