// Stand-in for the cloud-message SDK (not served): one app id's worker, on which its fetches and
// log uploads run one after another.
package com.monitor.cloudmessage;

import com.monitor.cloudmessage.config.SDKCloudInitConfig;
import com.monitor.cloudmessage.core.CloudInstance;
import com.monitor.cloudmessage.utils.CloudLog;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;

public class CloudMessageManager {
    static final OkHttpClient http = new OkHttpClient();

    public final SDKCloudInitConfig config;
    public final Executor executor = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "CloudMessage");
        t.setDaemon(true);
        return t;
    });

    public CloudMessageManager(SDKCloudInitConfig config) {
        this.config = config;
        CloudInstance.register(config);
        if (config.isDebugMode()) CloudLog.setEnabled(true);
    }

    public void execute(Runnable task) {
        executor.execute(task);
    }
}
