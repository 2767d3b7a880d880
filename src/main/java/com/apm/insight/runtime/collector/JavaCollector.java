/*
 * Builds Java crash reports in numbered stages, each of which runs after the base stage handling
 * for the same number.
 */
package com.apm.insight.runtime.collector;

import android.content.Context;

import com.apm.insight.CrashType;
import com.apm.insight.entity.CrashData;
import com.apm.insight.entity.Header;
import com.apm.insight.util.ReportUtils;

class JavaCollector extends BaseCollector
{
  public JavaCollector(Context context, ConfigManager config, LogHelper paramLogHelper) {
    super(CrashType.JAVA, context, config, paramLogHelper);
  }

  @Override
  public CrashData processStage(int paramInt, CrashData crashData) {
    crashData = super.processStage(paramInt, crashData);

    switch (paramInt)
    {
      // Stage 5 adds session fields to the header that stage 0 created.
      case 5:
        Header.fillSession(crashData.getHeader());
        break;
      // Stage 0 must run before stages 1, 2 and 5. It marks the report with app_count 1 and the
      // magic_tag, adds common info, and creates the header that those later stages read back with
      // getHeader.
      case 0:
        crashData.put("app_count", 1);
        crashData.put("magic_tag", "ss_app_log");
        addCommonInfo(crashData);
        Header header = Header.create(context);
        header.fillBase();
        crashData.setHeader(header);
        ReportUtils.attach(crashData, header, config);
        break;
      case 1:
        header = crashData.getHeader();
        header.fillDevice();
        header.fillApp();
        break;
      case 2:
        Header.fillUser(crashData.getHeader());
    }

    return crashData;
  }
}
