package com.bytedance.im.imcloud.internal.db.wrapper;

/**
 * The rows of a query, read column by column.
 */
public interface ICursor {
    boolean moveToNext();

    int getInt(int index);

    long getLong(int index);

    String getString(int index);

    void close();
}
