/*
 * Collects portrait reports with only the base stage handling, since its one override just calls
 * super.
 */
package com.apm.insight.runtime.collector;

import android.content.Context;

import com.apm.insight.CrashType;
import com.apm.insight.entity.CrashData;

class PortraitCollector extends BaseCollector
{
    public PortraitCollector(Context paramContext, ConfigManager paramConfigManager, LogHelper paramLogHelper) {
        super(CrashType.PORTRAIT, paramContext, paramConfigManager, paramLogHelper);
    }


    @Override
    public CrashData processStage(int paramInt, CrashData paramCrashData) {
        return super.processStage(paramInt, paramCrashData);
    }
}
