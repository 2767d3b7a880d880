/*
 * Wire enum for three action types on wire values 1 to 3; ADAPTER writes getValue(), and fromValue
 * returns null for any other int, such as 0 or 4.
 */
package com.bytedance.im.imcloud.proto;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum ActionType implements WireEnum {
  PIN(1),
  UNREAD(2),
  CONV_TOP_MSG(3);

  public static final ProtoAdapter<ActionType> ADAPTER = ProtoAdapter.newEnumAdapter(ActionType.class);

  private final int value;

  ActionType(int value) {
    this.value = value;
  }

  /**
   * Return the constant for {@code value} or null.
   */
  public static ActionType fromValue(int value) {
    switch (value) {
      case 1: return PIN;
      case 2: return UNREAD;
      case 3: return CONV_TOP_MSG;
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }
}
