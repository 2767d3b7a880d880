/*
 * Collects custom Java reports by running the base enrichment and then replacing the report's
 * header with a fresh one filled with user, session, base, device and app fields.
 */
package com.apm.insight.runtime.collector;

import android.content.Context;

import com.apm.insight.CrashType;
import com.apm.insight.entity.CrashData;
import com.apm.insight.entity.Header;

@Deprecated
class CustomJavaCollector extends BaseCollector
{
    public CustomJavaCollector(Context paramContext, ConfigManager paramConfigManager, LogHelper paramLogHelper) {
        super(CrashType.CUSTOM_JAVA, paramContext, paramConfigManager, paramLogHelper);
    }

    @Override
    public CrashData enrichReport(CrashData paramCrashData)
    {
        paramCrashData = super.enrichReport(paramCrashData);

        // Any header that the base enrichment set is overwritten here.
        Header localHeader = Header.create(context);
        Header.fillUser(localHeader);
        Header.fillSession(localHeader);
        localHeader.fillBase();
        localHeader.fillDevice();
        localHeader.fillApp();
        paramCrashData.setHeader(localHeader);

        return paramCrashData;
    }
}
