/*
 * Sends each SQL statement, query, replace and transaction call to the database returned by
 * IMDBHelper.inst().getDatabase(). That database is fetched again on every call rather than held,
 * so each statement goes to whatever database the helper holds at that moment. Only execSQL turns
 * an exception into a logged false. rawQuery, replace and the transaction calls let failures pass
 * up to the caller.
 */
package com.bytedance.im.imcloud.internal.db.base;

import android.content.ContentValues;

import com.bytedance.im.imcloud.internal.db.wrapper.ICursor;
import com.bytedance.im.imcloud.internal.db.wrapper.ISQLiteDatabase;
import com.bytedance.im.imcloud.internal.utils.IMLog;

/**
 * Statements on the current user's database. Transactions are named by their caller for the log;
 * endTransaction without a flag commits.
 */
public class IMDBProxy {

    private static ISQLiteDatabase db() {
        return IMDBHelper.inst().getDatabase();
    }

    /**
     * False when the statement fails; the failure is logged.
     */
    public static boolean execSQL(String sql) {
        return execSQL(sql, new Object[0]);
    }

    /**
     * Bind arguments pass through unchanged; the one-argument form sends an empty array.
     */
    public static boolean execSQL(String sql, Object[] bindArgs) {
        try {
            db().execSQL(sql, bindArgs);
            return true;
        } catch (Exception e) {
            IMLog.e("IMDBProxy execSQL fail: " + sql, e);
            return false;
        }
    }

    public static ICursor rawQuery(String sql, String[] selectionArgs) {
        return db().rawQuery(sql, selectionArgs);
    }

    public static long replace(String table, String nullColumnHack, ContentValues values) {
        return db().replace(table, nullColumnHack, values);
    }

    public static void startTransaction(String tag) {
        db().beginTransaction();
    }

    public static void endTransaction(String tag) {
        endTransaction(tag, true);
    }

    /**
     * Checking inTransaction first means an end with no open transaction is logged and dropped
     * before it reaches the database. With success false, setTransactionSuccessful is skipped, so
     * ending rolls the transaction back.
     */
    public static void endTransaction(String tag, boolean success) {
        ISQLiteDatabase db = db();
        if (!db.inTransaction()) {
            IMLog.e("IMDBProxy endTransaction without transaction: " + tag);
            return;
        }
        if (success) {
            db.setTransactionSuccessful();
        }
        db.endTransaction();
    }
}
