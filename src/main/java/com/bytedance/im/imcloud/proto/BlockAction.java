/*
 * Enumerates the two block actions with their wire numbers, and maps a number back to its constant
 * through fromValue.
 */
package com.bytedance.im.imcloud.proto;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum BlockAction implements WireEnum {
  SILENT_MEMBER(0),
  BLOCK_MEMBER(1);

  public static final ProtoAdapter<BlockAction> ADAPTER = ProtoAdapter.newEnumAdapter(BlockAction.class);

  private final int value;

  BlockAction(int value) {
    this.value = value;
  }

  /**
   * Return the constant for {@code value} or null.
   */
  public static BlockAction fromValue(int value) {
    // Any number other than 0 or 1, for example 2, yields null rather than throwing.
    switch (value) {
      case 0: return SILENT_MEMBER;
      case 1: return BLOCK_MEMBER;
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }
}
