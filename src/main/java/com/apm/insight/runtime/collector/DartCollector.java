/*
 * Enriches DART crash data. After the base enrichment, it builds a fresh header with user,
 * session, base, device, app and extra fields, stores it on the data, and hands it to
 * ReportUtils.attach with the shared config.
 */
package com.apm.insight.runtime.collector;

import android.content.Context;

import com.apm.insight.CrashType;
import com.apm.insight.entity.CrashData;
import com.apm.insight.entity.Header;
import com.apm.insight.util.ReportUtils;

class DartCollector extends BaseCollector
{
    public DartCollector(Context paramContext, ConfigManager paramConfigManager, LogHelper paramLogHelper) {
        super(CrashType.DART, paramContext, paramConfigManager, paramLogHelper);
    }

    /**
     * Same header steps as the custom Java path, plus fillExtra(). The header is set on the data
     * before ReportUtils.attach receives it.
     */
    @Override
    public CrashData enrichReport(CrashData paramCrashData)
    {
        // Base enrichment runs first, so the header set below replaces any header it left.
        paramCrashData = super.enrichReport(paramCrashData);

        Header localHeader = Header.create(context);
        Header.fillUser(localHeader);
        Header.fillSession(localHeader);
        localHeader.fillBase();
        localHeader.fillDevice();
        localHeader.fillApp();
        localHeader.fillExtra();
        paramCrashData.setHeader(localHeader);
        // config is the bus's shared ConfigManager, which stays null if its lookup failed when the
        // bus was built.
        ReportUtils.attach(paramCrashData, localHeader, config);

        return paramCrashData;
    }
}
