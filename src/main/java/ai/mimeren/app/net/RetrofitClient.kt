/*
 * Holds one shared OkHttp client and a Retrofit instance that is rebuilt whenever the base URL
 * stored in SpUtils changes. Each request passes through a header interceptor, which adds the
 * saved common headers loaded lazily into netHeadMap, and then through a body-level logger. create
 * goes through the retrofit getter, so each new service picks up the current base URL.
 */
package ai.mimeren.app.net

import ai.mimeren.app.utils.SpUtils
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitClient {
    /**
     * Filled from SpUtils on the first request; saveNetworkHeaders sets it to null to reload it.
     */
    var netHeadMap: Map<String, Any>? = null
    private var BASE_URL: String = ""
    private const val TIME_OUT = 30L

    private var cachedRetrofit: Retrofit? = null

    private fun initBaseUrl() {
        // Read on every use: a base URL that configBaseUrl stores later makes a new retrofit.
        val url = SpUtils.getBaseUrl()
        // Only a changed URL clears the cache, so the next getter call builds a new Retrofit while
        // the OkHttp client stays shared.
        if (BASE_URL != url) {
            BASE_URL = url
            cachedRetrofit = null
        }
    }


    // 全局拦截器，添加本地保存的公共请求头
    private val headerInterceptor: Interceptor = Interceptor { chain ->
        val originalRequest = chain.request()

        val requestBuilder = originalRequest.newBuilder()
        if (netHeadMap == null) {
            netHeadMap = SpUtils.getNetHeadMap()
        }
        netHeadMap?.forEach {
            // addHeader appends, so a key already on the request gets a second value instead of
            // being replaced.
            requestBuilder.addHeader(it.key, it.value.toString())
        }
        val newRequest = requestBuilder.build()
        chain.proceed(newRequest)
    }

    private val loggingInterceptor = HttpLoggingInterceptor().apply {
        // BODY level logs the full headers and bodies of every request and response.
        level = HttpLoggingInterceptor.Level.BODY
    }

    // OkHttpClient 配置
    private val okHttpClient by lazy {
        OkHttpClient.Builder()
            .addInterceptor(headerInterceptor)
            .addInterceptor(loggingInterceptor)
            .connectTimeout(TIME_OUT, TimeUnit.SECONDS)
            .readTimeout(TIME_OUT, TimeUnit.SECONDS)
            .writeTimeout(TIME_OUT, TimeUnit.SECONDS)
            .build()
    }

    // Retrofit 实例
    val retrofit: Retrofit get() {
        initBaseUrl()
        return cachedRetrofit ?: Retrofit.Builder()
            .baseUrl(BASE_URL)
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create())
            .build().also { cachedRetrofit = it }
    }

    fun <T> create(serviceClass: Class<T>): T {
        return retrofit.create(serviceClass)
    }
}
