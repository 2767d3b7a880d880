/*
 * Sends HTTP requests through one shared OkHttp client. POSTs carry their params as a JSON body to
 * BASE_URL plus a slash and the path. GETs append the endpoint straight to the base and add the
 * params as a URL-encoded query. BASE_URL is resolved lazily by the first POST, from the stored
 * "host" value or a built-in default, and GETs fall back to that default until then.
 */
package ai.mimeren.app.utils

import android.content.Context
import java.io.IOException
import java.net.URLEncoder
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

object HttpUtils {
    private val client = OkHttpClient()
    var BASE_URL: String? = "";
    private const val DEFAULT_BASE_URL = "https://api.example:8760"


    private fun addCommonHeaders(builder: Request.Builder): Request.Builder {
        return builder
    }

    private fun generateRequest(context: Context, path: String, params: Map<String, String> = emptyMap()): Request {
        // Resolution happens only while BASE_URL is null or empty, so a later change to the stored
        // host is not picked up.
        if(BASE_URL.isNullOrEmpty()){
            BASE_URL = MimerenSp.get(context, "host");
            if(BASE_URL.isNullOrEmpty()){
                BASE_URL = DEFAULT_BASE_URL
            }
        }
        val requestBuilder = addCommonHeaders(Request.Builder().url("${BASE_URL}/${path}"))

        // 创建 JSON 对象
        val jsonObject = JSONObject(params)
        // 创建请求体
        val requestBody = jsonObject.toString().toRequestBody("application/json".toMediaType())
        // 构建请求
        return requestBuilder.post(requestBody).build()
    }

    private fun mapToFormBody(params: Map<String, String>): RequestBody {
        val formBuilder = FormBody.Builder()
        for ((key, value) in params) {
            formBuilder.add(key, value)
        }
        return formBuilder.build()
    }

    /**
     * Keys and values are encoded as UTF-8 form data, so a=x y and b=1 give a=x+y&b=1; an empty
     * map gives an empty string.
     */
    private fun mapToQueryString(params: Map<String, String>): String {
        return params.entries.joinToString("&") { (key, value) ->
            "${URLEncoder.encode(key, "UTF-8")}=${URLEncoder.encode(value, "UTF-8")}"
        }
    }

    fun getAsync(endpoint: String, params: Map<String, String> = emptyMap(), callback: Callback) {
        val queryString = mapToQueryString(params)
        // The endpoint is appended to BASE_URL with no separator. Before any POST has resolved
        // BASE_URL, the built-in default is used. A "?" is always added, even when there are no
        // params.
        val url = "${BASE_URL.takeUnless { it.isNullOrEmpty() } ?: DEFAULT_BASE_URL}$endpoint?$queryString"

        val requestBuilder = addCommonHeaders(Request.Builder().url(url))
        val request = requestBuilder.build()
        client.newCall(request).enqueue(callback)
    }

    /**
     * Blocks the calling thread. A non-2xx status throws IOException; otherwise the body text is
     * read before use closes the response.
     */
    fun getSync(endpoint: String, params: Map<String, String> = emptyMap()): String? {
        val queryString = mapToQueryString(params)
        val url = "${BASE_URL.takeUnless { it.isNullOrEmpty() } ?: DEFAULT_BASE_URL}$endpoint?$queryString"

        val requestBuilder = addCommonHeaders(Request.Builder().url(url))
        val request = requestBuilder.build()

        client.newCall(request).execute().use { response ->
            if (!response.isSuccessful) throw IOException("Unexpected code $response")
            return response.body?.string()
        }
    }

    /**
     * Only enqueue is guarded. Errors while building the request, such as a malformed URL, reach
     * the caller, and network failures arrive through callback.onFailure.
     */
    fun postAsync(context: Context, path: String, params: Map<String, String> = emptyMap(), callback: Callback) {
        val call = client.newCall(generateRequest(context, path, params))
        try {
            call.enqueue(callback)
        } catch (e: Exception) {
            callback.onFailure(call, IOException(e.message))
        }
    }
}
