/*
 * Keeps the local friend list in a "friend" table, using the WCDB-compatible SQLite database held
 * by the contact DB helper. The schema is built from the DBFriendColumn enum on create, and
 * onUpgrade adds the alias and modify-time columns. Async methods queue their work through
 * BIMContactDBHelper.submit and report through callbacks. The matching Sync methods run on the
 * caller's thread and query directly. Deletion keeps the row and sets its type to the delete
 * status, while the list reads and getFriendInfoSync keep only rows with the normal status. Writes
 * go through one INSERT OR REPLACE keyed on uid inside a transaction.
 */
package com.bytedance.im.imsdk.contact.user.data;

import android.database.Cursor;
import android.util.Log;

import com.bytedance.im.core.api.enums.BIMErrorCode;
import com.bytedance.im.core.api.interfaces.BIMResultCallback;
import com.bytedance.im.core.api.interfaces.BIMSimpleCallback;
import com.bytedance.im.imcloud.internal.utils.IMLog;
import com.bytedance.im.imsdk.contact.user.data.helper.BIMContactBaseDao;
import com.bytedance.im.imsdk.contact.user.data.helper.BIMContactDBHelper;
import com.bytedance.im.imsdk.contact.user.utils.BIMContactUtils;
import com.bytedance.im.user.api.enums.BIMFriendDeleteStatus;
import com.bytedance.im.user.api.model.BIMFriendInfo;
import com.bytedance.im.user.api.model.BIMFriendListResult;
import com.tencent.wcdb.compat.SQLiteDatabase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 好友列表相关接口
 */
public class BIMFriendDao extends BIMContactBaseDao {
    public static final String TAG = "BIMFriendDao";

    /*************************************DB interface*************************************/
    public static final String TABLE_NAME = "friend";

    /**
     * The helper is handed to the base class, and the dbHelper that every query below uses is
     * inherited from there.
     */
    public BIMFriendDao(BIMContactDBHelper dbHelper) {
        super(dbHelper);
    }

    /**
     * Builds "create table if not exists friend (uid BIGINT PRIMARY KEY,agree_time INTEGER DEFAULT
     * 0,...)" from every enum constant in declaration order, so a new constant reaches fresh
     * tables here but needs its own step in onUpgrade for existing ones.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        StringBuilder sql = new StringBuilder();
        sql.append("create table if not exists ")
                .append(TABLE_NAME).append(" (");
        for (DBFriendColumn column : DBFriendColumn.values()) {
            sql.append(column.key).append(" ").append(column.type).append(",");
        }
        String str = sql.toString();
        // Drops the comma the loop appends after the last column, so the statement closes as
        // "...,modify_time INTEGER DEFAULT 0);".
        str = str.substring(0, str.length() - 1);
        sql = new StringBuilder(str);
        sql.append(");");
        db.execSQL(sql.toString());
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Tables created before VERSION_FRIEND_ALIAS lack alias and modify_time, so both are added
        // here. Existing rows get NULL alias and modify_time 0 from the column default.
        if (oldVersion < BIMContactDBHelper.VERSION_FRIEND_ALIAS) {
            StringBuilder sql = new StringBuilder();
            sql.append("alter table ");
            sql.append(TABLE_NAME);
            sql.append(" add column ")
                    .append(DBFriendColumn.COLUMN_ALIAS.key)
                    .append(" ")
                    .append(DBFriendColumn.COLUMN_ALIAS.type);
            db.execSQL(sql.toString());

            // SQLite's ALTER TABLE adds one column per statement, so the second column needs its
            // own statement.
            sql = new StringBuilder();
            sql.append("alter table ");
            sql.append(TABLE_NAME);
            sql.append(" add column ")
                    .append(DBFriendColumn.COLUMN_MODIFY_TIME.key)
                    .append(" ")
                    .append(DBFriendColumn.COLUMN_MODIFY_TIME.type);
            db.execSQL(sql.toString());
        }
    }

    /*************************************OpenAPI*************************************/


    public void deleteFriend(long uid, BIMResultCallback<BIMFriendInfo> callback) {
        // Stamps the current wall-clock time as the delete time. Success hands back the stored
        // info with its type set to the delete status. A uid with no row and a failed write both
        // report BIM_DB_ERROR.
        BIMContactDBHelper.submit(new Runnable() {
            @Override
            public void run() {
                BIMFriendInfo friendInfo = deleteFriendSync(uid, System.currentTimeMillis());
                // With no callback the delete is still performed, and only the report is skipped.
                if (callback == null) {
                    return;
                }
                if (friendInfo != null) {
                    callback.success(friendInfo);
                } else {
                    callback.failed(null, BIMErrorCode.BIM_DB_ERROR);
                }
            }
        });
    }

    /**
     * 将好友标记为已删除并写回数据库
     */
    public BIMFriendInfo deleteFriendSync(long uid, long deleteTime) {
        // Reads the row whatever its status, so deleting an already deleted friend rewrites it
        // with the new deleteTime and still succeeds. Returns null when the uid has no row or the
        // write fails.
        BIMFriendInfo bimFriendInfo = getFriendIncludeDeleteSync(uid);
        if (bimFriendInfo != null) {
            bimFriendInfo.setType(BIMFriendDeleteStatus.BIM_FRIEND_STATUS_DELETE.getValue());
            bimFriendInfo.setDeleteTime(deleteTime);
            // The write goes through INSERT OR REPLACE with every field as it was read, so only
            // type and deleteTime change.
            if (insertOrUpdateFriendSync(bimFriendInfo)) {
                return bimFriendInfo;
            }
        }
        return null;
    }

    /**
     * The result is never null, because getFriendListIdsSync returns an empty list on a null
     * cursor or an exception. The callback therefore gets an empty list both for no friends and
     * for a failed query.
     */
    public void getAllFriendIdsAsync(final BIMResultCallback<List<Long>> callback) {
        IMLog.i(TAG, "getAllFriendIdsAsync");
        BIMContactDBHelper.submit(new Runnable() {
            @Override
            public void run() {
                List<Long> result = getAllFriendIdsSync();
                IMLog.i(TAG, "getAllFriendIdsAsync result: " + result.size());
                if (callback != null) {
                    callback.onSuccess(result);
                }
            }
        });
    }

    /**
     * 获取好友列表id
     */
    private List<Long> getAllFriendIdsSync() {
        return getFriendListIdsSync();
    }


    /**
     * 调用方开启线程
     */
    public BIMFriendInfo getFriendIncludeDeleteSync(long uid) {
        // Matches on uid alone, so soft-deleted rows are returned too. uid is the primary key, so
        // the list holds at most one row. Returns null for no row, a null cursor or any exception.
        IMLog.i(TAG, "getFriendIncludeDeleteSync start uid:" + uid);
        List<BIMFriendInfo> friendInfoList = new ArrayList<>();
        Cursor cursor = null;
        try {
            StringBuilder sb = new StringBuilder("select * from ");
            sb.append(TABLE_NAME).append(" where ")
                    .append(DBFriendColumn.COLUMN_UID.key)
                    .append("=?");

            // The uid is bound as text; the column's integer affinity converts it for the
            // comparison.
            cursor = dbHelper.getWritableDatabase().rawQuery(sb.toString(), new String[]{String.valueOf(uid)});
            if (null == cursor) {
                return null;
            }
            while (cursor.moveToNext()) {
                BIMFriendInfo friendInfo = buildFriendInfo(cursor);
                friendInfoList.add(friendInfo);
            }
        } catch (Exception e) {
            IMLog.i(TAG, "getFriendInfoSync failed e:" + e.getMessage());
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        IMLog.i(TAG, "getFriendInfoSync end list size: " + friendInfoList.size());
        return friendInfoList.isEmpty() ? null : friendInfoList.get(0);
    }

    public void getFriendInfo(long friendId, BIMResultCallback<BIMFriendInfo> callback) {
        BIMContactDBHelper.submit(new Runnable() {
            @Override
            public void run() {
                // Without a callback nothing is queried at all, unlike deleteFriend, which still
                // writes.
                if (callback == null) {
                    return;
                }
                // BIM_DB_ERROR also covers a friend that is absent or soft-deleted, because
                // getFriendInfoSync returns null for both.
                BIMFriendInfo bimFriendInfo = getFriendInfoSync(friendId);
                if (bimFriendInfo != null) {
                    callback.success(bimFriendInfo);
                } else {
                    callback.failed(null, BIMErrorCode.BIM_DB_ERROR);
                }
            }
        });
    }

    /**
     * 调用方开启线程
     */
    public BIMFriendInfo getFriendInfoSync(long uid) {
        // Same lookup as getFriendIncludeDeleteSync, plus a literal type = normal status filter,
        // so a soft-deleted friend yields null.
        IMLog.i(TAG, "getFriendInfoSync start uid:" + uid);
        List<BIMFriendInfo> friendInfoList = new ArrayList<>();
        Cursor cursor = null;
        try {
            StringBuilder sb = new StringBuilder("select * from ");
            sb.append(TABLE_NAME).append(" where ")
                    .append(DBFriendColumn.COLUMN_UID.key)
                    .append("=? and ")
                    .append(DBFriendColumn.COLUMN_FRIEND_TYPE.key)
                    .append("=")
                    .append(BIMFriendDeleteStatus.BIM_FRIEND_STATUS_NORMAL.getValue());

            cursor = dbHelper.getWritableDatabase().rawQuery(sb.toString(), new String[]{String.valueOf(uid)});
            if (null == cursor) {
                return null;
            }
            while (cursor.moveToNext()) {
                BIMFriendInfo friendInfo = buildFriendInfo(cursor);
                friendInfoList.add(friendInfo);
            }
        } catch (Exception e) {
            IMLog.i(TAG, "getFriendInfoSync failed e:" + e.getMessage());
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        IMLog.i(TAG, "getFriendInfoSync end list size: " + friendInfoList.size());
        return friendInfoList.isEmpty() ? null : friendInfoList.get(0);
    }

    /**
     * Pages friends by agree time, newest first. The next cursor is the agreeTime of the last
     * item, which is the oldest on the page.
     */
    public void getFriendList(long start, long limit, BIMResultCallback<BIMFriendListResult> callback) {
        BIMContactDBHelper.submit(new Runnable() {
            @Override
            public void run() {
                if (callback == null) {
                    return;
                }
                List<BIMFriendInfo> friendInfoList = getFriendListSync(start, limit);
                if (friendInfoList != null && !friendInfoList.isEmpty()) {
                    // hasMore only means the page came back full. With limit 20 and exactly 20
                    // rows left, it reports true, and the next call returns an empty page.
                    boolean hasMore = (friendInfoList.size() == limit);
                    // Example: 20 rows with the last agreeTime 1000 give result(1000, true, list).
                    // Passing start 1000 next asks for agree_time < 1000.
                    callback.success(new BIMFriendListResult(friendInfoList.get(friendInfoList.size() - 1).getAgreeTime(), hasMore, friendInfoList));
                } else {
                    // A null from getFriendListSync (no rows, null cursor or exception) becomes an
                    // empty page with cursor 0 and hasMore false, still reported as success.
                    callback.success(new BIMFriendListResult(0, false, new ArrayList<BIMFriendInfo>()));
                }
            }
        });
    }

    /**
     * 获取好友列表id
     */
    public List<Long> getFriendListIdsSync() {
        // Returns uids of normal-status rows in no set order. It never returns null: a null cursor
        // or an exception yields the list gathered so far, which is empty.
        IMLog.i(TAG, "getFriendListIdsSync");
        List<Long> friendListIds = new ArrayList<>();
        Cursor cursor = null;
        try {
            StringBuilder sb = new StringBuilder("select ");
            sb.append(DBFriendColumn.COLUMN_UID.key)
                    .append(" from ")
                    .append(TABLE_NAME)
                    .append(" where ")
                    .append(DBFriendColumn.COLUMN_FRIEND_TYPE.key)
                    .append("=")
                    .append(BIMFriendDeleteStatus.BIM_FRIEND_STATUS_NORMAL.getValue());

            cursor = dbHelper.getWritableDatabase().rawQuery(sb.toString(), null);
            if (null == cursor) {
                IMLog.i(TAG, "getFriendListIdsSync cursor=null");
                return friendListIds;
            }

            while (cursor.moveToNext()) {
                friendListIds.add(cursor.getLong(cursor.getColumnIndex(DBFriendColumn.COLUMN_UID.key)));
            }
        } catch (Exception e) {
            IMLog.i(TAG, "getFriendListIdsSync failed e: " + Log.getStackTraceString(e));
            return friendListIds;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        IMLog.i(TAG, "getFriendListIdsSync end size: " + friendListIds.size());
        return friendListIds;
    }

    /**
     * 获取好友列表
     */
    public List<BIMFriendInfo> getFriendListSync(long start, long limit) {
        // Returns null rather than an empty list for no rows, a null cursor or an exception, so
        // callers must check for null, as getFriendList does.
        IMLog.i(TAG, "getFriendListSync begin start: " + start + " limit: " + limit);
        List<BIMFriendInfo> friendList = new ArrayList<>();
        Cursor cursor = null;
        try {
            StringBuilder sb = new StringBuilder("select * from ");
            // start > 0 continues after a cursor with agree_time < start. Otherwise it is a first
            // page with agree_time > start. For start 0 and limit 20 the SQL ends "agree_time>?
            // and type=... order by agree_time DESC limit ?" with args "0" and "20", so rows with
            // the default agree_time 0 are not listed.
            sb.append(TABLE_NAME).append(" where ")
                    .append(DBFriendColumn.COLUMN_AGREE_TIME.key)
                    .append(start > 0 ? "<? and " : ">? and ")
                    .append(DBFriendColumn.COLUMN_FRIEND_TYPE.key)
                    .append("=")
                    .append(BIMFriendDeleteStatus.BIM_FRIEND_STATUS_NORMAL.getValue())
                    .append(" order by ")
                    .append(DBFriendColumn.COLUMN_AGREE_TIME.key)
                    .append(" DESC limit ?");

            cursor = dbHelper.getWritableDatabase().rawQuery(sb.toString(), new String[]{
                    String.valueOf(start), String.valueOf(limit)
            });
            if (null == cursor) {
                IMLog.i(TAG, "getFriendListSync cursor=null");
                return null;
            }

            while (cursor.moveToNext()) {
                BIMFriendInfo friendInfo = buildFriendInfo(cursor);
                friendList.add(friendInfo);
            }
        } catch (Exception e) {
            IMLog.i(TAG, "getFriendListSync failed e: " + Log.getStackTraceString(e));
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        if (friendList.isEmpty()) {
            return null;
        }
        IMLog.i(TAG, "getFriendListSync end size: " + friendList.size());
        return friendList;
    }

    /**
     * Reads each value by column name, so table column order does not matter, but the cursor must
     * carry all seven columns, which every select * here provides. ext is decoded with
     * stringToMap, matching the mapToString used on write.
     */
    private BIMFriendInfo buildFriendInfo(Cursor cursor) {
        BIMFriendInfo friendInfo = new BIMFriendInfo();
        friendInfo.setUid(cursor.getLong(cursor.getColumnIndex(DBFriendColumn.COLUMN_UID.key)));
        friendInfo.setAgreeTime(cursor.getLong(cursor.getColumnIndex(DBFriendColumn.COLUMN_AGREE_TIME.key)));
        friendInfo.setDeleteTime(cursor.getLong(cursor.getColumnIndex(DBFriendColumn.COLUMN_DELETE_TIME.key)));
        friendInfo.setExt(BIMContactUtils.stringToMap(cursor.getString(cursor.getColumnIndex(DBFriendColumn.COLUMN_EXT.key))));
        friendInfo.setType(cursor.getInt(cursor.getColumnIndex(DBFriendColumn.COLUMN_FRIEND_TYPE.key)));
        friendInfo.setAlias(cursor.getString(cursor.getColumnIndex(DBFriendColumn.COLUMN_ALIAS.key)));
        friendInfo.setModifyTime(cursor.getLong(cursor.getColumnIndex(DBFriendColumn.COLUMN_MODIFY_TIME.key)));
        return friendInfo;
    }

    /**
     * 向friend数据库表插入/更新一行数据
     */
    public void insertOrUpdateFriend(BIMFriendInfo bimFriendInfo, BIMSimpleCallback callback) {
        // This null check runs on the caller's thread and calls the callback directly, so the
        // callback must be non-null. A valid item is wrapped in a one-element list and written on
        // the executor.
        if (bimFriendInfo == null) {
            callback.failed(null, BIMErrorCode.BIM_PARAMETER_ERROR);
            return;
        }
        insertOrUpdateFriendList(Collections.singletonList(bimFriendInfo), callback);
    }

    public void insertOrUpdateFriendList(final List<BIMFriendInfo> bimFriendList, final BIMSimpleCallback callback) {
        IMLog.i(TAG, "insertOrUpdateFriendList: " + bimFriendList);
        BIMContactDBHelper.submit(new Runnable() {
            @Override
            public void run() {
                // A null list is rejected inside the task, so the failure is reported from the
                // executor thread like the other outcomes. The callback is used without a null
                // check on every path.
                if (bimFriendList == null) {
                    callback.failed(null, BIMErrorCode.BIM_PARAMETER_ERROR);
                    return;
                }
                boolean ret = insertOrUpdateFriendListSync(bimFriendList);
                if (ret) {
                    callback.success();
                } else {
                    callback.failed(null, BIMErrorCode.BIM_DB_ERROR);
                }
            }
        });
    }

    /**
     * Thin wrapper that logs the outcome; insertOrUpdateFriendSync and deleteFriendSync route
     * their writes through it.
     */
    public boolean insertOrUpdateFriendListSync(final List<BIMFriendInfo> bimFriendList) {
        boolean isFriendSuccess = insertOrUpdateFriendListSyncInner(bimFriendList);
        IMLog.i(TAG, "insertOrUpdateFriendListSync isFriendSuccess :" + isFriendSuccess);
        return isFriendSuccess;
    }

    /**
     * Writes all rows in one transaction, so any failure rolls back the whole batch. An empty list
     * commits nothing and returns true. A null list or null element throws inside the try and
     * returns false.
     */
    public boolean insertOrUpdateFriendListSyncInner(final List<BIMFriendInfo> bimFriendList) {
        IMLog.i(TAG, "insertOrUpdateFriendListSync() start");
        StringBuilder sb = new StringBuilder();
        // INSERT OR REPLACE on the uid primary key deletes a matching row and inserts the new one.
        // Every column is overwritten, so callers must pass the full row; an info with a null
        // alias clears a stored alias.
        sb.append("INSERT OR REPLACE INTO ")
                .append(TABLE_NAME)
                .append(" ( ")
                .append(DBFriendColumn.COLUMN_UID.key).append(",")
                .append(DBFriendColumn.COLUMN_FRIEND_TYPE.key).append(",")
                .append(DBFriendColumn.COLUMN_AGREE_TIME.key).append(",")
                .append(DBFriendColumn.COLUMN_DELETE_TIME.key).append(",")
                .append(DBFriendColumn.COLUMN_EXT.key).append(", ")
                .append(DBFriendColumn.COLUMN_ALIAS.key).append(",")
                .append(DBFriendColumn.COLUMN_MODIFY_TIME.key)
                .append(" ) ")
                .append(" VALUES (?,?,?,?,?,?,?) ");
        String statement = sb.toString();
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // Starts an IMMEDIATE transaction, which takes the write lock up front instead of on the
        // first write.
        db.beginTransactionNonExclusive();
        try {
            for (BIMFriendInfo friendInfo : bimFriendList) {
                // Argument order must match the column list above: uid, type, agree_time,
                // delete_time, ext, alias, modify_time.
                Object[] bindArgs = new Object[]{
                        friendInfo.getUid(),
                        friendInfo.getType(),
                        friendInfo.getAgreeTime(),
                        friendInfo.getDeleteTime(),
                        BIMContactUtils.mapToString(friendInfo.getExt()),
                        friendInfo.getAlias(),
                        friendInfo.getModifyTime()
                };
                db.execSQL(statement, bindArgs);
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            IMLog.i(TAG, "insertOrUpdateFriendListSync() failed e: " + e.getCause());
            // Returning here still runs endTransaction in finally, which rolls back because the
            // transaction was never marked successful.
            return false;
        } finally {
            db.endTransaction();
        }
        IMLog.i(TAG, "insertOrUpdateFriendListSync() end");
        return true;
    }

    public boolean insertOrUpdateFriendSync(final BIMFriendInfo bimFriendInfo) {
        return insertOrUpdateFriendListSync(Collections.singletonList(bimFriendInfo));
    }

    /**
     * Runs on the caller's thread and changes only alias, leaving the other columns. It returns
     * true even when no row has this uid, because execSQL does not report affected rows.
     */
    public boolean updateFriendAlias(long toUid, String alias) {
        IMLog.i(TAG, "updateFriendAlias uid: " + toUid + " alias: " + alias);
        StringBuilder sb = new StringBuilder();
        sb.append("UPDATE ")
                .append(TABLE_NAME)
                .append(" SET ")
                .append(DBFriendColumn.COLUMN_ALIAS.key).append(" = ?")
                .append(" WHERE ")
                .append(DBFriendColumn.COLUMN_UID.key).append(" = ?");
        String statement = sb.toString();
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.beginTransactionNonExclusive();
        try {
            // bind order follows the placeholders: alias first, then uid
            Object[] bindArgs = {alias, String.valueOf(toUid)};
            db.execSQL(statement, bindArgs);
            db.setTransactionSuccessful();
        } catch (Exception e) {
            IMLog.i(TAG, "updateFriendAlias() failed e: " + e.getCause());
            return false;
        } finally {
            db.endTransaction();
        }
        IMLog.i(TAG, "updateFriendAlias() end");
        return true;
    }

    /**
     * key is the column name and type is the SQL declaration appended verbatim in onCreate;
     * declaration order sets the table's column order. A new column also needs an onUpgrade step,
     * a place in the INSERT column list and bind array, and a read in buildFriendInfo.
     */
    public enum DBFriendColumn {
        /**
         * Being the primary key makes INSERT OR REPLACE act as an upsert per friend and limits uid
         * lookups to one row.
         */
        COLUMN_UID("uid", "BIGINT PRIMARY KEY"),
        COLUMN_AGREE_TIME("agree_time", "INTEGER DEFAULT 0"),
        COLUMN_DELETE_TIME("delete_time", "INTEGER DEFAULT 0"),
        /**
         * Holds BIMFriendDeleteStatus values; list and single-friend reads compare it with the
         * normal status, and deletion sets the delete status.
         */
        COLUMN_FRIEND_TYPE("type", "INTEGER DEFAULT 0"),
        COLUMN_EXT("ext", "TEXT"),
        COLUMN_ALIAS("alias", "TEXT"),
        COLUMN_MODIFY_TIME("modify_time", "INTEGER DEFAULT 0");
        public String key;
        public String type;

        DBFriendColumn(String key, String type) {
            this.key = key;
            this.type = type;
        }
    }
}
