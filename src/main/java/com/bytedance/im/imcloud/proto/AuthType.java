/*
 * Wire enum with a single constant, TOKEN_AUTH, on wire value 1; fromValue maps 1 to it and every
 * other int, including 0, to null.
 */
package com.bytedance.im.imcloud.proto;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum AuthType implements WireEnum {
  TOKEN_AUTH(1);

  public static final ProtoAdapter<AuthType> ADAPTER = ProtoAdapter.newEnumAdapter(AuthType.class);

  private final int value;

  AuthType(int value) {
    this.value = value;
  }

  /**
   * Return the constant for {@code value} or null.
   */
  public static AuthType fromValue(int value) {
    switch (value) {
      case 1: return TOKEN_AUTH;
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }
}
