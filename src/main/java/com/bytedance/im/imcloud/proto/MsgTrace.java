/*
 * Immutable protobuf message that carries a map from int keys to long values and an optional path
 * enum, together with its Wire builder and adapter. Messages come from the constructor, from
 * Builder.build, or from ADAPTER.decode, which fills a Builder tag by tag and then builds it.
 * newBuilder copies a message back into a mutable Builder. encodedSize and encode visit the tags
 * in the same order, so the computed length matches the bytes written. Unrecognised tags and enum
 * numbers travel along as unknown fields, so re-encoding keeps them.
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
import java.util.Map;

import okio.ByteString;

public final class MsgTrace extends Message<MsgTrace, MsgTrace.Builder> {
  public static final ProtoAdapter<MsgTrace> ADAPTER = new ProtoAdapter_MsgTrace();

  private static final long serialVersionUID = 0L;

  public static final MsgTracePath DEFAULT_PATH = MsgTracePath.FROM_UNKNOWN;

  /**
   * 打点列表
   */
  @WireField(
      tag = 1,
      keyAdapter = "com.squareup.wire.ProtoAdapter#INT32",
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Map<Integer, Long> metrics;

  /**
   * 路径
   */
  @WireField(
      tag = 2,
      adapter = "com.bytedance.im.imcloud.proto.MsgTracePath#ADAPTER"
  )
  public final MsgTracePath path;

  public MsgTrace(Map<Integer, Long> metrics, MsgTracePath path) {
    this(metrics, path, ByteString.EMPTY);
  }

  public MsgTrace(Map<Integer, Long> metrics, MsgTracePath path, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // The map is copied into an immutable one, so later changes to the caller's or the builder's
    // map never reach this message.
    this.metrics = Internal.immutableCopyOf("metrics", metrics);
    this.path = path;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // Gives the builder its own mutable copy, so edits made through it leave this message
    // untouched.
    builder.metrics = Internal.copyOf("metrics", metrics);
    builder.path = path;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof MsgTrace)) return false;
    MsgTrace o = (MsgTrace) other;
    return unknownFields().equals(o.unknownFields())
        && metrics.equals(o.metrics)
        && Internal.equals(path, o.path);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited field, with 0 meaning not yet computed, so a result that
    // is itself 0 is recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + metrics.hashCode();
      result = result * 37 + (path != null ? path.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Each part starts with ", ", and replace(0, 2, ...) swaps the first separator for the prefix.
    // For example, empty metrics and a set path give "MsgTrace{path=...}", and with nothing set
    // the empty buffer becomes "MsgTrace{}".
    if (!metrics.isEmpty()) builder.append(", metrics=").append(metrics);
    if (path != null) builder.append(", path=").append(path);
    return builder.replace(0, 2, "MsgTrace{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<MsgTrace, Builder> {
    public Map<Integer, Long> metrics;

    public MsgTracePath path;

    public Builder() {
      // Starts as a mutable map so decode can putAll entries into it. metrics(...) replaces it
      // with the caller's map as given, and build then copies that map.
      metrics = Internal.newMutableMap();
    }

    public Builder metrics(Map<Integer, Long> metrics) {
      Internal.checkElementsNotNull(metrics);
      this.metrics = metrics;
      return this;
    }

    public Builder path(MsgTracePath path) {
      this.path = path;
      return this;
    }

    @Override
    public MsgTrace build() {
      return new MsgTrace(metrics, path, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_MsgTrace extends ProtoAdapter<MsgTrace> {
    /**
     * Map adapter for tag 1 that writes each entry as its own record, with an INT32 key and an
     * INT64 value.
     */
    private final ProtoAdapter<Map<Integer, Long>> metrics = ProtoAdapter.newMapAdapter(ProtoAdapter.INT32, ProtoAdapter.INT64);

    public ProtoAdapter_MsgTrace() {
      super(FieldEncoding.LENGTH_DELIMITED, MsgTrace.class);
    }

    @Override
    public int encodedSize(MsgTrace value) {
      return metrics.encodedSizeWithTag(1, value.metrics)
          + MsgTracePath.ADAPTER.encodedSizeWithTag(2, value.path)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, MsgTrace value) throws IOException {
      metrics.encodeWithTag(writer, 1, value.metrics);
      MsgTracePath.ADAPTER.encodeWithTag(writer, 2, value.path);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public MsgTrace decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Each map entry arrives as a separate tag-1 record, so the entries are merged, and a
          // repeated key keeps the value read last.
          case 1: builder.metrics.putAll(metrics.decode(reader)); break;
          case 2: {
            try {
              builder.path(MsgTracePath.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // An enum number with no matching constant leaves path unset but keeps the raw
              // number as an unknown varint field, so a re-encode writes it back.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          default: {
            // Any other tag is read using its own wire encoding and kept as an unknown field.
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
    public MsgTrace redact(MsgTrace value) {
      Builder builder = value.newBuilder();
      // Only unknown fields are dropped; metrics and path stay as they are.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
