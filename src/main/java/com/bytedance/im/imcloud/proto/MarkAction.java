/*
 * Two-way mapping between the wire integers 0 and 1 and the constants ADD and DELETE. fromValue
 * returns null for any other integer, such as 2, so callers must check for null.
 */
package com.bytedance.im.imcloud.proto;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum MarkAction implements WireEnum {
  ADD(0),
  DELETE(1);

  public static final ProtoAdapter<MarkAction> ADAPTER = ProtoAdapter.newEnumAdapter(MarkAction.class);

  private final int value;

  MarkAction(int value) {
    this.value = value;
  }

  /**
   * Return the constant for {@code value} or null.
   */
  public static MarkAction fromValue(int value) {
    switch (value) {
      case 0: return ADD;
      case 1: return DELETE;
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }
}
