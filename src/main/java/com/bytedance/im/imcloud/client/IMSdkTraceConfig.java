/*
 * Gson annotations map three flags, each false by default, to snake_case JSON keys; DEFAULT is one
 * shared static instance.
 */
package com.bytedance.im.imcloud.client;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class IMSdkTraceConfig implements Serializable {

    public static final IMSdkTraceConfig DEFAULT = new IMSdkTraceConfig();

    @SerializedName("enable_network_trace")
    public boolean enableNetworkTrace = false;

    @SerializedName("log_cmd")
    public boolean logCmdUsage = false;

    @SerializedName("enable_crash_in_debug")
    public boolean enableCrash = false;
}
