/*
 * Lists the two numeric values, 0 and 1, that a ReadURLFrom field carries on the wire, and maps
 * numbers back to constants for its Wire adapter.
 */
package com.bytedance.im.imcloud.proto;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum ReadURLFrom implements WireEnum {
  URL_VSDK(0),
  URL_IMAGEX(1);

  public static final ProtoAdapter<ReadURLFrom> ADAPTER = ProtoAdapter.newEnumAdapter(ReadURLFrom.class);

  private final int value;

  ReadURLFrom(int value) {
    this.value = value;
  }

  /**
   * Return the constant for {@code value} or null.
   */
  public static ReadURLFrom fromValue(int value) {
    switch (value) {
      case 0: return URL_VSDK;
      case 1: return URL_IMAGEX;
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }
}
