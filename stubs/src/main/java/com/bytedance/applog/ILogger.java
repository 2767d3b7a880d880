// Stand-in for the RangersAppLog SDK's ILogger: receives the SDK's log lines.
package com.bytedance.applog;

public interface ILogger {
    void log(String message, Throwable throwable);
}
