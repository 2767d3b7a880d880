package com.bytedance.im.env;

public final class R {
    private R() {
    }
}
