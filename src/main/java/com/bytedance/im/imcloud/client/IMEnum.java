/*
 * Groups the SDK's constant codes under one holder class, so callers write values like
 * IMEnum.SendMsgStatus.FAIL instead of bare numbers. The groups are nested interfaces, abstract
 * classes and a single enum. Most groups are int or long codes fixed at compile time.
 * ConversationType and the first block of StatusCode are instead read from the generated protobuf
 * enums when those nested classes initialise. A few groups hold String codes. The class declares
 * no methods of its own; it only supplies values.
 */
package com.bytedance.im.imcloud.client;

public class IMEnum {

    /**
     * -1000 is also the value of StatusCode.IM_HTTP_FAIL, so a raw -1000 only has meaning together
     * with the field it was read from.
     */
    public static final long CHECK_CODE_CMD_UNDEFINED = -1000;

    public static final long CHECK_CODE_DEFAULT = 0;

    /**
     * This is a String, not a numeric code, so it has to be compared with equals or startsWith
     * rather than ==.
     */
    public final static String READ_RECEIPT_PREFIX = "read_receipt";

    /**
     * Fields declared in an interface are implicitly public static final, so these ints are
     * compile-time constants that can serve as switch case labels. The same holds for every
     * interface group below.
     */
    public interface IMServiceStatus {
        int INIT = 0;
        int CONNECTED = 1;
        int DISCONNECTED = 2;
    }

    public interface IMStreamStatus {
        int UNKNOWN = 0;
        int APPENDING = 1;
        int COMPLETE = 2;
        int INTERRUPT = 3;
        int FAILED = 4;
    }

    /**
     * Reason codes run from 0 to 15 with no gaps. A new reason should take the next free value,
     * 16, because reusing a number would make two reasons indistinguishable.
     */
    public interface ConversationUpdateReason {
        int UNKNOWN = 0;
        int ADD_MEMBER = 1;
        int MSG_UPDATE = 2;
        int MARK_READ = 3;
        int LEAVE_CONVERSATION = 4;
        int REFRESH_INFO = 5;
        int CREATE_TEMP = 6;
        int LOAD_MEMBER = 7;
        int REMOVE_MEMBER = 8;
        int DRAFT_CHANGE = 9;
        int LOCAL_EXT_CHANGE = 10;
        int FETCH_BY_INIT = 11;
        int FETCH_BY_PREVIEW = 12;
        int HIDE_CONVERSATION = 13;
        int EDIT_MSG_CONTENT = 14;
        int UPDATE_CONV_LOCAL_TAG = 15;
    }

    public interface ConversationBoxUpdateReason {
        int DEFAULT = 0;
        int ADD_CONVERSATION = 1;
        int REMOVE_CONVERSATION = 2;
        int REMOVE_BOX = 3;
    }

    /**
     * UNKNOWN is -1, outside the NO/YES pair of 0 and 1, so an unknown state never compares equal
     * to either answer.
     */
    public interface Status {
        int UNKNOWN = -1;
        int NO = 0;
        int YES = 1;
    }

    public interface TagStatus {
        int NORMAL = 0;
        int DELETE = 1;
    }

    public interface DBOpFailReason {
        int DB_NULL = 0;
        int OP_EXCEPTION = 1;
    }

    /**
     * The codes start at 1 and there is no 0 entry, so a zero-initialised int field matches none
     * of them.
     */
    public interface PushStatus {
        int PUSH_STATUS_UNKNOWN = -1;
        int PUSH_STATUS_ALLOW = 1;
        int PUSH_STATUS_DISABLE = 2;
        int PUSH_STATUS_PART_ALLOW = 3;
    }

    public interface MarkType {
        int MARK_TYPE_ALL = 0;
        int MARK_TYPE_MUTE = 1;
        int MARK_TYPE_UNMUTE = 2;
    }

    /**
     * Unlike most groups these codes are long, so they compare with long fields without widening.
     * BUSINESS is 0 although it is listed last. The fields lack final, so they are not
     * compile-time constants and cannot be switch case labels.
     */
    public static abstract class TagType {
        public static long TAG_TYPE_USER_CUSTOM = 1;
        public static long TAG_TYPE_LOCAL = 2;
        public static long TAG_TYPE_BUSINESS = 0;
    }

    /**
     * The read and receipt flags are the Strings "0" and "1", not ints. A check must use equals on
     * the string; comparing with == or against the int 1 does not match reliably.
     */
    public interface MessageReadAckStatus {
        String UNREAD = "0";
        String READ = "1";
    }

    public interface MessageReceiptStatus {
        String UN_RECEIPT = "0";
        String RECEIPT = "1";
    }

    /**
     * This is the only true Java enum here. Its ordinal() follows declaration order, START 0
     * through END_ERROR 3, so inserting or reordering constants changes any stored ordinal.
     * GlobalPullResult below repeats START, END and END_ERROR as the ints 0 to 2, with no
     * LOAD_MORE.
     */
    public enum NetPullState {
        START,
        LOAD_MORE,
        END,
        END_ERROR,
    }

    public interface MsgLinkMode {
        int MIX = 0;
        int RECENT = 1;
    }

    /**
     * Abstract classes that hold only static members are never instantiated directly, so like the
     * interfaces above they act as constant namespaces.
     */
    public static abstract class BlockType {
        public static final int BLOCK_USER = 1;
        public static final int BLOCK_CONVERSATION = 2;
        public static final int BLOCK_CONVERSATION_ALL = 3;
    }

    /**
     * DEFAULT_SOURCE is -1, which keeps it apart from the sources numbered 0 to 9.
     */
    public static abstract class MsgSource {
        public static final int DEFAULT_SOURCE = -1;
        public static final int ONLINE = 0;
        public static final int LOAD_MORE = 1;
        public static final int INIT = 2;
        public static final int MIX_LINK = 3;
        public static final int RECENT_LINK = 4;
        public static final int CMD_LINK = 5;
        public static final int INDEX_V2_LINK = 6;
        public static final int SINGLE_PULL_MSG = 7;
        public static final int TARGET_INDEX_V2 = 8;
        public static final int EDIT_CONTENT = 9;
    }

    public static abstract class PullConversationMode {
        public static final int EACH_PAGE = 1;
        public static final int ALL_PAGES = 2;
    }

    public static abstract class MsgOrderIndexMode {
        public static final int USE_LOCAL = 0;
        public static final int USE_REAL = 1;
    }

    public static abstract class HttpBodyMode {
        public static final int BYTE = 0;
        public static final int OBJECT = 1;
    }

    public static abstract class GlobalPullResult {
        public static final int START = 0;
        public static final int END = 1;
        public static final int END_ERROR = 2;
    }

    /**
     * Pull reasons run in order from 0 to 11, with SWITCH_TO_FOREGROUND = 11 the highest, so a new
     * reason should take 12.
     */
    public static abstract class PullMsgReason {
        public static final int INIT = 0;
        public static final int MORE_PAGE = 1;
        public static final int CURSOR = 2;
        public static final int NET = 3;
        public static final int MANUAL = 4;
        public static final int DONE = 5;
        public static final int TOKEN_REFRESH = 6;
        public static final int END_ERROR = 7;
        public static final int POLLING = 8;
        public static final int MIGRATE = 9;
        public static final int NO_WS = 10;
        public static final int SWITCH_TO_FOREGROUND = 11;
    }

    /**
     * INIT_ALREADY (3) and INIT_SUCCESS (2) are distinct codes, so a test for 2 alone does not
     * match 3.
     */
    public static abstract class IMInitResult {
        public static final int INIT_START = 0;
        public static final int INIT_ERROR = 1;
        public static final int INIT_SUCCESS = 2;
        public static final int INIT_ALREADY = 3;
    }

    public static abstract class ReadStatus {
        public static final int UNREAD = 0;
        public static final int READ = 1;
    }

    /**
     * These are string tags rather than numeric codes. The two leading underscores in the LZ4
     * value are part of it and must be kept when comparing.
     */
    public static abstract class PayloadEncodeType {
        public static final String PB = "pb";
        public static final String LZ4 = "__lz4";
    }
    public static abstract class FavoriteState {
        public static final int OFF = 0;
        public static final int ON = 1;
    }

    /**
     * FavoriteState, MuteState and StickTopState all use OFF = 0 and ON = 1, so a number alone
     * does not say which setting it belongs to.
     */
    public static abstract class MuteState {
        public static final int OFF = 0;
        public static final int ON = 1;
    }

    public static abstract class StickTopState {
        public static final int OFF = 0;
        public static final int ON = 1;
    }

    public static abstract class InBoxType {
        public static final int DEFAULT = 0;
        public static final int D_INIT = 1;
    }

    public static abstract class ConversationStatus {
        public static final int NORMAL = 0;
        public static final int DISSOLVED = 1;
    }

    /**
     * Each value is read with getValue() from the generated protobuf ConversationType when this
     * nested class first initialises. Because a method call is involved, these are not
     * compile-time constants: they cannot be switch case labels, and they follow whatever numbers
     * the protobuf definition assigns.
     */
    public static abstract class ConversationType {
        public static final int SINGLE_CHAT = com.bytedance.im.imcloud.proto.ConversationType.ONE_TO_ONE_CHAT.getValue();
        public static final int GROUP_CHAT = com.bytedance.im.imcloud.proto.ConversationType.GROUP_CHAT.getValue();
        public static final int LIVE_CHAT = com.bytedance.im.imcloud.proto.ConversationType.LIVE_CHAT.getValue();
        public static final int BROADCAST_CHAT = com.bytedance.im.imcloud.proto.ConversationType.BROADCAST_CHAT.getValue();
        public static final int MASS_CHAT = com.bytedance.im.imcloud.proto.ConversationType.MASS_CHAT.getValue();
    }

    /**
     * This group mixes three kinds of code. The first eight mirror the protobuf StatusCode through
     * getValue() at class initialisation. HTTP_OK is the literal HTTP 200. The rest are negative
     * codes defined here.
     */
    public static abstract class StatusCode {
        public static final int OK = com.bytedance.im.imcloud.proto.StatusCode.OK.getValue();
        public static final int INVALID_TOKEN = com.bytedance.im.imcloud.proto.StatusCode.INVALID_TOKEN.getValue();
        public static final int EXPIRED_TOKEN = com.bytedance.im.imcloud.proto.StatusCode.EXPIRED_TOKEN.getValue();
        public static final int INVALID_TICKET = com.bytedance.im.imcloud.proto.StatusCode.INVALID_TICKET.getValue();
        public static final int INVALID_REQUEST = com.bytedance.im.imcloud.proto.StatusCode.INVALID_REQUEST.getValue();
        public static final int INVALID_CMD = com.bytedance.im.imcloud.proto.StatusCode.INVALID_CMD.getValue();
        public static final int MESSAGE_TARGET_CONVERSATION_NOT_EXIST = com.bytedance.im.imcloud.proto.StatusCode.MESSAGE_TARGET_CONVERSATION_NOT_EXIST.getValue();
        public static final int SERVER_ERR = com.bytedance.im.imcloud.proto.StatusCode.SERVER_ERR.getValue();

        public static final int HTTP_OK = 200;

        /**
         * Encode and decode failures use the range -2001 to -2005. That keeps them apart from the
         * -1000 series below and from -3001 for database inserts.
         */
        public static final int ENCODE_REQ_MSG_FAIL = -2001;
        public static final int ENCODE_REQ_DATA_VALID = -2002;
        public static final int DECODE_WS_MSG_FAIL = -2003;
        public static final int ENCODE_REQ_MSG_TOO_LARGE = -2004;
        /**
         * for http msg
         */
        public static final int DECODE_JSON_EXCEPTION = -2005;


        /**
         * This series has gaps: -1004, -1005, -1007, -1008 and -1012 are not declared here. A new
         * code should be checked against the whole class, including CHECK_CODE_CMD_UNDEFINED,
         * before a number is chosen.
         */
        public static final int IM_HTTP_FAIL = -1000;
        public static final int IM_NOT_ONLINE = -1001;
        public static final int IM_SEND_TIME_OUT = -1002;
        public static final int IM_SEND_RETRY_FAIL = -1003;
        public static final int IM_WS_NOT_CONNECT = -1006;
        public static final int IM_SEND_MESSAGE_FAIL = -1009;
        public static final int IM_GET_MESSAGE_FAIL = -1010;
        public static final int IM_GET_UID_FAIL = -1011;
        public static final int IM_TOKEN_IS_NULL_IN_QUE = -1013;
        public static final int IM_NETWORI_NOT_AVAILABLE = -1014;
        public static final int IM_ILLEGAL_PARAMETERS = -1015;
        public static final int IM_CREATE_CONVERSATION_ALREADY_EXIST = -1016;
        public static final int IM_LOCAL_CONVERSATION_NOT_EXIST = -1017;
        public static final int IM_GET_CONVERSATION_INFO_ALREADY_EXIST = -1018;
        public static final int IM_INVALID_HTTP_HOST = -1019;
        public static final int IM_ALREADY_REQUESTING = -1020;

        public static final int DB_INSERT_FAIL = -3001;

        /**
         * -9999 lies far below every other code in this class, so it cannot collide with the
         * ranges above.
         */
        public static final int UNKNOWN_ERROR = -9999;
    }

    public static abstract class DeletedFlag {
        public static final int NOT_DELETE = 0;
        public static final int DELETED = 1;
    }

    public static abstract class ServerMsgStatus {
        public static final int ENABLE = 0;
        public static final int DISABLE = 1;
    }

    public static abstract class AttachmentStatus {
        public static final int UPLOADING = 0;
        public static final int UPLOAD_SUCCESS = 1;
        public static final int UPLOAD_FAIL = 2;
        public static final int GET_URL_SUCCESS = 3;
        public static final int GET_URL_FAIL = 4;
    }

    /**
     * Send states run from 0 to 5 in declaration order. SENDING_FILE_PARTS = 4 sits after FAIL and
     * before NORMAL, so a larger number does not mean a later stage.
     */
    public static abstract class SendMsgStatus {
        public static final int PENDING = 0;
        public static final int SENDING = 1;
        public static final int SUCCESS = 2;
        public static final int FAIL = 3;
        public static final int SENDING_FILE_PARTS = 4;
        // 发送普通成功
        public static final int NORMAL = 5;
    }

    public static abstract class HttpContentType {
        public static final int PB = 0;
        public static final int JSON = 1;
    }

    public static abstract class NetType {
        public static final int AUTO = 0;
        public static final int WS = 1;
        public static final int HTTP = 2;
    }

    public static abstract class LogMode {
        public static final int DEFAULT = 0; // 只使用逗号分隔
        public static final int JSON = 1; // json 压缩与正常对象进行切换输出
        public static final int JSON_FORMAT = 2; // json格式化输出
    }
}
