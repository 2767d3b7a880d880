// Stand-in for the RangersAppLog SDK's ILogProcessor: handles one log entry.
package com.bytedance.applog.log;

public interface ILogProcessor {
    void onLog(LogInfo logInfo);
}
