/*
 * Loads optional service implementations at runtime by class name through reflection, so a
 * component that is not on the classpath is skipped instead of stopping startup. The list loader
 * builds instances from fixed name arrays and then links a search client to a contact server if
 * both were loaded. The single-service loaders either fall back to a built-in default or return
 * null when their class is missing. The log loader also warns the app with a toast when no log
 * component is present or the one found does not match the environment. One shared instance is
 * reached through getInstance, which reads it from the holder class.
 */
package com.bytedance.im.core.api.expand;

import android.app.Application;
import android.util.Log;
import android.widget.Toast;

import com.bytedance.im.core.api.enums.BIMEnv;
import com.bytedance.im.core.defaultin.BIMDefaultDownLoadService;
import com.bytedance.im.core.defaultin.BIMDefaultLogService;
import com.bytedance.im.core.defaultin.BIMDefaultUploadService;
import com.bytedance.im.core.service.ExpandService;
import com.bytedance.im.core.service.cs.ContactServer;
import com.bytedance.im.core.service.cs.SearchClient;
import com.bytedance.im.core.service.download.IMDownLoadService;
import com.bytedance.im.core.service.env.IMEnvService;
import com.bytedance.im.core.service.log.IMLogService;
import com.bytedance.im.core.service.net.IMNetService;
import com.bytedance.im.core.service.uploader.IMUploaderService;
import com.bytedance.im.core.service.ws.IMWSService;

import java.util.ArrayList;
import java.util.List;

public class ExpandManager {
    private static final String TAG = "ExpandManager";
    /**
     * Fully qualified class names, tried one by one; any name that cannot be loaded is skipped.
     */
    private static final String[] EXPAND_SERVICE_LIST_TOB = {
            "com.bytedance.im.live.BIMLiveExpandService",
            "com.bytedance.im.user.BIMContactExpandService",};
    private static final String[] EXPAND_SERVICE_LIST_IN = {
            "com.bytedance.im.core.service.INBIMCompanyService",
    };
    private static final String[] EXPAND_SERVICE_LIST = {
            "com.bytedance.im.search.api.BIMSearchExpandService",
            "com.bytedance.im.api.BIMConversationAuditExpandService",
    };

    /**
     * The plain list is loaded first, then the second list, and the result keeps that order.
     * Binding runs only after both lists are merged, so a contact server from one list can be
     * paired with a search client from the other.
     */
    public List<ExpandService> loadExpandService() {
        List<ExpandService> expandServices = new ArrayList<>();
        expandServices.addAll(loadExpandService(EXPAND_SERVICE_LIST));
        expandServices.addAll(loadExpandService(EXPAND_SERVICE_LIST_TOB));
        bindContactServerAndSearchClient(expandServices);
        return expandServices;
    }

    /**
     * Only instances that were actually created are kept, so the result can be shorter than
     * strList, and it is empty for an empty array.
     */
    public List<ExpandService> loadExpandService(String[] strList) {
        Log.i(TAG, "loadExpandService start()");
        List<ExpandService> services = new ArrayList<>();
        for (String service : strList) {
            ExpandService expandService = reflectService(service);
            if (expandService != null) {
                services.add(expandService);
            }
        }
        Log.i(TAG, "loadExpandService end() size: " + services.size());
        return services;
    }

    /**
     * Each match overwrites the previous one, so when several services implement the same
     * interface the last one in list order wins. If either role is missing, nothing is bound.
     */
    private void bindContactServerAndSearchClient(List<ExpandService> expandServices) {
        ContactServer contactServer = null;
        SearchClient searchClient = null;
        for (ExpandService expandService : expandServices) {
            if (expandService instanceof ContactServer) {
                contactServer = (ContactServer) expandService;
            }
            if (expandService instanceof SearchClient) {
                searchClient = (SearchClient) expandService;
            }
        }
        Log.i(TAG, "loadExpandService end() contactServer: " + contactServer + " searchClient " + searchClient);
        if (contactServer != null && searchClient != null) {
            searchClient.bindContactServer(contactServer);
        }
    }

    public static ExpandManager getInstance() {
        return SingleHolder.instance;
    }

    /**
     * Returns null when the class is missing, cannot be accessed, or cannot be instantiated (for
     * example, it has no accessible no-argument constructor). A class that loads but does not
     * implement ExpandService throws ClassCastException, which is not caught here.
     */
    private ExpandService reflectService(String strServiceClass) {
        Class<?> serviceCls;
        ExpandService service = null;
        try {
            serviceCls = Class.forName(strServiceClass);
            service = (ExpandService) serviceCls.newInstance();
            Log.i(TAG, "load ExpandService: " + service);
        } catch (ClassNotFoundException | IllegalAccessException | InstantiationException e) {
            Log.i(TAG, "registerExpend failed : " + strServiceClass);
        }
        return service;
    }

    /**
     * A missing download component is replaced by the default implementation, so this method does
     * not return null.
     */
    public IMDownLoadService loadDownLoadService() {
        ExpandService downloadService = reflectService("com.bytedance.im.download.api.BIMDownloadExpandService");
        if (downloadService == null) {
            return new BIMDefaultDownLoadService();
        }
        return (IMDownLoadService) downloadService;
    }

    /**
     * Returns null when the environment component is absent, so callers must handle null.
     */
    public IMEnvService loadEnvService() {
        ExpandService envService = reflectService("com.bytedance.im.env.BIMEnvService");
        if (envService == null) {
            return null;
        }
        return (IMEnvService) envService;
    }

    /**
     * The first class wins if it implements IMLogService, the second class is used next, and the
     * default log service is used when neither qualifies.
     */
    public IMLogService loadLogService(Application application, int env) {
        final ExpandService logService = reflectService("com.bytedance.im.log.BIMLogService");
        final ExpandService logServiceGlobal = reflectService("com.bytedance.im.log.BIMLogServiceGlobal");
        IMLogService pickLogService = new BIMDefaultLogService();
        if (logService != null && logService instanceof IMLogService) {
            pickLogService = (IMLogService) logService;
        } else if (logServiceGlobal != null && logServiceGlobal instanceof IMLogService) {
            pickLogService = (IMLogService) logServiceGlobal;
        }

        // Warnings are shown only when an Application is passed. For example, if env equals
        // DEFAULT_ZH's value and only the global class loaded, the picked service differs from
        // logService and the mismatch message is shown. If neither class loaded, the
        // missing-component message is shown instead.
        if (application != null) {
            String logMessage = null;
            if (logService == null && logServiceGlobal == null) {
                logMessage = "缺失imsdk-tob-log组件，请按照文档集成该组件。https://www.volcengine.com/docs/6348/291089";
            } else if ((pickLogService != logService && env == BIMEnv.DEFAULT_ZH.getEnv())
                    || (pickLogService != logServiceGlobal && env == BIMEnv.I18N.getEnv())) {
                logMessage = "imsdk-tob-log组件与当前应用的数据中心不匹配，请按照集成文档重新配置该组件。https://www.volcengine.com/docs/6348/291089";
            }
            if (logMessage != null) {
                Toast.makeText(application, logMessage, Toast.LENGTH_LONG).show();
                Log.e(TAG, logMessage);
            }
        }
        return pickLogService;
    }

    /**
     * Returns null when the network component is absent.
     */
    public IMNetService loadTTNetService() {
        ExpandService ttnetService = reflectService("com.bytedance.im.ttnet.BIMNetService");
        if (ttnetService == null) {
            return null;
        }
        return (IMNetService) ttnetService;
    }

    /**
     * A missing uploader is replaced by the default implementation.
     */
    public IMUploaderService loadUploadService() {
        ExpandService uploadService = reflectService("com.bytedance.im.uploader.BIMUpLoadService");
        if (uploadService == null) {
            return new BIMDefaultUploadService();
        }
        return (IMUploaderService) uploadService;
    }

    /**
     * Returns null when the WebSocket component is absent.
     */
    public IMWSService loadWsService() {
        ExpandService wsService = reflectService("com.bytedance.im.ws.BIMWSService");
        if (wsService == null) {
            return null;
        }
        return (IMWSService) wsService;
    }

    /**
     * Holder idiom: the instance is created when SingleHolder is first initialized, which happens
     * on the first getInstance call. JVM class initialization ensures it is built once, even when
     * several threads call getInstance.
     */
    public static class SingleHolder {
        private static final ExpandManager instance = new ExpandManager();

        private SingleHolder() {
        }
    }
}
