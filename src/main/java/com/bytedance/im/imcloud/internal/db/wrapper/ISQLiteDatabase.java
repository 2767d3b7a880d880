/*
 * Lets callers such as IMDBProxy run SQL, read rows through ICursor and manage transactions
 * without touching the database library's own classes.
 */
package com.bytedance.im.imcloud.internal.db.wrapper;

import android.content.ContentValues;

/**
 * The engine's view of its database.
 */
public interface ISQLiteDatabase {
    void execSQL(String sql);

    void execSQL(String sql, Object[] bindArgs);

    ICursor rawQuery(String sql, String[] selectionArgs);

    long replace(String table, String nullColumnHack, ContentValues values);

    void beginTransaction();

    void setTransactionSuccessful();

    void endTransaction();

    boolean inTransaction();
}
