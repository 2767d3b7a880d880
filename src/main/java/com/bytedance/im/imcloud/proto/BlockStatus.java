/*
 * Names the two wire values 0 and 1 of a status enum and maps between constants and their numbers;
 * fromValue gives null for any other number, and ADAPTER encodes a constant by its getValue
 * number.
 */
package com.bytedance.im.imcloud.proto;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum BlockStatus implements WireEnum {
  UNBLOCK(0),
  BLOCK(1);

  public static final ProtoAdapter<BlockStatus> ADAPTER = ProtoAdapter.newEnumAdapter(BlockStatus.class);

  private final int value;

  BlockStatus(int value) {
    this.value = value;
  }

  /**
   * Return the constant for {@code value} or null.
   */
  public static BlockStatus fromValue(int value) {
    switch (value) {
      case 0: return UNBLOCK;
      case 1: return BLOCK;
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }
}
