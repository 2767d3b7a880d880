/*
 * Maps the five conversation kinds to their protobuf wire numbers 1 through 5, so messages can
 * encode them as varints and turn received numbers back into constants.
 */
package com.bytedance.im.imcloud.proto;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum ConversationType implements WireEnum {
  ONE_TO_ONE_CHAT(1),
  GROUP_CHAT(2),
  LIVE_CHAT(3),
  BROADCAST_CHAT(4),
  MASS_CHAT(5);

  public static final ProtoAdapter<ConversationType> ADAPTER = ProtoAdapter.newEnumAdapter(ConversationType.class);

  private final int value;

  ConversationType(int value) {
    this.value = value;
  }

  /**
   * Return the constant for {@code value} or null.
   */
  public static ConversationType fromValue(int value) {
    // The enum ADAPTER calls this on decode: 3 gives LIVE_CHAT, while 0 or 6 give null, which the
    // adapter reports as an EnumConstantNotFoundException.
    switch (value) {
      case 1: return ONE_TO_ONE_CHAT;
      case 2: return GROUP_CHAT;
      case 3: return LIVE_CHAT;
      case 4: return BROADCAST_CHAT;
      case 5: return MASS_CHAT;
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }
}
