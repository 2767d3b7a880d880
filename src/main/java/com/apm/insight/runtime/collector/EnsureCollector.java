/*
 * Collects ensure reports by adding the common info and attached data on top of the base
 * enrichment. The upload, sync and deferred switches all report off.
 */
package com.apm.insight.runtime.collector;

import android.content.Context;

import com.apm.insight.CrashType;
import com.apm.insight.entity.CrashData;
import com.apm.insight.util.ReportUtils;

public class EnsureCollector extends BaseCollector
{
    public EnsureCollector(Context paramContext, ConfigManager paramConfigManager, LogHelper paramLogHelper) {
        super(CrashType.ENSURE, paramContext, paramConfigManager, paramLogHelper);
    }

    @Override
    public CrashData enrichReport(CrashData paramCrashData)
    {
        paramCrashData = super.enrichReport(paramCrashData);
        addCommonInfo(paramCrashData);
        // Passes a null header, unlike the stage-based collectors, which attach data using the
        // header they have just built.
        ReportUtils.attach(paramCrashData, null, config);

        return paramCrashData;
    }

    @Override
    public boolean isUploadEnabled() {
        return false;
    }
    @Override
    public boolean isSyncEnabled() {
        return false;
    }
    @Override
    public boolean isDeferred() {
        return false;
    }
}
