/*
 * Defines a protobuf enum with one constant, numbered 0, and a Wire adapter that converts between
 * that constant and its wire integer.
 */
package com.bytedance.im.imcloud.proto;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum OPERATION_TYPE implements WireEnum {
  OPERATION_TYPE_NOT_USED(0);

  public static final ProtoAdapter<OPERATION_TYPE> ADAPTER = ProtoAdapter.newEnumAdapter(OPERATION_TYPE.class);

  private final int value;

  OPERATION_TYPE(int value) {
    this.value = value;
  }

  /**
   * Return the constant for {@code value} or null.
   */
  public static OPERATION_TYPE fromValue(int value) {
    // Any number other than 0 gives null rather than an exception, so callers must check the
    // result before using it.
    switch (value) {
      case 0: return OPERATION_TYPE_NOT_USED;
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }
}
