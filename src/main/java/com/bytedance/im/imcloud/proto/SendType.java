/*
 * Enumerates send types for Wire-encoded messages; the only constant, SEND_TYPE_NOT_USED, has wire
 * value 0.
 */
package com.bytedance.im.imcloud.proto;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum SendType implements WireEnum {
  SEND_TYPE_NOT_USED(0);

  public static final ProtoAdapter<SendType> ADAPTER = ProtoAdapter.newEnumAdapter(SendType.class);

  private final int value;

  SendType(int value) {
    this.value = value;
  }

  /**
   * Return the constant for {@code value} or null.
   */
  public static SendType fromValue(int value) {
    switch (value) {
      case 0: return SEND_TYPE_NOT_USED;
      // Every number except 0 yields null, so callers must handle unrecognised values.
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }
}
