// Stand-in for WCDB's Android-compatible database (com.tencent.wcdb.compat), handing on to
// android.database.sqlite.SQLiteDatabase; the password and cipher settings are not applied.
package com.tencent.wcdb.compat;

import android.content.ContentValues;
import android.database.Cursor;

import com.tencent.wcdb.core.Database;

public class SQLiteDatabase {
    private final android.database.sqlite.SQLiteDatabase db;
    private final Database innerDB;

    public SQLiteDatabase(android.database.sqlite.SQLiteDatabase db) {
        this.db = db;
        this.innerDB = new Database(this);
    }

    public android.database.sqlite.SQLiteDatabase getAndroidDatabase() {
        return db;
    }

    public Database getInnerDB() {
        return innerDB;
    }

    public Cursor rawQuery(String sql, String[] selectionArgs) {
        return db.rawQuery(sql, selectionArgs);
    }

    public void execSQL(String sql) {
        db.execSQL(sql);
    }

    public void execSQL(String sql, Object[] bindArgs) {
        db.execSQL(sql, bindArgs);
    }

    public long insert(String table, String nullColumnHack, ContentValues values) {
        return db.insert(table, nullColumnHack, values);
    }

    public long replace(String table, String nullColumnHack, ContentValues values) {
        return db.replace(table, nullColumnHack, values);
    }

    public int update(String table, ContentValues values, String whereClause, String[] whereArgs) {
        return db.update(table, values, whereClause, whereArgs);
    }

    public int delete(String table, String whereClause, String[] whereArgs) {
        return db.delete(table, whereClause, whereArgs);
    }

    public void beginTransaction() {
        db.beginTransaction();
    }

    public void beginTransactionNonExclusive() {
        db.beginTransactionNonExclusive();
    }

    public void setTransactionSuccessful() {
        db.setTransactionSuccessful();
    }

    public void endTransaction() {
        db.endTransaction();
    }

    public boolean inTransaction() {
        return db.inTransaction();
    }

    public boolean isOpen() {
        return db.isOpen();
    }

    public String getPath() {
        return db.getPath();
    }

    public int getVersion() {
        return db.getVersion();
    }

    public void close() {
        db.close();
    }
}
