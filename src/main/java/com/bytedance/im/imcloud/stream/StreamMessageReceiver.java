/*
 * Adapts IMessageObserver so that only onGetMessage is abstract and every other callback defaults
 * to an empty body. A subclass therefore overrides just the events it needs. StreamManager's
 * anonymous subclass implements onGetMessage and overrides onUpdateMessage. All other events, such
 * as send, add, query, property changes, paging, delete, recall, invisibility and clear, fall
 * through to these no-op bodies.
 */
package com.bytedance.im.imcloud.stream;

import com.bytedance.im.imcloud.model.IMessageObserver;
import com.bytedance.im.imcloud.model.LocalPropertyItem;
import com.bytedance.im.imcloud.model.Message;
import com.bytedance.im.imcloud.model.ModifyMsgPropertyMsg;
import com.bytedance.im.imcloud.model.ReceiveMsgExtra;
import com.bytedance.im.imcloud.model.SendMsgMetrics;
import com.bytedance.im.imcloud.proto.MessageBody;

import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public abstract class StreamMessageReceiver implements IMessageObserver {
  /**
   * Left abstract so every subclass must decide how received messages are handled.
   */
  @Override
  public abstract void onGetMessage(List<Message> messages, int bizScene, @NotNull ReceiveMsgExtra receiveMsgExtra);

  @Override
  public void onSendMessage(int bizScene, Message message, SendMsgMetrics sendMetrics) {

  }

  @Override
  public void onAddMessage(int bizScene, Message message) {

  }

  @Override
  public void onQueryMessage(List<Message> messages, int bizScene, String uuid) {

  }

  /**
   * Empty by default; StreamManager overrides it to catch stream-finished updates.
   */
  @Override
  public void onUpdateMessage(List<Message> messages, Map<String, Map<String, String>> upgradeExt, int bizScene) {

  }

  @Override
  public void onSendMessageAsyncResp(Message message, boolean isImmediate) {

  }

  @Override
  public void onSendMessageAsyncRespBody(MessageBody messageBody, boolean isImmediate) {

  }

  @Override
  public void onSendModifyPropertyMsg(int bizScene, ModifyMsgPropertyMsg modify) {

  }

  @Override
  public void onGetModifyPropertyMsg(Message message, Map<String, List<LocalPropertyItem>> propertyItems, Map<String, List<LocalPropertyItem>> addItems) {

  }

  @Override
  public void onLoadOlder(List<Message> messages, boolean hasMore) {

  }

  @Override
  public void onLoadNewer(List<Message> messages, boolean hasMore) {

  }

  @Override
  public void onDelMessage(Message message) {

  }

  @Override
  public void onRecallMessage(Message message) {

  }

  @Override
  public void onMessageInvisible(Message message) {

  }

  @Override
  public void onClearMessage(String conversationId, boolean needOverwrite) {

  }
}
