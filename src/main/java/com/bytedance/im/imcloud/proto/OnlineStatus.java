/*
 * Defines a protobuf message, in the Wire library's style, that carries one required boolean,
 * is_online, at tag 1, along with any unknown fields kept as raw bytes. Values are gathered in the
 * Builder, and build() refuses a missing is_online. The nested adapter writes tag 1 followed by
 * the unknown bytes, and it decodes by reading tags into a Builder until the message ends. The
 * hash is cached in the inherited hashCode field.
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

public final class OnlineStatus extends Message<OnlineStatus, OnlineStatus.Builder> {
  public static final ProtoAdapter<OnlineStatus> ADAPTER = new ProtoAdapter_OnlineStatus();
  private static final long serialVersionUID = 0L;

  /**
   * The builder never applies this default: an unset is_online makes build() throw rather than
   * fall back to false.
   */
  public static final Boolean DEFAULT_IS_ONLINE = false;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL",
      label = WireField.Label.REQUIRED
  )
  public final Boolean is_online;

  public OnlineStatus(Boolean is_online) {
    this(is_online, ByteString.EMPTY);
  }

  public OnlineStatus(Boolean is_online, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.is_online = is_online;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.is_online = is_online;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof OnlineStatus)) return false;
    OnlineStatus o = (OnlineStatus) other;
    // Unknown fields take part in equality, so two messages with the same is_online but different
    // unknown bytes are not equal.
    return unknownFields().equals(o.unknownFields())
        && is_online.equals(o.is_online);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    // Zero marks "not yet computed", so a hash that really comes out as 0 is recomputed on every
    // call.
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + is_online.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(", is_online=").append(is_online);
    // Replaces the leading ", " with the class prefix, giving for example
    // OnlineStatus{is_online=true}.
    return builder.replace(0, 2, "OnlineStatus{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<OnlineStatus, Builder> {
    public Boolean is_online;

    @Override
    public OnlineStatus build() {
      if (is_online == null) {
        throw Internal.missingRequiredFields(is_online, "is_online");
      }
      return new OnlineStatus(is_online, super.buildUnknownFields());
    }

    public Builder is_online(Boolean is_online) {
      this.is_online = is_online;
      return this;
    }
  }

  public static final class ProtoAdapter_OnlineStatus extends ProtoAdapter<OnlineStatus> {
    public ProtoAdapter_OnlineStatus() {
      super(FieldEncoding.LENGTH_DELIMITED, OnlineStatus.class);
    }

    @Override
    public int encodedSize(OnlineStatus value) {
      // For true this is 2 bytes, the tag byte for field 1 varint and the value 1, plus the length
      // of the stored unknown bytes.
      return ProtoAdapter.BOOL.encodedSizeWithTag(1, value.is_online)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, OnlineStatus value) throws IOException {
      ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.is_online);
      // The unknown bytes are written after the known field, so fields this class does not know
      // survive a decode and re-encode.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public OnlineStatus decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of the message bounded by the token from beginMessage.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.is_online(ProtoAdapter.BOOL.decode(reader)); break;
          default: {
            // An unrecognised tag is read raw by its wire encoding and kept on the builder, so it
            // is not lost.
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
    public OnlineStatus redact(OnlineStatus value) {
      Builder builder = value.newBuilder();
      // Only the unknown fields are removed; is_online is kept as it is.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
