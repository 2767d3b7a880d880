/*
 * Enumerates seventeen message kinds numbered 1 to 17 on the wire. fromValue and getValue convert
 * between number and constant, and ADAPTER encodes the value as a varint. No constant uses 0, so
 * zero or any number above 17 has no constant.
 */
package com.bytedance.im.imcloud.proto;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum MessageType implements WireEnum {
  MESSAGE_TYPE_TEXT(1),
  MESSAGE_TYPE_IMAGE(2),
  MESSAGE_TYPE_AUDIO(3),
  MESSAGE_TYPE_VIDEO(4),
  MESSAGE_TYPE_FILE(5),
  MESSAGE_TYPE_LOCATION(6),
  MESSAGE_TYPE_CUSTOM(7),
  MESSAGE_TYPE_SYSTEM(8),
  MESSAGE_TYPE_STREAM_TEXT(9),
  MESSAGE_TYPE_VIDEO_V2(10),
  LEGACY_MESSAGE_TYPE_IMAGE(11),
  MESSAGE_TYPE_CUSTOM_P2P(12),
  MESSAGE_TYPE_READ_COMMAND(13),
  MESSAGE_TYPE_MARK_MESSAGE_READ(14),
  MESSAGE_TYPE_MARK_CONVERSATION_MESSAGE_READ(15),
  MESSAGE_TYPE_ONLINE_STATE_CHANGE_P2P(16),
  MESSAGE_TYPE_USER_ACTION(17);

  /**
   * When decoding meets a number that fromValue cannot map, it throws
   * EnumConstantNotFoundException, which the message decoders catch.
   */
  public static final ProtoAdapter<MessageType> ADAPTER = ProtoAdapter.newEnumAdapter(MessageType.class);

  private final int value;

  MessageType(int value) {
    this.value = value;
  }

  /**
   * Return the constant for {@code value} or null.
   */
  public static MessageType fromValue(int value) {
    // Each case must match the number in the constant's declaration. For example, fromValue(12)
    // returns MESSAGE_TYPE_CUSTOM_P2P, while fromValue(0) and fromValue(18) return null.
    switch (value) {
      case 1: return MESSAGE_TYPE_TEXT;
      case 2: return MESSAGE_TYPE_IMAGE;
      case 3: return MESSAGE_TYPE_AUDIO;
      case 4: return MESSAGE_TYPE_VIDEO;
      case 5: return MESSAGE_TYPE_FILE;
      case 6: return MESSAGE_TYPE_LOCATION;
      case 7: return MESSAGE_TYPE_CUSTOM;
      case 8: return MESSAGE_TYPE_SYSTEM;
      case 9: return MESSAGE_TYPE_STREAM_TEXT;
      case 10: return MESSAGE_TYPE_VIDEO_V2;
      case 11: return LEGACY_MESSAGE_TYPE_IMAGE;
      case 12: return MESSAGE_TYPE_CUSTOM_P2P;
      case 13: return MESSAGE_TYPE_READ_COMMAND;
      case 14: return MESSAGE_TYPE_MARK_MESSAGE_READ;
      case 15: return MESSAGE_TYPE_MARK_CONVERSATION_MESSAGE_READ;
      case 16: return MESSAGE_TYPE_ONLINE_STATE_CHANGE_P2P;
      case 17: return MESSAGE_TYPE_USER_ACTION;
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }
}
