// Replacement for the vendor network library (not served), handing on to OkHttp.
package com.bytedance.ttnet;

public interface IHttpDnsDepend {
    HttpDnsConfig getHttpDnsConfig();
}
