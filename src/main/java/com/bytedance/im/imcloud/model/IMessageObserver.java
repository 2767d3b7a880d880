/*
 * Callback contract through which the messaging layer reports message events to an observer,
 * covering paging newer and older history, incoming and queried messages, send results, recalls,
 * property edits, updates, deletion, visibility and clearing a conversation.
 */
package com.bytedance.im.imcloud.model;

import com.bytedance.im.imcloud.proto.MessageBody;

import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * description:消息接口
 */
public interface IMessageObserver {

    void onLoadNewer(List<Message> list, boolean hasMore);

    void onLoadOlder(List<Message> list, boolean hasMore);

    /**
     * The receiveMsgExtra argument is marked NotNull, so implementations may use it without a null
     * check.
     */
    void onGetMessage(List<Message> list, int replyFrom,@NotNull ReceiveMsgExtra receiveMsgExtra);

    void onQueryMessage(List<Message> list, int replyFrom, String tag);

    void onSendMessage(int resultCode, Message msg, SendMsgMetrics metrics);

    /**
     * Async send responses come either as a Message or as a raw MessageBody, each with a boolean
     * result.
     */
    void onSendMessageAsyncResp(Message msg, boolean result);

    void onSendMessageAsyncRespBody(MessageBody msgBody, boolean result);

    void onRecallMessage(Message msg);

    void onAddMessage(int resultCode, Message msg);

    void onSendModifyPropertyMsg(int resultCode, ModifyMsgPropertyMsg msg);

    /**
     * Property changes arrive as the changed items and the stored local properties, both keyed by
     * String to lists of LocalPropertyItem.
     */
    void onGetModifyPropertyMsg(Message msg, Map<String, List<LocalPropertyItem>> propertyDelta, Map<String, List<LocalPropertyItem>> localProperty);

    void onUpdateMessage(List<Message> msgs, Map<String, Map<String, String>> map, int replyFrom);

    void onDelMessage(Message msg);

    void onMessageInvisible(Message msg);

    void onClearMessage(String conversationId, boolean result);
}
