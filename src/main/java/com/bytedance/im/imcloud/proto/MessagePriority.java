/*
 * Maps the single wire number 0 to NORMAL and back, and ADAPTER lets messages read and write this
 * enum as a protobuf varint.
 */
package com.bytedance.im.imcloud.proto;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum MessagePriority implements WireEnum {
  NORMAL(0);

  public static final ProtoAdapter<MessagePriority> ADAPTER = ProtoAdapter.newEnumAdapter(MessagePriority.class);

  private final int value;

  MessagePriority(int value) {
    this.value = value;
  }

  /**
   * Return the constant for {@code value} or null.
   */
  public static MessagePriority fromValue(int value) {
    // Every other number, such as 1, falls to the default.
    switch (value) {
      case 0: return NORMAL;
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }
}
