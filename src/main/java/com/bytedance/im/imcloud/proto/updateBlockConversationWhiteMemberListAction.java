/*
 * Protobuf enum for the change to a blocked conversation's white member list, with Add as 0 and
 * Remove as 1. getValue gives ADAPTER the number it writes, and fromValue maps 0 and 1 back; a
 * number such as 2 gets no constant.
 */
package com.bytedance.im.imcloud.proto;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum updateBlockConversationWhiteMemberListAction implements WireEnum {
  Add(0),
  Remove(1);

  public static final ProtoAdapter<updateBlockConversationWhiteMemberListAction> ADAPTER = ProtoAdapter.newEnumAdapter(updateBlockConversationWhiteMemberListAction.class);

  private final int value;

  updateBlockConversationWhiteMemberListAction(int value) {
    this.value = value;
  }

  /**
   * Return the constant for {@code value} or null.
   */
  public static updateBlockConversationWhiteMemberListAction fromValue(int value) {
    switch (value) {
      case 0: return Add;
      case 1: return Remove;
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }
}
