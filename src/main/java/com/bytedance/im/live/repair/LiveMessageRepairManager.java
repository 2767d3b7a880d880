/*
 * Finds gaps in a live conversation's message sequence by comparing index_in_conversation_v2
 * values and pulls the missing messages page by page. checkMayPullMessage asks isLeak whether a
 * remote index is ahead of the local high-water mark. When there is a gap it sets isPulling, waits
 * a random delay chosen by online member count from the shared DelayInfo list, then pulls from the
 * main handler. Each returned message goes to LiveLifeManager.onRepairedMessage and moves the
 * local index forward. Paging follows the cursor while hasMore is set, and isPulling clears when
 * paging ends or a request fails.
 */
package com.bytedance.im.live.repair;

import com.bytedance.im.core.api.BIMClient;
import com.bytedance.im.core.api.model.BIMConversation;
import com.bytedance.im.imcloud.client.callback.IRequestListener;
import com.bytedance.im.imcloud.internal.utils.IMLog;
import com.bytedance.im.imcloud.model.IMError;
import com.bytedance.im.imcloud.proto.MessageBody;
import com.bytedance.im.live.api.model.BIMLiveMsgBodyListResult;
import com.bytedance.im.live.hanlder.GetLiveGroupMessageHandler;
import com.bytedance.im.live.life.LiveLifeManager;

import java.util.List;
import java.util.Random;

public class LiveMessageRepairManager {

    private static final String TAG = "LiveMessageRepairManager";
    //本地最大的消息index_in_conversation_v2
    private long localLastIndexV2;

    private int PAGE_SIZE = 20; //拉取消息的pagesize
    private BIMConversation conversation;
    private LiveLifeManager liveLifeManager;
    private volatile boolean isPulling;
    /**
     * Static, so one list serves every conversation; while it is null every repair starts with no
     * delay.
     */
    private static volatile List<DelayInfo> delayInfoList;

    public enum CheckFrom {
        JOIN, //进入房间，兜底拉取
        RECEIVE_MESSAGE, //接收到新消息
        PING, //保活消息
        CONNECTED // 连接成功
    }

    /**
     * Long.MAX_VALUE exceeds any local index, so a JOIN check always counts as a leak and starts a
     * catch-up pull, unless the local index is -1.
     */
    public LiveMessageRepairManager(LiveLifeManager liveLifeManager, BIMConversation conversation, long localLastIndexV2) {
        this.localLastIndexV2 = localLastIndexV2;
        this.conversation = conversation;
        this.liveLifeManager = liveLifeManager;
        // 进入房间之后兜底检查
        checkMayPullMessage(Long.MAX_VALUE, CheckFrom.JOIN);
    }

    /**
     * The first entry with a positive time_range whose inclusive member range holds the online
     * count wins. Example: with entries 0–100 at 0 ms and 101–1000 at 3000 ms, 500 members skip
     * the first and get a random delay in [0, 3000). With no match the delay is 0.
     */
    private long getRepairDelay() {
        long delay = 0L;
        if (delayInfoList != null) {
            long memberCount = this.conversation.getOnLineMemberCount();
            for (DelayInfo delayInfo : delayInfoList) {
                if (delayInfo.getTimeRange() > 0
                        && memberCount >= delayInfo.getMemberRange().start
                        && memberCount <= delayInfo.getMemberRange().end) {
                    delay = new Random().nextInt((int)delayInfo.getTimeRange());
                    break;
                }
            }
        }
        return delay;
    }

    /**
     * For RECEIVE_MESSAGE, with a local index of 10: remote 12 is a leak, 11 advances the local
     * index to 11, and 10 or lower is ignored. For any other source, any remote index above 10 is
     * a leak, without changing the local index.
     */
    private boolean isLeak(long remoteLastIndexV2, CheckFrom checkFrom) {

        if(checkFrom == CheckFrom.RECEIVE_MESSAGE) {
            if(remoteLastIndexV2 > localLastIndexV2 + 1) {
                //出现断档
                return true;
            } else if(remoteLastIndexV2 == localLastIndexV2 + 1){
                //新消息，更新index_in_conversation_v2
                localLastIndexV2 = remoteLastIndexV2;
            } else {
                //把ping和被拉取过得消息排除掉
                IMLog.i(TAG,"conversationShortId: " + conversation.getConversationShortID()
                        + " ignore: " + remoteLastIndexV2);
            }
        } else {
            // ping和主动拉取都有可能超前刷到消息，只是判断是否刷出新消息
            if(remoteLastIndexV2 > localLastIndexV2) {
                return true;
            }
        }

        return false;
    }

    /**
     * minIndex is the first index to fetch, or the server cursor on later pages; each further page
     * is requested from inside the success callback.
     */
    private void pullMessageList(long minIndex, CheckFrom from) {
        IMLog.i(TAG, "pullMessageList cursor:" + minIndex + " from " + from);
        GetLiveGroupMessageHandler handler = new GetLiveGroupMessageHandler(new IRequestListener<BIMLiveMsgBodyListResult>() {
            @Override
            public void onSuccess(BIMLiveMsgBodyListResult result) {
                IMLog.i(TAG, "pullMessageList result: " + result);
                List<MessageBody> msgList = result.getMsgBodyList();
                if (msgList != null && msgList.size() > 0) {
                    for (MessageBody msg : msgList) {
                        liveLifeManager.onRepairedMessage(msg);
                        //更新最大index_in_conversation_v2
                        localLastIndexV2 = msg.index_in_conversation_v2;
                    }
                }

                if(result.isHasMore()) {
                    // isPulling stays true across pages, so checks made while paging return early.
                    pullMessageList(result.getNextCursor(), from);
                } else {
                    isPulling = false;
                }
            }

            @Override
            public void onFailure(IMError imError) {
                isPulling = false;
                IMLog.i(TAG,  "error: " + imError.getStatus());
            }
        });

        handler.get(conversation.getConversationShortID(), minIndex, PAGE_SIZE);
    }

    /**
     * Replaces the rules for every instance; checks already waiting keep the delay they were
     * given.
     */
    public static void setDelayInfoList(List<DelayInfo> delayInfoList) {
        LiveMessageRepairManager.delayInfoList = delayInfoList;
    }

    /**
     * 检查是否漏了此index
     */
    public synchronized boolean checkMayPullMessage(long remoteLastIndexV2, CheckFrom from) {

        // Returns true without a new pull when the local index is unknown (-1) or a pull is
        // already running.
        if(localLastIndexV2 == -1 || isPulling) {
            return true;
        }

        final CheckFrom finalFrom = from;
        final long finalRemoteLastIndexV2 = remoteLastIndexV2;
        boolean isLeak = isLeak(finalRemoteLastIndexV2, from);

        String msg = "checkIndexV2NeedPull() conversationShortId: " + conversation.getConversationShortID() + " from: " + from + " isLeak: " + isLeak;
        if(isLeak) {
            msg = msg + " leak range: [" + (localLastIndexV2 + 1) + "," + remoteLastIndexV2 +"]";
        }

        IMLog.i(TAG, msg);
        if(isLeak) {
            // Set before the delay, so checks made during the wait do not schedule a second pull.
            isPulling = true;
            long delayTime = getRepairDelay();
            IMLog.i(TAG, "delayTime: " + delayTime);
            BIMClient.getInstance().getMainHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    //注意 开区间索引
                    pullMessageList(localLastIndexV2 + 1, finalFrom);
                }
            }, delayTime);
        }

        return isLeak;
    }
}
