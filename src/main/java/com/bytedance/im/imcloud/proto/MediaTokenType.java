/*
 * Protobuf enum of two media token kinds bound to fixed wire numbers. getValue gives a constant's
 * number, fromValue maps a number back, and ADAPTER uses those numbers on the wire.
 */
package com.bytedance.im.imcloud.proto;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum MediaTokenType implements WireEnum {
  IMAGEX_V5(1),
  VSDK_V5(2);

  public static final ProtoAdapter<MediaTokenType> ADAPTER = ProtoAdapter.newEnumAdapter(MediaTokenType.class);

  private final int value;

  MediaTokenType(int value) {
    this.value = value;
  }

  /**
   * Return the constant for {@code value} or null.
   */
  public static MediaTokenType fromValue(int value) {
    switch (value) {
      case 1: return IMAGEX_V5;
      case 2: return VSDK_V5;
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }
}
