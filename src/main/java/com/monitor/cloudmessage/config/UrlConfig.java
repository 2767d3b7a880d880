/*
 * Holds static endpoint settings: the parameter key names and three endpoint lists. Each list gets
 * one full URL in the static initializer, made by joining the HTTPS base URL with a path.
 */
package com.monitor.cloudmessage.config;

import java.util.ArrayList;
import java.util.List;

public final class UrlConfig {
    public static String dataKey = "data";
    public static String aidKey = "aid";
    public static String authTokenKey = "x-auth-token";
    public static String deviceIdKey = "device_id";
    public static String uidKey = "uid";
    public static String devicePlatformKey = "device_platform";
    public static String osKey = "os";
    public static String osApiKey = "os_api";
    public static String channelKey = "channel";
    public static String updateVersionCodeKey = "update_version_code";

    public static String httpsScheme = "https://";
    /**
     * Built once when the class loads, so later changes to httpsScheme leave baseUrl unchanged.
     */
    public static final String baseUrl = httpsScheme + "taltalor.volces.com";

    public static String fileUploadPath = "/monitor/collect/c/cloudcontrol/file";

    public static String getPath = "/monitor/collect/c/cloudcontrol/get";

    public static final List getUrls = new ArrayList();
    public static final List fileUrls = new ArrayList();

    public static final List logUrls = new ArrayList();

    static {
        // Each add stores the joined string, so later reassigning getPath or fileUploadPath does
        // not change these entries.
        getUrls.add(baseUrl + getPath);
        fileUrls.add(baseUrl + fileUploadPath);
        logUrls.add(baseUrl + "/monitor/collect/c/logcollect");
    }
}
