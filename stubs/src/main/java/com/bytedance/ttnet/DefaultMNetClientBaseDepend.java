// Replacement for the vendor network library (not served), handing on to OkHttp.
package com.bytedance.ttnet;

/** Base of the host's network settings. */
public class DefaultMNetClientBaseDepend {
}
