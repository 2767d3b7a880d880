// Replacement for the vendor network library (not served), handing on to OkHttp.
package com.bytedance.ttnet.http;

import com.bytedance.frameworks.baselib.network.http.BaseHttpRequestInfo;

public class HttpRequestInfo extends BaseHttpRequestInfo {
}
