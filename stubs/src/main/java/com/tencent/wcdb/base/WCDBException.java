// Stand-in for WCDB's exception type (com.tencent.wcdb), which is not served; only the members the IM SDK reads.
package com.tencent.wcdb.base;

public class WCDBException extends RuntimeException {
    public enum Level { Ignore, Debug, Notice, Warning, Error, Fatal, Unknown }

    public enum Code {
        OK(0), Error(1), Corrupt(11), NotADatabase(26), Unknown(-1);

        private final int value;

        Code(int value) {
            this.value = value;
        }

        public int value() {
            return value;
        }
    }

    public final Level level;
    public final Code code;

    public WCDBException(Level level, Code code, String message, Throwable cause) {
        super(message, cause);
        this.level = level;
        this.code = code;
    }

    public String toStringForLog() {
        return "[WCDB] [" + level + "] Code: " + code.value() + ", Msg: " + getMessage();
    }
}
