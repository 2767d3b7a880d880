/*
 * Keeps a local blacklist of user ids in the friend_black_list SQLite table, with table creation,
 * upserts, deletes, single-row lookups and paging ordered by create_time. The callback methods
 * post their work through BIMContactDBHelper.submit and report to a callback, while the Sync
 * methods run on the caller's thread. Both write methods wrap all their statements in one
 * non-exclusive transaction on the writable database. Rows become BIMBlackListFriendInfo objects
 * through buildBlackListInfo, and ext is stored as text through BIMContactUtils.mapToString and
 * stringToMap. Paging passes the create_time of a page's last row back in as the next start.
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
import com.bytedance.im.user.api.model.BIMBlackListFriendInfo;
import com.bytedance.im.user.api.model.BIMBlackListResult;
import com.tencent.wcdb.compat.SQLiteDatabase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BIMBlackListDao extends BIMContactBaseDao {
    public static final String TAG = "BIMBlackListDao";

    public static final String TABLE_NAME = "friend_black_list";
    
    public BIMBlackListDao(BIMContactDBHelper dbHelper) {
        super(dbHelper);
    }

    /**
     * Column names and SQL types in declaration order; onCreate walks values() in this order, so a
     * new constant appears only in tables created afresh. uid being the primary key is what lets
     * the INSERT OR REPLACE in insertOrUpdateBlackListSync overwrite the existing row for a uid
     * instead of adding a second one.
     */
    public enum DBBlackListColumn {
        COLUMN_UID("uid", "BIGINT PRIMARY KEY"),
        COLUMN_CREATE_TIME("create_time", "INTEGER DEFAULT 0"),
        COLUMN_MODIFY_TIME("modify_time", "INTEGER DEFAULT 0"),
        COLUMN_EXT("ext", "TEXT");

        public String key;
        public String type;

        DBBlackListColumn(String key, String type) {
            this.key = key;
            this.type = type;
        }
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        //创建表
        StringBuilder sql = new StringBuilder();
        // Yields "create table if not exists friend_black_list (uid BIGINT PRIMARY KEY,create_time
        // INTEGER DEFAULT 0,modify_time INTEGER DEFAULT 0,ext TEXT,", and the substring below
        // drops that trailing comma before ");" closes it.
        sql.append("create table if not exists " + TABLE_NAME + " (");
        for (DBBlackListColumn blackListColumn : DBBlackListColumn.values()) {
            sql.append(blackListColumn.key);
            sql.append(" ");
            sql.append(blackListColumn.type);
            sql.append(",");
        }
        String sqlStr = sql.toString();
        sqlStr = sqlStr.substring(0, sqlStr.length() - 1);
        sqlStr += ");";
        sqLiteDatabase.execSQL(sqlStr);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        // Databases older than VERSION_BLACK_LIST gain the table here; because of "if not exists"
        // a repeat call is harmless, and upgrades from later versions change nothing in this
        // table.
        if (oldVersion < BIMContactDBHelper.VERSION_BLACK_LIST) {
            onCreate(sqLiteDatabase);
        }
    }

    /**
     * Expects a cursor positioned on a row that has all four columns, as the "select *" queries
     * below give; a null ext string is handed to stringToMap as is.
     */
    private BIMBlackListFriendInfo buildBlackListInfo(Cursor cursor) {
        BIMBlackListFriendInfo blackListInfo = new BIMBlackListFriendInfo();
        blackListInfo.setUid(cursor.getLong(cursor.getColumnIndex(DBBlackListColumn.COLUMN_UID.key)));
        blackListInfo.setCreateTime(cursor.getLong(cursor.getColumnIndex(DBBlackListColumn.COLUMN_CREATE_TIME.key)));
        blackListInfo.setModifyTime(cursor.getLong(cursor.getColumnIndex(DBBlackListColumn.COLUMN_MODIFY_TIME.key)));
        String ext = cursor.getString(cursor.getColumnIndex(DBBlackListColumn.COLUMN_EXT.key));
        blackListInfo.setExt(BIMContactUtils.stringToMap(ext));
        return blackListInfo;
    }

    /**
     * The callback must be non-null; a null list is reported as BIM_PARAMETER_ERROR on the submit
     * thread instead of throwing, and a false result from the sync insert becomes BIM_DB_ERROR.
     */
    public void insertOrUpdateBlackList(List<BIMBlackListFriendInfo> blackListInfoList, BIMSimpleCallback callback) {
        IMLog.i(TAG, "insertOrUpdateBlackList: " + blackListInfoList);
        BIMContactDBHelper.submit(new Runnable() {
            @Override
            public void run() {
                if (blackListInfoList == null) {
                    callback.failed(null, BIMErrorCode.BIM_PARAMETER_ERROR);
                    return;
                }
                boolean insertRet = insertOrUpdateBlackListSync(blackListInfoList);
                if (insertRet) {
                    callback.success();
                } else {
                    callback.failed(null, BIMErrorCode.BIM_DB_ERROR);
                }
            }
        });
    }

    /**
     * 单个，包装下面的List
     */

    public boolean insertOrUpdateBlackListSync(BIMBlackListFriendInfo blackListInfo) {
        return insertOrUpdateBlackListSync(Collections.singletonList(blackListInfo));
    }

    /**
     * Runs the same upsert for every element inside one transaction, binding uid, modify_time,
     * create_time and ext in the column order written into the statement. Any exception, including
     * one from a null element, skips setTransactionSuccessful, so endTransaction rolls back every
     * row and false is returned. An empty list commits nothing and returns true.
     */
    public boolean insertOrUpdateBlackListSync(List<BIMBlackListFriendInfo> blackListInfoList) {
        IMLog.i(TAG, "insertOrUpdateBlackListSync() start");
        StringBuilder sql = new StringBuilder();
        sql.append("INSERT OR REPLACE INTO ");
        sql.append(TABLE_NAME);
        sql.append(" ( ");
        sql.append(DBBlackListColumn.COLUMN_UID.key);
        sql.append(",");
        sql.append(DBBlackListColumn.COLUMN_MODIFY_TIME.key);
        sql.append(",");
        sql.append(DBBlackListColumn.COLUMN_CREATE_TIME.key);
        sql.append(",");
        sql.append(DBBlackListColumn.COLUMN_EXT.key);
        sql.append(" )  VALUES (?,?,?,?) ");

        SQLiteDatabase database = dbHelper.getWritableDatabase();
        database.beginTransactionNonExclusive();

        try {
            for (BIMBlackListFriendInfo blackListInfo : blackListInfoList) {
                database.execSQL(sql.toString(), new Object[]{
                        blackListInfo.getUid(),
                        blackListInfo.getModifyTime(),
                        blackListInfo.getCreateTime(),
                        BIMContactUtils.mapToString(blackListInfo.getExt())
                });
            }
            // Reached only after every row succeeded; the finally block then commits the work. On
            // the exception path the same endTransaction discards it.
            database.setTransactionSuccessful();
        } catch (Exception e) {
            IMLog.i(TAG, "insertOrUpdateBlackListSync() failed e: " + e.getCause());
            return false;
        } finally {
            database.endTransaction();
        }
        IMLog.i(TAG, "insertOrUpdateBlackListSync() end");
        return true;
    }

    /**
     * A null item fails at once on the caller's thread, while a non-null one goes through the
     * submitted list version, so its callback fires on the submit thread.
     */
    public void insertOrUpdateBlackList(BIMBlackListFriendInfo blackListInfo, BIMSimpleCallback callback) {
        if (blackListInfo == null) {
            callback.failed(null, BIMErrorCode.BIM_PARAMETER_ERROR);
        } else {
            this.insertOrUpdateBlackList(Collections.singletonList(blackListInfo), callback);
        }
    }

    /**
     * On success it returns a new object with only uid set, and the other fields keep their
     * defaults. Deleting a uid that has no row still counts as success, since a DELETE that
     * matches nothing throws no exception.
     */
    public BIMBlackListFriendInfo deleteBlackListSync(long uid, long modifyTime) {
        boolean deleteRet = deleteBlackListSync(Collections.singletonList(uid));
        if (deleteRet) {
            BIMBlackListFriendInfo blackListInfo = new BIMBlackListFriendInfo();
            blackListInfo.setUid(uid);
            return blackListInfo;
        } else {
            return null;
        }
    }

    /**
     * Issues one DELETE per uid inside a single transaction, so either every listed uid is removed
     * or, on an exception, none are and false is returned.
     */
    public boolean deleteBlackListSync(List<Long> uids) {
        IMLog.i(TAG, "deleteBlackListSync() start");
        StringBuilder sql = new StringBuilder();
        sql.append("DELETE from ");
        sql.append(TABLE_NAME);
        sql.append(" where ");
        sql.append(DBBlackListColumn.COLUMN_UID.key);
        sql.append("=?");
        SQLiteDatabase database = dbHelper.getWritableDatabase();
        database.beginTransactionNonExclusive();

        try {
            for (long uid : uids) {
                database.execSQL(sql.toString(), new Object[]{uid});
            }
            database.setTransactionSuccessful();
        } catch (Exception e) {
            IMLog.i(TAG, "deleteBlackListSync() failed e: " + e.getCause());
            return false;
        } finally {
            database.endTransaction();
        }
        IMLog.i(TAG, "deleteBlackListSync() end");
        return true;
    }

    /**
     * A null result from deleteBlackListSync is the only case reported as BIM_DB_ERROR; the
     * current time passed in takes no part in the delete.
     */
    public void deleteBlackList(long uid, BIMResultCallback<BIMBlackListFriendInfo> callback) {
        Runnable runnable = () -> {
            // With a null callback the delete still runs; only the notification is skipped.
            BIMBlackListFriendInfo blackListInfo = deleteBlackListSync(uid, System.currentTimeMillis());
            if (callback != null) {
                if (blackListInfo != null) {
                    callback.success(blackListInfo);
                } else {
                    callback.failed(null, BIMErrorCode.BIM_DB_ERROR);
                }
            }
        };
        BIMContactDBHelper.submit(runnable);
    }

    /**
     * offset is a create_time cursor, not a row count. With count 20 and 20 rows returned, hasMore
     * is true and nextCursor is the create_time of the 20th, oldest, row; 7 rows gives hasMore
     * false. A null callback skips the query entirely, and a null or empty page is still reported
     * as success with an empty list.
     */
    public void getBlackList(final long offset, final long count, final BIMResultCallback<BIMBlackListResult> callback) {
        Runnable runnable = () -> {
            if (callback != null) {
                List<BIMBlackListFriendInfo> blackListInfos = getBlackListSync(offset, count);
                if (blackListInfos != null && !blackListInfos.isEmpty()) {
                    boolean hasMore = (blackListInfos.size() == count);
                    long nextCursor = blackListInfos.get(blackListInfos.size() - 1).getCreateTime();
                    callback.success(new BIMBlackListResult(nextCursor, hasMore, blackListInfos));
                } else {
                    callback.success(new BIMBlackListResult(0, false, new ArrayList<>()));
                }
            }
        };
        BIMContactDBHelper.submit(runnable);
    }

    /**
     * uid is the primary key, so the list holds at most one row. A missing row, a null cursor and
     * an exception all return null, so callers cannot tell them apart.
     */
    public BIMBlackListFriendInfo getBlackListInfoSync(long uid) {
        IMLog.i(TAG, "getBlackListInfoSync start uid:" + uid);
        List<BIMBlackListFriendInfo> list = new ArrayList<>();
        Cursor cursor = null;
        try {
            SQLiteDatabase database = dbHelper.getWritableDatabase();
            StringBuilder sql = new StringBuilder();
            sql.append("select * from ");
            sql.append(TABLE_NAME);
            sql.append(" where ");
            sql.append(DBBlackListColumn.COLUMN_UID.key);
            sql.append("=?");
            cursor = database.rawQuery(sql.toString(), new String[]{uid + ""});
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    list.add(buildBlackListInfo(cursor));
                }
            } else {
                return null;
            }
        } catch (Exception e) {
            IMLog.i(TAG, "getBlackListInfoSync failed e:" + e.getMessage());
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        IMLog.i(TAG, "getBlackListInfoSync end list size: " + list.size());
        return list.isEmpty() ? null : list.get(0);
    }

    public List<BIMBlackListFriendInfo> getBlackListSync(long start, long count) {
        IMLog.i(TAG, "getBlackListSync begin start: " + start + " limit: " + count);
        // Non-positive starts place no bound, so the first page begins at the newest row.
        start = start > 0 ? start : Long.MAX_VALUE;
        List<BIMBlackListFriendInfo> list = new ArrayList<>();
        Cursor cursor = null;
        try {
            SQLiteDatabase database = dbHelper.getWritableDatabase();
            DBBlackListColumn createCol = DBBlackListColumn.COLUMN_CREATE_TIME;
            String orderBy = createCol.key + " DESC";
            // start is an upper bound on create_time, not a row offset; only rows created before it
            // are returned, newest first, at most count of them.
            String tmp = String.format("select * from %s where %s<? order by %s limit ?",
                    TABLE_NAME, createCol.key, orderBy);
            // Both values are bound as strings. With count 20 and start 1700, this returns up to
            // 20 rows whose create_time is below 1700, newest first.
            cursor = database.rawQuery(tmp,
                    new String[] {String.valueOf(start), String.valueOf(count)});
            if (cursor == null) {
                IMLog.i(TAG, "getBlackListSync cursor=null");
                return null;
            }

            while (cursor.moveToNext()) {
                list.add(buildBlackListInfo(cursor));
            }
        } catch (Exception e) {
            IMLog.i(TAG, "getBlackListSync failed e: " + Log.getStackTraceString(e));
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // An empty page comes back as null rather than an empty list, which getBlackList treats
        // the same as a failed query.
        if (list.isEmpty()) {
            return null;
        } else {
            IMLog.i(TAG, "getBlackListSync end size: " + list.size());
            return list;
        }
    }

    /**
     * The lookup runs synchronously on the caller's thread, and only a missing uid triggers the
     * asynchronous upsert. An existing row reports success without being overwritten, so a newer
     * modify_time or ext is not stored. blackListInfo and callback must both be non-null.
     */
    public void insertOrUpdateBlackListWithCheck(BIMBlackListFriendInfo blackListInfo, BIMSimpleCallback callback) {
        BIMBlackListFriendInfo blackListInfoSync = getBlackListInfoSync(blackListInfo.getUid());
        if (blackListInfoSync != null) {
            callback.success();
        } else {
            this.insertOrUpdateBlackList(Collections.singletonList(blackListInfo), callback);
        }
    }
}
