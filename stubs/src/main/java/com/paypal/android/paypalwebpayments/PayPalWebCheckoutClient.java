// Stand-in for the PayPal web-payments SDK's PayPalWebCheckoutClient (a billing service that
// can't be had here): it opens no browser and answers every pay or vault flow unpaid, through
// the failure callback on the main thread.
package com.paypal.android.paypalwebpayments;

import android.os.Handler;
import android.os.Looper;
import androidx.fragment.app.FragmentActivity;
import com.paypal.android.corepayments.CoreConfig;
import com.paypal.android.corepayments.PayPalSDKError;

public class PayPalWebCheckoutClient {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private PayPalWebCheckoutListener listener;
    private PayPalWebVaultListener vaultListener;

    public PayPalWebCheckoutClient(FragmentActivity activity, CoreConfig configuration, String urlScheme) {}

    public PayPalWebCheckoutListener getListener() { return listener; }

    public void setListener(PayPalWebCheckoutListener listener) { this.listener = listener; }

    public PayPalWebVaultListener getVaultListener() { return vaultListener; }

    public void setVaultListener(PayPalWebVaultListener vaultListener) { this.vaultListener = vaultListener; }

    public void start(PayPalWebCheckoutRequest request) {
        handler.post(() -> {
            if (listener != null) listener.onPayPalWebFailure(unpaid());
        });
    }

    public void vault(PayPalWebVaultRequest request) {
        handler.post(() -> {
            if (vaultListener != null) vaultListener.onPayPalWebVaultFailure(unpaid());
        });
    }

    public void removeObservers() {
        listener = null;
        vaultListener = null;
    }

    private static PayPalSDKError unpaid() {
        return new PayPalSDKError(0, "PayPal is not available: the payment was not made");
    }
}
