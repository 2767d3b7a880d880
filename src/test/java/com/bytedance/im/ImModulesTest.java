/*
 * initSDK, with the app log and APM switched off, should succeed under Robolectric and leave each
 * service slot filled by its expected class: the network, socket, environment and log services,
 * plus the live and contact expansion services, which are looked up by class. unInitSDK runs in
 * finally, so the singleton is reset for later tests.
 */
package com.bytedance.im;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.bytedance.im.core.api.BIMClient;
import com.bytedance.im.core.api.model.BIMSDKConfig;
import com.bytedance.im.env.BIMEnvService;
import com.bytedance.im.live.BIMLiveExpandService;
import com.bytedance.im.log.BIMLogServiceGlobal;
import com.bytedance.im.ttnet.BIMNetService;
import com.bytedance.im.user.BIMContactExpandService;
import com.bytedance.im.ws.BIMWSService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * initSDK loads the SDK's modules by their class names and registers them.
 */
@RunWith(RobolectricTestRunner.class)
public class ImModulesTest {

    @Test
    public void initSdkLoadsTheModulesByName() {
        BIMClient client = BIMClient.getInstance();
        try {
            BIMSDKConfig config = new BIMSDKConfig();
            config.setEnableAppLog(false);
            config.setEnableAPM(false);
            // Application, app id 1, the config and env 0: the same values the channel test passes
            // as appId and envInt.
            assertTrue(client.initSDK(RuntimeEnvironment.getApplication(), 1, config, 0));
            assertTrue(client.getNetService() instanceof BIMNetService);
            assertTrue(client.getWsService() instanceof BIMWSService);
            assertTrue(client.getEnvService() instanceof BIMEnvService);
            assertTrue(client.getImAccessor().getLogService() instanceof BIMLogServiceGlobal);
            // The expansion services are looked up by their class, and only their presence is
            // checked.
            assertNotNull(client.getService(BIMLiveExpandService.class));
            assertNotNull(client.getService(BIMContactExpandService.class));
        } finally {
            // Runs even when an assertion fails, so the shared client is uninitialised.
            client.unInitSDK();
        }
    }
}
