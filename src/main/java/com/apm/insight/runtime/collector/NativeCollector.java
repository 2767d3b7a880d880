/*
 * Builds native crash reports in stages 0 to 2 like the Java path, but without common info or
 * session fields. It also overrides the base switches: upload and deferral are off, the crash id
 * comes from the native crash collector, and finalizeReport does nothing.
 */
package com.apm.insight.runtime.collector;

import android.content.Context;

import com.apm.insight.CrashType;
import com.apm.insight.entity.CrashData;
import com.apm.insight.entity.Header;
import com.apm.insight.nativecrash.NativeCrashCollector;
import com.apm.insight.util.ReportUtils;

class NativeCollector extends BaseCollector
{
    public NativeCollector(Context paramContext, ConfigManager paramConfigManager, LogHelper paramLogHelper) {
        super(CrashType.NATIVE, paramContext, paramConfigManager, paramLogHelper);
    }

    @Override
    public CrashData processStage(int paramInt, CrashData paramCrashData) {
        paramCrashData = super.processStage(paramInt, paramCrashData);

        switch (paramInt)
        {
        case 0:
            // Stage 0 creates the header that stages 1 and 2 fetch with getHeader, so it must run
            // first.
            Header localHeader = Header.create(context);
            localHeader.fillBase();
            paramCrashData.setHeader(localHeader);
            ReportUtils.attach(paramCrashData, localHeader, config);
            break;
        case 1:
            localHeader = paramCrashData.getHeader();
            localHeader.fillDevice();
            localHeader.fillApp();
            break;
        case 2:
            Header.fillUser(paramCrashData.getHeader());
            break;
        }

        return paramCrashData;
    }

    @Override
    public boolean isUploadEnabled() {
        return false;
    }

    @Override
    public int getNativeCrashId() {
        return NativeCrashCollector.getNativeCrashId();
    }

    @Override
    public boolean isDeferred(){
        return false;
    }

    /**
     * The empty body means no base finalization runs for native reports.
     */
    @Override
    public void finalizeReport(CrashData paramCrashData) {
    }
}
