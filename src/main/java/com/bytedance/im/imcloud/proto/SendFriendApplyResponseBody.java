/*
 * Holds a string apply_id under tag 1 and an int64 index under tag 2 as an immutable protobuf
 * message that the nested adapter in ADAPTER writes to and reads from wire bytes. Callers set
 * fields on a Builder and call build(), or start from an existing message with newBuilder().
 * During decode each known tag fills its builder field, and any other tag is kept as an unknown
 * field that encode writes back after the known ones. Fields may be null, and a null field is
 * skipped when encoding and when printing.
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

public final class SendFriendApplyResponseBody extends Message<SendFriendApplyResponseBody, SendFriendApplyResponseBody.Builder> {
  public static final ProtoAdapter<SendFriendApplyResponseBody> ADAPTER = new ProtoAdapter_SendFriendApplyResponseBody();

  private static final long serialVersionUID = 0L;

  /**
   * Neither the constructors nor build() fill in these defaults, so an unset apply_id or index
   * stays null.
   */
  public static final String DEFAULT_APPLY_ID = "";

  public static final Long DEFAULT_INDEX = 0L;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String apply_id;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long index;

  /**
   * Gives a message with no unknown fields.
   */
  public SendFriendApplyResponseBody(String apply_id, Long index) {
    this(apply_id, index, ByteString.EMPTY);
  }

  public SendFriendApplyResponseBody(String apply_id, Long index, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.apply_id = apply_id;
    this.index = index;
  }

  @Override
  public Builder newBuilder() {
    // Copies field references, which is enough because String and Long values cannot change.
    // Unknown fields are carried over so they survive a round trip through the builder.
    Builder builder = new Builder();
    builder.apply_id = apply_id;
    builder.index = index;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof SendFriendApplyResponseBody)) return false;
    SendFriendApplyResponseBody o = (SendFriendApplyResponseBody) other;
    // Unknown fields are compared too, so identical apply_id and index with different unknown
    // bytes compare unequal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(apply_id, o.apply_id)
        && Internal.equals(index, o.index);
  }

  @Override
  public int hashCode() {
    // Reuses the hash cached in the base Message, where 0 means not yet computed. A hash of
    // exactly 0 is recomputed on each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (apply_id != null ? apply_id.hashCode() : 0);
      // A null index adds 0. Otherwise, for example, a running result of 1 and an index hash of 4
      // give 1 * 37 + 4 = 41.
      result = result * 37 + (index != null ? index.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (apply_id != null) builder.append(", apply_id=").append(apply_id);
    if (index != null) builder.append(", index=").append(index);
    // With only index set to 7, the builder holds ", index=7", and replacing its first two
    // characters yields SendFriendApplyResponseBody{index=7}. With nothing set, the empty builder
    // yields SendFriendApplyResponseBody{}.
    return builder.replace(0, 2, "SendFriendApplyResponseBody{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<SendFriendApplyResponseBody, Builder> {
    public String apply_id;

    public Long index;

    public Builder apply_id(String apply_id) {
      this.apply_id = apply_id;
      return this;
    }

    public Builder index(Long index) {
      this.index = index;
      return this;
    }

    @Override
    public SendFriendApplyResponseBody build() {
      // Fields pass through without checks, so null stays null.
      return new SendFriendApplyResponseBody(apply_id, index, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_SendFriendApplyResponseBody extends ProtoAdapter<SendFriendApplyResponseBody> {
    public ProtoAdapter_SendFriendApplyResponseBody() {
      super(FieldEncoding.LENGTH_DELIMITED, SendFriendApplyResponseBody.class);
    }

    @Override
    public int encodedSize(SendFriendApplyResponseBody value) {
      // The sum must equal the bytes encode writes, and a null field contributes 0.
      return ProtoAdapter.STRING.encodedSizeWithTag(1, value.apply_id)
          + ProtoAdapter.INT64.encodedSizeWithTag(2, value.index)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, SendFriendApplyResponseBody value) throws IOException {
      // Fields are written in tag order, apply_id then index, followed by the stored unknown
      // bytes.
      ProtoAdapter.STRING.encodeWithTag(writer, 1, value.apply_id);
      ProtoAdapter.INT64.encodeWithTag(writer, 2, value.index);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public SendFriendApplyResponseBody decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Loops until nextTag returns -1. A duplicated tag replaces the earlier value in the
      // builder.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.apply_id(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.index(ProtoAdapter.INT64.decode(reader)); break;
          // A tag other than 1 or 2 is decoded raw by its wire encoding and kept, so re-encoding
          // reproduces it.
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Closes the message scope opened by beginMessage with the same token.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public SendFriendApplyResponseBody redact(SendFriendApplyResponseBody value) {
      // Redaction only strips unknown fields; apply_id and index are kept.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
