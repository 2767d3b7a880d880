/*
 * Keeps a local, index-sorted window of messages for a previewed conversation and keeps it current
 * for registered observers. Pages come from loadMsg, which converts server bodies, merges them
 * into mMsgList by direction, re-sorts newest first and records the highest index in maxIndex.
 * After one of the init methods, a main-looper poll keeps fetching newer pages from maxIndex until
 * onDestroy. Pushed messages arrive through onReceiveMsg and ext updates through
 * notifyConversationWhenActive. Only one load may run at a time, guarded by isLoading, and
 * observers hear of new pages, load errors and message updates.
 */
package com.bytedance.im.imcloud.preview

import android.os.Handler
import android.os.Looper

import com.bytedance.im.imcloud.client.callback.IRequestListener
import com.bytedance.im.imcloud.internal.link.handler.GetMessageByIdHandler
import com.bytedance.im.imcloud.internal.link.handler.IMHandlerCenter
import com.bytedance.im.imcloud.internal.link.handler.message.BatchGetMessageByIdHandler
import com.bytedance.im.imcloud.internal.utils.ConvertUtils
import com.bytedance.im.imcloud.internal.utils.IMLog
import com.bytedance.im.imcloud.internal.utils.MessageSortedList
import com.bytedance.im.imcloud.internal.utils.MessageUtils
import com.bytedance.im.imcloud.model.Conversation
import com.bytedance.im.imcloud.model.IMError
import com.bytedance.im.imcloud.model.Message
import com.bytedance.im.imcloud.model.MessagePageData
import com.bytedance.im.imcloud.model.Range
import com.bytedance.im.imcloud.model.message.ext.CollapseMessageModel
import com.bytedance.im.imcloud.proto.ConversationType
import com.bytedance.im.imcloud.proto.GetConversationInfoV2RequestBody
import com.bytedance.im.imcloud.proto.IMCMD
import com.bytedance.im.imcloud.proto.IndexSkipRange
import com.bytedance.im.imcloud.proto.MessageBody
import com.bytedance.im.imcloud.proto.MessageDirection
import com.bytedance.im.imcloud.proto.NewMessageNotify
import com.bytedance.im.imcloud.proto.PreviewerMessagesInConversationResponseBody

import java.util.concurrent.ConcurrentHashMap

//预览会话
internal class ConvPreviewManager(
    val conId: String,
    val conShortId: Long,
    val conType: Int,
    val inboxType: Int
) {

    /**
     * Highest message index in mMsgList, read after each sort; it is the anchor for NEWER loads
     * and the reference for the continuity check on pushed messages.
     */
    var maxIndex: Long = 0
    /**
     * True for the span of one request in loadMsg; a second call while it is true fails at once
     * instead of waiting.
     */
    var isLoading: Boolean = false
    var pageLimit: Int = 50
    var observes: ArrayList<IPreviewMsgObserver> = arrayListOf()
    /**
     * Bound to the main looper, so queryRunnable and the loads it starts run on the main thread.
     */
    var handler: Handler = Handler(Looper.getMainLooper())
    private val mMsgList = MessageSortedList()
    private val collapseMessageModel = CollapseMessageModel()
    /**
     * Becomes true once a NEWER load reports no more pages; until then onReceiveMsg drops pushes.
     * Nothing here sets it back to false.
     */
    private var isUpToNewest: Boolean = false

    init {
        // Every instance registers with the push handler on creation; onDestroy undoes this.
        NewPreviewMsgNotifyHandler.addManager(this)
    }

    companion object {

        /**
         * Maps conversation id to the manager that has observers attached, so the static
         * notifyConversationWhenActive can reach the live instance.
         */
        private val needNotifyCidSet = ConcurrentHashMap<String, ConvPreviewManager>()

        init {
            // Routes NEW_PREVIEW_MSG_NOTIFY to NewPreviewMsgNotifyHandler and returns null for
            // every other command; it runs once, when the companion is first used.
            IMHandlerCenter.addFitHandlerIntercept { cmd,m ->
                when(cmd){
                    IMCMD.NEW_PREVIEW_MSG_NOTIFY->{
                        NewPreviewMsgNotifyHandler
                    }
                    else->null
                }
            }
        }

        /**
         * Loads one group conversation, using the short id's decimal string as the conversation
         * id, and passes on the first element of the list result; an empty list is reported as a
         * failure.
         */
        fun getConversionInfo(
            conShortId: Long,
            listener: IRequestListener<Conversation>
        ) {
            LoadPreviewConversationHandlerHandler(
                object : IRequestListener<List<Conversation>> {
                    override fun onSuccess(result: List<Conversation>) {
                        if (result.isNotEmpty()) {
                            listener.onSuccess(result[0])
                        } else {
                            listener.onFailure(
                                IMError.newBuilder().statusMsg("conversion is null").build()
                            )
                        }
                    }

                    override fun onFailure(error: IMError?) {
                        listener.onFailure(error)
                    }

                }
            ).loadCon(
                conShortId.toString(),
                conShortId,
                conversationType = ConversationType.GROUP_CHAT.value)
        }

        /**
         * Batch form: one request body per short id, all typed GROUP_CHAT and using the same
         * id-as-string convention; the list result is passed through unchanged.
         */
        fun getConversionInfo(
            conShortIds: List<Long>,
            listener: IRequestListener<List<Conversation>>
        ) {
            val request = arrayListOf<GetConversationInfoV2RequestBody>()
            conShortIds.forEach {
                request.add(
                    GetConversationInfoV2RequestBody.Builder()
                        .conversation_short_id(it)
                        .conversation_type(ConversationType.GROUP_CHAT.value)
                        .conversation_id(it.toString()).build()
                )
            }
            LoadPreviewConversationHandlerHandler(
                listener
            ).loadCon(request)
        }

        /**
         * Ext updates for conversations without a registered manager are ignored. The server id
         * comes from the ext key when that value parses as a Long, otherwise from the body field;
         * for example an ext value of "abc" falls back to server_message_id.
         */
        @JvmStatic
        fun notifyConversationWhenActive(cid: String, msg: MessageBody) {
            val mgr = needNotifyCidSet[cid] ?: return
            val ext = msg.ext

            val serverId: Long = ext?.get("s:server_message_id")?.toLongOrNull()
                ?: msg.server_message_id

            mgr.onUpdateMessage(serverId, ext)
        }
    }

    /**
     * Bodies that MessageUtils rejects are skipped, so the result can be shorter than the input; a
     * null list gives an empty list. The client id is taken from the ext map when the key is
     * present.
     */
    private fun convert(msgList: List<MessageBody>?): List<Message> {
        val messages = ArrayList<Message>()
        msgList?.forEach {
            if (!MessageUtils.isMsgEnable(it)) {
                return@forEach
            }
            val message = ConvertUtils.convert(
                it.ext?.let {
                    if (it.containsKey("s:client_message_id")) {
                        it["s:client_message_id"]
                    } else {
                        null
                    }
                },
                null,
                it,
                false,
                true    //预览会话 下面需要排序
            )
            messages.add(message)
        }
        return messages
    }


    /**
     * Each tick fetches newer messages and re-posts itself, so polling continues until onDestroy
     * removes it. A tick that meets a load already in progress is lost, because loadNewer ignores
     * failures.
     */
    val queryRunnable = Runnable {
        loadNewer()
        startPoll()
    }

    private fun startPoll() {
        handler.postDelayed(queryRunnable, MSG_QUERY_INTERVAL)
    }


    /**
     * Attaching an observer also makes this manager the target for ext updates of conId.
     */
    fun addObserver(
        observer: IPreviewMsgObserver
    ) {
        observes.add(observer)
        needNotifyCidSet[conId] = this
    }

    /**
     * Drops the manager from the ext-update map even if other observers remain.
     */
    fun removeObserver(observer: IPreviewMsgObserver) {
        observes.remove(observer)
        needNotifyCidSet.remove(conId)
    }

    /**
     * Returns a copy, so callers cannot change the cached list.
     */
    fun getMessageListSync(): List<Message> {
        return ArrayList(mMsgList)
    }

    fun getMessageListSyncWithFilter(): List<Message> {
        return collapseMessageModel.filter(ArrayList(mMsgList))
    }

    /**
     * Starts from the newest page, which clears any cached messages, and then starts polling. Each
     * init call posts queryRunnable again.
     */
    fun initMsg(
        listener: IRequestListener<MessagePageData>
    ) {
        loadMsg(
            MessageDirection.FROM_LATEST,
            0,
            pageLimit,
            listener,
            null
        )
        startPoll()
    }

    /**
     * Looks the message up first to learn its index, then loads forward from it. If the lookup
     * succeeds with a null message, no load or poll starts and the listener is not called.
     */
    fun initMsgByMsgId(
        msgId: Long,
        listener: IRequestListener<MessagePageData>
    ) {
        GetMessageByIdHandler(object : IRequestListener<Message> {
            override fun onSuccess(result: Message?) {
                IMLog.i("initMsgByMsgId onSuccess $result")
                result?.let {
                    loadMsg(MessageDirection.NEWER, it.index, pageLimit, listener)
                    startPoll()
                }
            }

            override fun onFailure(error: IMError?) {
                IMLog.i("initMsgByMsgId onFailure")
                listener.onFailure(error)
            }

        }).doRequest(msgId, conId, conShortId, conType, inboxType)
    }

    fun initMsgByMsgIndex(
        anchor_index: Long,
        listener: IRequestListener<MessagePageData>
    ) {
        loadMsg(MessageDirection.NEWER, anchor_index, pageLimit, listener)
        startPoll()
    }


    /**
     * Single entry point for paging: OLDER pages merge through addList, NEWER through appendList,
     * and FROM_LATEST replaces the cache. The page handed to the listener holds only this
     * response's messages, not the whole cache.
     */
    fun loadMsg(
        direction: MessageDirection,
        anchor_index: Long,
        limit: Int,
        listener: IRequestListener<MessagePageData>,
        skipRangeList: List<IndexSkipRange>? = null
    ) {
        if (isLoading) {
            listener.onFailure(
                IMError.newBuilder().code(-1).statusMsg("is loading now").build()
            )
            return
        }
        isLoading = true

        LoadPreviewHandler(object :
            IRequestListener<PreviewerMessagesInConversationResponseBody> {
            override fun onSuccess(result: PreviewerMessagesInConversationResponseBody) {
                isLoading = false
                val messages = convert(result.messages)
                when (direction.value) {
                    MessageDirection.OLDER.value -> {
                        mMsgList.addList(messages)
                    }
                    MessageDirection.NEWER.value -> {
                        mMsgList.appendList(messages)
                    }
                    else -> {
                        // 来自最新时，重置数据
                        mMsgList.clear()
                        mMsgList.addList(messages)
                    }
                }

                // Sorting newest first makes first() the highest index. Example: cached indexes
                // 10, 12, 11 become 12, 11, 10, so maxIndex is 12, and a page of the same three
                // reports 10 as its minimum.
                mMsgList.takeIf {
                    it.size > 1
                }?.sortByDescending {
                    it.index
                }
                if (mMsgList.isNotEmpty()) maxIndex = mMsgList.first().index
                // The minimum index is -1 when conversion leaves the page empty.
                val data = MessagePageData(
                    messages,
                    anchor_index,
                    messages.minByOrNull { it.index }?.index ?: -1,
                    conShortId,
                    "$conShortId"
                )
                data.hasMore = result.has_more ?: false
                IMLog.i("ConvPreviewManager loadMsg responseBody.has_more ${result.has_more},dirt $direction")
                // Only an explicit false on a NEWER load marks the cache as caught up; a null
                // has_more does not, even though hasMore reads it as false.
                if (direction.value == MessageDirection.NEWER.value
                    && result.has_more == false
                ) {
                    //已拉取到最新
                    isUpToNewest = true
                }
                listener.onSuccess(data)
            }

            override fun onFailure(error: IMError) {
                isLoading = false
                listener.onFailure(error)
                // Observers are told of the error after the caller's listener.
                onLoadMsgError(error)
            }

        }).loadMsg(conId, conShortId, conType, direction, anchor_index, limit, skipRangeList = skipRangeList)
    }

    fun requestMsgList(msgIdList: List<Long>, listener: IRequestListener<List<Message>>) {
        BatchGetMessageByIdHandler(
            listener,
            false
        ).doRequest(msgIdList, conId, conShortId, conType, inboxType)
    }

    fun onLoadMsgError(error: IMError) {
        observes.forEach {
            it.onLoadMsgError(error)
        }
    }

    /**
     * Chains NEWER requests from maxIndex while the server reports more, so one call can catch up
     * over several pages; an empty page ends the chain and failures are dropped.
     */
    fun loadNewer() {
        loadMsg(MessageDirection.NEWER, maxIndex, pageLimit,
            object : IRequestListener<MessagePageData> {
                override fun onSuccess(msgPageData: MessagePageData) {
                    if (msgPageData.messageList.isNotEmpty()) {
                        onNewMsg(msgPageData)
                        if (msgPageData.hasMore) loadNewer()
                    }
                }

                override fun onFailure(error: IMError?) {
                }
            })
    }

    fun loadOldMsg(
        msg: Message,
        listener: IRequestListener<MessagePageData>
    ) {
        // Sends the skip ranges last set through updateSkipRangeList along with the request.
        loadMsg(
            MessageDirection.OLDER, msg.index, this.pageLimit, listener,
            collapseMessageModel.getSkipRangeListRequest()
        )
    }

    /**
     * Stops polling and detaches from the push handler; the entry in needNotifyCidSet is removed
     * only by removeObserver.
     */
    fun onDestroy() {
        handler.removeCallbacks(queryRunnable)
        NewPreviewMsgNotifyHandler.removeManager(this)
    }

    /**
     * Finds the cached message whose msgId equals the server id. Observers are called even when it
     * is not cached, then with null for both the message and its old ext.
     */
    fun onUpdateMessage(serverMessageId: Long, newExt: Map<String, String>?) {
        val messages = mMsgList.firstOrNull { it.msgId == serverMessageId }

        observes.forEach {
            it.onUpdateMessage(messages, messages?.ext, newExt)
        }
    }

    // 推送预览新消息  有序数据检测
    fun onReceiveMsg(msgBody: NewMessageNotify) {
        // Pushes are kept only once a NEWER load has reached the end, so the cache is known to be
        // contiguous up to maxIndex.
        if (!isUpToNewest) {
            //当前如果已经不再是最新而在收新消息 直接丢弃
            IMLog.e("onReceiveMsg no isUpToNewest")
            return
        }
        // A push is added only when its previous index equals maxIndex. Example: with maxIndex 20,
        // a previous index of 20 is added directly, while 22 means a gap, so a NEWER page is
        // loaded from 20 instead.
        if (msgBody.previous_msg_index_in_conv != maxIndex) {
            //有序检测
            IMLog.e("onReceiveMsg not continue = ${msgBody.previous_msg_index_in_conv} maxIndex =$maxIndex")
            loadMsg(
                MessageDirection.NEWER,
                maxIndex,
                pageLimit,
                object : IRequestListener<MessagePageData> {
                    override fun onSuccess(result: MessagePageData) {
                        onNewMsg(result)
                    }

                    override fun onFailure(error: IMError?) {
                    }

                }
            )
        } else {
            IMLog.e("onReceiveMsg not continue  = ${msgBody.previous_msg_index_in_conv}")

            // The body is converted twice, once for the cache and once for the page sent to
            // observers.
            mMsgList.addList(convert(listOf(msgBody.message)))
            maxIndex = mMsgList.first().index
            onNewMsg(
                MessagePageData(
                    convert(listOf(msgBody.message)),
                    maxIndex,
                    msgBody.message.index_in_conversation.toLong(),
                    conShortId,
                    conId
                )
            )
        }
    }


    fun onNewMsg(pageData: MessagePageData) {
        observes.forEach {
            it.onNewMsg(pageData)
        }
    }

    /**
     * These ranges feed both getMessageListSyncWithFilter and the requests made by loadOldMsg.
     */
    fun updateSkipRangeList(skipRange: List<Range>?) {
        collapseMessageModel.setSkipRangeList(skipRange)
    }
}
