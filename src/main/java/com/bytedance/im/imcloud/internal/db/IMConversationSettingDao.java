/*
 * Stores and reads one settings row per conversation, keyed by conversation id: read and min
 * indexes in two forms, a read badge count and an ext map kept as JSON text. insertOrUpdate writes
 * the whole row at once. get rebuilds the row through IMMsgDao's map parser, so a missing or empty
 * ext comes back as an empty map, never null.
 */
package com.bytedance.im.imcloud.internal.db;

import com.bytedance.im.imcloud.internal.utils.GsonUtil;
import com.bytedance.im.imcloud.model.ConversationSettingInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Self's settings per conversation (conversation_setting).
 */
public class IMConversationSettingDao {
    public static final String TABLE_NAME = "conversation_setting";
    /**
     * Insert placeholders and the positional reads in get both follow this column order, so a
     * column added or moved here must be matched in both.
     */
    private static final String COLUMNS = "conversation_id, min_index, read_index, min_index_v2, read_index_v2, read_badge_count, ext";

    public static String getCreator() {
        return "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + "(conversation_id TEXT PRIMARY KEY, min_index INTEGER, read_index INTEGER, "
                + "min_index_v2 INTEGER, read_index_v2 INTEGER, read_badge_count INTEGER, ext TEXT);";
    }

    public static boolean insertOrUpdate(ConversationSettingInfo info) {
        // Without a conversation id the row has no primary key, so the call returns false without
        // touching the database.
        if (info == null || info.getConversationId() == null) {
            return false;
        }
        // INSERT OR REPLACE overwrites every column of an existing row for the id, so callers must
        // pass a fully filled info and not just the fields they changed.
        return DbOps.exec("INSERT OR REPLACE INTO " + TABLE_NAME + "(" + COLUMNS + ") VALUES(?,?,?,?,?,?,?)",
                info.getConversationId(), info.getMinIndex(), info.getReadIndex(), info.getMinIndexV2(),
                info.getReadIndexV2(), info.getReadBadgeCount(), GsonUtil.toJson(info.getExt()));
    }

    public static ConversationSettingInfo get(String conversationId) {
        List<ConversationSettingInfo> list = new ArrayList<>();
        // conversation_id is the primary key, so at most one row matches; get returns null when
        // there is none.
        DbOps.query("SELECT " + COLUMNS + " FROM " + TABLE_NAME + " WHERE conversation_id=?", new String[]{conversationId}, cursor -> {
            ConversationSettingInfo info = new ConversationSettingInfo();
            info.setConversationId(cursor.getString(0));
            info.setMinIndex(cursor.getLong(1));
            info.setReadIndex(cursor.getLong(2));
            info.setMinIndexV2(cursor.getLong(3));
            info.setReadIndexV2(cursor.getLong(4));
            info.setReadBadgeCount(cursor.getInt(5));
            info.setExt(IMMsgDao.parseMap(cursor.getString(6)));
            return info;
        }, list);
        return list.isEmpty() ? null : list.get(0);
    }
}
