/*
 * Adapts the IM core's network service to the TTNet Retrofit stack. init must run first. It starts
 * TTNet through InitTTNetHelper, installs a global interceptor that adds the env service's headers
 * to every request, and stores the logger that enqueue and getHttpStream use later. enqueue posts
 * the request body on a ThreadPlus worker and reports the outcome through the HttpCallback, using
 * convert to build the success response. getHttpStream makes a blocking GET and returns the raw
 * body stream.
 */
package com.bytedance.im.ttnet;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.Pair;

import com.bytedance.common.utility.concurrent.ThreadPlus;
import com.bytedance.frameworks.baselib.network.http.BaseHttpRequestInfo;
import com.bytedance.frameworks.baselib.network.http.util.UrlUtils;
import com.bytedance.im.core.service.IMAccessor;
import com.bytedance.im.core.service.env.IMEnvService;
import com.bytedance.im.core.service.log.IMLogService;
import com.bytedance.im.core.service.net.IMNetService;
import com.bytedance.im.core.service.net.http.HttpCallback;
import com.bytedance.im.core.service.net.http.HttpRequest;
import com.bytedance.im.core.service.net.http.HttpResponse;
import com.bytedance.im.core.service.net.http.HttpStreamRequest;
import com.bytedance.retrofit2.SsResponse;
import com.bytedance.retrofit2.client.Header;
import com.bytedance.retrofit2.client.Request;
import com.bytedance.retrofit2.client.Response;
import com.bytedance.retrofit2.intercept.Interceptor;
import com.bytedance.retrofit2.mime.TypedByteArray;
import com.bytedance.retrofit2.mime.TypedInput;
import com.bytedance.ttnet.http.HttpRequestInfo;
import com.bytedance.ttnet.utils.RetrofitUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class BIMNetService extends IMNetService {
    private String TAG = "imsdk[BIMNetService]";
    /**
     * Assigned only in init, so enqueue and getHttpStream depend on init having run before they
     * log.
     */
    private IMLogService logger;

    private Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void init(Application context, IMAccessor accessor) {
        InitTTNetHelper.initTtnet(context.getApplicationContext(), context, accessor);
        // Each call to init registers another global interceptor. The request's own headers are
        // copied first, then one Header is added per env map entry, with no merging by name.
        RetrofitUtils.addInterceptor(new Interceptor() {
            @Override
            public SsResponse intercept(Chain chain) throws Exception {
                Log.i(TAG, "init intercept ()" + chain.request().getUrl());
                List<Header> headers = chain.request().getHeaders();
                List<Header> extraHttpHeader = new ArrayList<>();
                if (headers != null && !headers.isEmpty()) {
                    extraHttpHeader.addAll(headers);
                }
                Request.Builder requestBuilder = chain.request().newBuilder();

                // The env service is read on every request, so later changes to its header map
                // reach later requests without calling init again.
                IMEnvService envService = accessor.getEnvService();
                if (envService != null && envService.getHeaderMap() != null) {
                    Map<String, String> map = envService.getHeaderMap();
                    for (Map.Entry<String, String> entry : map.entrySet()) {
                        Log.i(TAG, "header add [" + entry.getKey() + "," + entry.getValue() + "]");
                        extraHttpHeader.add(new Header(entry.getKey(), entry.getValue()));
                    }
                }
                requestBuilder.headers(extraHttpHeader);
                return chain.proceed(requestBuilder.build());
            }
        });
        logger = accessor.getLogService();
        logger.log(IMLogService.level_info, TAG, "BIMNetService success!");
    }

    @Override
    public void unInit(Application context) {

    }

    @Override
    public void onConfigReady(String config) {

    }

    @Override
    public void onLogin(Application context, long uid) {

    }

    @Override
    public void onLogout() {

    }

    /**
     * Only a TypedByteArray body carries bytes into the HttpResponse. Any other body type, or an
     * exception while reading it, yields a response with only the status and reason.
     */
    private HttpResponse convert(Response response) {
        try {
            if (response.getBody() instanceof TypedByteArray) {
                TypedByteArray typedByteArray = (TypedByteArray) response.getBody();
                return new HttpResponse.Builder().code(response.getStatus()).msg(response.getReason())
                        .data(typedByteArray.getBytes()).build();
            }
        } catch (Exception e) {
        }
        return new HttpResponse.Builder().code(response.getStatus()).msg(response.getReason()).build();
    }

    @Override
    public void enqueue(HttpRequest request, HttpCallback callback) {
        // A null request is rejected at once on the caller's thread with code -1000, without
        // submitting any work.
        if (request == null) {
            callback.onFailure(new IllegalArgumentException("request cannot be null"), "", "", -1000);
            return;
        }
        ThreadPlus.submitRunnable(() -> {
            // There are at most two attempts. Only an IOException waits before the retry; any
            // exception reports failure after the second attempt.
            for (int i = 0; i < 2; i++) {
                // The body wrapper and query map are rebuilt on each attempt, so a retry starts
                // from a fresh map.
                TypedByteArray typedByteArray = new TypedByteArray(request.getMediaType(), request.getData());
                LinkedHashMap<String, String> url = new LinkedHashMap<>();
                try {
                    // The pair's first element becomes the service base URL and its second the
                    // relative URL for postBody. The map that parseUrl fills is sent as the query
                    // map.
                    Pair<String, String> urlPair = UrlUtils.parseUrl(request.getUrl(), url);
                    logger.log(IMLogService.level_info, TAG, "enqueueRequestUrl:" + request.getUrl() + request.getPath());
                    if (urlPair == null) {
                        return;
                    }

                    long startTime = System.currentTimeMillis();
                    // execute() blocks, which is why the whole attempt runs on the ThreadPlus
                    // worker rather than the caller's thread.
                    Response response = RetrofitUtils.createSsService(urlPair.first, IMHttpApi.class).postBody(urlPair.second, typedByteArray, url).execute().raw();
                    logger.log(IMLogService.level_info, TAG, "_startTime=" + startTime + "_duration=" + (System.currentTimeMillis() - startTime) + "_enqueueResponseUrl=" + request.getUrl() + request.getPath());

                    if (response != null) {
                        BaseHttpRequestInfo info = (HttpRequestInfo) response.getExtraInfo();
                        if (info != null) {
                            logger.log(IMLogService.level_info, TAG + "_checkToken", "_startTime=" + startTime + "_duration=" + (System.currentTimeMillis() - startTime) + "_RequestLog=" + info.requestLog);
                        }
                    }

                    // A non-success HTTP status is reported with the real status code and is not
                    // retried. Only thrown exceptions lead to a second attempt.
                    if (response.isSuccessful()) {
                        HttpResponse httpResponse = convert(response);
                        if (callback != null) {
                            callback.onResponse(httpResponse, "", "", response.getStatus());
                        }
                    } else {
                        if (callback != null) {
                            callback.onFailure(new RuntimeException("网络错误"), "", "", response.getStatus());
                        }
                    }
                    // Ends the loop once a response has been delivered, so a success on the first
                    // attempt never triggers the second.
                    break;
                } catch (IOException e) {
                    e.printStackTrace();
                    // Example: an IOException on attempt 0 sleeps 500 ms and tries again. A second
                    // IOException on attempt 1 calls onFailure with -1000.
                    if (i == 0) {
                        logger.log(IMLogService.level_info, TAG, "enqueue request retry url:" + request.getUrl() + request.getPath());
                        try {
                            Thread.sleep(500);
                        } catch (InterruptedException ex) {
                            ex.printStackTrace();
                        }
                    } else {
                        if (callback != null) {
                            callback.onFailure(new RuntimeException("网络错误"), "", "", -1000);
                        }
                    }
                    logger.log(IMLogService.level_info, TAG, "enqueue() " + Log.getStackTraceString(e));
                } catch (Exception e) {
                    e.printStackTrace();
                    logger.log(IMLogService.level_info, TAG, "enqueue() " + Log.getStackTraceString(e));
                    // Any other exception on attempt 0 is only logged, and attempt 1 starts
                    // immediately.
                    if (i == 1 && callback != null) {
                        callback.onFailure(new RuntimeException("网络错误"), "", "", -1000);
                    }
                }
            }
        });
    }

    @Override
    public InputStream getHttpStream(HttpStreamRequest request) {
        // Runs synchronously on the caller's thread. It returns null when the status is
        // unsuccessful, the body is absent, or any exception occurs. A non-null stream is handed
        // over unread, so closing it is left to the caller.
        String baseUrl = request.getUrl();
        String path = request.getPath();
        Map<String, String> map = request.getQueryMap();

        logger.log(IMLogService.level_info, TAG, "baseUrl: " + baseUrl + " path:" + path + " map" + map);
        try {
            SsResponse<TypedInput> response = RetrofitUtils
                    .createSsService(baseUrl, IMHttpApi.class)
                    .getStream(path, map).execute();
            if (response.isSuccessful()) {
                TypedInput typedInput = response.body();
                if (typedInput != null) {
                    return typedInput.in();
                } else {
                    logger.log(IMLogService.level_info, TAG, "typedInput: " + typedInput);
                }
            } else {
                logger.log(IMLogService.level_info, TAG, "ssResponse: failed code:" + response.code());
            }
        } catch (Exception e) {
            logger.log(IMLogService.level_info, TAG, "getHttpStream() " + Log.getStackTraceString(e));
        }
        return null;
    }
}
