/*
 * Holds a per-user message request made of a cursor, an interval and a new_user integer, all
 * optional and null when unset. A caller fills a Builder and calls build to get an immutable
 * instance. The nested adapter encodes the three values as varint tags 1 to 3 followed by unknown
 * bytes. It decodes them back while keeping unrecognised tags, so they are written out again.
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

public final class MessagesPerUserRequestBody extends Message<MessagesPerUserRequestBody, MessagesPerUserRequestBody.Builder> {
  public static final ProtoAdapter<MessagesPerUserRequestBody> ADAPTER = new ProtoAdapter_MessagesPerUserRequestBody();

  private static final long serialVersionUID = 0L;

  /**
   * These zero defaults are exposed for callers; neither build nor decode applies them, so absent
   * fields read as null.
   */
  public static final Long DEFAULT_CURSOR = 0L;

  public static final Long DEFAULT_INTERVAL = 0L;

  /**
   * new_user is an Integer, not a boolean, and nothing here restricts it to 0 or 1.
   */
  public static final Integer DEFAULT_NEW_USER = 0;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long cursor;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long interval;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer new_user;

  public MessagesPerUserRequestBody(Long cursor, Long interval, Integer new_user) {
    this(cursor, interval, new_user, ByteString.EMPTY);
  }

  public MessagesPerUserRequestBody(Long cursor, Long interval, Integer new_user, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.cursor = cursor;
    this.interval = interval;
    this.new_user = new_user;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.cursor = cursor;
    builder.interval = interval;
    builder.new_user = new_user;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof MessagesPerUserRequestBody)) return false;
    MessagesPerUserRequestBody o = (MessagesPerUserRequestBody) other;
    // Equality includes unknown fields, so a body decoded with an extra tag differs from one built
    // with the same three values.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(cursor, o.cursor)
        && Internal.equals(interval, o.interval)
        && Internal.equals(new_user, o.new_user);
  }

  @Override
  public int hashCode() {
    // The value is cached in the inherited hashCode field, and 0 means not yet computed. With
    // unknown-field hash u, cursor 5L, interval null and new_user 1, the result is
    // ((u*37+5)*37+0)*37+1.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (cursor != null ? cursor.hashCode() : 0);
      result = result * 37 + (interval != null ? interval.hashCode() : 0);
      result = result * 37 + (new_user != null ? new_user.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // With cursor 5 and nothing else set, this yields MessagesPerUserRequestBody{cursor=5}.
    StringBuilder builder = new StringBuilder();
    if (cursor != null) builder.append(", cursor=").append(cursor);
    if (interval != null) builder.append(", interval=").append(interval);
    if (new_user != null) builder.append(", new_user=").append(new_user);
    return builder.replace(0, 2, "MessagesPerUserRequestBody{").append('}').toString();
  }

  /**
   * Setters only assign and return this, so calls can be chained in any order; unset fields stay
   * null.
   */
  public static final class Builder extends Message.Builder<MessagesPerUserRequestBody, Builder> {
    public Long cursor;

    public Long interval;

    public Integer new_user;

    public Builder cursor(Long cursor) {
      this.cursor = cursor;
      return this;
    }

    public Builder interval(Long interval) {
      this.interval = interval;
      return this;
    }

    public Builder new_user(Integer new_user) {
      this.new_user = new_user;
      return this;
    }

    @Override
    public MessagesPerUserRequestBody build() {
      return new MessagesPerUserRequestBody(cursor, interval, new_user, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_MessagesPerUserRequestBody extends ProtoAdapter<MessagesPerUserRequestBody> {
    public ProtoAdapter_MessagesPerUserRequestBody() {
      super(FieldEncoding.LENGTH_DELIMITED, MessagesPerUserRequestBody.class);
    }

    @Override
    public int encodedSize(MessagesPerUserRequestBody value) {
      // A cursor of 5 costs 2 bytes (a key and one varint byte), a negative INT64 such as -1 costs
      // 1 + 10 = 11, and a null field costs 0. The total must match what encode writes.
      return ProtoAdapter.INT64.encodedSizeWithTag(1, value.cursor)
          + ProtoAdapter.INT64.encodedSizeWithTag(2, value.interval)
          + ProtoAdapter.INT32.encodedSizeWithTag(3, value.new_user)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, MessagesPerUserRequestBody value) throws IOException {
      ProtoAdapter.INT64.encodeWithTag(writer, 1, value.cursor);
      ProtoAdapter.INT64.encodeWithTag(writer, 2, value.interval);
      ProtoAdapter.INT32.encodeWithTag(writer, 3, value.new_user);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public MessagesPerUserRequestBody decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Tags are read until nextTag returns -1 at this message's end, and a tag that appears twice
      // keeps the later value.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.cursor(ProtoAdapter.INT64.decode(reader)); break;
          case 2: builder.interval(ProtoAdapter.INT64.decode(reader)); break;
          case 3: builder.new_user(ProtoAdapter.INT32.decode(reader)); break;
          // Unknown tags are read by their wire type and stored, so encode writes them back after
          // tag 3.
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // endMessage must receive the token from beginMessage to close this message's bounds before
      // build.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public MessagesPerUserRequestBody redact(MessagesPerUserRequestBody value) {
      // Known fields survive redaction; only the preserved unknown bytes are removed.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
