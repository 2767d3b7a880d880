/*
 * Contract for a helper that supplies a writable database wrapper and can be closed.
 */
package com.bytedance.im.imcloud.internal.db.wrapper.delegate;

import com.bytedance.im.imcloud.internal.db.wrapper.ISQLiteDatabase;

public interface IOpenHelper {
    ISQLiteDatabase getIWritableDatabase();

    void close();
}
