/*
 * Carries a nested ConversationSettingInfo under tag 1 and an integer status under tag 2, either
 * of which may be null, and converts them to and from protobuf bytes with Wire. Instances come
 * from the Builder or from ADAPTER.decode, which walks the tags into a Builder and records any it
 * does not recognise as unknown fields. ADAPTER.encode writes the two known fields and then those
 * unknown bytes. The nested message is sized, written, read and redacted through
 * ConversationSettingInfo.ADAPTER, so its own layout is defined there.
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

public final class UpsertConversationSettingExtInfoResponseBody extends Message<UpsertConversationSettingExtInfoResponseBody, UpsertConversationSettingExtInfoResponseBody.Builder> {
  /**
   * Codec shared by all instances and passed to super by every constructor.
   */
  public static final ProtoAdapter<UpsertConversationSettingExtInfoResponseBody> ADAPTER = new ProtoAdapter_UpsertConversationSettingExtInfoResponseBody();

  private static final long serialVersionUID = 0L;

  public static final Integer DEFAULT_STATUS = 0;

  /**
   * Travels as a length-prefixed sub-message and is null when tag 1 was missing from the input.
   */
  @WireField(
      tag = 1,
      adapter = "com.bytedance.im.imcloud.proto.ConversationSettingInfo#ADAPTER"
  )
  public final ConversationSettingInfo setting_info;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer status;

  public UpsertConversationSettingExtInfoResponseBody(ConversationSettingInfo setting_info, Integer status) {
    // Shortcut without unknown fields; it delegates with an empty ByteString.
    this(setting_info, status, ByteString.EMPTY);
  }

  public UpsertConversationSettingExtInfoResponseBody(ConversationSettingInfo setting_info, Integer status, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.setting_info = setting_info;
    this.status = status;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // setting_info is handed to the builder by reference, not copied.
    builder.setting_info = setting_info;
    builder.status = status;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof UpsertConversationSettingExtInfoResponseBody)) return false;
    UpsertConversationSettingExtInfoResponseBody o = (UpsertConversationSettingExtInfoResponseBody) other;
    // Unknown bytes take part in equality; setting_info is compared with its own equals, and null
    // equals only null.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(setting_info, o.setting_info)
        && Internal.equals(status, o.status);
  }

  @Override
  public int hashCode() {
    // Caches the result in the inherited hashCode field, treating 0 as not yet computed; each
    // field adds into previous * 37, with null counting as 0.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (setting_info != null ? setting_info.hashCode() : 0);
      result = result * 37 + (status != null ? status.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (setting_info != null) builder.append(", setting_info=").append(setting_info);
    if (status != null) builder.append(", status=").append(status);
    // The leading ", " of the first appended field is replaced by the class name; with both fields
    // null the result is UpsertConversationSettingExtInfoResponseBody{}.
    return builder.replace(0, 2, "UpsertConversationSettingExtInfoResponseBody{").append('}').toString();
  }

  /**
   * Mutable builder whose setters return this for chaining; build() snapshots the fields into a
   * new message.
   */
  public static final class Builder extends Message.Builder<UpsertConversationSettingExtInfoResponseBody, Builder> {
    public ConversationSettingInfo setting_info;

    public Integer status;

    public Builder setting_info(ConversationSettingInfo setting_info) {
      this.setting_info = setting_info;
      return this;
    }

    public Builder status(Integer status) {
      this.status = status;
      return this;
    }

    @Override
    public UpsertConversationSettingExtInfoResponseBody build() {
      // Includes unknown fields collected through addUnknownField or addUnknownFields, so decoding
      // and newBuilder both preserve them.
      return new UpsertConversationSettingExtInfoResponseBody(setting_info, status, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_UpsertConversationSettingExtInfoResponseBody extends ProtoAdapter<UpsertConversationSettingExtInfoResponseBody> {
    public ProtoAdapter_UpsertConversationSettingExtInfoResponseBody() {
      super(FieldEncoding.LENGTH_DELIMITED, UpsertConversationSettingExtInfoResponseBody.class);
    }

    @Override
    public int encodedSize(UpsertConversationSettingExtInfoResponseBody value) {
      // Must equal what encode writes; an absent setting_info or status adds 0 bytes.
      return ConversationSettingInfo.ADAPTER.encodedSizeWithTag(1, value.setting_info)
          + ProtoAdapter.INT32.encodedSizeWithTag(2, value.status)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, UpsertConversationSettingExtInfoResponseBody value) throws IOException {
      // Known fields go out in tag order with nulls skipped, followed by the retained unknown
      // bytes.
      ConversationSettingInfo.ADAPTER.encodeWithTag(writer, 1, value.setting_info);
      ProtoAdapter.INT32.encodeWithTag(writer, 2, value.status);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public UpsertConversationSettingExtInfoResponseBody decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Decodes the length-prefixed sub-message; a second tag-1 record replaces the first
          // rather than merging field by field.
          case 1: builder.setting_info(ConversationSettingInfo.ADAPTER.decode(reader)); break;
          case 2: builder.status(ProtoAdapter.INT32.decode(reader)); break;
          default: {
            // Any other tag is consumed using the raw adapter for its wire type and kept for
            // re-encoding.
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
    public UpsertConversationSettingExtInfoResponseBody redact(UpsertConversationSettingExtInfoResponseBody value) {
      Builder builder = value.newBuilder();
      // Redacts the nested message through its adapter, leaving null as null, then drops the
      // unknown fields of this message.
      if (builder.setting_info != null) builder.setting_info = ConversationSettingInfo.ADAPTER.redact(builder.setting_info);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
