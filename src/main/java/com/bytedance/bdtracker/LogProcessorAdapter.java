/*
 * Forwards each log record's message and throwable to an ILogger. When the logger is null, records
 * are dropped instead of failing.
 */
package com.bytedance.bdtracker;

import com.bytedance.applog.ILogger;
import com.bytedance.applog.log.ILogProcessor;
import com.bytedance.applog.log.LogInfo;

public class LogProcessorAdapter implements ILogProcessor {
    public final ILogger logger;

    public LogProcessorAdapter(ILogger iLogger) {
        logger = iLogger;
    }

    @Override
    public void onLog(LogInfo logInfo) {
        if(logger!= null){
            logger.log(logInfo.getMessage(), logInfo.getThrowable());
        }
    }
}
