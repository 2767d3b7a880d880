// Stand-in for WCDB's DETACH statement builder.
package com.tencent.wcdb.winq;

public class StatementDetach extends Statement {
    private String schema = "";

    public StatementDetach detach(String schema) {
        this.schema = schema;
        return this;
    }

    @Override
    public String getDescription() {
        return "DETACH DATABASE \"" + schema + "\"";
    }
}
