/*
 * Fetches one page of messages from a conversation through the previewer command, always over
 * HTTP. loadMsg builds the request from an anchor index, a direction, a limit and optional skip
 * ranges, and sends it on the given inbox. handleResponse passes the raw response body to the
 * listener, but only after isSuccess has checked both the transport result and the preview status.
 */
package com.bytedance.im.imcloud.preview

import com.bytedance.im.imcloud.client.callback.IRequestListener
import com.bytedance.im.imcloud.internal.link.handler.IMBaseHandler
import com.bytedance.im.imcloud.internal.queue.RequestItem
import com.bytedance.im.imcloud.proto.IMCMD
import com.bytedance.im.imcloud.proto.IndexSkipRange
import com.bytedance.im.imcloud.proto.MessageDirection
import com.bytedance.im.imcloud.proto.PreviewOperationStatus
import com.bytedance.im.imcloud.proto.PreviewerMessagesInConversationRequestBody
import com.bytedance.im.imcloud.proto.PreviewerMessagesInConversationResponseBody
import com.bytedance.im.imcloud.proto.RequestBody

/**
 * 拉取历史消息
 */
class LoadPreviewHandler(listener: IRequestListener<PreviewerMessagesInConversationResponseBody>) : IMBaseHandler<PreviewerMessagesInConversationResponseBody>(
    IMCMD.PREVIEWER_GET_MESSAGES_BY_CONVERSATION.value, listener
) {

    lateinit var requestBody: PreviewerMessagesInConversationRequestBody

    override fun forceHttp(): Boolean {
        return true
    }

    override fun handleResponse(item: RequestItem?, doneCall: Runnable?) {
        if (isSuccess(item)) {
            val body = item?.response?.body
            // The non-null assertion is reached only after isSuccess has found a status inside
            // this same body, so the body is present here.
            callbackResult(body?.previewer_messages_in_conversation_body!!)
        } else {
            callbackError(item)
        }
    }

    /**
     * Fails when the item is null, the transport failed, or the status is missing or is anything
     * other than PREVIEW_OP_SUCCEED.
     */
    override fun isSuccess(item: RequestItem?): Boolean {
        return if (item != null && item.isSuccess) {
            val status = item.response?.body?.previewer_messages_in_conversation_body?.status
            status != null && status == PreviewOperationStatus.PREVIEW_OP_SUCCEED.value
        } else false
    }

    /**
     * 拉取不在当前会话的消息
     * @param conId:  比如传过来的是 123:1:2 里面的conId = 123
     * @param conShortId: conversation_short_id
     * @param conType: conversation_type
     * @param anchor_index:  起始index
     * @param limit 拉取条数
     * @param inbox 收件箱类型，默认为0
     * @param skipRangeList 遗漏的消息
     */
    fun loadMsg(conId: String, conShortId: Long, conType: Int, direction: MessageDirection, anchor_index: Long, limit: Int, inbox: Int = 0, skipRangeList: List<IndexSkipRange>? = null) {
        val builder = PreviewerMessagesInConversationRequestBody.Builder().anchor_index(anchor_index).direction(direction)
            .conversation_id(conId).conversation_short_id(conShortId).conversation_type(conType).limit(limit)
        // Skip ranges are set only when a list is given. Null leaves the field unset, while an
        // empty list is still passed through.
        if (skipRangeList != null) {
            builder.index_skip_ranges(skipRangeList)
        }
        val requestBody = builder.build()
        sendRequest(RequestBody.Builder()
            .previewer_messages_in_conversation_body(requestBody).build(), inbox)
    }

}
