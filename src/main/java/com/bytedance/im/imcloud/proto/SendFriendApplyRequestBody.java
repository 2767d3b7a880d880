/*
 * Carries an int64 to_user_id under tag 1 and a string-to-string ext map under tag 2 as an
 * immutable protobuf message, with encoding and decoding done by the nested adapter stored in
 * ADAPTER. The constructor copies the map into an unmodifiable one, and newBuilder() copies it
 * back into a mutable one, so a message and a builder do not share the same map. decode fills a
 * Builder whose empty map is created in its constructor, merging in each map entry read from the
 * wire. It keeps unrecognised tags as unknown fields for re-encoding.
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

public final class SendFriendApplyRequestBody extends Message<SendFriendApplyRequestBody, SendFriendApplyRequestBody.Builder> {
  public static final ProtoAdapter<SendFriendApplyRequestBody> ADAPTER = new ProtoAdapter_SendFriendApplyRequestBody();

  private static final long serialVersionUID = 0L;

  /**
   * This default is not applied by the constructors or by build(), so an unset to_user_id stays
   * null and is omitted on encode.
   */
  public static final Long DEFAULT_TO_USER_ID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long to_user_id;

  @WireField(
      tag = 2,
      keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final Map<String, String> ext;

  public SendFriendApplyRequestBody(Long to_user_id, Map<String, String> ext) {
    this(to_user_id, ext, ByteString.EMPTY);
  }

  public SendFriendApplyRequestBody(Long to_user_id, Map<String, String> ext, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.to_user_id = to_user_id;
    // ext is copied into an unmodifiable map, so later changes to the source map do not show here.
    // equals, hashCode and toString then use it without a null check.
    this.ext = Internal.immutableCopyOf("ext", ext);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.to_user_id = to_user_id;
    // This is a mutable copy, so edits made on the builder leave this message's map untouched.
    builder.ext = Internal.copyOf("ext", ext);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof SendFriendApplyRequestBody)) return false;
    SendFriendApplyRequestBody o = (SendFriendApplyRequestBody) other;
    // Unknown bytes count toward equality. Map equality compares entries and ignores their order.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(to_user_id, o.to_user_id)
        && ext.equals(o.ext);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (to_user_id != null ? to_user_id.hashCode() : 0);
      // An empty map still contributes its hash here; only to_user_id has a null branch.
      result = result * 37 + ext.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (to_user_id != null) builder.append(", to_user_id=").append(to_user_id);
    // An empty map is left out of the text, the same way a null scalar is.
    if (!ext.isEmpty()) builder.append(", ext=").append(ext);
    return builder.replace(0, 2, "SendFriendApplyRequestBody{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<SendFriendApplyRequestBody, Builder> {
    public Long to_user_id;

    public Map<String, String> ext;

    public Builder() {
      // Starts with an empty mutable map, so decode can merge entries straight into it and build()
      // has a map to copy.
      ext = Internal.newMutableMap();
    }

    public Builder to_user_id(Long to_user_id) {
      this.to_user_id = to_user_id;
      return this;
    }

    public Builder ext(Map<String, String> ext) {
      // Rejects null entries before storing. The caller's map reference itself is kept, not
      // copied, until build() copies it.
      Internal.checkElementsNotNull(ext);
      this.ext = ext;
      return this;
    }

    @Override
    public SendFriendApplyRequestBody build() {
      return new SendFriendApplyRequestBody(to_user_id, ext, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_SendFriendApplyRequestBody extends ProtoAdapter<SendFriendApplyRequestBody> {
    /**
     * The map adapter is created once per adapter instance and reused for every message. On the
     * wire each entry is its own tag-2 record.
     */
    private final ProtoAdapter<Map<String, String>> ext = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

    public ProtoAdapter_SendFriendApplyRequestBody() {
      super(FieldEncoding.LENGTH_DELIMITED, SendFriendApplyRequestBody.class);
    }

    @Override
    public int encodedSize(SendFriendApplyRequestBody value) {
      // The sum must equal the bytes encode produces. A null to_user_id adds 0, and an empty map
      // writes no entries.
      return ProtoAdapter.INT64.encodedSizeWithTag(1, value.to_user_id)
          + ext.encodedSizeWithTag(2, value.ext)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, SendFriendApplyRequestBody value) throws IOException {
      ProtoAdapter.INT64.encodeWithTag(writer, 1, value.to_user_id);
      // Writes the map entries after the scalar, then appends the unknown bytes kept from
      // decoding.
      ext.encodeWithTag(writer, 2, value.ext);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public SendFriendApplyRequestBody decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Reads tags until nextTag returns -1 at the end of this message. A repeated tag 1
      // overwrites, so the last value wins.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.to_user_id(ProtoAdapter.INT64.decode(reader)); break;
          // Each tag-2 record decodes to one entry, and putAll merges it into the builder's map. A
          // key that appears twice therefore keeps the later value.
          case 2: builder.ext.putAll(ext.decode(reader)); break;
          default: {
            // An unrecognised tag is read raw by its wire encoding and stored, so it survives
            // re-encoding.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Must pair with beginMessage and its token to close this message's scope.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public SendFriendApplyRequestBody redact(SendFriendApplyRequestBody value) {
      Builder builder = value.newBuilder();
      // Only unknown fields are dropped; to_user_id and every ext entry are kept.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
