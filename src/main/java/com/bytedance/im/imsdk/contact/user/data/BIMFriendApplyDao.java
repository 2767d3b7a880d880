package com.bytedance.im.imsdk.contact.user.data;

import android.database.Cursor;
import android.text.TextUtils;
import android.util.Log;

import com.bytedance.im.core.api.BIMClient;
import com.bytedance.im.core.api.enums.BIMErrorCode;
import com.bytedance.im.core.api.interfaces.BIMResultCallback;
import com.bytedance.im.imcloud.internal.utils.IMLog;
import com.bytedance.im.imcloud.model.IMError;
import com.bytedance.im.imsdk.contact.user.data.helper.BIMContactBaseDao;
import com.bytedance.im.imsdk.contact.user.data.helper.BIMContactDBHelper;
import com.bytedance.im.imsdk.contact.user.utils.BIMContactUtils;
import com.bytedance.im.user.api.enums.BIMFriendStatus;
import com.bytedance.im.user.api.model.BIMFriendApplyInfo;
import com.bytedance.im.user.api.model.BIMFriendApplyListResult;
import com.tencent.wcdb.compat.SQLiteDatabase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BIMFriendApplyDao extends BIMContactBaseDao {
    private static final String TAG = "BIMFriendApplyDao";

    public static final String TABLE_NAME = "friend_apply";

    public static final int GET_TYPE_ALL = 0; // 获取 自己申请的 以及 别人发给自己的
    public static final int GET_TYPE_APPLY_BY_SELF = 1; // 获取自己申请的
    public static final int GET_TYPE_APPLY_BY_OTHER = 2; // 获取别人发给自己的

    public enum DBFriendApplyColumn {
        COLUMN_APPLY_ID("apply_id", "TEXT PRIMARY KEY"),
        COLUMN_FROM_UID("from_uid", "BIGINT"),
        COLUMN_TO_UID("to_uid", "BIGINT"),
        COLUMN_APPLY_TIME("apply_time", "INTEGER"),
        COLUMN_ANSWER_TIME("answer_time", "INTEGER"),
        COLUMN_INDEX("msg_index", "INTEGER"),
        COLUMN_FRIEND_STATUS("status", "INTEGER"),
        COLUMN_EXT("ext", "TEXT");
        DBFriendApplyColumn(String columnKey, String columnType) {
            this.key = columnKey;
            this.type = columnType;
        }
        public String key;
        public String type;
    }

    public BIMFriendApplyDao(BIMContactDBHelper helper) {
        super(helper);
    }
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Builds the schema from the enum in declaration order, e.g. "create table if not exists
        // friend_apply (apply_id TEXT PRIMARY KEY,...,ext TEXT);".
        StringBuilder sb = new StringBuilder();
        // "if not exists" leaves an already created table unchanged, so a new enum column is not
        // added to it here.
        sb.append("create table if not exists ").append(TABLE_NAME).append(" (");
        for (DBFriendApplyColumn column: DBFriendApplyColumn.values()) {
            sb.append(column.key).append(" ").append(column.type).append(",");
        }
        String sql = sb.toString();
        // Drops the trailing comma left by the loop before closing the column list.
        sql = sql.substring(0, sql.length() - 1) + ");";
        db.execSQL(sql);
    }

    public void getFriendApply(final String applyID, final BIMResultCallback<BIMFriendApplyInfo> callback) {
        BIMContactDBHelper.submit(new Runnable() {
            @Override
            public void run() {
                BIMFriendApplyInfo applyInfo = getFriendApplySync(applyID);
                // A missing apply and a query failure both reach the caller as BIM_DB_ERROR.
                if (applyInfo == null) {
                    callback.failed(null, BIMErrorCode.BIM_DB_ERROR);
                } else {
                    callback.success(applyInfo);
                }
            }
        });
    }

    public void getFriendApplyList(final long cursor, final long count, final BIMResultCallback<BIMFriendApplyListResult> callback) {
        BIMContactDBHelper.submit(new Runnable() {
            @Override
            public void run() {
                // Only applies sent to the current user are listed here.
                List<BIMFriendApplyInfo> applyInfos = getFriendApplyListSync(cursor, count, BIMFriendApplyDao.GET_TYPE_APPLY_BY_OTHER);
                if (applyInfos == null || applyInfos.isEmpty()) {
                    // An empty result carries cursor 0, which a later call treats as starting
                    // again from the newest row.
                    callback.onSuccess(new BIMFriendApplyListResult(0, false, new ArrayList<BIMFriendApplyInfo>()));
                } else {
                    // The next cursor is the smallest index on this page. For example, count 20
                    // and indices 100..81 give cursor 81, so the next call reads index < 81.
                    long index = applyInfos.get(applyInfos.size() - 1).getIndex();
                    // A full page counts as hasMore, so a last page of exactly count rows is
                    // followed by one empty call.
                    boolean hasMore = applyInfos.size() == count;
                    callback.onSuccess(new BIMFriendApplyListResult(index, hasMore, applyInfos));
                }
            }
        });
    }

    /**
     * Pages backwards by msg_index: rows with index below the cursor, newest first, at most count
     * rows. A cursor of 0 or less starts at the newest row. Returns null rather than an empty list
     * when nothing matches or the query fails. After an exception, the rows read so far are still
     * returned.
     */
    public List<BIMFriendApplyInfo> getFriendApplyListSync(long cursor, final long count, final int getType) {
        if (cursor <= 0) {
            cursor = Long.MAX_VALUE;
        }
        Cursor dbCursor = null;
        List<BIMFriendApplyInfo> applyInfos = new ArrayList<>();
        String typeParam = "";
        // GET_TYPE_ALL and any unknown type add no uid filter.
        if (getType == GET_TYPE_APPLY_BY_OTHER) {
            typeParam = " AND " + DBFriendApplyColumn.COLUMN_TO_UID.key + "=" + BIMClient.getInstance().getCurrentUserID();
        } else if (getType == GET_TYPE_APPLY_BY_SELF) {
            typeParam = " AND " + DBFriendApplyColumn.COLUMN_FROM_UID.key + "=" + BIMClient.getInstance().getCurrentUserID();
        }
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        try {
            String sql = "select * from "
                    + TABLE_NAME
                    + " where "
                    + DBFriendApplyColumn.COLUMN_INDEX.key
                    + "<?"
                    + typeParam
                    + " order by "
                    + DBFriendApplyColumn.COLUMN_INDEX.key
                    + " DESC limit ?";
            dbCursor = db.rawQuery(sql, new String[] {String.valueOf(cursor), String.valueOf(count)});
            if (dbCursor == null) {
                return null;
            }
            while (dbCursor.moveToNext()) {
                applyInfos.add(buildApplyInfo(dbCursor));
            }
        } catch (Exception e) {
            IMLog.e(TAG, "getFriendApply ", e);
        } finally {
            if (dbCursor != null) {
                dbCursor.close();
            }
        }

        if (applyInfos.isEmpty()) {
            return null;
        }
        return applyInfos;
    }

    private BIMFriendApplyInfo buildApplyInfo(Cursor dbCursor) {
        BIMFriendApplyInfo applyInfo = new BIMFriendApplyInfo();
        applyInfo.setApplyId(dbCursor.getString(dbCursor.getColumnIndex(DBFriendApplyColumn.COLUMN_APPLY_ID.key)));
        applyInfo.setFromUid(dbCursor.getLong(dbCursor.getColumnIndex(DBFriendApplyColumn.COLUMN_FROM_UID.key)));
        applyInfo.setToUid(dbCursor.getLong(dbCursor.getColumnIndex(DBFriendApplyColumn.COLUMN_TO_UID.key)));
        // Status is stored as its integer value and mapped back through BIMFriendStatus.getType.
        applyInfo.setStatus(BIMFriendStatus.getType((int)dbCursor.getLong(dbCursor.getColumnIndex(DBFriendApplyColumn.COLUMN_FRIEND_STATUS.key))));
        applyInfo.setIndex(dbCursor.getLong(dbCursor.getColumnIndex(DBFriendApplyColumn.COLUMN_INDEX.key)));
        applyInfo.setApplyTime(dbCursor.getLong(dbCursor.getColumnIndex(DBFriendApplyColumn.COLUMN_APPLY_TIME.key)));
        applyInfo.setAnswerTime(dbCursor.getLong(dbCursor.getColumnIndex(DBFriendApplyColumn.COLUMN_ANSWER_TIME.key)));
        // ext is stored as the string form from BIMContactUtils.mapToString and read back with
        // stringToMap.
        applyInfo.setExt(BIMContactUtils.stringToMap(dbCursor.getString(dbCursor.getColumnIndex(DBFriendApplyColumn.COLUMN_EXT.key))));
        return applyInfo;
    }

    public BIMFriendApplyInfo getFriendApplySync(String applyId) {
        IMLog.i(TAG, "getFriendApplySync applyId: " + applyId);
        // An empty id returns null without touching the database.
        if (TextUtils.isEmpty(applyId)) {
            return null;
        }
        List<BIMFriendApplyInfo> applyInfos = new ArrayList<>();
        Cursor dbCursor = null;
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        try {
            dbCursor = db.rawQuery("select * from " + TABLE_NAME + " where " + DBFriendApplyColumn.COLUMN_APPLY_ID.key + "=?", new String[]{applyId});
            if (dbCursor == null) {
                return null;
            }

            // apply_id is the primary key, so at most one row matches.
            while (dbCursor.moveToNext()) {
                applyInfos.add(buildApplyInfo(dbCursor));
            }
        } catch (Exception e) {
            IMLog.e(TAG, "getFriendApply ", e);
        } finally {
            if (dbCursor != null) {
                dbCursor.close();
            }
        }
        if (applyInfos.isEmpty()) {
            return null;
        }

        return applyInfos.get(0);
    }

    public BIMFriendApplyInfo getLastFriendApplySync() {
        IMLog.i(TAG, "getLastFriendApplySync() start");
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        Cursor dbCursor = null;
        BIMFriendApplyInfo applyInfo = null;
        try {
            // Takes the row with the highest msg_index, regardless of direction. Any failure while
            // reading it is caught and gives null.
            dbCursor = db.rawQuery("select * from " + TABLE_NAME + " order by " + DBFriendApplyColumn.COLUMN_INDEX.key + " DESC limit 1", null);
            if (dbCursor != null) {
                dbCursor.moveToNext();
                applyInfo = buildApplyInfo(dbCursor);
            }
        } catch (Exception e) {
            IMLog.e(TAG, "getFriendApply e:" +e.getMessage());
        } finally {
            if (dbCursor != null) {
                dbCursor.close();
            }
        }
        IMLog.i(TAG, "getLastFriendApplySync() end applyInfo:" + applyInfo);
        return applyInfo;
    }

    public void getUnReadApplyCount(long readIndex, final BIMResultCallback<Integer> callback) {
        BIMContactDBHelper.submit(new Runnable() {
            @Override
            public void run() {
                // A -1 failure value is still delivered through success.
                int ret = getUnReadApplyCountSync(readIndex);
                callback.success(ret);
            }
        });
    }

    public int getUnReadApplyCountSync(long readIndex) {
        IMLog.i(TAG, "getUnReadApplyCountSync start readIndex: " + readIndex);
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // -1 means the query failed or returned no cursor.
        int ret = -1;
        Cursor dbCursor = null;
        try {
            // Counts applies to the current user that are newer than readIndex.
            String sql = "select count(*) from friend_apply where "
                    + DBFriendApplyColumn.COLUMN_TO_UID.key +"=? and "
                    + DBFriendApplyColumn.COLUMN_INDEX.key + ">?";
            dbCursor = db.rawQuery(sql, new String[]{String.valueOf(BIMClient.getInstance().getCurrentUserID()), String.valueOf(readIndex)});
            if (dbCursor != null) {
                dbCursor.moveToNext();
                ret = dbCursor.getInt(0);
            }
        } catch (Exception e) {
            IMLog.e(TAG, "getUnReadApplyCountSync e:" +e.getMessage());
        } finally {
            if (dbCursor != null) {
                dbCursor.close();
            }
        }
        IMLog.i(TAG, "getUnReadApplyCountSync end ret: " + ret);
        return ret;
    }

    public void insertOrUpdateFriendApply(BIMFriendApplyInfo applyInfo, final BIMResultCallback<BIMFriendApplyInfo> callback) {
        // insertOrUpdateFriendApplyList calls only success and failed, so only those two are
        // forwarded. onSuccess and onFailed are never reached from it.
        insertOrUpdateFriendApplyList(Collections.singletonList(applyInfo), new BIMResultCallback<List<BIMFriendApplyInfo>>() {
            @Override
            public void onSuccess(List<BIMFriendApplyInfo> applyInfos) {

            }

            @Override
            public void success(List<BIMFriendApplyInfo> applyInfos) {
                if (applyInfos == null || applyInfos.isEmpty()) {
                    callback.failed(null, BIMErrorCode.BIM_DB_ERROR);
                } else {
                    callback.success(applyInfos.get(0));
                }
            }

            @Override
            public void failed(IMError imError, BIMErrorCode errorCode) {
                callback.failed(imError, errorCode);
            }

            @Override
            public void onFailed(BIMErrorCode errorCode) {

            }
        });
    }

    public void insertOrUpdateFriendApplyList(final List<BIMFriendApplyInfo> applyInfos, final BIMResultCallback<List<BIMFriendApplyInfo>> callback) {
        // This check runs on the caller's thread, so the callback can fire before this method
        // returns, not on the DB executor.
        if (applyInfos == null || applyInfos.isEmpty()) {
            callback.failed(null, BIMErrorCode.BIM_PARAMETER_ERROR);
            return;
        }
        BIMContactDBHelper.submit(new Runnable() {
            @Override
            public void run() {
                if (insertOrUpdateFriendApplyListSync(applyInfos)) {
                    callback.success(applyInfos);
                } else {
                    callback.failed(null, BIMErrorCode.BIM_DB_ERROR);
                }
            }
        });
    }

    public boolean insertOrUpdateFriendApplySync(BIMFriendApplyInfo friendApplyInfo) {
        return insertOrUpdateFriendApplyListSync(Collections.singletonList(friendApplyInfo));
    }

    public boolean insertOrUpdateFriendApplyListSync(List<BIMFriendApplyInfo> friendApplyInfo) {
        boolean isFriendApplySuccess = insertOrUpdateFriendApplyListSyncInner(friendApplyInfo);
        IMLog.i(TAG, "insertOrUpdateFriendApplyListSync isFriendApplySuccess: " + isFriendApplySuccess);
        return isFriendApplySuccess;
    }

    private boolean insertOrUpdateFriendApplyListSyncInner(List<BIMFriendApplyInfo> list) {
        // An empty or null list counts as success here. The async entry point rejects it first
        // with a parameter error.
        if (list == null || list.isEmpty()) {
            return true;
        }
        IMLog.i(TAG, "insertOrUpdateFriendApplyListSync start size:" + list.size());
        // INSERT OR REPLACE keys on apply_id, the primary key. An existing apply with the same id
        // is replaced as a whole row, not merged.
        String sql = "INSERT OR REPLACE INTO " + TABLE_NAME + " ( "
                + DBFriendApplyColumn.COLUMN_APPLY_ID.key + ","
                + DBFriendApplyColumn.COLUMN_FROM_UID.key + ","
                + DBFriendApplyColumn.COLUMN_TO_UID.key + ","
                + DBFriendApplyColumn.COLUMN_APPLY_TIME.key + ","
                + DBFriendApplyColumn.COLUMN_ANSWER_TIME.key + ","
                + DBFriendApplyColumn.COLUMN_INDEX.key + ","
                + DBFriendApplyColumn.COLUMN_FRIEND_STATUS.key + ","
                + DBFriendApplyColumn.COLUMN_EXT.key
                + " )  VALUES (?,?,?,?,?,?,?,?) ";
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // All rows go in one transaction. If any row throws, setTransactionSuccessful is never
        // reached, and endTransaction in finally rolls back the whole batch, also on the early
        // return false.
        db.beginTransactionNonExclusive();
        try {
            for (BIMFriendApplyInfo applyInfo: list) {
                // A null status throws here, which fails the batch.
                db.execSQL(sql, new Object[] {applyInfo.getApplyId(), applyInfo.getFromUid(), applyInfo.getToUid(),
                        applyInfo.getApplyTime(), applyInfo.getAnswerTime(), applyInfo.getIndex(), applyInfo.getStatus().getValue(), BIMContactUtils.mapToString(applyInfo.getExt())});
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            IMLog.i(TAG, "insertOrUpdateFriendApplyListSync failed:" + Log.getStackTraceString(e));
            return false;
        } finally {
            db.endTransaction();
        }
        IMLog.i(TAG, "insertOrUpdateFriendApplyListSync end");
        return true;
    }

}
