/*
 * Routes crash reports to one collector per crash type and also merges several reports into one
 * batched report. A lazily created singleton holds the application context, the shared config and
 * the log helper, and hands these same three objects to every collector it builds. handleCrash and
 * handleCrashWithCallback find the collector through getCollector and let it collect the data.
 * buildCrashData instead wraps a list of reports under a freshly filled header.
 */
package com.apm.insight.runtime.collector;

import android.content.Context;

import com.apm.insight.ApmLogger;
import com.apm.insight.CrashType;
import com.apm.insight.GlobalContext;
import com.apm.insight.entity.CrashData;
import com.apm.insight.entity.Header;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

public class CollectorBus
{
    /**
     * Created on the first getInstance call and reused by every later call.
     */
    public static volatile CollectorBus instance;

    public Context context;
    public ConfigManager config;
    public LogHelper helper;
    public Map collectors = new HashMap();
    
    public CollectorBus(Context paramContext)
    {
        context = paramContext;
        // If either lookup throws, the error is logged and construction still completes, leaving
        // config or helper null for the collectors built later.
        try
        {
            config = ConfigManager.getInstance();
            helper = new LogHelper(context);
        } catch (Throwable th) {
            ApmLogger.getInstance().error("NPTH_CATCH", th);
        }
    }

    public static CollectorBus getInstance()
    {
        if (instance == null)
        {
            Context context = GlobalContext.getContext();
            // getInstance fails with IllegalArgumentException until a global context is available,
            // so it must not be called before that is set up.
            if (context == null)
                throw new IllegalArgumentException("NpthBus not init");
            instance = new CollectorBus(context);
        }
        return instance;
    }

    public CrashData handleCrash(CrashType paramCrashType, CrashData paramCrashData) {
        return handleCrashWithCallback(paramCrashType, paramCrashData, null, false);
    }

    /**
     * Returns the input unchanged when the type is null or no collector exists for it; otherwise
     * returns whatever the collector's collect call returns.
     */
    public CrashData handleCrashWithCallback(CrashType crashType, CrashData crashData, BaseCollector.Callback callback, boolean useStorage) {
        if (crashType != null) {
            BaseCollector collector = getCollector(crashType);
            if (collector != null)
                return collector.collect(crashData, callback, useStorage);
        }
        return crashData;
    }

    /**
     * Returns null for a null or empty list. Each report becomes its JSON form in the "data"
     * array, in list order, and the caller's array is stored as given under "all_data"; for
     * example, two reports give a two-element "data" array.
     */
    public CrashData buildCrashData(List<CrashData> paramList, JSONArray paramJSONArray)
    {
        if ((paramList == null) || (paramList.isEmpty()))
            return null;
        CrashData localCrashData = new CrashData();
        JSONArray localJSONArray = new JSONArray();
        Iterator<CrashData> localIterator = paramList.iterator();

        while (localIterator.hasNext())
        {
            CrashData localItem = localIterator.next();
            localJSONArray.put(localItem.toJson());
        }

        localCrashData.put("data", localJSONArray);
        localCrashData.put("all_data", paramJSONArray);        

        // The batch gets its own header, filled with user, base, device, app and session fields,
        // rather than reusing the header of any single report.
        Header localHeader = Header.create(context);
        Header.fillUser(localHeader);
        localHeader.fillBase();
        localHeader.fillDevice();
        localHeader.fillApp();
        Header.fillSession(localHeader);
        localCrashData.setHeader(localHeader);

        return localCrashData;
    }

    // Collectors are created lazily per crash type and cached.
    public final BaseCollector getCollector(CrashType paramCrashType)
    {
        // A null type would reach the switch and throw, which is why handleCrashWithCallback
        // checks for null before calling here.
        BaseCollector paramFlag = (BaseCollector)collectors.get(paramCrashType);
        if (paramFlag != null)
            return paramFlag;
        switch (paramCrashType)
        {
        // Types without a case yield null and are not cached, so each later lookup for them runs
        // the switch again.
        default:
            paramFlag = null;
            break;
        case EXIT:
            paramFlag = new ExitCollector(context, config, helper);
            break;
        case BLOCK:
            paramFlag = new BlockCollector(context, config, helper);
            break;
        case JAVA:
            paramFlag = new JavaCollector(context, config, helper);
            break;
        case CUSTOM_JAVA:
            paramFlag = new CustomJavaCollector(context, config, helper);
            break;
        case NATIVE:
            paramFlag = new NativeCollector(context, config, helper);
            break;
        case ANR:
            paramFlag = new AnrCollector(context, config, helper);
            break;
        case DART:
            paramFlag = new DartCollector(context, config, helper);
            break;
        case LAUNCH:
            paramFlag = new LaunchCollector(context, config, helper);
            break;
        case ENSURE:
            paramFlag = new EnsureCollector(context, config, helper);
            break;
        case PORTRAIT:
            paramFlag = new PortraitCollector(context, config, helper);
        }

        if (paramFlag != null)
            collectors.put(paramCrashType, paramFlag);
        return paramFlag;
    }
}
