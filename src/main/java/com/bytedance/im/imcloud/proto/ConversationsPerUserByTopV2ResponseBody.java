/*
 * Carries one page of a cursor-based listing: a list of ConversationInfoV2 records, a has_more
 * flag and the cursor to send next, serialized with Wire. On decode, ADAPTER appends each tag-1
 * record to the Builder's list and sets the scalar fields. On encode it writes tags 1 to 3
 * followed by the preserved unknown fields. The message keeps an immutable copy of the list, while
 * newBuilder hands out a mutable copy, so edits on a builder never reach an existing message.
 * redact passes every list element through ConversationInfoV2's own redaction.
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

public final class ConversationsPerUserByTopV2ResponseBody extends Message<ConversationsPerUserByTopV2ResponseBody, ConversationsPerUserByTopV2ResponseBody.Builder> {
  public static final ProtoAdapter<ConversationsPerUserByTopV2ResponseBody> ADAPTER = new ProtoAdapter_ConversationsPerUserByTopV2ResponseBody();

  private static final long serialVersionUID = 0L;

  public static final Boolean DEFAULT_HAS_MORE = false;

  public static final Long DEFAULT_NEXT_CURSOR = 0L;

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

  public ConversationsPerUserByTopV2ResponseBody(List<ConversationInfoV2> conversation_info_list, Boolean has_more, Long next_cursor) {
    this(conversation_info_list, has_more, next_cursor, ByteString.EMPTY);
  }

  public ConversationsPerUserByTopV2ResponseBody(List<ConversationInfoV2> conversation_info_list, Boolean has_more, Long next_cursor, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // An immutable copy is taken, so later changes to the caller's list or to a Builder's list do
    // not alter this message.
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
    if (!(other instanceof ConversationsPerUserByTopV2ResponseBody)) return false;
    ConversationsPerUserByTopV2ResponseBody o = (ConversationsPerUserByTopV2ResponseBody) other;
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
      // Unlike has_more and next_cursor, the list is hashed without a null check. equals and
      // toString treat it the same way, relying on the constructor storing a copy from
      // immutableCopyOf.
      result = result * 37 + conversation_info_list.hashCode();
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
    if (!conversation_info_list.isEmpty()) builder.append(", conversation_info_list=").append(conversation_info_list);
    if (has_more != null) builder.append(", has_more=").append(has_more);
    if (next_cursor != null) builder.append(", next_cursor=").append(next_cursor);
    return builder.replace(0, 2, "ConversationsPerUserByTopV2ResponseBody{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<ConversationsPerUserByTopV2ResponseBody, Builder> {
    public List<ConversationInfoV2> conversation_info_list;

    public Boolean has_more;

    public Long next_cursor;

    public Builder() {
      // Starting with an empty mutable list lets decode append elements directly without calling
      // the setter.
      conversation_info_list = Internal.newMutableList();
    }

    public Builder conversation_info_list(List<ConversationInfoV2> conversation_info_list) {
      // Rejects a list holding null elements, then keeps the caller's list itself rather than a
      // copy. The copy is taken when build calls the constructor.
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
    public ConversationsPerUserByTopV2ResponseBody build() {
      // build turns the Builder's mutable list into the message's immutable copy and attaches any
      // collected unknown fields.
      return new ConversationsPerUserByTopV2ResponseBody(conversation_info_list, has_more, next_cursor, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_ConversationsPerUserByTopV2ResponseBody extends ProtoAdapter<ConversationsPerUserByTopV2ResponseBody> {
    public ProtoAdapter_ConversationsPerUserByTopV2ResponseBody() {
      super(FieldEncoding.LENGTH_DELIMITED, ConversationsPerUserByTopV2ResponseBody.class);
    }

    @Override
    public int encodedSize(ConversationsPerUserByTopV2ResponseBody value) {
      // This sum must match exactly the fields encode writes, under the same tags, or a parent
      // message that length-prefixes this one would get a wrong size. Null scalars contribute
      // nothing, and each list element counts its own tag.
      return ConversationInfoV2.ADAPTER.asRepeated().encodedSizeWithTag(1, value.conversation_info_list)
          + ProtoAdapter.BOOL.encodedSizeWithTag(2, value.has_more)
          + ProtoAdapter.INT64.encodedSizeWithTag(3, value.next_cursor)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ConversationsPerUserByTopV2ResponseBody value) throws IOException {
      // Fields are written in tag order 1, 2, 3, and the saved unknown bytes come last.
      ConversationInfoV2.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.conversation_info_list);
      ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.has_more);
      ProtoAdapter.INT64.encodeWithTag(writer, 3, value.next_cursor);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ConversationsPerUserByTopV2ResponseBody decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Each tag-1 occurrence adds one record, so three records on the wire give a
          // three-element list in wire order.
          case 1: builder.conversation_info_list.add(ConversationInfoV2.ADAPTER.decode(reader)); break;
          case 2: builder.has_more(ProtoAdapter.BOOL.decode(reader)); break;
          case 3: builder.next_cursor(ProtoAdapter.INT64.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            // Unrecognized tags are stored with their wire encoding so encode can write them back
            // after the known fields.
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public ConversationsPerUserByTopV2ResponseBody redact(ConversationsPerUserByTopV2ResponseBody value) {
      Builder builder = value.newBuilder();
      // Replaces each conversation record with its redacted form before the unknown fields are
      // dropped.
      Internal.redactElements(builder.conversation_info_list, ConversationInfoV2.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
