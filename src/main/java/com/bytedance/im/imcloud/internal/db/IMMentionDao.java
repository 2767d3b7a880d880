/*
 * Keeps a row for each message that mentions self, holding its uuid, conversation and index, and
 * turns those rows back into messages. Rows are removed one by one or per conversation. Reading
 * takes the uuids past a read index from this table and loads each message from IMMsgDao, so the
 * two tables are joined in code and not in SQL.
 */
package com.bytedance.im.imcloud.internal.db;

import com.bytedance.im.imcloud.model.Message;

import java.util.ArrayList;
import java.util.List;

/**
 * Messages that mention self (mention), by conversation; read back as the conversation's unread
 * mentions.
 */
public class IMMentionDao {
    public static final String TABLE_NAME = "mention";

    public static String getCreator() {
        return "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + "(msg_uuid TEXT PRIMARY KEY, conversation_id TEXT, msg_index INTEGER);";
    }

    public static boolean delete(String msgUuid) {
        return DbOps.exec("DELETE FROM " + TABLE_NAME + " WHERE msg_uuid=?", msgUuid);
    }

    public static boolean deleteAll(String conversationId) {
        return DbOps.exec("DELETE FROM " + TABLE_NAME + " WHERE conversation_id=?", conversationId);
    }

    /**
     * Each id is deleted even after an earlier one fails; the result is false if any delete
     * failed, and true for a null or empty list.
     */
    public static boolean deleteAll(List<String> conversationIds) {
        boolean ok = true;
        if (conversationIds != null) {
            for (String conversationId : conversationIds) {
                ok &= deleteAll(conversationId);
            }
        }
        return ok;
    }

    /**
     * The mentioning messages after the read index, newest first.
     */
    public static List<Message> getUnreadSelfMentionedMsg(String conversationId, long readIndex) {
        List<String> uuids = new ArrayList<>();
        // The read index is exclusive: with readIndex 10, mentions at index 11 and above are
        // returned and index 10 is not.
        DbOps.query("SELECT msg_uuid FROM " + TABLE_NAME + " WHERE conversation_id=? AND msg_index>? ORDER BY msg_index DESC",
                new String[]{conversationId, String.valueOf(readIndex)}, cursor -> cursor.getString(0), uuids);
        List<Message> messages = new ArrayList<>();
        // One lookup per uuid; a mention whose message is no longer in the msg table is dropped,
        // so the result can be shorter than the uuid list while keeping newest-first order.
        for (String uuid : uuids) {
            Message message = IMMsgDao.getMsg(uuid);
            if (message != null) {
                messages.add(message);
            }
        }
        return messages;
    }
}
