package com.bytedance.im.imcloud.internal.utils;

/**
 * A host-provided key-value store (IClientBridge.kevaSP); the engine keeps its own in SPUtils.
 */
public interface ISP {
}
