// Stand-in for WCDB's DatabaseUtils, handing on to android.database.DatabaseUtils.
package com.tencent.wcdb.compat;

public class DatabaseUtils {
    public static String stringForQuery(SQLiteDatabase db, String query, String[] selectionArgs) {
        return android.database.DatabaseUtils.stringForQuery(db.getAndroidDatabase(), query, selectionArgs);
    }

    public static long longForQuery(SQLiteDatabase db, String query, String[] selectionArgs) {
        return android.database.DatabaseUtils.longForQuery(db.getAndroidDatabase(), query, selectionArgs);
    }
}
