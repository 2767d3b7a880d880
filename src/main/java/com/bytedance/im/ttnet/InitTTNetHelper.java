/*
 * Starts TTNet's business client with an IMMNetDepend whose oversea flag comes from the accessor's
 * environment, and keeps the context in a static field. Any exception during startup is logged
 * through the accessor and swallowed, so the caller's init continues.
 */
package com.bytedance.im.ttnet;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.bytedance.im.core.service.IMAccessor;
import com.bytedance.im.core.service.log.IMLogService;
import com.bytedance.ttnet.TTNetInit;

public class InitTTNetHelper {

    private static final String TAG = "InitTTNetHelper";

    private static Context mContext;

    public static void initTtnet(Context context, Application app, IMAccessor accessor) {

        try {
            mContext = context;
            // Only an environment value of 5 sets the oversea flag. Every other value keeps the
            // default resolver domain.
            boolean isOversea = accessor.getEnv() == 5;
            TTNetInit.tryInitBizTTNet(context, app, new IMMNetDepend(isOversea));
        } catch (Exception e) {
            accessor.getLogService().log(IMLogService.level_info,
                    TAG, "initTtnet tryInitTTNet failed! errorStack:" + Log.getStackTraceString(e));
            e.printStackTrace();
        }
    }

}
