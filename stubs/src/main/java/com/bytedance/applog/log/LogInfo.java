// Stand-in for the RangersAppLog SDK's LogInfo: one log entry.
package com.bytedance.applog.log;

public class LogInfo {
    private final String message;
    private final Throwable throwable;

    public LogInfo(String message, Throwable throwable) {
        this.message = message;
        this.throwable = throwable;
    }

    public String getMessage() { return message; }

    public Throwable getThrowable() { return throwable; }
}
