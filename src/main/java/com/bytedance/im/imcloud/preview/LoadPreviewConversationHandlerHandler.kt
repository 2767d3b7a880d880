/*
 * Fetches conversation info, over HTTP, for conversations the user may or may not belong to.
 * loadCon wraps one or several GetConversationInfoV2RequestBody entries into a single list
 * request. handleResponse then turns each returned ConversationInfoV2 into a Conversation on a
 * background Task: participant conversations are saved through
 * GetConversationInfoHandler.saveSingleConversation, and the others are built in memory and
 * flagged isPreview. In the callback stage, non-preview conversations get their members pushed to
 * ConversationListModel or reloaded, are reported as updated, and the whole list goes to the
 * listener. convert is a separate mapper that handleResponse does not call.
 */
package com.bytedance.im.imcloud.preview

import android.text.TextUtils
import com.bytedance.im.imcloud.client.IMClient
import com.bytedance.im.imcloud.client.callback.IRequestListener
import com.bytedance.im.imcloud.conversationbox.ConversationBoxManager
import com.bytedance.im.imcloud.internal.db.IMConversationMemberDao
import com.bytedance.im.imcloud.internal.link.handler.GetConversationInfoHandler
import com.bytedance.im.imcloud.internal.link.handler.IMBaseHandler
import com.bytedance.im.imcloud.internal.link.handler.LoadMemberHandler
import com.bytedance.im.imcloud.internal.queue.RequestItem
import com.bytedance.im.imcloud.internal.task.Task
import com.bytedance.im.imcloud.internal.utils.ConvertUtils
import com.bytedance.im.imcloud.internal.utils.IMLog
import com.bytedance.im.imcloud.internal.utils.SPUtils
import com.bytedance.im.imcloud.model.Conversation
import com.bytedance.im.imcloud.model.ConversationListModel
import com.bytedance.im.imcloud.proto.ConversationInfoV2
import com.bytedance.im.imcloud.proto.GetConversationInfoV2RequestBody
import com.bytedance.im.imcloud.proto.IMCMD
import com.bytedance.im.imcloud.proto.PreviewOperationStatus
import com.bytedance.im.imcloud.proto.PreviewerGetConversationInfoListRequestBody
import com.bytedance.im.imcloud.proto.PreviewerMessagesInConversationRequestBody
import com.bytedance.im.imcloud.proto.RequestBody

/**
 * 拉取conversation info
 */
class LoadPreviewConversationHandlerHandler(listener: IRequestListener<List<Conversation>>) :
    IMBaseHandler<List<Conversation>>(IMCMD.PREVIEWER_GET_CONVERSATION_INFO_LIST.value, listener) {

    lateinit var requestBody: PreviewerMessagesInConversationRequestBody

    /**
     * @param conId: conversation_id
     * @param conShortId: conversation_short_id
     * @param conType: conversation_type
     */
    fun loadCon(conId: String, conShortId: Long, conType: Int) {
        // Wraps the single conversation in a one-element list, so both overloads take the same
        // batch path.
        loadCon(
            listOf(
                GetConversationInfoV2RequestBody.Builder().conversation_id(conId)
                    .conversation_short_id(conShortId).conversation_type(conType).build())
        )
    }

    /**
     * @param requestList 批量拉取会话信息
     */
    fun loadCon(requestList: List<GetConversationInfoV2RequestBody>) {
        val previewGetConversationInfoListRequestBody = PreviewerGetConversationInfoListRequestBody.Builder()
            .conversation_info_list(requestList).build()
        // The second argument is 0, the slot LoadPreviewHandler fills with its inbox parameter, so
        // this batch request always goes out on inbox 0.
        sendRequest(RequestBody.Builder()
            .previewer_get_conversation_info_list_body(previewGetConversationInfoListRequestBody).build(), 0)
    }

    /**
     * Builds a new Conversation and overwrites only the fields the server actually sent. The badge
     * and index checks below compare against the values a fresh Conversation starts with.
     */
    fun convert(inboxType: Int, info: ConversationInfoV2): Conversation {
        val conversation = Conversation()
        val coreInfo = info.conversation_core_info
        val settingInfo = info.conversation_setting_info
        conversation.conversationId = info.conversation_id
        info.conversation_type?.let {
            conversation.conversationType = it.toInt()
        }
        info.conversation_short_id?.let {
            conversation.conversationShortId = it.toLong()
        }
        // Member ids come from the first page of participants. If that page converts to null or
        // empty, the ids stored locally for the conversation are used instead.
        val participants = ConvertUtils.convert(info.conversation_id, info.first_page_participants.participants)
        if (participants != null && participants.size > 0) {
            val memberIds: MutableList<Long> = ArrayList()
            for (user in participants) {
                memberIds.add(user.uid)
            }
            conversation.memberIds = memberIds
        } else {
            conversation.memberIds = IMConversationMemberDao.getMemberId(info.conversation_id)
        }
        info.participants_count?.let {
            conversation.memberCount = it.toInt()
        }
        // The server badge count is taken only while the local count is zero or negative.
        if (null != info.badge_count && conversation.badgeCount <= 0) {
            conversation.badgeCount = info.badge_count.toInt()
        }
        // min_index and read_index can only move the value up: if minIndex were 10 and the server
        // sent 7, it would stay at 10.
        if (null != settingInfo?.min_index && settingInfo.min_index.toLong() > conversation.minIndex) {
            conversation.minIndex =
                settingInfo.min_index.toLong()
        }
        if (null != settingInfo?.read_index && settingInfo.read_index.toLong() > conversation.readIndex) {
            conversation.readIndex =
                settingInfo.read_index.toLong()
        }
        // Unlike the fields above, the v2 indexes are overwritten whenever they are present.
        if (null != settingInfo?.min_index_v2) {
            conversation.minIndexV2 = settingInfo.min_index_v2.toLong()
        }

        if (null != settingInfo?.read_index_v2) {
            conversation.readIndexV2 = settingInfo.read_index_v2.toLong()
        }

        // Besides storing the count, this marks in localExt that the read badge count was
        // refreshed from the server.
        if (null != settingInfo?.read_badge_count) {
            conversation.readBadgeCount = settingInfo.read_badge_count.toInt()
            val localExt = conversation.localExt
            localExt["s:read_badge_count_update"] = "1"
        }

        // "1" puts the conversation in the box and "0" takes it out; any other value leaves
        // isInBox as it was. Entering the box with the feature on also stamps the box update time
        // with server NTP time and resets the stored box delete time to 0.
        if (settingInfo?.ext != null && settingInfo.ext["a:s_is_in_box"] != null) {
            if (settingInfo.ext["a:s_is_in_box"].toString() == "1") {
                conversation.isInBox = true
                if (ConversationBoxManager.enableConversationBox()) {
                    ConversationBoxManager.inst().updateTime = IMClient.getServerNtpTime()
                    SPUtils.get().conversationBoxDeleteTime = 0L
                }
            } else if (settingInfo.ext["a:s_is_in_box"].toString() == "0") {
                conversation.isInBox = false
            }
        }
        conversation.inboxType = inboxType
        // Core and setting info are merged through ConvertUtils into the conversation's existing
        // objects, after the index fields above have been set.
        coreInfo?.let { conversation.coreInfo = ConvertUtils.convert(info.conversation_id, conversation.coreInfo, it) }
        settingInfo?.let { conversation.settingInfo = ConvertUtils.convert(conversation.settingInfo, it) }

        // An empty ticket never replaces the current one.
        if (!TextUtils.isEmpty(info.ticket)) {
            conversation.ticket = info.ticket
        }
        if (null != info.is_participant) {
            conversation.setIsMember(info.is_participant)
        }
        conversation.member = ConvertUtils.convert(info.conversation_id, info.user_info)
        return conversation
    }

    override fun forceHttp(): Boolean {
        return true
    }

    /**
     * The first Task lambda converts the data and the second receives its list. hasMoreMemberSet
     * is created outside both so the first can fill it and the second can read it. This depends on
     * the conversion step finishing before the callback runs.
     */
    override fun handleResponse(item: RequestItem, doneCall: Runnable?) {
        if (isSuccess(item)) {
            val hasMoreMemberSet: MutableSet<String> = HashSet()
            Task.execute({
                val convList = mutableListOf<Conversation>()
                item.response.body.previewer_get_conversation_info_list_body.conversation_info_list.forEach {
                    var conv: Conversation
                    if (it.is_participant) { //正常逻辑 公开过会话也正常保存入库
                        // A null inbox_type defaults to 0. If the save fails, return@forEach skips
                        // only this entry, and the remaining conversations are still processed.
                        val pair = GetConversationInfoHandler.saveSingleConversation(if (it.inbox_type == null)0 else it.inbox_type, 0, it)
                        if (pair != null) {
                            conv = pair.first
                        } else {
                            IMLog.e("conv save failed info = $it")
                            return@forEach
                        }

                        // has_more means the first page does not hold every member, so the full
                        // list is fetched later.
                        if (it.first_page_participants?.has_more == true) {
                            hasMoreMemberSet.add(it.conversation_id)
                        }

                        conv.members = ConvertUtils.convert(
                            it.conversation_id, it.first_page_participants.participants
                        )
                    } else { //未参与会话拉取的
                        // Non-participant conversations are converted but never saved. isPreview
                        // keeps them out of the ConversationListModel updates below.
                        val members = ConvertUtils.convert(it.conversation_id, it.first_page_participants.participants)
                        conv = ConvertUtils.convert(0,null, it, 0, null, members, false)
                        conv.members = members
                        conv.isPreview = true
                    }
                    convList.add(conv)
                }
                return@execute convList
            }, {
                val convList = it
                convList.forEach {
                    if (!(it as Conversation).isPreview) {
                        // For conversations with more members, LoadMemberHandler reloads the
                        // member list instead of the partial first page being pushed.
                        if (hasMoreMemberSet.contains(it.conversationId)) {
                            LoadMemberHandler().load(it.conversationId, null)
                        } else {
                            ConversationListModel.inst().onLoadMember(it.conversationId, it.members)
                        }
                        ConversationListModel.inst().onUpdateConversation(it, 12)
                    }
                }
                // The listener receives every converted conversation, preview ones included.
                callbackResult(convList)
            })
        } else {
            callbackError(item)
        }
    }

    /**
     * Success needs both transport success and a PREVIEW_OP_SUCCEED status in the list body. A
     * missing body or status counts as failure.
     */
    override fun isSuccess(item: RequestItem?): Boolean {
        return if (item != null && item.isSuccess) {
            val status = item.response?.body?.previewer_get_conversation_info_list_body?.status
            status != null && status == PreviewOperationStatus.PREVIEW_OP_SUCCEED.value
        } else {
            false
        }
    }
}
