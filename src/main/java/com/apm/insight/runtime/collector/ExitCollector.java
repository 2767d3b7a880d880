/*
 * Collects exit reports with only the base stage handling, while the final, pending and upload
 * steps hand the report back unchanged.
 */
package com.apm.insight.runtime.collector;

import android.content.Context;

import com.apm.insight.CrashType;
import com.apm.insight.entity.CrashData;

class ExitCollector extends BaseCollector
{
    public ExitCollector(Context paramContext, ConfigManager paramConfigManager, LogHelper paramLogHelper) {
        super(CrashType.EXIT, paramContext, paramConfigManager, paramLogHelper);
    }


    @Override
    public CrashData processStage(int paramInt, CrashData paramCrashData) {
        return super.processStage(paramInt, paramCrashData);
    }


    /**
     * None of these three overrides calls super, so whatever BaseCollector does in these steps is
     * skipped for exit reports.
     */
    @Override
    public CrashData processFinal(CrashData paramCrashData) {
        return paramCrashData;        }

    @Override
    public CrashData processPending(CrashData paramCrashData) {
        return paramCrashData;        }
    @Override
    public CrashData processUpload(CrashData paramCrashData) {
        return paramCrashData;        }
}
