/*
 * Keeps a local table that links conversations to tag ids, one row per conversation, tag id and
 * tag type, and keeps it in step with tag lists read from a conversation's settings. The three
 * getXxxTagIdFromSettingInfo methods turn comma-separated strings from the settings ext map into
 * id lists, one list per tag type. insertOrUpdateConversationTags reads the stored rows grouped by
 * type and compares each list with what is stored. It then inserts only the new ids and deletes
 * only the dropped ones. All SQL goes through IMDBProxy, and the queries expect the table from
 * getCreator to exist.
 */
package com.bytedance.im.imcloud.internal.db;

import android.content.ContentValues;
import android.text.TextUtils;

import com.bytedance.im.imcloud.client.IMEnum;
import com.bytedance.im.imcloud.internal.db.base.IMDBHelper;
import com.bytedance.im.imcloud.internal.db.base.IMDBProxy;
import com.bytedance.im.imcloud.internal.db.wrapper.ICursor;
import com.bytedance.im.imcloud.internal.utils.CommonUtil;
import com.bytedance.im.imcloud.internal.utils.IMLog;
import com.bytedance.im.imcloud.metric.IMMonitor;
import com.bytedance.im.imcloud.model.ConversationSettingInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class IMConversationTagDao {

	/**
	 * getIndexCreator writes this table name out literally instead of using this constant, so a
	 * rename has to change both places.
	 */
	public static final String TABLE_NAME = "conversation_tag";
	private static final String CONV_TAG_ID_INDEX = "conv_tag_id_index";
	private static final String TAG = "IMConversationTagDao ";

	/**
	 * The order of the constants matters: getCreator emits the columns in this order, and
	 * insertTagsByConversationId inserts positional VALUES with no column list, so each tuple must
	 * follow conv_id, tag_id, tag_type.
	 */
	public enum DBConversationTagColumn {

		COLUMN_CONV_ID("conv_id", "TEXT"),
		COLUMN_TAG_ID("tag_id", "INTEGER"),
		COLUMN_TAG_TYPE("tag_type", "INTEGER");

		public String key;
		public String type;

		DBConversationTagColumn(String key, String type) {
			this.key = key;
			this.type = type;
		}
	}

	// Doubles single quotes so a value can be placed inside an SQL string literal
	private static String escapeSqlString(String value) {
		return value == null ? null : value.replace("'", "''");
	}

	public static String getCreator() {
		StringBuilder sb = new StringBuilder();
		sb.append("CREATE TABLE IF NOT EXISTS ").append(TABLE_NAME).append("(");
		for (DBConversationTagColumn col : DBConversationTagColumn.values()) {
			sb.append(col.key).append(" ").append(col.type).append(",");
		}
		String sql = sb.toString();
		// Cuts the comma left after the last column, so "...tag_type INTEGER," becomes
		// "...tag_type INTEGER);".
		return sql.substring(0, sql.length() - 1) + ");";
	}

	public static String getIndexCreator() {
		return "CREATE INDEX IF NOT EXISTS " + CONV_TAG_ID_INDEX + " ON conversation_tag( " + DBConversationTagColumn.COLUMN_CONV_ID.key + ", " + DBConversationTagColumn.COLUMN_TAG_ID.key + " );";
	}

	/**
	 * Groups the stored tag ids by tag type. For example, rows (tag 5, type 1), (6, 1) and (7, 2)
	 * give {1:{5,6}, 2:{7}}, and a duplicate row collapses inside its set. A null or empty id
	 * returns an empty map without a query. If the query fails, the entries read so far are
	 * returned.
	 */
	public static Map<Long, Set<Long>> getTagsByConversationId(String conversationId) {
		Map<Long, Set<Long>> tagsMap = new HashMap<>();
		if (TextUtils.isEmpty(conversationId)) {
			return tagsMap;
		}
		String query = "select " + DBConversationTagColumn.COLUMN_TAG_ID.key + ", " + DBConversationTagColumn.COLUMN_TAG_TYPE.key
				+ " from " + TABLE_NAME
				+ " where " + DBConversationTagColumn.COLUMN_CONV_ID.key + " = ?";
		ICursor cursor = null;
		try {
			cursor = IMDBProxy.rawQuery(query, new String[]{conversationId});
			while (cursor != null && cursor.moveToNext()) {
				// Indexes 0 and 1 follow the order of the select list, tag_id first and then
				// tag_type.
				Long tagid = cursor.getLong(0);
				Long tagtype = cursor.getLong(1);
				if (tagsMap.containsKey(tagtype)) {
					tagsMap.get(tagtype).add(tagid);
				} else {
					Set<Long> tagIDSet = new HashSet<>();
					tagIDSet.add(tagid);
					tagsMap.put(tagtype, tagIDSet);
				}
			}
		} catch (Exception e) {
			IMLog.e("IMConversationTagDao getTagsByConversationId", e);
			e.printStackTrace();
			IMMonitor.monitorException(e);
		} finally {
			IMDBHelper.close(cursor);
		}
		return tagsMap;
	}

	public static boolean insertOrUpdateConversationTags(String conversationId, List<Long> businessTags, List<Long> customTags, List<Long> localTagIds) {
		boolean updateResult = false;
		// Only null is rejected here. An empty id reads back an empty map, so every given tag
		// would be inserted.
		if (null == conversationId) {
			return updateResult;
		}
		// Types with no stored rows give null from this map; realInsertOrUpdateTags treats that as
		// an empty set.
		Map<Long, Set<Long>> currentTagsMap = getTagsByConversationId(conversationId); //客户端现有标签的本地缓存表
		boolean bizTagUpdateResult = realInsertOrUpdateTags(conversationId, IMEnum.TagType.TAG_TYPE_BUSINESS, currentTagsMap.get(IMEnum.TagType.TAG_TYPE_BUSINESS), businessTags);
		boolean userTagUpdateResult = realInsertOrUpdateTags(conversationId, IMEnum.TagType.TAG_TYPE_USER_CUSTOM, currentTagsMap.get(IMEnum.TagType.TAG_TYPE_USER_CUSTOM), customTags);
		boolean hasLocalUpdateResult = realInsertOrUpdateTags(conversationId, IMEnum.TagType.TAG_TYPE_LOCAL, currentTagsMap.get(IMEnum.TagType.TAG_TYPE_LOCAL), localTagIds);

		// All three types have already been synced before this line, whatever the results; the
		// value is true only if every one of them succeeded.
		updateResult = bizTagUpdateResult & userTagUpdateResult & hasLocalUpdateResult;
		return updateResult;
	}


	/**
	 * 更新会话 标签内的ID列表数据
	 */
	public static boolean realInsertOrUpdateTags(String convId, Long type, Set<Long> originTags, List<Long> currentTags) {
		// Null on either side counts as no tags, so a null currentTags deletes every stored id of
		// this type.
		if (originTags == null) {
			originTags = new HashSet<>();
		}
		if (currentTags == null) {
			currentTags = new ArrayList<>();
		}
		//更新前set
		Set<Long> orginSet = new HashSet<>(originTags);
		// What is left are stored ids missing from the new list. With origin {1,2,3} and current
		// [2,3,4], this is {1}.
		orginSet.removeAll(currentTags);

		//更新后set
		Set<Long> currentSet = new HashSet<>(currentTags);
		// What is left are the new ids not yet stored; in the same example this is {4}.
		currentSet.removeAll(originTags);

		boolean toRemoveResult = false;
		boolean toAddResult = false;

		// When both differences are empty the database is not touched and the result is true.
		if (currentSet.size() != 0 || orginSet.size() != 0) {
			if (currentSet.size() > 0) {
				// The insert runs before the delete, and the delete is still tried when the insert
				// fails.
				toAddResult = IMConversationTagDao.insertTagsByConversationId(convId, currentSet, type);
			} else {
				toAddResult = true;
			}

			if (orginSet.size() > 0) {
				toRemoveResult = IMConversationTagDao.deleteTagsByConversationId(convId, orginSet, type);
			} else {
				toRemoveResult = true;
			}

			if (!toAddResult || !toRemoveResult) {
				return false;
			}
		}

		return true;
	}

	/**
	 * Fills only conv_id and tag_type, mapping a null id through CommonUtil.getSafeString; there
	 * is no tag_id value.
	 */
	public static ContentValues buildValues(String conversationId,
										Long tagtype) {
		ContentValues values = new ContentValues();
		values.put(DBConversationTagColumn.COLUMN_CONV_ID.key, CommonUtil.getSafeString(conversationId));
		values.put(DBConversationTagColumn.COLUMN_TAG_TYPE.key, tagtype);
		return values;
	}


	/**
	 * Builds one multi-row INSERT. Conversation a'b with tags {7,9} and type 1 gives INSERT INTO
	 * conversation_tag VALUES ('a''b', 7, 1),('a''b', 9, 1); with the tuples in HashSet order.
	 * Nothing stops duplicates, so callers pass only ids that are not stored yet. An empty or null
	 * set returns true without SQL.
	 */
	public static boolean insertTagsByConversationId(String conversationId, Set<Long> tags, Long tagtype) {
		if (tags == null || tags.size() <= 0) {
			return true;
		}
		StringBuilder insertQuerySb = new StringBuilder();
		String insertQuery;
		for (Long tagid : tags) {
			//新增的部分
			insertQuerySb.append("('");
			insertQuerySb.append(escapeSqlString(conversationId));
			insertQuerySb.append("', ");
			insertQuerySb.append(tagid);
			insertQuerySb.append(", ");
			insertQuerySb.append(tagtype);
			insertQuerySb.append(")").append(",");
		}
		// Drops the comma after the final tuple.
		insertQuery = insertQuerySb.substring(0, insertQuerySb.length() - 1).toString();

		String sql = "INSERT INTO " + TABLE_NAME + " VALUES " + insertQuery + ";";
		IMLog.i(TAG, "insertTagsByConversationId sql: " + sql);
		return IMDBProxy.execSQL(sql);
	}

	/**
	 * Removes rows of every tag type for the conversation.
	 */
	public static boolean deleteAllTagByConversationId(String conversationId) {
		String sql = "delete from " + TABLE_NAME + " where " + DBConversationTagColumn.COLUMN_CONV_ID.key + " = '" + escapeSqlString(conversationId) + "';";
		return IMDBProxy.execSQL(sql);

	}


	/**
	 * Deletes only rows of the given type. Tags {3,8} with type 2 give ... tag_type=2 AND tag_id
	 * in (3,8); and an empty set returns true without SQL.
	 */
	public static boolean deleteTagsByConversationId(String conversationId, Set<Long> tags, Long tagtype) {
		if (tags == null || tags.size() <= 0) {
			return true;
		}
		StringBuilder selectQuerySb = new StringBuilder();
		String deleteQuery;
		for (Long tagid : tags) {
			selectQuerySb.append(tagid.toString());
			selectQuerySb.append(",");

		}
		deleteQuery = selectQuerySb.substring(0, selectQuerySb.length() - 1);

		String sql = "delete from " + TABLE_NAME + " where " + DBConversationTagColumn.COLUMN_CONV_ID.key + "='" + escapeSqlString(conversationId) + "' AND " + DBConversationTagColumn.COLUMN_TAG_TYPE.key + "=" + tagtype + " AND " + DBConversationTagColumn.COLUMN_TAG_ID.key + " in (" + deleteQuery + ");";
		IMLog.i(TAG, "deleteTagsByConversationId sql: " + sql);
		return IMDBProxy.execSQL(sql);
	}

	/**
	 * Splits the "s:conversation_tag" value on commas and trims each piece. The first piece that
	 * fails to parse ends the loop, so "11, 12,x,13" yields [11,12] and an empty string yields an
	 * empty list.
	 */
	public static List<Long> getBusinessTagIdFromSettingInfo (ConversationSettingInfo conversationSettingInfo){
		List<Long> businessTags = new ArrayList<>();
		if (conversationSettingInfo != null && conversationSettingInfo.getExt() != null && conversationSettingInfo.getExt().get("s:conversation_tag") != null) {
			String bizTagStr = (String) conversationSettingInfo.getExt().get("s:conversation_tag");
			String[] bizTagStrArr = bizTagStr.split(",");
			try {
				for (String eachUserTagId : bizTagStrArr) {
					businessTags.add(Long.parseLong(eachUserTagId.trim()));
				}
			} catch (Exception exception) {
				IMLog.e("IMConversationTagDao , conversation business tag parse error: " + bizTagStr);
			}
		}
		return businessTags;
	}

	/**
	 * Parses the "s:user_custom_conversation_tag" value the same way: parsing stops at the first
	 * bad piece, and the ids before it are kept.
	 */
	public static List<Long> getUserTagIdFromSettingInfo (ConversationSettingInfo conversationSettingInfo){
		List<Long> userTags = new ArrayList<>();
		if (conversationSettingInfo != null && conversationSettingInfo.getExt() != null && conversationSettingInfo.getExt().get("s:user_custom_conversation_tag") != null) {
			String userTagStr = (String) conversationSettingInfo.getExt().get("s:user_custom_conversation_tag");
			String[] userTagStrArr = userTagStr.split(",");
			try {
				for (String eachUserTagId : userTagStrArr) {
					userTags.add(Long.parseLong(eachUserTagId.trim()));
				}
			} catch (Exception exception) {
				IMLog.e("IMConversationTagDao , conversation user tag parse error: " + userTagStr);
			}
		}
		return userTags;
	}

	/**
	 * Parses the "a:user_local_tag" value by the same rules, giving the ids for the local tag
	 * type.
	 */
	public static List<Long> getLocalTagIdFromSettingInfo (ConversationSettingInfo conversationSettingInfo){
		List<Long> localTag = new ArrayList<>();
		if (conversationSettingInfo != null && conversationSettingInfo.getExt() != null && conversationSettingInfo.getExt().get("a:user_local_tag") != null) {
			String localTagStr = (String) conversationSettingInfo.getExt().get("a:user_local_tag");
			String[] localTagStrArr = localTagStr.split(",");
			try {
				for (String eachUserTagId : localTagStrArr) {
					localTag.add(Long.parseLong(eachUserTagId.trim()));
				}
			} catch (Exception exception) {
				IMLog.e("IMConversationTagDao , conversation user tag parse error: " + localTagStr);
			}
		}
		return localTag;
	}
}
