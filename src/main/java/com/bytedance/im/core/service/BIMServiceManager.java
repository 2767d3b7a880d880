package com.bytedance.im.core.service;

import android.app.Application;

import com.bytedance.im.imcloud.internal.utils.IMLog;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Registry of the SDK's services in registration order; looks them up by class and passes each
 * life-cycle event to all of them.
 */
public class BIMServiceManager {
    private static final String TAG = "BIMServiceManager";
    private final List<InnerService> services = new CopyOnWriteArrayList<>();

    /**
     * A null service or one already registered is skipped.
     */
    public void registerService(InnerService service) {
        if (service != null && !services.contains(service)) {
            services.add(service);
        }
    }

    /**
     * The first registered service that is an instance of serviceClass, or null.
     */
    public <T> T getService(Class<T> serviceClass) {
        for (InnerService service : services) {
            if (serviceClass.isInstance(service)) {
                return serviceClass.cast(service);
            }
        }
        return null;
    }

    public void initAllService(Application application, IMAccessor accessor) {
        for (InnerService service : services) {
            IMLog.i(TAG, "init service: " + service);
            service.init(application, accessor);
        }
    }

    public void notifyAllServiceLogin(Application application, long uid) {
        for (InnerService service : services) {
            service.onLogin(application, uid);
        }
    }

    /**
     * Hands the server config JSON to every expand service.
     */
    public void notifyAllServiceConfigReady(String config) {
        for (InnerService service : services) {
            if (service instanceof ExpandService) {
                ((ExpandService) service).onConfigReady(config);
            }
        }
    }

    public void logoutAllService() {
        for (InnerService service : services) {
            service.onLogout();
        }
    }

    public void unInitAllService(Application application) {
        for (InnerService service : services) {
            service.unInit(application);
        }
        services.clear();
    }
}
