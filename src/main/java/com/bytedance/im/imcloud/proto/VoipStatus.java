/*
 * Protobuf enum with one constant, IDLE, carried as 0 on the wire. getValue gives ADAPTER that
 * number, and fromValue maps only 0 back to a constant.
 */
package com.bytedance.im.imcloud.proto;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum VoipStatus implements WireEnum {
  IDLE(0);

  public static final ProtoAdapter<VoipStatus> ADAPTER = ProtoAdapter.newEnumAdapter(VoipStatus.class);

  private final int value;

  VoipStatus(int value) {
    this.value = value;
  }

  /**
   * Return the constant for {@code value} or null.
   */
  public static VoipStatus fromValue(int value) {
    switch (value) {
      case 0: return IDLE;
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }
}
