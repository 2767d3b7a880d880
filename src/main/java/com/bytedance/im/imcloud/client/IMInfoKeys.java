/*
 * Defines the constant string keys and key prefixes for named entries, plus one int marker, so
 * that all code using them agrees on the exact spelling. Most keys carry an "s:" or "a:" prefix. A
 * few, such as "part_mute" and the two badge-count suffixes, have none. The two "ref_" values are
 * prefixes to build keys from rather than whole keys. Some pairs of names map to the same string,
 * so writing through either name touches one entry.
 */
package com.bytedance.im.imcloud.client;

public class IMInfoKeys {

    public static final String LOG_ID = "s:log_id";
    public static final String SDK_HIDE_CONV_WHEN_MSG_INDEX = "s:hide_conv_when_msg_index";
    public static final String SDK_CONVERSATION_LOCAL_TAGS = "a:user_local_tag";
    public static final String SDK_CONVERSATION_TAGS = "s:conversation_tag";
    public static final String SDK_CONVERSATION_STICK_TOP = "s:stick_on_top";
    public static final String SDK_CONVERSATION_FAVORITE = "s:favorite";
    public static final String SDK_CONVERSATION_MUTE = "s:mute";
    public static final String SDK_CONVERSATION_USER_TAGS = "s:user_custom_conversation_tag";
    public static final String SDK_CONVERSATION_NOTICE = "s:notice";
    public static final String SDK_CONVERSATION_WAIT_INFO = "s:conv_wait_info";
    public static final String SDK_CONVERSATION_NAME = "s:name";
    public static final String SDK_CONVERSATION_DESC = "s:desc";
    public static final String SDK_CONVERSATION_ICON = "s:icon";
    /**
     * This key has no prefix, unlike its neighbours, so it is a different key from any "s:" or
     * "a:" entry with a similar name.
     */
    public static final String SDK_PART_MUTE = "part_mute";
    public static final String SDK_S_SENDER_STR = "s:Sender";
    public static final String SDK_A_SEND_OS = "a:send_os";
    public static final String SDK_S_UID_STR = "s:Uid";
    /**
     * "s:UserIds" begins with "s:UserId", so a prefix match on SDK_S_USERID_STR also hits the list
     * key. Compare whole strings to tell them apart.
     */
    public static final String SDK_S_USERID_STR_List = "s:UserIds";
    public static final String SDK_S_USERID_STR = "s:UserId";
    public final static String SDK_A_MSG_UNREAD_COUNT = "a:msg_unread_count";
    public final static String SDK_A_MSG_READ_COUNT = "a:msg_read_count";
    public final static String SDK_A_IS_READ_RECEIPT_ACK = "a:msg_is_read_receipt_ack";
    public final static String SDK_A_IS_SEND_READ_RECEIPT = "a:msg_is_send_read_receipt";
    public final static String SDK_MSG_MUST_NOTIFY = "s:must_notify";
    /**
     * "s:is_recalled" and SDK_MSG_RECALLED_OLD's "s:recalled" are different strings, so they name
     * separate entries. A lookup through only one of them misses a value stored under the other.
     */
    public final static String SDK_MSG_RECALLED = "s:is_recalled";
    public final static String SDK_MSG_RECALLED_OLD = "s:recalled";
    public final static String SDK_RECALLED_ROLE = "s:recall_role";

    /**
     * "ref_" is itself a prefix of "ref_root_", so a startsWith test against
     * SDK_KEY_REF_MSG_PREFIX also matches keys built from the root prefix. For a key such as
     * "ref_root_x", test the root prefix first when the two kinds must be told apart.
     */
    public static final String SDK_KEY_REF_MSG_PREFIX = "ref_";
    public static final String SDK_KEY_REF_MSG_ROOT_PREFIX = "ref_root_";

    /**
     * 标记msg是否是发件箱的消息。在SDK内部使用。
     */
    public final static String SDK_IS_IN_BOX = "a:s_is_in_box";

    /**
     * 标记点赞消息使用新的ext。
     */
    public final static String SDK_MSG_MARK_MESSAGE_NEW_EXT = "s:mark_message_new_ext";

    /**
     * 消息标记已读状态的原因
     */
    public static final String SDK_READ_BADGE_COUNT_UPDATE = "s:read_badge_count_update";

    /**
     * 是否需要拉取server最新消息的phase
     */
    public static final int SDK_DISALLOW_UPDATE_TO_NEWEST_WHEN_ADD = -1;

    /**
     * sdk message ext param key
     */
    public static final String SDK_MSG_BADGE_COUNT = "_badge_count";
    /**
     * "_read_badge_count" ends with "_badge_count", so an endsWith test against
     * SDK_MSG_BADGE_COUNT also matches this key. Neither suffix carries an "s:" or "a:" prefix.
     */
    public static final String SDK_MSG_READ_BADGE_COUNT = "_read_badge_count";
    public static final String SDK_MSG_GET_BY_PULL = "s:msg_get_by_pull";
    public static final String SDK_MSG_UUID = "s:client_message_id";
    public static final String SDK_SEND_MSG_RESP = "s:send_msg_resp";
    public static final String SDK_MSG_SORT_TIME = "s:mark_sort_time";
    public static final String SDK_MSG_MARKED = "s:action_type";
    public static final String SDK_MSG_VISIBLE = "s:visible";
    public static final String SDK_MSG_INVISIBLE = "s:invisible";

    /**
     * The two stream pairs use different prefixes: the STREAM_SERVER keys use "s:" and the
     * SDK_LOCAL_STREAM keys use "a:". The four keys are therefore distinct entries, and none of
     * them shares a value with another.
     */
    public static final String STREAM_SERVER_ID = "s:stream_id";
    public static final String STREAM_SERVER_STATUS = "s:stream_status";

    public static final String SDK_LOCAL_STREAM_OFFSET = "a:sdk_local_stream_offset";
    public static final String SDK_LOCAL_STREAM_STATUS = "a:sdk_local_stream_status";

    /**
     * mute push
     */
    public static final String SDK_PUSH_PART_DISABLE_CONFIG = "s:push_part_disable_config";

    /**
     * 消息里@的用户
     */
    public static final String SDK_MENTION_USER = "s:mentioned_users";

    public static final String SDK_S_SEND_TIME = "s:stime";

    /**
     * 消息的头像和昵称
     */
    public static final String SDK_MESSAGE_SENDER_NAME = "s:nick_name";
    public static final String SDK_MESSAGE_SENDER_OTHER = "s:basic_ext_info";
    /**
     * The value is spelled "s:protrait", and only that exact spelling reaches this entry.
     */
    public static final String SDK_MESSAGE_SENDER_PROTRAIT = "s:protrait";

    public static final String SDK_MESSAGE_INDEX_IS_LOCAL = "s:message_index_is_local";

    public static final String SDK_NOT_UPDATE_LAST_MSG = "s:do_not_update_last_msg";
    public static final String SDK_NOT_POP_CONVERSATION = "s:do_not_pop_conversation";
    public static final String SDK_NOT_UP_UNREAD = "s:do_not_increase_unread";

    public static final String SDK_MSG_ORIGINAL_INDEX = "s:original_index";

    public static final String SDK_MSG_ORIGINAL_SVR_ID = "s:server_message_id";

    public static final String SDK_MSG_SEND_ERROR_CODE = "s:err_code";
    public static final String SDK_MSG_SEND_ERROR_MSG = "s:err_msg";

    public static final String SDK_SHARK_NOTICE_TYPE = "s:shark_notice_type";
    public static final String SDK_SHARK_NOTICE = "s:shark_notice";

    /**
     * 引用消息信息
     */

    public static final String SDK_REF_MSG_ID = "s:sdk_ref_msg_id";
    /**
     * This is the same string as SDK_EDIT_REF_CONTENT, and SDK_REF_IS_EDITED equals
     * SDK_EDIT_REF_IS_EDIT. Each pair of names therefore reads and writes one shared entry, and
     * changing either value splits them apart.
     */
    public static final String SDK_REF_CONTENT = "s:ref_content";
    public static final String SDK_REF_IS_EDITED = "s:ref_is_edited";
    public static final String SDK_IS_ROOT_REF = "s:is_root_ref";

    public static final String SDK_SEND_FAIL_CLIENT_MSG_ID = "s:fail_ref_client_msg_id";


    public static final String IS_STRANGER_MESSAGE = "s:is_stranger_message";

    public static final String USER_PROFILE = "s:user_profile";
    public static final String SDK_SEND_RESPONSE_CHECK_CODE = "s:send_response_check_code";
    public static final String SDK_SEND_RESPONSE_CHECK_MSG = "s:send_response_check_msg";

    public static final String SDK_SEND_RESPONSE_EXTRA_CODE = "s:send_response_extra_code";
    public static final String SDK_SEND_RESPONSE_EXTRA_MSG = "s:send_response_extra_msg";

    public static final String SDK_RECOGNITION_RESPONSE_CHECK_CODE = "s:recognition_response_check_code";
    public static final String SDK_RECOGNITION_RESPONSE_CHECK_MSG = "s:recognition_response_check_msg";


    public static final String SDK_EDIT_CONTENT_INFO = "s:edit_info";
    public static final String SDK_EDIT_REF_CONTENT = "s:ref_content";
    public static final String SDK_EDIT_REF_IS_EDIT = "s:ref_is_edited";
}
