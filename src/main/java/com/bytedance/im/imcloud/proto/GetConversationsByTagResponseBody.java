/*
 * Holds one page of a tag-filtered conversation listing: the conversation entries, whether more
 * remain, and the cursor for the next page. It also converts that page to and from protobuf bytes.
 * All three fields are optional, so build() never checks for missing values and absent scalars
 * stay null. The nested adapter encodes fields 1 to 3 followed by preserved unknown bytes, and its
 * decode fills a Builder field by field before ending with build().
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

public final class GetConversationsByTagResponseBody extends Message<GetConversationsByTagResponseBody, GetConversationsByTagResponseBody.Builder> {
  public static final ProtoAdapter<GetConversationsByTagResponseBody> ADAPTER = new ProtoAdapter_GetConversationsByTagResponseBody();

  private static final long serialVersionUID = 0L;

  /**
   * These defaults are never applied by build() or decode; a response without has_more or
   * next_cursor leaves that field null.
   */
  public static final Boolean DEFAULT_HAS_MORE = false;

  public static final Long DEFAULT_NEXT_CURSOR = 0L;

  /**
   * Each ConversationInfoV2 is written as its own length-delimited field-1 entry by that type's
   * adapter.
   */
  @WireField(
      tag = 1,
      adapter = "com.bytedance.im.imcloud.proto.ConversationInfoV2#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<ConversationInfoV2> conversation_info_list;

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

  public GetConversationsByTagResponseBody(List<ConversationInfoV2> conversation_info_list,
      Boolean has_more, Long next_cursor) {
    this(conversation_info_list, has_more, next_cursor, ByteString.EMPTY);
  }

  public GetConversationsByTagResponseBody(List<ConversationInfoV2> conversation_info_list,
      Boolean has_more, Long next_cursor, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.conversation_info_list = Internal.immutableCopyOf("conversation_info_list", conversation_info_list);
    this.has_more = has_more;
    this.next_cursor = next_cursor;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.conversation_info_list = Internal.copyOf("conversation_info_list", conversation_info_list);
    builder.has_more = has_more;
    builder.next_cursor = next_cursor;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GetConversationsByTagResponseBody)) return false;
    GetConversationsByTagResponseBody o = (GetConversationsByTagResponseBody) other;
    // Internal.equals treats two nulls as equal, which these optional scalars need since either
    // may be absent.
    return unknownFields().equals(o.unknownFields())
        && conversation_info_list.equals(o.conversation_info_list)
        && Internal.equals(has_more, o.has_more)
        && Internal.equals(next_cursor, o.next_cursor);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + conversation_info_list.hashCode();
      // A null scalar contributes 0; the result is cached as in the request, with 0 meaning not
      // yet computed.
      result = result * 37 + (has_more != null ? has_more.hashCode() : 0);
      result = result * 37 + (next_cursor != null ? next_cursor.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (!conversation_info_list.isEmpty()) builder.append(", conversation_info_list=").append(conversation_info_list);
    if (has_more != null) builder.append(", has_more=").append(has_more);
    if (next_cursor != null) builder.append(", next_cursor=").append(next_cursor);
    // Absent parts are skipped; if everything is empty, the builder has length 0, replace(0, 2,
    // ...) clamps its end to that length, and the output is GetConversationsByTagResponseBody{}.
    return builder.replace(0, 2, "GetConversationsByTagResponseBody{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<GetConversationsByTagResponseBody, Builder> {
    public List<ConversationInfoV2> conversation_info_list;

    public Boolean has_more;

    public Long next_cursor;

    public Builder() {
      conversation_info_list = Internal.newMutableList();
    }

    /**
     * Stores the caller's list after a null-element check; the copy happens only when build()
     * calls the constructor.
     */
    public Builder conversation_info_list(List<ConversationInfoV2> conversation_info_list) {
      Internal.checkElementsNotNull(conversation_info_list);
      this.conversation_info_list = conversation_info_list;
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
    public GetConversationsByTagResponseBody build() {
      // With no required fields, any combination of set and unset values builds.
      return new GetConversationsByTagResponseBody(conversation_info_list, has_more, next_cursor, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_GetConversationsByTagResponseBody extends ProtoAdapter<GetConversationsByTagResponseBody> {
    public ProtoAdapter_GetConversationsByTagResponseBody() {
      super(FieldEncoding.LENGTH_DELIMITED, GetConversationsByTagResponseBody.class);
    }

    @Override
    public int encodedSize(GetConversationsByTagResponseBody value) {
      // A null has_more or next_cursor adds 0 bytes, matching encode, which writes nothing for
      // null; for example, has_more true alone costs 2 bytes, a key followed by the value.
      return ConversationInfoV2.ADAPTER.asRepeated().encodedSizeWithTag(1, value.conversation_info_list)
          + ProtoAdapter.BOOL.encodedSizeWithTag(2, value.has_more)
          + ProtoAdapter.INT64.encodedSizeWithTag(3, value.next_cursor)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GetConversationsByTagResponseBody value) throws IOException {
      ConversationInfoV2.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.conversation_info_list);
      ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.has_more);
      ProtoAdapter.INT64.encodeWithTag(writer, 3, value.next_cursor);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetConversationsByTagResponseBody decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Each field-1 entry is decoded as one nested ConversationInfoV2 and appended, so the
          // list keeps wire order.
          case 1: builder.conversation_info_list.add(ConversationInfoV2.ADAPTER.decode(reader)); break;
          case 2: builder.has_more(ProtoAdapter.BOOL.decode(reader)); break;
          case 3: builder.next_cursor(ProtoAdapter.INT64.decode(reader)); break;
          // Unknown tags are kept as raw values for the wire type reported by peekFieldEncoding
          // and written back after the known fields.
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
    public GetConversationsByTagResponseBody redact(GetConversationsByTagResponseBody value) {
      Builder builder = value.newBuilder();
      // Unlike the request, redaction reaches into the nested entries, replacing each with its own
      // adapter's redacted form before the unknown fields are dropped.
      Internal.redactElements(builder.conversation_info_list, ConversationInfoV2.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
