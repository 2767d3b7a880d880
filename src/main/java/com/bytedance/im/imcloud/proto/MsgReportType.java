/*
 * Maps wire integers 0 to 3 to constants for a protobuf enum field. ADAPTER writes each constant
 * through getValue, and fromValue is the reverse lookup, returning null for any other number.
 */
package com.bytedance.im.imcloud.proto;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum MsgReportType implements WireEnum {
  NOT_USE(0),
  MSG_RECEIVE_BY_WS(1),
  MSG_RECEIVE_BY_USER(2),
  MSG_SHOW(3);

  public static final ProtoAdapter<MsgReportType> ADAPTER = ProtoAdapter.newEnumAdapter(MsgReportType.class);

  private final int value;

  MsgReportType(int value) {
    this.value = value;
  }

  /**
   * Return the constant for {@code value} or null.
   */
  public static MsgReportType fromValue(int value) {
    switch (value) {
      case 0: return NOT_USE;
      case 1: return MSG_RECEIVE_BY_WS;
      case 2: return MSG_RECEIVE_BY_USER;
      case 3: return MSG_SHOW;
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }
}
