/*
 * Maps the wire integers 0, 1 and 2 to enum constants for a protobuf enum field; ADAPTER encodes
 * each constant through getValue().
 */
package com.bytedance.im.imcloud.proto;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum MessageDirection implements WireEnum {
  OLDER(0),
  NEWER(1),
  FROM_LATEST(2);

  public static final ProtoAdapter<MessageDirection> ADAPTER = ProtoAdapter.newEnumAdapter(MessageDirection.class);

  private final int value;

  MessageDirection(int value) {
    this.value = value;
  }

  /**
   * Return the constant for {@code value} or null.
   */
  public static MessageDirection fromValue(int value) {
    // Any other number, such as 3, returns null instead of throwing.
    switch (value) {
      case 0: return OLDER;
      case 1: return NEWER;
      case 2: return FROM_LATEST;
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }
}
