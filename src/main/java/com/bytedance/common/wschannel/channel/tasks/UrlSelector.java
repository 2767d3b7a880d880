/*
 * Chooses the WebSocket URL and the wait before each reconnect. It tracks a position in a fixed
 * URL list and a RetryState with attempt and retry counters. nextUrl retries the current URL with
 * exponential backoff until maxRetries is reached or the network is down. It then moves to the
 * next URL after a short random delay, and returns an empty URL once the list is exhausted.
 */
package com.bytedance.common.wschannel.channel.tasks;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.util.Pair;

import com.bytedance.common.utility.Logger;
import com.bytedance.common.utility.StringUtils;
import com.bytedance.common.wschannel.channel.impl.okhttp.retry.RetryPolicy;
import com.bytedance.common.wschannel.channel.impl.okhttp.retry.RetryState;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

public class UrlSelector {

    /**
     * The list is copied at construction, so later changes to the caller's list do not affect
     * selection.
     */
    public final List urls;
    public int urlIndex = 0;
    public String currentUrl;
    public RetryPolicy retryPolicy;

    /**
     * The retryPolicy must be a RetryState; reset() casts it and would throw ClassCastException
     * otherwise.
     */
    public UrlSelector(List wsUrls, RetryPolicy retryPolicy) {
        urls = new ArrayList();
        if (wsUrls != null) {
            urls.addAll(wsUrls);
        }
        Logger.d("WsChannelSdk_ok", "urls : " + urls);
        this.retryPolicy = retryPolicy;
        reset();
    }

    public synchronized void reset() {
        ((RetryState) retryPolicy).attempt = 0;//重置计算出来的重试尝试次数
        ((RetryState) retryPolicy).retryCount = 0;//重置实际重试的次数
        // Clearing currentUrl makes the next getCurrentUrl() pick up urls[0] again.
        currentUrl = null;
        urlIndex = 0;
    }

    /**
     * 获取当前正在使用的 URL 地址
     *
     * 若为空，则取 urls 中当前下标的地址进行赋值
     */
    public synchronized String getCurrentUrl() {

        if (!StringUtils.isEmpty(currentUrl)) {
            return currentUrl;
        }

        String url;
        if (urls.size() > urlIndex) {
            url = (String) urls.get(urlIndex);
        } else {
            // When the list is empty or the index is past its end, this returns the still-empty
            // currentUrl, which may be null.
            return currentUrl;
        }

        currentUrl = url;

        return currentUrl;
    }

    /**
     * 计算下一次连接使用的 url 地址和等待间隔
     */
    public Pair nextUrl(final Response response) {

        synchronized (this) {

            String urltemp = getCurrentUrl();

            long retryInterval = getRetryInterval();//获取重试的时间间隔

            // A retry is counted only when getRetryInterval gave a real interval, so retryCount
            // never exceeds maxRetries.
            if (retryInterval != -1L) {
                ((RetryState) retryPolicy).retryCount++;//实际重试的次数
            }

            if (retryInterval != -1L) {
                if (response != null) {
                    try {
                        if (!response.isSuccessful()) {
                            //414 URI 过长，511 需要进行网络认证
                            int code = response.code();
                            // Only these three status codes let the server override the backoff.
                            // For example, "reconnect-interval=30" gives 30000 ms.
                            if (code == 414
                                    || code == 511
                                    || code == 512) {

                                String optionString = response.header("Handshake-Options");

                                if (optionString != null) {//形如 key=value;key=value

                                    String[] options = optionString.split(";");

                                    for (String option : options) {

                                        // Empty entries, such as one left by a trailing ";", are
                                        // skipped.
                                        if (TextUtils.isEmpty(option)) {
                                            continue;
                                        }


                                        //下一步 根据 = 分割
                                        String[] keyAndValue = option.split("=");

                                        if ("reconnect-interval".equals(keyAndValue[0])) {
                                            String value = keyAndValue[1];
                                            Logger.d("WsChannelSdk_ok", "override retry interval");

                                            try {
                                                // If the value is not a number, the computed backoff
                                                // stays and the loop tries later entries. An entry
                                                // without "=" throws on index 1, which the outer
                                                // catch handles, keeping the backoff value.
                                                retryInterval = Long.parseLong(value) * 1000L;

                                                Logger.d("WsChannelSdk_ok",
                                                        "read response hand shake option : reconnect-interval:" +
                                                                retryInterval + " ms");

                                                break;
                                            } catch (NumberFormatException ex) {
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }


            // Reaching -1 means the retries for this URL are used up, or there is no usable
            // network. Both counters restart so the next URL gets the full retry budget.
            if (retryInterval == -1L) {
                //重试次数已经满了，此时切换 url
                ((RetryState) retryPolicy).attempt = 0;//重置计算出来的重试尝试次数
                ((RetryState) retryPolicy).retryCount = 0;//重置实际重试的次数

                synchronized (this) {
                    urlIndex++;

                    if (urls.size() > urlIndex) {
                        urltemp = (String) urls.get(urlIndex);
                        this.currentUrl = urltemp;//设置当前使用的 url 的值为 url 列表里的下一个值
                    } else {
                        // An empty URL with an interval of -1 signals that every URL has been
                        // tried.
                        urltemp = "";//已经轮询到了 url 列表的底部，url 列表里没有可以使用的地址了
                    }
                }
                if (!TextUtils.isEmpty(urltemp)) {
                    // A new URL is tried soon, after a delay from getFirstInterval, instead of
                    // continuing the long backoff.
                    retryInterval = getFirstInterval();//获取第一次重新连接的间隔大约为 0.5s 到 5s
                }
            }

            Pair url = new Pair(urltemp, retryInterval);

            return url;
        }
    }

    /**
     * 获取重试的时间间隔，次数已满或网络不可用时返回 -1
     */
    private long getRetryInterval() {
        RetryState retryState = (RetryState) retryPolicy;
        // The network is checked only while retries remain. Once retryCount reaches maxRetries, -1
        // is returned without querying connectivity.
        if (retryState.retryCount < retryState.maxRetries) {
            Context context = retryState.context;
            try {
                NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService("connectivity"))
                        .getActiveNetworkInfo();
                if (activeNetworkInfo == null || !activeNetworkInfo.isAvailable()) {
                    return -1L;
                }
            } catch (Exception e) {
                return -1L;
            }
            //指数退避，最多 120s，另加至多 10s 的随机间隔
            return (long) (Math.min((1 << ++retryState.attempt) * 5000L, 120000L) + Math.random() * 10.0 * 1000.0);
        }
        return -1L;
    }

    /**
     * 获取第一次重新连接的间隔大约为 0.5s 到 5s
     */
    private long getFirstInterval() {
        // Math.random() is in [0,1), so the delay falls between 500 and just under 5000 ms.
        return (long) (Math.random() * 4500.0 + 500.0);
    }
}
