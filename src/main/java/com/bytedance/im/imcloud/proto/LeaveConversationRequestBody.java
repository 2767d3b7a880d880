/*
 * Immutable protobuf message naming one conversation by a string id, an int64 short id and an
 * int32 type. It is read and written by ProtoAdapter_LeaveConversationRequestBody. Builder
 * collects the three values and build creates the message together with unknown fields gathered
 * during decoding. Each field is independently nullable: a null is skipped on encode, ignored by
 * toString and hashes as 0. Unrecognized tags from the wire are stored as raw bytes and written
 * back after the three known fields.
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

public final class LeaveConversationRequestBody extends Message<LeaveConversationRequestBody, LeaveConversationRequestBody.Builder> {
  public static final ProtoAdapter<LeaveConversationRequestBody> ADAPTER = new ProtoAdapter_LeaveConversationRequestBody();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String conversation_id;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long conversation_short_id;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer conversation_type;

  public LeaveConversationRequestBody(String conversation_id, Long conversation_short_id, Integer conversation_type) {
    this(conversation_id, conversation_short_id, conversation_type, ByteString.EMPTY);
  }

  /**
   * The unknown bytes are given to the superclass, and unknownFields returns them later for
   * equality, hashing and encoding.
   */
  public LeaveConversationRequestBody(String conversation_id, Long conversation_short_id, Integer conversation_type, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.conversation_id = conversation_id;
    this.conversation_short_id = conversation_short_id;
    this.conversation_type = conversation_type;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.conversation_id = conversation_id;
    builder.conversation_short_id = conversation_short_id;
    builder.conversation_type = conversation_type;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof LeaveConversationRequestBody)) return false;
    LeaveConversationRequestBody o = (LeaveConversationRequestBody) other;
    // Unknown fields count toward equality. Two requests naming the same conversation but carrying
    // different unrecognized bytes are not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(conversation_id, o.conversation_id)
        && Internal.equals(conversation_short_id, o.conversation_short_id)
        && Internal.equals(conversation_type, o.conversation_type);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, where 0 means not yet computed. The id,
    // short id and type are folded in with multiplier 37, in that order, after the unknown fields'
    // hash.
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (conversation_id != null ? conversation_id.hashCode() : 0);
      result = result * 37 + (conversation_short_id != null ? conversation_short_id.hashCode() : 0);
      result = result * 37 + (conversation_type != null ? conversation_type.hashCode() : 0);
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (conversation_id != null) builder.append(", conversation_id=").append(conversation_id);
    if (conversation_short_id != null) builder.append(", conversation_short_id=").append(conversation_short_id);
    if (conversation_type != null) builder.append(", conversation_type=").append(conversation_type);
    // With conversation_id c1 and conversation_type 1, the text is
    // LeaveConversationRequestBody{conversation_id=c1, conversation_type=1}. The short id is left
    // out because it is null.
    return builder.replace(0, 2, "LeaveConversationRequestBody{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<LeaveConversationRequestBody, Builder> {
    public String conversation_id;

    public Long conversation_short_id;

    public Integer conversation_type;

    public Builder conversation_id(String conversation_id) {
      this.conversation_id = conversation_id;
      return this;
    }

    public Builder conversation_short_id(Long conversation_short_id) {
      this.conversation_short_id = conversation_short_id;
      return this;
    }

    public Builder conversation_type(Integer conversation_type) {
      this.conversation_type = conversation_type;
      return this;
    }

    @Override
    public LeaveConversationRequestBody build() {
      return new LeaveConversationRequestBody(conversation_id, conversation_short_id, conversation_type, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_LeaveConversationRequestBody extends ProtoAdapter<LeaveConversationRequestBody> {
    public ProtoAdapter_LeaveConversationRequestBody() {
      super(FieldEncoding.LENGTH_DELIMITED, LeaveConversationRequestBody.class);
    }

    @Override
    public int encodedSize(LeaveConversationRequestBody value) {
      // The sum must equal what encode writes, or a length prefix built from it would be wrong.
      // conversation_id c1 costs 1 tag byte, 1 length byte and 2 data bytes, 4 in all.
      // conversation_type 1 costs 2 bytes, but -1 costs 11 because a negative int32 is
      // sign-extended to a 10-byte varint.
      return ProtoAdapter.STRING.encodedSizeWithTag(1, value.conversation_id)
          + ProtoAdapter.INT64.encodedSizeWithTag(2, value.conversation_short_id)
          + ProtoAdapter.INT32.encodedSizeWithTag(3, value.conversation_type)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, LeaveConversationRequestBody value) throws IOException {
      ProtoAdapter.STRING.encodeWithTag(writer, 1, value.conversation_id);
      // A set short id of 0 is still written, because only null is skipped.
      ProtoAdapter.INT64.encodeWithTag(writer, 2, value.conversation_short_id);
      ProtoAdapter.INT32.encodeWithTag(writer, 3, value.conversation_type);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public LeaveConversationRequestBody decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // The loop ends when nextTag returns -1 at the end of this message's bytes.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // When a tag repeats, each decode replaces the earlier value, so the last one wins.
          case 1: builder.conversation_id(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.conversation_short_id(ProtoAdapter.INT64.decode(reader)); break;
          case 3: builder.conversation_type(ProtoAdapter.INT32.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            // Unrecognized tags are read raw according to their wire encoding and kept as unknown
            // fields for re-encoding.
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public LeaveConversationRequestBody redact(LeaveConversationRequestBody value) {
      Builder builder = value.newBuilder();
      // No field is marked redacted, so redaction only removes the unknown fields.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
