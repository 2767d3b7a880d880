/*
 * Wire enum for an operation status with a single constant, OP_SUCCEED, whose wire number is 0.
 */
package com.bytedance.im.imcloud.proto;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum ConversationOperationStatus implements WireEnum {
  OP_SUCCEED(0);

  public static final ProtoAdapter<ConversationOperationStatus> ADAPTER = ProtoAdapter.newEnumAdapter(ConversationOperationStatus.class);

  private final int value;

  ConversationOperationStatus(int value) {
    this.value = value;
  }

  /**
   * Return the constant for {@code value} or null.
   */
  public static ConversationOperationStatus fromValue(int value) {
    // Maps a wire number back to its constant; any number other than 0 returns null.
    switch (value) {
      case 0: return OP_SUCCEED;
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }
}
