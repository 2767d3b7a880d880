/*
 * Holds a container message with 88 optional nested-message slots, tags 1 to 63 and 65 to 89, each
 * with its own request body type; the shown code does not limit how many are set, so any
 * combination is built, encoded and decoded. ProtoAdapter_RequestBody carries the wire path:
 * encodedSize and encode list every slot in tag order and then the unknown fields, decode routes
 * each tag to the matching Builder setter and keeps other tags, 64 among them, as unknown fields,
 * and redact rebuilds through newBuilder with each present slot passed to its own adapter's
 * redact. Equality and the cached hash cover every slot plus the unknown fields.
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

public final class RequestBody extends Message<RequestBody, RequestBody.Builder> {
  /**
   * Shared codec given to super() by every constructor; all encode, decode and redact work for
   * this type goes through it.
   */
  public static final ProtoAdapter<RequestBody> ADAPTER = new ProtoAdapter_RequestBody();

  private static final long serialVersionUID = 0L;

  /**
   * Tag 1, wire type 2, so the key is 1*8+2 = 10, one byte 0x0A, then a varint length and the
   * nested bytes. null leaves the tag out entirely; a present instance whose own encoded size is 0
   * still costs 2 bytes, 0x0A 0x00.
   */
  @WireField(
      tag = 1,
      adapter = "com.bytedance.im.imcloud.proto.SendMessageRequestBody#ADAPTER"
  )
  public final SendMessageRequestBody send_message_body;

  /**
   * Tag 2, key 0x12. A nested body of 10 bytes costs 1 + 1 + 10 = 12 bytes here.
   */
  @WireField(
      tag = 2,
      adapter = "com.bytedance.im.imcloud.proto.MessagesPerUserRequestBody#ADAPTER"
  )
  public final MessagesPerUserRequestBody messages_per_user_body;

  /**
   * Tag 3, key 0x1A; like every slot in this class it is compared with null-aware Internal.equals,
   * so two nulls count as equal.
   */
  @WireField(
      tag = 3,
      adapter = "com.bytedance.im.imcloud.proto.CheckMessagePerUserRequestBody#ADAPTER"
  )
  public final CheckMessagePerUserRequestBody check_messages_per_user_body;

  /**
   * Tag 4, key 0x22. A nested body longer than 127 bytes needs a two-byte length: 200 bytes is
   * prefixed by 0xC8 0x01.
   */
  @WireField(
      tag = 4,
      adapter = "com.bytedance.im.imcloud.proto.MessagesInConversationRequestBody#ADAPTER"
  )
  public final MessagesInConversationRequestBody messages_in_conversation_body;

  /**
   * Tag 5, key 0x2A; the type name and the field name differ, so search by the tag when tracing it
   * through decode.
   */
  @WireField(
      tag = 5,
      adapter = "com.bytedance.im.imcloud.proto.GetMessagesByIdListRequestBody#ADAPTER"
  )
  public final GetMessagesByIdListRequestBody get_messages_by_server_id_list_body;

  /**
   * Tag 6, key 0x32; null here adds 0 to encodedSize and nothing to the hash.
   */
  @WireField(
      tag = 6,
      adapter = "com.bytedance.im.imcloud.proto.GetMessageInfoByIndexV2RangeRequestBody#ADAPTER"
  )
  public final GetMessageInfoByIndexV2RangeRequestBody get_message_info_by_index_v2_range_body;

  /**
   * Tag 7, key 0x3A; set and decoded like the others, with no link to any other slot.
   */
  @WireField(
      tag = 7,
      adapter = "com.bytedance.im.imcloud.proto.MassConversationMessageWithoutCommandRequestBody#ADAPTER"
  )
  public final MassConversationMessageWithoutCommandRequestBody mass_messages_without_command_request_body;

  /**
   * Tag 8, key 0x42; a nested body of 3 bytes costs 5 bytes in total.
   */
  @WireField(
      tag = 8,
      adapter = "com.bytedance.im.imcloud.proto.RecallMessageRequestBody#ADAPTER"
  )
  public final RecallMessageRequestBody recall_message_body;

  /**
   * Tag 9, key 0x4A; redact passes it to PullMarkMessageRequestBody.ADAPTER.redact only when it is
   * not null.
   */
  @WireField(
      tag = 9,
      adapter = "com.bytedance.im.imcloud.proto.PullMarkMessageRequestBody#ADAPTER"
  )
  public final PullMarkMessageRequestBody pull_mark_message_body;

  /**
   * Tag 10, key 0x52; the field name has no _body suffix, and the builder setter shares that exact
   * name.
   */
  @WireField(
      tag = 10,
      adapter = "com.bytedance.im.imcloud.proto.BatchUnmarkMessageRequestBody#ADAPTER"
  )
  public final BatchUnmarkMessageRequestBody batch_unmark_message;

  /**
   * Tag 11, key 0x5A; shown in toString only when not null.
   */
  @WireField(
      tag = 11,
      adapter = "com.bytedance.im.imcloud.proto.ClearConversationMessageRequestBody#ADAPTER"
  )
  public final ClearConversationMessageRequestBody clear_conversation_message_request_body;

  /**
   * Tag 12, key 0x62; one key byte as for all tags from 1 to 15.
   */
  @WireField(
      tag = 12,
      adapter = "com.bytedance.im.imcloud.proto.ClientACKRequestBody#ADAPTER"
  )
  public final ClientACKRequestBody client_ack_body;

  /**
   * Tag 13, key 0x6A; setting both this and client_ack_body is allowed, and both are then encoded.
   */
  @WireField(
      tag = 13,
      adapter = "com.bytedance.im.imcloud.proto.ClientBatchACKRequestBody#ADAPTER"
  )
  public final ClientBatchACKRequestBody client_batch_ack_body;

  /**
   * Tag 14, key 0x72; null and an empty nested message are different values for equals and on the
   * wire.
   */
  @WireField(
      tag = 14,
      adapter = "com.bytedance.im.imcloud.proto.GetMediaUrlsRequestBody#ADAPTER"
  )
  public final GetMediaUrlsRequestBody get_media_urls_body;

  /**
   * Tag 15, key 10*8... that is 15*8+2 = 122, written 0x7A, the last slot whose key fits in a
   * single byte.
   */
  @WireField(
      tag = 15,
      adapter = "com.bytedance.im.imcloud.proto.GetStrangerConversationListRequestBody#ADAPTER"
  )
  public final GetStrangerConversationListRequestBody get_stranger_conversation_body;

  /**
   * Tag 16, key 130, which needs two varint bytes, 0x82 0x01; from here on every slot pays 2 key
   * bytes, so a 10-byte body costs 13.
   */
  @WireField(
      tag = 16,
      adapter = "com.bytedance.im.imcloud.proto.GetStrangerMessagesRequestBody#ADAPTER"
  )
  public final GetStrangerMessagesRequestBody get_stranger_messages_body;

  /**
   * Tag 17, key 138, written 0x8A 0x01.
   */
  @WireField(
      tag = 17,
      adapter = "com.bytedance.im.imcloud.proto.PreviewerMessagesInConversationRequestBody#ADAPTER"
  )
  public final PreviewerMessagesInConversationRequestBody previewer_messages_in_conversation_body;

  /**
   * Tag 18, key 146, written 0x92 0x01.
   */
  @WireField(
      tag = 18,
      adapter = "com.bytedance.im.imcloud.proto.CreateConversationV2RequestBody#ADAPTER"
  )
  public final CreateConversationV2RequestBody create_conversation_v2_body;

  /**
   * Tag 19, key 154, written 0x9A 0x01; the nested length follows the two key bytes.
   */
  @WireField(
      tag = 19,
      adapter = "com.bytedance.im.imcloud.proto.GetConversationInfoV2RequestBody#ADAPTER"
  )
  public final GetConversationInfoV2RequestBody get_conversation_info_v2_body;

  /**
   * Tag 20, key 162, written 0xA2 0x01. A 5-byte nested body therefore costs 2 + 1 + 5 = 8 bytes.
   */
  @WireField(
      tag = 20,
      adapter = "com.bytedance.im.imcloud.proto.GetConversationInfoListV2RequestBody#ADAPTER"
  )
  public final GetConversationInfoListV2RequestBody get_conversation_info_list_v2_body;

  /**
   * Tag 21, key 170, written 0xAA 0x01; the nested type is ConversationsPerUserByTopV2RequestBody
   * despite the field name.
   */
  @WireField(
      tag = 21,
      adapter = "com.bytedance.im.imcloud.proto.ConversationsPerUserByTopV2RequestBody#ADAPTER"
  )
  public final ConversationsPerUserByTopV2RequestBody get_conversation_info_list_by_top_v2_body;

  /**
   * Tag 22, key 178, written 0xB2 0x01; typed ConversationsPerUserByFavoriteV2RequestBody.
   */
  @WireField(
      tag = 22,
      adapter = "com.bytedance.im.imcloud.proto.ConversationsPerUserByFavoriteV2RequestBody#ADAPTER"
  )
  public final ConversationsPerUserByFavoriteV2RequestBody get_conversation_info_list_by_favorite_v2_body;

  /**
   * Tag 23, key 186, written 0xBA 0x01.
   */
  @WireField(
      tag = 23,
      adapter = "com.bytedance.im.imcloud.proto.GetConversationsByTagRequestBody#ADAPTER"
  )
  public final GetConversationsByTagRequestBody get_conversations_by_tag_body;

  /**
   * Tag 24, key 194, written 0xC2 0x01.
   */
  @WireField(
      tag = 24,
      adapter = "com.bytedance.im.imcloud.proto.ConversationsListRequestBody#ADAPTER"
  )
  public final ConversationsListRequestBody conversations_list_body;

  /**
   * Tag 25, key 202, written 0xCA 0x01.
   */
  @WireField(
      tag = 25,
      adapter = "com.bytedance.im.imcloud.proto.GetTagMetaInfoRequestBody#ADAPTER"
  )
  public final GetTagMetaInfoRequestBody get_tag_meta_info_body;

  /**
   * Tag 26, key 210, written 0xD2 0x01.
   */
  @WireField(
      tag = 26,
      adapter = "com.bytedance.im.imcloud.proto.ManageTagMetaInfoRequestBody#ADAPTER"
  )
  public final ManageTagMetaInfoRequestBody manage_tag_meta_info_body;

  /**
   * Tag 27, key 218, written 0xDA 0x01.
   */
  @WireField(
      tag = 27,
      adapter = "com.bytedance.im.imcloud.proto.ConversationAddParticipantsRequestBody#ADAPTER"
  )
  public final ConversationAddParticipantsRequestBody conversation_add_participants_body;

  /**
   * Tag 28, key 226, written 0xE2 0x01; independent of the add slot at tag 27, so both may be
   * present at once.
   */
  @WireField(
      tag = 28,
      adapter = "com.bytedance.im.imcloud.proto.ConversationRemoveParticipantsRequestBody#ADAPTER"
  )
  public final ConversationRemoveParticipantsRequestBody conversation_remove_participants_body;

  /**
   * Tag 29, key 234, written 0xEA 0x01; typed ConversationParticipantsListRequestBody.
   */
  @WireField(
      tag = 29,
      adapter = "com.bytedance.im.imcloud.proto.ConversationParticipantsListRequestBody#ADAPTER"
  )
  public final ConversationParticipantsListRequestBody conversation_participants_body;

  /**
   * Tag 30, key 242, written 0xF2 0x01.
   */
  @WireField(
      tag = 30,
      adapter = "com.bytedance.im.imcloud.proto.BatchUpdateConversationParticipantRequestBody#ADAPTER"
  )
  public final BatchUpdateConversationParticipantRequestBody batch_update_conversation_participant_body;

  /**
   * Tag 31, key 250, written 0xFA 0x01, the last tag whose second key byte is 0x01.
   */
  @WireField(
      tag = 31,
      adapter = "com.bytedance.im.imcloud.proto.DissolveConversationRequestBody#ADAPTER"
  )
  public final DissolveConversationRequestBody dissolve_conversation_body;

  /**
   * Tag 32, key 258: low 7 bits give 0x82 and 258 >> 7 gives 0x02, so the bytes are 0x82 0x02.
   */
  @WireField(
      tag = 32,
      adapter = "com.bytedance.im.imcloud.proto.BlockConversationRequestBody#ADAPTER"
  )
  public final BlockConversationRequestBody block_conversation_body;

  /**
   * Tag 33, key 266, written 0x8A 0x02.
   */
  @WireField(
      tag = 33,
      adapter = "com.bytedance.im.imcloud.proto.BlockMembersRequestBody#ADAPTER"
  )
  public final BlockMembersRequestBody block_members_body;

  /**
   * Tag 34, key 274, written 0x92 0x02; the field name lacks a _body suffix and its setter uses
   * the same name.
   */
  @WireField(
      tag = 34,
      adapter = "com.bytedance.im.imcloud.proto.ConversationGetBlockMemberListRequestBody#ADAPTER"
  )
  public final ConversationGetBlockMemberListRequestBody conversation_get_block_member_list;

  /**
   * Tag 35, key 282, written 0x9A 0x02.
   */
  @WireField(
      tag = 35,
      adapter = "com.bytedance.im.imcloud.proto.GetBlockConversationWhiteMemberListRequestBody#ADAPTER"
  )
  public final GetBlockConversationWhiteMemberListRequestBody get_block_conversation_white_member_list_request_body;

  /**
   * Tag 36, key 290, written 0xA2 0x02.
   */
  @WireField(
      tag = 36,
      adapter = "com.bytedance.im.imcloud.proto.BatchUpdateBlockConversationWhiteMemberListRequestBody#ADAPTER"
  )
  public final BatchUpdateBlockConversationWhiteMemberListRequestBody batch_update_block_conversation_white_member_list_request_body;

  /**
   * Tag 37, key 298, written 0xAA 0x02; the field is named conversation_ping with no suffix.
   */
  @WireField(
      tag = 37,
      adapter = "com.bytedance.im.imcloud.proto.ConversationPingRequestBody#ADAPTER"
  )
  public final ConversationPingRequestBody conversation_ping;

  /**
   * Tag 38, key 306, written 0xB2 0x02; typed BatchGetConversationOnlineCountRequestBody.
   */
  @WireField(
      tag = 38,
      adapter = "com.bytedance.im.imcloud.proto.BatchGetConversationOnlineCountRequestBody#ADAPTER"
  )
  public final BatchGetConversationOnlineCountRequestBody conversation_online_count;

  /**
   * Tag 39, key 314, written 0xBA 0x02.
   */
  @WireField(
      tag = 39,
      adapter = "com.bytedance.im.imcloud.proto.GetMassConversationMemberInfoRequestBody#ADAPTER"
  )
  public final GetMassConversationMemberInfoRequestBody mass_conversation_member_info;

  /**
   * Tag 40, key 322, written 0xC2 0x02.
   */
  @WireField(
      tag = 40,
      adapter = "com.bytedance.im.imcloud.proto.UpsertConversationCoreExtInfoRequestBody#ADAPTER"
  )
  public final UpsertConversationCoreExtInfoRequestBody upsert_conversation_core_ext_info_body;

  /**
   * Tag 41, key 330, written 0xCA 0x02; separate from the core slot at tag 40.
   */
  @WireField(
      tag = 41,
      adapter = "com.bytedance.im.imcloud.proto.UpsertConversationSettingExtInfoRequestBody#ADAPTER"
  )
  public final UpsertConversationSettingExtInfoRequestBody upsert_conversation_setting_ext_info_body;

  /**
   * Tag 42, key 338, written 0xDA... no: 338 mod 128 is 82, so the bytes are 0xD2 0x02; typed
   * BatchMarkConversationReadRequestBody.
   */
  @WireField(
      tag = 42,
      adapter = "com.bytedance.im.imcloud.proto.BatchMarkConversationReadRequestBody#ADAPTER"
  )
  public final BatchMarkConversationReadRequestBody batch_mark_read_body;

  /**
   * Tag 43, key 346, written 0xDA 0x02.
   */
  @WireField(
      tag = 43,
      adapter = "com.bytedance.im.imcloud.proto.GetTicketRequestBody#ADAPTER"
  )
  public final GetTicketRequestBody get_ticket_body;

  /**
   * Tag 44, key 354, written 0xE2 0x02.
   */
  @WireField(
      tag = 44,
      adapter = "com.bytedance.im.imcloud.proto.PreviewerGetConversationInfoListRequestBody#ADAPTER"
  )
  public final PreviewerGetConversationInfoListRequestBody previewer_get_conversation_info_list_body;

  /**
   * Tag 45, key 362, written 0xEA 0x02.
   */
  @WireField(
      tag = 45,
      adapter = "com.bytedance.im.imcloud.proto.CheckTokenRequestBody#ADAPTER"
  )
  public final CheckTokenRequestBody check_token_request_body;

  /**
   * Tag 46, key 370, written 0xF2 0x02.
   */
  @WireField(
      tag = 46,
      adapter = "com.bytedance.im.imcloud.proto.GetConfigsRequestBody#ADAPTER"
  )
  public final GetConfigsRequestBody get_configs_body;

  /**
   * Tag 47, key 378, written 0xFA 0x02.
   */
  @WireField(
      tag = 47,
      adapter = "com.bytedance.im.imcloud.proto.SendFriendApplyRequestBody#ADAPTER"
  )
  public final SendFriendApplyRequestBody send_friend_apply_body;

  /**
   * Tag 48, key 386; 386 >> 7 is 3, so the bytes are 0x82 0x03.
   */
  @WireField(
      tag = 48,
      adapter = "com.bytedance.im.imcloud.proto.ReplyFriendApplyRequestBody#ADAPTER"
  )
  public final ReplyFriendApplyRequestBody reply_friend_apply_body;

  /**
   * Tag 49, key 394, written 0x8A 0x03.
   */
  @WireField(
      tag = 49,
      adapter = "com.bytedance.im.imcloud.proto.GetFriendReceiveApplyListRequestBody#ADAPTER"
  )
  public final GetFriendReceiveApplyListRequestBody get_friend_receive_apply_list_body;

  /**
   * Tag 50, key 402, written 0x92 0x03.
   */
  @WireField(
      tag = 50,
      adapter = "com.bytedance.im.imcloud.proto.MarkFriendApplyReadRequestBody#ADAPTER"
  )
  public final MarkFriendApplyReadRequestBody mark_friend_apply_read_request_body;

  /**
   * Tag 51, key 410, written 0x9A 0x03.
   */
  @WireField(
      tag = 51,
      adapter = "com.bytedance.im.imcloud.proto.GetFriendListRequestBody#ADAPTER"
  )
  public final GetFriendListRequestBody get_friend_list_body;

  /**
   * Tag 52, key 418, written 0xA2 0x03.
   */
  @WireField(
      tag = 52,
      adapter = "com.bytedance.im.imcloud.proto.DeleteFriendRequestBody#ADAPTER"
  )
  public final DeleteFriendRequestBody delete_friend_body;

  /**
   * Tag 53, key 426, written 0xAA 0x03.
   */
  @WireField(
      tag = 53,
      adapter = "com.bytedance.im.imcloud.proto.UpdateFriendRequestBody#ADAPTER"
  )
  public final UpdateFriendRequestBody update_friend_request_body;

  /**
   * Tag 54, key 434, written 0xB2 0x03.
   */
  @WireField(
      tag = 54,
      adapter = "com.bytedance.im.imcloud.proto.GetFriendOnlineStatusRequestBody#ADAPTER"
  )
  public final GetFriendOnlineStatusRequestBody get_friend_online_status_body;

  /**
   * Tag 55, key 442, written 0xBA 0x03.
   */
  @WireField(
      tag = 55,
      adapter = "com.bytedance.im.imcloud.proto.ListCommandMessageRequestBody#ADAPTER"
  )
  public final ListCommandMessageRequestBody list_command_message_request_body;

  /**
   * Tag 56, key 450, written 0xC2 0x03.
   */
  @WireField(
      tag = 56,
      adapter = "com.bytedance.im.imcloud.proto.AddUserToBlackRequestBody#ADAPTER"
  )
  public final AddUserToBlackRequestBody add_user_to_black_request_body;

  /**
   * Tag 57, key 458, written 0xCA 0x03.
   */
  @WireField(
      tag = 57,
      adapter = "com.bytedance.im.imcloud.proto.RemoveUserFromBlackRequestBody#ADAPTER"
  )
  public final RemoveUserFromBlackRequestBody remove_user_from_black_request_body;

  /**
   * Tag 58, key 466, written 0xD2 0x03.
   */
  @WireField(
      tag = 58,
      adapter = "com.bytedance.im.imcloud.proto.UpdateBlackUserStateRequestBody#ADAPTER"
  )
  public final UpdateBlackUserStateRequestBody update_black_user_state_request_body;

  /**
   * Tag 59, key 474, written 0xDA 0x03.
   */
  @WireField(
      tag = 59,
      adapter = "com.bytedance.im.imcloud.proto.GetBlackListRequestBody#ADAPTER"
  )
  public final GetBlackListRequestBody get_black_list_request_body;

  /**
   * Tag 60, key 482, written 0xE2 0x03.
   */
  @WireField(
      tag = 60,
      adapter = "com.bytedance.im.imcloud.proto.UserIsInMyBlackRequestBody#ADAPTER"
  )
  public final UserIsInMyBlackRequestBody user_is_in_my_black_request_body;

  /**
   * Tag 61, key 490, written 0xEA 0x03.
   */
  @WireField(
      tag = 61,
      adapter = "com.bytedance.im.imcloud.proto.ProfileBatchGetInfoRequestBody#ADAPTER"
  )
  public final ProfileBatchGetInfoRequestBody profile_batch_get_info_body;

  /**
   * Tag 62, key 498, written 0xF2 0x03.
   */
  @WireField(
      tag = 62,
      adapter = "com.bytedance.im.imcloud.proto.SetUserProfileRequestBody#ADAPTER"
  )
  public final SetUserProfileRequestBody set_user_profile_request_body;

  /**
   * Tag 63, key 506, written 0xFA 0x03; the next slot is tag 65, so a tag 64 field (key 0x82 0x04)
   * has no slot and decode keeps it as an unknown field.
   */
  @WireField(
      tag = 63,
      adapter = "com.bytedance.im.imcloud.proto.GetAllRobotsRequestBody#ADAPTER"
  )
  public final GetAllRobotsRequestBody get_all_robots_request_body;

  /**
   * Tag 65, key 522, written 0x8A 0x04.
   */
  @WireField(
      tag = 65,
      adapter = "com.bytedance.im.imcloud.proto.DeleteConversationRequestBody#ADAPTER"
  )
  public final DeleteConversationRequestBody delete_conversation_body;

  /**
   * Tag 66, key 530, written 0x92 0x04.
   */
  @WireField(
      tag = 66,
      adapter = "com.bytedance.im.imcloud.proto.LeaveConversationRequestBody#ADAPTER"
  )
  public final LeaveConversationRequestBody leave_conversation_body;

  /**
   * Tag 67, key 538, written 0x9A 0x04.
   */
  @WireField(
      tag = 67,
      adapter = "com.bytedance.im.imcloud.proto.DeleteMessageRequestBody#ADAPTER"
  )
  public final DeleteMessageRequestBody delete_message_body;

  /**
   * Tag 68, key 546, written 0xA2 0x04.
   */
  @WireField(
      tag = 68,
      adapter = "com.bytedance.im.imcloud.proto.SetConversationCoreInfoRequestBody#ADAPTER"
  )
  public final SetConversationCoreInfoRequestBody set_conversation_core_info_body;

  /**
   * Tag 69, key 554, written 0xAA 0x04.
   */
  @WireField(
      tag = 69,
      adapter = "com.bytedance.im.imcloud.proto.SetConversationSettingInfoRequestBody#ADAPTER"
  )
  public final SetConversationSettingInfoRequestBody set_conversation_setting_info_body;

  /**
   * Tag 70, key 562, written 0xB2 0x04.
   */
  @WireField(
      tag = 70,
      adapter = "com.bytedance.im.imcloud.proto.ReportUnreadCountRequestBody#ADAPTER"
  )
  public final ReportUnreadCountRequestBody report_unread_count_body;

  /**
   * Tag 71, key 570, written 0xBA 0x04.
   */
  @WireField(
      tag = 71,
      adapter = "com.bytedance.im.imcloud.proto.GetMessageByIdRequestBody#ADAPTER"
  )
  public final GetMessageByIdRequestBody get_message_by_id_body;

  /**
   * Tag 72, key 578, written 0xC2 0x04.
   */
  @WireField(
      tag = 72,
      adapter = "com.bytedance.im.imcloud.proto.GetMessageReadRequestBody#ADAPTER"
  )
  public final GetMessageReadRequestBody get_message_read_body;

  /**
   * Tag 73, key 586, written 0xCA 0x04.
   */
  @WireField(
      tag = 73,
      adapter = "com.bytedance.im.imcloud.proto.MarkMessageReadRequestBody#ADAPTER"
  )
  public final MarkMessageReadRequestBody mark_message_read_body;

  /**
   * Tag 74, key 594, written 0xD2 0x04.
   */
  @WireField(
      tag = 74,
      adapter = "com.bytedance.im.imcloud.proto.ModifyMessageExtRequestBody#ADAPTER"
  )
  public final ModifyMessageExtRequestBody modify_message_ext_body;

  /**
   * Tag 75, key 602, written 0xDA 0x04; the nested type is AudioRecognitionRequestInfo, so search
   * by that name rather than a RequestBody suffix.
   */
  @WireField(
      tag = 75,
      adapter = "com.bytedance.im.imcloud.proto.AudioRecognitionRequestInfo#ADAPTER"
  )
  public final AudioRecognitionRequestInfo audio_recognition_body;

  /**
   * Tag 76, key 610, written 0xE2 0x04.
   */
  @WireField(
      tag = 76,
      adapter = "com.bytedance.im.imcloud.proto.MarkConversationRequestBody#ADAPTER"
  )
  public final MarkConversationRequestBody mark_conversation_body;

  /**
   * Tag 77, key 618, written 0xEA 0x04.
   */
  @WireField(
      tag = 77,
      adapter = "com.bytedance.im.imcloud.proto.GetConversationMarkTypeRequestBody#ADAPTER"
  )
  public final GetConversationMarkTypeRequestBody get_conversation_mark_type_body;

  /**
   * Tag 78, key 626, written 0xF2 0x04.
   */
  @WireField(
      tag = 78,
      adapter = "com.bytedance.im.imcloud.proto.BatchMarkConversationParticipantRequestBody#ADAPTER"
  )
  public final BatchMarkConversationParticipantRequestBody batch_mark_conversation_participant_body;

  /**
   * Tag 79, key 634, written 0xFA 0x04; typed GetConversationParticipantsReadIndexRequestBody.
   */
  @WireField(
      tag = 79,
      adapter = "com.bytedance.im.imcloud.proto.GetConversationParticipantsReadIndexRequestBody#ADAPTER"
  )
  public final GetConversationParticipantsReadIndexRequestBody get_participants_read_index_body;

  /**
   * Tag 80, key 642; 642 >> 7 is 5, so the bytes are 0x82 0x05.
   */
  @WireField(
      tag = 80,
      adapter = "com.bytedance.im.imcloud.proto.GetConversationParticipantsMinIndexRequestBody#ADAPTER"
  )
  public final GetConversationParticipantsMinIndexRequestBody get_participants_min_index_body;

  /**
   * Tag 81, key 650, written 0x8A 0x05.
   */
  @WireField(
      tag = 81,
      adapter = "com.bytedance.im.imcloud.proto.MarkMessageRequestBody#ADAPTER"
  )
  public final MarkMessageRequestBody mark_message_body;

  /**
   * Tag 82, key 658, written 0x92 0x05.
   */
  @WireField(
      tag = 82,
      adapter = "com.bytedance.im.imcloud.proto.MarkMsgUnreadCountReportRequestBody#ADAPTER"
  )
  public final MarkMsgUnreadCountReportRequestBody mark_msg_unread_count_report_body;

  /**
   * Tag 83, key 666, written 0x9A 0x05.
   */
  @WireField(
      tag = 83,
      adapter = "com.bytedance.im.imcloud.proto.MarkMsgGetUnreadCountRequestBody#ADAPTER"
  )
  public final MarkMsgGetUnreadCountRequestBody mark_msg_get_unread_count_body;

  /**
   * Tag 84, key 674, written 0xA2 0x05.
   */
  @WireField(
      tag = 84,
      adapter = "com.bytedance.im.imcloud.proto.MarkNewChatRequestBody#ADAPTER"
  )
  public final MarkNewChatRequestBody mark_new_chat_body;

  /**
   * Tag 85, key 682, written 0xAA 0x05.
   */
  @WireField(
      tag = 85,
      adapter = "com.bytedance.im.imcloud.proto.UpdateConversationParticipantRequestBody#ADAPTER"
  )
  public final UpdateConversationParticipantRequestBody update_conversation_participant_body;

  /**
   * Tag 86, key 690, written 0xB2 0x05.
   */
  @WireField(
      tag = 86,
      adapter = "com.bytedance.im.imcloud.proto.SendUserActionRequestBody#ADAPTER"
  )
  public final SendUserActionRequestBody send_user_action_body;

  /**
   * Tag 87, key 698, written 0xBA 0x05.
   */
  @WireField(
      tag = 87,
      adapter = "com.bytedance.im.imcloud.proto.SendP2PMessageRequestBody#ADAPTER"
  )
  public final SendP2PMessageRequestBody send_p2p_message_body;

  /**
   * Tag 88, key 706, written 0xC2 0x05.
   */
  @WireField(
      tag = 88,
      adapter = "com.bytedance.im.imcloud.proto.ModifyMessagePropertyRequestBody#ADAPTER"
  )
  public final ModifyMessagePropertyRequestBody modify_message_property_body;

  /**
   * Tag 89, key 714, written 0xCA 0x05, the highest tag this class knows; any higher tag on decode
   * becomes an unknown field.
   */
  @WireField(
      tag = 89,
      adapter = "com.bytedance.im.imcloud.proto.SetConversationTagsRequestBody#ADAPTER"
  )
  public final SetConversationTagsRequestBody set_conversation_tags_body;

  /**
   * Shortcut for building from scratch with ByteString.EMPTY as the unknown fields; the 88
   * arguments run in tag order, so adding a slot means changing this list, the full constructor
   * and Builder.build() in step.
   */
  public RequestBody(SendMessageRequestBody send_message_body, MessagesPerUserRequestBody messages_per_user_body, CheckMessagePerUserRequestBody check_messages_per_user_body, MessagesInConversationRequestBody messages_in_conversation_body, GetMessagesByIdListRequestBody get_messages_by_server_id_list_body, GetMessageInfoByIndexV2RangeRequestBody get_message_info_by_index_v2_range_body, MassConversationMessageWithoutCommandRequestBody mass_messages_without_command_request_body, RecallMessageRequestBody recall_message_body, PullMarkMessageRequestBody pull_mark_message_body, BatchUnmarkMessageRequestBody batch_unmark_message, ClearConversationMessageRequestBody clear_conversation_message_request_body, ClientACKRequestBody client_ack_body, ClientBatchACKRequestBody client_batch_ack_body, GetMediaUrlsRequestBody get_media_urls_body, GetStrangerConversationListRequestBody get_stranger_conversation_body, GetStrangerMessagesRequestBody get_stranger_messages_body, PreviewerMessagesInConversationRequestBody previewer_messages_in_conversation_body, CreateConversationV2RequestBody create_conversation_v2_body, GetConversationInfoV2RequestBody get_conversation_info_v2_body, GetConversationInfoListV2RequestBody get_conversation_info_list_v2_body, ConversationsPerUserByTopV2RequestBody get_conversation_info_list_by_top_v2_body, ConversationsPerUserByFavoriteV2RequestBody get_conversation_info_list_by_favorite_v2_body, GetConversationsByTagRequestBody get_conversations_by_tag_body, ConversationsListRequestBody conversations_list_body, GetTagMetaInfoRequestBody get_tag_meta_info_body, ManageTagMetaInfoRequestBody manage_tag_meta_info_body, ConversationAddParticipantsRequestBody conversation_add_participants_body, ConversationRemoveParticipantsRequestBody conversation_remove_participants_body, ConversationParticipantsListRequestBody conversation_participants_body, BatchUpdateConversationParticipantRequestBody batch_update_conversation_participant_body, DissolveConversationRequestBody dissolve_conversation_body, BlockConversationRequestBody block_conversation_body, BlockMembersRequestBody block_members_body, ConversationGetBlockMemberListRequestBody conversation_get_block_member_list, GetBlockConversationWhiteMemberListRequestBody get_block_conversation_white_member_list_request_body, BatchUpdateBlockConversationWhiteMemberListRequestBody batch_update_block_conversation_white_member_list_request_body, ConversationPingRequestBody conversation_ping, BatchGetConversationOnlineCountRequestBody conversation_online_count, GetMassConversationMemberInfoRequestBody mass_conversation_member_info, UpsertConversationCoreExtInfoRequestBody upsert_conversation_core_ext_info_body, UpsertConversationSettingExtInfoRequestBody upsert_conversation_setting_ext_info_body, BatchMarkConversationReadRequestBody batch_mark_read_body, GetTicketRequestBody get_ticket_body, PreviewerGetConversationInfoListRequestBody previewer_get_conversation_info_list_body, CheckTokenRequestBody check_token_request_body, GetConfigsRequestBody get_configs_body, SendFriendApplyRequestBody send_friend_apply_body, ReplyFriendApplyRequestBody reply_friend_apply_body, GetFriendReceiveApplyListRequestBody get_friend_receive_apply_list_body, MarkFriendApplyReadRequestBody mark_friend_apply_read_request_body, GetFriendListRequestBody get_friend_list_body, DeleteFriendRequestBody delete_friend_body, UpdateFriendRequestBody update_friend_request_body, GetFriendOnlineStatusRequestBody get_friend_online_status_body, ListCommandMessageRequestBody list_command_message_request_body, AddUserToBlackRequestBody add_user_to_black_request_body, RemoveUserFromBlackRequestBody remove_user_from_black_request_body, UpdateBlackUserStateRequestBody update_black_user_state_request_body, GetBlackListRequestBody get_black_list_request_body, UserIsInMyBlackRequestBody user_is_in_my_black_request_body, ProfileBatchGetInfoRequestBody profile_batch_get_info_body, SetUserProfileRequestBody set_user_profile_request_body, GetAllRobotsRequestBody get_all_robots_request_body, DeleteConversationRequestBody delete_conversation_body, LeaveConversationRequestBody leave_conversation_body, DeleteMessageRequestBody delete_message_body, SetConversationCoreInfoRequestBody set_conversation_core_info_body, SetConversationSettingInfoRequestBody set_conversation_setting_info_body, ReportUnreadCountRequestBody report_unread_count_body, GetMessageByIdRequestBody get_message_by_id_body, GetMessageReadRequestBody get_message_read_body, MarkMessageReadRequestBody mark_message_read_body, ModifyMessageExtRequestBody modify_message_ext_body, AudioRecognitionRequestInfo audio_recognition_body, MarkConversationRequestBody mark_conversation_body, GetConversationMarkTypeRequestBody get_conversation_mark_type_body, BatchMarkConversationParticipantRequestBody batch_mark_conversation_participant_body, GetConversationParticipantsReadIndexRequestBody get_participants_read_index_body, GetConversationParticipantsMinIndexRequestBody get_participants_min_index_body, MarkMessageRequestBody mark_message_body, MarkMsgUnreadCountReportRequestBody mark_msg_unread_count_report_body, MarkMsgGetUnreadCountRequestBody mark_msg_get_unread_count_body, MarkNewChatRequestBody mark_new_chat_body, UpdateConversationParticipantRequestBody update_conversation_participant_body, SendUserActionRequestBody send_user_action_body, SendP2PMessageRequestBody send_p2p_message_body, ModifyMessagePropertyRequestBody modify_message_property_body, SetConversationTagsRequestBody set_conversation_tags_body) {
    this(send_message_body, messages_per_user_body, check_messages_per_user_body, messages_in_conversation_body, get_messages_by_server_id_list_body, get_message_info_by_index_v2_range_body, mass_messages_without_command_request_body, recall_message_body, pull_mark_message_body, batch_unmark_message, clear_conversation_message_request_body, client_ack_body, client_batch_ack_body, get_media_urls_body, get_stranger_conversation_body, get_stranger_messages_body, previewer_messages_in_conversation_body, create_conversation_v2_body, get_conversation_info_v2_body, get_conversation_info_list_v2_body, get_conversation_info_list_by_top_v2_body, get_conversation_info_list_by_favorite_v2_body, get_conversations_by_tag_body, conversations_list_body, get_tag_meta_info_body, manage_tag_meta_info_body, conversation_add_participants_body, conversation_remove_participants_body, conversation_participants_body, batch_update_conversation_participant_body, dissolve_conversation_body, block_conversation_body, block_members_body, conversation_get_block_member_list, get_block_conversation_white_member_list_request_body, batch_update_block_conversation_white_member_list_request_body, conversation_ping, conversation_online_count, mass_conversation_member_info, upsert_conversation_core_ext_info_body, upsert_conversation_setting_ext_info_body, batch_mark_read_body, get_ticket_body, previewer_get_conversation_info_list_body, check_token_request_body, get_configs_body, send_friend_apply_body, reply_friend_apply_body, get_friend_receive_apply_list_body, mark_friend_apply_read_request_body, get_friend_list_body, delete_friend_body, update_friend_request_body, get_friend_online_status_body, list_command_message_request_body, add_user_to_black_request_body, remove_user_from_black_request_body, update_black_user_state_request_body, get_black_list_request_body, user_is_in_my_black_request_body, profile_batch_get_info_body, set_user_profile_request_body, get_all_robots_request_body, delete_conversation_body, leave_conversation_body, delete_message_body, set_conversation_core_info_body, set_conversation_setting_info_body, report_unread_count_body, get_message_by_id_body, get_message_read_body, mark_message_read_body, modify_message_ext_body, audio_recognition_body, mark_conversation_body, get_conversation_mark_type_body, batch_mark_conversation_participant_body, get_participants_read_index_body, get_participants_min_index_body, mark_message_body, mark_msg_unread_count_report_body, mark_msg_get_unread_count_body, mark_new_chat_body, update_conversation_participant_body, send_user_action_body, send_p2p_message_body, modify_message_property_body, set_conversation_tags_body, ByteString.EMPTY);
  }

  /**
   * Stores each slot as given, with no check on how many are non-null.
   */
  public RequestBody(SendMessageRequestBody send_message_body, MessagesPerUserRequestBody messages_per_user_body, CheckMessagePerUserRequestBody check_messages_per_user_body, MessagesInConversationRequestBody messages_in_conversation_body, GetMessagesByIdListRequestBody get_messages_by_server_id_list_body, GetMessageInfoByIndexV2RangeRequestBody get_message_info_by_index_v2_range_body, MassConversationMessageWithoutCommandRequestBody mass_messages_without_command_request_body, RecallMessageRequestBody recall_message_body, PullMarkMessageRequestBody pull_mark_message_body, BatchUnmarkMessageRequestBody batch_unmark_message, ClearConversationMessageRequestBody clear_conversation_message_request_body, ClientACKRequestBody client_ack_body, ClientBatchACKRequestBody client_batch_ack_body, GetMediaUrlsRequestBody get_media_urls_body, GetStrangerConversationListRequestBody get_stranger_conversation_body, GetStrangerMessagesRequestBody get_stranger_messages_body, PreviewerMessagesInConversationRequestBody previewer_messages_in_conversation_body, CreateConversationV2RequestBody create_conversation_v2_body, GetConversationInfoV2RequestBody get_conversation_info_v2_body, GetConversationInfoListV2RequestBody get_conversation_info_list_v2_body, ConversationsPerUserByTopV2RequestBody get_conversation_info_list_by_top_v2_body, ConversationsPerUserByFavoriteV2RequestBody get_conversation_info_list_by_favorite_v2_body, GetConversationsByTagRequestBody get_conversations_by_tag_body, ConversationsListRequestBody conversations_list_body, GetTagMetaInfoRequestBody get_tag_meta_info_body, ManageTagMetaInfoRequestBody manage_tag_meta_info_body, ConversationAddParticipantsRequestBody conversation_add_participants_body, ConversationRemoveParticipantsRequestBody conversation_remove_participants_body, ConversationParticipantsListRequestBody conversation_participants_body, BatchUpdateConversationParticipantRequestBody batch_update_conversation_participant_body, DissolveConversationRequestBody dissolve_conversation_body, BlockConversationRequestBody block_conversation_body, BlockMembersRequestBody block_members_body, ConversationGetBlockMemberListRequestBody conversation_get_block_member_list, GetBlockConversationWhiteMemberListRequestBody get_block_conversation_white_member_list_request_body, BatchUpdateBlockConversationWhiteMemberListRequestBody batch_update_block_conversation_white_member_list_request_body, ConversationPingRequestBody conversation_ping, BatchGetConversationOnlineCountRequestBody conversation_online_count, GetMassConversationMemberInfoRequestBody mass_conversation_member_info, UpsertConversationCoreExtInfoRequestBody upsert_conversation_core_ext_info_body, UpsertConversationSettingExtInfoRequestBody upsert_conversation_setting_ext_info_body, BatchMarkConversationReadRequestBody batch_mark_read_body, GetTicketRequestBody get_ticket_body, PreviewerGetConversationInfoListRequestBody previewer_get_conversation_info_list_body, CheckTokenRequestBody check_token_request_body, GetConfigsRequestBody get_configs_body, SendFriendApplyRequestBody send_friend_apply_body, ReplyFriendApplyRequestBody reply_friend_apply_body, GetFriendReceiveApplyListRequestBody get_friend_receive_apply_list_body, MarkFriendApplyReadRequestBody mark_friend_apply_read_request_body, GetFriendListRequestBody get_friend_list_body, DeleteFriendRequestBody delete_friend_body, UpdateFriendRequestBody update_friend_request_body, GetFriendOnlineStatusRequestBody get_friend_online_status_body, ListCommandMessageRequestBody list_command_message_request_body, AddUserToBlackRequestBody add_user_to_black_request_body, RemoveUserFromBlackRequestBody remove_user_from_black_request_body, UpdateBlackUserStateRequestBody update_black_user_state_request_body, GetBlackListRequestBody get_black_list_request_body, UserIsInMyBlackRequestBody user_is_in_my_black_request_body, ProfileBatchGetInfoRequestBody profile_batch_get_info_body, SetUserProfileRequestBody set_user_profile_request_body, GetAllRobotsRequestBody get_all_robots_request_body, DeleteConversationRequestBody delete_conversation_body, LeaveConversationRequestBody leave_conversation_body, DeleteMessageRequestBody delete_message_body, SetConversationCoreInfoRequestBody set_conversation_core_info_body, SetConversationSettingInfoRequestBody set_conversation_setting_info_body, ReportUnreadCountRequestBody report_unread_count_body, GetMessageByIdRequestBody get_message_by_id_body, GetMessageReadRequestBody get_message_read_body, MarkMessageReadRequestBody mark_message_read_body, ModifyMessageExtRequestBody modify_message_ext_body, AudioRecognitionRequestInfo audio_recognition_body, MarkConversationRequestBody mark_conversation_body, GetConversationMarkTypeRequestBody get_conversation_mark_type_body, BatchMarkConversationParticipantRequestBody batch_mark_conversation_participant_body, GetConversationParticipantsReadIndexRequestBody get_participants_read_index_body, GetConversationParticipantsMinIndexRequestBody get_participants_min_index_body, MarkMessageRequestBody mark_message_body, MarkMsgUnreadCountReportRequestBody mark_msg_unread_count_report_body, MarkMsgGetUnreadCountRequestBody mark_msg_get_unread_count_body, MarkNewChatRequestBody mark_new_chat_body, UpdateConversationParticipantRequestBody update_conversation_participant_body, SendUserActionRequestBody send_user_action_body, SendP2PMessageRequestBody send_p2p_message_body, ModifyMessagePropertyRequestBody modify_message_property_body, SetConversationTagsRequestBody set_conversation_tags_body, ByteString unknownFields) {
    // The adapter and unknown fields go to the Message base class, which equals, hashCode, encode
    // and newBuilder read back through unknownFields().
    super(ADAPTER, unknownFields);
    // Each assignment keeps the caller's reference; the nested messages are immutable Wire
    // messages.
    this.send_message_body = send_message_body;
    this.messages_per_user_body = messages_per_user_body;
    this.check_messages_per_user_body = check_messages_per_user_body;
    this.messages_in_conversation_body = messages_in_conversation_body;
    this.get_messages_by_server_id_list_body = get_messages_by_server_id_list_body;
    this.get_message_info_by_index_v2_range_body = get_message_info_by_index_v2_range_body;
    this.mass_messages_without_command_request_body = mass_messages_without_command_request_body;
    this.recall_message_body = recall_message_body;
    this.pull_mark_message_body = pull_mark_message_body;
    this.batch_unmark_message = batch_unmark_message;
    this.clear_conversation_message_request_body = clear_conversation_message_request_body;
    this.client_ack_body = client_ack_body;
    this.client_batch_ack_body = client_batch_ack_body;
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
    this.dissolve_conversation_body = dissolve_conversation_body;
    this.block_conversation_body = block_conversation_body;
    this.block_members_body = block_members_body;
    this.conversation_get_block_member_list = conversation_get_block_member_list;
    this.get_block_conversation_white_member_list_request_body = get_block_conversation_white_member_list_request_body;
    this.batch_update_block_conversation_white_member_list_request_body = batch_update_block_conversation_white_member_list_request_body;
    this.conversation_ping = conversation_ping;
    this.conversation_online_count = conversation_online_count;
    this.mass_conversation_member_info = mass_conversation_member_info;
    this.upsert_conversation_core_ext_info_body = upsert_conversation_core_ext_info_body;
    this.upsert_conversation_setting_ext_info_body = upsert_conversation_setting_ext_info_body;
    this.batch_mark_read_body = batch_mark_read_body;
    this.get_ticket_body = get_ticket_body;
    this.previewer_get_conversation_info_list_body = previewer_get_conversation_info_list_body;
    this.check_token_request_body = check_token_request_body;
    this.get_configs_body = get_configs_body;
    this.send_friend_apply_body = send_friend_apply_body;
    this.reply_friend_apply_body = reply_friend_apply_body;
    this.get_friend_receive_apply_list_body = get_friend_receive_apply_list_body;
    this.mark_friend_apply_read_request_body = mark_friend_apply_read_request_body;
    this.get_friend_list_body = get_friend_list_body;
    this.delete_friend_body = delete_friend_body;
    this.update_friend_request_body = update_friend_request_body;
    this.get_friend_online_status_body = get_friend_online_status_body;
    this.list_command_message_request_body = list_command_message_request_body;
    this.add_user_to_black_request_body = add_user_to_black_request_body;
    this.remove_user_from_black_request_body = remove_user_from_black_request_body;
    this.update_black_user_state_request_body = update_black_user_state_request_body;
    this.get_black_list_request_body = get_black_list_request_body;
    this.user_is_in_my_black_request_body = user_is_in_my_black_request_body;
    this.profile_batch_get_info_body = profile_batch_get_info_body;
    this.set_user_profile_request_body = set_user_profile_request_body;
    this.get_all_robots_request_body = get_all_robots_request_body;
    this.delete_conversation_body = delete_conversation_body;
    this.leave_conversation_body = leave_conversation_body;
    this.delete_message_body = delete_message_body;
    this.set_conversation_core_info_body = set_conversation_core_info_body;
    this.set_conversation_setting_info_body = set_conversation_setting_info_body;
    this.report_unread_count_body = report_unread_count_body;
    this.get_message_by_id_body = get_message_by_id_body;
    this.get_message_read_body = get_message_read_body;
    this.mark_message_read_body = mark_message_read_body;
    this.modify_message_ext_body = modify_message_ext_body;
    this.audio_recognition_body = audio_recognition_body;
    this.mark_conversation_body = mark_conversation_body;
    this.get_conversation_mark_type_body = get_conversation_mark_type_body;
    this.batch_mark_conversation_participant_body = batch_mark_conversation_participant_body;
    this.get_participants_read_index_body = get_participants_read_index_body;
    this.get_participants_min_index_body = get_participants_min_index_body;
    this.mark_message_body = mark_message_body;
    this.mark_msg_unread_count_report_body = mark_msg_unread_count_report_body;
    this.mark_msg_get_unread_count_body = mark_msg_get_unread_count_body;
    this.mark_new_chat_body = mark_new_chat_body;
    this.update_conversation_participant_body = update_conversation_participant_body;
    this.send_user_action_body = send_user_action_body;
    this.send_p2p_message_body = send_p2p_message_body;
    this.modify_message_property_body = modify_message_property_body;
    this.set_conversation_tags_body = set_conversation_tags_body;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // Copies references only, which is enough because each slot holds an immutable message.
    builder.send_message_body = send_message_body;
    builder.messages_per_user_body = messages_per_user_body;
    builder.check_messages_per_user_body = check_messages_per_user_body;
    builder.messages_in_conversation_body = messages_in_conversation_body;
    builder.get_messages_by_server_id_list_body = get_messages_by_server_id_list_body;
    builder.get_message_info_by_index_v2_range_body = get_message_info_by_index_v2_range_body;
    builder.mass_messages_without_command_request_body = mass_messages_without_command_request_body;
    builder.recall_message_body = recall_message_body;
    builder.pull_mark_message_body = pull_mark_message_body;
    builder.batch_unmark_message = batch_unmark_message;
    builder.clear_conversation_message_request_body = clear_conversation_message_request_body;
    builder.client_ack_body = client_ack_body;
    builder.client_batch_ack_body = client_batch_ack_body;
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
    builder.dissolve_conversation_body = dissolve_conversation_body;
    builder.block_conversation_body = block_conversation_body;
    builder.block_members_body = block_members_body;
    builder.conversation_get_block_member_list = conversation_get_block_member_list;
    builder.get_block_conversation_white_member_list_request_body = get_block_conversation_white_member_list_request_body;
    builder.batch_update_block_conversation_white_member_list_request_body = batch_update_block_conversation_white_member_list_request_body;
    builder.conversation_ping = conversation_ping;
    builder.conversation_online_count = conversation_online_count;
    builder.mass_conversation_member_info = mass_conversation_member_info;
    builder.upsert_conversation_core_ext_info_body = upsert_conversation_core_ext_info_body;
    builder.upsert_conversation_setting_ext_info_body = upsert_conversation_setting_ext_info_body;
    builder.batch_mark_read_body = batch_mark_read_body;
    builder.get_ticket_body = get_ticket_body;
    builder.previewer_get_conversation_info_list_body = previewer_get_conversation_info_list_body;
    builder.check_token_request_body = check_token_request_body;
    builder.get_configs_body = get_configs_body;
    builder.send_friend_apply_body = send_friend_apply_body;
    builder.reply_friend_apply_body = reply_friend_apply_body;
    builder.get_friend_receive_apply_list_body = get_friend_receive_apply_list_body;
    builder.mark_friend_apply_read_request_body = mark_friend_apply_read_request_body;
    builder.get_friend_list_body = get_friend_list_body;
    builder.delete_friend_body = delete_friend_body;
    builder.update_friend_request_body = update_friend_request_body;
    builder.get_friend_online_status_body = get_friend_online_status_body;
    builder.list_command_message_request_body = list_command_message_request_body;
    builder.add_user_to_black_request_body = add_user_to_black_request_body;
    builder.remove_user_from_black_request_body = remove_user_from_black_request_body;
    builder.update_black_user_state_request_body = update_black_user_state_request_body;
    builder.get_black_list_request_body = get_black_list_request_body;
    builder.user_is_in_my_black_request_body = user_is_in_my_black_request_body;
    builder.profile_batch_get_info_body = profile_batch_get_info_body;
    builder.set_user_profile_request_body = set_user_profile_request_body;
    builder.get_all_robots_request_body = get_all_robots_request_body;
    builder.delete_conversation_body = delete_conversation_body;
    builder.leave_conversation_body = leave_conversation_body;
    builder.delete_message_body = delete_message_body;
    builder.set_conversation_core_info_body = set_conversation_core_info_body;
    builder.set_conversation_setting_info_body = set_conversation_setting_info_body;
    builder.report_unread_count_body = report_unread_count_body;
    builder.get_message_by_id_body = get_message_by_id_body;
    builder.get_message_read_body = get_message_read_body;
    builder.mark_message_read_body = mark_message_read_body;
    builder.modify_message_ext_body = modify_message_ext_body;
    builder.audio_recognition_body = audio_recognition_body;
    builder.mark_conversation_body = mark_conversation_body;
    builder.get_conversation_mark_type_body = get_conversation_mark_type_body;
    builder.batch_mark_conversation_participant_body = batch_mark_conversation_participant_body;
    builder.get_participants_read_index_body = get_participants_read_index_body;
    builder.get_participants_min_index_body = get_participants_min_index_body;
    builder.mark_message_body = mark_message_body;
    builder.mark_msg_unread_count_report_body = mark_msg_unread_count_report_body;
    builder.mark_msg_get_unread_count_body = mark_msg_get_unread_count_body;
    builder.mark_new_chat_body = mark_new_chat_body;
    builder.update_conversation_participant_body = update_conversation_participant_body;
    builder.send_user_action_body = send_user_action_body;
    builder.send_p2p_message_body = send_p2p_message_body;
    builder.modify_message_property_body = modify_message_property_body;
    builder.set_conversation_tags_body = set_conversation_tags_body;
    // Unknown fields, tag 64 ones among them, survive a newBuilder().build() round trip.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    // Identity short-cut before the 89 comparisons.
    if (other == this) return true;
    if (!(other instanceof RequestBody)) return false;
    RequestBody o = (RequestBody) other;
    // Unknown fields first, then each slot with null-aware Internal.equals; one differing slot
    // makes the result false.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(send_message_body, o.send_message_body)
        && Internal.equals(messages_per_user_body, o.messages_per_user_body)
        && Internal.equals(check_messages_per_user_body, o.check_messages_per_user_body)
        && Internal.equals(messages_in_conversation_body, o.messages_in_conversation_body)
        && Internal.equals(get_messages_by_server_id_list_body, o.get_messages_by_server_id_list_body)
        && Internal.equals(get_message_info_by_index_v2_range_body, o.get_message_info_by_index_v2_range_body)
        && Internal.equals(mass_messages_without_command_request_body, o.mass_messages_without_command_request_body)
        && Internal.equals(recall_message_body, o.recall_message_body)
        && Internal.equals(pull_mark_message_body, o.pull_mark_message_body)
        && Internal.equals(batch_unmark_message, o.batch_unmark_message)
        && Internal.equals(clear_conversation_message_request_body, o.clear_conversation_message_request_body)
        && Internal.equals(client_ack_body, o.client_ack_body)
        && Internal.equals(client_batch_ack_body, o.client_batch_ack_body)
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
        && Internal.equals(dissolve_conversation_body, o.dissolve_conversation_body)
        && Internal.equals(block_conversation_body, o.block_conversation_body)
        && Internal.equals(block_members_body, o.block_members_body)
        && Internal.equals(conversation_get_block_member_list, o.conversation_get_block_member_list)
        && Internal.equals(get_block_conversation_white_member_list_request_body, o.get_block_conversation_white_member_list_request_body)
        && Internal.equals(batch_update_block_conversation_white_member_list_request_body, o.batch_update_block_conversation_white_member_list_request_body)
        && Internal.equals(conversation_ping, o.conversation_ping)
        && Internal.equals(conversation_online_count, o.conversation_online_count)
        && Internal.equals(mass_conversation_member_info, o.mass_conversation_member_info)
        && Internal.equals(upsert_conversation_core_ext_info_body, o.upsert_conversation_core_ext_info_body)
        && Internal.equals(upsert_conversation_setting_ext_info_body, o.upsert_conversation_setting_ext_info_body)
        && Internal.equals(batch_mark_read_body, o.batch_mark_read_body)
        && Internal.equals(get_ticket_body, o.get_ticket_body)
        && Internal.equals(previewer_get_conversation_info_list_body, o.previewer_get_conversation_info_list_body)
        && Internal.equals(check_token_request_body, o.check_token_request_body)
        && Internal.equals(get_configs_body, o.get_configs_body)
        && Internal.equals(send_friend_apply_body, o.send_friend_apply_body)
        && Internal.equals(reply_friend_apply_body, o.reply_friend_apply_body)
        && Internal.equals(get_friend_receive_apply_list_body, o.get_friend_receive_apply_list_body)
        && Internal.equals(mark_friend_apply_read_request_body, o.mark_friend_apply_read_request_body)
        && Internal.equals(get_friend_list_body, o.get_friend_list_body)
        && Internal.equals(delete_friend_body, o.delete_friend_body)
        && Internal.equals(update_friend_request_body, o.update_friend_request_body)
        && Internal.equals(get_friend_online_status_body, o.get_friend_online_status_body)
        && Internal.equals(list_command_message_request_body, o.list_command_message_request_body)
        && Internal.equals(add_user_to_black_request_body, o.add_user_to_black_request_body)
        && Internal.equals(remove_user_from_black_request_body, o.remove_user_from_black_request_body)
        && Internal.equals(update_black_user_state_request_body, o.update_black_user_state_request_body)
        && Internal.equals(get_black_list_request_body, o.get_black_list_request_body)
        && Internal.equals(user_is_in_my_black_request_body, o.user_is_in_my_black_request_body)
        && Internal.equals(profile_batch_get_info_body, o.profile_batch_get_info_body)
        && Internal.equals(set_user_profile_request_body, o.set_user_profile_request_body)
        && Internal.equals(get_all_robots_request_body, o.get_all_robots_request_body)
        && Internal.equals(delete_conversation_body, o.delete_conversation_body)
        && Internal.equals(leave_conversation_body, o.leave_conversation_body)
        && Internal.equals(delete_message_body, o.delete_message_body)
        && Internal.equals(set_conversation_core_info_body, o.set_conversation_core_info_body)
        && Internal.equals(set_conversation_setting_info_body, o.set_conversation_setting_info_body)
        && Internal.equals(report_unread_count_body, o.report_unread_count_body)
        && Internal.equals(get_message_by_id_body, o.get_message_by_id_body)
        && Internal.equals(get_message_read_body, o.get_message_read_body)
        && Internal.equals(mark_message_read_body, o.mark_message_read_body)
        && Internal.equals(modify_message_ext_body, o.modify_message_ext_body)
        && Internal.equals(audio_recognition_body, o.audio_recognition_body)
        && Internal.equals(mark_conversation_body, o.mark_conversation_body)
        && Internal.equals(get_conversation_mark_type_body, o.get_conversation_mark_type_body)
        && Internal.equals(batch_mark_conversation_participant_body, o.batch_mark_conversation_participant_body)
        && Internal.equals(get_participants_read_index_body, o.get_participants_read_index_body)
        && Internal.equals(get_participants_min_index_body, o.get_participants_min_index_body)
        && Internal.equals(mark_message_body, o.mark_message_body)
        && Internal.equals(mark_msg_unread_count_report_body, o.mark_msg_unread_count_report_body)
        && Internal.equals(mark_msg_get_unread_count_body, o.mark_msg_get_unread_count_body)
        && Internal.equals(mark_new_chat_body, o.mark_new_chat_body)
        && Internal.equals(update_conversation_participant_body, o.update_conversation_participant_body)
        && Internal.equals(send_user_action_body, o.send_user_action_body)
        && Internal.equals(send_p2p_message_body, o.send_p2p_message_body)
        && Internal.equals(modify_message_property_body, o.modify_message_property_body)
        && Internal.equals(set_conversation_tags_body, o.set_conversation_tags_body);
  }

  @Override
  public int hashCode() {
    // Cached in the inherited hashCode field; 0 means not computed, so a true hash of 0 is worked
    // out again on each call.
    int result = hashCode;
    if (result == 0) {
      // Starting value is the unknown fields' hash; each slot then multiplies by 37 and adds its
      // own hash or 0 for null, with int overflow wrapping.
      result = unknownFields().hashCode();
      // Worked: unknown hash u and only send_message_body set with hash s gives u*37+s here, and
      // the 87 later null slots then multiply it by 37 each time.
      result = result * 37 + (send_message_body != null ? send_message_body.hashCode() : 0);
      result = result * 37 + (messages_per_user_body != null ? messages_per_user_body.hashCode() : 0);
      result = result * 37 + (check_messages_per_user_body != null ? check_messages_per_user_body.hashCode() : 0);
      result = result * 37 + (messages_in_conversation_body != null ? messages_in_conversation_body.hashCode() : 0);
      result = result * 37 + (get_messages_by_server_id_list_body != null ? get_messages_by_server_id_list_body.hashCode() : 0);
      result = result * 37 + (get_message_info_by_index_v2_range_body != null ? get_message_info_by_index_v2_range_body.hashCode() : 0);
      result = result * 37 + (mass_messages_without_command_request_body != null ? mass_messages_without_command_request_body.hashCode() : 0);
      result = result * 37 + (recall_message_body != null ? recall_message_body.hashCode() : 0);
      result = result * 37 + (pull_mark_message_body != null ? pull_mark_message_body.hashCode() : 0);
      result = result * 37 + (batch_unmark_message != null ? batch_unmark_message.hashCode() : 0);
      result = result * 37 + (clear_conversation_message_request_body != null ? clear_conversation_message_request_body.hashCode() : 0);
      result = result * 37 + (client_ack_body != null ? client_ack_body.hashCode() : 0);
      result = result * 37 + (client_batch_ack_body != null ? client_batch_ack_body.hashCode() : 0);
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
      result = result * 37 + (dissolve_conversation_body != null ? dissolve_conversation_body.hashCode() : 0);
      result = result * 37 + (block_conversation_body != null ? block_conversation_body.hashCode() : 0);
      result = result * 37 + (block_members_body != null ? block_members_body.hashCode() : 0);
      result = result * 37 + (conversation_get_block_member_list != null ? conversation_get_block_member_list.hashCode() : 0);
      result = result * 37 + (get_block_conversation_white_member_list_request_body != null ? get_block_conversation_white_member_list_request_body.hashCode() : 0);
      result = result * 37 + (batch_update_block_conversation_white_member_list_request_body != null ? batch_update_block_conversation_white_member_list_request_body.hashCode() : 0);
      result = result * 37 + (conversation_ping != null ? conversation_ping.hashCode() : 0);
      result = result * 37 + (conversation_online_count != null ? conversation_online_count.hashCode() : 0);
      result = result * 37 + (mass_conversation_member_info != null ? mass_conversation_member_info.hashCode() : 0);
      result = result * 37 + (upsert_conversation_core_ext_info_body != null ? upsert_conversation_core_ext_info_body.hashCode() : 0);
      result = result * 37 + (upsert_conversation_setting_ext_info_body != null ? upsert_conversation_setting_ext_info_body.hashCode() : 0);
      result = result * 37 + (batch_mark_read_body != null ? batch_mark_read_body.hashCode() : 0);
      result = result * 37 + (get_ticket_body != null ? get_ticket_body.hashCode() : 0);
      result = result * 37 + (previewer_get_conversation_info_list_body != null ? previewer_get_conversation_info_list_body.hashCode() : 0);
      result = result * 37 + (check_token_request_body != null ? check_token_request_body.hashCode() : 0);
      result = result * 37 + (get_configs_body != null ? get_configs_body.hashCode() : 0);
      result = result * 37 + (send_friend_apply_body != null ? send_friend_apply_body.hashCode() : 0);
      result = result * 37 + (reply_friend_apply_body != null ? reply_friend_apply_body.hashCode() : 0);
      result = result * 37 + (get_friend_receive_apply_list_body != null ? get_friend_receive_apply_list_body.hashCode() : 0);
      result = result * 37 + (mark_friend_apply_read_request_body != null ? mark_friend_apply_read_request_body.hashCode() : 0);
      result = result * 37 + (get_friend_list_body != null ? get_friend_list_body.hashCode() : 0);
      result = result * 37 + (delete_friend_body != null ? delete_friend_body.hashCode() : 0);
      result = result * 37 + (update_friend_request_body != null ? update_friend_request_body.hashCode() : 0);
      result = result * 37 + (get_friend_online_status_body != null ? get_friend_online_status_body.hashCode() : 0);
      result = result * 37 + (list_command_message_request_body != null ? list_command_message_request_body.hashCode() : 0);
      result = result * 37 + (add_user_to_black_request_body != null ? add_user_to_black_request_body.hashCode() : 0);
      result = result * 37 + (remove_user_from_black_request_body != null ? remove_user_from_black_request_body.hashCode() : 0);
      result = result * 37 + (update_black_user_state_request_body != null ? update_black_user_state_request_body.hashCode() : 0);
      result = result * 37 + (get_black_list_request_body != null ? get_black_list_request_body.hashCode() : 0);
      result = result * 37 + (user_is_in_my_black_request_body != null ? user_is_in_my_black_request_body.hashCode() : 0);
      result = result * 37 + (profile_batch_get_info_body != null ? profile_batch_get_info_body.hashCode() : 0);
      result = result * 37 + (set_user_profile_request_body != null ? set_user_profile_request_body.hashCode() : 0);
      // Tag 64 has no slot, so this line goes straight from tag 63 to tag 65.
      result = result * 37 + (get_all_robots_request_body != null ? get_all_robots_request_body.hashCode() : 0);
      result = result * 37 + (delete_conversation_body != null ? delete_conversation_body.hashCode() : 0);
      result = result * 37 + (leave_conversation_body != null ? leave_conversation_body.hashCode() : 0);
      result = result * 37 + (delete_message_body != null ? delete_message_body.hashCode() : 0);
      result = result * 37 + (set_conversation_core_info_body != null ? set_conversation_core_info_body.hashCode() : 0);
      result = result * 37 + (set_conversation_setting_info_body != null ? set_conversation_setting_info_body.hashCode() : 0);
      result = result * 37 + (report_unread_count_body != null ? report_unread_count_body.hashCode() : 0);
      result = result * 37 + (get_message_by_id_body != null ? get_message_by_id_body.hashCode() : 0);
      result = result * 37 + (get_message_read_body != null ? get_message_read_body.hashCode() : 0);
      result = result * 37 + (mark_message_read_body != null ? mark_message_read_body.hashCode() : 0);
      result = result * 37 + (modify_message_ext_body != null ? modify_message_ext_body.hashCode() : 0);
      result = result * 37 + (audio_recognition_body != null ? audio_recognition_body.hashCode() : 0);
      result = result * 37 + (mark_conversation_body != null ? mark_conversation_body.hashCode() : 0);
      result = result * 37 + (get_conversation_mark_type_body != null ? get_conversation_mark_type_body.hashCode() : 0);
      result = result * 37 + (batch_mark_conversation_participant_body != null ? batch_mark_conversation_participant_body.hashCode() : 0);
      result = result * 37 + (get_participants_read_index_body != null ? get_participants_read_index_body.hashCode() : 0);
      result = result * 37 + (get_participants_min_index_body != null ? get_participants_min_index_body.hashCode() : 0);
      result = result * 37 + (mark_message_body != null ? mark_message_body.hashCode() : 0);
      result = result * 37 + (mark_msg_unread_count_report_body != null ? mark_msg_unread_count_report_body.hashCode() : 0);
      result = result * 37 + (mark_msg_get_unread_count_body != null ? mark_msg_get_unread_count_body.hashCode() : 0);
      result = result * 37 + (mark_new_chat_body != null ? mark_new_chat_body.hashCode() : 0);
      result = result * 37 + (update_conversation_participant_body != null ? update_conversation_participant_body.hashCode() : 0);
      result = result * 37 + (send_user_action_body != null ? send_user_action_body.hashCode() : 0);
      result = result * 37 + (send_p2p_message_body != null ? send_p2p_message_body.hashCode() : 0);
      result = result * 37 + (modify_message_property_body != null ? modify_message_property_body.hashCode() : 0);
      // Last slot, tag 89; the final result is cached below.
      result = result * 37 + (set_conversation_tags_body != null ? set_conversation_tags_body.hashCode() : 0);
      // Safe to cache because every slot and the unknown fields are final.
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Parts are added only for non-null slots, each prefixed with ", ".
    StringBuilder builder = new StringBuilder();
    // Unknown fields are not printed by this method.
    if (send_message_body != null) builder.append(", send_message_body=").append(send_message_body);
    if (messages_per_user_body != null) builder.append(", messages_per_user_body=").append(messages_per_user_body);
    if (check_messages_per_user_body != null) builder.append(", check_messages_per_user_body=").append(check_messages_per_user_body);
    if (messages_in_conversation_body != null) builder.append(", messages_in_conversation_body=").append(messages_in_conversation_body);
    if (get_messages_by_server_id_list_body != null) builder.append(", get_messages_by_server_id_list_body=").append(get_messages_by_server_id_list_body);
    if (get_message_info_by_index_v2_range_body != null) builder.append(", get_message_info_by_index_v2_range_body=").append(get_message_info_by_index_v2_range_body);
    if (mass_messages_without_command_request_body != null) builder.append(", mass_messages_without_command_request_body=").append(mass_messages_without_command_request_body);
    if (recall_message_body != null) builder.append(", recall_message_body=").append(recall_message_body);
    if (pull_mark_message_body != null) builder.append(", pull_mark_message_body=").append(pull_mark_message_body);
    if (batch_unmark_message != null) builder.append(", batch_unmark_message=").append(batch_unmark_message);
    if (clear_conversation_message_request_body != null) builder.append(", clear_conversation_message_request_body=").append(clear_conversation_message_request_body);
    if (client_ack_body != null) builder.append(", client_ack_body=").append(client_ack_body);
    if (client_batch_ack_body != null) builder.append(", client_batch_ack_body=").append(client_batch_ack_body);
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
    if (dissolve_conversation_body != null) builder.append(", dissolve_conversation_body=").append(dissolve_conversation_body);
    if (block_conversation_body != null) builder.append(", block_conversation_body=").append(block_conversation_body);
    if (block_members_body != null) builder.append(", block_members_body=").append(block_members_body);
    if (conversation_get_block_member_list != null) builder.append(", conversation_get_block_member_list=").append(conversation_get_block_member_list);
    if (get_block_conversation_white_member_list_request_body != null) builder.append(", get_block_conversation_white_member_list_request_body=").append(get_block_conversation_white_member_list_request_body);
    if (batch_update_block_conversation_white_member_list_request_body != null) builder.append(", batch_update_block_conversation_white_member_list_request_body=").append(batch_update_block_conversation_white_member_list_request_body);
    if (conversation_ping != null) builder.append(", conversation_ping=").append(conversation_ping);
    if (conversation_online_count != null) builder.append(", conversation_online_count=").append(conversation_online_count);
    if (mass_conversation_member_info != null) builder.append(", mass_conversation_member_info=").append(mass_conversation_member_info);
    if (upsert_conversation_core_ext_info_body != null) builder.append(", upsert_conversation_core_ext_info_body=").append(upsert_conversation_core_ext_info_body);
    if (upsert_conversation_setting_ext_info_body != null) builder.append(", upsert_conversation_setting_ext_info_body=").append(upsert_conversation_setting_ext_info_body);
    if (batch_mark_read_body != null) builder.append(", batch_mark_read_body=").append(batch_mark_read_body);
    if (get_ticket_body != null) builder.append(", get_ticket_body=").append(get_ticket_body);
    if (previewer_get_conversation_info_list_body != null) builder.append(", previewer_get_conversation_info_list_body=").append(previewer_get_conversation_info_list_body);
    if (check_token_request_body != null) builder.append(", check_token_request_body=").append(check_token_request_body);
    if (get_configs_body != null) builder.append(", get_configs_body=").append(get_configs_body);
    if (send_friend_apply_body != null) builder.append(", send_friend_apply_body=").append(send_friend_apply_body);
    if (reply_friend_apply_body != null) builder.append(", reply_friend_apply_body=").append(reply_friend_apply_body);
    if (get_friend_receive_apply_list_body != null) builder.append(", get_friend_receive_apply_list_body=").append(get_friend_receive_apply_list_body);
    if (mark_friend_apply_read_request_body != null) builder.append(", mark_friend_apply_read_request_body=").append(mark_friend_apply_read_request_body);
    if (get_friend_list_body != null) builder.append(", get_friend_list_body=").append(get_friend_list_body);
    if (delete_friend_body != null) builder.append(", delete_friend_body=").append(delete_friend_body);
    if (update_friend_request_body != null) builder.append(", update_friend_request_body=").append(update_friend_request_body);
    if (get_friend_online_status_body != null) builder.append(", get_friend_online_status_body=").append(get_friend_online_status_body);
    if (list_command_message_request_body != null) builder.append(", list_command_message_request_body=").append(list_command_message_request_body);
    if (add_user_to_black_request_body != null) builder.append(", add_user_to_black_request_body=").append(add_user_to_black_request_body);
    if (remove_user_from_black_request_body != null) builder.append(", remove_user_from_black_request_body=").append(remove_user_from_black_request_body);
    if (update_black_user_state_request_body != null) builder.append(", update_black_user_state_request_body=").append(update_black_user_state_request_body);
    if (get_black_list_request_body != null) builder.append(", get_black_list_request_body=").append(get_black_list_request_body);
    if (user_is_in_my_black_request_body != null) builder.append(", user_is_in_my_black_request_body=").append(user_is_in_my_black_request_body);
    if (profile_batch_get_info_body != null) builder.append(", profile_batch_get_info_body=").append(profile_batch_get_info_body);
    if (set_user_profile_request_body != null) builder.append(", set_user_profile_request_body=").append(set_user_profile_request_body);
    if (get_all_robots_request_body != null) builder.append(", get_all_robots_request_body=").append(get_all_robots_request_body);
    if (delete_conversation_body != null) builder.append(", delete_conversation_body=").append(delete_conversation_body);
    if (leave_conversation_body != null) builder.append(", leave_conversation_body=").append(leave_conversation_body);
    if (delete_message_body != null) builder.append(", delete_message_body=").append(delete_message_body);
    if (set_conversation_core_info_body != null) builder.append(", set_conversation_core_info_body=").append(set_conversation_core_info_body);
    if (set_conversation_setting_info_body != null) builder.append(", set_conversation_setting_info_body=").append(set_conversation_setting_info_body);
    if (report_unread_count_body != null) builder.append(", report_unread_count_body=").append(report_unread_count_body);
    if (get_message_by_id_body != null) builder.append(", get_message_by_id_body=").append(get_message_by_id_body);
    if (get_message_read_body != null) builder.append(", get_message_read_body=").append(get_message_read_body);
    if (mark_message_read_body != null) builder.append(", mark_message_read_body=").append(mark_message_read_body);
    if (modify_message_ext_body != null) builder.append(", modify_message_ext_body=").append(modify_message_ext_body);
    if (audio_recognition_body != null) builder.append(", audio_recognition_body=").append(audio_recognition_body);
    if (mark_conversation_body != null) builder.append(", mark_conversation_body=").append(mark_conversation_body);
    if (get_conversation_mark_type_body != null) builder.append(", get_conversation_mark_type_body=").append(get_conversation_mark_type_body);
    if (batch_mark_conversation_participant_body != null) builder.append(", batch_mark_conversation_participant_body=").append(batch_mark_conversation_participant_body);
    if (get_participants_read_index_body != null) builder.append(", get_participants_read_index_body=").append(get_participants_read_index_body);
    if (get_participants_min_index_body != null) builder.append(", get_participants_min_index_body=").append(get_participants_min_index_body);
    if (mark_message_body != null) builder.append(", mark_message_body=").append(mark_message_body);
    if (mark_msg_unread_count_report_body != null) builder.append(", mark_msg_unread_count_report_body=").append(mark_msg_unread_count_report_body);
    if (mark_msg_get_unread_count_body != null) builder.append(", mark_msg_get_unread_count_body=").append(mark_msg_get_unread_count_body);
    if (mark_new_chat_body != null) builder.append(", mark_new_chat_body=").append(mark_new_chat_body);
    if (update_conversation_participant_body != null) builder.append(", update_conversation_participant_body=").append(update_conversation_participant_body);
    if (send_user_action_body != null) builder.append(", send_user_action_body=").append(send_user_action_body);
    if (send_p2p_message_body != null) builder.append(", send_p2p_message_body=").append(send_p2p_message_body);
    if (modify_message_property_body != null) builder.append(", modify_message_property_body=").append(modify_message_property_body);
    // Last optional part, tag 89.
    if (set_conversation_tags_body != null) builder.append(", set_conversation_tags_body=").append(set_conversation_tags_body);
    // Worked: with every slot null the buffer is empty; replace clamps the end to length 0, giving
    // "RequestBody{}". With one slot set, ", conversation_ping=X" becomes
    // "RequestBody{conversation_ping=X}".
    return builder.replace(0, 2, "RequestBody{").append('}').toString();
  }

  /**
   * Mutable staging area with public fields and chaining setters; it has no explicit constructor,
   * so every slot starts null, and build() checks nothing.
   */
  public static final class Builder extends Message.Builder<RequestBody, Builder> {
    /**
     * Builder slots mirror the message fields one to one and are read by build() in the same order
     * as the constructor.
     */
    public SendMessageRequestBody send_message_body;

    public MessagesPerUserRequestBody messages_per_user_body;

    public CheckMessagePerUserRequestBody check_messages_per_user_body;

    public MessagesInConversationRequestBody messages_in_conversation_body;

    public GetMessagesByIdListRequestBody get_messages_by_server_id_list_body;

    public GetMessageInfoByIndexV2RangeRequestBody get_message_info_by_index_v2_range_body;

    public MassConversationMessageWithoutCommandRequestBody mass_messages_without_command_request_body;

    public RecallMessageRequestBody recall_message_body;

    public PullMarkMessageRequestBody pull_mark_message_body;

    public BatchUnmarkMessageRequestBody batch_unmark_message;

    public ClearConversationMessageRequestBody clear_conversation_message_request_body;

    public ClientACKRequestBody client_ack_body;

    public ClientBatchACKRequestBody client_batch_ack_body;

    public GetMediaUrlsRequestBody get_media_urls_body;

    public GetStrangerConversationListRequestBody get_stranger_conversation_body;

    public GetStrangerMessagesRequestBody get_stranger_messages_body;

    public PreviewerMessagesInConversationRequestBody previewer_messages_in_conversation_body;

    public CreateConversationV2RequestBody create_conversation_v2_body;

    public GetConversationInfoV2RequestBody get_conversation_info_v2_body;

    public GetConversationInfoListV2RequestBody get_conversation_info_list_v2_body;

    public ConversationsPerUserByTopV2RequestBody get_conversation_info_list_by_top_v2_body;

    public ConversationsPerUserByFavoriteV2RequestBody get_conversation_info_list_by_favorite_v2_body;

    public GetConversationsByTagRequestBody get_conversations_by_tag_body;

    public ConversationsListRequestBody conversations_list_body;

    public GetTagMetaInfoRequestBody get_tag_meta_info_body;

    public ManageTagMetaInfoRequestBody manage_tag_meta_info_body;

    public ConversationAddParticipantsRequestBody conversation_add_participants_body;

    public ConversationRemoveParticipantsRequestBody conversation_remove_participants_body;

    public ConversationParticipantsListRequestBody conversation_participants_body;

    public BatchUpdateConversationParticipantRequestBody batch_update_conversation_participant_body;

    public DissolveConversationRequestBody dissolve_conversation_body;

    public BlockConversationRequestBody block_conversation_body;

    public BlockMembersRequestBody block_members_body;

    public ConversationGetBlockMemberListRequestBody conversation_get_block_member_list;

    public GetBlockConversationWhiteMemberListRequestBody get_block_conversation_white_member_list_request_body;

    public BatchUpdateBlockConversationWhiteMemberListRequestBody batch_update_block_conversation_white_member_list_request_body;

    public ConversationPingRequestBody conversation_ping;

    public BatchGetConversationOnlineCountRequestBody conversation_online_count;

    public GetMassConversationMemberInfoRequestBody mass_conversation_member_info;

    public UpsertConversationCoreExtInfoRequestBody upsert_conversation_core_ext_info_body;

    public UpsertConversationSettingExtInfoRequestBody upsert_conversation_setting_ext_info_body;

    public BatchMarkConversationReadRequestBody batch_mark_read_body;

    public GetTicketRequestBody get_ticket_body;

    public PreviewerGetConversationInfoListRequestBody previewer_get_conversation_info_list_body;

    public CheckTokenRequestBody check_token_request_body;

    public GetConfigsRequestBody get_configs_body;

    public SendFriendApplyRequestBody send_friend_apply_body;

    public ReplyFriendApplyRequestBody reply_friend_apply_body;

    public GetFriendReceiveApplyListRequestBody get_friend_receive_apply_list_body;

    public MarkFriendApplyReadRequestBody mark_friend_apply_read_request_body;

    public GetFriendListRequestBody get_friend_list_body;

    public DeleteFriendRequestBody delete_friend_body;

    public UpdateFriendRequestBody update_friend_request_body;

    public GetFriendOnlineStatusRequestBody get_friend_online_status_body;

    public ListCommandMessageRequestBody list_command_message_request_body;

    public AddUserToBlackRequestBody add_user_to_black_request_body;

    public RemoveUserFromBlackRequestBody remove_user_from_black_request_body;

    public UpdateBlackUserStateRequestBody update_black_user_state_request_body;

    public GetBlackListRequestBody get_black_list_request_body;

    public UserIsInMyBlackRequestBody user_is_in_my_black_request_body;

    public ProfileBatchGetInfoRequestBody profile_batch_get_info_body;

    public SetUserProfileRequestBody set_user_profile_request_body;

    /**
     * From here the slots jump from tag 63 to tag 65.
     */
    public GetAllRobotsRequestBody get_all_robots_request_body;
    /**
     * Slots for tags 65 to 89 follow without blank lines but work the same way.
     */
    public DeleteConversationRequestBody delete_conversation_body;
    public LeaveConversationRequestBody leave_conversation_body;
    public DeleteMessageRequestBody delete_message_body;
    public SetConversationCoreInfoRequestBody set_conversation_core_info_body;
    public SetConversationSettingInfoRequestBody set_conversation_setting_info_body;
    public ReportUnreadCountRequestBody report_unread_count_body;
    public GetMessageByIdRequestBody get_message_by_id_body;
    public GetMessageReadRequestBody get_message_read_body;
    public MarkMessageReadRequestBody mark_message_read_body;
    public ModifyMessageExtRequestBody modify_message_ext_body;
    public AudioRecognitionRequestInfo audio_recognition_body;
    public MarkConversationRequestBody mark_conversation_body;
    public GetConversationMarkTypeRequestBody get_conversation_mark_type_body;
    public BatchMarkConversationParticipantRequestBody batch_mark_conversation_participant_body;
    public GetConversationParticipantsReadIndexRequestBody get_participants_read_index_body;
    public GetConversationParticipantsMinIndexRequestBody get_participants_min_index_body;
    public MarkMessageRequestBody mark_message_body;
    public MarkMsgUnreadCountReportRequestBody mark_msg_unread_count_report_body;
    public MarkMsgGetUnreadCountRequestBody mark_msg_get_unread_count_body;
    public MarkNewChatRequestBody mark_new_chat_body;
    public UpdateConversationParticipantRequestBody update_conversation_participant_body;
    public SendUserActionRequestBody send_user_action_body;
    public SendP2PMessageRequestBody send_p2p_message_body;
    public ModifyMessagePropertyRequestBody modify_message_property_body;
    public SetConversationTagsRequestBody set_conversation_tags_body;

    /**
     * Called by decode for tag 1; a second tag 1 in the input calls it again and replaces the
     * first value rather than merging it.
     */
    public Builder send_message_body(SendMessageRequestBody send_message_body) {
      this.send_message_body = send_message_body;
      return this;
    }

    /**
     * Called by decode for tag 2; passing null clears the slot, so encode then writes nothing for
     * that tag.
     */
    public Builder messages_per_user_body(MessagesPerUserRequestBody messages_per_user_body) {
      this.messages_per_user_body = messages_per_user_body;
      return this;
    }

    /**
     * Called by decode for tag 3; setting this does not clear any other slot.
     */
    public Builder check_messages_per_user_body(CheckMessagePerUserRequestBody check_messages_per_user_body) {
      this.check_messages_per_user_body = check_messages_per_user_body;
      return this;
    }

    /**
     * Called by decode for tag 4; returns this so calls can be chained.
     */
    public Builder messages_in_conversation_body(MessagesInConversationRequestBody messages_in_conversation_body) {
      this.messages_in_conversation_body = messages_in_conversation_body;
      return this;
    }

    /**
     * Called by decode for tag 5; stores the reference as given.
     */
    public Builder get_messages_by_server_id_list_body(GetMessagesByIdListRequestBody get_messages_by_server_id_list_body) {
      this.get_messages_by_server_id_list_body = get_messages_by_server_id_list_body;
      return this;
    }

    /**
     * Called by decode for tag 6; a later call replaces the earlier value.
     */
    public Builder get_message_info_by_index_v2_range_body(GetMessageInfoByIndexV2RangeRequestBody get_message_info_by_index_v2_range_body) {
      this.get_message_info_by_index_v2_range_body = get_message_info_by_index_v2_range_body;
      return this;
    }

    /**
     * Called by decode for tag 7; null clears it.
     */
    public Builder mass_messages_without_command_request_body(MassConversationMessageWithoutCommandRequestBody mass_messages_without_command_request_body) {
      this.mass_messages_without_command_request_body = mass_messages_without_command_request_body;
      return this;
    }

    /**
     * Called by decode for tag 8; other slots keep their values.
     */
    public Builder recall_message_body(RecallMessageRequestBody recall_message_body) {
      this.recall_message_body = recall_message_body;
      return this;
    }

    /**
     * Called by decode for tag 9; the value reaches the message only when build() runs.
     */
    public Builder pull_mark_message_body(PullMarkMessageRequestBody pull_mark_message_body) {
      this.pull_mark_message_body = pull_mark_message_body;
      return this;
    }

    /**
     * Called by decode for tag 10; same name as the field it sets.
     */
    public Builder batch_unmark_message(BatchUnmarkMessageRequestBody batch_unmark_message) {
      this.batch_unmark_message = batch_unmark_message;
      return this;
    }

    /**
     * Called by decode for tag 11; a repeat of tag 11 in the input keeps only the last.
     */
    public Builder clear_conversation_message_request_body(ClearConversationMessageRequestBody clear_conversation_message_request_body) {
      this.clear_conversation_message_request_body = clear_conversation_message_request_body;
      return this;
    }

    /**
     * Called by decode for tag 12; may be set together with the tag 13 slot.
     */
    public Builder client_ack_body(ClientACKRequestBody client_ack_body) {
      this.client_ack_body = client_ack_body;
      return this;
    }

    /**
     * Called by decode for tag 13; null clears.
     */
    public Builder client_batch_ack_body(ClientBatchACKRequestBody client_batch_ack_body) {
      this.client_batch_ack_body = client_batch_ack_body;
      return this;
    }

    /**
     * Called by decode for tag 14; the last value set before build() wins.
     */
    public Builder get_media_urls_body(GetMediaUrlsRequestBody get_media_urls_body) {
      this.get_media_urls_body = get_media_urls_body;
      return this;
    }

    /**
     * Called by decode for tag 15, the last one-byte key.
     */
    public Builder get_stranger_conversation_body(GetStrangerConversationListRequestBody get_stranger_conversation_body) {
      this.get_stranger_conversation_body = get_stranger_conversation_body;
      return this;
    }

    /**
     * Called by decode for tag 16, the first slot with a two-byte key.
     */
    public Builder get_stranger_messages_body(GetStrangerMessagesRequestBody get_stranger_messages_body) {
      this.get_stranger_messages_body = get_stranger_messages_body;
      return this;
    }

    /**
     * Called by decode for tag 17; stores the reference.
     */
    public Builder previewer_messages_in_conversation_body(PreviewerMessagesInConversationRequestBody previewer_messages_in_conversation_body) {
      this.previewer_messages_in_conversation_body = previewer_messages_in_conversation_body;
      return this;
    }

    /**
     * Called by decode for tag 18; null clears.
     */
    public Builder create_conversation_v2_body(CreateConversationV2RequestBody create_conversation_v2_body) {
      this.create_conversation_v2_body = create_conversation_v2_body;
      return this;
    }

    /**
     * Called by decode for tag 19; a repeated tag 19 replaces.
     */
    public Builder get_conversation_info_v2_body(GetConversationInfoV2RequestBody get_conversation_info_v2_body) {
      this.get_conversation_info_v2_body = get_conversation_info_v2_body;
      return this;
    }

    /**
     * Called by decode for tag 20.
     */
    public Builder get_conversation_info_list_v2_body(GetConversationInfoListV2RequestBody get_conversation_info_list_v2_body) {
      this.get_conversation_info_list_v2_body = get_conversation_info_list_v2_body;
      return this;
    }

    /**
     * Called by decode for tag 21; the argument type is ConversationsPerUserByTopV2RequestBody.
     */
    public Builder get_conversation_info_list_by_top_v2_body(ConversationsPerUserByTopV2RequestBody get_conversation_info_list_by_top_v2_body) {
      this.get_conversation_info_list_by_top_v2_body = get_conversation_info_list_by_top_v2_body;
      return this;
    }

    /**
     * Called by decode for tag 22; the argument type is
     * ConversationsPerUserByFavoriteV2RequestBody.
     */
    public Builder get_conversation_info_list_by_favorite_v2_body(ConversationsPerUserByFavoriteV2RequestBody get_conversation_info_list_by_favorite_v2_body) {
      this.get_conversation_info_list_by_favorite_v2_body = get_conversation_info_list_by_favorite_v2_body;
      return this;
    }

    /**
     * Called by decode for tag 23; null clears.
     */
    public Builder get_conversations_by_tag_body(GetConversationsByTagRequestBody get_conversations_by_tag_body) {
      this.get_conversations_by_tag_body = get_conversations_by_tag_body;
      return this;
    }

    /**
     * Called by decode for tag 24.
     */
    public Builder conversations_list_body(ConversationsListRequestBody conversations_list_body) {
      this.conversations_list_body = conversations_list_body;
      return this;
    }

    /**
     * Called by decode for tag 25; a repeat replaces.
     */
    public Builder get_tag_meta_info_body(GetTagMetaInfoRequestBody get_tag_meta_info_body) {
      this.get_tag_meta_info_body = get_tag_meta_info_body;
      return this;
    }

    /**
     * Called by decode for tag 26.
     */
    public Builder manage_tag_meta_info_body(ManageTagMetaInfoRequestBody manage_tag_meta_info_body) {
      this.manage_tag_meta_info_body = manage_tag_meta_info_body;
      return this;
    }

    /**
     * Called by decode for tag 27; independent of the tag 28 setter.
     */
    public Builder conversation_add_participants_body(ConversationAddParticipantsRequestBody conversation_add_participants_body) {
      this.conversation_add_participants_body = conversation_add_participants_body;
      return this;
    }

    /**
     * Called by decode for tag 28.
     */
    public Builder conversation_remove_participants_body(ConversationRemoveParticipantsRequestBody conversation_remove_participants_body) {
      this.conversation_remove_participants_body = conversation_remove_participants_body;
      return this;
    }

    /**
     * Called by decode for tag 29; takes a ConversationParticipantsListRequestBody.
     */
    public Builder conversation_participants_body(ConversationParticipantsListRequestBody conversation_participants_body) {
      this.conversation_participants_body = conversation_participants_body;
      return this;
    }

    /**
     * Called by decode for tag 30; null clears.
     */
    public Builder batch_update_conversation_participant_body(BatchUpdateConversationParticipantRequestBody batch_update_conversation_participant_body) {
      this.batch_update_conversation_participant_body = batch_update_conversation_participant_body;
      return this;
    }

    /**
     * Called by decode for tag 31.
     */
    public Builder dissolve_conversation_body(DissolveConversationRequestBody dissolve_conversation_body) {
      this.dissolve_conversation_body = dissolve_conversation_body;
      return this;
    }

    /**
     * Called by decode for tag 32; the first tag whose key ends in byte 0x02.
     */
    public Builder block_conversation_body(BlockConversationRequestBody block_conversation_body) {
      this.block_conversation_body = block_conversation_body;
      return this;
    }

    /**
     * Called by decode for tag 33.
     */
    public Builder block_members_body(BlockMembersRequestBody block_members_body) {
      this.block_members_body = block_members_body;
      return this;
    }

    /**
     * Called by decode for tag 34; same name as the field, with no _body suffix.
     */
    public Builder conversation_get_block_member_list(ConversationGetBlockMemberListRequestBody conversation_get_block_member_list) {
      this.conversation_get_block_member_list = conversation_get_block_member_list;
      return this;
    }

    /**
     * Called by decode for tag 35.
     */
    public Builder get_block_conversation_white_member_list_request_body(GetBlockConversationWhiteMemberListRequestBody get_block_conversation_white_member_list_request_body) {
      this.get_block_conversation_white_member_list_request_body = get_block_conversation_white_member_list_request_body;
      return this;
    }

    /**
     * Called by decode for tag 36; a repeat replaces.
     */
    public Builder batch_update_block_conversation_white_member_list_request_body(BatchUpdateBlockConversationWhiteMemberListRequestBody batch_update_block_conversation_white_member_list_request_body) {
      this.batch_update_block_conversation_white_member_list_request_body = batch_update_block_conversation_white_member_list_request_body;
      return this;
    }

    /**
     * Called by decode for tag 37.
     */
    public Builder conversation_ping(ConversationPingRequestBody conversation_ping) {
      this.conversation_ping = conversation_ping;
      return this;
    }

    /**
     * Called by decode for tag 38; takes a BatchGetConversationOnlineCountRequestBody.
     */
    public Builder conversation_online_count(BatchGetConversationOnlineCountRequestBody conversation_online_count) {
      this.conversation_online_count = conversation_online_count;
      return this;
    }

    /**
     * Called by decode for tag 39.
     */
    public Builder mass_conversation_member_info(GetMassConversationMemberInfoRequestBody mass_conversation_member_info) {
      this.mass_conversation_member_info = mass_conversation_member_info;
      return this;
    }

    /**
     * Called by decode for tag 40.
     */
    public Builder upsert_conversation_core_ext_info_body(UpsertConversationCoreExtInfoRequestBody upsert_conversation_core_ext_info_body) {
      this.upsert_conversation_core_ext_info_body = upsert_conversation_core_ext_info_body;
      return this;
    }

    /**
     * Called by decode for tag 41; separate from the tag 40 slot.
     */
    public Builder upsert_conversation_setting_ext_info_body(UpsertConversationSettingExtInfoRequestBody upsert_conversation_setting_ext_info_body) {
      this.upsert_conversation_setting_ext_info_body = upsert_conversation_setting_ext_info_body;
      return this;
    }

    /**
     * Called by decode for tag 42; takes a BatchMarkConversationReadRequestBody.
     */
    public Builder batch_mark_read_body(BatchMarkConversationReadRequestBody batch_mark_read_body) {
      this.batch_mark_read_body = batch_mark_read_body;
      return this;
    }

    /**
     * Called by decode for tag 43; null clears.
     */
    public Builder get_ticket_body(GetTicketRequestBody get_ticket_body) {
      this.get_ticket_body = get_ticket_body;
      return this;
    }

    /**
     * Called by decode for tag 44.
     */
    public Builder previewer_get_conversation_info_list_body(PreviewerGetConversationInfoListRequestBody previewer_get_conversation_info_list_body) {
      this.previewer_get_conversation_info_list_body = previewer_get_conversation_info_list_body;
      return this;
    }

    /**
     * Called by decode for tag 45.
     */
    public Builder check_token_request_body(CheckTokenRequestBody check_token_request_body) {
      this.check_token_request_body = check_token_request_body;
      return this;
    }

    /**
     * Called by decode for tag 46.
     */
    public Builder get_configs_body(GetConfigsRequestBody get_configs_body) {
      this.get_configs_body = get_configs_body;
      return this;
    }

    /**
     * Called by decode for tag 47.
     */
    public Builder send_friend_apply_body(SendFriendApplyRequestBody send_friend_apply_body) {
      this.send_friend_apply_body = send_friend_apply_body;
      return this;
    }

    /**
     * Called by decode for tag 48, the first tag whose key ends in byte 0x03.
     */
    public Builder reply_friend_apply_body(ReplyFriendApplyRequestBody reply_friend_apply_body) {
      this.reply_friend_apply_body = reply_friend_apply_body;
      return this;
    }

    /**
     * Called by decode for tag 49.
     */
    public Builder get_friend_receive_apply_list_body(GetFriendReceiveApplyListRequestBody get_friend_receive_apply_list_body) {
      this.get_friend_receive_apply_list_body = get_friend_receive_apply_list_body;
      return this;
    }

    /**
     * Called by decode for tag 50.
     */
    public Builder mark_friend_apply_read_request_body(MarkFriendApplyReadRequestBody mark_friend_apply_read_request_body) {
      this.mark_friend_apply_read_request_body = mark_friend_apply_read_request_body;
      return this;
    }

    /**
     * Called by decode for tag 51; a repeat replaces.
     */
    public Builder get_friend_list_body(GetFriendListRequestBody get_friend_list_body) {
      this.get_friend_list_body = get_friend_list_body;
      return this;
    }

    /**
     * Called by decode for tag 52.
     */
    public Builder delete_friend_body(DeleteFriendRequestBody delete_friend_body) {
      this.delete_friend_body = delete_friend_body;
      return this;
    }

    /**
     * Called by decode for tag 53.
     */
    public Builder update_friend_request_body(UpdateFriendRequestBody update_friend_request_body) {
      this.update_friend_request_body = update_friend_request_body;
      return this;
    }

    /**
     * Called by decode for tag 54.
     */
    public Builder get_friend_online_status_body(GetFriendOnlineStatusRequestBody get_friend_online_status_body) {
      this.get_friend_online_status_body = get_friend_online_status_body;
      return this;
    }

    /**
     * Called by decode for tag 55.
     */
    public Builder list_command_message_request_body(ListCommandMessageRequestBody list_command_message_request_body) {
      this.list_command_message_request_body = list_command_message_request_body;
      return this;
    }

    /**
     * Called by decode for tag 56.
     */
    public Builder add_user_to_black_request_body(AddUserToBlackRequestBody add_user_to_black_request_body) {
      this.add_user_to_black_request_body = add_user_to_black_request_body;
      return this;
    }

    /**
     * Called by decode for tag 57; may be set together with tag 56.
     */
    public Builder remove_user_from_black_request_body(RemoveUserFromBlackRequestBody remove_user_from_black_request_body) {
      this.remove_user_from_black_request_body = remove_user_from_black_request_body;
      return this;
    }

    /**
     * Called by decode for tag 58.
     */
    public Builder update_black_user_state_request_body(UpdateBlackUserStateRequestBody update_black_user_state_request_body) {
      this.update_black_user_state_request_body = update_black_user_state_request_body;
      return this;
    }

    /**
     * Called by decode for tag 59.
     */
    public Builder get_black_list_request_body(GetBlackListRequestBody get_black_list_request_body) {
      this.get_black_list_request_body = get_black_list_request_body;
      return this;
    }

    /**
     * Called by decode for tag 60.
     */
    public Builder user_is_in_my_black_request_body(UserIsInMyBlackRequestBody user_is_in_my_black_request_body) {
      this.user_is_in_my_black_request_body = user_is_in_my_black_request_body;
      return this;
    }

    /**
     * Called by decode for tag 61.
     */
    public Builder profile_batch_get_info_body(ProfileBatchGetInfoRequestBody profile_batch_get_info_body) {
      this.profile_batch_get_info_body = profile_batch_get_info_body;
      return this;
    }

    /**
     * Called by decode for tag 62.
     */
    public Builder set_user_profile_request_body(SetUserProfileRequestBody set_user_profile_request_body) {
      this.set_user_profile_request_body = set_user_profile_request_body;
      return this;
    }

    /**
     * Called by decode for tag 63; no setter exists for tag 64.
     */
    public Builder get_all_robots_request_body(GetAllRobotsRequestBody get_all_robots_request_body) {
      this.get_all_robots_request_body = get_all_robots_request_body;
      return this;
    }

    /**
     * Called by decode for tag 65, the first slot after the gap.
     */
    public Builder delete_conversation_body(DeleteConversationRequestBody delete_conversation_body) {
      this.delete_conversation_body = delete_conversation_body;
      return this;
    }

    /**
     * Called by decode for tag 66.
     */
    public Builder leave_conversation_body(LeaveConversationRequestBody leave_conversation_body) {
      this.leave_conversation_body = leave_conversation_body;
      return this;
    }

    /**
     * Called by decode for tag 67.
     */
    public Builder delete_message_body(DeleteMessageRequestBody delete_message_body) {
      this.delete_message_body = delete_message_body;
      return this;
    }

    /**
     * Called by decode for tag 68.
     */
    public Builder set_conversation_core_info_body(SetConversationCoreInfoRequestBody set_conversation_core_info_body) {
      this.set_conversation_core_info_body = set_conversation_core_info_body;
      return this;
    }

    /**
     * Called by decode for tag 69.
     */
    public Builder set_conversation_setting_info_body(SetConversationSettingInfoRequestBody set_conversation_setting_info_body) {
      this.set_conversation_setting_info_body = set_conversation_setting_info_body;
      return this;
    }

    /**
     * Called by decode for tag 70.
     */
    public Builder report_unread_count_body(ReportUnreadCountRequestBody report_unread_count_body) {
      this.report_unread_count_body = report_unread_count_body;
      return this;
    }

    /**
     * Called by decode for tag 71.
     */
    public Builder get_message_by_id_body(GetMessageByIdRequestBody get_message_by_id_body) {
      this.get_message_by_id_body = get_message_by_id_body;
      return this;
    }

    /**
     * Called by decode for tag 72.
     */
    public Builder get_message_read_body(GetMessageReadRequestBody get_message_read_body) {
      this.get_message_read_body = get_message_read_body;
      return this;
    }

    /**
     * Called by decode for tag 73.
     */
    public Builder mark_message_read_body(MarkMessageReadRequestBody mark_message_read_body) {
      this.mark_message_read_body = mark_message_read_body;
      return this;
    }

    /**
     * Called by decode for tag 74.
     */
    public Builder modify_message_ext_body(ModifyMessageExtRequestBody modify_message_ext_body) {
      this.modify_message_ext_body = modify_message_ext_body;
      return this;
    }

    /**
     * Called by decode for tag 75; takes an AudioRecognitionRequestInfo.
     */
    public Builder audio_recognition_body(AudioRecognitionRequestInfo audio_recognition_body) {
      this.audio_recognition_body = audio_recognition_body;
      return this;
    }

    /**
     * Called by decode for tag 76.
     */
    public Builder mark_conversation_body(MarkConversationRequestBody mark_conversation_body) {
      this.mark_conversation_body = mark_conversation_body;
      return this;
    }

    /**
     * Called by decode for tag 77.
     */
    public Builder get_conversation_mark_type_body(GetConversationMarkTypeRequestBody get_conversation_mark_type_body) {
      this.get_conversation_mark_type_body = get_conversation_mark_type_body;
      return this;
    }

    /**
     * Called by decode for tag 78.
     */
    public Builder batch_mark_conversation_participant_body(BatchMarkConversationParticipantRequestBody batch_mark_conversation_participant_body) {
      this.batch_mark_conversation_participant_body = batch_mark_conversation_participant_body;
      return this;
    }

    /**
     * Called by decode for tag 79.
     */
    public Builder get_participants_read_index_body(GetConversationParticipantsReadIndexRequestBody get_participants_read_index_body) {
      this.get_participants_read_index_body = get_participants_read_index_body;
      return this;
    }

    /**
     * Called by decode for tag 80, the first tag whose key ends in byte 0x05.
     */
    public Builder get_participants_min_index_body(GetConversationParticipantsMinIndexRequestBody get_participants_min_index_body) {
      this.get_participants_min_index_body = get_participants_min_index_body;
      return this;
    }

    /**
     * Called by decode for tag 81.
     */
    public Builder mark_message_body(MarkMessageRequestBody mark_message_body) {
      this.mark_message_body = mark_message_body;
      return this;
    }

    /**
     * Called by decode for tag 82.
     */
    public Builder mark_msg_unread_count_report_body(MarkMsgUnreadCountReportRequestBody mark_msg_unread_count_report_body) {
      this.mark_msg_unread_count_report_body = mark_msg_unread_count_report_body;
      return this;
    }

    /**
     * Called by decode for tag 83.
     */
    public Builder mark_msg_get_unread_count_body(MarkMsgGetUnreadCountRequestBody mark_msg_get_unread_count_body) {
      this.mark_msg_get_unread_count_body = mark_msg_get_unread_count_body;
      return this;
    }

    /**
     * Called by decode for tag 84.
     */
    public Builder mark_new_chat_body(MarkNewChatRequestBody mark_new_chat_body) {
      this.mark_new_chat_body = mark_new_chat_body;
      return this;
    }

    /**
     * Called by decode for tag 85.
     */
    public Builder update_conversation_participant_body(UpdateConversationParticipantRequestBody update_conversation_participant_body) {
      this.update_conversation_participant_body = update_conversation_participant_body;
      return this;
    }

    /**
     * Called by decode for tag 86.
     */
    public Builder send_user_action_body(SendUserActionRequestBody send_user_action_body) {
      this.send_user_action_body = send_user_action_body;
      return this;
    }

    /**
     * Called by decode for tag 87.
     */
    public Builder send_p2p_message_body(SendP2PMessageRequestBody send_p2p_message_body) {
      this.send_p2p_message_body = send_p2p_message_body;
      return this;
    }

    /**
     * Called by decode for tag 88.
     */
    public Builder modify_message_property_body(ModifyMessagePropertyRequestBody modify_message_property_body) {
      this.modify_message_property_body = modify_message_property_body;
      return this;
    }

    /**
     * Called by decode for tag 89, the last known tag.
     */
    public Builder set_conversation_tags_body(SetConversationTagsRequestBody set_conversation_tags_body) {
      this.set_conversation_tags_body = set_conversation_tags_body;
      return this;
    }

    @Override
    public RequestBody build() {
      // No checks: an all-null builder yields a valid empty RequestBody. The argument order must
      // match the full constructor exactly, since several neighbours share nothing but position.
      return new RequestBody(send_message_body, messages_per_user_body, check_messages_per_user_body, messages_in_conversation_body, get_messages_by_server_id_list_body, get_message_info_by_index_v2_range_body, mass_messages_without_command_request_body, recall_message_body, pull_mark_message_body, batch_unmark_message, clear_conversation_message_request_body, client_ack_body, client_batch_ack_body, get_media_urls_body, get_stranger_conversation_body, get_stranger_messages_body, previewer_messages_in_conversation_body, create_conversation_v2_body, get_conversation_info_v2_body, get_conversation_info_list_v2_body, get_conversation_info_list_by_top_v2_body, get_conversation_info_list_by_favorite_v2_body, get_conversations_by_tag_body, conversations_list_body, get_tag_meta_info_body, manage_tag_meta_info_body, conversation_add_participants_body, conversation_remove_participants_body, conversation_participants_body, batch_update_conversation_participant_body, dissolve_conversation_body, block_conversation_body, block_members_body, conversation_get_block_member_list, get_block_conversation_white_member_list_request_body, batch_update_block_conversation_white_member_list_request_body, conversation_ping, conversation_online_count, mass_conversation_member_info, upsert_conversation_core_ext_info_body, upsert_conversation_setting_ext_info_body, batch_mark_read_body, get_ticket_body, previewer_get_conversation_info_list_body, check_token_request_body, get_configs_body, send_friend_apply_body, reply_friend_apply_body, get_friend_receive_apply_list_body, mark_friend_apply_read_request_body, get_friend_list_body, delete_friend_body, update_friend_request_body, get_friend_online_status_body, list_command_message_request_body, add_user_to_black_request_body, remove_user_from_black_request_body, update_black_user_state_request_body, get_black_list_request_body, user_is_in_my_black_request_body, profile_batch_get_info_body, set_user_profile_request_body, get_all_robots_request_body, delete_conversation_body, leave_conversation_body, delete_message_body, set_conversation_core_info_body, set_conversation_setting_info_body, report_unread_count_body, get_message_by_id_body, get_message_read_body, mark_message_read_body, modify_message_ext_body, audio_recognition_body, mark_conversation_body, get_conversation_mark_type_body, batch_mark_conversation_participant_body, get_participants_read_index_body, get_participants_min_index_body, mark_message_body, mark_msg_unread_count_report_body, mark_msg_get_unread_count_body, mark_new_chat_body, update_conversation_participant_body, send_user_action_body, send_p2p_message_body, modify_message_property_body, set_conversation_tags_body, super.buildUnknownFields());
    }
  }

  /**
   * One adapter handles all 88 slots; each slot is delegated to the nested type's own ADAPTER.
   */
  public static final class ProtoAdapter_RequestBody extends ProtoAdapter<RequestBody> {
    public ProtoAdapter_RequestBody() {
      // LENGTH_DELIMITED makes enclosing messages, such as Request under tag 17, write this
      // message with a length prefix.
      super(FieldEncoding.LENGTH_DELIMITED, RequestBody.class);
    }

    @Override
    public int encodedSize(RequestBody value) {
      // Must equal the bytes encode writes; each null slot counts 0. Worked: only
      // conversation_ping set with a 4-byte nested body gives 2 key bytes + 1 length byte + 4 = 7,
      // plus unknown bytes.
      return SendMessageRequestBody.ADAPTER.encodedSizeWithTag(1, value.send_message_body)
          + MessagesPerUserRequestBody.ADAPTER.encodedSizeWithTag(2, value.messages_per_user_body)
          + CheckMessagePerUserRequestBody.ADAPTER.encodedSizeWithTag(3, value.check_messages_per_user_body)
          + MessagesInConversationRequestBody.ADAPTER.encodedSizeWithTag(4, value.messages_in_conversation_body)
          + GetMessagesByIdListRequestBody.ADAPTER.encodedSizeWithTag(5, value.get_messages_by_server_id_list_body)
          + GetMessageInfoByIndexV2RangeRequestBody.ADAPTER.encodedSizeWithTag(6, value.get_message_info_by_index_v2_range_body)
          + MassConversationMessageWithoutCommandRequestBody.ADAPTER.encodedSizeWithTag(7, value.mass_messages_without_command_request_body)
          + RecallMessageRequestBody.ADAPTER.encodedSizeWithTag(8, value.recall_message_body)
          + PullMarkMessageRequestBody.ADAPTER.encodedSizeWithTag(9, value.pull_mark_message_body)
          + BatchUnmarkMessageRequestBody.ADAPTER.encodedSizeWithTag(10, value.batch_unmark_message)
          + ClearConversationMessageRequestBody.ADAPTER.encodedSizeWithTag(11, value.clear_conversation_message_request_body)
          + ClientACKRequestBody.ADAPTER.encodedSizeWithTag(12, value.client_ack_body)
          + ClientBatchACKRequestBody.ADAPTER.encodedSizeWithTag(13, value.client_batch_ack_body)
          + GetMediaUrlsRequestBody.ADAPTER.encodedSizeWithTag(14, value.get_media_urls_body)
          + GetStrangerConversationListRequestBody.ADAPTER.encodedSizeWithTag(15, value.get_stranger_conversation_body)
          + GetStrangerMessagesRequestBody.ADAPTER.encodedSizeWithTag(16, value.get_stranger_messages_body)
          + PreviewerMessagesInConversationRequestBody.ADAPTER.encodedSizeWithTag(17, value.previewer_messages_in_conversation_body)
          + CreateConversationV2RequestBody.ADAPTER.encodedSizeWithTag(18, value.create_conversation_v2_body)
          + GetConversationInfoV2RequestBody.ADAPTER.encodedSizeWithTag(19, value.get_conversation_info_v2_body)
          + GetConversationInfoListV2RequestBody.ADAPTER.encodedSizeWithTag(20, value.get_conversation_info_list_v2_body)
          + ConversationsPerUserByTopV2RequestBody.ADAPTER.encodedSizeWithTag(21, value.get_conversation_info_list_by_top_v2_body)
          + ConversationsPerUserByFavoriteV2RequestBody.ADAPTER.encodedSizeWithTag(22, value.get_conversation_info_list_by_favorite_v2_body)
          + GetConversationsByTagRequestBody.ADAPTER.encodedSizeWithTag(23, value.get_conversations_by_tag_body)
          + ConversationsListRequestBody.ADAPTER.encodedSizeWithTag(24, value.conversations_list_body)
          + GetTagMetaInfoRequestBody.ADAPTER.encodedSizeWithTag(25, value.get_tag_meta_info_body)
          + ManageTagMetaInfoRequestBody.ADAPTER.encodedSizeWithTag(26, value.manage_tag_meta_info_body)
          + ConversationAddParticipantsRequestBody.ADAPTER.encodedSizeWithTag(27, value.conversation_add_participants_body)
          + ConversationRemoveParticipantsRequestBody.ADAPTER.encodedSizeWithTag(28, value.conversation_remove_participants_body)
          + ConversationParticipantsListRequestBody.ADAPTER.encodedSizeWithTag(29, value.conversation_participants_body)
          + BatchUpdateConversationParticipantRequestBody.ADAPTER.encodedSizeWithTag(30, value.batch_update_conversation_participant_body)
          + DissolveConversationRequestBody.ADAPTER.encodedSizeWithTag(31, value.dissolve_conversation_body)
          + BlockConversationRequestBody.ADAPTER.encodedSizeWithTag(32, value.block_conversation_body)
          + BlockMembersRequestBody.ADAPTER.encodedSizeWithTag(33, value.block_members_body)
          + ConversationGetBlockMemberListRequestBody.ADAPTER.encodedSizeWithTag(34, value.conversation_get_block_member_list)
          + GetBlockConversationWhiteMemberListRequestBody.ADAPTER.encodedSizeWithTag(35, value.get_block_conversation_white_member_list_request_body)
          + BatchUpdateBlockConversationWhiteMemberListRequestBody.ADAPTER.encodedSizeWithTag(36, value.batch_update_block_conversation_white_member_list_request_body)
          + ConversationPingRequestBody.ADAPTER.encodedSizeWithTag(37, value.conversation_ping)
          + BatchGetConversationOnlineCountRequestBody.ADAPTER.encodedSizeWithTag(38, value.conversation_online_count)
          + GetMassConversationMemberInfoRequestBody.ADAPTER.encodedSizeWithTag(39, value.mass_conversation_member_info)
          + UpsertConversationCoreExtInfoRequestBody.ADAPTER.encodedSizeWithTag(40, value.upsert_conversation_core_ext_info_body)
          + UpsertConversationSettingExtInfoRequestBody.ADAPTER.encodedSizeWithTag(41, value.upsert_conversation_setting_ext_info_body)
          + BatchMarkConversationReadRequestBody.ADAPTER.encodedSizeWithTag(42, value.batch_mark_read_body)
          + GetTicketRequestBody.ADAPTER.encodedSizeWithTag(43, value.get_ticket_body)
          + PreviewerGetConversationInfoListRequestBody.ADAPTER.encodedSizeWithTag(44, value.previewer_get_conversation_info_list_body)
          + CheckTokenRequestBody.ADAPTER.encodedSizeWithTag(45, value.check_token_request_body)
          + GetConfigsRequestBody.ADAPTER.encodedSizeWithTag(46, value.get_configs_body)
          + SendFriendApplyRequestBody.ADAPTER.encodedSizeWithTag(47, value.send_friend_apply_body)
          + ReplyFriendApplyRequestBody.ADAPTER.encodedSizeWithTag(48, value.reply_friend_apply_body)
          + GetFriendReceiveApplyListRequestBody.ADAPTER.encodedSizeWithTag(49, value.get_friend_receive_apply_list_body)
          + MarkFriendApplyReadRequestBody.ADAPTER.encodedSizeWithTag(50, value.mark_friend_apply_read_request_body)
          + GetFriendListRequestBody.ADAPTER.encodedSizeWithTag(51, value.get_friend_list_body)
          + DeleteFriendRequestBody.ADAPTER.encodedSizeWithTag(52, value.delete_friend_body)
          + UpdateFriendRequestBody.ADAPTER.encodedSizeWithTag(53, value.update_friend_request_body)
          + GetFriendOnlineStatusRequestBody.ADAPTER.encodedSizeWithTag(54, value.get_friend_online_status_body)
          + ListCommandMessageRequestBody.ADAPTER.encodedSizeWithTag(55, value.list_command_message_request_body)
          + AddUserToBlackRequestBody.ADAPTER.encodedSizeWithTag(56, value.add_user_to_black_request_body)
          + RemoveUserFromBlackRequestBody.ADAPTER.encodedSizeWithTag(57, value.remove_user_from_black_request_body)
          + UpdateBlackUserStateRequestBody.ADAPTER.encodedSizeWithTag(58, value.update_black_user_state_request_body)
          + GetBlackListRequestBody.ADAPTER.encodedSizeWithTag(59, value.get_black_list_request_body)
          + UserIsInMyBlackRequestBody.ADAPTER.encodedSizeWithTag(60, value.user_is_in_my_black_request_body)
          + ProfileBatchGetInfoRequestBody.ADAPTER.encodedSizeWithTag(61, value.profile_batch_get_info_body)
          + SetUserProfileRequestBody.ADAPTER.encodedSizeWithTag(62, value.set_user_profile_request_body)
          + GetAllRobotsRequestBody.ADAPTER.encodedSizeWithTag(63, value.get_all_robots_request_body)
          + DeleteConversationRequestBody.ADAPTER.encodedSizeWithTag(65, value.delete_conversation_body)
          + LeaveConversationRequestBody.ADAPTER.encodedSizeWithTag(66, value.leave_conversation_body)
          + DeleteMessageRequestBody.ADAPTER.encodedSizeWithTag(67, value.delete_message_body)
          + SetConversationCoreInfoRequestBody.ADAPTER.encodedSizeWithTag(68, value.set_conversation_core_info_body)
          + SetConversationSettingInfoRequestBody.ADAPTER.encodedSizeWithTag(69, value.set_conversation_setting_info_body)
          + ReportUnreadCountRequestBody.ADAPTER.encodedSizeWithTag(70, value.report_unread_count_body)
          + GetMessageByIdRequestBody.ADAPTER.encodedSizeWithTag(71, value.get_message_by_id_body)
          + GetMessageReadRequestBody.ADAPTER.encodedSizeWithTag(72, value.get_message_read_body)
          + MarkMessageReadRequestBody.ADAPTER.encodedSizeWithTag(73, value.mark_message_read_body)
          + ModifyMessageExtRequestBody.ADAPTER.encodedSizeWithTag(74, value.modify_message_ext_body)
          + AudioRecognitionRequestInfo.ADAPTER.encodedSizeWithTag(75, value.audio_recognition_body)
          + MarkConversationRequestBody.ADAPTER.encodedSizeWithTag(76, value.mark_conversation_body)
          + GetConversationMarkTypeRequestBody.ADAPTER.encodedSizeWithTag(77, value.get_conversation_mark_type_body)
          + BatchMarkConversationParticipantRequestBody.ADAPTER.encodedSizeWithTag(78, value.batch_mark_conversation_participant_body)
          + GetConversationParticipantsReadIndexRequestBody.ADAPTER.encodedSizeWithTag(79, value.get_participants_read_index_body)
          + GetConversationParticipantsMinIndexRequestBody.ADAPTER.encodedSizeWithTag(80, value.get_participants_min_index_body)
          + MarkMessageRequestBody.ADAPTER.encodedSizeWithTag(81, value.mark_message_body)
          + MarkMsgUnreadCountReportRequestBody.ADAPTER.encodedSizeWithTag(82, value.mark_msg_unread_count_report_body)
          + MarkMsgGetUnreadCountRequestBody.ADAPTER.encodedSizeWithTag(83, value.mark_msg_get_unread_count_body)
          + MarkNewChatRequestBody.ADAPTER.encodedSizeWithTag(84, value.mark_new_chat_body)
          + UpdateConversationParticipantRequestBody.ADAPTER.encodedSizeWithTag(85, value.update_conversation_participant_body)
          + SendUserActionRequestBody.ADAPTER.encodedSizeWithTag(86, value.send_user_action_body)
          + SendP2PMessageRequestBody.ADAPTER.encodedSizeWithTag(87, value.send_p2p_message_body)
          + ModifyMessagePropertyRequestBody.ADAPTER.encodedSizeWithTag(88, value.modify_message_property_body)
          + SetConversationTagsRequestBody.ADAPTER.encodedSizeWithTag(89, value.set_conversation_tags_body)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, RequestBody value) throws IOException {
      // Slots are written in rising tag order, the same order as encodedSize; a null slot writes
      // nothing.
      SendMessageRequestBody.ADAPTER.encodeWithTag(writer, 1, value.send_message_body);
      MessagesPerUserRequestBody.ADAPTER.encodeWithTag(writer, 2, value.messages_per_user_body);
      CheckMessagePerUserRequestBody.ADAPTER.encodeWithTag(writer, 3, value.check_messages_per_user_body);
      MessagesInConversationRequestBody.ADAPTER.encodeWithTag(writer, 4, value.messages_in_conversation_body);
      GetMessagesByIdListRequestBody.ADAPTER.encodeWithTag(writer, 5, value.get_messages_by_server_id_list_body);
      GetMessageInfoByIndexV2RangeRequestBody.ADAPTER.encodeWithTag(writer, 6, value.get_message_info_by_index_v2_range_body);
      MassConversationMessageWithoutCommandRequestBody.ADAPTER.encodeWithTag(writer, 7, value.mass_messages_without_command_request_body);
      RecallMessageRequestBody.ADAPTER.encodeWithTag(writer, 8, value.recall_message_body);
      PullMarkMessageRequestBody.ADAPTER.encodeWithTag(writer, 9, value.pull_mark_message_body);
      BatchUnmarkMessageRequestBody.ADAPTER.encodeWithTag(writer, 10, value.batch_unmark_message);
      ClearConversationMessageRequestBody.ADAPTER.encodeWithTag(writer, 11, value.clear_conversation_message_request_body);
      ClientACKRequestBody.ADAPTER.encodeWithTag(writer, 12, value.client_ack_body);
      ClientBatchACKRequestBody.ADAPTER.encodeWithTag(writer, 13, value.client_batch_ack_body);
      GetMediaUrlsRequestBody.ADAPTER.encodeWithTag(writer, 14, value.get_media_urls_body);
      GetStrangerConversationListRequestBody.ADAPTER.encodeWithTag(writer, 15, value.get_stranger_conversation_body);
      // From tag 16 on, each present slot is written with a two-byte key.
      GetStrangerMessagesRequestBody.ADAPTER.encodeWithTag(writer, 16, value.get_stranger_messages_body);
      PreviewerMessagesInConversationRequestBody.ADAPTER.encodeWithTag(writer, 17, value.previewer_messages_in_conversation_body);
      CreateConversationV2RequestBody.ADAPTER.encodeWithTag(writer, 18, value.create_conversation_v2_body);
      GetConversationInfoV2RequestBody.ADAPTER.encodeWithTag(writer, 19, value.get_conversation_info_v2_body);
      GetConversationInfoListV2RequestBody.ADAPTER.encodeWithTag(writer, 20, value.get_conversation_info_list_v2_body);
      ConversationsPerUserByTopV2RequestBody.ADAPTER.encodeWithTag(writer, 21, value.get_conversation_info_list_by_top_v2_body);
      ConversationsPerUserByFavoriteV2RequestBody.ADAPTER.encodeWithTag(writer, 22, value.get_conversation_info_list_by_favorite_v2_body);
      GetConversationsByTagRequestBody.ADAPTER.encodeWithTag(writer, 23, value.get_conversations_by_tag_body);
      ConversationsListRequestBody.ADAPTER.encodeWithTag(writer, 24, value.conversations_list_body);
      GetTagMetaInfoRequestBody.ADAPTER.encodeWithTag(writer, 25, value.get_tag_meta_info_body);
      ManageTagMetaInfoRequestBody.ADAPTER.encodeWithTag(writer, 26, value.manage_tag_meta_info_body);
      ConversationAddParticipantsRequestBody.ADAPTER.encodeWithTag(writer, 27, value.conversation_add_participants_body);
      ConversationRemoveParticipantsRequestBody.ADAPTER.encodeWithTag(writer, 28, value.conversation_remove_participants_body);
      ConversationParticipantsListRequestBody.ADAPTER.encodeWithTag(writer, 29, value.conversation_participants_body);
      BatchUpdateConversationParticipantRequestBody.ADAPTER.encodeWithTag(writer, 30, value.batch_update_conversation_participant_body);
      DissolveConversationRequestBody.ADAPTER.encodeWithTag(writer, 31, value.dissolve_conversation_body);
      BlockConversationRequestBody.ADAPTER.encodeWithTag(writer, 32, value.block_conversation_body);
      BlockMembersRequestBody.ADAPTER.encodeWithTag(writer, 33, value.block_members_body);
      ConversationGetBlockMemberListRequestBody.ADAPTER.encodeWithTag(writer, 34, value.conversation_get_block_member_list);
      GetBlockConversationWhiteMemberListRequestBody.ADAPTER.encodeWithTag(writer, 35, value.get_block_conversation_white_member_list_request_body);
      BatchUpdateBlockConversationWhiteMemberListRequestBody.ADAPTER.encodeWithTag(writer, 36, value.batch_update_block_conversation_white_member_list_request_body);
      ConversationPingRequestBody.ADAPTER.encodeWithTag(writer, 37, value.conversation_ping);
      BatchGetConversationOnlineCountRequestBody.ADAPTER.encodeWithTag(writer, 38, value.conversation_online_count);
      GetMassConversationMemberInfoRequestBody.ADAPTER.encodeWithTag(writer, 39, value.mass_conversation_member_info);
      UpsertConversationCoreExtInfoRequestBody.ADAPTER.encodeWithTag(writer, 40, value.upsert_conversation_core_ext_info_body);
      UpsertConversationSettingExtInfoRequestBody.ADAPTER.encodeWithTag(writer, 41, value.upsert_conversation_setting_ext_info_body);
      BatchMarkConversationReadRequestBody.ADAPTER.encodeWithTag(writer, 42, value.batch_mark_read_body);
      GetTicketRequestBody.ADAPTER.encodeWithTag(writer, 43, value.get_ticket_body);
      PreviewerGetConversationInfoListRequestBody.ADAPTER.encodeWithTag(writer, 44, value.previewer_get_conversation_info_list_body);
      CheckTokenRequestBody.ADAPTER.encodeWithTag(writer, 45, value.check_token_request_body);
      GetConfigsRequestBody.ADAPTER.encodeWithTag(writer, 46, value.get_configs_body);
      SendFriendApplyRequestBody.ADAPTER.encodeWithTag(writer, 47, value.send_friend_apply_body);
      ReplyFriendApplyRequestBody.ADAPTER.encodeWithTag(writer, 48, value.reply_friend_apply_body);
      GetFriendReceiveApplyListRequestBody.ADAPTER.encodeWithTag(writer, 49, value.get_friend_receive_apply_list_body);
      MarkFriendApplyReadRequestBody.ADAPTER.encodeWithTag(writer, 50, value.mark_friend_apply_read_request_body);
      GetFriendListRequestBody.ADAPTER.encodeWithTag(writer, 51, value.get_friend_list_body);
      DeleteFriendRequestBody.ADAPTER.encodeWithTag(writer, 52, value.delete_friend_body);
      UpdateFriendRequestBody.ADAPTER.encodeWithTag(writer, 53, value.update_friend_request_body);
      GetFriendOnlineStatusRequestBody.ADAPTER.encodeWithTag(writer, 54, value.get_friend_online_status_body);
      ListCommandMessageRequestBody.ADAPTER.encodeWithTag(writer, 55, value.list_command_message_request_body);
      AddUserToBlackRequestBody.ADAPTER.encodeWithTag(writer, 56, value.add_user_to_black_request_body);
      RemoveUserFromBlackRequestBody.ADAPTER.encodeWithTag(writer, 57, value.remove_user_from_black_request_body);
      UpdateBlackUserStateRequestBody.ADAPTER.encodeWithTag(writer, 58, value.update_black_user_state_request_body);
      GetBlackListRequestBody.ADAPTER.encodeWithTag(writer, 59, value.get_black_list_request_body);
      UserIsInMyBlackRequestBody.ADAPTER.encodeWithTag(writer, 60, value.user_is_in_my_black_request_body);
      ProfileBatchGetInfoRequestBody.ADAPTER.encodeWithTag(writer, 61, value.profile_batch_get_info_body);
      SetUserProfileRequestBody.ADAPTER.encodeWithTag(writer, 62, value.set_user_profile_request_body);
      // Tag 63 is followed directly by tag 65 on write.
      GetAllRobotsRequestBody.ADAPTER.encodeWithTag(writer, 63, value.get_all_robots_request_body);
      DeleteConversationRequestBody.ADAPTER.encodeWithTag(writer, 65, value.delete_conversation_body);
      LeaveConversationRequestBody.ADAPTER.encodeWithTag(writer, 66, value.leave_conversation_body);
      DeleteMessageRequestBody.ADAPTER.encodeWithTag(writer, 67, value.delete_message_body);
      SetConversationCoreInfoRequestBody.ADAPTER.encodeWithTag(writer, 68, value.set_conversation_core_info_body);
      SetConversationSettingInfoRequestBody.ADAPTER.encodeWithTag(writer, 69, value.set_conversation_setting_info_body);
      ReportUnreadCountRequestBody.ADAPTER.encodeWithTag(writer, 70, value.report_unread_count_body);
      GetMessageByIdRequestBody.ADAPTER.encodeWithTag(writer, 71, value.get_message_by_id_body);
      GetMessageReadRequestBody.ADAPTER.encodeWithTag(writer, 72, value.get_message_read_body);
      MarkMessageReadRequestBody.ADAPTER.encodeWithTag(writer, 73, value.mark_message_read_body);
      ModifyMessageExtRequestBody.ADAPTER.encodeWithTag(writer, 74, value.modify_message_ext_body);
      // Written through AudioRecognitionRequestInfo's adapter, matching the type of this slot.
      AudioRecognitionRequestInfo.ADAPTER.encodeWithTag(writer, 75, value.audio_recognition_body);
      MarkConversationRequestBody.ADAPTER.encodeWithTag(writer, 76, value.mark_conversation_body);
      GetConversationMarkTypeRequestBody.ADAPTER.encodeWithTag(writer, 77, value.get_conversation_mark_type_body);
      BatchMarkConversationParticipantRequestBody.ADAPTER.encodeWithTag(writer, 78, value.batch_mark_conversation_participant_body);
      GetConversationParticipantsReadIndexRequestBody.ADAPTER.encodeWithTag(writer, 79, value.get_participants_read_index_body);
      GetConversationParticipantsMinIndexRequestBody.ADAPTER.encodeWithTag(writer, 80, value.get_participants_min_index_body);
      MarkMessageRequestBody.ADAPTER.encodeWithTag(writer, 81, value.mark_message_body);
      MarkMsgUnreadCountReportRequestBody.ADAPTER.encodeWithTag(writer, 82, value.mark_msg_unread_count_report_body);
      MarkMsgGetUnreadCountRequestBody.ADAPTER.encodeWithTag(writer, 83, value.mark_msg_get_unread_count_body);
      MarkNewChatRequestBody.ADAPTER.encodeWithTag(writer, 84, value.mark_new_chat_body);
      UpdateConversationParticipantRequestBody.ADAPTER.encodeWithTag(writer, 85, value.update_conversation_participant_body);
      SendUserActionRequestBody.ADAPTER.encodeWithTag(writer, 86, value.send_user_action_body);
      SendP2PMessageRequestBody.ADAPTER.encodeWithTag(writer, 87, value.send_p2p_message_body);
      ModifyMessagePropertyRequestBody.ADAPTER.encodeWithTag(writer, 88, value.modify_message_property_body);
      // Last known slot written before the unknown fields.
      SetConversationTagsRequestBody.ADAPTER.encodeWithTag(writer, 89, value.set_conversation_tags_body);
      // Unknown fields already carry their own keys, so they are appended as raw bytes after all
      // known slots.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public RequestBody decode(ProtoReader reader) throws IOException {
      // A fresh Builder per call; slots not seen in the input stay null.
      Builder builder = new Builder();
      // Marks where this message ends so endMessage can check the read below.
      long token = reader.beginMessage();
      // nextTag returns -1 when this message's bytes are used up.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Each known tag is decoded by its nested adapter and passed to the matching setter; a
          // repeat of the same tag replaces the earlier value.
          case 1: builder.send_message_body(SendMessageRequestBody.ADAPTER.decode(reader)); break;
          case 2: builder.messages_per_user_body(MessagesPerUserRequestBody.ADAPTER.decode(reader)); break;
          case 3: builder.check_messages_per_user_body(CheckMessagePerUserRequestBody.ADAPTER.decode(reader)); break;
          case 4: builder.messages_in_conversation_body(MessagesInConversationRequestBody.ADAPTER.decode(reader)); break;
          case 5: builder.get_messages_by_server_id_list_body(GetMessagesByIdListRequestBody.ADAPTER.decode(reader)); break;
          case 6: builder.get_message_info_by_index_v2_range_body(GetMessageInfoByIndexV2RangeRequestBody.ADAPTER.decode(reader)); break;
          case 7: builder.mass_messages_without_command_request_body(MassConversationMessageWithoutCommandRequestBody.ADAPTER.decode(reader)); break;
          case 8: builder.recall_message_body(RecallMessageRequestBody.ADAPTER.decode(reader)); break;
          case 9: builder.pull_mark_message_body(PullMarkMessageRequestBody.ADAPTER.decode(reader)); break;
          case 10: builder.batch_unmark_message(BatchUnmarkMessageRequestBody.ADAPTER.decode(reader)); break;
          case 11: builder.clear_conversation_message_request_body(ClearConversationMessageRequestBody.ADAPTER.decode(reader)); break;
          case 12: builder.client_ack_body(ClientACKRequestBody.ADAPTER.decode(reader)); break;
          case 13: builder.client_batch_ack_body(ClientBatchACKRequestBody.ADAPTER.decode(reader)); break;
          case 14: builder.get_media_urls_body(GetMediaUrlsRequestBody.ADAPTER.decode(reader)); break;
          case 15: builder.get_stranger_conversation_body(GetStrangerConversationListRequestBody.ADAPTER.decode(reader)); break;
          // Tag 16 is matched by number here; the two-byte key only matters on the wire.
          case 16: builder.get_stranger_messages_body(GetStrangerMessagesRequestBody.ADAPTER.decode(reader)); break;
          case 17: builder.previewer_messages_in_conversation_body(PreviewerMessagesInConversationRequestBody.ADAPTER.decode(reader)); break;
          case 18: builder.create_conversation_v2_body(CreateConversationV2RequestBody.ADAPTER.decode(reader)); break;
          case 19: builder.get_conversation_info_v2_body(GetConversationInfoV2RequestBody.ADAPTER.decode(reader)); break;
          case 20: builder.get_conversation_info_list_v2_body(GetConversationInfoListV2RequestBody.ADAPTER.decode(reader)); break;
          case 21: builder.get_conversation_info_list_by_top_v2_body(ConversationsPerUserByTopV2RequestBody.ADAPTER.decode(reader)); break;
          case 22: builder.get_conversation_info_list_by_favorite_v2_body(ConversationsPerUserByFavoriteV2RequestBody.ADAPTER.decode(reader)); break;
          case 23: builder.get_conversations_by_tag_body(GetConversationsByTagRequestBody.ADAPTER.decode(reader)); break;
          case 24: builder.conversations_list_body(ConversationsListRequestBody.ADAPTER.decode(reader)); break;
          case 25: builder.get_tag_meta_info_body(GetTagMetaInfoRequestBody.ADAPTER.decode(reader)); break;
          case 26: builder.manage_tag_meta_info_body(ManageTagMetaInfoRequestBody.ADAPTER.decode(reader)); break;
          case 27: builder.conversation_add_participants_body(ConversationAddParticipantsRequestBody.ADAPTER.decode(reader)); break;
          case 28: builder.conversation_remove_participants_body(ConversationRemoveParticipantsRequestBody.ADAPTER.decode(reader)); break;
          case 29: builder.conversation_participants_body(ConversationParticipantsListRequestBody.ADAPTER.decode(reader)); break;
          case 30: builder.batch_update_conversation_participant_body(BatchUpdateConversationParticipantRequestBody.ADAPTER.decode(reader)); break;
          case 31: builder.dissolve_conversation_body(DissolveConversationRequestBody.ADAPTER.decode(reader)); break;
          case 32: builder.block_conversation_body(BlockConversationRequestBody.ADAPTER.decode(reader)); break;
          case 33: builder.block_members_body(BlockMembersRequestBody.ADAPTER.decode(reader)); break;
          case 34: builder.conversation_get_block_member_list(ConversationGetBlockMemberListRequestBody.ADAPTER.decode(reader)); break;
          case 35: builder.get_block_conversation_white_member_list_request_body(GetBlockConversationWhiteMemberListRequestBody.ADAPTER.decode(reader)); break;
          case 36: builder.batch_update_block_conversation_white_member_list_request_body(BatchUpdateBlockConversationWhiteMemberListRequestBody.ADAPTER.decode(reader)); break;
          case 37: builder.conversation_ping(ConversationPingRequestBody.ADAPTER.decode(reader)); break;
          case 38: builder.conversation_online_count(BatchGetConversationOnlineCountRequestBody.ADAPTER.decode(reader)); break;
          case 39: builder.mass_conversation_member_info(GetMassConversationMemberInfoRequestBody.ADAPTER.decode(reader)); break;
          case 40: builder.upsert_conversation_core_ext_info_body(UpsertConversationCoreExtInfoRequestBody.ADAPTER.decode(reader)); break;
          case 41: builder.upsert_conversation_setting_ext_info_body(UpsertConversationSettingExtInfoRequestBody.ADAPTER.decode(reader)); break;
          case 42: builder.batch_mark_read_body(BatchMarkConversationReadRequestBody.ADAPTER.decode(reader)); break;
          case 43: builder.get_ticket_body(GetTicketRequestBody.ADAPTER.decode(reader)); break;
          case 44: builder.previewer_get_conversation_info_list_body(PreviewerGetConversationInfoListRequestBody.ADAPTER.decode(reader)); break;
          case 45: builder.check_token_request_body(CheckTokenRequestBody.ADAPTER.decode(reader)); break;
          case 46: builder.get_configs_body(GetConfigsRequestBody.ADAPTER.decode(reader)); break;
          case 47: builder.send_friend_apply_body(SendFriendApplyRequestBody.ADAPTER.decode(reader)); break;
          case 48: builder.reply_friend_apply_body(ReplyFriendApplyRequestBody.ADAPTER.decode(reader)); break;
          case 49: builder.get_friend_receive_apply_list_body(GetFriendReceiveApplyListRequestBody.ADAPTER.decode(reader)); break;
          case 50: builder.mark_friend_apply_read_request_body(MarkFriendApplyReadRequestBody.ADAPTER.decode(reader)); break;
          case 51: builder.get_friend_list_body(GetFriendListRequestBody.ADAPTER.decode(reader)); break;
          case 52: builder.delete_friend_body(DeleteFriendRequestBody.ADAPTER.decode(reader)); break;
          case 53: builder.update_friend_request_body(UpdateFriendRequestBody.ADAPTER.decode(reader)); break;
          case 54: builder.get_friend_online_status_body(GetFriendOnlineStatusRequestBody.ADAPTER.decode(reader)); break;
          case 55: builder.list_command_message_request_body(ListCommandMessageRequestBody.ADAPTER.decode(reader)); break;
          case 56: builder.add_user_to_black_request_body(AddUserToBlackRequestBody.ADAPTER.decode(reader)); break;
          case 57: builder.remove_user_from_black_request_body(RemoveUserFromBlackRequestBody.ADAPTER.decode(reader)); break;
          case 58: builder.update_black_user_state_request_body(UpdateBlackUserStateRequestBody.ADAPTER.decode(reader)); break;
          case 59: builder.get_black_list_request_body(GetBlackListRequestBody.ADAPTER.decode(reader)); break;
          case 60: builder.user_is_in_my_black_request_body(UserIsInMyBlackRequestBody.ADAPTER.decode(reader)); break;
          case 61: builder.profile_batch_get_info_body(ProfileBatchGetInfoRequestBody.ADAPTER.decode(reader)); break;
          case 62: builder.set_user_profile_request_body(SetUserProfileRequestBody.ADAPTER.decode(reader)); break;
          // Tag 63 is the last case before the gap.
          case 63: builder.get_all_robots_request_body(GetAllRobotsRequestBody.ADAPTER.decode(reader)); break;
          // No case exists for 64, so a tag 64 field falls through to default and is kept as an
          // unknown field.
          case 65: builder.delete_conversation_body(DeleteConversationRequestBody.ADAPTER.decode(reader)); break;
          case 66: builder.leave_conversation_body(LeaveConversationRequestBody.ADAPTER.decode(reader)); break;
          case 67: builder.delete_message_body(DeleteMessageRequestBody.ADAPTER.decode(reader)); break;
          case 68: builder.set_conversation_core_info_body(SetConversationCoreInfoRequestBody.ADAPTER.decode(reader)); break;
          case 69: builder.set_conversation_setting_info_body(SetConversationSettingInfoRequestBody.ADAPTER.decode(reader)); break;
          case 70: builder.report_unread_count_body(ReportUnreadCountRequestBody.ADAPTER.decode(reader)); break;
          case 71: builder.get_message_by_id_body(GetMessageByIdRequestBody.ADAPTER.decode(reader)); break;
          case 72: builder.get_message_read_body(GetMessageReadRequestBody.ADAPTER.decode(reader)); break;
          case 73: builder.mark_message_read_body(MarkMessageReadRequestBody.ADAPTER.decode(reader)); break;
          case 74: builder.modify_message_ext_body(ModifyMessageExtRequestBody.ADAPTER.decode(reader)); break;
          // Decoded with AudioRecognitionRequestInfo's adapter, matching the slot's type.
          case 75: builder.audio_recognition_body(AudioRecognitionRequestInfo.ADAPTER.decode(reader)); break;
          case 76: builder.mark_conversation_body(MarkConversationRequestBody.ADAPTER.decode(reader)); break;
          case 77: builder.get_conversation_mark_type_body(GetConversationMarkTypeRequestBody.ADAPTER.decode(reader)); break;
          case 78: builder.batch_mark_conversation_participant_body(BatchMarkConversationParticipantRequestBody.ADAPTER.decode(reader)); break;
          case 79: builder.get_participants_read_index_body(GetConversationParticipantsReadIndexRequestBody.ADAPTER.decode(reader)); break;
          case 80: builder.get_participants_min_index_body(GetConversationParticipantsMinIndexRequestBody.ADAPTER.decode(reader)); break;
          case 81: builder.mark_message_body(MarkMessageRequestBody.ADAPTER.decode(reader)); break;
          case 82: builder.mark_msg_unread_count_report_body(MarkMsgUnreadCountReportRequestBody.ADAPTER.decode(reader)); break;
          case 83: builder.mark_msg_get_unread_count_body(MarkMsgGetUnreadCountRequestBody.ADAPTER.decode(reader)); break;
          case 84: builder.mark_new_chat_body(MarkNewChatRequestBody.ADAPTER.decode(reader)); break;
          case 85: builder.update_conversation_participant_body(UpdateConversationParticipantRequestBody.ADAPTER.decode(reader)); break;
          case 86: builder.send_user_action_body(SendUserActionRequestBody.ADAPTER.decode(reader)); break;
          case 87: builder.send_p2p_message_body(SendP2PMessageRequestBody.ADAPTER.decode(reader)); break;
          case 88: builder.modify_message_property_body(ModifyMessagePropertyRequestBody.ADAPTER.decode(reader)); break;
          // Highest known tag; anything above 89 goes to default.
          case 89: builder.set_conversation_tags_body(SetConversationTagsRequestBody.ADAPTER.decode(reader)); break;
          // Fields with unknown tags are read by wire type and kept byte for byte, so encoding the
          // result writes them back out after the known slots.
          default: {
            // The wire type is peeked first so the right raw adapter reads exactly that field's
            // bytes.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Closes the message opened by beginMessage, using the token to check the read ended in the
      // right place.
      reader.endMessage(token);
      // Never throws for missing fields, since build() checks none.
      return builder.build();
    }

    @Override
    public RequestBody redact(RequestBody value) {
      // Starts from a copy so the input message is left as it was.
      Builder builder = value.newBuilder();
      // Each present slot is replaced by its own adapter's redact result; null slots are skipped
      // so no adapter sees null.
      if (builder.send_message_body != null) builder.send_message_body = SendMessageRequestBody.ADAPTER.redact(builder.send_message_body);
      if (builder.messages_per_user_body != null) builder.messages_per_user_body = MessagesPerUserRequestBody.ADAPTER.redact(builder.messages_per_user_body);
      if (builder.check_messages_per_user_body != null) builder.check_messages_per_user_body = CheckMessagePerUserRequestBody.ADAPTER.redact(builder.check_messages_per_user_body);
      if (builder.messages_in_conversation_body != null) builder.messages_in_conversation_body = MessagesInConversationRequestBody.ADAPTER.redact(builder.messages_in_conversation_body);
      if (builder.get_messages_by_server_id_list_body != null) builder.get_messages_by_server_id_list_body = GetMessagesByIdListRequestBody.ADAPTER.redact(builder.get_messages_by_server_id_list_body);
      if (builder.get_message_info_by_index_v2_range_body != null) builder.get_message_info_by_index_v2_range_body = GetMessageInfoByIndexV2RangeRequestBody.ADAPTER.redact(builder.get_message_info_by_index_v2_range_body);
      if (builder.mass_messages_without_command_request_body != null) builder.mass_messages_without_command_request_body = MassConversationMessageWithoutCommandRequestBody.ADAPTER.redact(builder.mass_messages_without_command_request_body);
      if (builder.recall_message_body != null) builder.recall_message_body = RecallMessageRequestBody.ADAPTER.redact(builder.recall_message_body);
      if (builder.pull_mark_message_body != null) builder.pull_mark_message_body = PullMarkMessageRequestBody.ADAPTER.redact(builder.pull_mark_message_body);
      if (builder.batch_unmark_message != null) builder.batch_unmark_message = BatchUnmarkMessageRequestBody.ADAPTER.redact(builder.batch_unmark_message);
      if (builder.clear_conversation_message_request_body != null) builder.clear_conversation_message_request_body = ClearConversationMessageRequestBody.ADAPTER.redact(builder.clear_conversation_message_request_body);
      if (builder.client_ack_body != null) builder.client_ack_body = ClientACKRequestBody.ADAPTER.redact(builder.client_ack_body);
      if (builder.client_batch_ack_body != null) builder.client_batch_ack_body = ClientBatchACKRequestBody.ADAPTER.redact(builder.client_batch_ack_body);
      if (builder.get_media_urls_body != null) builder.get_media_urls_body = GetMediaUrlsRequestBody.ADAPTER.redact(builder.get_media_urls_body);
      if (builder.get_stranger_conversation_body != null) builder.get_stranger_conversation_body = GetStrangerConversationListRequestBody.ADAPTER.redact(builder.get_stranger_conversation_body);
      if (builder.get_stranger_messages_body != null) builder.get_stranger_messages_body = GetStrangerMessagesRequestBody.ADAPTER.redact(builder.get_stranger_messages_body);
      if (builder.previewer_messages_in_conversation_body != null) builder.previewer_messages_in_conversation_body = PreviewerMessagesInConversationRequestBody.ADAPTER.redact(builder.previewer_messages_in_conversation_body);
      if (builder.create_conversation_v2_body != null) builder.create_conversation_v2_body = CreateConversationV2RequestBody.ADAPTER.redact(builder.create_conversation_v2_body);
      if (builder.get_conversation_info_v2_body != null) builder.get_conversation_info_v2_body = GetConversationInfoV2RequestBody.ADAPTER.redact(builder.get_conversation_info_v2_body);
      if (builder.get_conversation_info_list_v2_body != null) builder.get_conversation_info_list_v2_body = GetConversationInfoListV2RequestBody.ADAPTER.redact(builder.get_conversation_info_list_v2_body);
      if (builder.get_conversation_info_list_by_top_v2_body != null) builder.get_conversation_info_list_by_top_v2_body = ConversationsPerUserByTopV2RequestBody.ADAPTER.redact(builder.get_conversation_info_list_by_top_v2_body);
      if (builder.get_conversation_info_list_by_favorite_v2_body != null) builder.get_conversation_info_list_by_favorite_v2_body = ConversationsPerUserByFavoriteV2RequestBody.ADAPTER.redact(builder.get_conversation_info_list_by_favorite_v2_body);
      if (builder.get_conversations_by_tag_body != null) builder.get_conversations_by_tag_body = GetConversationsByTagRequestBody.ADAPTER.redact(builder.get_conversations_by_tag_body);
      if (builder.conversations_list_body != null) builder.conversations_list_body = ConversationsListRequestBody.ADAPTER.redact(builder.conversations_list_body);
      if (builder.get_tag_meta_info_body != null) builder.get_tag_meta_info_body = GetTagMetaInfoRequestBody.ADAPTER.redact(builder.get_tag_meta_info_body);
      if (builder.manage_tag_meta_info_body != null) builder.manage_tag_meta_info_body = ManageTagMetaInfoRequestBody.ADAPTER.redact(builder.manage_tag_meta_info_body);
      if (builder.conversation_add_participants_body != null) builder.conversation_add_participants_body = ConversationAddParticipantsRequestBody.ADAPTER.redact(builder.conversation_add_participants_body);
      if (builder.conversation_remove_participants_body != null) builder.conversation_remove_participants_body = ConversationRemoveParticipantsRequestBody.ADAPTER.redact(builder.conversation_remove_participants_body);
      if (builder.conversation_participants_body != null) builder.conversation_participants_body = ConversationParticipantsListRequestBody.ADAPTER.redact(builder.conversation_participants_body);
      if (builder.batch_update_conversation_participant_body != null) builder.batch_update_conversation_participant_body = BatchUpdateConversationParticipantRequestBody.ADAPTER.redact(builder.batch_update_conversation_participant_body);
      if (builder.dissolve_conversation_body != null) builder.dissolve_conversation_body = DissolveConversationRequestBody.ADAPTER.redact(builder.dissolve_conversation_body);
      if (builder.block_conversation_body != null) builder.block_conversation_body = BlockConversationRequestBody.ADAPTER.redact(builder.block_conversation_body);
      if (builder.block_members_body != null) builder.block_members_body = BlockMembersRequestBody.ADAPTER.redact(builder.block_members_body);
      if (builder.conversation_get_block_member_list != null) builder.conversation_get_block_member_list = ConversationGetBlockMemberListRequestBody.ADAPTER.redact(builder.conversation_get_block_member_list);
      if (builder.get_block_conversation_white_member_list_request_body != null) builder.get_block_conversation_white_member_list_request_body = GetBlockConversationWhiteMemberListRequestBody.ADAPTER.redact(builder.get_block_conversation_white_member_list_request_body);
      if (builder.batch_update_block_conversation_white_member_list_request_body != null) builder.batch_update_block_conversation_white_member_list_request_body = BatchUpdateBlockConversationWhiteMemberListRequestBody.ADAPTER.redact(builder.batch_update_block_conversation_white_member_list_request_body);
      if (builder.conversation_ping != null) builder.conversation_ping = ConversationPingRequestBody.ADAPTER.redact(builder.conversation_ping);
      if (builder.conversation_online_count != null) builder.conversation_online_count = BatchGetConversationOnlineCountRequestBody.ADAPTER.redact(builder.conversation_online_count);
      if (builder.mass_conversation_member_info != null) builder.mass_conversation_member_info = GetMassConversationMemberInfoRequestBody.ADAPTER.redact(builder.mass_conversation_member_info);
      if (builder.upsert_conversation_core_ext_info_body != null) builder.upsert_conversation_core_ext_info_body = UpsertConversationCoreExtInfoRequestBody.ADAPTER.redact(builder.upsert_conversation_core_ext_info_body);
      if (builder.upsert_conversation_setting_ext_info_body != null) builder.upsert_conversation_setting_ext_info_body = UpsertConversationSettingExtInfoRequestBody.ADAPTER.redact(builder.upsert_conversation_setting_ext_info_body);
      if (builder.batch_mark_read_body != null) builder.batch_mark_read_body = BatchMarkConversationReadRequestBody.ADAPTER.redact(builder.batch_mark_read_body);
      if (builder.get_ticket_body != null) builder.get_ticket_body = GetTicketRequestBody.ADAPTER.redact(builder.get_ticket_body);
      if (builder.previewer_get_conversation_info_list_body != null) builder.previewer_get_conversation_info_list_body = PreviewerGetConversationInfoListRequestBody.ADAPTER.redact(builder.previewer_get_conversation_info_list_body);
      if (builder.check_token_request_body != null) builder.check_token_request_body = CheckTokenRequestBody.ADAPTER.redact(builder.check_token_request_body);
      if (builder.get_configs_body != null) builder.get_configs_body = GetConfigsRequestBody.ADAPTER.redact(builder.get_configs_body);
      if (builder.send_friend_apply_body != null) builder.send_friend_apply_body = SendFriendApplyRequestBody.ADAPTER.redact(builder.send_friend_apply_body);
      if (builder.reply_friend_apply_body != null) builder.reply_friend_apply_body = ReplyFriendApplyRequestBody.ADAPTER.redact(builder.reply_friend_apply_body);
      if (builder.get_friend_receive_apply_list_body != null) builder.get_friend_receive_apply_list_body = GetFriendReceiveApplyListRequestBody.ADAPTER.redact(builder.get_friend_receive_apply_list_body);
      if (builder.mark_friend_apply_read_request_body != null) builder.mark_friend_apply_read_request_body = MarkFriendApplyReadRequestBody.ADAPTER.redact(builder.mark_friend_apply_read_request_body);
      if (builder.get_friend_list_body != null) builder.get_friend_list_body = GetFriendListRequestBody.ADAPTER.redact(builder.get_friend_list_body);
      if (builder.delete_friend_body != null) builder.delete_friend_body = DeleteFriendRequestBody.ADAPTER.redact(builder.delete_friend_body);
      if (builder.update_friend_request_body != null) builder.update_friend_request_body = UpdateFriendRequestBody.ADAPTER.redact(builder.update_friend_request_body);
      if (builder.get_friend_online_status_body != null) builder.get_friend_online_status_body = GetFriendOnlineStatusRequestBody.ADAPTER.redact(builder.get_friend_online_status_body);
      if (builder.list_command_message_request_body != null) builder.list_command_message_request_body = ListCommandMessageRequestBody.ADAPTER.redact(builder.list_command_message_request_body);
      if (builder.add_user_to_black_request_body != null) builder.add_user_to_black_request_body = AddUserToBlackRequestBody.ADAPTER.redact(builder.add_user_to_black_request_body);
      if (builder.remove_user_from_black_request_body != null) builder.remove_user_from_black_request_body = RemoveUserFromBlackRequestBody.ADAPTER.redact(builder.remove_user_from_black_request_body);
      if (builder.update_black_user_state_request_body != null) builder.update_black_user_state_request_body = UpdateBlackUserStateRequestBody.ADAPTER.redact(builder.update_black_user_state_request_body);
      if (builder.get_black_list_request_body != null) builder.get_black_list_request_body = GetBlackListRequestBody.ADAPTER.redact(builder.get_black_list_request_body);
      if (builder.user_is_in_my_black_request_body != null) builder.user_is_in_my_black_request_body = UserIsInMyBlackRequestBody.ADAPTER.redact(builder.user_is_in_my_black_request_body);
      if (builder.profile_batch_get_info_body != null) builder.profile_batch_get_info_body = ProfileBatchGetInfoRequestBody.ADAPTER.redact(builder.profile_batch_get_info_body);
      if (builder.set_user_profile_request_body != null) builder.set_user_profile_request_body = SetUserProfileRequestBody.ADAPTER.redact(builder.set_user_profile_request_body);
      // Last redact before the tag gap; there is no tag 64 slot to visit.
      if (builder.get_all_robots_request_body != null) builder.get_all_robots_request_body = GetAllRobotsRequestBody.ADAPTER.redact(builder.get_all_robots_request_body);
      if (builder.delete_conversation_body != null) builder.delete_conversation_body = DeleteConversationRequestBody.ADAPTER.redact(builder.delete_conversation_body);
      if (builder.leave_conversation_body != null) builder.leave_conversation_body = LeaveConversationRequestBody.ADAPTER.redact(builder.leave_conversation_body);
      if (builder.delete_message_body != null) builder.delete_message_body = DeleteMessageRequestBody.ADAPTER.redact(builder.delete_message_body);
      if (builder.set_conversation_core_info_body != null) builder.set_conversation_core_info_body = SetConversationCoreInfoRequestBody.ADAPTER.redact(builder.set_conversation_core_info_body);
      if (builder.set_conversation_setting_info_body != null) builder.set_conversation_setting_info_body = SetConversationSettingInfoRequestBody.ADAPTER.redact(builder.set_conversation_setting_info_body);
      if (builder.report_unread_count_body != null) builder.report_unread_count_body = ReportUnreadCountRequestBody.ADAPTER.redact(builder.report_unread_count_body);
      if (builder.get_message_by_id_body != null) builder.get_message_by_id_body = GetMessageByIdRequestBody.ADAPTER.redact(builder.get_message_by_id_body);
      if (builder.get_message_read_body != null) builder.get_message_read_body = GetMessageReadRequestBody.ADAPTER.redact(builder.get_message_read_body);
      if (builder.mark_message_read_body != null) builder.mark_message_read_body = MarkMessageReadRequestBody.ADAPTER.redact(builder.mark_message_read_body);
      if (builder.modify_message_ext_body != null) builder.modify_message_ext_body = ModifyMessageExtRequestBody.ADAPTER.redact(builder.modify_message_ext_body);
      // Redacted through AudioRecognitionRequestInfo's adapter.
      if (builder.audio_recognition_body != null) builder.audio_recognition_body = AudioRecognitionRequestInfo.ADAPTER.redact(builder.audio_recognition_body);
      if (builder.mark_conversation_body != null) builder.mark_conversation_body = MarkConversationRequestBody.ADAPTER.redact(builder.mark_conversation_body);
      if (builder.get_conversation_mark_type_body != null) builder.get_conversation_mark_type_body = GetConversationMarkTypeRequestBody.ADAPTER.redact(builder.get_conversation_mark_type_body);
      if (builder.batch_mark_conversation_participant_body != null) builder.batch_mark_conversation_participant_body = BatchMarkConversationParticipantRequestBody.ADAPTER.redact(builder.batch_mark_conversation_participant_body);
      if (builder.get_participants_read_index_body != null) builder.get_participants_read_index_body = GetConversationParticipantsReadIndexRequestBody.ADAPTER.redact(builder.get_participants_read_index_body);
      if (builder.get_participants_min_index_body != null) builder.get_participants_min_index_body = GetConversationParticipantsMinIndexRequestBody.ADAPTER.redact(builder.get_participants_min_index_body);
      if (builder.mark_message_body != null) builder.mark_message_body = MarkMessageRequestBody.ADAPTER.redact(builder.mark_message_body);
      if (builder.mark_msg_unread_count_report_body != null) builder.mark_msg_unread_count_report_body = MarkMsgUnreadCountReportRequestBody.ADAPTER.redact(builder.mark_msg_unread_count_report_body);
      if (builder.mark_msg_get_unread_count_body != null) builder.mark_msg_get_unread_count_body = MarkMsgGetUnreadCountRequestBody.ADAPTER.redact(builder.mark_msg_get_unread_count_body);
      if (builder.mark_new_chat_body != null) builder.mark_new_chat_body = MarkNewChatRequestBody.ADAPTER.redact(builder.mark_new_chat_body);
      if (builder.update_conversation_participant_body != null) builder.update_conversation_participant_body = UpdateConversationParticipantRequestBody.ADAPTER.redact(builder.update_conversation_participant_body);
      if (builder.send_user_action_body != null) builder.send_user_action_body = SendUserActionRequestBody.ADAPTER.redact(builder.send_user_action_body);
      if (builder.send_p2p_message_body != null) builder.send_p2p_message_body = SendP2PMessageRequestBody.ADAPTER.redact(builder.send_p2p_message_body);
      if (builder.modify_message_property_body != null) builder.modify_message_property_body = ModifyMessagePropertyRequestBody.ADAPTER.redact(builder.modify_message_property_body);
      // Last slot handled; every slot from tag 1 to 89 except 64 is visited once.
      if (builder.set_conversation_tags_body != null) builder.set_conversation_tags_body = SetConversationTagsRequestBody.ADAPTER.redact(builder.set_conversation_tags_body);
      // Unknown fields are dropped because their content cannot be checked.
      builder.clearUnknownFields();
      // Build cannot fail here because the builder has no required fields.
      return builder.build();
    }
  }
}
