/*
 * Exposes object storage to Flutter over the "volc_tos" method channel, using the Alibaba OSS SDK
 * to upload byte arrays and download objects to memory or to a file. onAttachedToEngine registers
 * the handler and keeps the application context. initSdk must run and finish first, because it
 * builds the shared client field that putObject and getObject check before launching their own
 * work. Network and file work runs on an IO coroutine scope, and each reply is posted back on the
 * main dispatcher. Storage calls report outcomes as a JSON string with success, error-msg, etag,
 * data and request-id keys, while result.error is used only for missing arguments.
 */
package ai.doudou.volc_tos

import android.content.Context
import android.os.Build
import android.util.Log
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
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import org.json.JSONObject

/**
 * One instance serves every call on the channel, and each successful initSdk replaces the client,
 * so later calls use the latest credentials.
 */
class VolcTosPlugin : FlutterPlugin, MethodCallHandler {

    /**
     * This is assigned in onAttachedToEngine, so detaching before attaching would throw an
     * uninitialized-property error.
     */
    private lateinit var channel: MethodChannel
    private var context: Context? = null
    /**
     * The Dart side must open a MethodChannel with this same name for calls to reach this handler.
     */
    private val pluginName = "volc_tos"
    /**
     * SupervisorJob keeps one failed call from cancelling the others, and the IO dispatcher suits
     * the blocking SDK and file calls made inside launch.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val requestCache = HashMap<String, Any?>()
    /**
     * This stays null until an initSdk coroutine assigns it, so a call made before that reply
     * arrives gets the "not inited" JSON.
     */
    private var client: OSSClient? = null

    override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
        channel = MethodChannel(flutterPluginBinding.binaryMessenger, pluginName)
        channel.setMethodCallHandler(this)
        // The application context is kept for building OSSClient in initSdk.
        context = flutterPluginBinding.applicationContext
    }

    override fun onMethodCall(call: MethodCall, result: Result) {
        if (call.method == "getPlatformVersion") {
            result.success("Android ${Build.VERSION.RELEASE}")
        } else if (call.method == "initSdk") {
            // A call with no arguments becomes an empty map, so every required key then fails with
            // MISSING_ARG.
            val args = call.arguments() ?: emptyMap<String, Any>()
            // Each key must hold a String; on a missing or mistyped key, the return sends
            // MISSING_ARG at once and launches nothing.
            val region = args["region"] as? String ?: return result.error("MISSING_ARG", "The argument 'region' is missing.", null)
            val endpoint = args["endpoint"] as? String ?: return result.error("MISSING_ARG", "The argument 'endpoint' is missing.", null)
            val ak = args["accessKey"] as? String ?: return result.error("MISSING_ARG", "The argument 'accessKey' is missing.", null)
            val sk = args["secretKey"] as? String ?: return result.error("MISSING_ARG", "The argument 'secretKey' is missing.", null)
            val token = args["securityToken"] as? String ?: return result.error("MISSING_ARG", "The argument 'securityToken' is missing.", null)

            // 初始化客户端
            scope.launch {
                try {
                    // The access key, secret and session token are passed together as temporary
                    // credentials.
                    val provider = OSSStsTokenCredentialProvider(ak, sk, token)
                    val config = ClientConfiguration()
                    config.signVersion = SignVersion.V4
                    // 10 * 1000 gives 10000 ms, which is 10 seconds.
                    config.connectionTimeout = 10 * 1000 // 连接超时
                    config.socketTimeout = 10 * 1000 // Socket超时
                    config.maxConcurrentRequest = 10 // 最大并发请求数
                    // The OkHttp client gets its own 30-second read and write timeouts.
                    config.okHttpClient = OkHttpClient.Builder()
                        .readTimeout(30000, TimeUnit.MILLISECONDS)
                        .writeTimeout(30000, TimeUnit.MILLISECONDS)
                        .build()
                    // This replaces any earlier client, and any exception from construction is
                    // caught below and reported as false.
                    client = OSSClient(context, endpoint, provider, config)
                    // 设置桶的访问区域
                    client?.setRegion(region)
                    // Flutter results must be answered on the main thread. The client was just
                    // assigned, so this sends true unless something threw first.
                    withContext(Dispatchers.Main) {
                        result.success(client != null)
                    }
                } catch (e : Exception) {
                    Log.e(pluginName, "init tos sdk failure : $e")
                    withContext(Dispatchers.Main) {
                        result.success(false)
                    }
                }
            }
        } else if(call.method == "putObject") {
            val map = HashMap<Any?, Any?>()
            // This check runs before argument parsing, so a missing client takes precedence over
            // missing arguments.
            if(client == null) {
                map["success"] = false
                map["error-msg"] = "tos client is not inited"
                result.success(JSONObject(map).toString())
                return
            }
            val args = call.arguments() ?: emptyMap<String, Any>()
            val bucketName = args["bucketName"] as? String ?: return result.error("MISSING_ARG", "The argument 'bucketName' is missing.", null)
            val objectKey = args["objectKey"] as? String ?: return result.error("MISSING_ARG", "The argument 'objectKey' is missing.", null)
            // The standard codec delivers a Dart Uint8List as ByteArray, and any other type fails
            // the cast.
            val bytes = args["bytes"] as? ByteArray ?: return result.error("MISSING_ARG", "The argument 'body' is missing.", null)

            scope.launch {
                client ?: return@launch
                // This stays empty if putObject throws, so a ClientException reply carries an
                // empty request-id.
                var requestId = ""
                try {
                    // The upload is a blocking call, made here on an IO thread.
                    val operationResult = client?.putObject(PutObjectRequest(bucketName, objectKey, bytes))
                    requestId = operationResult?.requestId ?: ""
                    withContext(Dispatchers.Main) {
                        map["success"] = true
                        map["etag"] = operationResult?.eTag
                        map["request-id"] = requestId
                        result.success(JSONObject(map).toString())
                    }
                } catch (e: ClientException) {
                    withContext(Dispatchers.Main) {
                        map["success"] = false
                        map["error-msg"] = e.message
                        map["request-id"] = requestId
                        result.success(JSONObject(map).toString())
                    }
                } catch (e: ServiceException) {
                    // The reply uses the format ec=<ec>;msg=<message> and takes the request id
                    // from the exception rather than the local variable.
                    val fmt = "ec=${e.ec};msg=${e.message}"
                    withContext(Dispatchers.Main) {
                        map["success"] = false
                        map["error-msg"] = fmt
                        map["request-id"] = e.requestId
                        result.success(JSONObject(map).toString())
                    }
                }
            }
        } else if(call.method == "getObject") {

            val map = HashMap<Any?, Any?>()
            if(client == null) {
                map["success"] = false
                map["error-msg"] = "tos client is not inited"
                result.success(JSONObject(map).toString())
                return
            }
            val args = call.arguments() ?: emptyMap<String, Any>()
            val bucketName = args["bucketName"] as? String ?: return result.error("MISSING_ARG", "The argument 'bucketName' is missing.", null)
            val objectKey = args["objectKey"] as? String ?: return result.error("MISSING_ARG", "The argument 'objectKey' is missing.", null)
            // 这个路径可选
            val filePath = args["filePath"] as? String

            scope.launch {
                var requestId = ""
                try {
                    // The local copy keeps one client for the whole download even if initSdk
                    // replaces the field meanwhile.
                    val c = client
                    val operationResult = c?.getObject(GetObjectRequest(bucketName, objectKey))
                    requestId = operationResult?.requestId ?: ""

                    val objectContent = operationResult?.objectContent
                    // 写入到文件 或者直接编码返回
                    if(filePath != null) {
                        val file = File(filePath)
                        val parentDir = file.parentFile;
                        // A failure to create the directories is not checked here, but it then
                        // surfaces as an IOException from FileOutputStream, caught below.
                        parentDir?.mkdirs();

                        val fos = FileOutputStream(file)
                        try {
                            // The object is copied in 1024-byte chunks until read returns -1. For
                            // example, a 2500-byte object reads 1024, 1024 and 452 bytes.
                            val b = ByteArray(1024)
                            var byteRead = 0
                            while (objectContent == null || objectContent.read(b).also { byteRead = it } != -1) {
                                fos.write(b, 0, byteRead)
                            }
                        } finally {
                            fos.close()
                            objectContent?.close()
                        }

                        withContext(Dispatchers.Main) {
                            map["success"] = true
                            // Unlike putObject, the etag here comes from the result's metadata.
                            map["etag"] = operationResult!!.metadata.eTag
                            // For file downloads, data holds the path rather than the contents.
                            map["data"] = filePath
                            map["request-id"] = requestId
                            result.success(JSONObject(map).toString())
                        }
                    }
                    else {

                        val byteArrayOutputStream = ByteArrayOutputStream()
                        val b = ByteArray(1024)
                        var byteRead = 0
                        try {
                            while (objectContent == null || objectContent.read(b).also { byteRead = it } != -1) {
                                byteArrayOutputStream.write(b, 0, byteRead)
                            }
                        } finally {
                            objectContent?.close()
                        }
                        // The whole object is held in memory before it is sent.
                        val ros = byteArrayOutputStream.toByteArray()
                        withContext(Dispatchers.Main) {
                            map["success"] = true
                            map["etag"] = operationResult!!.metadata.eTag
                            // JSONObject wraps the byte array as a JSON array of numbers, each a
                            // signed byte from -128 to 127, so Dart must convert them back to
                            // bytes.
                            map["data"] = ros
                            map["request-id"] = requestId
                            result.success(JSONObject(map).toString())
                        }
                    }
                } catch (e: ClientException) {
                    withContext(Dispatchers.Main) {
                        map["success"] = false
                        map["error-msg"] = e.message
                        map["request-id"] = requestId
                        result.success(JSONObject(map).toString())
                    }
                } catch (e: IOException) {
                    withContext(Dispatchers.Main) {
                        map["success"] = false
                        map["error-msg"] = e.message
                        map["request-id"] = requestId
                        result.success(JSONObject(map).toString())
                    }
                } catch (e: ServiceException) {
                    val fmt = "ec=${e.ec};msg=${e.message}"
                    withContext(Dispatchers.Main) {
                        map["success"] = false
                        map["error-msg"] = fmt
                        map["request-id"] = e.requestId
                        result.success(JSONObject(map).toString())
                    }
                }
            }
        } else {
            // Any method name not matched above is reported as not implemented.
            result.notImplemented()
        }
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        channel.setMethodCallHandler(null)
        // Cancelling stops in-flight calls at their next suspension point, and the scope is never
        // recreated, so later launches on this instance are cancelled before they run.
        scope.cancel()
    }
}
