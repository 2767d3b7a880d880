// Stand-in for the cloud-message SDK (not served): the fetch of the commands handed down for an app
// id (SDKCloud.fetchCloud names it by its compiled name). No command is run here: the reply is
// only logged.
package com.monitor.cloudmessage;

import com.monitor.cloudmessage.config.UrlConfig;
import com.monitor.cloudmessage.core.CloudInstance;
import com.monitor.cloudmessage.utils.CloudLog;

import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

public class CloudMessageManager$3 implements Runnable {
    private final CloudMessageManager manager;

    public CloudMessageManager$3(CloudMessageManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        CloudInstance instance = CloudInstance.getInstance(manager.config.getAid());
        HttpUrl.Builder url = HttpUrl.get(instance.url((String) UrlConfig.getUrls.get(0))).newBuilder();
        for (Map.Entry<String, String> param : instance.getParamsMap().entrySet()) {
            if (param.getValue() != null) url.addQueryParameter(param.getKey(), param.getValue());
        }
        Request request = new Request.Builder().url(url.build())
                .header(UrlConfig.authTokenKey, String.valueOf(manager.config.getToken())).build();
        try (Response response = CloudMessageManager.http.newCall(request).execute()) {
            CloudLog.log("CloudMessage", "fetch " + response.code() + ": " + response.body().string());
        } catch (Exception e) {
            CloudLog.log("CloudMessage", "fetch failed: " + e);
        }
    }
}
