package com.bytedance.im.imcloud.internal.link.handler;

import com.bytedance.im.imcloud.client.callback.IRequestListener;
import com.bytedance.im.imcloud.internal.queue.RequestItem;
import com.bytedance.im.imcloud.metric.IMMonitor;
import com.bytedance.im.imcloud.proto.IMCMD;
import com.bytedance.im.imcloud.proto.RequestBody;
import com.bytedance.im.imcloud.proto.SetConversationTagsRequestBody;

import java.util.ArrayList;
import java.util.List;
import com.bytedance.im.imcloud.client.IMEnum;

/**
 * Adds and removes tags on conversations, named by short id. The conversations' new tags come
 * back in their setting ext with the next sync; the listener gets the short ids sent.
 */
public class SetConversationTagsHandler extends IMBaseHandler<List<Long>> {

    public SetConversationTagsHandler(IRequestListener<List<Long>> listener) {
        super(IMCMD.SET_CONVERSATION_TAGS.getValue(), listener);
    }

    /**
     * Empty or null short ids fail with -1015 and send nothing.
     */
    public void updateConversationTags(List<Long> shortIds, List<Long> addTagIds, List<Long> removeTagIds, boolean force, int inboxType) {
        if (shortIds == null || shortIds.isEmpty()) {
            callbackError(RequestItem.buildError(IMEnum.StatusCode.IM_ILLEGAL_PARAMETERS));
            return;
        }
        SetConversationTagsRequestBody body = new SetConversationTagsRequestBody.Builder()
                .conversation_short_ids(new ArrayList<>(shortIds))
                .add_tag_ids(addTagIds != null ? new ArrayList<>(addTagIds) : new ArrayList<Long>())
                .remove_tag_ids(removeTagIds != null ? new ArrayList<>(removeTagIds) : new ArrayList<Long>())
                .force(force)
                .build();
        sendRequest(inboxType, new RequestBody.Builder().set_conversation_tags_body(body).build(), null, shortIds);
    }

    @Override
    public boolean isSuccess(RequestItem item) {
        return true;
    }

    @Override
    public void handleResponse(RequestItem item, Runnable doneCall) {
        if (item.isSuccess()) {
            callbackResult((List<Long>) item.getParams()[0]);
        } else {
            callbackError(item);
        }
        doneCall.run();
        IMMonitor.wrapMonitor(item, item.isSuccess()).monitor();
    }
}
