/*
 * Holds the three parameters of a list request for command messages (cursor, limit and reverse),
 * all marked required, and converts them to and from protobuf bytes. Builder.build rejects any
 * missing field, and the adapter's decode ends with build, so bytes lacking any of tags 1 to 3
 * fail to decode. newBuilder copies an instance back into a Builder for modification, carrying
 * along any unrecognized tags the decoder kept.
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

public final class ListCommandMessageRequestBody extends Message<ListCommandMessageRequestBody, ListCommandMessageRequestBody.Builder> {
  public static final ProtoAdapter<ListCommandMessageRequestBody> ADAPTER = new ProtoAdapter_ListCommandMessageRequestBody();

  private static final long serialVersionUID = 0L;

  /**
   * Neither decode nor build falls back to these values; each required field must be set
   * explicitly or build throws.
   */
  public static final Long DEFAULT_CURSOR = 0L;

  public static final Long DEFAULT_LIMIT = 0L;

  public static final Boolean DEFAULT_REVERSE = false;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT64",
      label = WireField.Label.REQUIRED
  )
  public final Long cursor;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT64",
      label = WireField.Label.REQUIRED
  )
  public final Long limit;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL",
      label = WireField.Label.REQUIRED
  )
  public final Boolean reverse;

  public ListCommandMessageRequestBody(Long cursor, Long limit, Boolean reverse) {
    this(cursor, limit, reverse, ByteString.EMPTY);
  }

  public ListCommandMessageRequestBody(Long cursor, Long limit, Boolean reverse, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.cursor = cursor;
    this.limit = limit;
    this.reverse = reverse;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.cursor = cursor;
    builder.limit = limit;
    builder.reverse = reverse;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ListCommandMessageRequestBody)) return false;
    ListCommandMessageRequestBody o = (ListCommandMessageRequestBody) other;
    // Fields are compared with their own equals instead of Internal.equals, since build never
    // produces an instance with a null cursor, limit or reverse.
    return Internal.equals(unknownFields(), o.unknownFields())
        && cursor.equals(o.cursor)
        && limit.equals(o.limit)
        && reverse.equals(o.reverse);
  }

  @Override
  public int hashCode() {
    // The result is cached in the inherited hashCode field. For cursor 1, limit 20 and reverse
    // false, with u the unknown-bytes hash, the result is ((u*37 + 1)*37 + 20)*37 + 1237, because
    // Long.hashCode(1) is 1, Long.hashCode(20) is 20 and Boolean.FALSE hashes to 1237.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + cursor.hashCode();
      result = result * 37 + limit.hashCode();
      result = result * 37 + reverse.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // There are no null checks here, unlike for optional fields, so all three always print, e.g.
    // "ListCommandMessageRequestBody{cursor=0, limit=20, reverse=false}".
    builder.append(", cursor=").append(cursor);
    builder.append(", limit=").append(limit);
    builder.append(", reverse=").append(reverse);
    return builder.replace(0, 2, "ListCommandMessageRequestBody{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<ListCommandMessageRequestBody, Builder> {
    public Long cursor;

    public Long limit;

    public Boolean reverse;

    public Builder() {
    }

    public Builder cursor(Long cursor) {
      this.cursor = cursor;
      return this;
    }

    public Builder limit(Long limit) {
      this.limit = limit;
      return this;
    }

    public Builder reverse(Boolean reverse) {
      this.reverse = reverse;
      return this;
    }

    @Override
    public ListCommandMessageRequestBody build() {
      // All three must be non-null. Wire's missingRequiredFields builds an IllegalStateException
      // naming each null one; for example, with only cursor set, the message lists limit and
      // reverse.
      if (cursor == null
          || limit == null
          || reverse == null) {
        throw Internal.missingRequiredFields(cursor, "cursor",
            limit, "limit",
            reverse, "reverse");
      }
      return new ListCommandMessageRequestBody(cursor, limit, reverse, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_ListCommandMessageRequestBody extends ProtoAdapter<ListCommandMessageRequestBody> {
    public ProtoAdapter_ListCommandMessageRequestBody() {
      super(FieldEncoding.LENGTH_DELIMITED, ListCommandMessageRequestBody.class);
    }

    @Override
    public int encodedSize(ListCommandMessageRequestBody value) {
      return ProtoAdapter.INT64.encodedSizeWithTag(1, value.cursor)
          + ProtoAdapter.INT64.encodedSizeWithTag(2, value.limit)
          + ProtoAdapter.BOOL.encodedSizeWithTag(3, value.reverse)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ListCommandMessageRequestBody value) throws IOException {
      ProtoAdapter.INT64.encodeWithTag(writer, 1, value.cursor);
      ProtoAdapter.INT64.encodeWithTag(writer, 2, value.limit);
      ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.reverse);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ListCommandMessageRequestBody decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Tags may arrive in any order. Each of tags 1 to 3 sets its builder field, and a tag seen
      // twice keeps its last value.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            builder.cursor(ProtoAdapter.INT64.decode(reader));
            break;
          }
          case 2: {
            builder.limit(ProtoAdapter.INT64.decode(reader));
            break;
          }
          case 3: {
            builder.reverse(ProtoAdapter.BOOL.decode(reader));
            break;
          }
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // build throws if the input lacked tag 1, 2 or 3, so a partial message is rejected instead
      // of being returned with nulls.
      return builder.build();
    }

    @Override
    public ListCommandMessageRequestBody redact(ListCommandMessageRequestBody value) {
      // No field here is a nested message, so redaction only drops unknown bytes. Cursor, limit
      // and reverse are kept, and build's required-field check still holds.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
