/*
 * Bridges a Flutter method channel named "volc_im" to the BIMClient singleton of the IM SDK. Dart
 * calls arrive in onMethodCall, which reads the arguments, calls the SDK and answers through the
 * Result, often with a JSON string that carries a success flag, or later through
 * channel.invokeMethod events such as onReceiveMessage and onMessageSentSuccess. The plugin
 * instance holds the channel, the application, one shared connect listener and the message
 * listener installed by the latest login. initSDK adds the connect listener when it succeeds, and
 * login adds it again and swaps in a new message listener. loginOut removes only the connect
 * listener, and detaching clears the handler and the message listener.
 */
package ai.mimeren.volc_im

import android.app.Application
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log

import androidx.annotation.NonNull

import com.bytedance.im.core.api.BIMClient
import com.bytedance.im.core.api.enums.BIMConnectStatus
import com.bytedance.im.core.api.enums.BIMErrorCode
import com.bytedance.im.core.api.interfaces.BIMConnectListener
import com.bytedance.im.core.api.interfaces.BIMMessageListener
import com.bytedance.im.core.api.interfaces.BIMResultCallback
import com.bytedance.im.core.api.interfaces.BIMSendCallback
import com.bytedance.im.core.api.interfaces.BIMSimpleCallback
import com.bytedance.im.core.api.model.BIMConversation
import com.bytedance.im.core.api.model.BIMConversationListResult
import com.bytedance.im.core.api.model.BIMGetMessageOption
import com.bytedance.im.core.api.model.BIMMessage
import com.bytedance.im.core.api.model.BIMMessageListResult
import com.bytedance.im.core.api.model.BIMMessageReadReceipt
import com.bytedance.im.core.api.model.BIMSDKConfig
import com.bytedance.im.core.api.model.BIMReadReceipt

import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodChannel.MethodCallHandler
import io.flutter.plugin.common.MethodChannel.Result

import org.json.JSONObject

/** VolcImPlugin */
class VolcImPlugin :
    FlutterPlugin, MethodCallHandler {
    // / The MethodChannel that will the communication between Flutter and native Android
    // /
    // / This local reference serves to register the plugin with the Flutter Engine and unregister it
    // / when the Flutter Engine is detached from the Activity
    private lateinit var channel: MethodChannel

    /**
     * Set in onAttachedToEngine and passed as is to initSDK, so it is null there when the
     * binding's application context is not an Application.
     */
    private var application: Application? = null

    /**
     * Tag used for every Log.e call in this class, including for calls that only report normal
     * progress.
     */
    private val logTag = "volc_im";

    /**
     * Holds the message listener registered by the most recent login, so that the next login and
     * onDetachedFromEngine can remove that exact instance from the SDK.
     */
    private var messageListener: BIMMessageListener? = null

    /**
     * Creates the channel and sets this object as its handler; every callback below that calls
     * channel.invokeMethod relies on this having run first, because channel is lateinit.
     */
    override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
        channel = MethodChannel(flutterPluginBinding.binaryMessenger, "volc_im");
        val context = flutterPluginBinding.applicationContext;
        // Any context that is not an Application leaves application null instead of failing here.
        application = if (context is Application) context else null
        channel.setMethodCallHandler(this)
    }

    /**
     * One instance per plugin, so initSDK, each login and loginOut all add or remove the same
     * object; each status or token event is forwarded to Dart as the enum's toString() text.
     */
    val connectListener = object : BIMConnectListener {
        override fun onConnectStatusChanged(bimConnectStatus: BIMConnectStatus) {
            // 可以根据实际业务需求处理连接状态变化事件

            channel.invokeMethod("onConnectStatusChanged",bimConnectStatus.toString())
            // Logged at error level even though a status change is not an error.
            Log.e(logTag, "onConnectStatusChanged : $bimConnectStatus");
        }

        // Only the error code's text reaches Dart; Dart must act on it, because nothing here logs
        // in again.
        override fun onTokenInvalid(bimErrorCode: BIMErrorCode) {

            // 收到 Token 过期通知
            channel.invokeMethod("onTokenInvalid",bimErrorCode.toString())
            Log.e(logTag, "onTokenInvalid : $bimErrorCode");
        }
    }

    /**
     * Dispatches on the method name. Each branch either answers result once, now or from an SDK
     * callback, or answers null and reports later through channel events. The MISSING_ARG branches
     * use a non-local return from inside run, which leaves onMethodCall at once.
     */
    override fun onMethodCall(@NonNull call: MethodCall, @NonNull result: Result) {
        when (call.method) {
            "getPlatformVersion" -> {
                // Answers with the Android release string, for example "Android 14".
                result.success("Android ${Build.VERSION.RELEASE}")
            }
            "initSDK" -> {
                // Takes the plugin explicitly, so the posted block reads application, logTag and
                // connectListener through that parameter. App log and APM are both turned off in
                // the config before init.
                val initSdkOnMainThread: (plugin: VolcImPlugin, appId: Int, envInt: Int, result: Result) -> Unit = fun(plugin: VolcImPlugin, appId: Int, envInt: Int, result: Result) {
                    val config =  BIMSDKConfig()
                    config.setEnableAppLog(false)
                    config.setEnableAPM(false)
                    try {
                        // envInt is passed after the config; a null plugin.application is passed
                        // through as is.
                        val res = BIMClient.getInstance().initSDK(plugin.application,appId, config, envInt);
                        if (res) {
                            // The connect listener is added only when initSDK returns true. It is
                            // added again on every successful login.
                            BIMClient.getInstance().addConnectListener(plugin.connectListener)
                        }
                        // Logs the boolean outcome, for example "Android  init volc im sdk true".
                        Log.e(plugin.logTag,"Android  init volc im sdk ${res}");
                        // Dart gets a plain boolean here, not the JSON string used by most other
                        // branches.
                        result.success(res)
                    } catch (exception : Exception) {
                        // Any exception from initSDK or addConnectListener is turned into a false
                        // answer, so Dart cannot tell a thrown error from an initSDK that returned
                        // false.
                        Log.e(plugin.logTag,"Android  init volc im sdk false");
                        result.success(false)
                    }
                }
                // A call with no arguments becomes an empty map, so each required key then fails
                // its own check below.
                val arguments = call.arguments<Map<String, Any>>() ?: emptyMap<String, Any>()
                // envInt is checked before appId, so when both are absent only the envInt error is
                // sent. A value of another type, such as a String "1", also fails the as? Int cast
                // and gets the same "missing" message.
                val envInt = arguments["envInt"] as? Int ?: run {
                    result.error("MISSING_ARG", "The argument 'envInt' is missing.", null)
                    return
                }
                val appId =  arguments["appId"] as? Int ?: run {
                    result.error("MISSING_ARG", "The argument 'appId' is missing.", null)
                    return
                };
                // The SDK init and the reply both run later on the main looper, after onMethodCall
                // has already returned.
                Handler(Looper.getMainLooper()).post { initSdkOnMainThread(this,appId,envInt,result)
                }

            }
            "login" -> {
                // Requires both uid and token as Strings; a numeric uid sent from Dart as an int
                // fails the as? String cast and is reported as missing.
                val arguments = call.arguments<Map<String, Any>>() ?: emptyMap<String, Any>()
                val uid = arguments["uid"] as? String ?: run {
                    result.error("MISSING_ARG", "The argument 'uid' is missing.", null)
                    return
                }
                val token =  arguments["token"] as? String ?: run {
                    result.error("MISSING_ARG", "The argument 'token' is missing.", null)
                    return
                };
                // uid.toLong() turns "42" into 42L. A non-numeric uid such as "abc" throws
                // NumberFormatException before login starts, and then no message listener is
                // installed for that call.
                BIMClient.getInstance().login(uid.toLong(), token,object : BIMSimpleCallback() {
                    /**
                     * login成功
                     */
                    override fun onSuccess() {
                        // A successful login answers {"success":true} and re-adds the shared
                        // connect listener.
                        val response = mutableMapOf<String, Any?>(
                            "success" to true
                        )
                        BIMClient.getInstance().addConnectListener(connectListener)
                        result.success(JSONObject(response).toString())
                    }

                    /**
                     * login失败
                     *
                     * @param errorCode 错误码
                     */
                    override fun onFailed(errorCode: BIMErrorCode) {
                        val response = mutableMapOf<String, Any?>()
                        // BIM_PARAMETER_ERROR is answered exactly like a success,
                        // {"success":true}, with no error fields. Every other code yields success
                        // false plus the code's value and desc.
                        if (errorCode == BIMErrorCode.BIM_PARAMETER_ERROR) {
                            response["success"] = true
                            result.success(JSONObject(response).toString())
                        } else {
                            response["success"] = false
                            response["errorCode"] = errorCode.value
                            response["errorMessage"] = errorCode.desc
                            result.success(JSONObject(response).toString())
                        }
                    }
                }
                )
                // Registered on every login call, right after login is started and before its
                // outcome is known, so a failed login still leaves it attached. It replaces the
                // listener of the previous login call; onDetachedFromEngine removes it.
                val bimMessageListener: BIMMessageListener = object : BIMMessageListener {

                    override fun onReceiveMessage(bimMessage: BIMMessage) {
                        // 收到新消息
                        Log.e(logTag, "onReceiveMessage  $bimMessage")
                        // The event payload has three keys: "message", an object built field by
                        // field below; "content_data", parsed from the content data; and
                        // "msg_action".
                        val responseData = mutableMapOf<String, Any?>()
                        val  message = JSONObject()
                        message.put("conversationId" , bimMessage.getConversationID());
                        message.put("conversationShortId" , bimMessage.getConversationShortID());
                        // Enum fields are sent as their numeric value, not their names; the same
                        // holds for msgStatus and msgType.
                        message.put("conversationType" , bimMessage.getConversationType().value);
                        message.put("createdAt" , bimMessage.getCreatedTime());
                        // getExtStr() must be JSON object text. Otherwise the JSONObject
                        // constructor throws and no onReceiveMessage event is sent for this
                        // message. content_data below has the same rule.
                        message.put("ext" , JSONObject(bimMessage.getExtStr()));
                        message.put("index" , bimMessage.getIndexInConversation());
                        message.put("indexInConversationV2" , bimMessage.getIndexV2InConversation());
                        message.put("msgId" , bimMessage.getServerMsgId());
                        message.put("msgStatus" , bimMessage.getMsgStatus().value);
                        message.put("msgType" , bimMessage.getMsgType().value);
                        message.put("orderIndex" , bimMessage.getOrderIndex());
                        // readStatus, rowid, svrStatus, tableFlag and version come from the inner
                        // message returned by getMessage(), not from the BIMMessage wrapper.
                        message.put("readStatus" , bimMessage.getMessage().getReadStatus());
                        message.put("rowid" , bimMessage.getMessage().getRowId());
                        message.put("sender" , bimMessage.getSenderUID());
                        message.put("uuid" , bimMessage.getUuid());
                        message.put("svrStatus" , bimMessage.getMessage().getSvrStatus());
                        message.put("tableFlag" , bimMessage.getMessage().getTableFlag());
                        message.put("version" , bimMessage.getMessage().getVersion());
                        responseData["message"] = message;
                        responseData["content_data"] = JSONObject(bimMessage.getContentData())
                        // Received and updated messages share the onReceiveMessage event. Only
                        // msg_action tells them apart: "recive" here, "update" in onUpdateMessage.
                        responseData["msg_action"] = "recive"
                        // The whole payload goes to Dart as one JSON string, so the nested message
                        // and content_data objects stay structured inside it.
                        val dataString =  JSONObject(responseData).toString()
                        channel.invokeMethod("onReceiveMessage",dataString)
                    }

                    // Read receipts, sent, deleted and recalled messages and cleared conversations
                    // reach this listener, but these empty handlers send nothing to Dart.
                    override fun onReceiveReadReceipt(receipts: List<BIMReadReceipt>) {

                    }

                    override fun onReceiveMessagesReadReceipt(receipts: List<BIMMessageReadReceipt>) {

                    }

                    override fun onSendMessage(bimMessage: BIMMessage) {
                    }

                    override fun onDeleteMessage(bimMessage: BIMMessage) {
                    }

                    override fun onRecallMessage(bimMessage: BIMMessage) {
                    }

                    // Unlike onReceiveMessage, the message field here is the inner message's
                    // toString() parsed as JSON. If that text is not a JSON object, the
                    // constructor throws and no event is sent.
                    override fun onUpdateMessage(bimMessage: BIMMessage) {
                        // 消息更新
                        val responseData = mutableMapOf<String, Any?>(
                            "message" to JSONObject(bimMessage.getMessage().toString())
                        )
                        responseData["content_data"] = JSONObject(bimMessage.getContentData())
                        responseData["msg_action"] = "update"
                        val dataString =  JSONObject(responseData).toString()
                        channel.invokeMethod("onReceiveMessage",dataString)
                    }

                    // Gets a nullable list of conversation ids but forwards nothing.
                    override fun onConversationClearMessage(conversationIds: MutableList<String>?) {
                    }
                }


                // Removing the previous listener before adding the new one keeps a single listener
                // from this plugin attached to the shared client across repeated logins.
                messageListener?.let { BIMClient.getInstance().removeMessageListener(it) }
                messageListener = bimMessageListener
                BIMClient.getInstance().addMessageListener(bimMessageListener)

            }
            "sendTextMessage" -> {
                // content and conversation_id are read without checks, so an absent key passes
                // null straight to the SDK.
                val content =  call.argument<String>("content");
                val conversationID =  call.argument<String>("conversation_id");
                val extra = call.argument<Map<String,Any>>("ext")
                // Unlike sendMessageAsync, this branch answers null once sending starts and reports
                // its outcome only through channel events. onMessageSaved, onMessageSentSuccess
                // and onMessageSentError each carry a JSON string with message and content_data.
                val bimMessage = BIMClient.getInstance().createTextMessage(content);
                // Each ext value is turned into its string form, for example {"n": 3, "ok": true}
                // becomes {"n": "3", "ok": "true"}; a missing ext passes null.
                bimMessage.setExtra(extra?.mapValues { "${it.value}" });
                //输入文本消息并发送
                BIMClient.getInstance().sendMessage(
                    bimMessage, conversationID, object : BIMSendCallback() {
                        /**
                         * 文件传输进度
                         */
                        override fun onProgress(bimMessage: BIMMessage, progress: Int) {

                        }

                        /**
                         * 消息投递成功
                         */
                        override fun onSuccess(bimMessage: BIMMessage) {
                            // The success event carries the inner message's toString() parsed as
                            // JSON and the parsed content data; both texts must be JSON objects or
                            // the constructor throws and no event is sent.
                            val responseData = mutableMapOf<String, Any?>(
                                "message" to JSONObject(bimMessage.getMessage().toString())
                            )
                            responseData["content_data"] = JSONObject(bimMessage.getContentData())
                            val dataString =  JSONObject(responseData).toString()
                            channel.invokeMethod("onMessageSentSuccess", dataString)
                        }

                        /**
                         * 消息投递失败
                         */
                        override fun onError(bimMessage: BIMMessage, errCode: BIMErrorCode) {
                            // Here the error code is sent as errCode.toString(), not as the
                            // numeric value used by sendMessageAsync.
                            val responseData = mutableMapOf<String, Any?>(
                                "message" to JSONObject( bimMessage.message.toString()),
                                "content_data" to JSONObject(bimMessage.contentData),
                                "errorCode" to errCode.toString(),
                                )
                            val dataString =  JSONObject(responseData).toString()
                            channel.invokeMethod("onMessageSentError",dataString)
                        }

                        /**
                         * 消息本地存储入库完成
                         */
                        override fun onSaved(bimMessage: BIMMessage) {
                            // Sent once the SDK reports the message saved locally; this payload
                            // has the same shape as the success event.
                            val responseData = mutableMapOf<String, Any?>(
                                "message" to JSONObject(bimMessage.message.toString())
                            )
                            responseData["content_data"] = JSONObject(bimMessage.contentData)
                            val dataString =  JSONObject(responseData).toString()
                            channel.invokeMethod("onMessageSaved",dataString)
                        }
                    }
                )
                // Answers null right after sendMessage is called, whatever the outcome of the
                // send.
                result.success(null)

            }
            "getConversationList" -> {
                // The Result is only answered from inside this callback, so Dart waits until the
                // SDK calls back.
                val callback =
                    object : BIMResultCallback<BIMConversationListResult>() {

                        /**
                         * 回调返回结果
                         */
                        override fun onSuccess(result1: BIMConversationListResult?) {
                            // Each conversation is encoded to its own JSON string before being put
                            // in the list, so Dart must decode the outer object and then each
                            // entry. A null result or list gives an empty list, and the success
                            // answer has no success key.
                            val response  = mutableMapOf<String, Any?>(
                                "conversationList" to (result1?.conversationList?.map { mutableMapOf<String,Any?>(
                                    "conversationId" to it.conversation.conversationId,
                                    "conversationShortId" to it.conversation.conversationShortId,
                                    "unreadCount" to it.conversation.unreadCount,
                                    "hasMore" to it.conversation.hasMore(),
                                    "aiMemberIds" to it.oppositeUserID
                                ) }?.map { JSONObject(it).toString() } ?: emptyList())
                            )
                            result.success( JSONObject(response).toString())
                        }

                        /**
                         * 回调失败
                         *
                         * @param code code
                         */
                        override fun onFailed(code: BIMErrorCode) {
                            // Failure answers success false with only the code's numeric value
                            // under error_code.
                            val response = mutableMapOf<String, Any?>(
                                "success" to false,
                                "error_code" to code.value
                            )
                            result.success(JSONObject(response).toString())
                        }
                    }

                // Always called with the fixed values 0 and 100; no Dart arguments are read for
                // this method.
                BIMClient.getInstance().getConversationList(0, 100, callback)

            }
            "markConversationRead" -> {
                // The key read is conversation_id, though the error text names 'conversationId'.
                val arguments = call.arguments<Map<String, Any>>() ?: emptyMap<String, Any>()
                val conversationId =  arguments["conversation_id"] as? String  ?: run {
                    result.error("MISSING_ARG", "The argument 'conversationId' is missing.", null)
                    return
                };
                // Answers a plain boolean; on failure the error code is dropped and only false
                // reaches Dart.
                BIMClient.getInstance().markConversationRead(conversationId, object : BIMSimpleCallback() {
                    override fun onSuccess() {
                        result.success(true)
                    }

                    override fun onFailed(code: BIMErrorCode?) {
                        result.success(false)
                    }
                })
            }
            "createSingleConversation" -> {
                val arguments = call.arguments<Map<String, Any>>() ?: emptyMap<String, Any>()
                // Same rules as login: uid must be a String, and a non-numeric one throws
                // NumberFormatException at toLong() before the SDK is called.
                val uid = arguments["uid"] as? String ?: run {
                    result.error("MISSING_ARG", "The argument 'uid' is missing.", null)
                    return
                };
                BIMClient.getInstance().createSingleConversation(uid.toLong(),object : BIMResultCallback<BIMConversation>(){
                    /**
                     * 回调返回结果
                     */
                    override fun onSuccess(result1: BIMConversation?) {
                        // Fields are read null-safely, so a null result1 still answers success
                        // true with null values for the conversation fields.
                        val response  = mutableMapOf<String, Any?>(
                            "success" to true,
                            "conversation_id" to result1?.conversation?.conversationId,
                            "unreadCount" to result1?.conversation?.unreadCount,
                            "conversationShortId" to result1?.conversation?.conversationShortId,
                            "aiMemberIds" to result1?.oppositeUserID
                        )
                        // Logged at error level even on success.
                        Log.e(logTag,"Android  createSingleConversation success");
                        result.success(JSONObject(response).toString())
                    }

                    /**
                     * 回调失败
                     *
                     * @param code code
                     */
                    override fun onFailed(code: BIMErrorCode) {
                        // Here the error is sent as the code's value and desc, with a success
                        // flag. getConversationList and getHistoryMessageList put only the code's
                        // value under error_code.
                        val response  = mutableMapOf<String, Any?>(
                            "success" to false,
                            "error_code" to code.value,
                            "error_msg" to code.desc
                        )
                        Log.e(logTag,"Android  createSingleConversation  failure ${code.desc}");
                        result.success( JSONObject(response).toString())
                    }
                });
            }
            "getHistoryMessageList" -> {
                // conversation_id is not checked; each call asks for 20 messages with
                // isNeedServer(true) and sets no other option, so repeated calls build the same
                // request.
                val conversationID = call.argument<String>("conversation_id")
                val myMsgRecordOption = BIMGetMessageOption.Builder()
                    .isNeedServer(true).limit(20).build()
                BIMClient.getInstance().getHistoryMessageList(conversationID, myMsgRecordOption, object : BIMResultCallback<BIMMessageListResult>() {
                    /**
                     * 回调返回结果
                     */
                    override fun onSuccess(result1: BIMMessageListResult?) {
                        // earliestMessage is nested as a JSON object, while each messageList entry
                        // is a JSON string, so Dart has to decode the two differently. Each
                        // message field is the inner message's string form parsed as JSON.
                        val response  = mutableMapOf<String, Any?>(
                            "success" to true,
                            "olderHasMore" to result1?.isHasMore,
                            "earliestMessage" to result1?.anchorMessage?.let { mutableMapOf<String,Any?>(
                                "message" to JSONObject("${it.message}"),
                                "content_data" to JSONObject(it.contentData)
                            ) },
                            "messageList" to (result1?.messageList?.map { mutableMapOf<String,Any?>(
                                "message" to JSONObject("${it?.message}"),
                                "content_data" to JSONObject(it.contentData)
                            )  }?.map { JSONObject(it).toString() } ?: emptyList())
                        )
                        result.success( JSONObject(response).toString())

                    }

                    /**
                     * 回调失败
                     *
                     * @param code code
                     */
                    override fun onFailed(code: BIMErrorCode) {
                        // Failure answers success false and the code's value, without desc.
                        val response = mutableMapOf<String, Any?>(
                            "success" to false,
                            "error_code" to code.value
                        )
                        result.success(JSONObject(response).toString())
                    }
                });
            }
            "sendMessageAsync" -> {

                // Same creation steps as sendMessage, but the outcome goes back through result
                // from onSuccess or onError, so Dart awaits the real send result instead of
                // listening for events.
                val content =  call.argument<String>("content");
                val conversationID =  call.argument<String>("conversation_id");
                val extra = call.argument<Map<String,Any>>("ext")
                // A custom message is created from content here, while sendTextMessage uses
                // createTextMessage.
                val bimMessage = BIMClient.getInstance().createCustomMessage(content);
                bimMessage.setExtra(extra?.mapValues { "${it.value}" });
                //创建自定义消息并发送
                BIMClient.getInstance().sendMessage(
                    bimMessage, conversationID, object : BIMSendCallback() {
                        /**
                         * 文件传输进度
                         */
                        override fun onProgress(bimMessage: BIMMessage, progress: Int) {

                        }

                        /**
                         * 消息投递成功
                         */
                        override fun onSuccess(bimMessage: BIMMessage) {
                            // msg_id is the inner message's uuid, so the success and error answers
                            // can be matched to the same message.
                            val response = mutableMapOf<String, Any?>(
                                "success" to true,
                                "msg_id" to bimMessage.message.uuid
                            )
                            result.success(JSONObject(response).toString())
                        }

                        /**
                         * 消息投递失败
                         */
                        override fun onError(bimMessage: BIMMessage, errCode: BIMErrorCode) {
                            // Error answers include both the numeric code and its desc, plus the
                            // uuid.
                            val response = mutableMapOf<String, Any?>(
                                "success" to false,
                                "error_code" to errCode.value,
                                "error_code_desc" to errCode.desc,
                                "msg_id" to bimMessage.message.uuid
                            )
                            result.success(JSONObject(response).toString())
                        }

                        /**
                         * 消息本地存储入库完成
                         */
                        override fun onSaved(bimMessage: BIMMessage) {
                        }

                    }
                )
            }
            "sendMessage"->  {
                // Uses the same event names as sendTextMessage, onMessageSaved,
                // onMessageSentSuccess and onMessageSentError, but sends a msgId or a map instead
                // of a JSON string, so Dart must tell the two apart by argument type.
                val content =  call.argument<String>("content");
                val conversationID =  call.argument<String>("conversation_id");
                val extra = call.argument<Map<String,Any>>("ext")
                var bimMessage = BIMClient.getInstance().createCustomMessage(content);
                bimMessage.setExtra(extra?.mapValues { "${it.value}" });
                bimMessage.getUUId()
                //创建自定义消息并发送
                BIMClient.getInstance().sendMessage(
                    bimMessage, conversationID, object : BIMSendCallback() {
                        /**
                         * 文件传输进度
                         */
                        override fun onProgress(bimMessage: BIMMessage, progress: Int) {
                            // progress carries the SDK's value unchanged, keyed by msgId.
                            channel.invokeMethod("onMessageProgress",
                                mapOf(
                                    "messageId" to bimMessage.message.msgId,
                                    "progress" to progress
                                )
                            )

                        }

                        /**
                         * 消息投递成功
                         */
                        override fun onSuccess(bimMessage: BIMMessage) {
                            // Only the msgId is sent, with no message body or content data.
                            channel.invokeMethod("onMessageSentSuccess",
                                bimMessage.message.msgId)
                        }

                        /**
                         * 消息投递失败
                         */
                        override fun onError(bimMessage: BIMMessage, errCode: BIMErrorCode) {
                            // A map is passed directly and encoded by the channel's codec;
                            // errorCode is errCode.toString().
                            channel.invokeMethod("onMessageSentError",
                                mapOf(
                                    "messageId" to bimMessage.message.msgId,
                                    "errorCode" to errCode.toString(),
                                )
                            )

                        }

                        /**
                         * 消息本地存储入库完成
                         */
                        override fun onSaved(bimMessage: BIMMessage) {
                            // Sent when the SDK reports the message stored locally, which lets
                            // Dart link later progress and result events to it by msgId.
                            channel.invokeMethod(
                                "onMessageSaved",
                                bimMessage.message.msgId
                            );
                        }
                    }
                )
                // Answers null at once, as sendTextMessage does; Dart learns the outcome only from
                // the events above.
                result.success(null)
            }
            "loginOut" -> {

                // After logout only the connect listener is removed; the message listener from the
                // last login stays registered until the next login or until the plugin detaches.
                BIMClient.getInstance().logout()
                BIMClient.getInstance().removeConnectListener(connectListener)
                // Always answers true, whatever logout did.
                result.success(true)

            }
            
            else -> {
                // Any unknown method name gets the standard notImplemented reply.
                result.notImplemented()
            }
        }
    }

    override fun onDetachedFromEngine(@NonNull binding: FlutterPlugin.FlutterPluginBinding) {
        // The Dart-facing handler and the message listener are cleared. The connect listener
        // stays attached to the shared instance.
        channel.setMethodCallHandler(null)
        // Clearing the field after removal means a later detach will not try to remove the same
        // listener again.
        messageListener?.let { BIMClient.getInstance().removeMessageListener(it) }
        messageListener = null

    }
}
