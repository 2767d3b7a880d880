/*
 * Maps Message objects to rows of the msg table and back, and builds the queries the conversation
 * layer uses: lookups by uuid, server id or rowid, index windows older or newer than an anchor,
 * order-index ranges, and counts or extremes of the index. Every reading path funnels through
 * query, which selects rowid followed by all columns and decodes each row by position in
 * fromCursor. Writes go through updateMessage (a replace keyed by uuid) or plain UPDATE and DELETE
 * statements. The column enum drives both the CREATE statement and the column keys used in SQL.
 */
package com.bytedance.im.imcloud.internal.db;

import android.content.ContentValues;
import android.text.TextUtils;
import android.util.Pair;

import com.bytedance.im.imcloud.internal.db.base.IMDBHelper;
import com.bytedance.im.imcloud.internal.db.base.IMDBProxy;
import com.bytedance.im.imcloud.internal.db.wrapper.ICursor;
import com.bytedance.im.imcloud.internal.utils.GsonUtil;
import com.bytedance.im.imcloud.internal.utils.IMLog;
import com.bytedance.im.imcloud.model.BIMAttachment;
import com.bytedance.im.imcloud.model.Message;
import com.bytedance.im.imcloud.model.Range;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The msg table: one row per message, keyed by its uuid. ext, local ext and attachments are
 * stored as JSON text. Reads give messages newest first unless said otherwise.
 */
public class IMMsgDao {
    public static final String TABLE_NAME = "msg";
    private static final String TAG = "IMMsgDao ";

    /**
     * The declared order matters: getCreator lays the columns out in this order and fromCursor
     * reads them back by position, so reordering or inserting constants changes what fromCursor
     * reads for tables created afterwards.
     */
    public enum DBMsgColumn {
        COLUMN_MSG_ID("msg_uuid", "TEXT PRIMARY KEY"),
        COLUMN_SERVER_ID("msg_server_id", "INTEGER"),
        COLUMN_CONVERSATION_ID("conversation_id", "TEXT"),
        COLUMN_CONVERSATION_SHORT_ID("conversation_short_id", "INTEGER"),
        COLUMN_CONVERSATION_TYPE("conversation_type", "INTEGER"),
        COLUMN_MSG_TYPE("type", "INTEGER"),
        COLUMN_INDEX("inner_index", "INTEGER"),
        COLUMN_INDEX_V2("index_in_conversation_v2", "INTEGER"),
        COLUMN_ORDER_INDEX("order_index", "INTEGER"),
        COLUMN_CREATE_TIME("created_time", "INTEGER"),
        COLUMN_SENDER("sender", "INTEGER"),
        COLUMN_SEC_SENDER("sec_sender", "TEXT"),
        COLUMN_CONTENT("content", "TEXT"),
        COLUMN_EXT("ext", "TEXT"),
        COLUMN_LOCAL_EXT("local_info", "TEXT"),
        COLUMN_ATTACHMENTS("attachments", "TEXT"),
        COLUMN_STATUS("status", "INTEGER"),
        COLUMN_NET_STATUS("net_status", "INTEGER"),
        COLUMN_DELETED("deleted", "INTEGER"),
        COLUMN_READ_STATUS("read_status", "INTEGER"),
        COLUMN_VERSION("version", "INTEGER"),
        COLUMN_TABLE_FLAG("table_flag", "INTEGER");

        public final String key;
        public final String type;

        DBMsgColumn(String key, String type) {
            this.key = key;
            this.type = type;
        }
    }

    /**
     * rowid comes first so fromCursor can read it at position 0, with the table's columns after
     * it.
     */
    private static final String SELECT_ALL = "SELECT rowid, * FROM " + TABLE_NAME;

    /**
     * A column added to the enum does not reach an existing table, since CREATE TABLE IF NOT
     * EXISTS leaves a present table unchanged.
     */
    public static String getCreator() {
        StringBuilder sb = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(TABLE_NAME).append("(");
        for (DBMsgColumn col : DBMsgColumn.values()) {
            sb.append(col.key).append(" ").append(col.type).append(",");
        }
        // Drops the trailing comma left by the loop, e.g. "...,table_flag INTEGER," becomes
        // "...,table_flag INTEGER" before ");" is appended.
        sb.setLength(sb.length() - 1);
        return sb.append(");").toString();
    }

    /**
     * The index on (conversation_id, inner_index) serves the per-conversation index windows,
     * minimum and maximum queries below.
     */
    public static String getIndexCreator() {
        return "CREATE INDEX IF NOT EXISTS msg_conversation_index ON " + TABLE_NAME + "("
                + DBMsgColumn.COLUMN_CONVERSATION_ID.key + ", " + DBMsgColumn.COLUMN_INDEX.key + ");";
    }

    private static ContentValues toValues(Message msg) {
        ContentValues values = new ContentValues();
        values.put(DBMsgColumn.COLUMN_MSG_ID.key, msg.getUuid());
        values.put(DBMsgColumn.COLUMN_SERVER_ID.key, msg.getMsgId());
        values.put(DBMsgColumn.COLUMN_CONVERSATION_ID.key, msg.getConversationId());
        values.put(DBMsgColumn.COLUMN_CONVERSATION_SHORT_ID.key, msg.getConversationShortId());
        values.put(DBMsgColumn.COLUMN_CONVERSATION_TYPE.key, msg.getConversationType());
        values.put(DBMsgColumn.COLUMN_MSG_TYPE.key, msg.getMsgType());
        values.put(DBMsgColumn.COLUMN_INDEX.key, msg.getIndex());
        values.put(DBMsgColumn.COLUMN_INDEX_V2.key, msg.getIndexInConversationV2());
        values.put(DBMsgColumn.COLUMN_ORDER_INDEX.key, msg.getOrderIndex());
        values.put(DBMsgColumn.COLUMN_CREATE_TIME.key, msg.getCreatedAt());
        values.put(DBMsgColumn.COLUMN_SENDER.key, msg.getSender());
        values.put(DBMsgColumn.COLUMN_SEC_SENDER.key, msg.getSecSender());
        values.put(DBMsgColumn.COLUMN_CONTENT.key, msg.getContent());
        values.put(DBMsgColumn.COLUMN_EXT.key, GsonUtil.toJson(msg.getExt()));
        values.put(DBMsgColumn.COLUMN_LOCAL_EXT.key, GsonUtil.toJson(msg.getLocalExt()));
        // A null attachment list is stored as SQL NULL so fromCursor can skip decoding; ext and
        // local ext always go through toJson.
        values.put(DBMsgColumn.COLUMN_ATTACHMENTS.key, msg.getAttachments() == null ? null : GsonUtil.toJson(msg.getAttachments()));
        values.put(DBMsgColumn.COLUMN_STATUS.key, msg.getMsgStatus());
        values.put(DBMsgColumn.COLUMN_NET_STATUS.key, msg.getSvrStatus());
        values.put(DBMsgColumn.COLUMN_DELETED.key, msg.getDeleted());
        values.put(DBMsgColumn.COLUMN_READ_STATUS.key, msg.getReadStatus());
        values.put(DBMsgColumn.COLUMN_VERSION.key, msg.getVersion());
        values.put(DBMsgColumn.COLUMN_TABLE_FLAG.key, msg.getTableFlag());
        return values;
    }

    /**
     * Never returns null: empty or null text, or JSON that parses to null, gives a new empty
     * HashMap that callers may fill.
     */
    static Map<String, String> parseMap(String json) {
        Map<String, String> map = TextUtils.isEmpty(json) ? null
                : GsonUtil.<Map<String, String>>fromJson(json, new TypeToken<Map<String, String>>() {
        }.getType());
        return map == null ? new HashMap<String, String>() : map;
    }

    /**
     * Reads a row of SELECT_ALL: rowid first, then the columns in enum order.
     */
    private static Message fromCursor(ICursor cursor) {
        Message msg = new Message();
        msg.setRowId(cursor.getLong(0));
        int i = 1;
        msg.setUuid(cursor.getString(i++));
        msg.setMsgId(cursor.getLong(i++));
        msg.setConversationId(cursor.getString(i++));
        msg.setConversationShortId(cursor.getLong(i++));
        msg.setConversationType(cursor.getInt(i++));
        msg.setMsgType(cursor.getInt(i++));
        msg.setIndex(cursor.getLong(i++));
        msg.setIndexInConversationV2(cursor.getLong(i++));
        msg.setOrderIndex(cursor.getLong(i++));
        msg.setCreatedAt(cursor.getLong(i++));
        msg.setSender(cursor.getLong(i++));
        msg.setSecSender(cursor.getString(i++));
        msg.setContent(cursor.getString(i++));
        msg.setExt(parseMap(cursor.getString(i++)));
        msg.setLocalExt(parseMap(cursor.getString(i++)));
        // Attachments are decoded only when the text is non-empty; otherwise the message keeps
        // whatever default Message gives them.
        String attachments = cursor.getString(i++);
        if (!TextUtils.isEmpty(attachments)) {
            msg.setAttachments(GsonUtil.<List<BIMAttachment>>fromJson(attachments, new TypeToken<List<BIMAttachment>>() {
            }.getType()));
        }
        msg.setMsgStatus(cursor.getInt(i++));
        msg.setSvrStatus(cursor.getInt(i++));
        msg.setDeleted(cursor.getInt(i++));
        msg.setReadStatus(cursor.getInt(i++));
        msg.setVersion(cursor.getLong(i++));
        // table_flag is the last column, so the index is read without a further increment.
        msg.setTableFlag(cursor.getInt(i));
        return msg;
    }

    /**
     * The where text is spliced in as given, so its values must come through args placeholders.
     * Errors are logged and yield the rows read so far (often empty) rather than an exception, and
     * the cursor is closed on every path.
     */
    private static List<Message> query(String where, String[] args, String orderAndLimit) {
        List<Message> list = new ArrayList<>();
        ICursor cursor = null;
        try {
            cursor = IMDBProxy.rawQuery(SELECT_ALL + " WHERE " + where + (orderAndLimit == null ? "" : " " + orderAndLimit), args);
            while (cursor != null && cursor.moveToNext()) {
                list.add(fromCursor(cursor));
            }
        } catch (Exception e) {
            IMLog.e(TAG + "query", e);
        } finally {
            IMDBHelper.close(cursor);
        }
        return list;
    }

    /**
     * Returns the first column of the first row, or fallback when there is no row, the value is
     * SQL NULL or the query throws. MIN and MAX over no matching rows give one NULL row, which the
     * getString check turns into the fallback.
     */
    private static long queryLong(String sql, String[] args, long fallback) {
        ICursor cursor = null;
        try {
            cursor = IMDBProxy.rawQuery(sql, args);
            if (cursor != null && cursor.moveToNext() && cursor.getString(0) != null) {
                return cursor.getLong(0);
            }
        } catch (Exception e) {
            IMLog.e(TAG + "queryLong", e);
        } finally {
            IMDBHelper.close(cursor);
        }
        return fallback;
    }

    private static boolean exec(String sql, Object[] args) {
        return IMDBProxy.execSQL(sql, args);
    }

    /**
     * Insert and update share one path, since the replace adds a new row or overwrites the one
     * with the same uuid.
     */
    public static boolean insertMessage(Message msg) {
        return updateMessage(msg);
    }

    /**
     * Inserts the message or replaces the stored one with the same uuid.
     */
    public static boolean updateMessage(Message msg) {
        if (msg == null || msg.invalid()) {
            return false;
        }
        try {
            // Only a positive row id counts as success; it is copied onto the message so later
            // rowid lookups can find it.
            long rowId = IMDBProxy.replace(TABLE_NAME, null, toValues(msg));
            if (rowId > 0) {
                msg.setRowId(rowId);
            }
            return rowId > 0;
        } catch (Exception e) {
            IMLog.e(TAG + "updateMessage", e);
            return false;
        }
    }

    public static boolean updateMessage(Message msg, boolean updateConversation, boolean isNew) {
        return updateMessage(msg);
    }

    /**
     * Writes the local ext only while the stored version is the given one.
     */
    public static boolean updateMessageLocalExtWithVersion(String uuid, Map<String, String> localExt, long version) {
        // The version check makes the write conditional: if the stored row has another version, no
        // row matches and local_info is left unchanged.
        return exec("UPDATE " + TABLE_NAME + " SET " + DBMsgColumn.COLUMN_LOCAL_EXT.key + "=? WHERE "
                        + DBMsgColumn.COLUMN_MSG_ID.key + "=? AND " + DBMsgColumn.COLUMN_VERSION.key + "=?",
                new Object[]{GsonUtil.toJson(localExt), uuid, version});
    }

    public static Message getMsg(String uuid) {
        if (TextUtils.isEmpty(uuid)) {
            return null;
        }
        // uuid is the primary key, so at most one row can match and no LIMIT is needed.
        List<Message> list = query(DBMsgColumn.COLUMN_MSG_ID.key + "=?", new String[]{uuid}, null);
        return list.isEmpty() ? null : list.get(0);
    }

    public static Message getMsg(long serverId) {
        // Zero and negative ids are treated as having no server id and return null without a
        // query.
        if (serverId <= 0) {
            return null;
        }
        // Server id is not a unique column, so LIMIT 1 keeps only one row if several share it.
        List<Message> list = query(DBMsgColumn.COLUMN_SERVER_ID.key + "=?", new String[]{String.valueOf(serverId)}, "LIMIT 1");
        return list.isEmpty() ? null : list.get(0);
    }

    public static Message getMsg(Long serverId) {
        return serverId == null ? null : getMsg(serverId.longValue());
    }

    public static List<Message> getMsgListByRowids(List<Integer> rowids) {
        List<Message> result = new ArrayList<>();
        if (rowids == null || rowids.isEmpty()) {
            return result;
        }
        // One placeholder per id: rowids [3, 7] give "rowid IN (?,?)" with args "3" and "7". The
        // result is ordered by created time, newest first, not by the order of the input list.
        StringBuilder in = new StringBuilder();
        String[] args = new String[rowids.size()];
        for (int i = 0; i < rowids.size(); i++) {
            in.append(i == 0 ? "?" : ",?");
            args[i] = String.valueOf(rowids.get(i));
        }
        return query("rowid IN (" + in + ")", args, "ORDER BY " + DBMsgColumn.COLUMN_CREATE_TIME.key + " DESC");
    }

    /**
     * The stored messages among the given server ids.
     */
    public static List<Message> queryMessageList(String conversationId, List<Long> serverIds) {
        List<Message> result = new ArrayList<>();
        if (serverIds == null || serverIds.isEmpty()) {
            return result;
        }
        StringBuilder in = new StringBuilder();
        // Slot 0 holds the conversation id for the first placeholder, so server ids are shifted by
        // one: ids [11, 12] give args [conversationId, "11", "12"].
        String[] args = new String[serverIds.size() + 1];
        args[0] = conversationId;
        for (int i = 0; i < serverIds.size(); i++) {
            in.append(i == 0 ? "?" : ",?");
            args[i + 1] = String.valueOf(serverIds.get(i));
        }
        return query(DBMsgColumn.COLUMN_CONVERSATION_ID.key + "=? AND " + DBMsgColumn.COLUMN_SERVER_ID.key + " IN (" + in + ")", args, null);
    }

    /**
     * Each bound is applied only when present and positive, and both are inclusive; a scope of (0,
     * t) filters only by the upper bound.
     */
    private static String timeFilter(Pair<Long, Long> timeScope, List<String> args) {
        StringBuilder sb = new StringBuilder();
        if (timeScope != null && timeScope.first != null && timeScope.first > 0) {
            sb.append(" AND ").append(DBMsgColumn.COLUMN_CREATE_TIME.key).append(">=?");
            args.add(String.valueOf(timeScope.first));
        }
        if (timeScope != null && timeScope.second != null && timeScope.second > 0) {
            sb.append(" AND ").append(DBMsgColumn.COLUMN_CREATE_TIME.key).append("<=?");
            args.add(String.valueOf(timeScope.second));
        }
        return sb.toString();
    }

    /**
     * Appends to the same args list as the caller, so placeholders and values stay aligned only if
     * fragments are built in the order they appear in the SQL.
     */
    private static String typeFilter(int[] msgTypes, List<String> args) {
        if (msgTypes == null || msgTypes.length == 0) {
            return "";
        }
        StringBuilder sb = new StringBuilder(" AND ").append(DBMsgColumn.COLUMN_MSG_TYPE.key).append(" IN (");
        for (int i = 0; i < msgTypes.length; i++) {
            sb.append(i == 0 ? "?" : ",?");
            args.add(String.valueOf(msgTypes[i]));
        }
        return sb.append(")").toString();
    }

    /**
     * Visible messages with index in (low, high), in the given order.
     */
    private static List<Message> queryRange(String conversationId, long lowExclusive, long highExclusive, int limit,
                                            int[] msgTypes, boolean withDeleted, Pair<Long, Long> timeScope, boolean ascending) {
        // Args are added in placeholder order: conversation id, low, high, then the type values
        // and time bounds, which Java appends while evaluating the concatenation left to right,
        // and the limit last to match the trailing LIMIT ?.
        List<String> args = new ArrayList<>();
        args.add(conversationId);
        args.add(String.valueOf(lowExclusive));
        args.add(String.valueOf(highExclusive));
        // Only rows with net_status 0 pass; deleted rows are also dropped unless withDeleted is
        // set.
        String where = DBMsgColumn.COLUMN_CONVERSATION_ID.key + "=? AND " + DBMsgColumn.COLUMN_INDEX.key + ">? AND "
                + DBMsgColumn.COLUMN_INDEX.key + "<? AND " + DBMsgColumn.COLUMN_NET_STATUS.key + "=0"
                + (withDeleted ? "" : " AND " + DBMsgColumn.COLUMN_DELETED.key + "=0")
                + typeFilter(msgTypes, args) + timeFilter(timeScope, args);
        String order = "ORDER BY " + DBMsgColumn.COLUMN_INDEX.key + (ascending ? " ASC" : " DESC");
        // A limit of zero or less means no LIMIT clause, so the whole window is returned.
        if (limit > 0) {
            order += " LIMIT ?";
            args.add(String.valueOf(limit));
        }
        return query(where, args.toArray(new String[0]), order);
    }

    /**
     * Up to limit messages older than the anchor and not older than minIndex, newest first.
     */
    public static List<Message> queryOlderMessageList(String conversationId, long anchorIndex, long minIndex, int limit,
                                                      int[] msgTypes, boolean withDeleted, Pair<Long, Long> timeScope) {
        // minIndex is made inclusive by passing minIndex - 1 as the exclusive low bound: anchor 10
        // and minIndex 5 give indexes 5 to 9, newest first, at most limit of them.
        return queryRange(conversationId, minIndex - 1, anchorIndex, limit, msgTypes, withDeleted, timeScope, false);
    }

    public static List<Message> queryOlderMessageListWithSkipRange(String conversationId, long anchorIndex, long minIndex, int limit,
                                                                   List<Range> skipRanges, int[] msgTypes, boolean withDeleted,
                                                                   Pair<Long, Long> timeScope) {
        // The limit is applied before skipping, so the result can hold fewer than limit messages
        // even when more older ones exist.
        List<Message> list = queryOlderMessageList(conversationId, anchorIndex, minIndex, limit, msgTypes, withDeleted, timeScope);
        if (skipRanges != null) {
            for (Iterator<Message> it = list.iterator(); it.hasNext(); ) {
                long index = it.next().getIndex();
                for (Range range : skipRanges) {
                    // Range bounds are inclusive: a range of 3 to 5 removes indexes 3, 4 and 5.
                    if (index >= range.start && index <= range.end) {
                        it.remove();
                        break;
                    }
                }
            }
        }
        return list;
    }

    /**
     * The limit messages just after the anchor and before maxIndex, given newest first.
     */
    public static List<Message> queryNewerMessageList(String conversationId, long anchorIndex, long maxIndex, int limit,
                                                      int[] msgTypes, boolean withDeleted, boolean includeSelf,
                                                      Pair<Long, Long> timeScope) {
        // Reading ascending then reversing keeps the messages closest to the anchor: anchor 10,
        // maxIndex 20 and limit 3 read 11, 12, 13 and return 13, 12, 11.
        List<Message> list = queryRange(conversationId, anchorIndex, maxIndex, limit, msgTypes, withDeleted, timeScope, true);
        Collections.reverse(list);
        return list;
    }

    public static List<Message> queryNewerMessageList(String conversationId, long anchorIndex, long maxIndex, int limit,
                                                      Pair<Long, Long> timeScope) {
        return queryNewerMessageList(conversationId, anchorIndex, maxIndex, limit, null, false, true, timeScope);
    }

    /**
     * Messages of others older than the anchor from minIndex on, newest first.
     */
    public static List<Message> queryUnreadMessageList(String conversationId, long anchorIndex, long minIndex, int limit,
                                                       boolean withDeleted, boolean excludeSelf, Pair<Long, Long> timeScope) {
        // As with the skip-range variant, removing self's messages happens after the limit, so
        // fewer than limit may come back.
        List<Message> list = queryOlderMessageList(conversationId, anchorIndex, minIndex, limit, null, withDeleted, timeScope);
        if (excludeSelf) {
            for (Iterator<Message> it = list.iterator(); it.hasNext(); ) {
                if (it.next().isSelf()) {
                    it.remove();
                }
            }
        }
        return list;
    }

    /**
     * Messages whose order index lies in the range, in order index order (direction 2 newest
     * first), keeping only the given types when some are given.
     */
    public static List<Message> queryByOrderRange(String conversationId, Range range, int direction, int[] msgTypes) {
        List<String> args = new ArrayList<>();
        args.add(conversationId);
        args.add(String.valueOf(range.start));
        args.add(String.valueOf(range.end));
        // Both ends of the order range are inclusive, and unlike queryRange no net_status or
        // deleted filter is applied. Any direction other than 2 sorts ascending.
        String where = DBMsgColumn.COLUMN_CONVERSATION_ID.key + "=? AND " + DBMsgColumn.COLUMN_ORDER_INDEX.key + ">=? AND "
                + DBMsgColumn.COLUMN_ORDER_INDEX.key + "<=?" + typeFilter(msgTypes, args);
        return query(where, args.toArray(new String[0]),
                "ORDER BY " + DBMsgColumn.COLUMN_ORDER_INDEX.key + (direction == 2 ? " DESC" : " ASC"));
    }

    public static long getLastMsgIndexInConversation(String conversationId) {
        // -1 means the conversation has no stored message, or the query failed.
        return queryLong("SELECT MAX(" + DBMsgColumn.COLUMN_INDEX.key + ") FROM " + TABLE_NAME + " WHERE "
                + DBMsgColumn.COLUMN_CONVERSATION_ID.key + "=?", new String[]{conversationId}, -1);
    }

    /**
     * The lowest positive index stored for the conversation, or -1.
     */
    public static long getLegalOldestIndex(String conversationId) {
        // The index > 0 condition leaves out rows with zero or negative indexes, so they never
        // count as the oldest.
        return queryLong("SELECT MIN(" + DBMsgColumn.COLUMN_INDEX.key + ") FROM " + TABLE_NAME + " WHERE "
                + DBMsgColumn.COLUMN_CONVERSATION_ID.key + "=? AND " + DBMsgColumn.COLUMN_INDEX.key + ">0", new String[]{conversationId}, -1);
    }

    /**
     * Removes from the list every index that is stored; what is left is missing.
     */
    public static void checkMissedMsgIndexList(String conversationId, List<Long> indexList) {
        removeStored(conversationId, DBMsgColumn.COLUMN_INDEX.key, indexList);
    }

    public static void checkMissedMsgIndexV2List(String conversationId, List<Long> indexV2List) {
        removeStored(conversationId, DBMsgColumn.COLUMN_INDEX_V2.key, indexV2List);
    }

    /**
     * Works in place on the caller's list, which must therefore support removal. Null entries are
     * kept, and each index costs one COUNT query: [5, 6, 7] with only 6 stored leaves [5, 7].
     */
    private static void removeStored(String conversationId, String column, List<Long> indexes) {
        if (indexes == null || indexes.isEmpty()) {
            return;
        }
        for (Iterator<Long> it = indexes.iterator(); it.hasNext(); ) {
            Long index = it.next();
            if (index != null && queryLong("SELECT COUNT(*) FROM " + TABLE_NAME + " WHERE " + DBMsgColumn.COLUMN_CONVERSATION_ID.key
                    + "=? AND " + column + "=?", new String[]{conversationId, String.valueOf(index)}, 0) > 0) {
                it.remove();
            }
        }
    }

    public static boolean deleteMsgInConversation(String conversationId) {
        return exec("DELETE FROM " + TABLE_NAME + " WHERE " + DBMsgColumn.COLUMN_CONVERSATION_ID.key + "=?", new Object[]{conversationId});
    }

    /**
     * Marks the conversation's messages up to the index read.
     */
    public static boolean markLocalMsgRead(String conversationId, long index) {
        // The bound is inclusive and covers every row of the conversation, including deleted ones
        // and those with another net_status.
        return exec("UPDATE " + TABLE_NAME + " SET " + DBMsgColumn.COLUMN_READ_STATUS.key + "=1 WHERE "
                + DBMsgColumn.COLUMN_CONVERSATION_ID.key + "=? AND " + DBMsgColumn.COLUMN_INDEX.key + "<=?", new Object[]{conversationId, index});
    }

    public static boolean markLocalMsgRead(List<String> conversationIds) {
        boolean ok = true;
        if (conversationIds != null) {
            for (String conversationId : conversationIds) {
                // Each conversation is updated even after an earlier failure; the result is false
                // if any update failed, and true for a null or empty list.
                ok &= exec("UPDATE " + TABLE_NAME + " SET " + DBMsgColumn.COLUMN_READ_STATUS.key + "=1 WHERE "
                        + DBMsgColumn.COLUMN_CONVERSATION_ID.key + "=?", new Object[]{conversationId});
            }
        }
        return ok;
    }

    /**
     * Shifts the order index of the conversation's messages from the given one on by delta.
     */
    public static boolean addOrderIndex(String conversationId, int delta, long fromOrderIndex) {
        // Rows from fromOrderIndex on move by delta while those below stay put: delta 2 from 10
        // turns order indexes 10 and 11 into 12 and 13, opening a gap of two at 10.
        return exec("UPDATE " + TABLE_NAME + " SET " + DBMsgColumn.COLUMN_ORDER_INDEX.key + "=" + DBMsgColumn.COLUMN_ORDER_INDEX.key
                + "+? WHERE " + DBMsgColumn.COLUMN_CONVERSATION_ID.key + "=? AND " + DBMsgColumn.COLUMN_ORDER_INDEX.key + ">=?",
                new Object[]{delta, conversationId, fromOrderIndex});
    }

    /**
     * The full-text index is kept by FTSSearchMsgHelper as messages arrive; there is nothing to
     * rebuild at login.
     */
    public static void tryBuildFtsIndexIfNeed() {
    }
}
