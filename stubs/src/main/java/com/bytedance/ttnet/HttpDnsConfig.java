// Replacement for the vendor network library (not served), handing on to OkHttp.
package com.bytedance.ttnet;

/** HTTP-DNS settings a host hands in; OkHttp resolves through the system DNS, so they are kept only. */
public class HttpDnsConfig {
    public boolean enable;
    public String authId;
    public String authKey;
    public String domain;
}
