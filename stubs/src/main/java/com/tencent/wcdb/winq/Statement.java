// Stand-in for WCDB's statement builder base (com.tencent.wcdb.winq): SQL text plus its bound values.
package com.tencent.wcdb.winq;

import java.util.ArrayList;
import java.util.List;

public abstract class Statement {
    protected final List<Object> args = new ArrayList<>();

    public abstract String getDescription();

    public Object[] getArgs() {
        return args.toArray();
    }
}
