/*
 * Wire enum giving two send-result constants the protobuf integers 0 and 4, which ADAPTER reads
 * and writes.
 */
package com.bytedance.im.imcloud.proto;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum SendMessageStatus implements WireEnum {
  SEND_SUCCEED(0),
  CHECK_MSG_NOT_PASS_BUT_SELF_VISIBLE(4);

  public static final ProtoAdapter<SendMessageStatus> ADAPTER = ProtoAdapter.newEnumAdapter(SendMessageStatus.class);

  private final int value;

  SendMessageStatus(int value) {
    this.value = value;
  }

  /**
   * Return the constant for {@code value} or null.
   */
  public static SendMessageStatus fromValue(int value) {
    // Only 0 and 4 map to constants; 1 to 3 and every other number return null, so callers must
    // check.
    switch (value) {
      case 0: return SEND_SUCCEED;
      case 4: return CHECK_MSG_NOT_PASS_BUT_SELF_VISIBLE;
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }
}
