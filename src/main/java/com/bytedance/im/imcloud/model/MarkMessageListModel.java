/*
 * Open fields with only Java's defaults, so both collections stay null until someone sets them.
 */
package com.bytedance.im.imcloud.model;

import com.bytedance.im.imcloud.proto.MessageExtraInfo;

import java.util.List;
import java.util.Map;

/**
 * One page of marked messages.
 */
public class MarkMessageListModel {
    public boolean hasMore;
    public long nextCursor;
    public List<Message> messageList;
    public Map<String, MessageExtraInfo> messageExtraInfoMap;
}
