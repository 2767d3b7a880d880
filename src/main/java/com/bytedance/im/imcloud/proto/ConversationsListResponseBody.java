/*
 * Immutable protobuf message for one page of a conversation listing: a repeated list of
 * ConversationInfoV2 entries under tag 1, a has_more flag and a next_cursor. The constructor
 * freezes the list, the Builder collects entries one at a time during decode, and the nested
 * adapter does the byte conversion while keeping unrecognised tags as unknown fields. The list is
 * never null; has_more and next_cursor are null when absent.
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
import java.util.List;

import okio.ByteString;

public final class ConversationsListResponseBody extends Message<ConversationsListResponseBody, ConversationsListResponseBody.Builder> {
  public static final ProtoAdapter<ConversationsListResponseBody> ADAPTER = new ProtoAdapter_ConversationsListResponseBody();

  private static final long serialVersionUID = 0L;

  /**
   * These defaults are not applied within this class, so an absent has_more decodes as null, not
   * false.
   */
  public static final Boolean DEFAULT_HAS_MORE = false;

  public static final Long DEFAULT_NEXT_CURSOR = 0L;

  @WireField(
      tag = 1,
      adapter = "com.bytedance.im.imcloud.proto.ConversationInfoV2#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<ConversationInfoV2> conversation_v2_list;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean has_more;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long next_cursor;

  public ConversationsListResponseBody(List<ConversationInfoV2> conversation_v2_list, Boolean has_more, Long next_cursor) {
    this(conversation_v2_list, has_more, next_cursor, ByteString.EMPTY);
  }

  public ConversationsListResponseBody(List<ConversationInfoV2> conversation_v2_list, Boolean has_more, Long next_cursor, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // The list is copied into an unmodifiable list, so later changes to the caller's or builder's
    // list never reach this message; a null list raises an exception instead of being stored.
    this.conversation_v2_list = Internal.immutableCopyOf("conversation_v2_list", conversation_v2_list);
    this.has_more = has_more;
    this.next_cursor = next_cursor;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // The builder gets a mutable copy, so adding to it leaves this message untouched.
    builder.conversation_v2_list = Internal.copyOf("conversation_v2_list", conversation_v2_list);
    builder.has_more = has_more;
    builder.next_cursor = next_cursor;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ConversationsListResponseBody)) return false;
    ConversationsListResponseBody o = (ConversationsListResponseBody) other;
    return unknownFields().equals(o.unknownFields())
        && conversation_v2_list.equals(o.conversation_v2_list)
        && Internal.equals(has_more, o.has_more)
        && Internal.equals(next_cursor, o.next_cursor);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // No null check is needed here because the constructor never stores a null list.
      result = result * 37 + conversation_v2_list.hashCode();
      result = result * 37 + (has_more != null ? has_more.hashCode() : 0);
      result = result * 37 + (next_cursor != null ? next_cursor.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // An empty list is left out of the text, just as a null scalar is.
    if (!conversation_v2_list.isEmpty()) builder.append(", conversation_v2_list=").append(conversation_v2_list);
    if (has_more != null) builder.append(", has_more=").append(has_more);
    if (next_cursor != null) builder.append(", next_cursor=").append(next_cursor);
    return builder.replace(0, 2, "ConversationsListResponseBody{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<ConversationsListResponseBody, Builder> {
    public List<ConversationInfoV2> conversation_v2_list;

    public Boolean has_more;

    public Long next_cursor;

    /**
     * Starting from an empty mutable list lets decode append entries directly, with no setter
     * call.
     */
    public Builder() {
      conversation_v2_list = Internal.newMutableList();
    }

    public Builder conversation_v2_list(List<ConversationInfoV2> conversation_v2_list) {
      // A null list or null element is rejected up front; the list itself is stored as given and
      // only copied when build() runs.
      Internal.checkElementsNotNull(conversation_v2_list);
      this.conversation_v2_list = conversation_v2_list;
      return this;
    }

    public Builder has_more(Boolean has_more) {
      this.has_more = has_more;
      return this;
    }

    public Builder next_cursor(Long next_cursor) {
      this.next_cursor = next_cursor;
      return this;
    }

    @Override
    public ConversationsListResponseBody build() {
      return new ConversationsListResponseBody(conversation_v2_list, has_more, next_cursor, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_ConversationsListResponseBody extends ProtoAdapter<ConversationsListResponseBody> {
    public ProtoAdapter_ConversationsListResponseBody() {
      super(FieldEncoding.LENGTH_DELIMITED, ConversationsListResponseBody.class);
    }

    @Override
    public int encodedSize(ConversationsListResponseBody value) {
      // The repeated adapter counts a tag and length prefix for every entry, and an empty list
      // adds 0 bytes.
      return ConversationInfoV2.ADAPTER.asRepeated().encodedSizeWithTag(1, value.conversation_v2_list)
          + ProtoAdapter.BOOL.encodedSizeWithTag(2, value.has_more)
          + ProtoAdapter.INT64.encodedSizeWithTag(3, value.next_cursor)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ConversationsListResponseBody value) throws IOException {
      // Each entry is written as its own tag-1 record in list order, and decode reads these back
      // as appends.
      ConversationInfoV2.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.conversation_v2_list);
      ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.has_more);
      ProtoAdapter.INT64.encodeWithTag(writer, 3, value.next_cursor);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ConversationsListResponseBody decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Each tag-1 record appends one entry, so the list is rebuilt in arrival order even when
          // its records are interleaved with other tags.
          case 1: builder.conversation_v2_list.add(ConversationInfoV2.ADAPTER.decode(reader)); break;
          case 2: builder.has_more(ProtoAdapter.BOOL.decode(reader)); break;
          case 3: builder.next_cursor(ProtoAdapter.INT64.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public ConversationsListResponseBody redact(ConversationsListResponseBody value) {
      Builder builder = value.newBuilder();
      // Each entry is replaced by what ConversationInfoV2's adapter returns from its own redact;
      // has_more and next_cursor pass through, and unknown fields are then dropped.
      Internal.redactElements(builder.conversation_v2_list, ConversationInfoV2.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
