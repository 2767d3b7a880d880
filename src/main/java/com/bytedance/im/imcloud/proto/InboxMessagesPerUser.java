/*
 * Immutable protobuf message carrying an int32 inbox_type and an int64 cursor. It is built through
 * Builder and read or written by ProtoAdapter_InboxMessagesPerUser. Both fields are nullable boxed
 * values: null means the field was absent on the wire and is skipped on encode. Unknown tags met
 * while decoding are kept and written back after the known fields.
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

public final class InboxMessagesPerUser extends Message<InboxMessagesPerUser, InboxMessagesPerUser.Builder> {
  public static final ProtoAdapter<InboxMessagesPerUser> ADAPTER = new ProtoAdapter_InboxMessagesPerUser();

  private static final long serialVersionUID = 0L;

  public static final Integer DEFAULT_INBOX_TYPE = 0;

  /**
   * Zero is the protobuf default for cursor. An absent cursor stays null in the message and does
   * not take this value.
   */
  public static final Long DEFAULT_CURSOR = 0L;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer inbox_type;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long cursor;

  public InboxMessagesPerUser(Integer inbox_type, Long cursor) {
    this(inbox_type, cursor, ByteString.EMPTY);
  }

  public InboxMessagesPerUser(Integer inbox_type, Long cursor, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.inbox_type = inbox_type;
    this.cursor = cursor;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.inbox_type = inbox_type;
    builder.cursor = cursor;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof InboxMessagesPerUser)) return false;
    InboxMessagesPerUser o = (InboxMessagesPerUser) other;
    // Unknown fields count toward equality. Internal.equals treats two nulls as equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(inbox_type, o.inbox_type)
        && Internal.equals(cursor, o.cursor);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited field, where 0 means not yet computed. Each field is
    // folded in with multiplier 37, in declaration order.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (inbox_type != null ? inbox_type.hashCode() : 0);
      result = result * 37 + (cursor != null ? cursor.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (inbox_type != null) builder.append(", inbox_type=").append(inbox_type);
    if (cursor != null) builder.append(", cursor=").append(cursor);
    // With only cursor set to 5, the text is InboxMessagesPerUser{cursor=5}. The replace call
    // removes the comma and space in front of the first appended field.
    return builder.replace(0, 2, "InboxMessagesPerUser{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<InboxMessagesPerUser, Builder> {
    public Integer inbox_type;

    public Long cursor;

    public Builder inbox_type(Integer inbox_type) {
      this.inbox_type = inbox_type;
      return this;
    }

    public Builder cursor(Long cursor) {
      this.cursor = cursor;
      return this;
    }

    @Override
    public InboxMessagesPerUser build() {
      return new InboxMessagesPerUser(inbox_type, cursor, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_InboxMessagesPerUser extends ProtoAdapter<InboxMessagesPerUser> {
    public ProtoAdapter_InboxMessagesPerUser() {
      super(FieldEncoding.LENGTH_DELIMITED, InboxMessagesPerUser.class);
    }

    @Override
    public int encodedSize(InboxMessagesPerUser value) {
      // A set field costs its tag byte plus its varint, so inbox_type 1 adds 2 bytes and cursor
      // 300 adds 3 (1 tag byte and 2 value bytes). A negative int32 takes 10 value bytes because
      // it is sign-extended to 64 bits. The total must match what encode writes.
      return ProtoAdapter.INT32.encodedSizeWithTag(1, value.inbox_type)
          + ProtoAdapter.INT64.encodedSizeWithTag(2, value.cursor)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, InboxMessagesPerUser value) throws IOException {
      // A zero that is set is still written, because only null is skipped; an explicit inbox_type
      // of 0 costs 2 bytes.
      ProtoAdapter.INT32.encodeWithTag(writer, 1, value.inbox_type);
      ProtoAdapter.INT64.encodeWithTag(writer, 2, value.cursor);
      // Unknown fields are appended after the known ones, in their raw form.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public InboxMessagesPerUser decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // If a tag repeats, each decode overwrites the earlier value, so the last occurrence
          // wins.
          case 1: builder.inbox_type(ProtoAdapter.INT32.decode(reader)); break;
          case 2: builder.cursor(ProtoAdapter.INT64.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            // An unrecognized tag is read raw according to its wire encoding and kept for
            // re-encoding.
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public InboxMessagesPerUser redact(InboxMessagesPerUser value) {
      Builder builder = value.newBuilder();
      // No field is marked redacted, so only the unknown fields are removed.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
