// Stand-in for the PayPal SDK's PayPalWebCheckoutListener.
package com.paypal.android.paypalwebpayments;

import com.paypal.android.corepayments.PayPalSDKError;

public interface PayPalWebCheckoutListener {
    void onPayPalWebSuccess(PayPalWebCheckoutResult result);

    void onPayPalWebFailure(PayPalSDKError error);

    void onPayPalWebCanceled();
}
