package com.bytedance.im.imcloud.internal.db.fts;

import com.bytedance.im.imcloud.client.IMClient;
import com.bytedance.im.imcloud.model.Message;
import com.bytedance.im.imcloud.search.FTSSearchMsgHelper;

import java.util.List;

/**
 * Feeds messages into the full-text index when IMOptions.isOpenFts is on.
 */
public class FTSManager {
    private static final FTSManager INSTANCE = new FTSManager();

    public static FTSManager getInstance() {
        return INSTANCE;
    }

    /**
     * Indexes a message or a list of messages; other beans are not indexed.
     */
    @SuppressWarnings("unchecked")
    public void insertOrUpdateFTSEntity(boolean isAll, Object bean) {
        if (!IMClient.inst().getOptions().isOpenFts || bean == null) {
            return;
        }
        if (bean instanceof Message) {
            FTSSearchMsgHelper.getInstance().insertOrUpdate((Message) bean);
        } else if (bean instanceof List) {
            FTSSearchMsgHelper.getInstance().insertOrUpdate((List<Message>) bean);
        }
    }

    /**
     * The index lives in the database, so there is nothing held to clear.
     */
    public void clear() {
    }
}
