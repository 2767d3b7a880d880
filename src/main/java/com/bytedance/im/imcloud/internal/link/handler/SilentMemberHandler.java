package com.bytedance.im.imcloud.internal.link.handler;

import com.bytedance.im.imcloud.client.callback.IRequestListener;
import com.bytedance.im.imcloud.internal.db.IMConversationDao;
import com.bytedance.im.imcloud.internal.db.IMConversationMemberDao;
import com.bytedance.im.imcloud.internal.queue.RequestItem;
import com.bytedance.im.imcloud.internal.task.ITaskCallback;
import com.bytedance.im.imcloud.internal.task.ITaskRunnable;
import com.bytedance.im.imcloud.internal.task.Task;
import com.bytedance.im.imcloud.internal.utils.ObserverUtils;
import com.bytedance.im.imcloud.metric.IMMonitor;
import com.bytedance.im.imcloud.model.Conversation;
import com.bytedance.im.imcloud.model.Member;
import com.bytedance.im.imcloud.model.SilentMemberInfo;
import com.bytedance.im.imcloud.proto.BlockAction;
import com.bytedance.im.imcloud.proto.BlockMembersRequestBody;
import com.bytedance.im.imcloud.proto.BlockStatus;
import com.bytedance.im.imcloud.proto.IMCMD;
import com.bytedance.im.imcloud.proto.RequestBody;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import com.bytedance.im.imcloud.client.IMEnum;

/**
 * Silences members of a conversation for a time each, or lifts it. The stored members the server
 * did not reject are updated; the listener gets their uids.
 */
public class SilentMemberHandler extends IMBaseHandler<List<Long>> {

    public SilentMemberHandler(IRequestListener<List<Long>> listener) {
        super(IMCMD.BLOCK_MEMBERS.getValue(), listener);
    }

    public void setMemberSilent(final boolean isSilent, final String conversationId, final List<SilentMemberInfo> members,
                                final Map<String, String> ext) {
        if (members == null || members.isEmpty()) {
            callbackError(RequestItem.buildError(IMEnum.StatusCode.IM_ILLEGAL_PARAMETERS));
            return;
        }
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
                Map<Long, Long> blockTime = new HashMap<>();
                for (SilentMemberInfo member : members) {
                    blockTime.put(member.getUserId(), (long) member.getSilentTime());
                }
                BlockMembersRequestBody.Builder body = new BlockMembersRequestBody.Builder()
                        .conversation_id(conversationId)
                        .conv_short_id(conversation.getConversationShortId())
                        .conversation_type(conversation.getConversationType())
                        .block_status(isSilent ? BlockStatus.BLOCK : BlockStatus.UNBLOCK)
                        .block_action(BlockAction.SILENT_MEMBER)
                        .block_time(blockTime);
                if (ext != null) {
                    body.ext(ext);
                }
                sendRequest(conversation.getInboxType(), new RequestBody.Builder().block_members_body(body.build()).build(),
                        null, conversationId, isSilent, blockTime, conversation.getConversationType());
            }
        });
    }

    @Override
    public boolean isSuccess(RequestItem item) {
        return item.getResponse().body != null && item.getResponse().body.block_members_body != null;
    }

    @Override
    public void handleResponse(final RequestItem item, final Runnable doneCall) {
        if (!(item.isSuccess() && isSuccess(item))) {
            callbackError(item);
            doneCall.run();
            IMMonitor.wrapMonitor(item, false).monitor();
            return;
        }
        final String conversationId = (String) item.getParams()[0];
        final boolean isSilent = (Boolean) item.getParams()[1];
        final Map<Long, Long> blockTime = (Map<Long, Long>) item.getParams()[2];
        final int conversationType = (Integer) item.getParams()[3];
        final List<Long> uids = new ArrayList<>(blockTime.keySet());
        uids.removeAll(item.getResponse().body.block_members_body.failed_members);
        Task.execute(new ITaskRunnable<List<Member>>() {
            @Override
            public List<Member> onRun() {
                List<Member> members = IMConversationMemberDao.getMemberList(conversationId, uids);
                if (members != null) {
                    for (Member member : members) {
                        member.setSilent(isSilent ? 1 : 0);
                        member.setSilentTime(isSilent ? blockTime.get(member.getUid()) : 0);
                    }
                    IMConversationMemberDao.insertOrUpdateMember(conversationId, conversationType, members);
                }
                return members;
            }
        }, new ITaskCallback<List<Member>>() {
            @Override
            public void onCallback(List<Member> members) {
                ObserverUtils.inst().onSilentMembers(conversationId, isSilent ? 1 : 0, uids);
                callbackResult(uids);
                doneCall.run();
                IMMonitor.wrapMonitor(item, true).monitor();
            }
        });
    }
}
