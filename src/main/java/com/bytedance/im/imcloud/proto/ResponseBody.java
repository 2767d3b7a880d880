/*
 * Models a container message with 66 optional fields on tags 1 to 66, each holding a different
 * nested message type; the code lets any number of them be set at once and never checks which.
 * Builder collects values, and build() accepts any combination, including none.
 * ProtoAdapter_ResponseBody encodes by calling each nested type's ADAPTER in tag order, and
 * decodes by dispatching on the tag to the matching adapter and setter. It keeps unrecognised tags
 * as unknown-field bytes and writes them back out. The same field list is repeated in the
 * constructors, newBuilder, equals, hashCode, toString, Builder, build, encodedSize, encode,
 * decode and redact, so adding or moving a field means editing every one of them consistently.
 */
package com.bytedance.im.imcloud.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

/**
 * All fields are final and nullable; changes go through newBuilder() and build(), which produce a
 * new instance.
 */
public final class ResponseBody extends Message<ResponseBody, ResponseBody.Builder> {
  /**
   * Shared codec instance handed to the Message superclass; Response names it in the WireField
   * annotation of its tag 10.
   */
  public static final ProtoAdapter<ResponseBody> ADAPTER = new ProtoAdapter_ResponseBody();

  /**
   * Fixed serial version for Java serialization of this message type.
   */
  private static final long serialVersionUID = 0L;

  /**
   * Tag 1 has the one-byte key 1*8+2 = 10, because nested messages use wire type 2. A 10-byte
   * SendMessageResponseBody therefore costs 1 + 1 + 10 = 12 bytes in encodedSize.
   */
  @WireField(
      tag = 1,
      adapter = "com.bytedance.im.imcloud.proto.SendMessageResponseBody#ADAPTER"
  )
  public final SendMessageResponseBody send_message_body;

  /**
   * Tag 2. Every field in this class is optional, so null means tag 2 was absent from the decoded
   * bytes, and encode writes nothing for it.
   */
  @WireField(
      tag = 2,
      adapter = "com.bytedance.im.imcloud.proto.MessagesPerUserResponseBody#ADAPTER"
  )
  public final MessagesPerUserResponseBody messages_per_user_body;

  /**
   * Tag 3, read and written only through CheckMessagesPerUserResponseBody.ADAPTER, which owns the
   * layout of the inner bytes.
   */
  @WireField(
      tag = 3,
      adapter = "com.bytedance.im.imcloud.proto.CheckMessagesPerUserResponseBody#ADAPTER"
  )
  public final CheckMessagesPerUserResponseBody check_messages_per_user_body;

  /**
   * Tag 4. When it is set, redact() replaces it with the result of
   * MessagesInConversationResponseBody.ADAPTER.redact instead of keeping the original instance.
   */
  @WireField(
      tag = 4,
      adapter = "com.bytedance.im.imcloud.proto.MessagesInConversationResponseBody#ADAPTER"
  )
  public final MessagesInConversationResponseBody messages_in_conversation_body;

  /**
   * Tag 5. equals compares it with Internal.equals, so two bodies that both leave it null still
   * match on this field.
   */
  @WireField(
      tag = 5,
      adapter = "com.bytedance.im.imcloud.proto.GetMessagesByIdListResponseBody#ADAPTER"
  )
  public final GetMessagesByIdListResponseBody get_messages_by_id_list_body;

  /**
   * Tag 6. toString prints it only when it is non-null, so an absent field leaves no trace in the
   * printed form.
   */
  @WireField(
      tag = 6,
      adapter = "com.bytedance.im.imcloud.proto.GetMessageInfoByIndexV2RangeResponseBody#ADAPTER"
  )
  public final GetMessageInfoByIndexV2RangeResponseBody get_message_info_by_index_v2_range_body;

  /**
   * Tag 7. The field name and the type name differ here; the declared type
   * MassConversationMessageWithoutCommandResponseBody and its adapter decide how the bytes are
   * read.
   */
  @WireField(
      tag = 7,
      adapter = "com.bytedance.im.imcloud.proto.MassConversationMessageWithoutCommandResponseBody#ADAPTER"
  )
  public final MassConversationMessageWithoutCommandResponseBody mass_message_without_command_response_body;

  /**
   * Tag 8, a PullMarkMessageResponseBody. newBuilder and build pass the same reference along
   * without copying it.
   */
  @WireField(
      tag = 8,
      adapter = "com.bytedance.im.imcloud.proto.PullMarkMessageResponseBody#ADAPTER"
  )
  public final PullMarkMessageResponseBody pull_mark_message_body;

  /**
   * Tag 9. Unlike most fields, its name has no _body suffix, and that same name serves as the
   * setter, the builder field and the toString label.
   */
  @WireField(
      tag = 9,
      adapter = "com.bytedance.im.imcloud.proto.BatchUnmarkMessageResponseBody#ADAPTER"
  )
  public final BatchUnmarkMessageResponseBody batch_unmark_message;

  /**
   * Tag 10, a GetMediaUrlsResponseBody. encodedSize counts the one-byte key 10*8+2 = 82, the
   * length prefix and the nested bytes.
   */
  @WireField(
      tag = 10,
      adapter = "com.bytedance.im.imcloud.proto.GetMediaUrlsResponseBody#ADAPTER"
  )
  public final GetMediaUrlsResponseBody get_media_urls_body;

  /**
   * Tag 11 holds a GetStrangerConversationListResponseBody; the field name drops the word List
   * that the type carries.
   */
  @WireField(
      tag = 11,
      adapter = "com.bytedance.im.imcloud.proto.GetStrangerConversationListResponseBody#ADAPTER"
  )
  public final GetStrangerConversationListResponseBody get_stranger_conversation_body;

  /**
   * Tag 12, a GetStrangerMessagesResponseBody. hashCode mixes in its hash at the twelfth step of
   * the multiply-by-37 chain, or 0 when it is null.
   */
  @WireField(
      tag = 12,
      adapter = "com.bytedance.im.imcloud.proto.GetStrangerMessagesResponseBody#ADAPTER"
  )
  public final GetStrangerMessagesResponseBody get_stranger_messages_body;

  /**
   * Tag 13, a PreviewerMessagesInConversationResponseBody, filled by decode case 13 through the
   * setter of the same name.
   */
  @WireField(
      tag = 13,
      adapter = "com.bytedance.im.imcloud.proto.PreviewerMessagesInConversationResponseBody#ADAPTER"
  )
  public final PreviewerMessagesInConversationResponseBody previewer_messages_in_conversation_body;

  /**
   * Tag 14, a CreateConversationV2ResponseBody; its key 14*8+2 = 114 still fits in one byte.
   */
  @WireField(
      tag = 14,
      adapter = "com.bytedance.im.imcloud.proto.CreateConversationV2ResponseBody#ADAPTER"
  )
  public final CreateConversationV2ResponseBody create_conversation_v2_body;

  /**
   * Tag 15 is the last tag whose key fits in one byte: 15*8+2 = 122, below 128.
   */
  @WireField(
      tag = 15,
      adapter = "com.bytedance.im.imcloud.proto.GetConversationInfoV2ResponseBody#ADAPTER"
  )
  public final GetConversationInfoV2ResponseBody get_conversation_info_v2_body;

  /**
   * Tag 16 is the first tag with a two-byte key, since 16*8+2 = 130 needs a continuation byte.
   * Every field from here on costs one extra byte when present.
   */
  @WireField(
      tag = 16,
      adapter = "com.bytedance.im.imcloud.proto.GetConversationInfoListV2ResponseBody#ADAPTER"
  )
  public final GetConversationInfoListV2ResponseBody get_conversation_info_list_v2_body;

  /**
   * Tag 17. The name speaks of a list by top, but the type is
   * ConversationsPerUserByTopV2ResponseBody, and only the type decides how its bytes are read.
   */
  @WireField(
      tag = 17,
      adapter = "com.bytedance.im.imcloud.proto.ConversationsPerUserByTopV2ResponseBody#ADAPTER"
  )
  public final ConversationsPerUserByTopV2ResponseBody get_conversation_info_list_by_top_v2_body;

  /**
   * Tag 18. By name it pairs with tag 17; its type is
   * ConversationsPerUserByFavoriteV2ResponseBody, and the codec treats the two as unrelated
   * fields.
   */
  @WireField(
      tag = 18,
      adapter = "com.bytedance.im.imcloud.proto.ConversationsPerUserByFavoriteV2ResponseBody#ADAPTER"
  )
  public final ConversationsPerUserByFavoriteV2ResponseBody get_conversation_info_list_by_favorite_v2_body;

  /**
   * Tag 19, a GetConversationsByTagResponseBody, with two-byte key 19*8+2 = 154.
   */
  @WireField(
      tag = 19,
      adapter = "com.bytedance.im.imcloud.proto.GetConversationsByTagResponseBody#ADAPTER"
  )
  public final GetConversationsByTagResponseBody get_conversations_by_tag_body;

  /**
   * Tag 20. A 200-byte ConversationsListResponseBody costs 2 key bytes, 2 length bytes (200 is at
   * least 128) and 200 content bytes, 204 in all.
   */
  @WireField(
      tag = 20,
      adapter = "com.bytedance.im.imcloud.proto.ConversationsListResponseBody#ADAPTER"
  )
  public final ConversationsListResponseBody conversations_list_body;

  /**
   * Tag 21, a GetTagMetaInfoResponseBody; the codec does not link it to tag 22, and both may be
   * set together.
   */
  @WireField(
      tag = 21,
      adapter = "com.bytedance.im.imcloud.proto.GetTagMetaInfoResponseBody#ADAPTER"
  )
  public final GetTagMetaInfoResponseBody get_tag_meta_info_body;

  /**
   * Tag 22, a ManageTagMetaInfoResponseBody, read by decode case 22 and otherwise independent of
   * the fields around it.
   */
  @WireField(
      tag = 22,
      adapter = "com.bytedance.im.imcloud.proto.ManageTagMetaInfoResponseBody#ADAPTER"
  )
  public final ManageTagMetaInfoResponseBody manage_tag_meta_info_body;

  /**
   * Tag 23, a ConversationAddParticipantsResponseBody, decoded by case 23 and redacted through its
   * own adapter.
   */
  @WireField(
      tag = 23,
      adapter = "com.bytedance.im.imcloud.proto.ConversationAddParticipantsResponseBody#ADAPTER"
  )
  public final ConversationAddParticipantsResponseBody conversation_add_participants_body;

  /**
   * Tag 24, a ConversationRemoveParticipantsResponseBody; setting it does not clear tag 23 or any
   * other field.
   */
  @WireField(
      tag = 24,
      adapter = "com.bytedance.im.imcloud.proto.ConversationRemoveParticipantsResponseBody#ADAPTER"
  )
  public final ConversationRemoveParticipantsResponseBody conversation_remove_participants_body;

  /**
   * Tag 25 holds a ConversationParticipantsListResponseBody, although the field name has no List
   * in it.
   */
  @WireField(
      tag = 25,
      adapter = "com.bytedance.im.imcloud.proto.ConversationParticipantsListResponseBody#ADAPTER"
  )
  public final ConversationParticipantsListResponseBody conversation_participants_body;

  /**
   * Tag 26, a BatchUpdateConversationParticipantResponseBody, encoded with the two-byte key 26*8+2
   * = 210.
   */
  @WireField(
      tag = 26,
      adapter = "com.bytedance.im.imcloud.proto.BatchUpdateConversationParticipantResponseBody#ADAPTER"
  )
  public final BatchUpdateConversationParticipantResponseBody batch_update_conversation_participant_body;

  /**
   * Tag 27, a BlockConversationResponseBody, handled by the same adapter in encodedSize, encode,
   * decode and redact.
   */
  @WireField(
      tag = 27,
      adapter = "com.bytedance.im.imcloud.proto.BlockConversationResponseBody#ADAPTER"
  )
  public final BlockConversationResponseBody block_conversation_body;

  /**
   * Tag 28, a BlockMembersResponseBody; null means absent, and encode writes nothing for it.
   */
  @WireField(
      tag = 28,
      adapter = "com.bytedance.im.imcloud.proto.BlockMembersResponseBody#ADAPTER"
  )
  public final BlockMembersResponseBody block_members_body;

  /**
   * Tag 29 is named without a _body suffix and holds a ConversationGetBlockMemberListResponseBody.
   */
  @WireField(
      tag = 29,
      adapter = "com.bytedance.im.imcloud.proto.ConversationGetBlockMemberListResponseBody#ADAPTER"
  )
  public final ConversationGetBlockMemberListResponseBody conversation_get_block_member_list;

  /**
   * Tag 30, a GetBlockConversationWhiteMemberListResponseBody; the long field name is repeated
   * verbatim as the toString label.
   */
  @WireField(
      tag = 30,
      adapter = "com.bytedance.im.imcloud.proto.GetBlockConversationWhiteMemberListResponseBody#ADAPTER"
  )
  public final GetBlockConversationWhiteMemberListResponseBody get_block_conversation_white_member_list_response_body;

  /**
   * Tag 31 holds a ConversationPingResponseBody under the short name conversation_ping.
   */
  @WireField(
      tag = 31,
      adapter = "com.bytedance.im.imcloud.proto.ConversationPingResponseBody#ADAPTER"
  )
  public final ConversationPingResponseBody conversation_ping;

  /**
   * Tag 32 is named conversation_online_count_response_body but typed
   * BatchGetConversationOnlineCountResponseBody; decode case 32 uses the type's adapter.
   */
  @WireField(
      tag = 32,
      adapter = "com.bytedance.im.imcloud.proto.BatchGetConversationOnlineCountResponseBody#ADAPTER"
  )
  public final BatchGetConversationOnlineCountResponseBody conversation_online_count_response_body;

  /**
   * Tag 33 is named member_info_response_body and typed GetMassConversationMemberInfoResponseBody.
   */
  @WireField(
      tag = 33,
      adapter = "com.bytedance.im.imcloud.proto.GetMassConversationMemberInfoResponseBody#ADAPTER"
  )
  public final GetMassConversationMemberInfoResponseBody member_info_response_body;

  /**
   * Tag 34, an UpsertConversationCoreExtInfoResponseBody, independent of tag 35 in every method
   * here.
   */
  @WireField(
      tag = 34,
      adapter = "com.bytedance.im.imcloud.proto.UpsertConversationCoreExtInfoResponseBody#ADAPTER"
  )
  public final UpsertConversationCoreExtInfoResponseBody upsert_conversation_core_ext_info_body;

  /**
   * Tag 35, an UpsertConversationSettingExtInfoResponseBody, read by decode case 35.
   */
  @WireField(
      tag = 35,
      adapter = "com.bytedance.im.imcloud.proto.UpsertConversationSettingExtInfoResponseBody#ADAPTER"
  )
  public final UpsertConversationSettingExtInfoResponseBody upsert_conversation_setting_ext_info_body;

  /**
   * Tag 36, a GetTicketResponseBody; like every field, it is compared, hashed, printed and
   * redacted only when non-null.
   */
  @WireField(
      tag = 36,
      adapter = "com.bytedance.im.imcloud.proto.GetTicketResponseBody#ADAPTER"
  )
  public final GetTicketResponseBody get_ticket_body;

  /**
   * Tag 37, a PreviewerGetConversationInfoListResponseBody; it shares no state with tag 13 despite
   * the similar prefix.
   */
  @WireField(
      tag = 37,
      adapter = "com.bytedance.im.imcloud.proto.PreviewerGetConversationInfoListResponseBody#ADAPTER"
  )
  public final PreviewerGetConversationInfoListResponseBody previewer_get_conversation_info_list_body;

  /**
   * Tag 38, a CheckTokenResponseBody, encoded with the two-byte key 38*8+2 = 306.
   */
  @WireField(
      tag = 38,
      adapter = "com.bytedance.im.imcloud.proto.CheckTokenResponseBody#ADAPTER"
  )
  public final CheckTokenResponseBody check_token_response_body;

  /**
   * Tag 39, a GetConfigsResponseBody, filled by decode case 39.
   */
  @WireField(
      tag = 39,
      adapter = "com.bytedance.im.imcloud.proto.GetConfigsResponseBody#ADAPTER"
  )
  public final GetConfigsResponseBody get_configs_body;

  /**
   * Tag 40, a SendFriendApplyResponseBody; it may be set alongside any other field, since nothing
   * here enforces a single choice.
   */
  @WireField(
      tag = 40,
      adapter = "com.bytedance.im.imcloud.proto.SendFriendApplyResponseBody#ADAPTER"
  )
  public final SendFriendApplyResponseBody send_friend_apply_body;

  /**
   * Tag 41, a ReplyFriendApplyResponseBody, decoded by case 41.
   */
  @WireField(
      tag = 41,
      adapter = "com.bytedance.im.imcloud.proto.ReplyFriendApplyResponseBody#ADAPTER"
  )
  public final ReplyFriendApplyResponseBody reply_friend_apply_body;

  /**
   * Tag 42, a GetFriendReceiveApplyListResponseBody.
   */
  @WireField(
      tag = 42,
      adapter = "com.bytedance.im.imcloud.proto.GetFriendReceiveApplyListResponseBody#ADAPTER"
  )
  public final GetFriendReceiveApplyListResponseBody get_friend_receive_apply_list_body;

  /**
   * Tag 43, a GetFriendListResponseBody, redacted by its own adapter when present.
   */
  @WireField(
      tag = 43,
      adapter = "com.bytedance.im.imcloud.proto.GetFriendListResponseBody#ADAPTER"
  )
  public final GetFriendListResponseBody get_friend_list_body;

  /**
   * Tag 44, a GetFriendOnlineStatusResponseBody, with the response_body suffix in its name.
   */
  @WireField(
      tag = 44,
      adapter = "com.bytedance.im.imcloud.proto.GetFriendOnlineStatusResponseBody#ADAPTER"
  )
  public final GetFriendOnlineStatusResponseBody get_friend_online_status_response_body;

  /**
   * Tag 45, a ListCommandMessageResponseBody.
   */
  @WireField(
      tag = 45,
      adapter = "com.bytedance.im.imcloud.proto.ListCommandMessageResponseBody#ADAPTER"
  )
  public final ListCommandMessageResponseBody list_command_message_response_body;

  /**
   * Tag 46, an AddUserToBlackResponseBody, first of five consecutive tags whose names mention
   * black.
   */
  @WireField(
      tag = 46,
      adapter = "com.bytedance.im.imcloud.proto.AddUserToBlackResponseBody#ADAPTER"
  )
  public final AddUserToBlackResponseBody add_user_to_black_response_body;

  /**
   * Tag 47, a RemoveUserFromBlackResponseBody.
   */
  @WireField(
      tag = 47,
      adapter = "com.bytedance.im.imcloud.proto.RemoveUserFromBlackResponseBody#ADAPTER"
  )
  public final RemoveUserFromBlackResponseBody remove_user_from_black_response_body;

  /**
   * Tag 48, an UpdateBlackUserStateResponseBody.
   */
  @WireField(
      tag = 48,
      adapter = "com.bytedance.im.imcloud.proto.UpdateBlackUserStateResponseBody#ADAPTER"
  )
  public final UpdateBlackUserStateResponseBody update_black_user_state_response_body;

  /**
   * Tag 49, a GetBlackListResponseBody.
   */
  @WireField(
      tag = 49,
      adapter = "com.bytedance.im.imcloud.proto.GetBlackListResponseBody#ADAPTER"
  )
  public final GetBlackListResponseBody get_black_list_response_body;

  /**
   * Tag 50, a UserIsInMyBlackResponseBody, the last of the black-named run.
   */
  @WireField(
      tag = 50,
      adapter = "com.bytedance.im.imcloud.proto.UserIsInMyBlackResponseBody#ADAPTER"
  )
  public final UserIsInMyBlackResponseBody user_is_in_my_black_response_body;

  /**
   * Tag 51, a ProfileBatchGetInfoResponseBody, named with a _body suffix.
   */
  @WireField(
      tag = 51,
      adapter = "com.bytedance.im.imcloud.proto.ProfileBatchGetInfoResponseBody#ADAPTER"
  )
  public final ProfileBatchGetInfoResponseBody profile_batch_get_info_body;

  /**
   * Tag 52, a SetUserProfileResponseBody, named with a _response_body suffix.
   */
  @WireField(
      tag = 52,
      adapter = "com.bytedance.im.imcloud.proto.SetUserProfileResponseBody#ADAPTER"
  )
  public final SetUserProfileResponseBody set_user_profile_response_body;

  /**
   * Tag 53, a GetAllRobotsResponseBody.
   */
  @WireField(
      tag = 53,
      adapter = "com.bytedance.im.imcloud.proto.GetAllRobotsResponseBody#ADAPTER"
  )
  public final GetAllRobotsResponseBody get_all_robots_response_body;

  /**
   * Tag 54 holds a NewMessageNotify rather than a type named ResponseBody; the codec treats it
   * like any other nested message.
   */
  @WireField(
      tag = 54,
      adapter = "com.bytedance.im.imcloud.proto.NewMessageNotify#ADAPTER"
  )
  public final NewMessageNotify has_new_message_notify;

  /**
   * Tag 55, a NewP2PMessageNotify, handled exactly like tag 54.
   */
  @WireField(
      tag = 55,
      adapter = "com.bytedance.im.imcloud.proto.NewP2PMessageNotify#ADAPTER"
  )
  public final NewP2PMessageNotify has_new_p2p_message_notify;

  /**
   * Tag 56, a NewFriendMessageNotify, the last of the three notify-typed fields.
   */
  @WireField(
      tag = 56,
      adapter = "com.bytedance.im.imcloud.proto.NewFriendMessageNotify#ADAPTER"
  )
  public final NewFriendMessageNotify new_friend_message_notify;

  /**
   * Tag 57, a SetConversationCoreInfoResponseBody.
   */
  @WireField(
      tag = 57,
      adapter = "com.bytedance.im.imcloud.proto.SetConversationCoreInfoResponseBody#ADAPTER"
  )
  public final SetConversationCoreInfoResponseBody set_conversation_core_info_body;

  /**
   * Tag 58, a SetConversationSettingInfoResponseBody.
   */
  @WireField(
      tag = 58,
      adapter = "com.bytedance.im.imcloud.proto.SetConversationSettingInfoResponseBody#ADAPTER"
  )
  public final SetConversationSettingInfoResponseBody set_conversation_setting_info_body;

  /**
   * Tag 59, a GetMessageReadResponseBody; it does not depend on tag 60.
   */
  @WireField(
      tag = 59,
      adapter = "com.bytedance.im.imcloud.proto.GetMessageReadResponseBody#ADAPTER"
  )
  public final GetMessageReadResponseBody get_message_read_body;

  /**
   * Tag 60, a MarkMessageReadResponseBody.
   */
  @WireField(
      tag = 60,
      adapter = "com.bytedance.im.imcloud.proto.MarkMessageReadResponseBody#ADAPTER"
  )
  public final MarkMessageReadResponseBody mark_message_read_body;

  /**
   * Tag 61, a ModifyMessageExtResponseBody.
   */
  @WireField(
      tag = 61,
      adapter = "com.bytedance.im.imcloud.proto.ModifyMessageExtResponseBody#ADAPTER"
  )
  public final ModifyMessageExtResponseBody modify_message_ext_body;

  /**
   * Tag 62, an AudioRecognitionResponseBody.
   */
  @WireField(
      tag = 62,
      adapter = "com.bytedance.im.imcloud.proto.AudioRecognitionResponseBody#ADAPTER"
  )
  public final AudioRecognitionResponseBody audio_recognition_body;

  /**
   * Tag 63, a GetConversationMarkTypeResponseBody.
   */
  @WireField(
      tag = 63,
      adapter = "com.bytedance.im.imcloud.proto.GetConversationMarkTypeResponseBody#ADAPTER"
  )
  public final GetConversationMarkTypeResponseBody get_conversation_mark_type_body;

  /**
   * Tag 64, a BatchMarkConversationParticipantResponseBody.
   */
  @WireField(
      tag = 64,
      adapter = "com.bytedance.im.imcloud.proto.BatchMarkConversationParticipantResponseBody#ADAPTER"
  )
  public final BatchMarkConversationParticipantResponseBody batch_mark_conversation_participant_body;

  /**
   * Tag 65 is named get_participants_read_index_body and typed
   * GetConversationParticipantsReadIndexResponseBody.
   */
  @WireField(
      tag = 65,
      adapter = "com.bytedance.im.imcloud.proto.GetConversationParticipantsReadIndexResponseBody#ADAPTER"
  )
  public final GetConversationParticipantsReadIndexResponseBody get_participants_read_index_body;

  /**
   * Tag 66 is the highest tag. Its key 66*8+2 = 530 still takes two bytes; a third key byte would
   * only be needed from tag 2048.
   */
  @WireField(
      tag = 66,
      adapter = "com.bytedance.im.imcloud.proto.GetConversationParticipantsMinIndexResponseBody#ADAPTER"
  )
  public final GetConversationParticipantsMinIndexResponseBody get_participants_min_index_body;

  /**
   * Shorthand for the full constructor with no unknown fields, taking parameters in tag order 1 to
   * 66. Every parameter has a distinct type, so wrongly ordered typed arguments fail to compile,
   * though a literal null fits any position.
   */
  public ResponseBody(SendMessageResponseBody send_message_body, MessagesPerUserResponseBody messages_per_user_body, CheckMessagesPerUserResponseBody check_messages_per_user_body, MessagesInConversationResponseBody messages_in_conversation_body, GetMessagesByIdListResponseBody get_messages_by_id_list_body, GetMessageInfoByIndexV2RangeResponseBody get_message_info_by_index_v2_range_body, MassConversationMessageWithoutCommandResponseBody mass_message_without_command_response_body, PullMarkMessageResponseBody pull_mark_message_body, BatchUnmarkMessageResponseBody batch_unmark_message, GetMediaUrlsResponseBody get_media_urls_body, GetStrangerConversationListResponseBody get_stranger_conversation_body, GetStrangerMessagesResponseBody get_stranger_messages_body, PreviewerMessagesInConversationResponseBody previewer_messages_in_conversation_body, CreateConversationV2ResponseBody create_conversation_v2_body, GetConversationInfoV2ResponseBody get_conversation_info_v2_body, GetConversationInfoListV2ResponseBody get_conversation_info_list_v2_body, ConversationsPerUserByTopV2ResponseBody get_conversation_info_list_by_top_v2_body, ConversationsPerUserByFavoriteV2ResponseBody get_conversation_info_list_by_favorite_v2_body, GetConversationsByTagResponseBody get_conversations_by_tag_body, ConversationsListResponseBody conversations_list_body, GetTagMetaInfoResponseBody get_tag_meta_info_body, ManageTagMetaInfoResponseBody manage_tag_meta_info_body, ConversationAddParticipantsResponseBody conversation_add_participants_body, ConversationRemoveParticipantsResponseBody conversation_remove_participants_body, ConversationParticipantsListResponseBody conversation_participants_body, BatchUpdateConversationParticipantResponseBody batch_update_conversation_participant_body, BlockConversationResponseBody block_conversation_body, BlockMembersResponseBody block_members_body, ConversationGetBlockMemberListResponseBody conversation_get_block_member_list, GetBlockConversationWhiteMemberListResponseBody get_block_conversation_white_member_list_response_body, ConversationPingResponseBody conversation_ping, BatchGetConversationOnlineCountResponseBody conversation_online_count_response_body, GetMassConversationMemberInfoResponseBody member_info_response_body, UpsertConversationCoreExtInfoResponseBody upsert_conversation_core_ext_info_body, UpsertConversationSettingExtInfoResponseBody upsert_conversation_setting_ext_info_body, GetTicketResponseBody get_ticket_body, PreviewerGetConversationInfoListResponseBody previewer_get_conversation_info_list_body, CheckTokenResponseBody check_token_response_body, GetConfigsResponseBody get_configs_body, SendFriendApplyResponseBody send_friend_apply_body, ReplyFriendApplyResponseBody reply_friend_apply_body, GetFriendReceiveApplyListResponseBody get_friend_receive_apply_list_body, GetFriendListResponseBody get_friend_list_body, GetFriendOnlineStatusResponseBody get_friend_online_status_response_body, ListCommandMessageResponseBody list_command_message_response_body, AddUserToBlackResponseBody add_user_to_black_response_body, RemoveUserFromBlackResponseBody remove_user_from_black_response_body, UpdateBlackUserStateResponseBody update_black_user_state_response_body, GetBlackListResponseBody get_black_list_response_body, UserIsInMyBlackResponseBody user_is_in_my_black_response_body, ProfileBatchGetInfoResponseBody profile_batch_get_info_body, SetUserProfileResponseBody set_user_profile_response_body, GetAllRobotsResponseBody get_all_robots_response_body, NewMessageNotify has_new_message_notify, NewP2PMessageNotify has_new_p2p_message_notify, NewFriendMessageNotify new_friend_message_notify, SetConversationCoreInfoResponseBody set_conversation_core_info_body, SetConversationSettingInfoResponseBody set_conversation_setting_info_body, GetMessageReadResponseBody get_message_read_body, MarkMessageReadResponseBody mark_message_read_body, ModifyMessageExtResponseBody modify_message_ext_body, AudioRecognitionResponseBody audio_recognition_body, GetConversationMarkTypeResponseBody get_conversation_mark_type_body, BatchMarkConversationParticipantResponseBody batch_mark_conversation_participant_body, GetConversationParticipantsReadIndexResponseBody get_participants_read_index_body, GetConversationParticipantsMinIndexResponseBody get_participants_min_index_body) {
    // Passes ByteString.EMPTY, so a body made this way carries no unknown fields.
    this(send_message_body, messages_per_user_body, check_messages_per_user_body, messages_in_conversation_body, get_messages_by_id_list_body, get_message_info_by_index_v2_range_body, mass_message_without_command_response_body, pull_mark_message_body, batch_unmark_message, get_media_urls_body, get_stranger_conversation_body, get_stranger_messages_body, previewer_messages_in_conversation_body, create_conversation_v2_body, get_conversation_info_v2_body, get_conversation_info_list_v2_body, get_conversation_info_list_by_top_v2_body, get_conversation_info_list_by_favorite_v2_body, get_conversations_by_tag_body, conversations_list_body, get_tag_meta_info_body, manage_tag_meta_info_body, conversation_add_participants_body, conversation_remove_participants_body, conversation_participants_body, batch_update_conversation_participant_body, block_conversation_body, block_members_body, conversation_get_block_member_list, get_block_conversation_white_member_list_response_body, conversation_ping, conversation_online_count_response_body, member_info_response_body, upsert_conversation_core_ext_info_body, upsert_conversation_setting_ext_info_body, get_ticket_body, previewer_get_conversation_info_list_body, check_token_response_body, get_configs_body, send_friend_apply_body, reply_friend_apply_body, get_friend_receive_apply_list_body, get_friend_list_body, get_friend_online_status_response_body, list_command_message_response_body, add_user_to_black_response_body, remove_user_from_black_response_body, update_black_user_state_response_body, get_black_list_response_body, user_is_in_my_black_response_body, profile_batch_get_info_body, set_user_profile_response_body, get_all_robots_response_body, has_new_message_notify, has_new_p2p_message_notify, new_friend_message_notify, set_conversation_core_info_body, set_conversation_setting_info_body, get_message_read_body, mark_message_read_body, modify_message_ext_body, audio_recognition_body, get_conversation_mark_type_body, batch_mark_conversation_participant_body, get_participants_read_index_body, get_participants_min_index_body, ByteString.EMPTY);
  }

  public ResponseBody(SendMessageResponseBody send_message_body, MessagesPerUserResponseBody messages_per_user_body, CheckMessagesPerUserResponseBody check_messages_per_user_body, MessagesInConversationResponseBody messages_in_conversation_body, GetMessagesByIdListResponseBody get_messages_by_id_list_body, GetMessageInfoByIndexV2RangeResponseBody get_message_info_by_index_v2_range_body, MassConversationMessageWithoutCommandResponseBody mass_message_without_command_response_body, PullMarkMessageResponseBody pull_mark_message_body, BatchUnmarkMessageResponseBody batch_unmark_message, GetMediaUrlsResponseBody get_media_urls_body, GetStrangerConversationListResponseBody get_stranger_conversation_body, GetStrangerMessagesResponseBody get_stranger_messages_body, PreviewerMessagesInConversationResponseBody previewer_messages_in_conversation_body, CreateConversationV2ResponseBody create_conversation_v2_body, GetConversationInfoV2ResponseBody get_conversation_info_v2_body, GetConversationInfoListV2ResponseBody get_conversation_info_list_v2_body, ConversationsPerUserByTopV2ResponseBody get_conversation_info_list_by_top_v2_body, ConversationsPerUserByFavoriteV2ResponseBody get_conversation_info_list_by_favorite_v2_body, GetConversationsByTagResponseBody get_conversations_by_tag_body, ConversationsListResponseBody conversations_list_body, GetTagMetaInfoResponseBody get_tag_meta_info_body, ManageTagMetaInfoResponseBody manage_tag_meta_info_body, ConversationAddParticipantsResponseBody conversation_add_participants_body, ConversationRemoveParticipantsResponseBody conversation_remove_participants_body, ConversationParticipantsListResponseBody conversation_participants_body, BatchUpdateConversationParticipantResponseBody batch_update_conversation_participant_body, BlockConversationResponseBody block_conversation_body, BlockMembersResponseBody block_members_body, ConversationGetBlockMemberListResponseBody conversation_get_block_member_list, GetBlockConversationWhiteMemberListResponseBody get_block_conversation_white_member_list_response_body, ConversationPingResponseBody conversation_ping, BatchGetConversationOnlineCountResponseBody conversation_online_count_response_body, GetMassConversationMemberInfoResponseBody member_info_response_body, UpsertConversationCoreExtInfoResponseBody upsert_conversation_core_ext_info_body, UpsertConversationSettingExtInfoResponseBody upsert_conversation_setting_ext_info_body, GetTicketResponseBody get_ticket_body, PreviewerGetConversationInfoListResponseBody previewer_get_conversation_info_list_body, CheckTokenResponseBody check_token_response_body, GetConfigsResponseBody get_configs_body, SendFriendApplyResponseBody send_friend_apply_body, ReplyFriendApplyResponseBody reply_friend_apply_body, GetFriendReceiveApplyListResponseBody get_friend_receive_apply_list_body, GetFriendListResponseBody get_friend_list_body, GetFriendOnlineStatusResponseBody get_friend_online_status_response_body, ListCommandMessageResponseBody list_command_message_response_body, AddUserToBlackResponseBody add_user_to_black_response_body, RemoveUserFromBlackResponseBody remove_user_from_black_response_body, UpdateBlackUserStateResponseBody update_black_user_state_response_body, GetBlackListResponseBody get_black_list_response_body, UserIsInMyBlackResponseBody user_is_in_my_black_response_body, ProfileBatchGetInfoResponseBody profile_batch_get_info_body, SetUserProfileResponseBody set_user_profile_response_body, GetAllRobotsResponseBody get_all_robots_response_body, NewMessageNotify has_new_message_notify, NewP2PMessageNotify has_new_p2p_message_notify, NewFriendMessageNotify new_friend_message_notify, SetConversationCoreInfoResponseBody set_conversation_core_info_body, SetConversationSettingInfoResponseBody set_conversation_setting_info_body, GetMessageReadResponseBody get_message_read_body, MarkMessageReadResponseBody mark_message_read_body, ModifyMessageExtResponseBody modify_message_ext_body, AudioRecognitionResponseBody audio_recognition_body, GetConversationMarkTypeResponseBody get_conversation_mark_type_body, BatchMarkConversationParticipantResponseBody batch_mark_conversation_participant_body, GetConversationParticipantsReadIndexResponseBody get_participants_read_index_body, GetConversationParticipantsMinIndexResponseBody get_participants_min_index_body, ByteString unknownFields) {
    // The base class keeps the adapter and the unknown-field bytes; the assignments below store
    // the references as given, with no copy and no null check.
    super(ADAPTER, unknownFields);
    this.send_message_body = send_message_body;
    this.messages_per_user_body = messages_per_user_body;
    this.check_messages_per_user_body = check_messages_per_user_body;
    this.messages_in_conversation_body = messages_in_conversation_body;
    this.get_messages_by_id_list_body = get_messages_by_id_list_body;
    this.get_message_info_by_index_v2_range_body = get_message_info_by_index_v2_range_body;
    this.mass_message_without_command_response_body = mass_message_without_command_response_body;
    this.pull_mark_message_body = pull_mark_message_body;
    this.batch_unmark_message = batch_unmark_message;
    this.get_media_urls_body = get_media_urls_body;
    this.get_stranger_conversation_body = get_stranger_conversation_body;
    this.get_stranger_messages_body = get_stranger_messages_body;
    this.previewer_messages_in_conversation_body = previewer_messages_in_conversation_body;
    this.create_conversation_v2_body = create_conversation_v2_body;
    this.get_conversation_info_v2_body = get_conversation_info_v2_body;
    this.get_conversation_info_list_v2_body = get_conversation_info_list_v2_body;
    this.get_conversation_info_list_by_top_v2_body = get_conversation_info_list_by_top_v2_body;
    this.get_conversation_info_list_by_favorite_v2_body = get_conversation_info_list_by_favorite_v2_body;
    this.get_conversations_by_tag_body = get_conversations_by_tag_body;
    this.conversations_list_body = conversations_list_body;
    this.get_tag_meta_info_body = get_tag_meta_info_body;
    this.manage_tag_meta_info_body = manage_tag_meta_info_body;
    this.conversation_add_participants_body = conversation_add_participants_body;
    this.conversation_remove_participants_body = conversation_remove_participants_body;
    this.conversation_participants_body = conversation_participants_body;
    this.batch_update_conversation_participant_body = batch_update_conversation_participant_body;
    this.block_conversation_body = block_conversation_body;
    this.block_members_body = block_members_body;
    this.conversation_get_block_member_list = conversation_get_block_member_list;
    this.get_block_conversation_white_member_list_response_body = get_block_conversation_white_member_list_response_body;
    this.conversation_ping = conversation_ping;
    this.conversation_online_count_response_body = conversation_online_count_response_body;
    this.member_info_response_body = member_info_response_body;
    this.upsert_conversation_core_ext_info_body = upsert_conversation_core_ext_info_body;
    this.upsert_conversation_setting_ext_info_body = upsert_conversation_setting_ext_info_body;
    this.get_ticket_body = get_ticket_body;
    this.previewer_get_conversation_info_list_body = previewer_get_conversation_info_list_body;
    this.check_token_response_body = check_token_response_body;
    this.get_configs_body = get_configs_body;
    this.send_friend_apply_body = send_friend_apply_body;
    this.reply_friend_apply_body = reply_friend_apply_body;
    this.get_friend_receive_apply_list_body = get_friend_receive_apply_list_body;
    this.get_friend_list_body = get_friend_list_body;
    this.get_friend_online_status_response_body = get_friend_online_status_response_body;
    this.list_command_message_response_body = list_command_message_response_body;
    this.add_user_to_black_response_body = add_user_to_black_response_body;
    this.remove_user_from_black_response_body = remove_user_from_black_response_body;
    this.update_black_user_state_response_body = update_black_user_state_response_body;
    this.get_black_list_response_body = get_black_list_response_body;
    this.user_is_in_my_black_response_body = user_is_in_my_black_response_body;
    this.profile_batch_get_info_body = profile_batch_get_info_body;
    this.set_user_profile_response_body = set_user_profile_response_body;
    this.get_all_robots_response_body = get_all_robots_response_body;
    this.has_new_message_notify = has_new_message_notify;
    this.has_new_p2p_message_notify = has_new_p2p_message_notify;
    this.new_friend_message_notify = new_friend_message_notify;
    this.set_conversation_core_info_body = set_conversation_core_info_body;
    this.set_conversation_setting_info_body = set_conversation_setting_info_body;
    this.get_message_read_body = get_message_read_body;
    this.mark_message_read_body = mark_message_read_body;
    this.modify_message_ext_body = modify_message_ext_body;
    this.audio_recognition_body = audio_recognition_body;
    this.get_conversation_mark_type_body = get_conversation_mark_type_body;
    this.batch_mark_conversation_participant_body = batch_mark_conversation_participant_body;
    this.get_participants_read_index_body = get_participants_read_index_body;
    this.get_participants_min_index_body = get_participants_min_index_body;
  }

  @Override
  public Builder newBuilder() {
    // Copies all 66 references into a fresh builder, so nested messages are shared between this
    // body and anything later built from the builder.
    Builder builder = new Builder();
    builder.send_message_body = send_message_body;
    builder.messages_per_user_body = messages_per_user_body;
    builder.check_messages_per_user_body = check_messages_per_user_body;
    builder.messages_in_conversation_body = messages_in_conversation_body;
    builder.get_messages_by_id_list_body = get_messages_by_id_list_body;
    builder.get_message_info_by_index_v2_range_body = get_message_info_by_index_v2_range_body;
    builder.mass_message_without_command_response_body = mass_message_without_command_response_body;
    builder.pull_mark_message_body = pull_mark_message_body;
    builder.batch_unmark_message = batch_unmark_message;
    builder.get_media_urls_body = get_media_urls_body;
    builder.get_stranger_conversation_body = get_stranger_conversation_body;
    builder.get_stranger_messages_body = get_stranger_messages_body;
    builder.previewer_messages_in_conversation_body = previewer_messages_in_conversation_body;
    builder.create_conversation_v2_body = create_conversation_v2_body;
    builder.get_conversation_info_v2_body = get_conversation_info_v2_body;
    builder.get_conversation_info_list_v2_body = get_conversation_info_list_v2_body;
    builder.get_conversation_info_list_by_top_v2_body = get_conversation_info_list_by_top_v2_body;
    builder.get_conversation_info_list_by_favorite_v2_body = get_conversation_info_list_by_favorite_v2_body;
    builder.get_conversations_by_tag_body = get_conversations_by_tag_body;
    builder.conversations_list_body = conversations_list_body;
    builder.get_tag_meta_info_body = get_tag_meta_info_body;
    builder.manage_tag_meta_info_body = manage_tag_meta_info_body;
    builder.conversation_add_participants_body = conversation_add_participants_body;
    builder.conversation_remove_participants_body = conversation_remove_participants_body;
    builder.conversation_participants_body = conversation_participants_body;
    builder.batch_update_conversation_participant_body = batch_update_conversation_participant_body;
    builder.block_conversation_body = block_conversation_body;
    builder.block_members_body = block_members_body;
    builder.conversation_get_block_member_list = conversation_get_block_member_list;
    builder.get_block_conversation_white_member_list_response_body = get_block_conversation_white_member_list_response_body;
    builder.conversation_ping = conversation_ping;
    builder.conversation_online_count_response_body = conversation_online_count_response_body;
    builder.member_info_response_body = member_info_response_body;
    builder.upsert_conversation_core_ext_info_body = upsert_conversation_core_ext_info_body;
    builder.upsert_conversation_setting_ext_info_body = upsert_conversation_setting_ext_info_body;
    builder.get_ticket_body = get_ticket_body;
    builder.previewer_get_conversation_info_list_body = previewer_get_conversation_info_list_body;
    builder.check_token_response_body = check_token_response_body;
    builder.get_configs_body = get_configs_body;
    builder.send_friend_apply_body = send_friend_apply_body;
    builder.reply_friend_apply_body = reply_friend_apply_body;
    builder.get_friend_receive_apply_list_body = get_friend_receive_apply_list_body;
    builder.get_friend_list_body = get_friend_list_body;
    builder.get_friend_online_status_response_body = get_friend_online_status_response_body;
    builder.list_command_message_response_body = list_command_message_response_body;
    builder.add_user_to_black_response_body = add_user_to_black_response_body;
    builder.remove_user_from_black_response_body = remove_user_from_black_response_body;
    builder.update_black_user_state_response_body = update_black_user_state_response_body;
    builder.get_black_list_response_body = get_black_list_response_body;
    builder.user_is_in_my_black_response_body = user_is_in_my_black_response_body;
    builder.profile_batch_get_info_body = profile_batch_get_info_body;
    builder.set_user_profile_response_body = set_user_profile_response_body;
    builder.get_all_robots_response_body = get_all_robots_response_body;
    builder.has_new_message_notify = has_new_message_notify;
    builder.has_new_p2p_message_notify = has_new_p2p_message_notify;
    builder.new_friend_message_notify = new_friend_message_notify;
    builder.set_conversation_core_info_body = set_conversation_core_info_body;
    builder.set_conversation_setting_info_body = set_conversation_setting_info_body;
    builder.get_message_read_body = get_message_read_body;
    builder.mark_message_read_body = mark_message_read_body;
    builder.modify_message_ext_body = modify_message_ext_body;
    builder.audio_recognition_body = audio_recognition_body;
    builder.get_conversation_mark_type_body = get_conversation_mark_type_body;
    builder.batch_mark_conversation_participant_body = batch_mark_conversation_participant_body;
    builder.get_participants_read_index_body = get_participants_read_index_body;
    builder.get_participants_min_index_body = get_participants_min_index_body;
    // Unknown fields are carried over too, so rebuilding keeps them; redact clears them on its
    // copy afterwards.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    // Identity check that short-circuits the long comparison below.
    if (other == this) return true;
    // instanceof is false for null, so equals(null) returns false here.
    if (!(other instanceof ResponseBody)) return false;
    ResponseBody o = (ResponseBody) other;
    // Compares unknown fields first and then every field with Internal.equals, which treats two
    // nulls as equal and a null against a value as unequal; the && chain stops at the first
    // difference.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(send_message_body, o.send_message_body)
        && Internal.equals(messages_per_user_body, o.messages_per_user_body)
        && Internal.equals(check_messages_per_user_body, o.check_messages_per_user_body)
        && Internal.equals(messages_in_conversation_body, o.messages_in_conversation_body)
        && Internal.equals(get_messages_by_id_list_body, o.get_messages_by_id_list_body)
        && Internal.equals(get_message_info_by_index_v2_range_body, o.get_message_info_by_index_v2_range_body)
        && Internal.equals(mass_message_without_command_response_body, o.mass_message_without_command_response_body)
        && Internal.equals(pull_mark_message_body, o.pull_mark_message_body)
        && Internal.equals(batch_unmark_message, o.batch_unmark_message)
        && Internal.equals(get_media_urls_body, o.get_media_urls_body)
        && Internal.equals(get_stranger_conversation_body, o.get_stranger_conversation_body)
        && Internal.equals(get_stranger_messages_body, o.get_stranger_messages_body)
        && Internal.equals(previewer_messages_in_conversation_body, o.previewer_messages_in_conversation_body)
        && Internal.equals(create_conversation_v2_body, o.create_conversation_v2_body)
        && Internal.equals(get_conversation_info_v2_body, o.get_conversation_info_v2_body)
        && Internal.equals(get_conversation_info_list_v2_body, o.get_conversation_info_list_v2_body)
        && Internal.equals(get_conversation_info_list_by_top_v2_body, o.get_conversation_info_list_by_top_v2_body)
        && Internal.equals(get_conversation_info_list_by_favorite_v2_body, o.get_conversation_info_list_by_favorite_v2_body)
        && Internal.equals(get_conversations_by_tag_body, o.get_conversations_by_tag_body)
        && Internal.equals(conversations_list_body, o.conversations_list_body)
        && Internal.equals(get_tag_meta_info_body, o.get_tag_meta_info_body)
        && Internal.equals(manage_tag_meta_info_body, o.manage_tag_meta_info_body)
        && Internal.equals(conversation_add_participants_body, o.conversation_add_participants_body)
        && Internal.equals(conversation_remove_participants_body, o.conversation_remove_participants_body)
        && Internal.equals(conversation_participants_body, o.conversation_participants_body)
        && Internal.equals(batch_update_conversation_participant_body, o.batch_update_conversation_participant_body)
        && Internal.equals(block_conversation_body, o.block_conversation_body)
        && Internal.equals(block_members_body, o.block_members_body)
        && Internal.equals(conversation_get_block_member_list, o.conversation_get_block_member_list)
        && Internal.equals(get_block_conversation_white_member_list_response_body, o.get_block_conversation_white_member_list_response_body)
        && Internal.equals(conversation_ping, o.conversation_ping)
        && Internal.equals(conversation_online_count_response_body, o.conversation_online_count_response_body)
        && Internal.equals(member_info_response_body, o.member_info_response_body)
        && Internal.equals(upsert_conversation_core_ext_info_body, o.upsert_conversation_core_ext_info_body)
        && Internal.equals(upsert_conversation_setting_ext_info_body, o.upsert_conversation_setting_ext_info_body)
        && Internal.equals(get_ticket_body, o.get_ticket_body)
        && Internal.equals(previewer_get_conversation_info_list_body, o.previewer_get_conversation_info_list_body)
        && Internal.equals(check_token_response_body, o.check_token_response_body)
        && Internal.equals(get_configs_body, o.get_configs_body)
        && Internal.equals(send_friend_apply_body, o.send_friend_apply_body)
        && Internal.equals(reply_friend_apply_body, o.reply_friend_apply_body)
        && Internal.equals(get_friend_receive_apply_list_body, o.get_friend_receive_apply_list_body)
        && Internal.equals(get_friend_list_body, o.get_friend_list_body)
        && Internal.equals(get_friend_online_status_response_body, o.get_friend_online_status_response_body)
        && Internal.equals(list_command_message_response_body, o.list_command_message_response_body)
        && Internal.equals(add_user_to_black_response_body, o.add_user_to_black_response_body)
        && Internal.equals(remove_user_from_black_response_body, o.remove_user_from_black_response_body)
        && Internal.equals(update_black_user_state_response_body, o.update_black_user_state_response_body)
        && Internal.equals(get_black_list_response_body, o.get_black_list_response_body)
        && Internal.equals(user_is_in_my_black_response_body, o.user_is_in_my_black_response_body)
        && Internal.equals(profile_batch_get_info_body, o.profile_batch_get_info_body)
        && Internal.equals(set_user_profile_response_body, o.set_user_profile_response_body)
        && Internal.equals(get_all_robots_response_body, o.get_all_robots_response_body)
        && Internal.equals(has_new_message_notify, o.has_new_message_notify)
        && Internal.equals(has_new_p2p_message_notify, o.has_new_p2p_message_notify)
        && Internal.equals(new_friend_message_notify, o.new_friend_message_notify)
        && Internal.equals(set_conversation_core_info_body, o.set_conversation_core_info_body)
        && Internal.equals(set_conversation_setting_info_body, o.set_conversation_setting_info_body)
        && Internal.equals(get_message_read_body, o.get_message_read_body)
        && Internal.equals(mark_message_read_body, o.mark_message_read_body)
        && Internal.equals(modify_message_ext_body, o.modify_message_ext_body)
        && Internal.equals(audio_recognition_body, o.audio_recognition_body)
        && Internal.equals(get_conversation_mark_type_body, o.get_conversation_mark_type_body)
        && Internal.equals(batch_mark_conversation_participant_body, o.batch_mark_conversation_participant_body)
        && Internal.equals(get_participants_read_index_body, o.get_participants_read_index_body)
        && Internal.equals(get_participants_min_index_body, o.get_participants_min_index_body);
  }

  @Override
  public int hashCode() {
    // Reads the hash cached on the Message base, where 0 means not computed yet.
    int result = hashCode;
    if (result == 0) {
      // Starts from the unknown-field hash U. For each tag in order it multiplies by 37 and adds
      // the field's hash, or 0 for null, with wrapping overflow. If only tag 1 is set, with hash
      // h, the result is U*37^66 + h*37^65 in int arithmetic.
      result = unknownFields().hashCode();
      // Tag 1 enters first, so its hash is multiplied by 37 sixty-five more times by the steps
      // that follow.
      result = result * 37 + (send_message_body != null ? send_message_body.hashCode() : 0);
      result = result * 37 + (messages_per_user_body != null ? messages_per_user_body.hashCode() : 0);
      result = result * 37 + (check_messages_per_user_body != null ? check_messages_per_user_body.hashCode() : 0);
      result = result * 37 + (messages_in_conversation_body != null ? messages_in_conversation_body.hashCode() : 0);
      result = result * 37 + (get_messages_by_id_list_body != null ? get_messages_by_id_list_body.hashCode() : 0);
      result = result * 37 + (get_message_info_by_index_v2_range_body != null ? get_message_info_by_index_v2_range_body.hashCode() : 0);
      result = result * 37 + (mass_message_without_command_response_body != null ? mass_message_without_command_response_body.hashCode() : 0);
      result = result * 37 + (pull_mark_message_body != null ? pull_mark_message_body.hashCode() : 0);
      result = result * 37 + (batch_unmark_message != null ? batch_unmark_message.hashCode() : 0);
      result = result * 37 + (get_media_urls_body != null ? get_media_urls_body.hashCode() : 0);
      result = result * 37 + (get_stranger_conversation_body != null ? get_stranger_conversation_body.hashCode() : 0);
      result = result * 37 + (get_stranger_messages_body != null ? get_stranger_messages_body.hashCode() : 0);
      result = result * 37 + (previewer_messages_in_conversation_body != null ? previewer_messages_in_conversation_body.hashCode() : 0);
      result = result * 37 + (create_conversation_v2_body != null ? create_conversation_v2_body.hashCode() : 0);
      result = result * 37 + (get_conversation_info_v2_body != null ? get_conversation_info_v2_body.hashCode() : 0);
      result = result * 37 + (get_conversation_info_list_v2_body != null ? get_conversation_info_list_v2_body.hashCode() : 0);
      result = result * 37 + (get_conversation_info_list_by_top_v2_body != null ? get_conversation_info_list_by_top_v2_body.hashCode() : 0);
      result = result * 37 + (get_conversation_info_list_by_favorite_v2_body != null ? get_conversation_info_list_by_favorite_v2_body.hashCode() : 0);
      result = result * 37 + (get_conversations_by_tag_body != null ? get_conversations_by_tag_body.hashCode() : 0);
      result = result * 37 + (conversations_list_body != null ? conversations_list_body.hashCode() : 0);
      result = result * 37 + (get_tag_meta_info_body != null ? get_tag_meta_info_body.hashCode() : 0);
      result = result * 37 + (manage_tag_meta_info_body != null ? manage_tag_meta_info_body.hashCode() : 0);
      result = result * 37 + (conversation_add_participants_body != null ? conversation_add_participants_body.hashCode() : 0);
      result = result * 37 + (conversation_remove_participants_body != null ? conversation_remove_participants_body.hashCode() : 0);
      result = result * 37 + (conversation_participants_body != null ? conversation_participants_body.hashCode() : 0);
      result = result * 37 + (batch_update_conversation_participant_body != null ? batch_update_conversation_participant_body.hashCode() : 0);
      result = result * 37 + (block_conversation_body != null ? block_conversation_body.hashCode() : 0);
      result = result * 37 + (block_members_body != null ? block_members_body.hashCode() : 0);
      result = result * 37 + (conversation_get_block_member_list != null ? conversation_get_block_member_list.hashCode() : 0);
      result = result * 37 + (get_block_conversation_white_member_list_response_body != null ? get_block_conversation_white_member_list_response_body.hashCode() : 0);
      result = result * 37 + (conversation_ping != null ? conversation_ping.hashCode() : 0);
      result = result * 37 + (conversation_online_count_response_body != null ? conversation_online_count_response_body.hashCode() : 0);
      result = result * 37 + (member_info_response_body != null ? member_info_response_body.hashCode() : 0);
      result = result * 37 + (upsert_conversation_core_ext_info_body != null ? upsert_conversation_core_ext_info_body.hashCode() : 0);
      result = result * 37 + (upsert_conversation_setting_ext_info_body != null ? upsert_conversation_setting_ext_info_body.hashCode() : 0);
      result = result * 37 + (get_ticket_body != null ? get_ticket_body.hashCode() : 0);
      result = result * 37 + (previewer_get_conversation_info_list_body != null ? previewer_get_conversation_info_list_body.hashCode() : 0);
      result = result * 37 + (check_token_response_body != null ? check_token_response_body.hashCode() : 0);
      result = result * 37 + (get_configs_body != null ? get_configs_body.hashCode() : 0);
      result = result * 37 + (send_friend_apply_body != null ? send_friend_apply_body.hashCode() : 0);
      result = result * 37 + (reply_friend_apply_body != null ? reply_friend_apply_body.hashCode() : 0);
      result = result * 37 + (get_friend_receive_apply_list_body != null ? get_friend_receive_apply_list_body.hashCode() : 0);
      result = result * 37 + (get_friend_list_body != null ? get_friend_list_body.hashCode() : 0);
      result = result * 37 + (get_friend_online_status_response_body != null ? get_friend_online_status_response_body.hashCode() : 0);
      result = result * 37 + (list_command_message_response_body != null ? list_command_message_response_body.hashCode() : 0);
      result = result * 37 + (add_user_to_black_response_body != null ? add_user_to_black_response_body.hashCode() : 0);
      result = result * 37 + (remove_user_from_black_response_body != null ? remove_user_from_black_response_body.hashCode() : 0);
      result = result * 37 + (update_black_user_state_response_body != null ? update_black_user_state_response_body.hashCode() : 0);
      result = result * 37 + (get_black_list_response_body != null ? get_black_list_response_body.hashCode() : 0);
      result = result * 37 + (user_is_in_my_black_response_body != null ? user_is_in_my_black_response_body.hashCode() : 0);
      result = result * 37 + (profile_batch_get_info_body != null ? profile_batch_get_info_body.hashCode() : 0);
      result = result * 37 + (set_user_profile_response_body != null ? set_user_profile_response_body.hashCode() : 0);
      result = result * 37 + (get_all_robots_response_body != null ? get_all_robots_response_body.hashCode() : 0);
      result = result * 37 + (has_new_message_notify != null ? has_new_message_notify.hashCode() : 0);
      result = result * 37 + (has_new_p2p_message_notify != null ? has_new_p2p_message_notify.hashCode() : 0);
      result = result * 37 + (new_friend_message_notify != null ? new_friend_message_notify.hashCode() : 0);
      result = result * 37 + (set_conversation_core_info_body != null ? set_conversation_core_info_body.hashCode() : 0);
      result = result * 37 + (set_conversation_setting_info_body != null ? set_conversation_setting_info_body.hashCode() : 0);
      result = result * 37 + (get_message_read_body != null ? get_message_read_body.hashCode() : 0);
      result = result * 37 + (mark_message_read_body != null ? mark_message_read_body.hashCode() : 0);
      result = result * 37 + (modify_message_ext_body != null ? modify_message_ext_body.hashCode() : 0);
      result = result * 37 + (audio_recognition_body != null ? audio_recognition_body.hashCode() : 0);
      result = result * 37 + (get_conversation_mark_type_body != null ? get_conversation_mark_type_body.hashCode() : 0);
      result = result * 37 + (batch_mark_conversation_participant_body != null ? batch_mark_conversation_participant_body.hashCode() : 0);
      result = result * 37 + (get_participants_read_index_body != null ? get_participants_read_index_body.hashCode() : 0);
      // Tag 66 is added last and is not multiplied again.
      result = result * 37 + (get_participants_min_index_body != null ? get_participants_min_index_body.hashCode() : 0);
      // Stores the hash for the next call; a body whose computed hash is exactly 0 is recomputed
      // each time.
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Every label starts with ", ", and when no field is set the builder stays empty.
    StringBuilder builder = new StringBuilder();
    // Labels are the field names; only non-null fields are printed, in tag order.
    if (send_message_body != null) builder.append(", send_message_body=").append(send_message_body);
    if (messages_per_user_body != null) builder.append(", messages_per_user_body=").append(messages_per_user_body);
    if (check_messages_per_user_body != null) builder.append(", check_messages_per_user_body=").append(check_messages_per_user_body);
    if (messages_in_conversation_body != null) builder.append(", messages_in_conversation_body=").append(messages_in_conversation_body);
    if (get_messages_by_id_list_body != null) builder.append(", get_messages_by_id_list_body=").append(get_messages_by_id_list_body);
    if (get_message_info_by_index_v2_range_body != null) builder.append(", get_message_info_by_index_v2_range_body=").append(get_message_info_by_index_v2_range_body);
    if (mass_message_without_command_response_body != null) builder.append(", mass_message_without_command_response_body=").append(mass_message_without_command_response_body);
    if (pull_mark_message_body != null) builder.append(", pull_mark_message_body=").append(pull_mark_message_body);
    if (batch_unmark_message != null) builder.append(", batch_unmark_message=").append(batch_unmark_message);
    if (get_media_urls_body != null) builder.append(", get_media_urls_body=").append(get_media_urls_body);
    if (get_stranger_conversation_body != null) builder.append(", get_stranger_conversation_body=").append(get_stranger_conversation_body);
    if (get_stranger_messages_body != null) builder.append(", get_stranger_messages_body=").append(get_stranger_messages_body);
    if (previewer_messages_in_conversation_body != null) builder.append(", previewer_messages_in_conversation_body=").append(previewer_messages_in_conversation_body);
    if (create_conversation_v2_body != null) builder.append(", create_conversation_v2_body=").append(create_conversation_v2_body);
    if (get_conversation_info_v2_body != null) builder.append(", get_conversation_info_v2_body=").append(get_conversation_info_v2_body);
    if (get_conversation_info_list_v2_body != null) builder.append(", get_conversation_info_list_v2_body=").append(get_conversation_info_list_v2_body);
    if (get_conversation_info_list_by_top_v2_body != null) builder.append(", get_conversation_info_list_by_top_v2_body=").append(get_conversation_info_list_by_top_v2_body);
    if (get_conversation_info_list_by_favorite_v2_body != null) builder.append(", get_conversation_info_list_by_favorite_v2_body=").append(get_conversation_info_list_by_favorite_v2_body);
    if (get_conversations_by_tag_body != null) builder.append(", get_conversations_by_tag_body=").append(get_conversations_by_tag_body);
    if (conversations_list_body != null) builder.append(", conversations_list_body=").append(conversations_list_body);
    if (get_tag_meta_info_body != null) builder.append(", get_tag_meta_info_body=").append(get_tag_meta_info_body);
    if (manage_tag_meta_info_body != null) builder.append(", manage_tag_meta_info_body=").append(manage_tag_meta_info_body);
    if (conversation_add_participants_body != null) builder.append(", conversation_add_participants_body=").append(conversation_add_participants_body);
    if (conversation_remove_participants_body != null) builder.append(", conversation_remove_participants_body=").append(conversation_remove_participants_body);
    if (conversation_participants_body != null) builder.append(", conversation_participants_body=").append(conversation_participants_body);
    if (batch_update_conversation_participant_body != null) builder.append(", batch_update_conversation_participant_body=").append(batch_update_conversation_participant_body);
    if (block_conversation_body != null) builder.append(", block_conversation_body=").append(block_conversation_body);
    if (block_members_body != null) builder.append(", block_members_body=").append(block_members_body);
    if (conversation_get_block_member_list != null) builder.append(", conversation_get_block_member_list=").append(conversation_get_block_member_list);
    if (get_block_conversation_white_member_list_response_body != null) builder.append(", get_block_conversation_white_member_list_response_body=").append(get_block_conversation_white_member_list_response_body);
    if (conversation_ping != null) builder.append(", conversation_ping=").append(conversation_ping);
    if (conversation_online_count_response_body != null) builder.append(", conversation_online_count_response_body=").append(conversation_online_count_response_body);
    if (member_info_response_body != null) builder.append(", member_info_response_body=").append(member_info_response_body);
    if (upsert_conversation_core_ext_info_body != null) builder.append(", upsert_conversation_core_ext_info_body=").append(upsert_conversation_core_ext_info_body);
    if (upsert_conversation_setting_ext_info_body != null) builder.append(", upsert_conversation_setting_ext_info_body=").append(upsert_conversation_setting_ext_info_body);
    if (get_ticket_body != null) builder.append(", get_ticket_body=").append(get_ticket_body);
    if (previewer_get_conversation_info_list_body != null) builder.append(", previewer_get_conversation_info_list_body=").append(previewer_get_conversation_info_list_body);
    if (check_token_response_body != null) builder.append(", check_token_response_body=").append(check_token_response_body);
    if (get_configs_body != null) builder.append(", get_configs_body=").append(get_configs_body);
    if (send_friend_apply_body != null) builder.append(", send_friend_apply_body=").append(send_friend_apply_body);
    if (reply_friend_apply_body != null) builder.append(", reply_friend_apply_body=").append(reply_friend_apply_body);
    if (get_friend_receive_apply_list_body != null) builder.append(", get_friend_receive_apply_list_body=").append(get_friend_receive_apply_list_body);
    if (get_friend_list_body != null) builder.append(", get_friend_list_body=").append(get_friend_list_body);
    if (get_friend_online_status_response_body != null) builder.append(", get_friend_online_status_response_body=").append(get_friend_online_status_response_body);
    if (list_command_message_response_body != null) builder.append(", list_command_message_response_body=").append(list_command_message_response_body);
    if (add_user_to_black_response_body != null) builder.append(", add_user_to_black_response_body=").append(add_user_to_black_response_body);
    if (remove_user_from_black_response_body != null) builder.append(", remove_user_from_black_response_body=").append(remove_user_from_black_response_body);
    if (update_black_user_state_response_body != null) builder.append(", update_black_user_state_response_body=").append(update_black_user_state_response_body);
    if (get_black_list_response_body != null) builder.append(", get_black_list_response_body=").append(get_black_list_response_body);
    if (user_is_in_my_black_response_body != null) builder.append(", user_is_in_my_black_response_body=").append(user_is_in_my_black_response_body);
    if (profile_batch_get_info_body != null) builder.append(", profile_batch_get_info_body=").append(profile_batch_get_info_body);
    if (set_user_profile_response_body != null) builder.append(", set_user_profile_response_body=").append(set_user_profile_response_body);
    if (get_all_robots_response_body != null) builder.append(", get_all_robots_response_body=").append(get_all_robots_response_body);
    if (has_new_message_notify != null) builder.append(", has_new_message_notify=").append(has_new_message_notify);
    if (has_new_p2p_message_notify != null) builder.append(", has_new_p2p_message_notify=").append(has_new_p2p_message_notify);
    if (new_friend_message_notify != null) builder.append(", new_friend_message_notify=").append(new_friend_message_notify);
    if (set_conversation_core_info_body != null) builder.append(", set_conversation_core_info_body=").append(set_conversation_core_info_body);
    if (set_conversation_setting_info_body != null) builder.append(", set_conversation_setting_info_body=").append(set_conversation_setting_info_body);
    if (get_message_read_body != null) builder.append(", get_message_read_body=").append(get_message_read_body);
    if (mark_message_read_body != null) builder.append(", mark_message_read_body=").append(mark_message_read_body);
    if (modify_message_ext_body != null) builder.append(", modify_message_ext_body=").append(modify_message_ext_body);
    if (audio_recognition_body != null) builder.append(", audio_recognition_body=").append(audio_recognition_body);
    if (get_conversation_mark_type_body != null) builder.append(", get_conversation_mark_type_body=").append(get_conversation_mark_type_body);
    if (batch_mark_conversation_participant_body != null) builder.append(", batch_mark_conversation_participant_body=").append(batch_mark_conversation_participant_body);
    if (get_participants_read_index_body != null) builder.append(", get_participants_read_index_body=").append(get_participants_read_index_body);
    if (get_participants_min_index_body != null) builder.append(", get_participants_min_index_body=").append(get_participants_min_index_body);
    // Replaces the leading ", " with "ResponseBody{". On an empty builder, StringBuilder.replace
    // clamps the end to the length, so the result is ResponseBody{}. With only tag 31 set it reads
    // ResponseBody{conversation_ping=...}.
    return builder.replace(0, 2, "ResponseBody{").append('}').toString();
  }

  /**
   * Mutable collector used by callers and by decode; all 66 fields start null, and build() imposes
   * no required-field check.
   */
  public static final class Builder extends Message.Builder<ResponseBody, Builder> {
    /**
     * The public fields mirror the message fields one to one, and redact assigns them directly
     * rather than through the setters.
     */
    public SendMessageResponseBody send_message_body;

    public MessagesPerUserResponseBody messages_per_user_body;

    public CheckMessagesPerUserResponseBody check_messages_per_user_body;

    public MessagesInConversationResponseBody messages_in_conversation_body;

    public GetMessagesByIdListResponseBody get_messages_by_id_list_body;

    public GetMessageInfoByIndexV2RangeResponseBody get_message_info_by_index_v2_range_body;

    public MassConversationMessageWithoutCommandResponseBody mass_message_without_command_response_body;

    public PullMarkMessageResponseBody pull_mark_message_body;

    public BatchUnmarkMessageResponseBody batch_unmark_message;

    public GetMediaUrlsResponseBody get_media_urls_body;

    public GetStrangerConversationListResponseBody get_stranger_conversation_body;

    public GetStrangerMessagesResponseBody get_stranger_messages_body;

    public PreviewerMessagesInConversationResponseBody previewer_messages_in_conversation_body;

    public CreateConversationV2ResponseBody create_conversation_v2_body;

    public GetConversationInfoV2ResponseBody get_conversation_info_v2_body;

    public GetConversationInfoListV2ResponseBody get_conversation_info_list_v2_body;

    public ConversationsPerUserByTopV2ResponseBody get_conversation_info_list_by_top_v2_body;

    public ConversationsPerUserByFavoriteV2ResponseBody get_conversation_info_list_by_favorite_v2_body;

    public GetConversationsByTagResponseBody get_conversations_by_tag_body;

    public ConversationsListResponseBody conversations_list_body;

    public GetTagMetaInfoResponseBody get_tag_meta_info_body;

    public ManageTagMetaInfoResponseBody manage_tag_meta_info_body;

    public ConversationAddParticipantsResponseBody conversation_add_participants_body;

    public ConversationRemoveParticipantsResponseBody conversation_remove_participants_body;

    public ConversationParticipantsListResponseBody conversation_participants_body;

    public BatchUpdateConversationParticipantResponseBody batch_update_conversation_participant_body;

    public BlockConversationResponseBody block_conversation_body;

    public BlockMembersResponseBody block_members_body;

    public ConversationGetBlockMemberListResponseBody conversation_get_block_member_list;

    public GetBlockConversationWhiteMemberListResponseBody get_block_conversation_white_member_list_response_body;

    public ConversationPingResponseBody conversation_ping;

    public BatchGetConversationOnlineCountResponseBody conversation_online_count_response_body;

    public GetMassConversationMemberInfoResponseBody member_info_response_body;

    public UpsertConversationCoreExtInfoResponseBody upsert_conversation_core_ext_info_body;

    public UpsertConversationSettingExtInfoResponseBody upsert_conversation_setting_ext_info_body;

    public GetTicketResponseBody get_ticket_body;

    public PreviewerGetConversationInfoListResponseBody previewer_get_conversation_info_list_body;

    public CheckTokenResponseBody check_token_response_body;

    public GetConfigsResponseBody get_configs_body;

    public SendFriendApplyResponseBody send_friend_apply_body;

    public ReplyFriendApplyResponseBody reply_friend_apply_body;

    public GetFriendReceiveApplyListResponseBody get_friend_receive_apply_list_body;

    public GetFriendListResponseBody get_friend_list_body;

    public GetFriendOnlineStatusResponseBody get_friend_online_status_response_body;

    public ListCommandMessageResponseBody list_command_message_response_body;

    public AddUserToBlackResponseBody add_user_to_black_response_body;

    public RemoveUserFromBlackResponseBody remove_user_from_black_response_body;

    public UpdateBlackUserStateResponseBody update_black_user_state_response_body;

    public GetBlackListResponseBody get_black_list_response_body;

    public UserIsInMyBlackResponseBody user_is_in_my_black_response_body;

    public ProfileBatchGetInfoResponseBody profile_batch_get_info_body;

    public SetUserProfileResponseBody set_user_profile_response_body;

    public GetAllRobotsResponseBody get_all_robots_response_body;

    /**
     * Builder field for tag 54, typed NewMessageNotify like the message field.
     */
    public NewMessageNotify has_new_message_notify;

    public NewP2PMessageNotify has_new_p2p_message_notify;

    /**
     * Builder field for tag 56; the ten fields after it cover tags 57 to 66.
     */
    public NewFriendMessageNotify new_friend_message_notify;
    public SetConversationCoreInfoResponseBody set_conversation_core_info_body;
    public SetConversationSettingInfoResponseBody set_conversation_setting_info_body;
    public GetMessageReadResponseBody get_message_read_body;
    public MarkMessageReadResponseBody mark_message_read_body;
    public ModifyMessageExtResponseBody modify_message_ext_body;
    public AudioRecognitionResponseBody audio_recognition_body;
    public GetConversationMarkTypeResponseBody get_conversation_mark_type_body;
    public BatchMarkConversationParticipantResponseBody batch_mark_conversation_participant_body;
    public GetConversationParticipantsReadIndexResponseBody get_participants_read_index_body;
    /**
     * Last builder field, tag 66; build() passes it as the final message field, just before the
     * unknown fields.
     */
    public GetConversationParticipantsMinIndexResponseBody get_participants_min_index_body;

    /**
     * Setters store the argument as given, null included, and return this so calls chain. Decode
     * calls the setter for each tag it reads, so a tag seen twice keeps only its last value.
     */
    public Builder send_message_body(SendMessageResponseBody send_message_body) {
      this.send_message_body = send_message_body;
      return this;
    }

    /**
     * Setter for tag 2, called by decode case 2.
     */
    public Builder messages_per_user_body(MessagesPerUserResponseBody messages_per_user_body) {
      this.messages_per_user_body = messages_per_user_body;
      return this;
    }

    /**
     * Setter for tag 3; passing null removes a previously set value from the next build().
     */
    public Builder check_messages_per_user_body(CheckMessagesPerUserResponseBody check_messages_per_user_body) {
      this.check_messages_per_user_body = check_messages_per_user_body;
      return this;
    }

    /**
     * Setter for tag 4, called by decode case 4.
     */
    public Builder messages_in_conversation_body(MessagesInConversationResponseBody messages_in_conversation_body) {
      this.messages_in_conversation_body = messages_in_conversation_body;
      return this;
    }

    public Builder get_messages_by_id_list_body(GetMessagesByIdListResponseBody get_messages_by_id_list_body) {
      this.get_messages_by_id_list_body = get_messages_by_id_list_body;
      return this;
    }

    public Builder get_message_info_by_index_v2_range_body(GetMessageInfoByIndexV2RangeResponseBody get_message_info_by_index_v2_range_body) {
      this.get_message_info_by_index_v2_range_body = get_message_info_by_index_v2_range_body;
      return this;
    }

    public Builder mass_message_without_command_response_body(MassConversationMessageWithoutCommandResponseBody mass_message_without_command_response_body) {
      this.mass_message_without_command_response_body = mass_message_without_command_response_body;
      return this;
    }

    public Builder pull_mark_message_body(PullMarkMessageResponseBody pull_mark_message_body) {
      this.pull_mark_message_body = pull_mark_message_body;
      return this;
    }

    /**
     * Setter for tag 9, named like its field without a _body suffix.
     */
    public Builder batch_unmark_message(BatchUnmarkMessageResponseBody batch_unmark_message) {
      this.batch_unmark_message = batch_unmark_message;
      return this;
    }

    public Builder get_media_urls_body(GetMediaUrlsResponseBody get_media_urls_body) {
      this.get_media_urls_body = get_media_urls_body;
      return this;
    }

    /**
     * Takes a GetStrangerConversationListResponseBody for tag 11; called by decode case 11.
     */
    public Builder get_stranger_conversation_body(GetStrangerConversationListResponseBody get_stranger_conversation_body) {
      this.get_stranger_conversation_body = get_stranger_conversation_body;
      return this;
    }

    public Builder get_stranger_messages_body(GetStrangerMessagesResponseBody get_stranger_messages_body) {
      this.get_stranger_messages_body = get_stranger_messages_body;
      return this;
    }

    public Builder previewer_messages_in_conversation_body(PreviewerMessagesInConversationResponseBody previewer_messages_in_conversation_body) {
      this.previewer_messages_in_conversation_body = previewer_messages_in_conversation_body;
      return this;
    }

    /**
     * Setter for tag 14, called by decode case 14.
     */
    public Builder create_conversation_v2_body(CreateConversationV2ResponseBody create_conversation_v2_body) {
      this.create_conversation_v2_body = create_conversation_v2_body;
      return this;
    }

    public Builder get_conversation_info_v2_body(GetConversationInfoV2ResponseBody get_conversation_info_v2_body) {
      this.get_conversation_info_v2_body = get_conversation_info_v2_body;
      return this;
    }

    /**
     * Setter for tag 16, the first field with a two-byte key.
     */
    public Builder get_conversation_info_list_v2_body(GetConversationInfoListV2ResponseBody get_conversation_info_list_v2_body) {
      this.get_conversation_info_list_v2_body = get_conversation_info_list_v2_body;
      return this;
    }

    /**
     * Takes a ConversationsPerUserByTopV2ResponseBody despite the name; decode case 17 calls it.
     */
    public Builder get_conversation_info_list_by_top_v2_body(ConversationsPerUserByTopV2ResponseBody get_conversation_info_list_by_top_v2_body) {
      this.get_conversation_info_list_by_top_v2_body = get_conversation_info_list_by_top_v2_body;
      return this;
    }

    /**
     * Takes a ConversationsPerUserByFavoriteV2ResponseBody; decode case 18 calls it.
     */
    public Builder get_conversation_info_list_by_favorite_v2_body(ConversationsPerUserByFavoriteV2ResponseBody get_conversation_info_list_by_favorite_v2_body) {
      this.get_conversation_info_list_by_favorite_v2_body = get_conversation_info_list_by_favorite_v2_body;
      return this;
    }

    public Builder get_conversations_by_tag_body(GetConversationsByTagResponseBody get_conversations_by_tag_body) {
      this.get_conversations_by_tag_body = get_conversations_by_tag_body;
      return this;
    }

    /**
     * Setter for tag 20, called by decode case 20.
     */
    public Builder conversations_list_body(ConversationsListResponseBody conversations_list_body) {
      this.conversations_list_body = conversations_list_body;
      return this;
    }

    public Builder get_tag_meta_info_body(GetTagMetaInfoResponseBody get_tag_meta_info_body) {
      this.get_tag_meta_info_body = get_tag_meta_info_body;
      return this;
    }

    public Builder manage_tag_meta_info_body(ManageTagMetaInfoResponseBody manage_tag_meta_info_body) {
      this.manage_tag_meta_info_body = manage_tag_meta_info_body;
      return this;
    }

    public Builder conversation_add_participants_body(ConversationAddParticipantsResponseBody conversation_add_participants_body) {
      this.conversation_add_participants_body = conversation_add_participants_body;
      return this;
    }

    public Builder conversation_remove_participants_body(ConversationRemoveParticipantsResponseBody conversation_remove_participants_body) {
      this.conversation_remove_participants_body = conversation_remove_participants_body;
      return this;
    }

    /**
     * Takes a ConversationParticipantsListResponseBody for tag 25.
     */
    public Builder conversation_participants_body(ConversationParticipantsListResponseBody conversation_participants_body) {
      this.conversation_participants_body = conversation_participants_body;
      return this;
    }

    public Builder batch_update_conversation_participant_body(BatchUpdateConversationParticipantResponseBody batch_update_conversation_participant_body) {
      this.batch_update_conversation_participant_body = batch_update_conversation_participant_body;
      return this;
    }

    public Builder block_conversation_body(BlockConversationResponseBody block_conversation_body) {
      this.block_conversation_body = block_conversation_body;
      return this;
    }

    public Builder block_members_body(BlockMembersResponseBody block_members_body) {
      this.block_members_body = block_members_body;
      return this;
    }

    /**
     * Setter for tag 29, named without a _body suffix like its field.
     */
    public Builder conversation_get_block_member_list(ConversationGetBlockMemberListResponseBody conversation_get_block_member_list) {
      this.conversation_get_block_member_list = conversation_get_block_member_list;
      return this;
    }

    public Builder get_block_conversation_white_member_list_response_body(GetBlockConversationWhiteMemberListResponseBody get_block_conversation_white_member_list_response_body) {
      this.get_block_conversation_white_member_list_response_body = get_block_conversation_white_member_list_response_body;
      return this;
    }

    /**
     * Takes a ConversationPingResponseBody for tag 31; called by decode case 31.
     */
    public Builder conversation_ping(ConversationPingResponseBody conversation_ping) {
      this.conversation_ping = conversation_ping;
      return this;
    }

    /**
     * Takes a BatchGetConversationOnlineCountResponseBody for tag 32.
     */
    public Builder conversation_online_count_response_body(BatchGetConversationOnlineCountResponseBody conversation_online_count_response_body) {
      this.conversation_online_count_response_body = conversation_online_count_response_body;
      return this;
    }

    /**
     * Takes a GetMassConversationMemberInfoResponseBody for tag 33.
     */
    public Builder member_info_response_body(GetMassConversationMemberInfoResponseBody member_info_response_body) {
      this.member_info_response_body = member_info_response_body;
      return this;
    }

    public Builder upsert_conversation_core_ext_info_body(UpsertConversationCoreExtInfoResponseBody upsert_conversation_core_ext_info_body) {
      this.upsert_conversation_core_ext_info_body = upsert_conversation_core_ext_info_body;
      return this;
    }

    public Builder upsert_conversation_setting_ext_info_body(UpsertConversationSettingExtInfoResponseBody upsert_conversation_setting_ext_info_body) {
      this.upsert_conversation_setting_ext_info_body = upsert_conversation_setting_ext_info_body;
      return this;
    }

    /**
     * Setter for tag 36, called by decode case 36.
     */
    public Builder get_ticket_body(GetTicketResponseBody get_ticket_body) {
      this.get_ticket_body = get_ticket_body;
      return this;
    }

    public Builder previewer_get_conversation_info_list_body(PreviewerGetConversationInfoListResponseBody previewer_get_conversation_info_list_body) {
      this.previewer_get_conversation_info_list_body = previewer_get_conversation_info_list_body;
      return this;
    }

    public Builder check_token_response_body(CheckTokenResponseBody check_token_response_body) {
      this.check_token_response_body = check_token_response_body;
      return this;
    }

    public Builder get_configs_body(GetConfigsResponseBody get_configs_body) {
      this.get_configs_body = get_configs_body;
      return this;
    }

    /**
     * Setter for tag 40; it leaves every other field as it was.
     */
    public Builder send_friend_apply_body(SendFriendApplyResponseBody send_friend_apply_body) {
      this.send_friend_apply_body = send_friend_apply_body;
      return this;
    }

    public Builder reply_friend_apply_body(ReplyFriendApplyResponseBody reply_friend_apply_body) {
      this.reply_friend_apply_body = reply_friend_apply_body;
      return this;
    }

    public Builder get_friend_receive_apply_list_body(GetFriendReceiveApplyListResponseBody get_friend_receive_apply_list_body) {
      this.get_friend_receive_apply_list_body = get_friend_receive_apply_list_body;
      return this;
    }

    public Builder get_friend_list_body(GetFriendListResponseBody get_friend_list_body) {
      this.get_friend_list_body = get_friend_list_body;
      return this;
    }

    public Builder get_friend_online_status_response_body(GetFriendOnlineStatusResponseBody get_friend_online_status_response_body) {
      this.get_friend_online_status_response_body = get_friend_online_status_response_body;
      return this;
    }

    public Builder list_command_message_response_body(ListCommandMessageResponseBody list_command_message_response_body) {
      this.list_command_message_response_body = list_command_message_response_body;
      return this;
    }

    /**
     * Setter for tag 46, the first of the five black-named setters.
     */
    public Builder add_user_to_black_response_body(AddUserToBlackResponseBody add_user_to_black_response_body) {
      this.add_user_to_black_response_body = add_user_to_black_response_body;
      return this;
    }

    public Builder remove_user_from_black_response_body(RemoveUserFromBlackResponseBody remove_user_from_black_response_body) {
      this.remove_user_from_black_response_body = remove_user_from_black_response_body;
      return this;
    }

    public Builder update_black_user_state_response_body(UpdateBlackUserStateResponseBody update_black_user_state_response_body) {
      this.update_black_user_state_response_body = update_black_user_state_response_body;
      return this;
    }

    public Builder get_black_list_response_body(GetBlackListResponseBody get_black_list_response_body) {
      this.get_black_list_response_body = get_black_list_response_body;
      return this;
    }

    /**
     * Setter for tag 50, the last of the black-named setters.
     */
    public Builder user_is_in_my_black_response_body(UserIsInMyBlackResponseBody user_is_in_my_black_response_body) {
      this.user_is_in_my_black_response_body = user_is_in_my_black_response_body;
      return this;
    }

    public Builder profile_batch_get_info_body(ProfileBatchGetInfoResponseBody profile_batch_get_info_body) {
      this.profile_batch_get_info_body = profile_batch_get_info_body;
      return this;
    }

    public Builder set_user_profile_response_body(SetUserProfileResponseBody set_user_profile_response_body) {
      this.set_user_profile_response_body = set_user_profile_response_body;
      return this;
    }

    public Builder get_all_robots_response_body(GetAllRobotsResponseBody get_all_robots_response_body) {
      this.get_all_robots_response_body = get_all_robots_response_body;
      return this;
    }

    /**
     * Takes a NewMessageNotify for tag 54; called by decode case 54.
     */
    public Builder has_new_message_notify(NewMessageNotify has_new_message_notify) {
      this.has_new_message_notify = has_new_message_notify;
      return this;
    }

    /**
     * Takes a NewP2PMessageNotify for tag 55.
     */
    public Builder has_new_p2p_message_notify(NewP2PMessageNotify has_new_p2p_message_notify) {
      this.has_new_p2p_message_notify = has_new_p2p_message_notify;
      return this;
    }

    /**
     * Takes a NewFriendMessageNotify for tag 56.
     */
    public Builder new_friend_message_notify(NewFriendMessageNotify new_friend_message_notify) {
      this.new_friend_message_notify = new_friend_message_notify;
      return this;
    }

    /**
     * Setter for tag 57, called by decode case 57.
     */
    public Builder set_conversation_core_info_body(SetConversationCoreInfoResponseBody set_conversation_core_info_body) {
      this.set_conversation_core_info_body = set_conversation_core_info_body;
      return this;
    }

    public Builder set_conversation_setting_info_body(SetConversationSettingInfoResponseBody set_conversation_setting_info_body) {
      this.set_conversation_setting_info_body = set_conversation_setting_info_body;
      return this;
    }

    public Builder get_message_read_body(GetMessageReadResponseBody get_message_read_body) {
      this.get_message_read_body = get_message_read_body;
      return this;
    }

    public Builder mark_message_read_body(MarkMessageReadResponseBody mark_message_read_body) {
      this.mark_message_read_body = mark_message_read_body;
      return this;
    }

    public Builder modify_message_ext_body(ModifyMessageExtResponseBody modify_message_ext_body) {
      this.modify_message_ext_body = modify_message_ext_body;
      return this;
    }

    /**
     * Setter for tag 62, called by decode case 62.
     */
    public Builder audio_recognition_body(AudioRecognitionResponseBody audio_recognition_body) {
      this.audio_recognition_body = audio_recognition_body;
      return this;
    }

    public Builder get_conversation_mark_type_body(GetConversationMarkTypeResponseBody get_conversation_mark_type_body) {
      this.get_conversation_mark_type_body = get_conversation_mark_type_body;
      return this;
    }

    public Builder batch_mark_conversation_participant_body(BatchMarkConversationParticipantResponseBody batch_mark_conversation_participant_body) {
      this.batch_mark_conversation_participant_body = batch_mark_conversation_participant_body;
      return this;
    }

    public Builder get_participants_read_index_body(GetConversationParticipantsReadIndexResponseBody get_participants_read_index_body) {
      this.get_participants_read_index_body = get_participants_read_index_body;
      return this;
    }

    /**
     * Setter for the highest tag, 66, called by the last decode case.
     */
    public Builder get_participants_min_index_body(GetConversationParticipantsMinIndexResponseBody get_participants_min_index_body) {
      this.get_participants_min_index_body = get_participants_min_index_body;
      return this;
    }

    @Override
    public ResponseBody build() {
      // Hands every field to the full constructor in tag order, together with
      // buildUnknownFields(). Nothing is checked, so an empty builder yields a body with all
      // fields null.
      return new ResponseBody(send_message_body, messages_per_user_body, check_messages_per_user_body, messages_in_conversation_body, get_messages_by_id_list_body, get_message_info_by_index_v2_range_body, mass_message_without_command_response_body, pull_mark_message_body, batch_unmark_message, get_media_urls_body, get_stranger_conversation_body, get_stranger_messages_body, previewer_messages_in_conversation_body, create_conversation_v2_body, get_conversation_info_v2_body, get_conversation_info_list_v2_body, get_conversation_info_list_by_top_v2_body, get_conversation_info_list_by_favorite_v2_body, get_conversations_by_tag_body, conversations_list_body, get_tag_meta_info_body, manage_tag_meta_info_body, conversation_add_participants_body, conversation_remove_participants_body, conversation_participants_body, batch_update_conversation_participant_body, block_conversation_body, block_members_body, conversation_get_block_member_list, get_block_conversation_white_member_list_response_body, conversation_ping, conversation_online_count_response_body, member_info_response_body, upsert_conversation_core_ext_info_body, upsert_conversation_setting_ext_info_body, get_ticket_body, previewer_get_conversation_info_list_body, check_token_response_body, get_configs_body, send_friend_apply_body, reply_friend_apply_body, get_friend_receive_apply_list_body, get_friend_list_body, get_friend_online_status_response_body, list_command_message_response_body, add_user_to_black_response_body, remove_user_from_black_response_body, update_black_user_state_response_body, get_black_list_response_body, user_is_in_my_black_response_body, profile_batch_get_info_body, set_user_profile_response_body, get_all_robots_response_body, has_new_message_notify, has_new_p2p_message_notify, new_friend_message_notify, set_conversation_core_info_body, set_conversation_setting_info_body, get_message_read_body, mark_message_read_body, modify_message_ext_body, audio_recognition_body, get_conversation_mark_type_body, batch_mark_conversation_participant_body, get_participants_read_index_body, get_participants_min_index_body, super.buildUnknownFields());
    }
  }

  /**
   * Codec for ResponseBody. Every field is a nested message, so each step delegates to that type's
   * own ADAPTER.
   */
  public static final class ProtoAdapter_ResponseBody extends ProtoAdapter<ResponseBody> {
    public ProtoAdapter_ResponseBody() {
      // LENGTH_DELIMITED tells Wire that a ResponseBody nested in another message, as in Response
      // tag 10, is written with a length prefix.
      super(FieldEncoding.LENGTH_DELIMITED, ResponseBody.class);
    }

    @Override
    public int encodedSize(ResponseBody value) {
      // Sums each field's tagged size and the raw unknown-field length, with null fields adding 0.
      // The total must match what encode writes, since an enclosing message uses it as the length
      // prefix. Tag 1 with a 10-byte body gives 1 + 1 + 10 = 12; tag 16 with the same body gives 2
      // + 1 + 10 = 13.
      return SendMessageResponseBody.ADAPTER.encodedSizeWithTag(1, value.send_message_body)
          + MessagesPerUserResponseBody.ADAPTER.encodedSizeWithTag(2, value.messages_per_user_body)
          + CheckMessagesPerUserResponseBody.ADAPTER.encodedSizeWithTag(3, value.check_messages_per_user_body)
          + MessagesInConversationResponseBody.ADAPTER.encodedSizeWithTag(4, value.messages_in_conversation_body)
          + GetMessagesByIdListResponseBody.ADAPTER.encodedSizeWithTag(5, value.get_messages_by_id_list_body)
          + GetMessageInfoByIndexV2RangeResponseBody.ADAPTER.encodedSizeWithTag(6, value.get_message_info_by_index_v2_range_body)
          + MassConversationMessageWithoutCommandResponseBody.ADAPTER.encodedSizeWithTag(7, value.mass_message_without_command_response_body)
          + PullMarkMessageResponseBody.ADAPTER.encodedSizeWithTag(8, value.pull_mark_message_body)
          + BatchUnmarkMessageResponseBody.ADAPTER.encodedSizeWithTag(9, value.batch_unmark_message)
          + GetMediaUrlsResponseBody.ADAPTER.encodedSizeWithTag(10, value.get_media_urls_body)
          + GetStrangerConversationListResponseBody.ADAPTER.encodedSizeWithTag(11, value.get_stranger_conversation_body)
          + GetStrangerMessagesResponseBody.ADAPTER.encodedSizeWithTag(12, value.get_stranger_messages_body)
          + PreviewerMessagesInConversationResponseBody.ADAPTER.encodedSizeWithTag(13, value.previewer_messages_in_conversation_body)
          + CreateConversationV2ResponseBody.ADAPTER.encodedSizeWithTag(14, value.create_conversation_v2_body)
          + GetConversationInfoV2ResponseBody.ADAPTER.encodedSizeWithTag(15, value.get_conversation_info_v2_body)
          + GetConversationInfoListV2ResponseBody.ADAPTER.encodedSizeWithTag(16, value.get_conversation_info_list_v2_body)
          + ConversationsPerUserByTopV2ResponseBody.ADAPTER.encodedSizeWithTag(17, value.get_conversation_info_list_by_top_v2_body)
          + ConversationsPerUserByFavoriteV2ResponseBody.ADAPTER.encodedSizeWithTag(18, value.get_conversation_info_list_by_favorite_v2_body)
          + GetConversationsByTagResponseBody.ADAPTER.encodedSizeWithTag(19, value.get_conversations_by_tag_body)
          + ConversationsListResponseBody.ADAPTER.encodedSizeWithTag(20, value.conversations_list_body)
          + GetTagMetaInfoResponseBody.ADAPTER.encodedSizeWithTag(21, value.get_tag_meta_info_body)
          + ManageTagMetaInfoResponseBody.ADAPTER.encodedSizeWithTag(22, value.manage_tag_meta_info_body)
          + ConversationAddParticipantsResponseBody.ADAPTER.encodedSizeWithTag(23, value.conversation_add_participants_body)
          + ConversationRemoveParticipantsResponseBody.ADAPTER.encodedSizeWithTag(24, value.conversation_remove_participants_body)
          + ConversationParticipantsListResponseBody.ADAPTER.encodedSizeWithTag(25, value.conversation_participants_body)
          + BatchUpdateConversationParticipantResponseBody.ADAPTER.encodedSizeWithTag(26, value.batch_update_conversation_participant_body)
          + BlockConversationResponseBody.ADAPTER.encodedSizeWithTag(27, value.block_conversation_body)
          + BlockMembersResponseBody.ADAPTER.encodedSizeWithTag(28, value.block_members_body)
          + ConversationGetBlockMemberListResponseBody.ADAPTER.encodedSizeWithTag(29, value.conversation_get_block_member_list)
          + GetBlockConversationWhiteMemberListResponseBody.ADAPTER.encodedSizeWithTag(30, value.get_block_conversation_white_member_list_response_body)
          + ConversationPingResponseBody.ADAPTER.encodedSizeWithTag(31, value.conversation_ping)
          + BatchGetConversationOnlineCountResponseBody.ADAPTER.encodedSizeWithTag(32, value.conversation_online_count_response_body)
          + GetMassConversationMemberInfoResponseBody.ADAPTER.encodedSizeWithTag(33, value.member_info_response_body)
          + UpsertConversationCoreExtInfoResponseBody.ADAPTER.encodedSizeWithTag(34, value.upsert_conversation_core_ext_info_body)
          + UpsertConversationSettingExtInfoResponseBody.ADAPTER.encodedSizeWithTag(35, value.upsert_conversation_setting_ext_info_body)
          + GetTicketResponseBody.ADAPTER.encodedSizeWithTag(36, value.get_ticket_body)
          + PreviewerGetConversationInfoListResponseBody.ADAPTER.encodedSizeWithTag(37, value.previewer_get_conversation_info_list_body)
          + CheckTokenResponseBody.ADAPTER.encodedSizeWithTag(38, value.check_token_response_body)
          + GetConfigsResponseBody.ADAPTER.encodedSizeWithTag(39, value.get_configs_body)
          + SendFriendApplyResponseBody.ADAPTER.encodedSizeWithTag(40, value.send_friend_apply_body)
          + ReplyFriendApplyResponseBody.ADAPTER.encodedSizeWithTag(41, value.reply_friend_apply_body)
          + GetFriendReceiveApplyListResponseBody.ADAPTER.encodedSizeWithTag(42, value.get_friend_receive_apply_list_body)
          + GetFriendListResponseBody.ADAPTER.encodedSizeWithTag(43, value.get_friend_list_body)
          + GetFriendOnlineStatusResponseBody.ADAPTER.encodedSizeWithTag(44, value.get_friend_online_status_response_body)
          + ListCommandMessageResponseBody.ADAPTER.encodedSizeWithTag(45, value.list_command_message_response_body)
          + AddUserToBlackResponseBody.ADAPTER.encodedSizeWithTag(46, value.add_user_to_black_response_body)
          + RemoveUserFromBlackResponseBody.ADAPTER.encodedSizeWithTag(47, value.remove_user_from_black_response_body)
          + UpdateBlackUserStateResponseBody.ADAPTER.encodedSizeWithTag(48, value.update_black_user_state_response_body)
          + GetBlackListResponseBody.ADAPTER.encodedSizeWithTag(49, value.get_black_list_response_body)
          + UserIsInMyBlackResponseBody.ADAPTER.encodedSizeWithTag(50, value.user_is_in_my_black_response_body)
          + ProfileBatchGetInfoResponseBody.ADAPTER.encodedSizeWithTag(51, value.profile_batch_get_info_body)
          + SetUserProfileResponseBody.ADAPTER.encodedSizeWithTag(52, value.set_user_profile_response_body)
          + GetAllRobotsResponseBody.ADAPTER.encodedSizeWithTag(53, value.get_all_robots_response_body)
          + NewMessageNotify.ADAPTER.encodedSizeWithTag(54, value.has_new_message_notify)
          + NewP2PMessageNotify.ADAPTER.encodedSizeWithTag(55, value.has_new_p2p_message_notify)
          + NewFriendMessageNotify.ADAPTER.encodedSizeWithTag(56, value.new_friend_message_notify)
          + SetConversationCoreInfoResponseBody.ADAPTER.encodedSizeWithTag(57, value.set_conversation_core_info_body)
          + SetConversationSettingInfoResponseBody.ADAPTER.encodedSizeWithTag(58, value.set_conversation_setting_info_body)
          + GetMessageReadResponseBody.ADAPTER.encodedSizeWithTag(59, value.get_message_read_body)
          + MarkMessageReadResponseBody.ADAPTER.encodedSizeWithTag(60, value.mark_message_read_body)
          + ModifyMessageExtResponseBody.ADAPTER.encodedSizeWithTag(61, value.modify_message_ext_body)
          + AudioRecognitionResponseBody.ADAPTER.encodedSizeWithTag(62, value.audio_recognition_body)
          + GetConversationMarkTypeResponseBody.ADAPTER.encodedSizeWithTag(63, value.get_conversation_mark_type_body)
          + BatchMarkConversationParticipantResponseBody.ADAPTER.encodedSizeWithTag(64, value.batch_mark_conversation_participant_body)
          + GetConversationParticipantsReadIndexResponseBody.ADAPTER.encodedSizeWithTag(65, value.get_participants_read_index_body)
          + GetConversationParticipantsMinIndexResponseBody.ADAPTER.encodedSizeWithTag(66, value.get_participants_min_index_body)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ResponseBody value) throws IOException {
      // Writes fields in ascending tag order, 1 to 66, skipping nulls. Each nested value gets its
      // key, a length taken from its adapter's encodedSize and then its bytes.
      SendMessageResponseBody.ADAPTER.encodeWithTag(writer, 1, value.send_message_body);
      MessagesPerUserResponseBody.ADAPTER.encodeWithTag(writer, 2, value.messages_per_user_body);
      CheckMessagesPerUserResponseBody.ADAPTER.encodeWithTag(writer, 3, value.check_messages_per_user_body);
      MessagesInConversationResponseBody.ADAPTER.encodeWithTag(writer, 4, value.messages_in_conversation_body);
      GetMessagesByIdListResponseBody.ADAPTER.encodeWithTag(writer, 5, value.get_messages_by_id_list_body);
      GetMessageInfoByIndexV2RangeResponseBody.ADAPTER.encodeWithTag(writer, 6, value.get_message_info_by_index_v2_range_body);
      MassConversationMessageWithoutCommandResponseBody.ADAPTER.encodeWithTag(writer, 7, value.mass_message_without_command_response_body);
      PullMarkMessageResponseBody.ADAPTER.encodeWithTag(writer, 8, value.pull_mark_message_body);
      BatchUnmarkMessageResponseBody.ADAPTER.encodeWithTag(writer, 9, value.batch_unmark_message);
      GetMediaUrlsResponseBody.ADAPTER.encodeWithTag(writer, 10, value.get_media_urls_body);
      GetStrangerConversationListResponseBody.ADAPTER.encodeWithTag(writer, 11, value.get_stranger_conversation_body);
      GetStrangerMessagesResponseBody.ADAPTER.encodeWithTag(writer, 12, value.get_stranger_messages_body);
      PreviewerMessagesInConversationResponseBody.ADAPTER.encodeWithTag(writer, 13, value.previewer_messages_in_conversation_body);
      CreateConversationV2ResponseBody.ADAPTER.encodeWithTag(writer, 14, value.create_conversation_v2_body);
      GetConversationInfoV2ResponseBody.ADAPTER.encodeWithTag(writer, 15, value.get_conversation_info_v2_body);
      // From tag 16 on, each key written here is two bytes, matching the sizes counted in
      // encodedSize.
      GetConversationInfoListV2ResponseBody.ADAPTER.encodeWithTag(writer, 16, value.get_conversation_info_list_v2_body);
      ConversationsPerUserByTopV2ResponseBody.ADAPTER.encodeWithTag(writer, 17, value.get_conversation_info_list_by_top_v2_body);
      ConversationsPerUserByFavoriteV2ResponseBody.ADAPTER.encodeWithTag(writer, 18, value.get_conversation_info_list_by_favorite_v2_body);
      GetConversationsByTagResponseBody.ADAPTER.encodeWithTag(writer, 19, value.get_conversations_by_tag_body);
      ConversationsListResponseBody.ADAPTER.encodeWithTag(writer, 20, value.conversations_list_body);
      GetTagMetaInfoResponseBody.ADAPTER.encodeWithTag(writer, 21, value.get_tag_meta_info_body);
      ManageTagMetaInfoResponseBody.ADAPTER.encodeWithTag(writer, 22, value.manage_tag_meta_info_body);
      ConversationAddParticipantsResponseBody.ADAPTER.encodeWithTag(writer, 23, value.conversation_add_participants_body);
      ConversationRemoveParticipantsResponseBody.ADAPTER.encodeWithTag(writer, 24, value.conversation_remove_participants_body);
      ConversationParticipantsListResponseBody.ADAPTER.encodeWithTag(writer, 25, value.conversation_participants_body);
      BatchUpdateConversationParticipantResponseBody.ADAPTER.encodeWithTag(writer, 26, value.batch_update_conversation_participant_body);
      BlockConversationResponseBody.ADAPTER.encodeWithTag(writer, 27, value.block_conversation_body);
      BlockMembersResponseBody.ADAPTER.encodeWithTag(writer, 28, value.block_members_body);
      ConversationGetBlockMemberListResponseBody.ADAPTER.encodeWithTag(writer, 29, value.conversation_get_block_member_list);
      GetBlockConversationWhiteMemberListResponseBody.ADAPTER.encodeWithTag(writer, 30, value.get_block_conversation_white_member_list_response_body);
      ConversationPingResponseBody.ADAPTER.encodeWithTag(writer, 31, value.conversation_ping);
      BatchGetConversationOnlineCountResponseBody.ADAPTER.encodeWithTag(writer, 32, value.conversation_online_count_response_body);
      GetMassConversationMemberInfoResponseBody.ADAPTER.encodeWithTag(writer, 33, value.member_info_response_body);
      UpsertConversationCoreExtInfoResponseBody.ADAPTER.encodeWithTag(writer, 34, value.upsert_conversation_core_ext_info_body);
      UpsertConversationSettingExtInfoResponseBody.ADAPTER.encodeWithTag(writer, 35, value.upsert_conversation_setting_ext_info_body);
      GetTicketResponseBody.ADAPTER.encodeWithTag(writer, 36, value.get_ticket_body);
      PreviewerGetConversationInfoListResponseBody.ADAPTER.encodeWithTag(writer, 37, value.previewer_get_conversation_info_list_body);
      CheckTokenResponseBody.ADAPTER.encodeWithTag(writer, 38, value.check_token_response_body);
      GetConfigsResponseBody.ADAPTER.encodeWithTag(writer, 39, value.get_configs_body);
      SendFriendApplyResponseBody.ADAPTER.encodeWithTag(writer, 40, value.send_friend_apply_body);
      ReplyFriendApplyResponseBody.ADAPTER.encodeWithTag(writer, 41, value.reply_friend_apply_body);
      GetFriendReceiveApplyListResponseBody.ADAPTER.encodeWithTag(writer, 42, value.get_friend_receive_apply_list_body);
      GetFriendListResponseBody.ADAPTER.encodeWithTag(writer, 43, value.get_friend_list_body);
      GetFriendOnlineStatusResponseBody.ADAPTER.encodeWithTag(writer, 44, value.get_friend_online_status_response_body);
      ListCommandMessageResponseBody.ADAPTER.encodeWithTag(writer, 45, value.list_command_message_response_body);
      AddUserToBlackResponseBody.ADAPTER.encodeWithTag(writer, 46, value.add_user_to_black_response_body);
      RemoveUserFromBlackResponseBody.ADAPTER.encodeWithTag(writer, 47, value.remove_user_from_black_response_body);
      UpdateBlackUserStateResponseBody.ADAPTER.encodeWithTag(writer, 48, value.update_black_user_state_response_body);
      GetBlackListResponseBody.ADAPTER.encodeWithTag(writer, 49, value.get_black_list_response_body);
      UserIsInMyBlackResponseBody.ADAPTER.encodeWithTag(writer, 50, value.user_is_in_my_black_response_body);
      ProfileBatchGetInfoResponseBody.ADAPTER.encodeWithTag(writer, 51, value.profile_batch_get_info_body);
      SetUserProfileResponseBody.ADAPTER.encodeWithTag(writer, 52, value.set_user_profile_response_body);
      GetAllRobotsResponseBody.ADAPTER.encodeWithTag(writer, 53, value.get_all_robots_response_body);
      // Tags 54 to 56 use notify adapters but are written exactly like the response bodies around
      // them.
      NewMessageNotify.ADAPTER.encodeWithTag(writer, 54, value.has_new_message_notify);
      NewP2PMessageNotify.ADAPTER.encodeWithTag(writer, 55, value.has_new_p2p_message_notify);
      NewFriendMessageNotify.ADAPTER.encodeWithTag(writer, 56, value.new_friend_message_notify);
      SetConversationCoreInfoResponseBody.ADAPTER.encodeWithTag(writer, 57, value.set_conversation_core_info_body);
      SetConversationSettingInfoResponseBody.ADAPTER.encodeWithTag(writer, 58, value.set_conversation_setting_info_body);
      GetMessageReadResponseBody.ADAPTER.encodeWithTag(writer, 59, value.get_message_read_body);
      MarkMessageReadResponseBody.ADAPTER.encodeWithTag(writer, 60, value.mark_message_read_body);
      ModifyMessageExtResponseBody.ADAPTER.encodeWithTag(writer, 61, value.modify_message_ext_body);
      AudioRecognitionResponseBody.ADAPTER.encodeWithTag(writer, 62, value.audio_recognition_body);
      GetConversationMarkTypeResponseBody.ADAPTER.encodeWithTag(writer, 63, value.get_conversation_mark_type_body);
      BatchMarkConversationParticipantResponseBody.ADAPTER.encodeWithTag(writer, 64, value.batch_mark_conversation_participant_body);
      GetConversationParticipantsReadIndexResponseBody.ADAPTER.encodeWithTag(writer, 65, value.get_participants_read_index_body);
      // Highest known tag; anything written after it comes from the unknown fields.
      GetConversationParticipantsMinIndexResponseBody.ADAPTER.encodeWithTag(writer, 66, value.get_participants_min_index_body);
      // Writes unknown fields last and verbatim, so tags this class does not model survive a
      // decode and re-encode; they follow tag 66 whatever their own numbers are.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ResponseBody decode(ProtoReader reader) throws IOException {
      // Decoding fills a fresh builder and ends with build(), which cannot fail for missing fields
      // here because none is required.
      Builder builder = new Builder();
      // beginMessage limits reading to this message's length-delimited bytes, and nextTag returns
      // -1 at that limit.
      long token = reader.beginMessage();
      // Tags may come in any order. Each known tag goes to its own adapter and setter, and a
      // repeated tag replaces the earlier nested value instead of merging with it.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Each case reads one nested message of the listed type, consuming exactly its
          // length-prefixed bytes, and stores it through the setter.
          case 1: builder.send_message_body(SendMessageResponseBody.ADAPTER.decode(reader)); break;
          case 2: builder.messages_per_user_body(MessagesPerUserResponseBody.ADAPTER.decode(reader)); break;
          case 3: builder.check_messages_per_user_body(CheckMessagesPerUserResponseBody.ADAPTER.decode(reader)); break;
          case 4: builder.messages_in_conversation_body(MessagesInConversationResponseBody.ADAPTER.decode(reader)); break;
          case 5: builder.get_messages_by_id_list_body(GetMessagesByIdListResponseBody.ADAPTER.decode(reader)); break;
          case 6: builder.get_message_info_by_index_v2_range_body(GetMessageInfoByIndexV2RangeResponseBody.ADAPTER.decode(reader)); break;
          case 7: builder.mass_message_without_command_response_body(MassConversationMessageWithoutCommandResponseBody.ADAPTER.decode(reader)); break;
          case 8: builder.pull_mark_message_body(PullMarkMessageResponseBody.ADAPTER.decode(reader)); break;
          // Case 9 fills batch_unmark_message, the field whose name has no _body suffix.
          case 9: builder.batch_unmark_message(BatchUnmarkMessageResponseBody.ADAPTER.decode(reader)); break;
          case 10: builder.get_media_urls_body(GetMediaUrlsResponseBody.ADAPTER.decode(reader)); break;
          case 11: builder.get_stranger_conversation_body(GetStrangerConversationListResponseBody.ADAPTER.decode(reader)); break;
          case 12: builder.get_stranger_messages_body(GetStrangerMessagesResponseBody.ADAPTER.decode(reader)); break;
          case 13: builder.previewer_messages_in_conversation_body(PreviewerMessagesInConversationResponseBody.ADAPTER.decode(reader)); break;
          case 14: builder.create_conversation_v2_body(CreateConversationV2ResponseBody.ADAPTER.decode(reader)); break;
          case 15: builder.get_conversation_info_v2_body(GetConversationInfoV2ResponseBody.ADAPTER.decode(reader)); break;
          case 16: builder.get_conversation_info_list_v2_body(GetConversationInfoListV2ResponseBody.ADAPTER.decode(reader)); break;
          // Case 17 passes the bytes to ConversationsPerUserByTopV2ResponseBody.ADAPTER, the type
          // declared for this field.
          case 17: builder.get_conversation_info_list_by_top_v2_body(ConversationsPerUserByTopV2ResponseBody.ADAPTER.decode(reader)); break;
          case 18: builder.get_conversation_info_list_by_favorite_v2_body(ConversationsPerUserByFavoriteV2ResponseBody.ADAPTER.decode(reader)); break;
          case 19: builder.get_conversations_by_tag_body(GetConversationsByTagResponseBody.ADAPTER.decode(reader)); break;
          case 20: builder.conversations_list_body(ConversationsListResponseBody.ADAPTER.decode(reader)); break;
          case 21: builder.get_tag_meta_info_body(GetTagMetaInfoResponseBody.ADAPTER.decode(reader)); break;
          case 22: builder.manage_tag_meta_info_body(ManageTagMetaInfoResponseBody.ADAPTER.decode(reader)); break;
          case 23: builder.conversation_add_participants_body(ConversationAddParticipantsResponseBody.ADAPTER.decode(reader)); break;
          case 24: builder.conversation_remove_participants_body(ConversationRemoveParticipantsResponseBody.ADAPTER.decode(reader)); break;
          // Case 25 reads a ConversationParticipantsListResponseBody into
          // conversation_participants_body.
          case 25: builder.conversation_participants_body(ConversationParticipantsListResponseBody.ADAPTER.decode(reader)); break;
          case 26: builder.batch_update_conversation_participant_body(BatchUpdateConversationParticipantResponseBody.ADAPTER.decode(reader)); break;
          case 27: builder.block_conversation_body(BlockConversationResponseBody.ADAPTER.decode(reader)); break;
          case 28: builder.block_members_body(BlockMembersResponseBody.ADAPTER.decode(reader)); break;
          case 29: builder.conversation_get_block_member_list(ConversationGetBlockMemberListResponseBody.ADAPTER.decode(reader)); break;
          case 30: builder.get_block_conversation_white_member_list_response_body(GetBlockConversationWhiteMemberListResponseBody.ADAPTER.decode(reader)); break;
          // Case 31 reads a ConversationPingResponseBody into conversation_ping.
          case 31: builder.conversation_ping(ConversationPingResponseBody.ADAPTER.decode(reader)); break;
          case 32: builder.conversation_online_count_response_body(BatchGetConversationOnlineCountResponseBody.ADAPTER.decode(reader)); break;
          case 33: builder.member_info_response_body(GetMassConversationMemberInfoResponseBody.ADAPTER.decode(reader)); break;
          case 34: builder.upsert_conversation_core_ext_info_body(UpsertConversationCoreExtInfoResponseBody.ADAPTER.decode(reader)); break;
          case 35: builder.upsert_conversation_setting_ext_info_body(UpsertConversationSettingExtInfoResponseBody.ADAPTER.decode(reader)); break;
          case 36: builder.get_ticket_body(GetTicketResponseBody.ADAPTER.decode(reader)); break;
          case 37: builder.previewer_get_conversation_info_list_body(PreviewerGetConversationInfoListResponseBody.ADAPTER.decode(reader)); break;
          case 38: builder.check_token_response_body(CheckTokenResponseBody.ADAPTER.decode(reader)); break;
          case 39: builder.get_configs_body(GetConfigsResponseBody.ADAPTER.decode(reader)); break;
          case 40: builder.send_friend_apply_body(SendFriendApplyResponseBody.ADAPTER.decode(reader)); break;
          case 41: builder.reply_friend_apply_body(ReplyFriendApplyResponseBody.ADAPTER.decode(reader)); break;
          case 42: builder.get_friend_receive_apply_list_body(GetFriendReceiveApplyListResponseBody.ADAPTER.decode(reader)); break;
          case 43: builder.get_friend_list_body(GetFriendListResponseBody.ADAPTER.decode(reader)); break;
          case 44: builder.get_friend_online_status_response_body(GetFriendOnlineStatusResponseBody.ADAPTER.decode(reader)); break;
          case 45: builder.list_command_message_response_body(ListCommandMessageResponseBody.ADAPTER.decode(reader)); break;
          case 46: builder.add_user_to_black_response_body(AddUserToBlackResponseBody.ADAPTER.decode(reader)); break;
          case 47: builder.remove_user_from_black_response_body(RemoveUserFromBlackResponseBody.ADAPTER.decode(reader)); break;
          case 48: builder.update_black_user_state_response_body(UpdateBlackUserStateResponseBody.ADAPTER.decode(reader)); break;
          case 49: builder.get_black_list_response_body(GetBlackListResponseBody.ADAPTER.decode(reader)); break;
          case 50: builder.user_is_in_my_black_response_body(UserIsInMyBlackResponseBody.ADAPTER.decode(reader)); break;
          case 51: builder.profile_batch_get_info_body(ProfileBatchGetInfoResponseBody.ADAPTER.decode(reader)); break;
          case 52: builder.set_user_profile_response_body(SetUserProfileResponseBody.ADAPTER.decode(reader)); break;
          case 53: builder.get_all_robots_response_body(GetAllRobotsResponseBody.ADAPTER.decode(reader)); break;
          // Cases 54 to 56 decode notify types into the fields of the same names.
          case 54: builder.has_new_message_notify(NewMessageNotify.ADAPTER.decode(reader)); break;
          case 55: builder.has_new_p2p_message_notify(NewP2PMessageNotify.ADAPTER.decode(reader)); break;
          case 56: builder.new_friend_message_notify(NewFriendMessageNotify.ADAPTER.decode(reader)); break;
          case 57: builder.set_conversation_core_info_body(SetConversationCoreInfoResponseBody.ADAPTER.decode(reader)); break;
          case 58: builder.set_conversation_setting_info_body(SetConversationSettingInfoResponseBody.ADAPTER.decode(reader)); break;
          case 59: builder.get_message_read_body(GetMessageReadResponseBody.ADAPTER.decode(reader)); break;
          case 60: builder.mark_message_read_body(MarkMessageReadResponseBody.ADAPTER.decode(reader)); break;
          case 61: builder.modify_message_ext_body(ModifyMessageExtResponseBody.ADAPTER.decode(reader)); break;
          case 62: builder.audio_recognition_body(AudioRecognitionResponseBody.ADAPTER.decode(reader)); break;
          case 63: builder.get_conversation_mark_type_body(GetConversationMarkTypeResponseBody.ADAPTER.decode(reader)); break;
          case 64: builder.batch_mark_conversation_participant_body(BatchMarkConversationParticipantResponseBody.ADAPTER.decode(reader)); break;
          case 65: builder.get_participants_read_index_body(GetConversationParticipantsReadIndexResponseBody.ADAPTER.decode(reader)); break;
          // Last known tag; any tag number without a case, including anything above 66, falls to
          // default.
          case 66: builder.get_participants_min_index_body(GetConversationParticipantsMinIndexResponseBody.ADAPTER.decode(reader)); break;
          default: {
            // peekFieldEncoding reports the wire type of the pending field, so the matching raw
            // adapter can consume exactly one value: a varint, fixed32, fixed64 or
            // length-delimited blob.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            // The value is stored with its tag and encoding, and build() later turns it into the
            // unknownFields bytes.
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Closes this message's scope and returns the reader to the enclosing message.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public ResponseBody redact(ResponseBody value) {
      // Redaction works on a builder copy, so the input value is left unchanged.
      Builder builder = value.newBuilder();
      // No field here is marked redacted, so each non-null nested message is only replaced by its
      // own adapter's redacted copy; the guard skips null fields.
      if (builder.send_message_body != null) builder.send_message_body = SendMessageResponseBody.ADAPTER.redact(builder.send_message_body);
      if (builder.messages_per_user_body != null) builder.messages_per_user_body = MessagesPerUserResponseBody.ADAPTER.redact(builder.messages_per_user_body);
      if (builder.check_messages_per_user_body != null) builder.check_messages_per_user_body = CheckMessagesPerUserResponseBody.ADAPTER.redact(builder.check_messages_per_user_body);
      if (builder.messages_in_conversation_body != null) builder.messages_in_conversation_body = MessagesInConversationResponseBody.ADAPTER.redact(builder.messages_in_conversation_body);
      if (builder.get_messages_by_id_list_body != null) builder.get_messages_by_id_list_body = GetMessagesByIdListResponseBody.ADAPTER.redact(builder.get_messages_by_id_list_body);
      if (builder.get_message_info_by_index_v2_range_body != null) builder.get_message_info_by_index_v2_range_body = GetMessageInfoByIndexV2RangeResponseBody.ADAPTER.redact(builder.get_message_info_by_index_v2_range_body);
      if (builder.mass_message_without_command_response_body != null) builder.mass_message_without_command_response_body = MassConversationMessageWithoutCommandResponseBody.ADAPTER.redact(builder.mass_message_without_command_response_body);
      if (builder.pull_mark_message_body != null) builder.pull_mark_message_body = PullMarkMessageResponseBody.ADAPTER.redact(builder.pull_mark_message_body);
      // Tag 9 is redacted through BatchUnmarkMessageResponseBody.ADAPTER under its suffix-less
      // field name.
      if (builder.batch_unmark_message != null) builder.batch_unmark_message = BatchUnmarkMessageResponseBody.ADAPTER.redact(builder.batch_unmark_message);
      if (builder.get_media_urls_body != null) builder.get_media_urls_body = GetMediaUrlsResponseBody.ADAPTER.redact(builder.get_media_urls_body);
      if (builder.get_stranger_conversation_body != null) builder.get_stranger_conversation_body = GetStrangerConversationListResponseBody.ADAPTER.redact(builder.get_stranger_conversation_body);
      if (builder.get_stranger_messages_body != null) builder.get_stranger_messages_body = GetStrangerMessagesResponseBody.ADAPTER.redact(builder.get_stranger_messages_body);
      if (builder.previewer_messages_in_conversation_body != null) builder.previewer_messages_in_conversation_body = PreviewerMessagesInConversationResponseBody.ADAPTER.redact(builder.previewer_messages_in_conversation_body);
      if (builder.create_conversation_v2_body != null) builder.create_conversation_v2_body = CreateConversationV2ResponseBody.ADAPTER.redact(builder.create_conversation_v2_body);
      if (builder.get_conversation_info_v2_body != null) builder.get_conversation_info_v2_body = GetConversationInfoV2ResponseBody.ADAPTER.redact(builder.get_conversation_info_v2_body);
      if (builder.get_conversation_info_list_v2_body != null) builder.get_conversation_info_list_v2_body = GetConversationInfoListV2ResponseBody.ADAPTER.redact(builder.get_conversation_info_list_v2_body);
      // Uses the adapter of the declared type ConversationsPerUserByTopV2ResponseBody, the same
      // one that decode case 17 uses.
      if (builder.get_conversation_info_list_by_top_v2_body != null) builder.get_conversation_info_list_by_top_v2_body = ConversationsPerUserByTopV2ResponseBody.ADAPTER.redact(builder.get_conversation_info_list_by_top_v2_body);
      if (builder.get_conversation_info_list_by_favorite_v2_body != null) builder.get_conversation_info_list_by_favorite_v2_body = ConversationsPerUserByFavoriteV2ResponseBody.ADAPTER.redact(builder.get_conversation_info_list_by_favorite_v2_body);
      if (builder.get_conversations_by_tag_body != null) builder.get_conversations_by_tag_body = GetConversationsByTagResponseBody.ADAPTER.redact(builder.get_conversations_by_tag_body);
      if (builder.conversations_list_body != null) builder.conversations_list_body = ConversationsListResponseBody.ADAPTER.redact(builder.conversations_list_body);
      if (builder.get_tag_meta_info_body != null) builder.get_tag_meta_info_body = GetTagMetaInfoResponseBody.ADAPTER.redact(builder.get_tag_meta_info_body);
      if (builder.manage_tag_meta_info_body != null) builder.manage_tag_meta_info_body = ManageTagMetaInfoResponseBody.ADAPTER.redact(builder.manage_tag_meta_info_body);
      if (builder.conversation_add_participants_body != null) builder.conversation_add_participants_body = ConversationAddParticipantsResponseBody.ADAPTER.redact(builder.conversation_add_participants_body);
      if (builder.conversation_remove_participants_body != null) builder.conversation_remove_participants_body = ConversationRemoveParticipantsResponseBody.ADAPTER.redact(builder.conversation_remove_participants_body);
      if (builder.conversation_participants_body != null) builder.conversation_participants_body = ConversationParticipantsListResponseBody.ADAPTER.redact(builder.conversation_participants_body);
      if (builder.batch_update_conversation_participant_body != null) builder.batch_update_conversation_participant_body = BatchUpdateConversationParticipantResponseBody.ADAPTER.redact(builder.batch_update_conversation_participant_body);
      if (builder.block_conversation_body != null) builder.block_conversation_body = BlockConversationResponseBody.ADAPTER.redact(builder.block_conversation_body);
      if (builder.block_members_body != null) builder.block_members_body = BlockMembersResponseBody.ADAPTER.redact(builder.block_members_body);
      if (builder.conversation_get_block_member_list != null) builder.conversation_get_block_member_list = ConversationGetBlockMemberListResponseBody.ADAPTER.redact(builder.conversation_get_block_member_list);
      if (builder.get_block_conversation_white_member_list_response_body != null) builder.get_block_conversation_white_member_list_response_body = GetBlockConversationWhiteMemberListResponseBody.ADAPTER.redact(builder.get_block_conversation_white_member_list_response_body);
      // conversation_ping is redacted through ConversationPingResponseBody.ADAPTER, like any other
      // nested field.
      if (builder.conversation_ping != null) builder.conversation_ping = ConversationPingResponseBody.ADAPTER.redact(builder.conversation_ping);
      if (builder.conversation_online_count_response_body != null) builder.conversation_online_count_response_body = BatchGetConversationOnlineCountResponseBody.ADAPTER.redact(builder.conversation_online_count_response_body);
      if (builder.member_info_response_body != null) builder.member_info_response_body = GetMassConversationMemberInfoResponseBody.ADAPTER.redact(builder.member_info_response_body);
      if (builder.upsert_conversation_core_ext_info_body != null) builder.upsert_conversation_core_ext_info_body = UpsertConversationCoreExtInfoResponseBody.ADAPTER.redact(builder.upsert_conversation_core_ext_info_body);
      if (builder.upsert_conversation_setting_ext_info_body != null) builder.upsert_conversation_setting_ext_info_body = UpsertConversationSettingExtInfoResponseBody.ADAPTER.redact(builder.upsert_conversation_setting_ext_info_body);
      if (builder.get_ticket_body != null) builder.get_ticket_body = GetTicketResponseBody.ADAPTER.redact(builder.get_ticket_body);
      if (builder.previewer_get_conversation_info_list_body != null) builder.previewer_get_conversation_info_list_body = PreviewerGetConversationInfoListResponseBody.ADAPTER.redact(builder.previewer_get_conversation_info_list_body);
      if (builder.check_token_response_body != null) builder.check_token_response_body = CheckTokenResponseBody.ADAPTER.redact(builder.check_token_response_body);
      if (builder.get_configs_body != null) builder.get_configs_body = GetConfigsResponseBody.ADAPTER.redact(builder.get_configs_body);
      if (builder.send_friend_apply_body != null) builder.send_friend_apply_body = SendFriendApplyResponseBody.ADAPTER.redact(builder.send_friend_apply_body);
      if (builder.reply_friend_apply_body != null) builder.reply_friend_apply_body = ReplyFriendApplyResponseBody.ADAPTER.redact(builder.reply_friend_apply_body);
      if (builder.get_friend_receive_apply_list_body != null) builder.get_friend_receive_apply_list_body = GetFriendReceiveApplyListResponseBody.ADAPTER.redact(builder.get_friend_receive_apply_list_body);
      if (builder.get_friend_list_body != null) builder.get_friend_list_body = GetFriendListResponseBody.ADAPTER.redact(builder.get_friend_list_body);
      if (builder.get_friend_online_status_response_body != null) builder.get_friend_online_status_response_body = GetFriendOnlineStatusResponseBody.ADAPTER.redact(builder.get_friend_online_status_response_body);
      if (builder.list_command_message_response_body != null) builder.list_command_message_response_body = ListCommandMessageResponseBody.ADAPTER.redact(builder.list_command_message_response_body);
      if (builder.add_user_to_black_response_body != null) builder.add_user_to_black_response_body = AddUserToBlackResponseBody.ADAPTER.redact(builder.add_user_to_black_response_body);
      if (builder.remove_user_from_black_response_body != null) builder.remove_user_from_black_response_body = RemoveUserFromBlackResponseBody.ADAPTER.redact(builder.remove_user_from_black_response_body);
      if (builder.update_black_user_state_response_body != null) builder.update_black_user_state_response_body = UpdateBlackUserStateResponseBody.ADAPTER.redact(builder.update_black_user_state_response_body);
      if (builder.get_black_list_response_body != null) builder.get_black_list_response_body = GetBlackListResponseBody.ADAPTER.redact(builder.get_black_list_response_body);
      if (builder.user_is_in_my_black_response_body != null) builder.user_is_in_my_black_response_body = UserIsInMyBlackResponseBody.ADAPTER.redact(builder.user_is_in_my_black_response_body);
      if (builder.profile_batch_get_info_body != null) builder.profile_batch_get_info_body = ProfileBatchGetInfoResponseBody.ADAPTER.redact(builder.profile_batch_get_info_body);
      if (builder.set_user_profile_response_body != null) builder.set_user_profile_response_body = SetUserProfileResponseBody.ADAPTER.redact(builder.set_user_profile_response_body);
      if (builder.get_all_robots_response_body != null) builder.get_all_robots_response_body = GetAllRobotsResponseBody.ADAPTER.redact(builder.get_all_robots_response_body);
      // The notify fields at tags 54 to 56 are redacted the same way as the response bodies.
      if (builder.has_new_message_notify != null) builder.has_new_message_notify = NewMessageNotify.ADAPTER.redact(builder.has_new_message_notify);
      if (builder.has_new_p2p_message_notify != null) builder.has_new_p2p_message_notify = NewP2PMessageNotify.ADAPTER.redact(builder.has_new_p2p_message_notify);
      if (builder.new_friend_message_notify != null) builder.new_friend_message_notify = NewFriendMessageNotify.ADAPTER.redact(builder.new_friend_message_notify);
      if (builder.set_conversation_core_info_body != null) builder.set_conversation_core_info_body = SetConversationCoreInfoResponseBody.ADAPTER.redact(builder.set_conversation_core_info_body);
      if (builder.set_conversation_setting_info_body != null) builder.set_conversation_setting_info_body = SetConversationSettingInfoResponseBody.ADAPTER.redact(builder.set_conversation_setting_info_body);
      if (builder.get_message_read_body != null) builder.get_message_read_body = GetMessageReadResponseBody.ADAPTER.redact(builder.get_message_read_body);
      if (builder.mark_message_read_body != null) builder.mark_message_read_body = MarkMessageReadResponseBody.ADAPTER.redact(builder.mark_message_read_body);
      if (builder.modify_message_ext_body != null) builder.modify_message_ext_body = ModifyMessageExtResponseBody.ADAPTER.redact(builder.modify_message_ext_body);
      if (builder.audio_recognition_body != null) builder.audio_recognition_body = AudioRecognitionResponseBody.ADAPTER.redact(builder.audio_recognition_body);
      if (builder.get_conversation_mark_type_body != null) builder.get_conversation_mark_type_body = GetConversationMarkTypeResponseBody.ADAPTER.redact(builder.get_conversation_mark_type_body);
      if (builder.batch_mark_conversation_participant_body != null) builder.batch_mark_conversation_participant_body = BatchMarkConversationParticipantResponseBody.ADAPTER.redact(builder.batch_mark_conversation_participant_body);
      if (builder.get_participants_read_index_body != null) builder.get_participants_read_index_body = GetConversationParticipantsReadIndexResponseBody.ADAPTER.redact(builder.get_participants_read_index_body);
      // Last field handled; a field added to the class needs a matching line here, or its nested
      // message is kept without being redacted.
      if (builder.get_participants_min_index_body != null) builder.get_participants_min_index_body = GetConversationParticipantsMinIndexResponseBody.ADAPTER.redact(builder.get_participants_min_index_body);
      // Drops all unknown fields, so the redacted body re-encodes only known tags.
      builder.clearUnknownFields();
      // build() has nothing to check, so this always returns a new ResponseBody.
      return builder.build();
    }
  }
}
