// Stand-in for WCDB's ATTACH statement builder; plain SQLite has no key, so key() is kept but unused.
package com.tencent.wcdb.winq;

public class StatementAttach extends Statement {
    private String schema = "";

    public StatementAttach attach(String path) {
        args.clear();
        args.add(path);
        return this;
    }

    public StatementAttach key(String key) {
        return this;
    }

    public StatementAttach as(String schema) {
        this.schema = schema;
        return this;
    }

    @Override
    public String getDescription() {
        return "ATTACH DATABASE ? AS \"" + schema + "\"";
    }
}
