/*
 * Immutable protobuf message holding a pair of int64 values, start and end, with a Builder and a
 * Wire adapter for reading and writing. The class imposes no order between start and end: any
 * pair, including nulls, is accepted as given. Decoding fills a Builder field by field and keeps
 * unrecognized tags as unknown fields, which encode writes back after the known ones.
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

public final class IndexSkipRange extends Message<IndexSkipRange, IndexSkipRange.Builder> {
  public static final ProtoAdapter<IndexSkipRange> ADAPTER = new ProtoAdapter_IndexSkipRange();

  private static final long serialVersionUID = 0L;

  /**
   * Zero is the protobuf default for start. An unset start stays null in the message.
   */
  public static final Long DEFAULT_START = 0L;

  public static final Long DEFAULT_END = 0L;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long start;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long end;

  public IndexSkipRange(Long start, Long end) {
    this(start, end, ByteString.EMPTY);
  }

  public IndexSkipRange(Long start, Long end, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.start = start;
    this.end = end;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.start = start;
    builder.end = end;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof IndexSkipRange)) return false;
    IndexSkipRange o = (IndexSkipRange) other;
    // Equality covers unknown fields as well as both bounds, with null equal only to null.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(start, o.start)
        && Internal.equals(end, o.end);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited field, where 0 means not yet computed. The bounds are
    // folded in with multiplier 37, start first.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (start != null ? start.hashCode() : 0);
      result = result * 37 + (end != null ? end.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (start != null) builder.append(", start=").append(start);
    if (end != null) builder.append(", end=").append(end);
    // With start 10 and end 20, the text is IndexSkipRange{start=10, end=20}. With neither set, it
    // is IndexSkipRange{}.
    return builder.replace(0, 2, "IndexSkipRange{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<IndexSkipRange, Builder> {
    public Long start;

    public Long end;

    public Builder start(Long start) {
      this.start = start;
      return this;
    }

    public Builder end(Long end) {
      this.end = end;
      return this;
    }

    @Override
    public IndexSkipRange build() {
      return new IndexSkipRange(start, end, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_IndexSkipRange extends ProtoAdapter<IndexSkipRange> {
    public ProtoAdapter_IndexSkipRange() {
      super(FieldEncoding.LENGTH_DELIMITED, IndexSkipRange.class);
    }

    @Override
    public int encodedSize(IndexSkipRange value) {
      // Each set bound costs a tag byte plus its varint, so start 10 and end 20 give 2 plus 2, 4
      // bytes. A negative value takes 10 varint bytes. The sum must match encode.
      return ProtoAdapter.INT64.encodedSizeWithTag(1, value.start)
          + ProtoAdapter.INT64.encodedSizeWithTag(2, value.end)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, IndexSkipRange value) throws IOException {
      ProtoAdapter.INT64.encodeWithTag(writer, 1, value.start);
      ProtoAdapter.INT64.encodeWithTag(writer, 2, value.end);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public IndexSkipRange decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // A repeated tag overwrites the earlier value, so the last occurrence wins.
          case 1: builder.start(ProtoAdapter.INT64.decode(reader)); break;
          case 2: builder.end(ProtoAdapter.INT64.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            // Unrecognized tags are read raw and kept so they survive re-encoding.
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public IndexSkipRange redact(IndexSkipRange value) {
      Builder builder = value.newBuilder();
      // Only unknown fields are dropped, because neither bound is marked redacted.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
