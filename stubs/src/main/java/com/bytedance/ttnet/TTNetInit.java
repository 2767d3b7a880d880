// Replacement for the vendor network library (not served), handing on to OkHttp.
package com.bytedance.ttnet;

import android.app.Application;
import android.content.Context;

/** Starts the network layer; OkHttp needs no start and resolves hosts through the system DNS. */
public final class TTNetInit {
    private TTNetInit() {
    }

    public static void tryInitBizTTNet(Context context, Application application, DefaultMNetClientBaseDepend depend) {
    }
}
