// Stand-in for the RangersAppLog SDK's UriConfig: the collector domain events would be sent to.
package com.bytedance.applog;

public class UriConfig {
    private final String domain;

    private UriConfig(String domain) { this.domain = domain; }

    public static UriConfig createByDomain(String domain, String[] reportUrls) {
        return new UriConfig(domain);
    }

    public String getDomain() { return domain; }
}
