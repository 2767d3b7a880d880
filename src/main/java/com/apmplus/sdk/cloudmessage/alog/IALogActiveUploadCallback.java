package com.apmplus.sdk.cloudmessage.alog;

import org.json.JSONObject;

/**
 * Receives the final outcome of uploadAlogFiles, including results from failed checks before
 * sending.
 */
public interface IALogActiveUploadCallback {
    // resultJson carries "success", "code" and, where present, "exception", "exception_object" and "info"
    void onUploadFinished(boolean success, JSONObject resultJson);
}
