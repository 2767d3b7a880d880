/*
 * Protobuf enum with a single ticket-type constant mapped to wire number 1, encoded and decoded
 * through a Wire enum adapter.
 */
package com.bytedance.im.imcloud.proto;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum TicketType implements WireEnum {
  TICKET_TYPE_APP(1);

  public static final ProtoAdapter<TicketType> ADAPTER = ProtoAdapter.newEnumAdapter(TicketType.class);

  private final int value;

  TicketType(int value) {
    this.value = value;
  }

  /**
   * Return the constant for {@code value} or null.
   */
  public static TicketType fromValue(int value) {
    switch (value) {
      case 1: return TICKET_TYPE_APP;
      // Any number other than 1 yields null, so callers must handle an unmatched value.
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }
}
