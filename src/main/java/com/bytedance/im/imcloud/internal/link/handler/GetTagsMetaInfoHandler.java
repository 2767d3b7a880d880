/*
 * Requests conversation tag metadata and builds a `TagsMetaInfo` from the response. It converts
 * the preset and user-custom tag lists into `TagInfo` objects and fills in three limit values.
 * `requestTagsMetaInfo` sends the request. `handleResponse` logs the outcome with the response log
 * id, then either delivers the result or reports the error. On the error path it also runs the
 * default handler, which notifies the request's own callback.
 */
package com.bytedance.im.imcloud.internal.link.handler;

import com.bytedance.im.imcloud.client.callback.IRequestListener;
import com.bytedance.im.imcloud.internal.queue.RequestItem;
import com.bytedance.im.imcloud.internal.utils.IMLog;
import com.bytedance.im.imcloud.model.TagInfo;
import com.bytedance.im.imcloud.model.TagsMetaInfo;
import com.bytedance.im.imcloud.proto.GetTagMetaInfoRequestBody;
import com.bytedance.im.imcloud.proto.GetTagMetaInfoResponseBody;
import com.bytedance.im.imcloud.proto.IMCMD;
import com.bytedance.im.imcloud.proto.RequestBody;
import com.bytedance.im.imcloud.proto.TagMetaInfo;

import java.util.ArrayList;
import java.util.List;

public class GetTagsMetaInfoHandler extends IMBaseHandler<TagsMetaInfo> {
    /**
     * Log prefix used in handleResponse.
     */
    private static String TAG = "GetTagsMetaInfoHandler";
    public GetTagsMetaInfoHandler(IRequestListener<TagsMetaInfo> listener) {
        super(IMCMD.GET_CONVERSATION_TAG_META_INFO.getValue(), listener);
    }
    @Override
    public void handleResponse(RequestItem item, Runnable defaultHandler) {
        boolean success = item.isSuccess() && isSuccess(item);
        // The log line carries the response log id so a failing request can be matched to its
        // server-side record.
        IMLog.i(TAG + ", handleResponse success: " + success + ", id: " + item.getResponseLogId());
        if (success) {
            TagsMetaInfo tagsMetaInfo = new TagsMetaInfo();
            GetTagMetaInfoResponseBody body = item.getResponse().body.get_tag_meta_info_body;
            // A null list leaves the corresponding setter uncalled, so TagsMetaInfo keeps whatever
            // default it starts with; an empty list is set as an empty list.
            if (body.tag_meta_info_list != null) {
                List<TagInfo> tagInfoList = new ArrayList<>();
                for (TagMetaInfo tagMetaInfo : body.tag_meta_info_list) {
                    TagInfo tagInfo = new TagInfo(tagMetaInfo);
                    tagInfoList.add(tagInfo);
                }
                tagsMetaInfo.setTagMetaInfoList(tagInfoList);
            }

            if (body.user_custom_tag_meta_info_list != null) {
                List<TagInfo> tagInfoList = new ArrayList<>();
                for (TagMetaInfo tagMetaInfo : body.user_custom_tag_meta_info_list) {
                    TagInfo tagInfo = new TagInfo(tagMetaInfo);
                    tagInfoList.add(tagInfo);
                }
                tagsMetaInfo.setUserCustomTagMetaInfoList(tagInfoList);
            }
            // Each missing limit is stored as 0.
            tagsMetaInfo.setTagConvLimit(body.user_conv_tag_limit != null ? body.user_conv_tag_limit : 0);
            tagsMetaInfo.setUserCustomTagConvLimit(body.user_conv_custom_tag_limit != null ? body.user_conv_custom_tag_limit : 0);
            tagsMetaInfo.setUserCustomTagMetaInfoLimit(body.user_custom_tag_meta_info_limit != null ? body.user_custom_tag_meta_info_limit : 0);
            callbackResult(tagsMetaInfo);
        } else {
            callbackError(item);
            // The default handler runs only on failure; on success the request's RequestCallback
            // is never notified.
            defaultHandler.run();
        }
    }

    @Override
    public boolean isSuccess(RequestItem item) {
        // Unlike the other handlers here, this also checks that the response object itself is
        // non-null.
        return item.getResponse() != null && item.getResponse().body != null
                && item.getResponse().body.get_tag_meta_info_body != null;
    }

    public long requestTagsMetaInfo(boolean filterDeleted) {
        GetTagMetaInfoRequestBody body = new GetTagMetaInfoRequestBody.Builder().filter_deleted_tag(filterDeleted).build();
        RequestBody requestBody = new RequestBody.Builder().get_tag_meta_info_body(body).build();
        // The request goes to inbox 0 with no RequestCallback; the returned value is the sequence
        // id assigned to it.
        long reqId = sendRequest(requestBody);
        return reqId;
    }
}
