/*
 * Protobuf enum with one constant, PER_USER, for wire value 0. ADAPTER writes getValue, and
 * fromValue returns null for any number other than 0, so its result must be null-checked.
 */
package com.bytedance.im.imcloud.proto;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum NewMessageNotifyType implements WireEnum {
  PER_USER(0);

  public static final ProtoAdapter<NewMessageNotifyType> ADAPTER = ProtoAdapter.newEnumAdapter(NewMessageNotifyType.class);

  private final int value;

  NewMessageNotifyType(int value) {
    this.value = value;
  }

  /**
   * Return the constant for {@code value} or null.
   */
  public static NewMessageNotifyType fromValue(int value) {
    switch (value) {
      case 0: return PER_USER;
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }
}
