package com.bytedance.im.imcloud.metric;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Receive metrics of pulled messages, kept by server message id until the message is notified.
 */
public class ReceiverSendMsgMetricsHelper {
    public static final ReceiverSendMsgMetricsHelper INSTANCE = new ReceiverSendMsgMetricsHelper();

    private final Map<Long, ReceiverMsgMetricsModel> models = new ConcurrentHashMap<>();

    public ReceiverMsgMetricsModel buildModel(long msgId) {
        ReceiverMsgMetricsModel model = new ReceiverMsgMetricsModel();
        models.put(msgId, model);
        return model;
    }

    /**
     * The model built for the message, or null when none was built.
     */
    public ReceiverMsgMetricsModel getModel(long msgId) {
        return models.get(msgId);
    }
}
