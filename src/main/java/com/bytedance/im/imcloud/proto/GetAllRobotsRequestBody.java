/*
 * Holds a request body with an inbox type, a cursor and a limit as an immutable Wire protobuf
 * message. The Builder collects the values, and ProtoAdapter_GetAllRobotsRequestBody encodes them
 * as tags 1 to 3 and decodes them back through a fresh Builder. Unknown tags found while decoding
 * are kept and re-encoded after the known ones. redact returns a copy without those unknown tags.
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

public final class GetAllRobotsRequestBody extends Message<GetAllRobotsRequestBody, GetAllRobotsRequestBody.Builder> {
  /**
   * Every instance passes this one adapter to the superclass; it does all serialising and parsing.
   */
  public static final ProtoAdapter<GetAllRobotsRequestBody> ADAPTER = new ProtoAdapter_GetAllRobotsRequestBody();

  private static final long serialVersionUID = 0L;

  public static final Integer DEFAULT_INBOX_TYPE = 0;

  public static final Long DEFAULT_CURSOR = 0L;

  public static final Integer DEFAULT_LIMIT = 0;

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

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer limit;

  public GetAllRobotsRequestBody(Integer inbox_type, Long cursor, Integer limit) {
    // Creates a message with no unknown fields by passing ByteString.EMPTY.
    this(inbox_type, cursor, limit, ByteString.EMPTY);
  }

  public GetAllRobotsRequestBody(Integer inbox_type, Long cursor, Integer limit,
      ByteString unknownFields) {
    // The superclass stores the unknown bytes that equals, hashCode and encode later read back
    // through unknownFields().
    super(ADAPTER, unknownFields);
    this.inbox_type = inbox_type;
    this.cursor = cursor;
    this.limit = limit;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.inbox_type = inbox_type;
    builder.cursor = cursor;
    builder.limit = limit;
    // Keeping the unknown bytes means a rebuilt message still encodes them.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GetAllRobotsRequestBody)) return false;
    GetAllRobotsRequestBody o = (GetAllRobotsRequestBody) other;
    // Unknown bytes count toward equality along with the three fields.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(inbox_type, o.inbox_type)
        && Internal.equals(cursor, o.cursor)
        && Internal.equals(limit, o.limit);
  }

  @Override
  public int hashCode() {
    // A cached value of 0 means the hash has not been computed. For example, unknown-field hash h,
    // inbox_type 1, cursor null and limit 20 give ((h*37+1)*37+0)*37+20.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (inbox_type != null ? inbox_type.hashCode() : 0);
      result = result * 37 + (cursor != null ? cursor.hashCode() : 0);
      result = result * 37 + (limit != null ? limit.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (inbox_type != null) builder.append(", inbox_type=").append(inbox_type);
    if (cursor != null) builder.append(", cursor=").append(cursor);
    if (limit != null) builder.append(", limit=").append(limit);
    // This cuts the leading ", " of the first present field, so with only limit 20 set the result
    // is "GetAllRobotsRequestBody{limit=20}". With nothing set it is "GetAllRobotsRequestBody{}".
    return builder.replace(0, 2, "GetAllRobotsRequestBody{").append('}').toString();
  }

  /**
   * The builder does no validation: any field may stay null, and null fields are simply not
   * encoded.
   */
  public static final class Builder extends Message.Builder<GetAllRobotsRequestBody, Builder> {
    public Integer inbox_type;

    public Long cursor;

    public Integer limit;

    public Builder() {
    }

    public Builder inbox_type(Integer inbox_type) {
      this.inbox_type = inbox_type;
      return this;
    }

    public Builder cursor(Long cursor) {
      this.cursor = cursor;
      return this;
    }

    public Builder limit(Integer limit) {
      this.limit = limit;
      return this;
    }

    @Override
    public GetAllRobotsRequestBody build() {
      // buildUnknownFields turns any fields added through addUnknownField into the bytes the new
      // message keeps.
      return new GetAllRobotsRequestBody(inbox_type, cursor, limit, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_GetAllRobotsRequestBody extends ProtoAdapter<GetAllRobotsRequestBody> {
    public ProtoAdapter_GetAllRobotsRequestBody() {
      super(FieldEncoding.LENGTH_DELIMITED, GetAllRobotsRequestBody.class);
    }

    @Override
    public int encodedSize(GetAllRobotsRequestBody value) {
      // This mirrors encode term by term: a null field sizes to 0, and the unknown bytes are
      // counted raw.
      return ProtoAdapter.INT32.encodedSizeWithTag(1, value.inbox_type)
          + ProtoAdapter.INT64.encodedSizeWithTag(2, value.cursor)
          + ProtoAdapter.INT32.encodedSizeWithTag(3, value.limit)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GetAllRobotsRequestBody value) throws IOException {
      // Null fields are skipped, and tags are written in ascending order followed by the unknown
      // bytes.
      ProtoAdapter.INT32.encodeWithTag(writer, 1, value.inbox_type);
      ProtoAdapter.INT64.encodeWithTag(writer, 2, value.cursor);
      ProtoAdapter.INT32.encodeWithTag(writer, 3, value.limit);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetAllRobotsRequestBody decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token brackets this message so nextTag stops with -1 at its end. A repeated tag
      // overwrites the earlier value, so the last one wins.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            builder.inbox_type(ProtoAdapter.INT32.decode(reader));
            break;
          }
          case 2: {
            builder.cursor(ProtoAdapter.INT64.decode(reader));
            break;
          }
          case 3: {
            builder.limit(ProtoAdapter.INT32.decode(reader));
            break;
          }
          default: {
            // Tags other than 1 to 3 are read by their wire encoding and kept as unknown fields
            // instead of being discarded.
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
    public GetAllRobotsRequestBody redact(GetAllRobotsRequestBody value) {
      // The message is copied through newBuilder and its unknown fields are dropped. The three
      // fields come back unchanged, since none of them is marked for redaction.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
