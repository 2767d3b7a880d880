/*
 * Bridges Flutter method calls to the PayPal Android web payments SDK, both for one-time order
 * checkout and for vaulting a payment method. attach registers a handler on a named MethodChannel.
 * Each incoming call finds the current FragmentActivity and validates its arguments. It is refused
 * while either flow is tracked; otherwise it creates a client, stores it in the matching field and
 * starts the browser flow. The immediate reply only confirms the launch. The outcome reaches Dart
 * later as a separate onPayPalPayResult or onPayPalVaultResult call, after which the listener
 * clears the stored client so a new flow can start.
 */
package ai.mimeren.app.paypal

import ai.mimeren.app.utils.AppManager
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.fragment.app.FragmentActivity
import com.paypal.android.corepayments.CoreConfig
import com.paypal.android.corepayments.Environment
import com.paypal.android.corepayments.PayPalSDKError
import com.paypal.android.paypalwebpayments.PayPalWebCheckoutClient
import com.paypal.android.paypalwebpayments.PayPalWebCheckoutFundingSource
import com.paypal.android.paypalwebpayments.PayPalWebCheckoutListener
import com.paypal.android.paypalwebpayments.PayPalWebCheckoutRequest
import com.paypal.android.paypalwebpayments.PayPalWebCheckoutResult
import com.paypal.android.paypalwebpayments.PayPalWebVaultListener
import com.paypal.android.paypalwebpayments.PayPalWebVaultRequest
import com.paypal.android.paypalwebpayments.PayPalWebVaultResult
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

/**
 * As a Kotlin object, its channel and client fields are process-wide, so a second attach replaces
 * the channel that callbacks of an already running flow will use.
 */
object PayPalPlugin {

    private const val TAG = "PayPalPlugin"
    /**
     * Dart must open a MethodChannel with exactly this name, both to send requests and to receive
     * the result callbacks.
     */
    private const val CHANNEL_NAME = "ai.mimeren.MimerenAI/paypal"

    private var channel: MethodChannel? = null
    /**
     * postToFlutter goes through this handler so that invokeMethod runs on the main thread, which
     * Flutter platform channels require.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    // Active checkout client for pay flows.
    // CREATED (assigned before listener fires) and CLEARED on success/failure/cancel.
    private var activeCheckoutClient: PayPalWebCheckoutClient? = null

    // Active checkout client for vault flows.
    // CREATED (assigned before listener fires) and CLEARED on success/failure/cancel.
    private var activeVaultClient: PayPalWebCheckoutClient? = null

    /**
     * Must run before Dart calls arrive; until then channel is null and postToFlutter silently
     * drops results.
     */
    fun attach(flutterEngine: FlutterEngine) {
        channel = MethodChannel(
            flutterEngine.dartExecutor.binaryMessenger,
            CHANNEL_NAME
        ).also { ch ->
            ch.setMethodCallHandler { call, result ->
                val activity = AppManager.getCurrentActivity() as? FragmentActivity
                // The safe cast also yields null when the current activity exists but is not a
                // FragmentActivity, which gives the same NO_ACTIVITY error.
                if (activity == null) {
                    result.error("NO_ACTIVITY", "No FragmentActivity available", null)
                    return@setMethodCallHandler
                }
                // Any method name other than these two gets notImplemented, so Dart sees a
                // MissingPluginException.
                when (call.method) {
                    "paypalPay" -> handlePay(activity, call, result)
                    "paypalVault" -> handleVault(activity, call, result)
                    else -> result.notImplemented()
                }
            }
        }
    }

    // -------------------------------------------------------------------------
    // Helpers
    // -------------------------------------------------------------------------

    private fun clearCheckoutClient(client: PayPalWebCheckoutClient) {
        client.removeObservers()
        // The identity check stops a late callback from an older client clearing a newer client
        // that was stored after it.
        if (activeCheckoutClient === client) {
            activeCheckoutClient = null
        }
    }

    private fun clearVaultClient(client: PayPalWebCheckoutClient) {
        client.removeObservers()
        if (activeVaultClient === client) {
            activeVaultClient = null
        }
    }

    private fun postToFlutter(method: String, arg: Map<String, Any>) {
        // Results produced before attach, or with no channel, are discarded, not queued.
        val ch = channel ?: return
        mainHandler.post {
            ch.invokeMethod(method, arg)
        }
    }

    // -------------------------------------------------------------------------
    // paypalPay — launch PayPal Web Checkout for one-time payment
    // -------------------------------------------------------------------------
    private fun handlePay(activity: FragmentActivity, call: MethodCall, result: MethodChannel.Result) {
        // A null arguments value is reported as INVALID_ARGS; validation stops at the first
        // missing key.
        val args = call.arguments as Map<String, Any?>? ?: run {
            result.error("INVALID_ARGS", "Missing arguments", null)
            return
        }
        // A key that is present but not a String counts as missing, because the safe cast turns it
        // into null.
        val clientId     = args["client_id"] as? String ?: run { result.error("INVALID_ARGS", "Missing client_id", null); return }
        val orderId      = args["order_id"] as? String ?: run { result.error("INVALID_ARGS", "Missing order_id", null); return }
        val urlScheme    = args["url_scheme"] as? String ?: run { result.error("INVALID_ARGS", "Missing url_scheme", null); return }
        // Defaults to true, so an absent or non-Boolean flag selects Environment.LIVE, not
        // SANDBOX.
        val isProduction = args["is_production"] as? Boolean ?: true

        // Only one flow may run at a time across both kinds, so a pay request is also rejected
        // while a vault flow is pending.
        if (activeCheckoutClient != null || activeVaultClient != null) {
            result.error("PAYPAL_IN_PROGRESS", "PayPal payment is already in progress", null)
            return
        }

        val config  = CoreConfig(clientId, if (isProduction) Environment.LIVE else Environment.SANDBOX)
        val client  = PayPalWebCheckoutClient(activity, config, urlScheme)
        // Stored before start, so any paypalPay or paypalVault call arriving while this flow runs
        // hits the in-progress check.
        activeCheckoutClient = client

        client.listener = (object : PayPalWebCheckoutListener {

            override fun onPayPalWebSuccess(result: PayPalWebCheckoutResult) {
                Log.d(TAG, "PayPal pay success: orderId=${result.orderId}")
                postToFlutter("onPayPalPayResult", mapOf(
                    "success"  to true,
                    "order_id" to (result.orderId ?: ""),
                    "payer_id" to (result.payerId ?: "")
                ))
                // Clearing after posting frees the slot; without it every later request would fail
                // with PAYPAL_IN_PROGRESS.
                clearCheckoutClient(client)
            }

            override fun onPayPalWebFailure(error: PayPalSDKError) {
                Log.e(TAG, "PayPal pay failure: ${error.errorDescription}")
                postToFlutter("onPayPalPayResult", mapOf(
                    "success"    to false,
                    "error_msg"  to error.errorDescription,
                    "error_code" to error.code
                ))
                clearCheckoutClient(client)
            }

            override fun onPayPalWebCanceled() {
                Log.d(TAG, "PayPal pay canceled")
                // Cancellation is shown only by the canceled flag, with no error_msg or
                // error_code, so Dart must check it before reading error fields.
                postToFlutter("onPayPalPayResult", mapOf("success" to false, "canceled" to true))
                clearCheckoutClient(client)
            }
        })

        client.start(PayPalWebCheckoutRequest(orderId, PayPalWebCheckoutFundingSource.PAYPAL))
        // true only means the browser flow was launched; whether payment succeeded comes later
        // through onPayPalPayResult.
        result.success(true)
    }

    // -------------------------------------------------------------------------
    // paypalVault — launch the PayPal web vault flow for a setup token
    // -------------------------------------------------------------------------
    private fun handleVault(activity: FragmentActivity, call: MethodCall, result: MethodChannel.Result) {
        val args = call.arguments as Map<String, Any?>? ?: run {
            result.error("INVALID_ARGS", "Missing arguments", null)
            return
        }
        val clientId         = args["client_id"] as? String ?: run { result.error("INVALID_ARGS", "Missing client_id", null); return }
        val setupTokenId     = args["setup_token_id"] as? String ?: run { result.error("INVALID_ARGS", "Missing setup_token_id", null); return }
        val urlScheme        = args["url_scheme"] as? String ?: run { result.error("INVALID_ARGS", "Missing url_scheme", null); return }
        // The vault flow also needs the approval link, which is passed together with the setup
        // token to PayPalWebVaultRequest.
        val approveVaultHref = args["approve_vault_href"] as? String ?: run { result.error("INVALID_ARGS", "Missing approve_vault_href", null); return }
        val isProduction     = args["is_production"] as? Boolean ?: true

        if (activeCheckoutClient != null || activeVaultClient != null) {
            result.error("PAYPAL_IN_PROGRESS", "PayPal payment is already in progress", null)
            return
        }

        val config  = CoreConfig(clientId, if (isProduction) Environment.LIVE else Environment.SANDBOX)
        val client  = PayPalWebCheckoutClient(activity, config, urlScheme)
        // Tracked separately from activeCheckoutClient so that clearVaultClient never resets a pay
        // client, yet the shared in-progress check still blocks both kinds.
        activeVaultClient = client

        client.vaultListener = (object : PayPalWebVaultListener {

            override fun onPayPalWebVaultSuccess(result: PayPalWebVaultResult) {
                Log.d(TAG, "PayPal vault success: approvalSessionId=${result.approvalSessionId}")
                postToFlutter("onPayPalVaultResult", mapOf(
                    "success"             to true,
                    "approval_session_id" to result.approvalSessionId
                ))
                clearVaultClient(client)
            }

            override fun onPayPalWebVaultFailure(error: PayPalSDKError) {
                Log.e(TAG, "PayPal vault failure: ${error.errorDescription}")
                postToFlutter("onPayPalVaultResult", mapOf(
                    "success"    to false,
                    "error_msg"  to error.errorDescription,
                    "error_code" to error.code
                ))
                clearVaultClient(client)
            }

            override fun onPayPalWebVaultCanceled() {
                Log.d(TAG, "PayPal vault canceled")
                postToFlutter("onPayPalVaultResult", mapOf("success" to false, "canceled" to true))
                // Each of the three vault outcomes ends here, so the vault slot is freed whether
                // the user approves, fails or cancels.
                clearVaultClient(client)
            }
        })

        client.vault(PayPalWebVaultRequest(setupTokenId, approveVaultHref))
        // Like the pay path, this acknowledges the launch only; the vault outcome comes later as
        // onPayPalVaultResult.
        result.success(true)
    }
}
