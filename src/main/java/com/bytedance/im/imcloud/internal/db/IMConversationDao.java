/*
 * Stores Conversation objects in conversation_list and rebuilds them. read maps one row, and
 * complete can add the last message, core info, settings and self's member row from the other
 * DAOs. Every lookup goes through query, which appends an optional tail such as ORDER BY. Full
 * writes replace the row and also save any attached core info and settings, while the narrow
 * updates touch a few columns. Last-message updates recount unread messages from the message
 * table.
 */
package com.bytedance.im.imcloud.internal.db;

import android.content.ContentValues;
import android.text.TextUtils;

import com.bytedance.im.imcloud.internal.db.base.IMDBProxy;
import com.bytedance.im.imcloud.internal.db.wrapper.ICursor;
import com.bytedance.im.imcloud.internal.utils.CommonUtil;
import com.bytedance.im.imcloud.internal.utils.GsonUtil;
import com.bytedance.im.imcloud.internal.utils.IMLog;
import com.bytedance.im.imcloud.model.Conversation;
import com.bytedance.im.imcloud.model.Message;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The conversation table. A full read also joins the core info, the settings, self's member row
 * and the last message from their tables. The list is ordered by sort_order, which is the time of
 * the last activity.
 */
public class IMConversationDao {
    public static final String TABLE_NAME = "conversation_list";
    /**
     * This order fixes read's cursor indexes (0 is conversation_id, 23 is local_info); toValues
     * uses column names and does not depend on it.
     */
    private static final String COLUMNS = "conversation_id, short_id, type, inbox_type, ticket, updated_time, sort_order, "
            + "unread_count, unread_count_wl, badge_count, read_index, last_msg_index, last_msg_order_index, max_index_v2, "
            + "last_msg_uuid, draft_content, draft_time, member_count, is_member, has_more, stranger, status, member_ids, local_info";

    public static String getCreator() {
        return "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + "(conversation_id TEXT PRIMARY KEY, short_id INTEGER, type INTEGER, "
                + "inbox_type INTEGER, ticket TEXT, updated_time INTEGER, sort_order INTEGER, unread_count INTEGER, "
                + "unread_count_wl INTEGER, badge_count INTEGER, read_index INTEGER, last_msg_index INTEGER, "
                + "last_msg_order_index INTEGER, max_index_v2 INTEGER, last_msg_uuid TEXT, draft_content TEXT, "
                + "draft_time INTEGER, member_count INTEGER, is_member INTEGER, has_more INTEGER, stranger INTEGER, "
                + "status INTEGER, member_ids TEXT, local_info TEXT);";
    }

    /**
     * Builds the full row for a REPLACE. The last message is reduced to its uuid, and member ids
     * and local ext become JSON text.
     */
    private static ContentValues toValues(Conversation c) {
        ContentValues v = new ContentValues();
        v.put("conversation_id", c.getConversationId());
        v.put("short_id", c.getConversationShortId());
        v.put("type", c.getConversationType());
        v.put("inbox_type", c.getInboxType());
        v.put("ticket", c.getTicket());
        v.put("updated_time", c.getUpdatedTime());
        // A sort order of 0 or below falls back to updated_time. For example, sortOrder 0 with
        // updatedTime 1700 stores 1700, so paging by sort_order still places the row.
        v.put("sort_order", c.getSortOrder() > 0 ? c.getSortOrder() : c.getUpdatedTime());
        v.put("unread_count", c.getUnreadCount());
        v.put("unread_count_wl", c.getUnreadCountWL());
        v.put("badge_count", c.getBadgeCount());
        v.put("read_index", c.getReadIndex());
        v.put("last_msg_index", c.getLastMessageIndex());
        v.put("last_msg_order_index", c.getLastMessageOrderIndex());
        v.put("max_index_v2", c.getMaxIndexV2());
        v.put("last_msg_uuid", c.getLastMessage() == null ? null : c.getLastMessage().getUuid());
        v.put("draft_content", c.getDraftContent());
        v.put("draft_time", c.getDraftTime());
        v.put("member_count", c.getMemberCount());
        v.put("is_member", c.isMember() ? 1 : 0);
        v.put("has_more", c.hasMore() ? 1 : 0);
        v.put("stranger", c.isStranger() ? 1 : 0);
        v.put("status", c.getStatus());
        v.put("member_ids", c.getMemberIds() == null ? null : GsonUtil.toJson(c.getMemberIds()));
        v.put("local_info", GsonUtil.toJson(c.getLocalExt()));
        return v;
    }

    /**
     * Rebuilds a conversation in COLUMNS order. The last message comes back as a stub holding only
     * its uuid, which complete swaps for the stored message.
     */
    private static Conversation read(ICursor cursor) {
        Conversation c = new Conversation();
        c.setConversationId(cursor.getString(0));
        c.setConversationShortId(cursor.getLong(1));
        c.setConversationType(cursor.getInt(2));
        c.setInboxType(cursor.getInt(3));
        c.setTicket(cursor.getString(4));
        c.setUpdatedTime(cursor.getLong(5));
        c.setSortOrder(cursor.getLong(6));
        c.setUnreadCount(cursor.getInt(7));
        c.setUnreadCountWL(cursor.getInt(8));
        c.setBadgeCount(cursor.getInt(9));
        c.setReadIndex(cursor.getLong(10));
        c.setLastMessageIndex(cursor.getLong(11));
        c.setLastMessageOrderIndex(cursor.getLong(12));
        c.setMaxIndexV2(cursor.getLong(13));
        String lastUuid = cursor.getString(14);
        // A null or empty uuid leaves lastMessage null, so complete skips the message lookup.
        if (!TextUtils.isEmpty(lastUuid)) {
            Message last = new Message();
            last.setUuid(lastUuid);
            c.setLastMessage(last);
        }
        c.setDraftContent(cursor.getString(15));
        c.setDraftTime(cursor.getLong(16));
        c.setMemberCount(cursor.getInt(17));
        // Flags are stored as 1 and 0, and any other value reads as false.
        c.setIsMember(cursor.getInt(18) == 1);
        c.setHasMore(cursor.getInt(19) == 1);
        c.setStranger(cursor.getInt(20) == 1);
        c.setStatus(cursor.getInt(21));
        String ids = cursor.getString(22);
        if (!TextUtils.isEmpty(ids)) {
            // member_ids holds the JSON array of longs that toValues wrote.
            c.setMemberIds(GsonUtil.<List<Long>>fromJson(ids, new TypeToken<List<Long>>() {
            }.getType()));
        }
        c.setLocalExt(IMMsgDao.parseMap(cursor.getString(23)));
        return c;
    }

    /**
     * Fills what lives in the other tables.
     */
    private static Conversation complete(Conversation c) {
        String cid = c.getConversationId();
        // The stub's uuid is used to load the full message, and whatever IMMsgDao.getMsg returns
        // replaces the stub.
        if (c.getLastMessage() != null) {
            c.setLastMessage(IMMsgDao.getMsg(c.getLastMessage().getUuid()));
        }
        c.setCoreInfo(IMConversationCoreDao.get(cid));
        c.setSettingInfo(IMConversationSettingDao.get(cid));
        // Self's member row is looked up with the current uid turned into a string, because the
        // member query binds text arguments.
        c.setMember(IMConversationMemberDao.queryMember(cid, String.valueOf(CommonUtil.getSelfUid())));
        return c;
    }

    /**
     * where and tail are joined into the SQL text, while values are bound through args and matched
     * to the ? marks in order. With full set, each row costs up to four more lookups, one for each
     * of the other tables.
     */
    private static List<Conversation> query(String where, String[] args, String tail, boolean full) {
        List<Conversation> list = new ArrayList<>();
        DbOps.query("SELECT " + COLUMNS + " FROM " + TABLE_NAME + " WHERE " + where + (tail == null ? "" : " " + tail), args,
                IMConversationDao::read, list);
        if (full) {
            for (Conversation c : list) {
                complete(c);
            }
        }
        return list;
    }

    public static Conversation getConversation(String conversationId) {
        return getConversation(conversationId, true);
    }

    /**
     * With full false, only this table's columns are filled and the last message stays a uuid
     * stub.
     */
    public static Conversation getConversation(String conversationId, boolean full) {
        if (TextUtils.isEmpty(conversationId)) {
            return null;
        }
        List<Conversation> list = query("conversation_id=?", new String[]{conversationId}, null, full);
        return list.isEmpty() ? null : list.get(0);
    }

    /**
     * Results follow database order, and ids with no row are left out.
     */
    public static List<Conversation> getConversationByIdList(List<String> conversationIds, boolean full) {
        if (conversationIds == null || conversationIds.isEmpty()) {
            return new ArrayList<>();
        }
        return query("conversation_id IN (" + DbOps.placeholders(conversationIds.size()) + ")",
                conversationIds.toArray(new String[0]), null, full);
    }

    public static List<Conversation> getAllUnReadConversationList() {
        return query("unread_count>0", new String[0], null, true);
    }

    /**
     * A page of the list, newest activity first, before the cursor (0 starts at the top).
     */
    public static List<Conversation> queryConversationList(long cursor, int count) {
        // cursor is an exclusive upper bound on sort_order. For example, cursor 500 with count 20
        // binds {"500","20"} and returns up to 20 rows below 500, highest first. Passing the last
        // row's sort_order fetches the next page.
        String where = cursor > 0 ? "sort_order<?" : "1=1";
        // A negative count becomes 0 and gives an empty page.
        String limit = String.valueOf(Math.max(count, 0));
        // The cursor must come before the limit, matching sort_order<? and then LIMIT ? in the
        // tail.
        String[] args = cursor > 0 ? new String[]{String.valueOf(cursor), limit} : new String[]{limit};
        return query(where, args, "ORDER BY sort_order DESC LIMIT ?", true);
    }

    public static boolean insertConversation(Conversation conversation) {
        return updateConversation(conversation);
    }

    /**
     * Stores the conversation with its core info and settings.
     */
    public static boolean updateConversation(Conversation conversation) {
        if (conversation == null || TextUtils.isEmpty(conversation.getConversationId())) {
            return false;
        }
        try {
            // ok reflects only this table's write; the core and setting writes below do not change
            // it.
            boolean ok = IMDBProxy.replace(TABLE_NAME, null, toValues(conversation)) > 0;
            if (conversation.getCoreInfo() != null) {
                // The child objects are stamped with this id before saving, so their rows key to
                // this conversation even if they were built without one.
                conversation.getCoreInfo().setConversationId(conversation.getConversationId());
                IMConversationCoreDao.insertOrUpdate(conversation.getCoreInfo());
            }
            if (conversation.getSettingInfo() != null) {
                conversation.getSettingInfo().setConversationId(conversation.getConversationId());
                IMConversationSettingDao.insertOrUpdate(conversation.getSettingInfo());
            }
            return ok;
        } catch (Exception e) {
            IMLog.e("IMConversationDao updateConversation", e);
            return false;
        }
    }

    /**
     * Saves the conversations in turn and returns true only if every save succeeded. A failure
     * does not stop the rest, and a null list gives true.
     */
    public static boolean updateConversation(List<Conversation> conversations) {
        boolean ok = true;
        if (conversations != null) {
            for (Conversation conversation : conversations) {
                ok &= updateConversation(conversation);
            }
        }
        return ok;
    }

    public static boolean updateConversationRead(Conversation conversation) {
        return DbOps.exec("UPDATE " + TABLE_NAME + " SET read_index=?, unread_count=? WHERE conversation_id=?",
                conversation.getReadIndex(), conversation.getUnreadCount(), conversation.getConversationId());
    }

    /**
     * Visible messages of others after the read index.
     */
    public static long computeUnreadCount(Conversation conversation) {
        // Counts messages with index above read_index, a sender other than self, net status 0 and
        // not deleted. For example, read index 10 with messages 11 and 12 from others and 13 from
        // self gives 2. A failed query gives 0.
        return DbOps.queryLong("SELECT COUNT(*) FROM " + IMMsgDao.TABLE_NAME + " WHERE "
                        + IMMsgDao.DBMsgColumn.COLUMN_CONVERSATION_ID.key + "=? AND " + IMMsgDao.DBMsgColumn.COLUMN_INDEX.key + ">? AND "
                        + IMMsgDao.DBMsgColumn.COLUMN_SENDER.key + "!=? AND " + IMMsgDao.DBMsgColumn.COLUMN_NET_STATUS.key + "=0 AND "
                        + IMMsgDao.DBMsgColumn.COLUMN_DELETED.key + "=0",
                new String[]{conversation.getConversationId(), String.valueOf(conversation.getReadIndex()),
                        String.valueOf(CommonUtil.getSelfUid())}, 0);
    }

    /**
     * Makes the message the conversation's last one when it is not older than the stored last.
     */
    public static boolean updateLastMsgToConversation(Message message) {
        if (message == null) {
            return false;
        }
        // The joined tables are skipped, since only this table's fields are needed.
        Conversation conversation = getConversation(message.getConversationId(), false);
        if (conversation == null) {
            return false;
        }
        // An older message leaves the row untouched but still reports success. An equal index goes
        // on and rewrites the row.
        if (message.getIndex() < conversation.getLastMessageIndex()) {
            return true;
        }
        conversation.setLastMessage(message);
        conversation.setLastMessageIndex(message.getIndex());
        // Order index, max index and sort order can only grow. For example, a stored sort order of
        // 900 and a message created at 800 keep 900, while updated_time becomes 800.
        conversation.setLastMessageOrderIndex(Math.max(conversation.getLastMessageOrderIndex(), message.getOrderIndex()));
        conversation.setMaxIndexV2(Math.max(conversation.getMaxIndexV2(), message.getIndexInConversationV2()));
        conversation.setUpdatedTime(message.getCreatedAt());
        conversation.setSortOrder(Math.max(conversation.getSortOrder(), message.getCreatedAt()));
        // For the user's own messages, the unread count read from the row is written back
        // unchanged; any other sender triggers a recount.
        if (!message.isSelf()) {
            conversation.setUnreadCount(computeUnreadCount(conversation));
        }
        // Only the uuid is written, so complete can later load the message only if it is stored in
        // the message table.
        return DbOps.exec("UPDATE " + TABLE_NAME + " SET last_msg_uuid=?, last_msg_index=?, last_msg_order_index=?, "
                        + "max_index_v2=?, updated_time=?, sort_order=?, unread_count=? WHERE conversation_id=?",
                message.getUuid(), conversation.getLastMessageIndex(), conversation.getLastMessageOrderIndex(),
                conversation.getMaxIndexV2(), conversation.getUpdatedTime(), conversation.getSortOrder(),
                conversation.getUnreadCount(), conversation.getConversationId());
    }

    /**
     * Removes the conversation with its settings, core info and members; messages stay for
     * IMMsgDao.deleteMsgInConversation.
     */
    public static boolean deleteConversation(String conversationId) {
        // Only this first delete decides the result; failures of the other three are ignored.
        boolean ok = DbOps.exec("DELETE FROM " + TABLE_NAME + " WHERE conversation_id=?", conversationId);
        DbOps.exec("DELETE FROM " + IMConversationSettingDao.TABLE_NAME + " WHERE conversation_id=?", conversationId);
        DbOps.exec("DELETE FROM " + IMConversationCoreDao.TABLE_NAME + " WHERE conversation_id=?", conversationId);
        DbOps.exec("DELETE FROM " + IMConversationMemberDao.TABLE_NAME + " WHERE conversation_id=?", conversationId);
        return ok;
    }

    public static boolean updateDraft(String conversationId, String draft, long draftTime) {
        return DbOps.exec("UPDATE " + TABLE_NAME + " SET draft_content=?, draft_time=? WHERE conversation_id=?",
                draft, draftTime, conversationId);
    }

    /**
     * The whole map is serialised, so the stored one is replaced rather than merged.
     */
    public static boolean updateLocalExt(String conversationId, Map<String, String> localExt) {
        return DbOps.exec("UPDATE " + TABLE_NAME + " SET local_info=? WHERE conversation_id=?",
                GsonUtil.toJson(localExt), conversationId);
    }
}
