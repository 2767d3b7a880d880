/*
 * Sends JSON POSTs and query-string GETs against BASE_URL through one shared OkHttpClient.
 * postAsync resolves BASE_URL on first use from the stored host, falls back to a built-in default,
 * and caches the result. The GET helpers read BASE_URL as it stands, so they depend on an earlier
 * POST or a caller setting it. Every request goes through addCommonHeaders, which adds an x-env
 * header for one specific host.
 */
package com.bratelin.ai.huobanai.utils

import android.content.Context

import java.io.IOException
import java.net.URLEncoder

import okhttp3.FormBody
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

import org.json.JSONObject

object HttpUtils {

    private val client = OkHttpClient()

    var BASE_URL: String? = ""

    private fun addCommonHeaders(builder: Request.Builder): Request.Builder {
        return if (BASE_URL == "https://dev-api.sample.example") {
            builder.addHeader("x-env", "dev_mimeren")
        } else {
            builder
        }
    }

    private fun generateRequest(
        context: Context,
        path: String,
        params: Map<String, String> = emptyMap()
    ): Request {
        if (BASE_URL.isNullOrEmpty()) {
            var host = DouDouSp.get(context, "host").toString()
            if (host.isEmpty()) {
                host = "https://api.sample.example:8760"
            }
            BASE_URL = host
        }

        // The params map becomes a JSON object, so every value is sent as a string; path is joined
        // to BASE_URL with a slash.
        val jsonObject = JSONObject(params).toString()
        val request = addCommonHeaders(
            Request.Builder()
                .url("$BASE_URL/$path")
        ).post(jsonObject.toRequestBody("application/json".toMediaType()))
            .build()
        return request
    }

    private fun mapToFormBody(params: Map<String, String>): RequestBody {
        val builder = FormBody.Builder()
        for ((key, value) in params) {
            builder.add(key, value)
        }
        return builder.build()
    }

    private fun mapToQueryString(params: Map<String, String>): String {
        return params.entries.joinToString("&") {
            "${URLEncoder.encode(it.key, "UTF-8")}=${URLEncoder.encode(it.value, "UTF-8")}"
        }
    }

    fun postAsync(
        context: Context,
        path: String,
        params: Map<String, String> = emptyMap(),
        callback: okhttp3.Callback
    ) {
        val request = generateRequest(context, path, params)
        client.newCall(request).apply {
            // Enqueue failures are reported through the same callback as an IOException, so
            // callers handle a single failure path.
            try {
                enqueue(callback)
            } catch (e: Exception) {
                callback.onFailure(this, IOException(e.message))
            }
        }
    }

    fun getAsync(
        endpoint: String,
        params: Map<String, String> = emptyMap(),
        callback: okhttp3.Callback
    ) {
        // Unlike POST, the endpoint is appended with no separator and '?' is always added:
        // endpoint /a with no params gives BASE_URL/a?.
        val url = "$BASE_URL$endpoint?${mapToQueryString(params)}"
        val request = addCommonHeaders(Request.Builder().url(url)).build()
        client.newCall(request).enqueue(callback)
    }

    fun getSync(endpoint: String, params: Map<String, String> = emptyMap()): String? {
        val url = "$BASE_URL$endpoint?${mapToQueryString(params)}"
        val request = addCommonHeaders(Request.Builder().url(url)).build()
        // This call blocks, so it must run off the main thread. A non-2xx status throws
        // IOException, and use closes the response after the body is read.
        client.newCall(request).execute().use { response ->
            if (!response.isSuccessful) throw IOException("Unexpected code $response")
            return response.body?.string()
        }
    }



}
