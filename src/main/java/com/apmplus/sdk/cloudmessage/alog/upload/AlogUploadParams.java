/*
 * Holds the app id, device id, process name, config and file paths for one upload.
 */
package com.apmplus.sdk.cloudmessage.alog.upload;

import java.util.List;

import org.json.JSONObject;

public final class AlogUploadParams {
    public String aid;
    public String did;
    public String processName;
    public JSONObject configJson;
    public List<String> logFiles;
}
