/*
 * Supplies TTNet's HTTP DNS settings. HTTP DNS is always enabled with a fixed auth id and key, and
 * the resolver domain is one of two fixed values chosen by the oversea flag given at construction.
 */
package com.bytedance.im.ttnet;

import com.bytedance.ttnet.DefaultMNetClientBaseDepend;
import com.bytedance.ttnet.HttpDnsConfig;
import com.bytedance.ttnet.IHttpDnsDepend;

public class IMMNetDepend extends DefaultMNetClientBaseDepend implements IHttpDnsDepend {

    private boolean isOversea;

    public IMMNetDepend(boolean isOversea) {
        this.isOversea = isOversea;
    }

    @Override
    public HttpDnsConfig getHttpDnsConfig() {
        String httpDnsDomain = "dig.bdurl.net";
        // The flag never changes after construction, so every call returns a fresh config with the
        // same domain.
        if (isOversea) {
            httpDnsDomain = "open-ap-singapore-1.volcengineapi.com";
        }

        HttpDnsConfig httpDnsConfig = new HttpDnsConfig();
        httpDnsConfig.enable = true;
        httpDnsConfig.authId = "YOUR_HTTPDNS_AUTH_ID";
        httpDnsConfig.authKey = "YOUR_HTTPDNS_AUTH_KEY";
        httpDnsConfig.domain = httpDnsDomain;
        return httpDnsConfig;
    }

}
