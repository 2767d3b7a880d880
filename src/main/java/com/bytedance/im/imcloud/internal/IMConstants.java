/*
 * Shared compile-time constants: sentinel ids, batch limits, result and entity-type codes, service
 * and event names for monitoring, string keys for report, repair and media payloads, and a nested
 * set of load-direction codes. Every field is public static final with a primitive or String
 * value, so callers inline the value when they are compiled. Changing one means recompiling every
 * class that reads it. The class holds no state and needs no call order.
 */
package com.bytedance.im.imcloud.internal;

/**
 * Only constants are declared here, with no instance fields or methods, though the implicit public
 * constructor still allows instantiation.
 */
public class IMConstants {

    public static final String INVALID_TOKEN = "";
    /**
     * The UID and sequence sentinels are long -1 while the app-id sentinel is int -1, so each
     * matches the width of the field it is compared against.
     */
    public static final long INVALID_UID = -1;
    public static final long INVALID_SEQ_ID = -1;
    public static final String INVALID_DEVICEID = "";
    public static final String INVALID_SEC_UID = "";
    public static final int INVALID_APP_ID = -1;
    /**
     * Both limits are counts of items, 50 per general batch and 100 per batch of conversation read
     * indexes; for example, 120 items cut by MAX_BATCH_SIZE give batches of 50, 50 and 20.
     */
    public static final int MAX_BATCH_SIZE = 50;
    public static final int MAX_BATCH_CON_READ_INDEX = 100;
    //最早参与会话离开后，如果会话有新消息，可以主动消息加入会话，服务端重新下发会话成员索引，从10000000开始编号
    public static final int MIN_SERVER_INDEX_IN_CONVERSATION = 10000000;

    /**
     * Zero is taken as the mention-everyone id, so 0 cannot also serve as an ordinary mentioned
     * id.
     */
    public static final int MENTIONED_ID_ALL = 0;

    /**
     * Result flags are plain ints, so any value other than 1 or 0 matches neither constant.
     */
    public final static int SUCCESS = 1;
    public final static int FAIL = 0;

    /**
     * The three entity type codes are distinct values 1 to 3, so they can be used as switch cases;
     * 0 is not assigned to any of them.
     */
    public final static int TYPE_CONVERSATION = 1;
    public final static int TYPE_MSG = 2;
    public final static int TYPE_MEMBER = 3;

    //hierarchy
    public static final String SERVICE_UNKNOWN = "unknown";//not use
    //基础服务，跟应用服务完全解耦
    public static final String SERVICE_CORE = "core";
    //群组
    public static final String SERVICE_GROUP = "group";
    //会话
    public static final String SERVICE_CONVERSATION = "conversation";
    //网络请求
    public static final String SERVICE_NETWORK = "network";
    //耗时相关
    public static final String SERVICE_COST = "cost";
    //消息数据源
    public static final String SERVICE_MESSAGE_DATA_SOURCE = "message_data_source";

    /**
     * Upload has no description, but its value is a lowercase service tag like the others in the
     * hierarchy group above.
     */
    public static final String SERVICE_UPLOAD = "upload";

    //monitor
    public static final String NAME_NOT_USE = "not_use";//not use
    //install init
    public static final String NAME_INSTALL_INIT = "install_init";
    //消息发送耗时（端到端）
    public static final String NAME_MESSAGE_SEND = "message_send";
    //拉取最近消息耗时
    public static final String NAME_GET_RECENT_MESSAGE = "get_recent_msg";
    //拉取会话信息耗时
    public static final String NAME_GET_CONVERSATION_INFO = "get_conversation_info";
    //拉取会话信息列表耗时
    public static final String NAME_GET_CONVERSATION_INFO_LIST = "get_conversation_info_list";
    //拉取指定某条消息耗时
    public static final String NAME_GET_CMD_MESSAGE = "get_cmd_msg";
    //按照index拉取历史消息耗时
    public static final String NAME_GET_MESSAGE_BY_INDEX_V2_RANGE = "get_msg_by_index_v2_range";
    //按照uniqueID拉取历史消息耗时
    public static final String NAME_GET_MSG_BY_USER = "get_msg_by_user";
    //加群
    public static final String NAME_ADD_PARTICIPANTS = "add_participants";
    //拉群成员列表耗时
    public static final String NAME_LOAD_MEMBER = "load_member";
    //置顶会话列表耗时
    public static final String NAME_GET_TOP_CONVERSATION_LIST = "get_top_conversation_list";
    //收藏会话列表耗时
    public static final String NAME_GET_FAVORITE_CONVERSATION_LIST = "get_favorite_conversation_list";
    //陌生人会话列表耗时
    public static final String NAME_GET_STRANGER_CONVERSATION_LIST = "get_stranger_conversation_list";
    //空闲状态下核心库是否发生更新
    public static final String NAME_UPDATE_CORE = "update_core";
    //空闲状态下扩展库是否发生更新
    public static final String NAME_UPDATE_CORE_EXT = "update_core_ext";
    //网络环境下核心库是否发生更新
    public static final String NAME_UPDATE_SETTING = "update_setting";
    //网络环境下扩展库是否发生更新
    public static final String NAME_UPDATE_SETTING_EXT = "update_setting_ext";
    //设置群属性耗时
    public static final String NAME_SET_GROUP_INFO = "set_group_info";
    //解散会话流程耗时
    public static final String NAME_DISSOLVE = "dissolve";
    //退出会话流程耗时
    public static final String NAME_LEAVE = "leave";
    //将成员移除出会话、群
    public static final String NAME_REMOVE_MEMBER = "remove_member";
    //拉群成员信息耗时
    public static final String NAME_UPDATE_MEMBER = "update_member";
    //创建群耗时
    public static final String NAME_CREATE_CONVERSATION = "imsdk_create_conv";
    //消息发送成功率
    public static final String NAME_MSG_SET_PROPERTY_SEND = "message_set_property_send";
    //消息收藏成功率
    public static final String NAME_MSG_SET_PROPERTY_INSERT = "message_set_property_insert";
    //DB crash
    public static final String NAME_DB_CRASH = "db_crash";
    //第一次拉取历史消息耗时
    public static final String NAME_LOAD_HISTORY = "load_history";
    //单聊新消息插入
    public static final String NAME_SEND_INSERT = "send_insert";
    //单聊属性消息插入
    public static final String NAME_PROPERTY_SEND_INSERT = "property_send_insert";
    //http消息请求成功率
    public static final String NAME_HTTP = "http";
    //ws消息请求成功率
    public static final String NAME_WS = "ws";
    //消息顺序错乱消息
    public static final String NAME_WRONG_ORDER = "wrong_order";
    //拉取媒体文件token耗时
    public static final String NAME_GET_UPLOAD_TOKEN = "get_upload_token";
    //调用拉取媒体文件url耗时
    public static final String NAME_GET_MEDIA_URLS = "get_media_urls";
    //launch异常
    public static final String NAME_TASK_EXCEPTION = "task_exception";
    // db repair
    public static final String NAME_DB_REPAIR = "db_repair";
    /**
     * These three event names have no description; the two participant names share the
     * get_conversation_participants_ prefix and differ only in the read_index or min_index ending.
     */
    public static final String NAME_GET_STRANGER_MSG_LIST = "get_stranger_msg_list";
    public static final String NAME_GET_CONVERSATION_PARTICIPANTS_READ_INDEX = "get_conversation_participants_read_index";
    public static final String NAME_GET_CONVERSATION_PARTICIPANTS_MIN_INDEX = "get_conversation_participants_min_index";
    // action msg send
    public static final String NAME_ACTION_MESSAGE_SEND = "action_message_send";
    // queue wait
    public static final String KEY_QUEUE_WAIT_TIME = "queue_wait_time";
    // message type
    public static final String KEY_MESSAGE_TYPE = "message_type";

    //通用常量
    public static final String KEY_ORIGIN_REQUEST = "origin_request";
    /**
     * Pairs with KEY_ORIGIN_REQUEST so a request and its response can be reported under matching
     * keys.
     */
    public static final String KEY_ORIGIN_RESPONSE = "origin_response";

    /**
     * The constant name ends in ERR_MSG but the stored key is recovery_err, so readers of the
     * payload must match on the string value, not the name.
     */
    public static final String KEY_RECOVERY_ERR_MSG = "recovery_err";
    public static final String KEY_RECOVERY_PERCENT = "recovery_percent";

    //会员成员个数
    public static final String KEY_PARTICIPANTS_COUNT = "participants_count";
    /**
     * Generic report keys follow; several repair and reset keys share prefixes, so a typo in one
     * string would silently create a separate key rather than fail.
     */
    public static final String KEY_COUNT = "count";
    public static final String KEY_SUCCESS = "success";
    public static final String KEY_ERROR = "error";
    public static final String KEY_LOG_ID = "logid";
    public static final String KEY_RESET_COUNT = "reset_count";
    public static final String KEY_REPAIR_COUNT = "repair_count";
    public static final String KEY_REPAIR_RESULT = "repair_result";
    public static final String KEY_LAST_RESET_TIME = "last_reset_time";
    /**
     * The name says UUID but the key string ends in _id; stored or reported data is keyed by that
     * string.
     */
    public static final String KEY_LAST_CHECK_MSG_LEAK_UUID = "last_check_msg_leak_id";
    public static final String KEY_REPAIR_ERROR_LEVEL = "repair_error_level";
    public static final String KEY_REPAIR_ERROR_CODE = "repair_error_code";
    public static final String KEY_ERROR_STACK = "error_stack";
    public static final String KEY_TOTAL_COUNT = "total_count";
    public static final String KEY_IS_SUCCESS = "is_success";
    public static final String KEY_DURATION = "duration";
    public static final String KEY_RESULT = "result";
    /**
     * The 2 in these constant names does not appear in the values, which all start with wcdb_.
     */
    public static final String KEY_WCDB2_ERROR_LEVEL = "wcdb_error_level";
    public static final String KEY_WCDB2_ERROR_CODE = "wcdb_error_code";
    public static final String KEY_WCDB2_ERROR_MSG = "wcdb_error_msg";


    //拉取媒体消息时的类型
    public static final String KEY_GET_MEDIA_URL_TYPE = "get_media_url_type";
    //拉取媒体消息时的key
    public static final String KEY_KEYS = "keys";
    //对应服务端HTTP的URL列表（例如上传token、拉取媒体消息url等）
    public static final String KEY_URL = "url";

    //图片key
    public static final String KEY_IMG_ORIGIN = "origin";
    /**
     * Image size keys sit next to KEY_IMG_ORIGIN, giving three variants: origin, large and thumb.
     */
    public static final String KEY_IMG_LARGE = "large";
    public static final String KEY_IMG_THUMB = "thumb";

    //音视频key
    public static final String KEY_VIDEO_COVER = "cover";
    /**
     * File, video and audio keys are bare lowercase words, the same style as the cover key above
     * them.
     */
    public static final String KEY_FILE = "file";
    public static final String KEY_VIDEO = "video";
    public static final String KEY_AUDIO = "audio";

    //参会人员读回执-上次感知过的其他人已读读回执index
    public static final String KEY_SELF_READ_RECEIPT_INDEX = "self_read_receipt_index";
    //参会人员
    public static final String KEY_ANOTHER_READ_RECEIPT_INDEX = "another_read_receipt_index";

    /**
     * Request-context keys; most values repeat the constant's suffix in lowercase.
     */
    public static final String KEY_RETRY = "retry";
    public static final String KEY_CMD = "cmd";
    public static final String KEY_CONVERSATION_ID = "conversation_id";
    public static final String KEY_CONVERSATION_TYPE = "conversation_type";
    public static final String KEY_MESSAGE_UUID = "message_uuid";
    /**
     * Here the name says MSG_ID but the value is target_message_uuid, which matches the wording of
     * KEY_MESSAGE_UUID rather than the constant name.
     */
    public static final String KEY_TARGET_MSG_ID = "target_message_uuid";
    public static final String KEY_OPTIONAL_ORDER_INDEX = "optional_order_index";
    public static final String KEY_CREATE_TIME = "create_time";
    public static final String KEY_CHECK_RANGE = "check_range";
    public static final String KEY_REPAIRED_RANGE_LIST = "repaired_range_list";
    public static final String KEY_REPAIR_SCENE = "repair_scene";


    /**
     * Interface fields are implicitly public static final, so these ints act as an enum; UNKOWN
     * must be referenced with that spelling, and its value 0 stays apart from OLD at 1 and NEW at
     * 2.
     */
    public interface MsgLoadDirection {
        //未知
        int UNKOWN = 0;
        //较老消息
        int OLD = 1;
        //较新消息
        int NEW = 2;
    }

}
