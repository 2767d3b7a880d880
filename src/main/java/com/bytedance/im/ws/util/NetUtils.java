package com.bytedance.im.ws.util;

import com.bytedance.im.imcloud.internal.utils.NetWorkUtils;

/**
 * The websocket module's name for the engine's network state helper: getNetWorkType gives
 * 0 none, 1 wifi, 2 mobile.
 */
public class NetUtils extends NetWorkUtils {
}
