// Stand-in for WCDB's cipher settings; Android's SQLite, which this stand-in hands on to, has no cipher.
package com.tencent.wcdb.compat;

public class SQLiteCipherSpec {
    public int cipherVersion;
    public int pageSize;

    public SQLiteCipherSpec setSQLCipherVersion(int version) {
        cipherVersion = version;
        return this;
    }

    public SQLiteCipherSpec setPageSize(int size) {
        pageSize = size;
        return this;
    }
}
