/*
 * Per-app entry point that owns a cloud message manager built from the init config and schedules a
 * first fetch five seconds after construction. Log uploads pass the config's aid along with the
 * given time range.
 */
package com.apmplus.sdk.cloudmessage;

import android.os.Handler;

import com.apmplus.sdk.cloudmessage.alog.AlogUploadUtils;
import com.apmplus.sdk.cloudmessage.alog.IALogActiveUploadCallback;
import com.monitor.cloudmessage.CloudMessageManager;
import com.monitor.cloudmessage.CloudMessageManager$3;
import com.monitor.cloudmessage.config.SDKCloudInitConfig;

/**
 * 对外的API类
 */
public class SDKCloud {
    public SDKCloudInitConfig config;
    public CloudMessageManager cloudMessageManager;

    public void uploadVlog(long begin,long end){
        AlogUploadUtils.uploadAlogFiles(begin,end,null,config.getAid());
    }

    public void uploadVlog(long begin,long end,IALogActiveUploadCallback callback){
        AlogUploadUtils.uploadAlogFiles(begin,end,callback,config.getAid());

    }

    public SDKCloud(SDKCloudInitConfig config) {
        this.config = config;
        cloudMessageManager = new CloudMessageManager(config);
        // new Handler() binds to the Looper of the constructing thread, so the constructor must
        // run on a thread that has one. The delayed fetch then runs on that same thread.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                fetchCloud();
            }
        },5000);
    }

    /**
     * 获取下发
     */
    public void fetchCloud() {
        CloudMessageManager manager = this.cloudMessageManager;
        // Only queues the task on the manager's executor and returns at once.
        manager.executor.execute(new CloudMessageManager$3(manager));
    }

    /**
     * 获取cloudMessageManager
     */

    public CloudMessageManager getCloudMessageManager() {
        return cloudMessageManager;
    }

}
