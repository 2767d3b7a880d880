/*
 * Abstract base for the contact database's table objects: each one holds the shared helper and
 * receives its own create and upgrade callbacks.
 */
package com.bytedance.im.imsdk.contact.user.data.helper;

import com.tencent.wcdb.compat.SQLiteDatabase;

/**
 * 基础数据库操作
 *
 */
public abstract class BIMContactBaseDao {

    protected BIMContactDBHelper dbHelper;

    public BIMContactBaseDao(BIMContactDBHelper dbHelper) {
        this.dbHelper = dbHelper;
    }

    public abstract void onCreate(SQLiteDatabase db);

    public abstract void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);

}
