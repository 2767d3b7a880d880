/*
 * Protobuf enum with one constant, NETWORK_TYPE_NOT_USED, for wire value 0. ADAPTER writes
 * getValue, and fromValue returns null for any number but 0, so callers must handle null.
 */
package com.bytedance.im.imcloud.proto;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum NetworkType implements WireEnum {
  NETWORK_TYPE_NOT_USED(0);

  public static final ProtoAdapter<NetworkType> ADAPTER = ProtoAdapter.newEnumAdapter(NetworkType.class);

  private final int value;

  NetworkType(int value) {
    this.value = value;
  }

  /**
   * Return the constant for {@code value} or null.
   */
  public static NetworkType fromValue(int value) {
    switch (value) {
      case 0: return NETWORK_TYPE_NOT_USED;
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }
}
