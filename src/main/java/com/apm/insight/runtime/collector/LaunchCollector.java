/*
 * Builds launch reports in numbered stages on top of the base stage handling. Stage 0 creates the
 * header and attaches data, stage 1 adds device and app fields, stage 2 adds user fields and the
 * launch id, and stage 5 adds session fields. Any other number gets only the base handling.
 */
package com.apm.insight.runtime.collector;

import android.content.Context;

import com.apm.insight.CrashType;
import com.apm.insight.entity.CrashData;
import com.apm.insight.entity.Header;
import com.apm.insight.launch.LaunchIdUtils;
import com.apm.insight.util.ReportUtils;

class LaunchCollector extends BaseCollector
{
    public LaunchCollector(Context paramContext, ConfigManager paramConfigManager, LogHelper paramLogHelper) {
        super(CrashType.LAUNCH, paramContext, paramConfigManager, paramLogHelper);
    }

    @Override
    public CrashData processStage(int paramInt, CrashData paramCrashData)
    {
        paramCrashData = super.processStage(paramInt, paramCrashData);

        switch (paramInt)
        {
        default:
            break;
        case 0:
            Header localHeader = Header.create(context);
            localHeader.fillBase();
            paramCrashData.setHeader(localHeader);
            ReportUtils.attach(paramCrashData, localHeader, config);
            break;
        case 1:
            // Reads the header set in stage 0, so stage 0 has to run first.
            localHeader = paramCrashData.getHeader();
            localHeader.fillDevice();
            localHeader.fillApp();
            break;
        case 2:
            Header.fillUser(paramCrashData.getHeader());
            // Any failure while getting or storing the launch id is dropped silently, so the
            // report keeps its user fields but has no launch_did.
            try
            {
                paramCrashData.getHeader().getParams().put("launch_did", LaunchIdUtils.getLaunchId(context));
            }
            catch (Throwable th)
            {
            }
            break;
        case 5:
            Header.fillSession(paramCrashData.getHeader());
        }

        return paramCrashData;
    }
}
