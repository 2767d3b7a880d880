/*
 * Adapts the database library's SQLiteDatabase to ISQLiteDatabase by forwarding each call to the
 * held instance, and wraps query results in an ICursor that forwards to the library's Cursor. The
 * target is mutable: setDatabase swaps it in place and returns this, so one wrapper object can be
 * kept while the database behind it changes.
 */
package com.bytedance.im.imcloud.internal.db.wrapper.impl;

import android.content.ContentValues;
import android.database.Cursor;

import com.bytedance.im.imcloud.internal.db.wrapper.ICursor;
import com.bytedance.im.imcloud.internal.db.wrapper.ISQLiteDatabase;
import com.tencent.wcdb.compat.SQLiteDatabase;

/**
 * ISQLiteDatabase over the database the open helper currently holds; setDatabase re-points it.
 */
public class SQLiteDatabaseImpl implements ISQLiteDatabase {
    /**
     * Not final and never null-checked; each ISQLiteDatabase method dereferences it, so it must be
     * set before any of them is called.
     */
    private SQLiteDatabase database;

    public SQLiteDatabaseImpl(SQLiteDatabase database) {
        this.database = database;
    }

    public SQLiteDatabaseImpl setDatabase(SQLiteDatabase database) {
        this.database = database;
        return this;
    }

    public SQLiteDatabase getDataBase() {
        return database;
    }

    @Override
    public void execSQL(String sql) {
        database.execSQL(sql);
    }

    @Override
    public void execSQL(String sql, Object[] bindArgs) {
        database.execSQL(sql, bindArgs);
    }

    @Override
    public ICursor rawQuery(String sql, String[] selectionArgs) {
        // A null Cursor from the library becomes a null ICursor, so callers must check for null
        // before reading rows. Calling close on the wrapper closes the Cursor it holds.
        final Cursor cursor = database.rawQuery(sql, selectionArgs);
        return cursor == null ? null : new ICursor() {
            @Override
            public boolean moveToNext() {
                return cursor.moveToNext();
            }

            @Override
            public int getInt(int index) {
                return cursor.getInt(index);
            }

            @Override
            public long getLong(int index) {
                return cursor.getLong(index);
            }

            @Override
            public String getString(int index) {
                return cursor.getString(index);
            }

            @Override
            public void close() {
                cursor.close();
            }
        };
    }

    @Override
    public long replace(String table, String nullColumnHack, ContentValues values) {
        return database.replace(table, nullColumnHack, values);
    }

    @Override
    public void beginTransaction() {
        // Begins in non-exclusive (immediate) mode rather than exclusive, so other connections can
        // still read while this one holds the write transaction.
        database.beginTransactionNonExclusive();
    }

    @Override
    public void setTransactionSuccessful() {
        database.setTransactionSuccessful();
    }

    @Override
    public void endTransaction() {
        database.endTransaction();
    }

    @Override
    public boolean inTransaction() {
        return database.inTransaction();
    }
}
