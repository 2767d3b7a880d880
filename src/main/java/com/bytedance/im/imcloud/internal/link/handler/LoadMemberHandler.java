package com.bytedance.im.imcloud.internal.link.handler;

import com.bytedance.im.core.api.interfaces.BIMResultCallback;
import com.bytedance.im.imcloud.client.callback.IRequestListener;
import com.bytedance.im.imcloud.internal.db.IMConversationDao;
import com.bytedance.im.imcloud.internal.db.IMConversationMemberDao;
import com.bytedance.im.imcloud.internal.queue.RequestCallback;
import com.bytedance.im.imcloud.internal.queue.RequestItem;
import com.bytedance.im.imcloud.internal.task.ITaskCallback;
import com.bytedance.im.imcloud.internal.task.ITaskRunnable;
import com.bytedance.im.imcloud.internal.task.Task;
import com.bytedance.im.imcloud.internal.utils.ConvertUtils;
import com.bytedance.im.imcloud.metric.IMMonitor;
import com.bytedance.im.imcloud.model.Conversation;
import com.bytedance.im.imcloud.model.ConversationListModel;
import com.bytedance.im.imcloud.model.Member;
import com.bytedance.im.imcloud.proto.ConversationParticipantsListRequestBody;
import com.bytedance.im.imcloud.proto.IMCMD;
import com.bytedance.im.imcloud.proto.ParticipantsPage;
import com.bytedance.im.imcloud.proto.RequestBody;

import java.util.ArrayList;
import java.util.List;
import com.bytedance.im.imcloud.client.IMEnum;

/**
 * Loads all members of a conversation from the server, page by page from a cursor, and stores
 * them. When the last page is in, the conversation's member ids and count are updated and the
 * whole list goes to the observers and the listener.
 */
public class LoadMemberHandler extends IMBaseHandler<List<Member>> {
    private static final int PAGE_LIMIT = 100;
    private final List<Member> mLoaded = new ArrayList<>();

    public LoadMemberHandler() {
        super(IMCMD.CONVERSATION_PARTICIPANTS_LIST.getValue());
    }

    public LoadMemberHandler(IRequestListener<List<Member>> listener) {
        super(IMCMD.CONVERSATION_PARTICIPANTS_LIST.getValue(), listener);
    }

    public void load(String conversationId, RequestCallback callback) {
        load(conversationId, 0L, callback, null);
    }

    /**
     * The first page's sequence id goes to sequenceCallback as soon as it is sent.
     */
    public void load(final String conversationId, final long cursor, final RequestCallback callback,
                     final BIMResultCallback<Long> sequenceCallback) {
        Task.execute(new ITaskRunnable<Conversation>() {
            @Override
            public Conversation onRun() {
                return IMConversationDao.getConversation(conversationId);
            }
        }, new ITaskCallback<Conversation>() {
            @Override
            public void onCallback(Conversation conversation) {
                if (conversation == null) {
                    callbackError(RequestItem.buildError(IMEnum.StatusCode.IM_LOCAL_CONVERSATION_NOT_EXIST));
                    return;
                }
                long sequence = sendPage(conversation, cursor, callback);
                if (sequenceCallback != null) {
                    sequenceCallback.onSuccess(sequence);
                }
            }
        });
    }

    private long sendPage(Conversation conversation, long cursor, RequestCallback callback) {
        ConversationParticipantsListRequestBody body = new ConversationParticipantsListRequestBody.Builder()
                .conversation_id(conversation.getConversationId())
                .conversation_short_id(conversation.getConversationShortId())
                .conversation_type(conversation.getConversationType())
                .cursor(cursor)
                .limit(PAGE_LIMIT)
                .build();
        return sendRequest(conversation.getInboxType(), new RequestBody.Builder().conversation_participants_body(body).build(),
                callback, conversation);
    }

    @Override
    public boolean isSuccess(RequestItem item) {
        return item.getResponse().body != null && item.getResponse().body.conversation_participants_body != null
                && item.getResponse().body.conversation_participants_body.participants_page != null;
    }

    @Override
    public void handleResponse(final RequestItem item, final Runnable doneCall) {
        if (!(item.isSuccess() && isSuccess(item))) {
            callbackError(item);
            doneCall.run();
            IMMonitor.wrapMonitor(item, false).monitor();
            return;
        }
        final Conversation conversation = (Conversation) item.getParams()[0];
        final ParticipantsPage page = item.getResponse().body.conversation_participants_body.participants_page;
        mLoaded.addAll(ConvertUtils.convert(conversation.getConversationId(), page.participants));
        if (page.has_more != null && page.has_more && page.cursor != null) {
            sendPage(conversation, page.cursor, item.getCallback());
            return;
        }
        Task.execute(new ITaskRunnable<Conversation>() {
            @Override
            public Conversation onRun() {
                List<Long> uids = new ArrayList<>();
                for (Member member : mLoaded) {
                    uids.add(member.getUid());
                }
                IMConversationMemberDao.insertOrUpdateMember(conversation.getConversationId(), conversation.getConversationType(), mLoaded);
                Conversation stored = IMConversationDao.getConversation(conversation.getConversationId());
                if (stored != null) {
                    stored.setMemberIds(uids);
                    stored.setMemberCount(uids.size());
                    IMConversationDao.updateConversation(stored);
                }
                return stored;
            }
        }, new ITaskCallback<Conversation>() {
            @Override
            public void onCallback(Conversation stored) {
                ConversationListModel.inst().onLoadMember(conversation.getConversationId(), mLoaded);
                if (stored != null) {
                    ConversationListModel.inst().onUpdateConversation(stored, 8);
                }
                callbackResult(mLoaded);
                doneCall.run();
                IMMonitor.wrapMonitor(item, true).monitor();
            }
        });
    }
}
