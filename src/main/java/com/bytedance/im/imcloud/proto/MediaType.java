/*
 * Protobuf enum of four media kinds with wire numbers 1 to 4. getValue returns a constant's
 * number, fromValue maps numbers back, and ADAPTER writes and reads these numbers.
 */
package com.bytedance.im.imcloud.proto;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum MediaType implements WireEnum {
  IMG(1),
  VIDEO(2),
  AUDIO(3),
  FILE(4);

  public static final ProtoAdapter<MediaType> ADAPTER = ProtoAdapter.newEnumAdapter(MediaType.class);

  private final int value;

  MediaType(int value) {
    this.value = value;
  }

  /**
   * Return the constant for {@code value} or null.
   */
  public static MediaType fromValue(int value) {
    switch (value) {
      case 1: return IMG;
      case 2: return VIDEO;
      case 3: return AUDIO;
      case 4: return FILE;
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }
}
