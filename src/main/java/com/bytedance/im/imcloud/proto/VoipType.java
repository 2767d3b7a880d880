/*
 * Protobuf enum with one constant, VOIP_TYPE_NOT_USED, carried as 0 on the wire. getValue gives
 * ADAPTER the number to write, and fromValue turns only 0 back into a constant.
 */
package com.bytedance.im.imcloud.proto;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum VoipType implements WireEnum {
  VOIP_TYPE_NOT_USED(0);

  public static final ProtoAdapter<VoipType> ADAPTER = ProtoAdapter.newEnumAdapter(VoipType.class);

  private final int value;

  VoipType(int value) {
    this.value = value;
  }

  /**
   * Return the constant for {@code value} or null.
   */
  public static VoipType fromValue(int value) {
    switch (value) {
      case 0: return VOIP_TYPE_NOT_USED;
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }
}
