/*
 * Enumerates three message states with wire numbers 0 to 2. fromValue and getValue convert between
 * constant and number, and ADAPTER reads and writes the value as a varint.
 */
package com.bytedance.im.imcloud.proto;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum MessageStatus implements WireEnum {
  AVAILABLE(0),
  DELETED(1),
  RECALLED(2);

  public static final ProtoAdapter<MessageStatus> ADAPTER = ProtoAdapter.newEnumAdapter(MessageStatus.class);

  private final int value;

  MessageStatus(int value) {
    this.value = value;
  }

  /**
   * Return the constant for {@code value} or null.
   */
  public static MessageStatus fromValue(int value) {
    // A number outside 0 to 2, such as 3 or -1, falls to the default and gives null.
    switch (value) {
      case 0: return AVAILABLE;
      case 1: return DELETED;
      case 2: return RECALLED;
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }
}
