/*
 * Maps Member objects to the participant table, keyed by conversation and uid. Writes insert or
 * replace one row per member. Every read goes through query, which orders rows by sort_order and
 * rebuilds them in COLUMNS order. Removal, manager lookup and the largest sort order build on the
 * same helpers.
 */
package com.bytedance.im.imcloud.internal.db;

import com.bytedance.im.imcloud.internal.utils.GsonUtil;
import com.bytedance.im.imcloud.model.Member;

import java.util.ArrayList;
import java.util.List;

/**
 * Conversations' participants (participant), one row per conversation and uid.
 */
public class IMConversationMemberDao {
    public static final String TABLE_NAME = "participant";
    /**
     * This order fixes read's cursor indexes and the order of bound values in
     * insertOrUpdateMember.
     */
    private static final String COLUMNS = "conversation_id, conversation_type, user_id, sec_uid, alias, avatar_url, role, "
            + "sort_order, silent, silent_time, ext";

    public static String getCreator() {
        return "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + "(conversation_id TEXT, conversation_type INTEGER, user_id INTEGER, "
                + "sec_uid TEXT, alias TEXT, avatar_url TEXT, role INTEGER, sort_order INTEGER, silent INTEGER, "
                + "silent_time INTEGER, ext TEXT, PRIMARY KEY(conversation_id, user_id));";
    }

    private static Member read(com.bytedance.im.imcloud.internal.db.wrapper.ICursor cursor) {
        Member member = new Member();
        member.setConversationId(cursor.getString(0));
        member.setConversationType(cursor.getInt(1));
        member.setUid(cursor.getLong(2));
        member.setSecUid(cursor.getString(3));
        member.setAlias(cursor.getString(4));
        member.setAvatarUrl(cursor.getString(5));
        member.setRole(cursor.getInt(6));
        member.setSortOrder(cursor.getLong(7));
        member.setSilent(cursor.getInt(8));
        member.setSilentTime(cursor.getLong(9));
        member.setExt(IMMsgDao.parseMap(cursor.getString(10)));
        return member;
    }

    private static List<Member> query(String where, String[] args) {
        List<Member> list = new ArrayList<>();
        DbOps.query("SELECT " + COLUMNS + " FROM " + TABLE_NAME + " WHERE " + where + " ORDER BY sort_order", args,
                IMConversationMemberDao::read, list);
        return list;
    }

    public static boolean insertOrUpdateMember(String conversationId, int conversationType, List<Member> members) {
        // Returns true only if every row write succeeded; a null list writes nothing and gives
        // true.
        boolean ok = true;
        if (members != null) {
            for (Member m : members) {
                // The role is written from getGroupRole. Conversation id and type come from the
                // arguments rather than the member, so one call files every member under one
                // conversation.
                ok &= DbOps.exec("INSERT OR REPLACE INTO " + TABLE_NAME + "(" + COLUMNS + ") VALUES(?,?,?,?,?,?,?,?,?,?,?)",
                        conversationId, conversationType, m.getUid(), m.getSecUid(), m.getAlias(), m.getAvatarUrl(),
                        m.getGroupRole(), m.getSortOrder(), m.getSilent(), m.getSilentTime(), GsonUtil.toJson(m.getExt()));
            }
        }
        return ok;
    }

    public static List<Member> getMemberList(String conversationId) {
        return query("conversation_id=?", new String[]{conversationId});
    }

    public static List<Member> getMemberList(String conversationId, List<Long> uids) {
        if (uids == null || uids.isEmpty()) {
            return new ArrayList<>();
        }
        // args[0] fills conversation_id=? and each uid follows. For example, uids [7, 9] give
        // {cid, "7", "9"} for user_id IN (?,?).
        String[] args = new String[uids.size() + 1];
        args[0] = conversationId;
        for (int i = 0; i < uids.size(); i++) {
            args[i + 1] = String.valueOf(uids.get(i));
        }
        return query("conversation_id=? AND user_id IN (" + DbOps.placeholders(uids.size()) + ")", args);
    }

    public static List<Long> getMemberId(String conversationId) {
        List<Long> ids = new ArrayList<>();
        for (Member member : getMemberList(conversationId)) {
            ids.add(member.getUid());
        }
        return ids;
    }

    /**
     * The owner (role 1) and admins (role 2).
     */
    public static List<Member> getGroupManagerList(String conversationId) {
        return query("conversation_id=? AND role IN (1,2)", new String[]{conversationId});
    }

    public static Member queryMember(String conversationId, String uid) {
        // The uid is bound as text, and the INTEGER affinity of user_id converts it for the
        // comparison, so "42" matches uid 42.
        List<Member> list = query("conversation_id=? AND user_id=?", new String[]{conversationId, uid});
        return list.isEmpty() ? null : list.get(0);
    }

    public static long getLargestOrder(String conversationId) {
        // Gives the fallback 0 if the query fails.
        return DbOps.queryLong("SELECT MAX(sort_order) FROM " + TABLE_NAME + " WHERE conversation_id=?", new String[]{conversationId}, 0);
    }

    /**
     * Removes the members and gives how many were stored.
     */
    public static int removeMember(String conversationId, List<Long> uids) {
        // Stored matches are counted first, so uids outside the conversation are not counted, and
        // the delete is skipped when none are stored. A null or empty uids list returns 0 from
        // getMemberList before uids is used again.
        int removed = getMemberList(conversationId, uids).size();
        if (removed > 0) {
            String[] args = new String[uids.size() + 1];
            args[0] = conversationId;
            for (int i = 0; i < uids.size(); i++) {
                args[i + 1] = String.valueOf(uids.get(i));
            }
            // The cast passes the String array as the varargs array itself rather than as a single
            // Object.
            DbOps.exec("DELETE FROM " + TABLE_NAME + " WHERE conversation_id=? AND user_id IN (" + DbOps.placeholders(uids.size()) + ")", (Object[]) args);
        }
        return removed;
    }
}
