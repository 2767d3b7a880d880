// Replacement for the vendor network library (not served), handing on to OkHttp.
package com.bytedance.frameworks.baselib.network.http.util;

import android.net.Uri;
import android.util.Pair;

import java.util.Map;

public final class UrlUtils {
    private UrlUtils() {
    }

    /**
     * Splits a full url into (scheme://authority, path) and puts its query parameters into
     * queryOut; null when the url has no scheme or host.
     */
    public static Pair<String, String> parseUrl(String url, Map<String, String> queryOut) {
        if (url == null) {
            return null;
        }
        Uri uri = Uri.parse(url);
        if (uri.getScheme() == null || uri.getAuthority() == null) {
            return null;
        }
        if (queryOut != null) {
            for (String name : uri.getQueryParameterNames()) {
                queryOut.put(name, uri.getQueryParameter(name));
            }
        }
        String path = uri.getEncodedPath();
        return new Pair<>(uri.getScheme() + "://" + uri.getEncodedAuthority(), path == null || path.isEmpty() ? "/" : path);
    }
}
