package com.bytedance.im.imcloud.internal.db;

/**
 * Extra values of a message by key (msg_kv), such as "ref_<id>" for the message it quotes.
 */
public class IMMsgKvDao {
    public static final String TABLE_NAME = "msg_kv";

    public static String getCreator() {
        return "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + "(msg_uuid TEXT, key TEXT, value TEXT, PRIMARY KEY(msg_uuid, key));";
    }

    public static boolean insertOrUpdate(String msgUuid, String key, String value) {
        return DbOps.exec("INSERT OR REPLACE INTO " + TABLE_NAME + "(msg_uuid, key, value) VALUES(?,?,?)", msgUuid, key, value);
    }
}
