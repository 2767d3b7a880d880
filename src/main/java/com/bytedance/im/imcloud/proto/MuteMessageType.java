/*
 * Protobuf enum with one constant, TYPE_MENTION, for wire value 0. ADAPTER writes getValue, and
 * fromValue returns null for any number but 0, so its result must be null-checked.
 */
package com.bytedance.im.imcloud.proto;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum MuteMessageType implements WireEnum {
  TYPE_MENTION(0);

  public static final ProtoAdapter<MuteMessageType> ADAPTER = ProtoAdapter.newEnumAdapter(MuteMessageType.class);

  private final int value;

  MuteMessageType(int value) {
    this.value = value;
  }

  /**
   * Return the constant for {@code value} or null.
   */
  public static MuteMessageType fromValue(int value) {
    switch (value) {
      case 0: return TYPE_MENTION;
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }
}
