/*
 * Holds the two listing policies with wire numbers 0 and 1 for use as a protobuf enum field.
 */
package com.bytedance.im.imcloud.proto;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum ConversationsListPolicy implements WireEnum {
  ALL(0),
  OWN(1);

  public static final ProtoAdapter<ConversationsListPolicy> ADAPTER = ProtoAdapter.newEnumAdapter(ConversationsListPolicy.class);

  private final int value;

  ConversationsListPolicy(int value) {
    this.value = value;
  }

  /**
   * Return the constant for {@code value} or null.
   */
  public static ConversationsListPolicy fromValue(int value) {
    // Used by ADAPTER on decode: 1 gives OWN, and any number other than 0 or 1 gives null, which
    // the adapter reports as an unknown enum constant.
    switch (value) {
      case 0: return ALL;
      case 1: return OWN;
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }
}
