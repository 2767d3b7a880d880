/*
 * Models a message with a required 64-bit integer under tag 1 and an optional boolean under tag 2,
 * and converts it to and from protobuf bytes through ADAPTER. Builder.build refuses a missing
 * userid, and decode ends in build, so any instance made by the builder or by decode carries one.
 * from_source stays null when it was never set or is not on the wire. Encode writes userid, then
 * from_source when present, then preserved unknown fields, and encodedSize counts the same bytes.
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

public final class ProfileGetInfoRequestBody extends Message<ProfileGetInfoRequestBody, ProfileGetInfoRequestBody.Builder> {
  public static final ProtoAdapter<ProfileGetInfoRequestBody> ADAPTER = new ProtoAdapter_ProfileGetInfoRequestBody();

  private static final long serialVersionUID = 0L;

  public static final Long DEFAULT_USERID = 0L;

  public static final Boolean DEFAULT_FROM_SOURCE = false;

  /**
   * REQUIRED means Builder.build and therefore decode throw when this field is missing.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT64",
      label = WireField.Label.REQUIRED
  )
  public final Long userid;

  /**
   * This field is optional. Null means absent and is distinct from false, and equals, hashCode and
   * toString all keep the two apart.
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean from_source;

  public ProfileGetInfoRequestBody(Long userid, Boolean from_source) {
    this(userid, from_source, ByteString.EMPTY);
  }

  public ProfileGetInfoRequestBody(Long userid, Boolean from_source, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.userid = userid;
    this.from_source = from_source;
  }

  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.userid = userid;
    builder.from_source = from_source;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ProfileGetInfoRequestBody)) return false;
    ProfileGetInfoRequestBody o = (ProfileGetInfoRequestBody) other;
    // userid is compared with equals directly, while from_source goes through Internal.equals.
    // That treats two nulls as equal and null against a value as unequal.
    return unknownFields().equals(o.unknownFields())
        && userid.equals(o.userid)
        && Internal.equals(from_source, o.from_source);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + userid.hashCode();
      // A null from_source adds 0, while false adds Boolean's hash of 1237, so absent and false
      // hash differently.
      result = result * 37 + (from_source != null ? from_source.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // userid is always printed, whereas from_source appears only when set. For userid 42 and no
    // flag, ", userid=42" becomes "ProfileGetInfoRequestBody{userid=42}".
    builder.append(", userid=").append(userid);
    if (from_source != null) builder.append(", from_source=").append(from_source);
    return builder.replace(0, 2, "ProfileGetInfoRequestBody{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<ProfileGetInfoRequestBody, Builder> {
    public Long userid;

    public Boolean from_source;

    public Builder() {
    }

    public Builder userid(Long userid) {
      this.userid = userid;
      return this;
    }

    public Builder from_source(Boolean from_source) {
      this.from_source = from_source;
      return this;
    }

    @Override
    public ProfileGetInfoRequestBody build() {
      // A decoded message that lacks tag 1 reaches this check as well, so decode throws instead of
      // returning a message with no userid.
      if (userid == null) {
        throw Internal.missingRequiredFields(userid, "userid");
      }
      return new ProfileGetInfoRequestBody(userid, from_source, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_ProfileGetInfoRequestBody extends ProtoAdapter<ProfileGetInfoRequestBody> {
    public ProtoAdapter_ProfileGetInfoRequestBody() {
      super(FieldEncoding.LENGTH_DELIMITED, ProfileGetInfoRequestBody.class);
    }

    @Override
    public int encodedSize(ProfileGetInfoRequestBody value) {
      // A null from_source adds no bytes, matching encode, which writes nothing for it; the total
      // must equal what encode produces.
      return ProtoAdapter.INT64.encodedSizeWithTag(1, value.userid)
          + ProtoAdapter.BOOL.encodedSizeWithTag(2, value.from_source)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ProfileGetInfoRequestBody value) throws IOException {
      ProtoAdapter.INT64.encodeWithTag(writer, 1, value.userid);
      ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.from_source);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ProfileGetInfoRequestBody decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // For these single-value fields a repeated tag overwrites the earlier value, so the last
          // occurrence on the wire wins.
          case 1: builder.userid(ProtoAdapter.INT64.decode(reader)); break;
          case 2: builder.from_source(ProtoAdapter.BOOL.decode(reader)); break;
          default: {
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
    public ProfileGetInfoRequestBody redact(ProfileGetInfoRequestBody value) {
      // Neither field is marked for redaction, so only unknown fields are removed. build still
      // finds userid, because newBuilder carried it over.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
