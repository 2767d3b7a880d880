/*
 * Wraps IMDBProxy statements for the DAOs. exec runs a write with bound arguments, and query maps
 * each cursor row through a Row callback into the caller's list. queryLong reads the first column
 * of the first row, and placeholders builds IN-list markers. Cursors are closed in finally whether
 * reading succeeds or throws.
 */
package com.bytedance.im.imcloud.internal.db;

import com.bytedance.im.imcloud.internal.db.base.IMDBHelper;
import com.bytedance.im.imcloud.internal.db.base.IMDBProxy;
import com.bytedance.im.imcloud.internal.db.wrapper.ICursor;
import com.bytedance.im.imcloud.internal.utils.IMLog;

import java.util.List;

/**
 * Statement helpers shared by the DAOs; failures are logged and reported as false or the
 * fallback.
 */
final class DbOps {

    interface Row<T> {
        T read(ICursor cursor);
    }

    static boolean exec(String sql, Object... args) {
        return IMDBProxy.execSQL(sql, args);
    }

    static <T> void query(String sql, String[] args, Row<T> row, List<T> out) {
        ICursor cursor = null;
        try {
            cursor = IMDBProxy.rawQuery(sql, args);
            // A null cursor adds nothing, and rows read before an exception stay in out.
            while (cursor != null && cursor.moveToNext()) {
                out.add(row.read(cursor));
            }
        } catch (Exception e) {
            IMLog.e("DbOps query " + sql, e);
        } finally {
            IMDBHelper.close(cursor);
        }
    }

    static long queryLong(String sql, String[] args, long fallback) {
        ICursor cursor = null;
        try {
            cursor = IMDBProxy.rawQuery(sql, args);
            if (cursor != null && cursor.moveToNext()) {
                return cursor.getLong(0);
            }
        } catch (Exception e) {
            IMLog.e("DbOps queryLong " + sql, e);
        } finally {
            IMDBHelper.close(cursor);
        }
        return fallback;
    }

    /**
     * A count of 3 gives ?,?,? and a count of 0 gives an empty string.
     */
    static String placeholders(int count) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < count; i++) {
            sb.append(i == 0 ? "?" : ",?");
        }
        return sb.toString();
    }
}
