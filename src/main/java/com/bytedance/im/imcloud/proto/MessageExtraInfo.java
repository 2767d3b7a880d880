/*
 * Defines an immutable protobuf message holding one optional int64 under tag 1, with its builder
 * and Wire adapter. decode() fills a Builder from the tags it reads and build() fixes the result.
 * encode() writes tag 1 and then any unknown fields kept from decoding, and redact() returns a
 * copy with those unknown fields dropped.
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

public final class MessageExtraInfo extends Message<MessageExtraInfo, MessageExtraInfo.Builder> {
  public static final ProtoAdapter<MessageExtraInfo> ADAPTER = new ProtoAdapter_MessageExtraInfo();

  private static final long serialVersionUID = 0L;

  /**
   * Not applied anywhere in this class: an unset sort_time stays null.
   */
  public static final Long DEFAULT_SORT_TIME = 0L;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long sort_time;

  public MessageExtraInfo(Long sort_time) {
    this(sort_time, ByteString.EMPTY);
  }

  public MessageExtraInfo(Long sort_time, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.sort_time = sort_time;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.sort_time = sort_time;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof MessageExtraInfo)) return false;
    MessageExtraInfo o = (MessageExtraInfo) other;
    // Unknown fields take part in equality, and two null sort_time values count as equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(sort_time, o.sort_time);
  }

  @Override
  public int hashCode() {
    // Cached in the inherited field with 0 meaning not computed; with unknown-fields hash u and
    // sort_time = 5 the result is u*37 + 5, as Long.hashCode(5) is 5.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (sort_time != null ? sort_time.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (sort_time != null) builder.append(", sort_time=").append(sort_time);
    // Strips the leading ", ": sort_time = 5 prints "MessageExtraInfo{sort_time=5}", and an unset
    // value prints "MessageExtraInfo{}".
    return builder.replace(0, 2, "MessageExtraInfo{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<MessageExtraInfo, Builder> {
    public Long sort_time;

    public Builder sort_time(Long sort_time) {
      this.sort_time = sort_time;
      return this;
    }

    @Override
    public MessageExtraInfo build() {
      // build() can be called repeatedly; each call makes a new immutable message from the current
      // state.
      return new MessageExtraInfo(sort_time, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_MessageExtraInfo extends ProtoAdapter<MessageExtraInfo> {
    public ProtoAdapter_MessageExtraInfo() {
      super(FieldEncoding.LENGTH_DELIMITED, MessageExtraInfo.class);
    }

    @Override
    public int encodedSize(MessageExtraInfo value) {
      // A null sort_time adds 0; the total must match what encode() writes, or the length prefix
      // of any enclosing message comes out wrong.
      return ProtoAdapter.INT64.encodedSizeWithTag(1, value.sort_time)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, MessageExtraInfo value) throws IOException {
      ProtoAdapter.INT64.encodeWithTag(writer, 1, value.sort_time);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public MessageExtraInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // A repeated tag 1 keeps the last value read.
          case 1: builder.sort_time(ProtoAdapter.INT64.decode(reader)); break;
          default: {
            // Other tags are kept as unknown fields and written back by encode().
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
    public MessageExtraInfo redact(MessageExtraInfo value) {
      // sort_time is kept as it is; only the unknown fields are removed.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
