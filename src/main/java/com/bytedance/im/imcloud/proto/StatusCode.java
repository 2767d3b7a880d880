/*
 * Wire enum of eight status codes numbered 0 to 7, from OK through SERVER_ERR. getValue returns a
 * constant's wire number, fromValue maps a number back, and ADAPTER reads and writes the enum.
 */
package com.bytedance.im.imcloud.proto;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum StatusCode implements WireEnum {
  OK(0),
  INVALID_REQUEST(1),
  INVALID_CMD(2),
  INVALID_TOKEN(3),
  EXPIRED_TOKEN(4),
  INVALID_TICKET(5),
  MESSAGE_TARGET_CONVERSATION_NOT_EXIST(6),
  SERVER_ERR(7);

  public static final ProtoAdapter<StatusCode> ADAPTER = ProtoAdapter.newEnumAdapter(StatusCode.class);

  private final int value;

  StatusCode(int value) {
    this.value = value;
  }

  /**
   * Return the constant for {@code value} or null.
   */
  public static StatusCode fromValue(int value) {
    switch (value) {
      case 0: return OK;
      case 1: return INVALID_REQUEST;
      case 2: return INVALID_CMD;
      case 3: return INVALID_TOKEN;
      case 4: return EXPIRED_TOKEN;
      case 5: return INVALID_TICKET;
      case 6: return MESSAGE_TARGET_CONVERSATION_NOT_EXIST;
      case 7: return SERVER_ERR;
      // Numbers outside 0 to 7, such as 8 or -1, give null rather than a constant.
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }
}
