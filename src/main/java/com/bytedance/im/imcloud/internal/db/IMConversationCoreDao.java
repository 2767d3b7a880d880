/*
 * Maps ConversationCoreInfo to and from conversation_core through DbOps. Writes replace the whole
 * row keyed by conversation id and store the ext map as JSON. Reads look rows up by a list of ids
 * and rebuild each object column by column in COLUMNS order.
 */
package com.bytedance.im.imcloud.internal.db;

import com.bytedance.im.imcloud.internal.utils.GsonUtil;
import com.bytedance.im.imcloud.model.ConversationCoreInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Conversations' shared profile (conversation_core), one row per conversation.
 */
public class IMConversationCoreDao {
    public static final String TABLE_NAME = "conversation_core";
    /**
     * This order fixes the cursor indexes in getAll and the bound value order in insertOrUpdate,
     * so changing it means changing both.
     */
    private static final String COLUMNS = "conversation_id, name, icon, description, notice, owner, owner_str, silent, mode, ext";

    public static String getCreator() {
        return "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + "(conversation_id TEXT PRIMARY KEY, name TEXT, icon TEXT, "
                + "description TEXT, notice TEXT, owner INTEGER, owner_str TEXT, silent INTEGER, mode INTEGER, ext TEXT);";
    }

    /**
     * Null info or a null id returns false without writing. Otherwise INSERT OR REPLACE rewrites
     * every column, so fields left null on info clear the stored ones.
     */
    public static boolean insertOrUpdate(ConversationCoreInfo info) {
        if (info == null || info.getConversationId() == null) {
            return false;
        }
        return DbOps.exec("INSERT OR REPLACE INTO " + TABLE_NAME + "(" + COLUMNS + ") VALUES(?,?,?,?,?,?,?,?,?,?)",
                info.getConversationId(), info.getName(), info.getIcon(), info.getDesc(), info.getNotice(),
                info.getOwner(), info.getOwnerString(), info.getSilent(), info.getMode(), GsonUtil.toJson(info.getExt()));
    }

    public static ConversationCoreInfo get(String conversationId) {
        // Looks up one id through getAll and gives null when no row matches.
        List<ConversationCoreInfo> list = getAll(java.util.Collections.singletonList(conversationId));
        return list.isEmpty() ? null : list.get(0);
    }

    public static List<ConversationCoreInfo> getAll(List<String> conversationIds) {
        List<ConversationCoreInfo> list = new ArrayList<>();
        // Returning early avoids building an IN list with no placeholders.
        if (conversationIds == null || conversationIds.isEmpty()) {
            return list;
        }
        // Rows come back in database order, not in the order of conversationIds, and ids without a
        // row are simply absent.
        DbOps.query("SELECT " + COLUMNS + " FROM " + TABLE_NAME + " WHERE conversation_id IN (" + DbOps.placeholders(conversationIds.size()) + ")",
                conversationIds.toArray(new String[0]), cursor -> {
                    ConversationCoreInfo info = new ConversationCoreInfo();
                    info.setConversationId(cursor.getString(0));
                    info.setName(cursor.getString(1));
                    info.setIcon(cursor.getString(2));
                    info.setDesc(cursor.getString(3));
                    info.setNotice(cursor.getString(4));
                    info.setOwner(cursor.getLong(5));
                    info.setOwnerString(cursor.getString(6));
                    info.setSilent(cursor.getInt(7));
                    info.setMode(cursor.getInt(8));
                    info.setExt(IMMsgDao.parseMap(cursor.getString(9)));
                    return info;
                }, list);
        return list;
    }
}
