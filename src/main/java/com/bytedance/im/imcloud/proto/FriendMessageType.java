/*
 * Lists the friend-related event kinds as a protobuf enum, each constant tied to a fixed integer
 * that getValue returns for encoding and fromValue maps back.
 */
package com.bytedance.im.imcloud.proto;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum FriendMessageType implements WireEnum {
  NotUsed(0),
  SendApply(1),
  ApplyRead(2),
  ApplyRefuse(3),
  AddFriend(4),
  DeleteFriend(5),
  UpdateFriend(6),
  AddBlack(7),
  RemoveBlack(8),
  UpdateBlack(9),
  UpdateProfile(10);

  public static final ProtoAdapter<FriendMessageType> ADAPTER = ProtoAdapter.newEnumAdapter(FriendMessageType.class);

  /**
   * The wire number is fixed per constant; changing one changes what existing encoded data decodes
   * to.
   */
  private final int value;

  FriendMessageType(int value) {
    this.value = value;
  }

  /**
   * Return the constant for {@code value} or null.
   */
  public static FriendMessageType fromValue(int value) {
    // For example, fromValue(7) is AddBlack and fromValue(11) is null, so callers must handle the
    // null case.
    switch (value) {
      case 0: return NotUsed;
      case 1: return SendApply;
      case 2: return ApplyRead;
      case 3: return ApplyRefuse;
      case 4: return AddFriend;
      case 5: return DeleteFriend;
      case 6: return UpdateFriend;
      case 7: return AddBlack;
      case 8: return RemoveBlack;
      case 9: return UpdateBlack;
      case 10: return UpdateProfile;
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }
}
