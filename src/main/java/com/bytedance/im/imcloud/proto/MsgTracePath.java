/*
 * Single-constant protobuf enum: wire value 0 maps to FROM_UNKNOWN and back through getValue, and
 * fromValue returns null for every other number, so results need a null check.
 */
package com.bytedance.im.imcloud.proto;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum MsgTracePath implements WireEnum {
  FROM_UNKNOWN(0);

  public static final ProtoAdapter<MsgTracePath> ADAPTER = ProtoAdapter.newEnumAdapter(MsgTracePath.class);

  private final int value;

  MsgTracePath(int value) {
    this.value = value;
  }

  /**
   * Return the constant for {@code value} or null.
   */
  public static MsgTracePath fromValue(int value) {
    switch (value) {
      case 0: return FROM_UNKNOWN;
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }
}
