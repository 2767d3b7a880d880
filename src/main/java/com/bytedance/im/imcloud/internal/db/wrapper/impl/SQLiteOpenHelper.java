/*
 * Only forwards its constructor to the database library's helper, so the engine's helpers supply a
 * password and cipher spec, a schema version and an error handler.
 */
package com.bytedance.im.imcloud.internal.db.wrapper.impl;

import android.content.Context;

import com.tencent.wcdb.compat.DatabaseErrorHandler;
import com.tencent.wcdb.compat.SQLiteCipherSpec;

/**
 * The engine's base open helper, over the database library's helper.
 */
public abstract class SQLiteOpenHelper extends com.tencent.wcdb.compat.SQLiteOpenHelper {
    public SQLiteOpenHelper(Context context, String name, byte[] password, SQLiteCipherSpec cipher, int version,
                            DatabaseErrorHandler errorHandler) {
        super(context, name, password, cipher, version, errorHandler);
    }
}
