/*
 * Turns each send result from the alog upload sender into a result JSON, logs it, and passes it to
 * the caller's callback only for a success or from the second result on.
 */
package com.apmplus.sdk.cloudmessage.alog;

import com.apmplus.sdk.cloudmessage.alog.sender.AlogUploadSender;

import org.json.JSONObject;

final class AlogUploadListener implements AlogUploadSender.Callback2 {
        public final int[] counter;
        public final IALogActiveUploadCallback callback;

        public AlogUploadListener(int[] counter, IALogActiveUploadCallback callback) {
            this.counter = counter;
            this.callback = callback;
        }

        @Override
        public final void onSendResult(boolean success, int httpCode, Exception exception, JSONObject responseObject) {
            JSONObject resultJson = AlogResultUtils.buildResultJson(success, httpCode, exception, responseObject);

            AlogResultUtils.logUploadDebug(resultJson.toString());

            // report on success, or once both attempts have failed
            int count = ++counter[0];
            if (success || count >= 2) {
                if (this.callback != null) {
                    this.callback.onUploadFinished(success, resultJson);
                }
            }
        }
    }
