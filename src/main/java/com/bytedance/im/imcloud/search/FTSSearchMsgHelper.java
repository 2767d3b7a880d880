/*
 * Keeps an SQLite FTS4 virtual table of searchable message text, keyed by each message's rowid,
 * and answers full-text searches over it. Writes go through insertOrUpdate, which either removes a
 * message's index row or replaces it with values from buildValue. onCreate and onUpdate install
 * the table plus two triggers on the msg table, so deleting a message row or flagging it drops its
 * index row. Queries split the search text through the search bridge, join the terms with AND and
 * bind them to MATCH. The matching rowids and conversation ids are then resolved into full
 * messages, conversation core info and member secUids through the DAO classes. Writes, schema
 * setup and conversation search first check the isOpenFts option, and writes also need the
 * bridge's ftsMsgSearchOpen switch.
 */
package com.bytedance.im.imcloud.search;

import android.content.ContentValues;
import android.text.TextUtils;

import com.bytedance.im.imcloud.client.IMClient;
import com.bytedance.im.imcloud.client.IMEnum;
import com.bytedance.im.imcloud.internal.db.IMConversationCoreDao;
import com.bytedance.im.imcloud.internal.db.IMConversationMemberDao;
import com.bytedance.im.imcloud.internal.db.IMMsgDao;
import com.bytedance.im.imcloud.internal.db.IMMsgDao.DBMsgColumn;
import com.bytedance.im.imcloud.internal.db.base.IMDBProxy;
import com.bytedance.im.imcloud.internal.db.wrapper.ICursor;
import com.bytedance.im.imcloud.internal.db.wrapper.ISQLiteDatabase;
import com.bytedance.im.imcloud.internal.utils.IMLog;
import com.bytedance.im.imcloud.model.ConversationCoreInfo;
import com.bytedance.im.imcloud.model.ConversationModel;
import com.bytedance.im.imcloud.model.Member;
import com.bytedance.im.imcloud.model.Message;
import com.bytedance.im.imcloud.search.model.SearchResultByMsg;
import com.tencent.wcdb.base.WCDBException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

@Deprecated
public class FTSSearchMsgHelper {
    public static final String TAG = "FTSSearchMsgHelper";

    /**
     * The single-message insertOrUpdate spells this name literally in its DELETE, so a rename must
     * change both places.
     */
    static final String FTS_MSG_INDEX_TABLE = "fts_msg_index_table";

    /**
     * Holds the text from SearchUtils.getSearchContent; it is the only column the MATCH queries
     * search, since the other three are declared notindexed.
     */
    static final String COLUMN_FTS_SEARCH_CONTENT = "fts_search_content";

    /**
     * Private so that the holder's INSTANCE is the only instance.
     */
    private FTSSearchMsgHelper() {
    }

    public void insertOrUpdate(Message message) {
        if (IMClient.inst().getOptions().isOpenFts && SearchUtils.ftsMsgSearchOpen()) {
            // Deleted, recalled or server-status-1 messages lose their index row; any other
            // message is inserted, or overwritten in place because REPLACE works on the rowid.
            if (message.isDeleted() || message.isRecalled() || message.getSvrStatus() == 1) {
                // A message without a positive rowid has no stored row, so it cannot have an index
                // row to delete.
                if (message.getRowId() > 0) {
                    IMDBProxy.execSQL("DELETE FROM fts_msg_index_table WHERE rowid=" + message.getRowId());
                }
            } else {
                ContentValues values = buildValue(new ContentValues(), message);
                // Null means the message is flagged deleted or has empty search content; nothing
                // is written, and any existing index row is left as is.
                if (values != null) {
                    IMDBProxy.replace(FTS_MSG_INDEX_TABLE, null, values);
                }
            }
        }
    }

    /**
     * Batch variant: all rows are replaced inside one transaction. Filtering is done only by
     * buildValue, so nothing is deleted here and messages with empty content are just skipped.
     */
    public void insertOrUpdate(List<Message> messageList) {
        if (!IMClient.inst().getOptions().isOpenFts || !SearchUtils.ftsMsgSearchOpen()) {
            return;
        }
        long start = System.currentTimeMillis();
        IMDBProxy.startTransaction("FTSSearchMsgHelper.insertOrUpdate");
        // One ContentValues is reused for every message; buildValue clears it each time, which
        // works because replace consumes it before the next iteration.
        ContentValues contentValues = new ContentValues();
        for (Message message : messageList) {
            ContentValues values = buildValue(contentValues, message);
            if (values != null) {
                IMDBProxy.replace(FTS_MSG_INDEX_TABLE, null, values);
            }
        }
        // Uses the same tag as startTransaction so the begin and end calls pair up.
        IMDBProxy.endTransaction("FTSSearchMsgHelper.insertOrUpdate");
        SearchUtils.reportCost("FTSSearchMsgHelper buildIndex size=" + messageList.size(), start);
    }

    private ContentValues buildValue(ContentValues values, Message message) {
        // Clearing first keeps keys from a previously built message out of a reused instance.
        values.clear();
        if (message.getDeleted() == 0) {
            String content = SearchUtils.getSearchContent(message);
            if (!TextUtils.isEmpty(content)) {
                // The index row shares the msg row's rowid; the triggers and the rowid lookups in
                // both queries depend on this.
                values.put("rowid", message.getRowId());
                values.put(COLUMN_FTS_SEARCH_CONTENT, content);
                values.put(DBMsgColumn.COLUMN_CREATE_TIME.key, message.getCreatedAt());
                values.put(DBMsgColumn.COLUMN_CONVERSATION_ID.key, message.getConversationId());
                values.put(DBMsgColumn.COLUMN_MSG_ID.key, message.getUuid());
                return values;
            }
        }

        return null;
    }

    /**
     * Holder idiom: INSTANCE is created on the first call, and JVM class initialisation makes that
     * creation thread-safe.
     */
    public static final FTSSearchMsgHelper getInstance() {
        return FTSSearchHelperHolder.INSTANCE;
    }

    public static class FTSSearchHelperHolder {
        private static final FTSSearchMsgHelper INSTANCE = new FTSSearchMsgHelper();

        private FTSSearchHelperHolder() {
        }
    }

    private String getMsgIndexTableCreateSql() {
        // The empty string is never executed, because onCreate and onUpdate run the SQL only when
        // isOpenFts is set.
        if (!IMClient.inst().getOptions().isOpenFts) {
            return "";
        }
        // The three notindexed options leave conversation id, message id and create time out of
        // the full-text index. They are still stored for filtering, grouping and ordering.
        return "CREATE VIRTUAL TABLE " + "IF NOT EXISTS " + FTS_MSG_INDEX_TABLE + " USING fts4(" + "tokenize="
                + "mmicu" + ","
                + DBMsgColumn.COLUMN_CONVERSATION_ID.key + ","
                + DBMsgColumn.COLUMN_CREATE_TIME.key + ","
                + COLUMN_FTS_SEARCH_CONTENT + ","
                + DBMsgColumn.COLUMN_MSG_ID.key + ","
                + "notindexed=" + DBMsgColumn.COLUMN_CONVERSATION_ID.key + ","
                + "notindexed=" + DBMsgColumn.COLUMN_MSG_ID.key + ","
                + "notindexed=" + DBMsgColumn.COLUMN_CREATE_TIME.key
                + ");";
    }

    private List<String> getTriggers() {
        if (!IMClient.inst().getOptions().isOpenFts) {
            return new ArrayList<>();
        }
        List<String> triggerSqls = new ArrayList<>();
        // CREATE TRIGGER below has no IF NOT EXISTS, so the old triggers are dropped first; this
        // lets the list run again on upgrade without failing.
        triggerSqls.add("DROP TRIGGER IF EXISTS msg_ad;");
        triggerSqls.add("DROP TRIGGER IF EXISTS msg_au;");
        triggerSqls.add("CREATE TRIGGER msg_ad AFTER DELETE ON " + "msg" + " BEGIN\n" +
                "  DELETE FROM " + FTS_MSG_INDEX_TABLE + " WHERE " + "rowid" + "=old." + "rowid" + ";\n" +
                "END;"
        );

        // Fires only when the updated row has deleted=1 or net status=1, removing the index row
        // with the same rowid.
        triggerSqls.add("CREATE TRIGGER msg_au AFTER UPDATE ON msg\n" +
                "FOR EACH ROW WHEN (new." + DBMsgColumn.COLUMN_DELETED.key + "=1 OR new." + DBMsgColumn.COLUMN_NET_STATUS.key + "=1)\n" +
                "BEGIN\n" +
                "  DELETE FROM " + FTS_MSG_INDEX_TABLE + " where rowid=new.rowid;\n" +
                "END;"
        );
        return triggerSqls;
    }

    public void onCreate(ISQLiteDatabase database) {
        if (IMClient.inst().getOptions().isOpenFts) {
            database.execSQL(getMsgIndexTableCreateSql());
            // The virtual table is created before the triggers that delete from it.
            for (String triggers : getTriggers()) {
                database.execSQL(triggers);
            }
        }
    }

    public void onUpdate(ISQLiteDatabase database, int oldVersion, int newVersion) {
        // Runs for any upgrade from a version below 38, whatever newVersion is; IF NOT EXISTS and
        // the DROP statements make it safe to repeat.
        if (IMClient.inst().getOptions().isOpenFts && oldVersion < 38) {
            database.execSQL(getMsgIndexTableCreateSql());
            for (String triggers : getTriggers()) {
                database.execSQL(triggers);
            }
        }
    }

    public List<SearchResultByMsg> queryConversationByMsg(String query, int limit) {
        if (!IMClient.inst().getOptions().isOpenFts) {
            return new ArrayList<>();
        }
        long startTimeMillis = System.currentTimeMillis();
        ISearchBridge searchBridge = IMClient.inst().getBridge().getSearchBridge();
        String[] keys;
        if (searchBridge != null) {
            keys = searchBridge.splitKeyIfNeed(query);
        } else {
            keys = new String[]{query};
        }

        StringBuilder matchKeyBuilder = new StringBuilder();
        // Joins the terms with AND so every term must match; for example, keys {"hello","world"}
        // give "hello AND world", and a single key is used as is.
        for (int i = 0; i < keys.length; i++) {
            matchKeyBuilder.append(keys[i]);
            if (i != keys.length - 1) {
                matchKeyBuilder.append(" AND ");
            }
        }
        String matchKey = matchKeyBuilder.toString();

        StringBuilder sqlBuilder = new StringBuilder();
        sqlBuilder.append("SELECT ").append("rowid");
        sqlBuilder.append(",");
        sqlBuilder.append(DBMsgColumn.COLUMN_CONVERSATION_ID.key);
        sqlBuilder.append(",");
        // Groups the hits so there is one row per conversation, holding its number of matching
        // messages and its newest match time. For a group with one hit, the bare rowid column is
        // that hit's rowid.
        sqlBuilder.append("count(").append(DBMsgColumn.COLUMN_CONVERSATION_ID.key).append(")");
        sqlBuilder.append(",");
        sqlBuilder.append("MAX(").append(DBMsgColumn.COLUMN_CREATE_TIME.key).append(") AS MaxTime");
        sqlBuilder.append(" FROM ");
        sqlBuilder.append(FTS_MSG_INDEX_TABLE);
        sqlBuilder.append(" WHERE ");
        sqlBuilder.append(COLUMN_FTS_SEARCH_CONTENT);
        // the match expression is bound as a parameter
        sqlBuilder.append(" MATCH ?");
        sqlBuilder.append(" GROUP BY ");
        sqlBuilder.append(DBMsgColumn.COLUMN_CONVERSATION_ID.key);
        sqlBuilder.append(" ORDER BY MaxTime DESC");
        // A limit of zero or less means no LIMIT clause, so every matching conversation is
        // returned.
        if (limit > 0) {
            sqlBuilder.append(" LIMIT ");
            sqlBuilder.append(limit);
        }

        String sql = sqlBuilder.toString();
        SearchUtils.log(sql);
        HashMap<String, SearchResultByMsg> conversationMap = new HashMap<>();
        List<SearchResultByMsg> groupConversationList = new ArrayList<>();

        List<Integer> singleRowids = new ArrayList<>();
        List<String> groupConversationIds = new ArrayList<>();
        ICursor cursor = null;
        try {
            // The match expression is the only bound argument, filling the single ? placeholder.
            cursor = IMDBProxy.rawQuery(sql, new String[]{matchKey});
            while (cursor.moveToNext()) {
                SearchResultByMsg result = new SearchResultByMsg();
                result.setConversationId(cursor.getString(1));
                long uid = ConversationModel.getUidFromConversationId(result.getConversationId());
                // A positive uid derived from the conversation id marks a single chat; anything
                // else is handled as a group chat and queued for the core-info lookup.
                if (uid > 0) {
                    result.setUid(String.valueOf(uid));
                    result.setConversationType(IMEnum.ConversationType.SINGLE_CHAT);
                } else {
                    result.setConversationType(IMEnum.ConversationType.GROUP_CHAT);
                    groupConversationIds.add(result.getConversationId());
                }
                result.setCount(cursor.getInt(2));
                result.setLastMsgTs(cursor.getLong(3));
                // Only a conversation with exactly one hit records the rowid, so that one message
                // can be attached; conversations with several hits carry only count and time.
                if (result.getCount() == 1) {
                    singleRowids.add(cursor.getInt(0));
                }
                groupConversationList.add(result);
                conversationMap.put(result.getConversationId(), result);
            }
        } catch (WCDBException dbException) {
            // The exception is logged and swallowed, so results read before the failure are still
            // enriched and returned.
            IMLog.e(TAG, "where=queryConversationByMsg_imsearchErr=", dbException);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        if (!singleRowids.isEmpty()) {
            List<Message> list = IMMsgDao.getMsgListByRowids(singleRowids);
            for (Message message : list) {
                // The map and the list hold the same result objects, so setting the message
                // through the map also updates the returned list.
                conversationMap.get(message.getConversationId()).setMsg(message);
            }
        }

        if (!groupConversationIds.isEmpty()) {
            List<ConversationCoreInfo> coreInfoList = IMConversationCoreDao.getAll(groupConversationIds);
            for (ConversationCoreInfo coreInfo : coreInfoList) {
                conversationMap.get(coreInfo.getConversationId()).setGroupCoreInfo(coreInfo);
            }
        }

        //获取每个会话的secUid
        for (SearchResultByMsg searchResultByMsg : groupConversationList) {
            // For a single chat, the secUid comes from the attached message's sender when that
            // message exists and was not sent by self. Otherwise it comes from the conversation
            // member for the uid; when no member is found, secUid stays unset.
            if (searchResultByMsg.getConversationType() == IMEnum.ConversationType.SINGLE_CHAT) {
                String secUid = null;
                if (searchResultByMsg.getMsg() != null && !searchResultByMsg.getMsg().isSelf()) {
                    secUid = searchResultByMsg.getMsg().getSecSender();
                } else {
                    Member member = IMConversationMemberDao.queryMember(searchResultByMsg.getConversationId(), searchResultByMsg.getUid());
                    if (member == null) {
                        continue;
                    }
                    secUid = member.getSecUid();
                }
                searchResultByMsg.setSecUid(secUid);
            }
        }
        SearchUtils.reportCost("FTSSearchMsgHelper.queryConversationByMsg size=" + groupConversationList.size(), startTimeMillis);
        // The list keeps the SQL order, newest MaxTime first, and holds both single-chat and
        // group-chat results.
        return groupConversationList;
    }

    /**
     * Unlike queryConversationByMsg, this method makes no isOpenFts check before querying.
     */
    public List<Message> queryMsgByConversationId(String query, int limit, String conversationId) {
        long startTimeMillis = System.currentTimeMillis();
        ISearchBridge searchBridge = IMClient.inst().getBridge().getSearchBridge();
        String[] keys;
        if (searchBridge != null) {
            keys = searchBridge.splitKeyIfNeed(query);
        } else {
            keys = new String[]{query};
        }

        StringBuilder matchKeyBuilder = new StringBuilder();
        for (int i = 0; i < keys.length; i++) {
            matchKeyBuilder.append(keys[i]);
            if (i != keys.length - 1) {
                matchKeyBuilder.append(" AND ");
            }
        }
        String matchKey = matchKeyBuilder.toString();

        StringBuilder sqlBuilder = new StringBuilder();
        sqlBuilder.append("SELECT ").append("rowid");
        sqlBuilder.append(" FROM ");
        sqlBuilder.append(FTS_MSG_INDEX_TABLE);
        sqlBuilder.append(" WHERE ");
        sqlBuilder.append(COLUMN_FTS_SEARCH_CONTENT);
        // match expression and conversation id are bound as parameters
        sqlBuilder.append(" MATCH ?");
        sqlBuilder.append(" AND ");
        sqlBuilder.append(DBMsgColumn.COLUMN_CONVERSATION_ID.key);
        sqlBuilder.append("=?");
        sqlBuilder.append(" ORDER BY ").append(DBMsgColumn.COLUMN_CREATE_TIME.key).append(" DESC");
        if (limit > 0) {
            sqlBuilder.append(" LIMIT ");
            sqlBuilder.append(limit);
        }

        String sql = sqlBuilder.toString();
        SearchUtils.log(sql);
        List<Integer> rowids = new ArrayList<>();
        ICursor cursor = null;
        try {
            // The match expression and conversationId fill the two placeholders in that order.
            cursor = IMDBProxy.rawQuery(sql, new String[]{matchKey, conversationId});
            while (cursor.moveToNext()) {
                rowids.add(cursor.getInt(0));
            }
        } catch (WCDBException dbException) {
            // Rowids read before the failure are still resolved into messages below.
            IMLog.e("imsearch", dbException);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        List<Message> result = new ArrayList<>();
        // getMsgListByRowids is called only with a non-empty list; with no hits, an empty list is
        // returned.
        if (!rowids.isEmpty()) {
            result.addAll(IMMsgDao.getMsgListByRowids(rowids));
        }

        // The SQL ORDER BY only decides which rows fall inside the LIMIT; this sort puts the
        // loaded messages back into newest-first order.
        Collections.sort(result, new Comparator<Message>() {
            @Override
            public int compare(Message o1, Message o2) {
                // Explicit comparisons avoid narrowing a long difference to int. Equal timestamps
                // give 0, and Collections.sort is stable, so ties keep their lookup order.
                if (o1.getCreatedAt() > o2.getCreatedAt()) {
                    return -1;
                } else if (o1.getCreatedAt() < o2.getCreatedAt()) {
                    return 1;
                } else {
                    return 0;
                }
            }
        });

        SearchUtils.reportCost("FTSSearchMsgHelper.queryConversationMsgByGroupId size=" + result.size(), startTimeMillis);
        return result;
    }
}
