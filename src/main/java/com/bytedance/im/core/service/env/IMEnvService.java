package com.bytedance.im.core.service.env;

import com.bytedance.im.core.service.ExpandService;
import com.bytedance.im.core.service.ws.WSParameter;

import java.util.Map;

/**
 * The server environment: its HTTP host, the headers every request carries, and fixed WebSocket
 * parameters where an environment has them.
 */
public abstract class IMEnvService implements ExpandService {
    public abstract int getEnv();

    public abstract String getHost();

    public abstract Map<String, String> getHeaderMap();

    public abstract WSParameter getWSParameter();
}
