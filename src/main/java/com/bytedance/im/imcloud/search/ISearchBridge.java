package com.bytedance.im.imcloud.search;

import com.bytedance.im.imcloud.model.Message;

/**
 * What the app's search module tells the engine: whether full-text search is on, the text of a
 * message to index, how a query splits into keys, and its logs and costs.
 */
public interface ISearchBridge {
    boolean ftsMsgSearchOpen();

    boolean ftsGroupSearchOpen();

    int getBuildMsgFtsIndexDelayTime();

    String getSearchContent(Message message);

    String[] splitKeyIfNeed(String query);

    void log(String message);

    void reportCost(String message, long startTime);
}
