// Stand-in for the PayPal SDK's PayPalWebVaultResult.
package com.paypal.android.paypalwebpayments;

public class PayPalWebVaultResult {
    private final String approvalSessionId;

    public PayPalWebVaultResult(String approvalSessionId) { this.approvalSessionId = approvalSessionId; }

    public String getApprovalSessionId() { return approvalSessionId; }
}
