/*
 * Maps the wire integer for a group role to an enum constant and back. Only the value 1 is known,
 * and the adapter reads and writes the constant as that integer.
 */
package com.bytedance.im.imcloud.proto;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum GroupRole implements WireEnum {
  OWNER(1);

  public static final ProtoAdapter<GroupRole> ADAPTER = ProtoAdapter.newEnumAdapter(GroupRole.class);

  private final int value;

  GroupRole(int value) {
    this.value = value;
  }

  /**
   * Return the constant for {@code value} or null.
   */
  public static GroupRole fromValue(int value) {
    switch (value) {
      case 1: return OWNER;
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }
}
