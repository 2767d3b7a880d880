// Replacement for the vendor network library (not served), handing on to OkHttp.
package com.bytedance.frameworks.baselib.network.http;

/** What a call did, for the log. */
public class BaseHttpRequestInfo {
    public String requestLog;
}
