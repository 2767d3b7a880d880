// Stand-in for the PayPal SDK's PayPalWebVaultRequest.
package com.paypal.android.paypalwebpayments;

public class PayPalWebVaultRequest {
    private final String setupTokenId;
    private final String approveVaultHref;

    public PayPalWebVaultRequest(String setupTokenId, String approveVaultHref) {
        this.setupTokenId = setupTokenId;
        this.approveVaultHref = approveVaultHref;
    }
}
