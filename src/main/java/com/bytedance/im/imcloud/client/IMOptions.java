/*
 * Holds the SDK's configuration switches as public mutable fields with defaults assigned at
 * construction. Callers obtain an instance from defaultOptions() or new, then assign the fields
 * they want to change. Several defaults are IMEnum codes. imSdkTraceConfig and
 * requestManagerThreadConfig start out pointing at the static DEFAULT objects, while the other
 * nested config objects and the supportInboxType array are created per instance.
 * isEnableCombineMutiInbox is the only computed value; it reads the inbox list from CommonUtil on
 * each call.
 */
package com.bytedance.im.imcloud.client;

import android.os.Looper;

import com.bytedance.im.imcloud.internal.utils.CommonUtil;

import java.util.concurrent.ExecutorService;

public final class IMOptions {

    public boolean logOpen = false;
    /**
     * Defaults to LogMode.JSON_FORMAT (2), not LogMode.DEFAULT (0).
     */
    public int logMode = IMEnum.LogMode.JSON_FORMAT;
    public boolean debuggable = false;
    public boolean logPrivacy = true;
    /**
     * channel and httpHost have no initialiser, so they start as null, and versionCode starts at
     * 0.
     */
    public String channel;
    public String httpHost;
    public int versionCode;
    /**
     * ws doSend msg
     */
    public int payloadLength = 6 * 1024;
    /**
     * start compress when more than this option
     */
    public int payloadCompressStartPoint = 1 * 1024;
    /**
     * the max conversation count get from conversation list
     */
    public int maxConversation = -1;
    /**
     * websocket ,http or both
     */
    public int netType = IMEnum.NetType.AUTO;
    /**
     * json or pb
     */
    public int httpContentType = IMEnum.HttpContentType.PB;
    /**
     * ws 尝试多次， 如果网络问题则切换http,  数量为0， 则不重试ws
     */
    public int wsMaxRetry = 1;
    /**
     * if ws send msg fail , sleep for retry.
     */
    public int wxRetryInterval = 1 * 1000;
    /**
     * 当ws 无法用的时候，同时切换到http发送,重试次数
     */
    public int httpMaxRetry = 1;
    /**
     * 当ws 无法用的时候，同时切换到http发送,重试间隔时间 ms
     */
    public int httpRetryInterval = 2 * 1000;

    /**
     * http 本地请求请求超时时间 ms
     */
    public int requestTimeOutMills = 0;

    /**
     * support inbox type (L_INBOX = 0;		// 默认收件箱
     * L_INBOX_AS_LABEL_ID = 2;//把收件箱当作和其他标签同级别，也就是L_INBOX_AS_LABEL_ID=2的标签为默认收件箱
     */
    public int[] supportInboxType = new int[]{0};

    /**
     * Starts as null, while supportInboxType gets its own one-element array {0} per instance, so
     * code reading this field has to allow for null.
     */
    public int[] initInboxType = null;

    /**
     * Setting this true is not enough on its own: isEnableCombineMutiInbox also requires at least
     * two inboxes at call time.
     */
    public boolean enableCombineMutiInbox = false;

    /**
     * http body
     */
    public int httpDataMode = IMEnum.HttpBodyMode.BYTE;
    /**
     * 消息排序使用的index，默认使用local dbId
     */
    public int msgOrderIndexMode = IMEnum.MsgOrderIndexMode.USE_LOCAL;

    /**
     * Defaults to PullConversationMode.EACH_PAGE (1); the alternative ALL_PAGES is 2.
     */
    public int pullConversationMode = IMEnum.PullConversationMode.EACH_PAGE;

    /**
     * 消息状态，收到回复的自动更改
     */
    public boolean autoChangeSendMsgStatus = false;

    public boolean sendMsgFallbackPush = false;

    /**
     * 附件消息 ， 存在相同的image attachment，合并bdImageUrl ？
     */
    public boolean autoMergeAttachment = false;

    /**
     * 全局的ws 簿码
     */
    public String passWord = null;

    public boolean useServerTime = false;
    public boolean updateTimeWhenStickTop = false;
    public boolean stickTopByLastMsgTime = false;
    /**
     * 向服务器注册唯一uid
     */
    public boolean enableExpectedUid = false;
    /**
     * fastMode and snapshotMode are both off by default. Each instance starts with the limits 20
     * and 10 and a snapshotInterval of 5000.
     */
    public boolean fastMode = false;
    public int fastLoadConversationLimit = 20;
    public boolean snapshotMode = false;
    public int snapshotConversationLimit = 10;
    public long snapshotInterval = 5000;

    public ExecutorService defaultExecutor = null;

    /**
     * looper to process fts
     */
    public Looper ftsLooper = null;

    /**
     * 登录后，初始化时删除对应类型的所有消息
     */
    public String deleteMsgByType = "";

    public boolean needGetMsgByUser = true;
    public boolean fetchConversationWhenAddedToGroup = false;
    public boolean autoDeleteConversationWhenDissolved = false;
    public boolean autoDeleteConversationWhenRemoved = false;

    /**
     * 数据库异常时，是否上报数据库信息
     */
    public boolean disableDBReport = false;

    /**
     * update profile info save to sdk database
     */
    public boolean profileSaveToLocalExt = false;

    public boolean autoReportUnreadCount = false;
    public int unreadCountReportInboxType = 0;
    /**
     * getMessageReadStatus 请求最小间隔，默认2s
     */
    public int getMsgReadStatusMinNetRequestInterval = 2000;
    /**
     * 首次拉取会话列表数量，默认-1， 后台获取数量
     */
    public int firstLoadConversationCount = -1;
    /**
     * 预拉取会话列表数量，默认-1，即不拉取， 后台随机生成拉取
     */
    public int preloadConversationLimit = -1;
    /**
     * db 操作耗时日志输出。默认关闭
     */
    public boolean dbFlowLogDisable = true;

    /**
     * 发送消息失败/token失败 重试机制 专门用来监控sdk发送消息失败是属于服务端还是SDK或者端上参数
     */
    public WsFailCheckOption wsFailCheckOption = new WsFailCheckOption(120, 3, 5 * 60);

    /**
     * 发送消息使用并行队列，提高发消息速度
     */
    public boolean sendMsgUseParallelQueue = false;

    public long metricsReportInterval = 1000;

    /**
     * A new OptimizeConvListPullConfig is built for each IMOptions, so changing it on one instance
     * leaves the others untouched.
     */
    public OptimizeConvListPullConfig optimizeConvListPullConfig = new OptimizeConvListPullConfig();

    /**
     * 先使用token鉴权，如果失败，使用uid + ticket 重新鉴权
     * 1: token -> uid + ticket
     * 2: uid + ticket -> token
     */
    public int authType = 2;

    /**
     * lru缓存陌生人会话的最大数量
     */
    public int strangerConversationLruSize = 30;

    /**
     * 消息分页加载
     */
    public boolean paginationLoad = true;

    public boolean monitorExceptionByBiz = false;

    /**
     * 接收消息和发送消息使用同一线程池，默认false
     */
    public boolean msgSendReceiveUseSameThread = false;

    /**
     * db 是否开启wal,默认关闭
     */
    public boolean enableWal = false;

    /**
     * 消息链路recent链路配置 ,详见{@link RecentLinkConfig}
     */
    public RecentLinkConfig recentLinkConfig = new RecentLinkConfig();

    /**
     * recent link and event if is async
     */
    public boolean recentLinkAsync = false;

    public boolean pullRecentAndCmdParallel = false;

    /**
     * 删除会话时，是否判断最后索引
     */
    public boolean delConversationJudgeIndex = true;
    /**
     * 是否通知临时会话消息回调
     */
    public boolean notifyTempConversationMsg = true;

    /**
     * 包含删除数据,实验场恢复功能
     */
    public int recoverVersion = 0;

    /**
     * Like the config above, each instance gets its own ReportDBInfoConfig and
     * ReportTaskInfoConfig.
     */
    public ReportDBInfoConfig reportDBInfoConfig = new ReportDBInfoConfig();
    public ReportTaskInfoConfig reportTaskInfoConfig = new ReportTaskInfoConfig();

    /**
     * 是否上报db/task监控信息
     */
    public boolean reportDBMetricByTea = false;

    /**
     * 发送消息id缓存大小，用来过滤已经发送的消息
     */
    public int sendMsgOptimizerCacheSize = 10;

    /**
     * 删除会话时，写入增量队列,0：不写；1：写入；2：写后删除；
     */
    public int retryDelConMode = 1;

    /**
     * 引用消息优化缓存大小，如果为0则不开启优化
     */
    public int referMsgOptimizerCacheSize = 50;

    /**
     * 更新会话时，存在会话则写入增量队列, 0：不写；1：写入；2：如果实时更新会话失败，则写入；3：写入后删除；4：写入并且立即执行；5：如果实时更新会话失败，写入并且立即执行；
     */
    public int retryMsgConMode = 1;

    /**
     * 是否优化获取发送消息的本地耗时
     */
    public boolean optimizeSendMsgLocalCost = false;

    /**
     * 单线程，并且结果根据maxIndex/minIndex 区间查询；在使用consistentDag的基础上开启
     */
    public boolean queryOnlyOnceWhenBuildMsgList = false;

    /**
     * 批量获取会话成员已读信息最小异步通知时间间隔
     */
    public long batchGetConversionParticipantsReadIndexFrequency = 2000L;

    /**
     * sdk trace config
     */
    public IMSdkTraceConfig imSdkTraceConfig = IMSdkTraceConfig.DEFAULT;

    /**
     * Request Manager thread config
     */
    public RequestManagerThreadConfig requestManagerThreadConfig = RequestManagerThreadConfig.DEFAULT;

    // 开启子账号会话箱
    public boolean enableConversationBox = false;

    public boolean optOfflineMsgPullCost = false;

    public boolean enableMsgMultiTableQuery = false;

    public boolean isMonitorSampleBySDK = true;

    public boolean applog_2_alog = true;

    public boolean isNetChangePullMsg = false;

    public boolean isSwitchToForegroundPullMsg = false;

    public double defaultApplogRate = 1d;

    /**
     * 支持最小未读数基于的index
     */
    public boolean msgUnReadCountWithMinIndex = true;

    public boolean isOpenReadInfoQuery = false;

    public boolean isNewMemberCalculateInRead = false;

    public boolean isAutoPollingWhenNoWs = false;

    /**
     * This is a boxed Integer, so its default of null stays distinct from every int value,
     * including 0.
     */
    public Integer initSubType = null;

    /**
     * 是否开启全文消息搜索
     */
    public boolean isOpenFts = false;

    /**
     * 会话不存在时 触发回调
     */
    public boolean isNeedMsgCallbackWhenConvMiss = true;

    /**
     * 初始化整个流程跑在异步线程
     */
    public boolean isAsyncAfterIMInit = false;

    /**
     * 是否清除未读会话审计日志
     */
    public boolean isNotClearUnReadConversationAudit = false;

    /**
     * 多appid支持时，初始化默认关闭，拉取会话消息指定appid开启
     */
    public boolean openMultiAppId = false;

    /**
     * 开启首次冷启动，写入磁盘
     */
    public boolean isOpenDiskResume = false;

    /**
     * 支持不更新会话
     */
    public boolean isSupportNotUpdateLastMsg = true;

    /**
     * 隐藏会话消息，删除已有的本地mem缓存
     */
    public boolean deleteMsgWhenInvisible = false;

    /**
     * 当msg的conv为closed，直接走创建会话接口；不再依赖has_more的标记
     */
    public boolean ignoreConversationHasMoreFlag = true;

    /**
     * 是否需要单事务，上传所有文件类型
     */
    public boolean singleTaskForUpload = false;

    /**
     * 是否使用sdk ntp时间, 子账号强制关闭
     */
    public boolean useSdkNtpTime = true;

    /**
     * 使用已重试会话兜底异常的会话，直到进入idle状态，不进行重试
     */
    public boolean useRetryConversation = false;

    /**
     * 使用service_status_check检查连接状态
     */
    public boolean enableServiceStatusCheck = false;

    public int maxUploadFailedTime = 70;

    /**
     * 消息badge未读数使用已读的index，默认使用全局最小已读的index
     */
    public boolean useBadgeReadCount = false;

    /**
     * 是否允许通知为空监听器
     */
    public boolean enableUnreadListener = true;

    public boolean enableAsyncBody = false;

    /**
     * Returns a new instance on every call, with nothing cached, so changes to one result do not
     * carry into the next. The exception is mutation made through the shared DEFAULT trace and
     * thread configs.
     */
    public static IMOptions defaultOptions() {
        return new IMOptions();
    }

    /**
     * Returns true only when enableCombineMutiInbox is set and CommonUtil.getInboxes() returns a
     * non-null array with at least two entries. For example, with the flag on, inboxes {0} give
     * false and {0, 2} give true. With the flag off it returns false without calling getInboxes.
     */
    public boolean isEnableCombineMutiInbox() {
        if (!enableCombineMutiInbox) {
            return false;
        }
        // The inbox list is fetched on each call rather than stored, so the result follows
        // whatever getInboxes returns at that moment.
        int[] currentInboxTypes = CommonUtil.getInboxes();
        return currentInboxTypes != null && currentInboxTypes.length > 1;
    }


}
