// Stand-in for WCDB's corruption callback.
package com.tencent.wcdb.compat;

public interface DatabaseErrorHandler {
    void onCorruption(SQLiteDatabase database);
}
