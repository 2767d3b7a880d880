// Stand-in for the PayPal SDK's PayPalWebVaultListener.
package com.paypal.android.paypalwebpayments;

import com.paypal.android.corepayments.PayPalSDKError;

public interface PayPalWebVaultListener {
    void onPayPalWebVaultSuccess(PayPalWebVaultResult result);

    void onPayPalWebVaultFailure(PayPalSDKError error);

    void onPayPalWebVaultCanceled();
}
