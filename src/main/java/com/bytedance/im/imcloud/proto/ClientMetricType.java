/*
 * Maps the two client metric kinds to protobuf enum numbers 0 and 1; ADAPTER reads and writes them
 * as those numbers, and fromValue turns any other number into null.
 */
package com.bytedance.im.imcloud.proto;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum ClientMetricType implements WireEnum {
  COUNTER(0),
  TIMER(1);

  public static final ProtoAdapter<ClientMetricType> ADAPTER = ProtoAdapter.newEnumAdapter(ClientMetricType.class);

  private final int value;

  ClientMetricType(int value) {
    this.value = value;
  }

  /**
   * Return the constant for {@code value} or null.
   */
  public static ClientMetricType fromValue(int value) {
    switch (value) {
      case 0: return COUNTER;
      case 1: return TIMER;
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }
}
