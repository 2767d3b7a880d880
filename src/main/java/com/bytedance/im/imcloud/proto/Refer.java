package com.bytedance.im.imcloud.proto;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum Refer implements WireEnum {
  ANDROID(1);

  public static final ProtoAdapter<Refer> ADAPTER = ProtoAdapter.newEnumAdapter(Refer.class);

  private final int value;

  Refer(int value) {
    this.value = value;
  }

  /**
   * Return the constant for {@code value} or null.
   */
  public static Refer fromValue(int value) {
    switch (value) {
      case 1: return ANDROID;
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }
}
