// Stand-in for the cloud-message SDK's log sender (not served): posts the files as a multipart form
// to the log-collect URL of the first commit's UrlConfig, on the app id's report domain.
package com.apmplus.sdk.cloudmessage.alog.sender;

import com.monitor.cloudmessage.config.UrlConfig;
import com.monitor.cloudmessage.core.CloudInstance;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

public final class AlogUploadSender {
    private static final OkHttpClient http = new OkHttpClient();

    public interface Callback2 {
        void onSendResult(boolean success, int httpCode, Exception exception, JSONObject response);
    }

    private AlogUploadSender() {}

    /** Returns whether the server took the files; the callback hears every attempt. */
    public static boolean upload(String aid, String did, String process, List<String> files,
                                 JSONObject config, Callback2 callback) {
        MultipartBody.Builder form = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart(UrlConfig.aidKey, aid)
                .addFormDataPart(UrlConfig.deviceIdKey, did)
                .addFormDataPart("process", process)
                .addFormDataPart("config", String.valueOf(config));
        for (String path : files) {
            File file = new File(path);
            form.addFormDataPart("file", file.getName(),
                    RequestBody.create(file, MediaType.get("application/octet-stream")));
        }
        CloudInstance instance = CloudInstance.getInstance(aid);
        String logUrl = (String) UrlConfig.logUrls.get(0);
        Request request = new Request.Builder().url(instance == null ? logUrl : instance.url(logUrl))
                .post(form.build()).build();
        try (Response response = http.newCall(request).execute()) {
            JSONObject reply = null;
            try {
                reply = new JSONObject(response.body().string());
            } catch (Exception ignored) {
            }
            callback.onSendResult(response.isSuccessful(), response.code(), null, reply);
            return response.isSuccessful();
        } catch (Exception e) {
            callback.onSendResult(false, -1, e, null);
            return false;
        }
    }
}
