/*
 * Pulls older messages of one conversation from the server over HTTP, page by page, saves them
 * locally and can report how many were newly added inside a checked index range. A caller starts
 * with either pull method; each successful page reaches handleResponse, which may send the next
 * page's request from the same instance, so the page count, the repaired count and the id list
 * carry across pages. Saving runs as a background task, after which the listener gets only the
 * first page's last message. Repair metrics are reported once the final page is saved.
 */
package com.bytedance.im.imcloud.repair.handler;

import android.text.TextUtils;

import com.bytedance.im.imcloud.client.callback.IRequestListener;
import com.bytedance.im.imcloud.internal.db.IMConversationDao;
import com.bytedance.im.imcloud.internal.db.IMMsgDao;
import com.bytedance.im.imcloud.internal.link.handler.IMBaseHandler;
import com.bytedance.im.imcloud.internal.link.handler.NewMsgNotifyHandler;
import com.bytedance.im.imcloud.internal.queue.RequestItem;
import com.bytedance.im.imcloud.internal.task.ITaskCallback;
import com.bytedance.im.imcloud.internal.task.ITaskRunnable;
import com.bytedance.im.imcloud.internal.task.Task;
import com.bytedance.im.imcloud.internal.utils.GsonUtil;
import com.bytedance.im.imcloud.internal.utils.IMLog;
import com.bytedance.im.imcloud.internal.utils.ThreadUtils;
import com.bytedance.im.imcloud.model.Conversation;
import com.bytedance.im.imcloud.model.IMError;
import com.bytedance.im.imcloud.model.Message;
import com.bytedance.im.imcloud.model.SaveMsgResult;
import com.bytedance.im.imcloud.proto.ClientMetricType;
import com.bytedance.im.imcloud.proto.IMCMD;
import com.bytedance.im.imcloud.proto.MessageBody;
import com.bytedance.im.imcloud.proto.MessageDirection;
import com.bytedance.im.imcloud.proto.MessagesInConversationRequestBody;
import com.bytedance.im.imcloud.proto.MessagesInConversationResponseBody;
import com.bytedance.im.imcloud.proto.RequestBody;
import com.bytedance.im.imcloud.report.IMPerfMonitor;
import com.bytedance.im.imcloud.report.ReportManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import com.bytedance.im.imcloud.client.IMEnum;

/**
 * 根据conversation拉消息
 *
 */

public class PullConversationMsgHandler extends IMBaseHandler<MessageBody> {

    /**
     * Compared with from, which every constructor shown leaves at -1.
     */
    public static int FROM_SRTANGER = 1000;

    /**
     * Set only when the first non-empty page arrives and cleared when its callback fires, so the
     * listener gets one result per pull sequence.
     */
    private boolean isCallBack = false;

    private int from = -1;

    private String mConversationId;
    private long mConversationShortId;
    private int mConversationType;
    /**
     * Page limit: with the short constructors this is 0, so the first non-empty page is also the
     * final one.
     */
    private int mTotalCount;
    private int mInbox;
    private boolean mHasRepairedByV2;
    private int mPreCheckLeakCount;
    private boolean mReportNewMsg;
    private int mNewMsgCount;
    private List<Long> mNewMsgIds;
    /**
     * Inclusive index range; a newly saved message inside it counts as repaired.
     */
    private long mCheckMinIndex;
    private long mCheckMaxIndex;
    private long mCheckLeakStartTime;
    /**
     * Running total of messages received over all pages of this instance.
     */
    private int mCurrentCount;
    private boolean mIsDupCheck;

    public PullConversationMsgHandler(IRequestListener<MessageBody> listener) {
        // Uses inbox -1 and turns off paging limits and repair reporting.
        this(-1, listener);
    }
    public PullConversationMsgHandler(boolean hasRepairedByV2, int totalCount, int preCheckLeakCount,
                                      long checkMinIndex, long checkMaxIndex, long checkLeakStartTime,
                                      boolean reportNewMsg, boolean isDupCheck,
                                      IRequestListener<MessageBody> listener) {
        this(-1, hasRepairedByV2, totalCount, preCheckLeakCount, checkMinIndex, checkMaxIndex, checkLeakStartTime,
                reportNewMsg, isDupCheck, listener);
    }

    public PullConversationMsgHandler(int inbox, IRequestListener<MessageBody> listener) {
        // All check values zero and both flags false, so mTotalCount is 0 and nothing is reported.
        this(inbox, false, 0, 0, 0, 0, 0, false, false, listener);
    }

    public PullConversationMsgHandler(int inbox, boolean hasRepairedByV2, int totalCount, int preCheckLeakCount, long checkMinIndex,
                                      long checkMaxIndex, long checkLeakStartTime, boolean reportNewMsg, boolean isDupCheck,
                                      IRequestListener<MessageBody> listener) {
        super(IMCMD.GET_MESSAGES_BY_CONVERSATION.getValue(), listener);
        mHasRepairedByV2 = hasRepairedByV2;
        mTotalCount = totalCount;
        mReportNewMsg = reportNewMsg;
        mPreCheckLeakCount = preCheckLeakCount;
        mCheckMinIndex = checkMinIndex;
        mCheckMaxIndex = checkMaxIndex;
        mCheckLeakStartTime = checkLeakStartTime;
        mIsDupCheck = isDupCheck;
    }

    /**
     * Looks the conversation up on a worker thread to get its inbox, short id and type, then calls
     * the full overload; an unknown id is reported as an illegal-parameter error.
     */
    public void pull(String conversationId, long index) {
        ThreadUtils.runInWorkThread(new Runnable() {
            @Override
            public void run() {
                Conversation conversation = IMConversationDao.getConversation(conversationId);
                if (conversation == null) {
                    callbackError(IMError.from(RequestItem.buildError(IMEnum.StatusCode.IM_ILLEGAL_PARAMETERS)));
                    return;
                }
                pull(conversation.getInboxType(), conversation.getConversationId(), conversation.getConversationShortId(), conversation.getConversationType(), index);
            }
        });
    }

    /**
     * The parameter named mInbox shadows the field, hence the explicit this.mInbox below.
     */
    public void pull(int mInbox, String conversationId, long conversationShortId, int conversationType, long index) {
        if (TextUtils.isEmpty(conversationId)) {
            callbackError(IMError.from(RequestItem.buildError(IMEnum.StatusCode.IM_ILLEGAL_PARAMETERS)));
            return;
        }
        // A negative anchor is clamped to 0 before sending.
        if (index < 0) {
            index = 0;
        }
        // Stored so handleResponse can request the next page with the same conversation details.
        mConversationId = conversationId;
        mConversationShortId = conversationShortId;
        mConversationType = conversationType;
        this.mInbox = mInbox;
        // Asks for messages older than the anchor index.
        MessagesInConversationRequestBody body = new MessagesInConversationRequestBody.Builder()
                .conversation_id(mConversationId)
                .conversation_short_id(mConversationShortId)
                .conversation_type(mConversationType)
                .direction(MessageDirection.OLDER)
                .anchor_index(index)
                .build();
        sendRequest(mInbox,
                new RequestBody.Builder().messages_in_conversation_body(body).build(),
                null,
                new Object[0]
        );
    }

    @Override
    public boolean forceHttp() {
        // Makes this command go over HTTP.
        return true;
    }

    @Override
    public void handleResponse(RequestItem item, Runnable onDone) {
        // A failed transport or a response without a messages body goes straight to the error
        // callback.
        if (!item.isSuccess() || !isSuccess(item)) {
            callbackError(item);
            return;
        }
        final MessagesInConversationResponseBody messages_in_conversation_body = item.getResponse().body.messages_in_conversation_body;
        final List<MessageBody> messages = messages_in_conversation_body.messages;
        // An empty page ends the sequence with a null result, with no saving and no metrics.
        if (messages == null || messages.isEmpty()) {
            callbackResult(null);
            return;
        }
        // Only the first non-empty page arms the listener callback.
        if (mCurrentCount == 0) {
            isCallBack = true;
        }
        mCurrentCount = mCurrentCount + messages.size();
        // Next page is requested before this page is saved, anchored at the index of this page's
        // first message. Example: mTotalCount 50, first page of 20 with has_more gives 20 < 50 and
        // another pull; a second page of 30 brings the count to 50 and stops.
        if (mCurrentCount < mTotalCount && messages_in_conversation_body.has_more) {
            pull(mInbox, mConversationId, mConversationShortId, mConversationType, messages.get(0).index_in_conversation);
        }
        // True when the limit is reached or the server has no more; only then are metrics sent.
        final boolean finishedFinal = mCurrentCount >= mTotalCount || !messages_in_conversation_body.has_more;
        final Runnable runnable = new Runnable() {
            @Override
            public void run() {
                List<Message> msgList = new ArrayList<>();
                for (MessageBody messageBody : messages) {
                    // Null bodies and bodies with status 1 are neither saved nor counted.
                    if (messageBody == null || (messageBody.status != null && messageBody.status == 1)) {
                        continue;
                    }
                    // Read before saving so a message missing from the database can be told apart
                    // from one being overwritten.
                    Message oldDbMessage = IMMsgDao.getMsg(messageBody.server_message_id);
                    SaveMsgResult result = NewMsgNotifyHandler.saveMessage(messageBody, true, 1);
                    if (result != null) {
                        // Counts as repaired only when reporting is on, the save produced a
                        // message, no stored copy existed and its index lies in [mCheckMinIndex,
                        // mCheckMaxIndex].
                        if (mReportNewMsg && result.message != null && oldDbMessage == null && result.message.getIndex() >= mCheckMinIndex && result.message.getIndex() <= mCheckMaxIndex) {
                            IMLog.e("PullConversationMsgHandler miss msg body =" + messageBody + " result = " + result.message);
                            mNewMsgCount = mNewMsgCount + 1;
                            if (mNewMsgIds == null) {
                                mNewMsgIds = new ArrayList<>();
                            }
                            // The count keeps growing but at most 50 ids are kept; 60 repaired
                            // messages give a count of 60 and 50 ids.
                            if (mNewMsgCount <= 50) {
                                // 记录被修复进来的消息 id 数组
                                mNewMsgIds.add(result.message.getMsgId());
                            }
                            msgList.add(result.message);
                        } else if (PullConversationMsgHandler.this.from == FROM_SRTANGER && result.message != null) {// 拉取陌生分片消息
                            msgList.add(result.message);
                        }
                    }
                }

                // Stays empty unless at least one message was repaired; the same string goes to
                // both the counter tags and the monitor.
                String repairedMsgs = "";
                if (mNewMsgIds != null && mNewMsgCount > 0) {
                    try {
                        repairedMsgs = GsonUtil.GSON.toJson(mNewMsgIds);
                    } catch (Throwable t) {
                        IMLog.e("report repaired_msg_count", t);
                    }
                }
                // Counter is sent once, from the final page, with the totals gathered over all
                // pages.
                if (finishedFinal && mReportNewMsg && mNewMsgCount > 0) {
                    Map<String, String> bizTags = new HashMap<>();
                    bizTags.put("conversation_id", mConversationId);
                    bizTags.put("repaired_msg_count", String.valueOf(mNewMsgCount));
                    if (mNewMsgIds != null) {
                        try {
                            // 添加被修复出来的消息 id 数组字符串
                            bizTags.put("repaired_msg_ids", repairedMsgs);
                        } catch (Throwable t) {
                            IMLog.e("report repaired_msg_count", t);
                        }
                    }
                    ReportManager.inst().report(ClientMetricType.COUNTER, "msg_repair_performed", 1L, bizTags);
                }
                // Monitor also runs when nothing was repaired, passing the elapsed time since
                // mCheckLeakStartTime.
                if (finishedFinal && mReportNewMsg) {
                    // Conversation is read again only for its type; without a stored conversation
                    // the monitor is skipped.
                    Conversation conversation = IMConversationDao.getConversation(mConversationId);
                    if (conversation != null) {
                        IMPerfMonitor.monitorPullerCheckMsg(mConversationId, conversation.getConversationType(), repairedMsgs, mPreCheckLeakCount,
                                mNewMsgCount, mHasRepairedByV2, System.currentTimeMillis() - mCheckLeakStartTime, mIsDupCheck);
                    }
                }
            }
        };
        // Saving runs as a task so the listener is told only after this page is stored.
        Task.execute(new ITaskRunnable() {
            @Override
            public Object onRun() {
                runnable.run();
                return null;
            }
        }, new ITaskCallback() {
            @Override
            public void onCallback(Object result) {
                // Cleared before calling back so the listener fires once; the result is the last
                // message of the first page.
                if (isCallBack) {
                    isCallBack = false;
                    callbackResult(messages.get(messages.size() - 1));
                }
            }
        });
    }

    @Override
    public boolean isSuccess(RequestItem item) {
        // A response without a body or without the messages body is treated as failure.
        return item.getResponse().body != null
                && item.getResponse().body.messages_in_conversation_body != null;
    }
}
