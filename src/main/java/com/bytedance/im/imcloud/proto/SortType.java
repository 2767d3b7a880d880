/*
 * Wire enum with a single constant, SORT_TYPE_NOT_USED at wire number 0. getValue returns that
 * number, fromValue maps 0 back and gives null for any other number, and ADAPTER reads and writes
 * it.
 */
package com.bytedance.im.imcloud.proto;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum SortType implements WireEnum {
  SORT_TYPE_NOT_USED(0);

  public static final ProtoAdapter<SortType> ADAPTER = ProtoAdapter.newEnumAdapter(SortType.class);

  private final int value;

  SortType(int value) {
    this.value = value;
  }

  /**
   * Return the constant for {@code value} or null.
   */
  public static SortType fromValue(int value) {
    switch (value) {
      case 0: return SORT_TYPE_NOT_USED;
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }
}
