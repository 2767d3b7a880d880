/*
 * Exposes a Flutter method channel named "volc_tos" through which Dart code can set up an
 * object-storage client and then upload or download objects with it. The handler first needs a
 * successful "initSdk" call, which stores the shared OSSClient that "putObject" and "getObject"
 * then reuse. Each network call runs on a coroutine on the IO dispatcher and sends its reply from
 * the main thread. Uploads and downloads reply with a JSON string carrying "success", "etag",
 * "request-id" and either "data" or "error-msg". A missing argument is instead rejected through
 * result.error with code "MISSING_ARG".
 */
package ai.mimeren.volc_tos

import android.content.Context
import android.os.Build
import android.util.Log

import androidx.annotation.NonNull

import com.alibaba.sdk.android.oss.ClientConfiguration
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider
import com.alibaba.sdk.android.oss.model.GetObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.signer.SignVersion

import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodChannel.MethodCallHandler
import io.flutter.plugin.common.MethodChannel.Result

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import okhttp3.OkHttpClient

import org.json.JSONObject

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.concurrent.TimeUnit

class VolcTosPlugin : FlutterPlugin, MethodCallHandler {
    /**
     * Log tag, used only when building the client fails.
     */
    private val tag = "volc_tos"
    private lateinit var channel: MethodChannel
    /**
     * Application context captured on attach; it stays null until then and is passed to the
     * OSSClient constructor.
     */
    private var context: Context? = null
    /**
     * Null until "initSdk" builds a client; every later "initSdk" call replaces it, and the two
     * object calls check it before doing any work.
     */
    private var client: OSSClient? = null
    private val cache = HashMap<String, Any>()
    /**
     * SupervisorJob keeps one failed request from cancelling the others, and the IO dispatcher
     * keeps blocking SDK and file calls off the platform thread.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    override fun onAttachedToEngine(
        @NonNull flutterPluginBinding: FlutterPlugin.FlutterPluginBinding
    ) {
        // The channel name must match the one the Dart side opens, or no calls will arrive here.
        channel = MethodChannel(flutterPluginBinding.getBinaryMessenger(), "volc_tos")
        channel.setMethodCallHandler(this)
        context = flutterPluginBinding.applicationContext
    }

    override fun onMethodCall(@NonNull call: MethodCall, @NonNull result: Result) {
        when (call.method) {
            "getPlatformVersion" -> {
                // Build.VERSION.RELEASE is the OS version string, so a device on Android 14 gets
                // "Android 14".
                result.success("Android ${Build.VERSION.RELEASE}")
            }

            "initSdk" -> {
                // A call with no arguments is treated as an empty map, so it fails the first check
                // with a "region" error.
                val argsMap = call.arguments<Map<String, Any>>() ?: emptyMap()
                // The five arguments are checked in order and the first one missing or not a
                // String stops the call, so only one MISSING_ARG error is ever reported per call.
                val region = argsMap["region"] as? String
                if (region == null) {
                    result.error("MISSING_ARG", "The argument 'region' is missing.", null)
                    return
                }
                val endpoint = argsMap["endpoint"] as? String
                if (endpoint == null) {
                    result.error("MISSING_ARG", "The argument 'endpoint' is missing.", null)
                    return
                }
                val accessKey = argsMap["accessKey"] as? String
                if (accessKey == null) {
                    result.error("MISSING_ARG", "The argument 'accessKey' is missing.", null)
                    return
                }
                val secretKey = argsMap["secretKey"] as? String
                if (secretKey == null) {
                    result.error("MISSING_ARG", "The argument 'secretKey' is missing.", null)
                    return
                }
                val securityToken = argsMap["securityToken"] as? String
                if (securityToken == null) {
                    result.error("MISSING_ARG", "The argument 'securityToken' is missing.", null)
                    return
                }
                // The client is built off the platform thread; the reply still has to be posted
                // back on Dispatchers.Main.
                scope.launch {
                    try {
                        // The access key, secret key and security token form temporary STS
                        // credentials, and the client signs each request with them.
                        val credentialProvider = OSSStsTokenCredentialProvider(accessKey, secretKey, securityToken)
                        val conf = ClientConfiguration()
                        conf.signVersion = SignVersion.V4
                        // These timeouts are in milliseconds, so connect and socket waits are 10
                        // seconds each, while the OkHttp read and write limits below are 30
                        // seconds.
                        conf.connectionTimeout = 10000 // 连接超时
                        conf.socketTimeout = 10000 // Socket超时
                        conf.maxConcurrentRequest = 10 // 最大并发请求数
                        conf.okHttpClient = OkHttpClient.Builder()
                            .readTimeout(30000, TimeUnit.MILLISECONDS)
                            .writeTimeout(30000, TimeUnit.MILLISECONDS)
                            .build()
                        client = OSSClient(context, endpoint, credentialProvider, conf)
                        // The region is set after the endpoint because V4 signing uses the region
                        // when it builds each request signature.
                        client?.setRegion(region)
                        withContext(Dispatchers.Main) {
                            // Reports true once the constructor has returned and the client is
                            // stored.
                            result.success(client != null)
                        }
                    } catch (e: Exception) {
                        // Any exception during setup is logged and turned into a plain false
                        // reply, not a channel error, so Dart only gets a boolean here.
                        Log.e(tag, "init tos sdk failure : $e")
                        withContext(Dispatchers.Main) {
                            result.success(false)
                        }
                    }
                }
            }
            "putObject" -> {
                // One map collects the reply fields for every outcome and is turned into a JSON
                // string before it is sent.
                val resultMap = HashMap<String, Any?>()
                // A missing client is reported as a JSON reply with success false, not through
                // result.error, so Dart must parse the string to tell it apart.
                if (client == null) {
                    resultMap["success"] = false
                    resultMap["error-msg"] = "tos client is not inited"
                    val response = JSONObject(resultMap).toString()
                    result.success(response)
                    return
                }
                val argsMap = call.arguments<Map<String, Any>>() ?: emptyMap()
                val bucketName = argsMap["bucketName"] as? String
                if (bucketName == null) {
                    result.error("MISSING_ARG", "The argument 'bucketName' is missing.", null)
                    return
                }
                val objectKey = argsMap["objectKey"] as? String
                if (objectKey == null) {
                    result.error("MISSING_ARG", "The argument 'objectKey' is missing.", null)
                    return
                }
                // The Dart side must send a Uint8List, which arrives as a ByteArray; any other
                // type is treated as missing.
                val bytes = argsMap["bytes"] as? ByteArray
                if (bytes == null) {
                    result.error("MISSING_ARG", "The argument 'bytes' is missing.", null)
                    return
                }
                scope.launch {
                    if (client == null) return@launch
                    // Stays empty if the SDK throws before returning, so a ClientException reply
                    // carries an empty request id.
                    var id = ""
                    try {
                        // The SDK call blocks until the whole byte array has been uploaded or an
                        // exception is thrown.
                        val putResult = client?.putObject(PutObjectRequest(bucketName, objectKey, bytes))
                        id = putResult?.requestId ?: ""
                        withContext(Dispatchers.Main) {
                            resultMap["success"] = true
                            resultMap["etag"] = putResult?.eTag
                            resultMap["request-id"] = id
                            val response = JSONObject(resultMap).toString()
                            result.success(response)
                        }
                    } catch (e: ClientException) {
                        withContext(Dispatchers.Main) {
                            resultMap["success"] = false
                            resultMap["error-msg"] = e.message
                            resultMap["request-id"] = id
                            val response = JSONObject(resultMap).toString()
                            result.success(response)
                        }
                    } catch (e: ServiceException) {
                        withContext(Dispatchers.Main) {
                            resultMap["success"] = false
                            resultMap["error-msg"] = "ec=" + e.ec + ";msg=" + e.message
                            resultMap["request-id"] = e.requestId
                            val response = JSONObject(resultMap).toString()
                            result.success(response)
                        }
                    }
                }
            }

            "getObject" -> {
                val resultMap = HashMap<String, Any?>()
                if (client == null) {
                    resultMap["success"] = false
                    resultMap["error-msg"] = "tos client is not inited"
                    val response = JSONObject(resultMap).toString()
                    result.success(response)
                    return
                }
                val argsMap = call.arguments<Map<String, Any>>() ?: emptyMap()
                val bucketName = argsMap["bucketName"] as? String
                if (bucketName == null) {
                    result.error("MISSING_ARG", "The argument 'bucketName' is missing.", null)
                    return
                }
                val objectKey = argsMap["objectKey"] as? String
                if (objectKey == null) {
                    result.error("MISSING_ARG", "The argument 'objectKey' is missing.", null)
                    return
                }
                // Optional: with a path the object is written to that file, and without one it is
                // read into memory.
                val filePath = argsMap["filePath"] as? String
                scope.launch {
                    var id = ""
                    try {
                        // A successful call returns the object metadata at once, but the body
                        // stays open until it is read and closed below.
                        val getResult = client?.getObject(GetObjectRequest(bucketName, objectKey))
                        id = getResult?.requestId ?: ""
                        // 下载后的文件内容储存在 objectContent 中，应用需要自己消费并关闭 stream，否则可能造成连接泄露。
                        val inputStream = getResult?.objectContent

                        if (filePath != null)  {
                            val file = File(filePath)
                            // Missing parent directories are created first, so a path under a
                            // folder that does not exist yet can still be written.
                            file.parentFile?.mkdirs()
                            // Both the SDK stream and the file stream are closed when this block
                            // ends, even if the copy throws.
                            inputStream.use { _ -> FileOutputStream(file).use { outputStream ->
                                val buffer = ByteArray(1024)
                                var bytesRead = 0
                                // Copies in 1024-byte chunks until read returns -1; a 2500-byte
                                // object is read as 1024, 1024 and 452 bytes.
                                while (inputStream != null && inputStream.read(buffer).also { bytesRead = it } != -1) {
                                    outputStream.write(buffer, 0, bytesRead)
                                }
                            } }
                            withContext(Dispatchers.Main) {
                                resultMap["success"] = true
                                resultMap["etag"] = getResult!!.metadata.eTag
                                // For a file download "data" holds the path that was written, not
                                // the content.
                                resultMap["data"] = filePath
                                resultMap["request-id"] = id
                                val response = JSONObject(resultMap).toString()
                                result.success(response)
                            }
                        } else {
                            // The whole object is held in memory here, so large objects use as
                            // much heap as their size.
                            val outputStream = ByteArrayOutputStream()
                            val buffer = ByteArray(1024)
                            var bytesRead = 0
                            inputStream.use {
                                while (inputStream != null && inputStream.read(buffer).also { bytesRead = it } != -1) {
                                    outputStream.write(buffer, 0, bytesRead)
                                }
                            }
                            val bytes = outputStream.toByteArray()
                            withContext(Dispatchers.Main) {
                                resultMap["success"] = true
                                resultMap["etag"] = getResult!!.metadata.eTag
                                // For an in-memory download "data" holds the downloaded bytes
                                // themselves.
                                resultMap["data"] = bytes
                                resultMap["request-id"] = id
                                val response = JSONObject(resultMap).toString()
                                result.success(response)
                            }
                        }
                    } catch (e: ClientException) {
                        withContext(Dispatchers.Main) {
                            resultMap["success"] = false
                            resultMap["error-msg"] = e.message
                            resultMap["request-id"] = id
                            val response = JSONObject(resultMap).toString()
                            result.success(response)
                        }
                    } catch (e: ServiceException) {
                        withContext(Dispatchers.Main) {
                            resultMap["success"] = false
                            resultMap["error-msg"] = "ec=" + e.ec + ";msg=" + e.message
                            resultMap["request-id"] = e.requestId
                            val response = JSONObject(resultMap).toString()
                            result.success(response)
                        }
                    } catch (e: IOException) {
                        withContext(Dispatchers.Main) {
                            resultMap["success"] = false
                            resultMap["error-msg"] = e.message
                            resultMap["request-id"] = id
                            val response = JSONObject(resultMap).toString()
                            result.success(response)
                        }
                    }
                }
            }

            else -> {
                // Any other method name is answered as not implemented on the Dart side.
                result.notImplemented()
            }
        }
    }

    override fun onDetachedFromEngine(@NonNull binding: FlutterPlugin.FlutterPluginBinding) {
        channel.setMethodCallHandler(null)
        // Cancelling the scope stops coroutines at their next suspension point, so requests still
        // running may never reply.
        scope.cancel()
    }
}
