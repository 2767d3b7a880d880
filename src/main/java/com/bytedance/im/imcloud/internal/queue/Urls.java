package com.bytedance.im.imcloud.internal.queue;

import com.bytedance.im.core.service.net.http.HttpRequest;
import com.bytedance.im.imcloud.client.IMClient;
import com.bytedance.im.imcloud.proto.IMCMD;

import java.util.Locale;

/**
 * HTTP path of each command: httpHost + "v1/message/" + the command's name in lower case, e.g.
 * v1/message/send_message.
 */
public class Urls {
    public static final String PATH_PREFIX = "v1/message/";

    /**
     * Null for a command that IMCMD does not know.
     */
    public static HttpRequest.Builder getUrl(Integer cmd) {
        IMCMD imcmd = cmd == null ? null : IMCMD.fromValue(cmd);
        if (imcmd == null || imcmd == IMCMD.IMCMD_NOT_USED) {
            return null;
        }
        String host = IMClient.inst().getOptions().httpHost;
        String base = host.endsWith("/") ? host : host + "/";
        return new HttpRequest.Builder().url(base + PATH_PREFIX + imcmd.name().toLowerCase(Locale.US));
    }
}
