/*
 * Carries a nested ConversationCoreInfo under tag 1 and an integer status under tag 2, both
 * nullable, and converts them to and from protobuf bytes through the Wire runtime. Instances come
 * from the Builder or from ADAPTER.decode, which reads tags into a Builder and keeps unrecognised
 * ones as unknown fields. ADAPTER.encode writes the two known fields followed by those unknown
 * bytes. The nested value is sized, written, read and redacted through
 * ConversationCoreInfo.ADAPTER, so its own wire layout lives in that class.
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

public final class UpsertConversationCoreExtInfoResponseBody extends Message<UpsertConversationCoreExtInfoResponseBody, UpsertConversationCoreExtInfoResponseBody.Builder> {
  /**
   * Single codec shared by every instance; each constructor passes it to Message.
   */
  public static final ProtoAdapter<UpsertConversationCoreExtInfoResponseBody> ADAPTER = new ProtoAdapter_UpsertConversationCoreExtInfoResponseBody();

  private static final long serialVersionUID = 0L;

  public static final Integer DEFAULT_STATUS = 0;

  /**
   * Sent as a length-prefixed sub-message; this field is null when tag 1 was absent from the
   * input.
   */
  @WireField(
      tag = 1,
      adapter = "com.bytedance.im.imcloud.proto.ConversationCoreInfo#ADAPTER"
  )
  public final ConversationCoreInfo core_info;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer status;

  public UpsertConversationCoreExtInfoResponseBody(ConversationCoreInfo core_info, Integer status) {
    // Convenience form with no unknown fields; it delegates with an empty ByteString.
    this(core_info, status, ByteString.EMPTY);
  }

  public UpsertConversationCoreExtInfoResponseBody(ConversationCoreInfo core_info, Integer status, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.core_info = core_info;
    this.status = status;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // The core_info reference is shared with the builder rather than copied.
    builder.core_info = core_info;
    builder.status = status;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof UpsertConversationCoreExtInfoResponseBody)) return false;
    UpsertConversationCoreExtInfoResponseBody o = (UpsertConversationCoreExtInfoResponseBody) other;
    // Unknown bytes count toward equality, and core_info is compared with its own equals, with
    // null matching only null.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(core_info, o.core_info)
        && Internal.equals(status, o.status);
  }

  @Override
  public int hashCode() {
    // Result is cached in the inherited hashCode field with 0 meaning not computed; each step is
    // previous * 37 plus the next field's hash, with null counting as 0.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (core_info != null ? core_info.hashCode() : 0);
      result = result * 37 + (status != null ? status.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (core_info != null) builder.append(", core_info=").append(core_info);
    if (status != null) builder.append(", status=").append(status);
    // Fields are appended with a leading ", ", then replace(0, 2, ...) turns the first separator
    // into the class name. If both fields are null the output is
    // UpsertConversationCoreExtInfoResponseBody{}.
    return builder.replace(0, 2, "UpsertConversationCoreExtInfoResponseBody{").append('}').toString();
  }

  /**
   * Mutable holder for assembling a response; setters return this so calls can be chained before
   * build().
   */
  public static final class Builder extends Message.Builder<UpsertConversationCoreExtInfoResponseBody, Builder> {
    public ConversationCoreInfo core_info;

    public Integer status;

    public Builder core_info(ConversationCoreInfo core_info) {
      this.core_info = core_info;
      return this;
    }

    public Builder status(Integer status) {
      this.status = status;
      return this;
    }

    @Override
    public UpsertConversationCoreExtInfoResponseBody build() {
      // Attaches the unknown fields gathered by addUnknownField or addUnknownFields, so decode and
      // newBuilder round-trip them.
      return new UpsertConversationCoreExtInfoResponseBody(core_info, status, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_UpsertConversationCoreExtInfoResponseBody extends ProtoAdapter<UpsertConversationCoreExtInfoResponseBody> {
    public ProtoAdapter_UpsertConversationCoreExtInfoResponseBody() {
      super(FieldEncoding.LENGTH_DELIMITED, UpsertConversationCoreExtInfoResponseBody.class);
    }

    @Override
    public int encodedSize(UpsertConversationCoreExtInfoResponseBody value) {
      // Has to equal the byte count encode produces; a null core_info or status adds 0.
      return ConversationCoreInfo.ADAPTER.encodedSizeWithTag(1, value.core_info)
          + ProtoAdapter.INT32.encodedSizeWithTag(2, value.status)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, UpsertConversationCoreExtInfoResponseBody value) throws IOException {
      // Tag order is kept, nulls are skipped, and the retained unknown bytes follow last.
      ConversationCoreInfo.ADAPTER.encodeWithTag(writer, 1, value.core_info);
      ProtoAdapter.INT32.encodeWithTag(writer, 2, value.status);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public UpsertConversationCoreExtInfoResponseBody decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // The nested adapter reads the length-prefixed sub-message. If tag 1 appears twice, the
          // later value replaces the earlier one instead of merging with it.
          case 1: builder.core_info(ConversationCoreInfo.ADAPTER.decode(reader)); break;
          case 2: builder.status(ProtoAdapter.INT32.decode(reader)); break;
          default: {
            // An unrecognised tag is read with the raw adapter for its wire type and kept, so a
            // later encode reproduces it.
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
    public UpsertConversationCoreExtInfoResponseBody redact(UpsertConversationCoreExtInfoResponseBody value) {
      Builder builder = value.newBuilder();
      // The nested message is redacted through its own adapter, and the null check leaves an
      // absent field absent; unknown fields are then dropped at both levels.
      if (builder.core_info != null) builder.core_info = ConversationCoreInfo.ADAPTER.redact(builder.core_info);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
