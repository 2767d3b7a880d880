/*
 * Carries a request for conversations filtered by two lists of 64-bit tag ids, plus a required
 * cursor and limit, and converts it to and from protobuf bytes. The Builder collects values, and
 * build() refuses to create the immutable message until cursor and limit are set. The nested
 * adapter writes fields 1 to 4 followed by any preserved unknown bytes. Its decode feeds each
 * field it reads into a Builder and finishes with build(), so a payload missing cursor or limit
 * fails to decode.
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

public final class GetConversationsByTagRequestBody extends Message<GetConversationsByTagRequestBody, GetConversationsByTagRequestBody.Builder> {
  public static final ProtoAdapter<GetConversationsByTagRequestBody> ADAPTER = new ProtoAdapter_GetConversationsByTagRequestBody();

  private static final long serialVersionUID = 0L;

  /**
   * Neither default is applied by build() or decode; a missing cursor or limit makes build() throw
   * instead of falling back to 0.
   */
  public static final Long DEFAULT_CURSOR = 0L;

  public static final Long DEFAULT_LIMIT = 0L;

  /**
   * Each id is encoded as its own field-1 entry; for example, [7, 300] takes 2 + 3 = 5 bytes, with
   * a one-byte key before each varint.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT64",
      label = WireField.Label.REPEATED
  )
  public final List<Long> tag_id;

  /**
   * user-custom tag
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT64",
      label = WireField.Label.REPEATED
  )
  public final List<Long> user_custom_tag_id;

  /**
   * pagination
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#INT64",
      label = WireField.Label.REQUIRED
  )
  public final Long cursor;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#INT64",
      label = WireField.Label.REQUIRED
  )
  public final Long limit;

  public GetConversationsByTagRequestBody(List<Long> tag_id, List<Long> user_custom_tag_id,
      Long cursor, Long limit) {
    this(tag_id, user_custom_tag_id, cursor, limit, ByteString.EMPTY);
  }

  public GetConversationsByTagRequestBody(List<Long> tag_id, List<Long> user_custom_tag_id,
      Long cursor, Long limit, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // Copies both lists into unmodifiable ones, so later changes to a caller's or a Builder's
    // lists do not reach this message; a null list is rejected.
    this.tag_id = Internal.immutableCopyOf("tag_id", tag_id);
    this.user_custom_tag_id = Internal.immutableCopyOf("user_custom_tag_id", user_custom_tag_id);
    this.cursor = cursor;
    this.limit = limit;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.tag_id = Internal.copyOf("tag_id", tag_id);
    builder.user_custom_tag_id = Internal.copyOf("user_custom_tag_id", user_custom_tag_id);
    builder.cursor = cursor;
    builder.limit = limit;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GetConversationsByTagRequestBody)) return false;
    GetConversationsByTagRequestBody o = (GetConversationsByTagRequestBody) other;
    // cursor and limit are compared without null checks, relying on build() having rejected null
    // for both; list equality depends on order.
    return unknownFields().equals(o.unknownFields())
        && tag_id.equals(o.tag_id)
        && user_custom_tag_id.equals(o.user_custom_tag_id)
        && cursor.equals(o.cursor)
        && limit.equals(o.limit);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited field, with 0 meaning not yet computed; a message whose
    // combined hash really is 0 simply recomputes it on each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + tag_id.hashCode();
      result = result * 37 + user_custom_tag_id.hashCode();
      result = result * 37 + cursor.hashCode();
      result = result * 37 + limit.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (!tag_id.isEmpty()) builder.append(", tag_id=").append(tag_id);
    if (!user_custom_tag_id.isEmpty()) builder.append(", user_custom_tag_id=").append(user_custom_tag_id);
    builder.append(", cursor=").append(cursor);
    builder.append(", limit=").append(limit);
    // Every appended part starts with ", ", so replacing the first two characters yields the
    // header; for example, empty lists with cursor 5 and limit 20 give
    // GetConversationsByTagRequestBody{cursor=5, limit=20}.
    return builder.replace(0, 2, "GetConversationsByTagRequestBody{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<GetConversationsByTagRequestBody, Builder> {
    public List<Long> tag_id;

    public List<Long> user_custom_tag_id;

    public Long cursor;

    public Long limit;

    public Builder() {
      tag_id = Internal.newMutableList();
      user_custom_tag_id = Internal.newMutableList();
    }

    /**
     * Keeps the caller's list itself after checking it for null elements; it is copied only when
     * build() calls the message constructor, so changes made to it before build() show up in the
     * message.
     */
    public Builder tag_id(List<Long> tag_id) {
      Internal.checkElementsNotNull(tag_id);
      this.tag_id = tag_id;
      return this;
    }

    /**
     * user-custom tag
     */
    public Builder user_custom_tag_id(List<Long> user_custom_tag_id) {
      Internal.checkElementsNotNull(user_custom_tag_id);
      this.user_custom_tag_id = user_custom_tag_id;
      return this;
    }

    /**
     * pagination
     */
    public Builder cursor(Long cursor) {
      this.cursor = cursor;
      return this;
    }

    public Builder limit(Long limit) {
      this.limit = limit;
      return this;
    }

    @Override
    public GetConversationsByTagRequestBody build() {
      // missingRequiredFields names each absent field in the exception it builds; the lists need
      // no check because the Builder constructor starts them empty.
      if (cursor == null
          || limit == null) {
        throw Internal.missingRequiredFields(cursor, "cursor",
            limit, "limit");
      }
      return new GetConversationsByTagRequestBody(tag_id, user_custom_tag_id, cursor, limit, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_GetConversationsByTagRequestBody extends ProtoAdapter<GetConversationsByTagRequestBody> {
    public ProtoAdapter_GetConversationsByTagRequestBody() {
      super(FieldEncoding.LENGTH_DELIMITED, GetConversationsByTagRequestBody.class);
    }

    @Override
    public int encodedSize(GetConversationsByTagRequestBody value) {
      // The size must match what encode writes byte for byte: a null cursor or limit adds 0, and
      // the stored unknown-field bytes are counted as they are.
      return ProtoAdapter.INT64.asRepeated().encodedSizeWithTag(1, value.tag_id)
          + ProtoAdapter.INT64.asRepeated().encodedSizeWithTag(2, value.user_custom_tag_id)
          + ProtoAdapter.INT64.encodedSizeWithTag(3, value.cursor)
          + ProtoAdapter.INT64.encodedSizeWithTag(4, value.limit)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GetConversationsByTagRequestBody value) throws IOException {
      ProtoAdapter.INT64.asRepeated().encodeWithTag(writer, 1, value.tag_id);
      ProtoAdapter.INT64.asRepeated().encodeWithTag(writer, 2, value.user_custom_tag_id);
      ProtoAdapter.INT64.encodeWithTag(writer, 3, value.cursor);
      ProtoAdapter.INT64.encodeWithTag(writer, 4, value.limit);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetConversationsByTagRequestBody decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 once the bytes bounded by beginMessage are used up; ids arriving as
      // separate field entries are appended one per occurrence, while a repeated cursor or limit
      // keeps the last value.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.tag_id.add(ProtoAdapter.INT64.decode(reader)); break;
          case 2: builder.user_custom_tag_id.add(ProtoAdapter.INT64.decode(reader)); break;
          case 3: builder.cursor(ProtoAdapter.INT64.decode(reader)); break;
          case 4: builder.limit(ProtoAdapter.INT64.decode(reader)); break;
          // Unrecognized tags are read with the raw adapter for their wire type and kept in the
          // builder, so encode writes them back after the known fields.
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // endMessage must receive the token from beginMessage to close this message before build()
      // validates the required fields.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public GetConversationsByTagRequestBody redact(GetConversationsByTagRequestBody value) {
      // Redaction only drops unknown fields; the ids, cursor and limit are kept unchanged.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
