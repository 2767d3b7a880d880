/*
 * Defines a protobuf enum with one constant, numbered 0, and a Wire adapter that maps wire
 * integers to and from it.
 */
package com.bytedance.im.imcloud.proto;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum PreviewOperationStatus implements WireEnum {
  PREVIEW_OP_SUCCEED(0);

  public static final ProtoAdapter<PreviewOperationStatus> ADAPTER = ProtoAdapter.newEnumAdapter(PreviewOperationStatus.class);

  private final int value;

  PreviewOperationStatus(int value) {
    this.value = value;
  }

  /**
   * Return the constant for {@code value} or null.
   */
  public static PreviewOperationStatus fromValue(int value) {
    // Only 0 is recognized; any other number returns null instead of throwing, so callers must
    // handle null.
    switch (value) {
      case 0: return PREVIEW_OP_SUCCEED;
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }
}
