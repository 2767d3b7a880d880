/*
 * Immutable protobuf message with a single optional int64 cursor under tag 1, plus any
 * unrecognised tags kept as unknown fields. The Builder or ADAPTER.decode produce instances, and
 * the nested adapter converts them to and from bytes. A null cursor is left off the wire and
 * decodes back as null.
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

public final class ConversationsPerUserByFavoriteV2RequestBody extends Message<ConversationsPerUserByFavoriteV2RequestBody, ConversationsPerUserByFavoriteV2RequestBody.Builder> {
  public static final ProtoAdapter<ConversationsPerUserByFavoriteV2RequestBody> ADAPTER = new ProtoAdapter_ConversationsPerUserByFavoriteV2RequestBody();

  private static final long serialVersionUID = 0L;

  /**
   * Not applied within this class: a missing cursor decodes as null, which equals treats as
   * different from an explicit 0.
   */
  public static final Long DEFAULT_CURSOR = 0L;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long cursor;

  public ConversationsPerUserByFavoriteV2RequestBody(Long cursor) {
    this(cursor, ByteString.EMPTY);
  }

  /**
   * Pass ByteString.EMPTY when there are no unknown fields, as the one-argument constructor does.
   */
  public ConversationsPerUserByFavoriteV2RequestBody(Long cursor, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.cursor = cursor;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.cursor = cursor;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ConversationsPerUserByFavoriteV2RequestBody)) return false;
    ConversationsPerUserByFavoriteV2RequestBody o = (ConversationsPerUserByFavoriteV2RequestBody) other;
    // Unknown fields take part, so messages with equal cursors but different unrecognised tags
    // compare unequal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(cursor, o.cursor);
  }

  @Override
  public int hashCode() {
    // Cached in the inherited hashCode field, with 0 meaning not yet computed; the result is the
    // unknown fields' hash times 37 plus the cursor's hash, or plus 0 when the cursor is null.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (cursor != null ? cursor.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (cursor != null) builder.append(", cursor=").append(cursor);
    // With cursor 42 the output is "ConversationsPerUserByFavoriteV2RequestBody{cursor=42}"; with
    // no cursor the replace on the empty builder leaves just the name and "{}".
    return builder.replace(0, 2, "ConversationsPerUserByFavoriteV2RequestBody{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<ConversationsPerUserByFavoriteV2RequestBody, Builder> {
    public Long cursor;

    public Builder cursor(Long cursor) {
      this.cursor = cursor;
      return this;
    }

    @Override
    public ConversationsPerUserByFavoriteV2RequestBody build() {
      return new ConversationsPerUserByFavoriteV2RequestBody(cursor, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_ConversationsPerUserByFavoriteV2RequestBody extends ProtoAdapter<ConversationsPerUserByFavoriteV2RequestBody> {
    public ProtoAdapter_ConversationsPerUserByFavoriteV2RequestBody() {
      super(FieldEncoding.LENGTH_DELIMITED, ConversationsPerUserByFavoriteV2RequestBody.class);
    }

    @Override
    public int encodedSize(ConversationsPerUserByFavoriteV2RequestBody value) {
      // Example: cursor 1 costs 2 bytes, key byte 8 for tag 1 as a varint and then value byte 1,
      // while a negative cursor costs 11.
      return ProtoAdapter.INT64.encodedSizeWithTag(1, value.cursor)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ConversationsPerUserByFavoriteV2RequestBody value) throws IOException {
      ProtoAdapter.INT64.encodeWithTag(writer, 1, value.cursor);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ConversationsPerUserByFavoriteV2RequestBody decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 once the bytes opened by beginMessage are used up, and endMessage then
      // closes this message.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // If tag 1 repeats, only the last value read is kept.
          case 1: builder.cursor(ProtoAdapter.INT64.decode(reader)); break;
          default: {
            // Unknown tags are read in raw form according to their wire type and stored, so
            // re-encoding writes them back.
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
    public ConversationsPerUserByFavoriteV2RequestBody redact(ConversationsPerUserByFavoriteV2RequestBody value) {
      // Only unknown fields are removed; the cursor carries no redaction marker and is kept.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
