/*
 * Wraps one optional Profile message under tag 1 and converts it to and from protobuf bytes
 * through ADAPTER. The profile is null when a message is built without one or when the bytes lack
 * tag 1, and equals, hashCode, toString and the adapter each handle that case. Decode fills a
 * Builder and calls build. Encode writes the profile as a nested field followed by preserved
 * unknown fields. Redact hands the nested message to Profile.ADAPTER.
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

public final class ProfileGetInfoResponseBody extends Message<ProfileGetInfoResponseBody, ProfileGetInfoResponseBody.Builder> {
  public static final ProtoAdapter<ProfileGetInfoResponseBody> ADAPTER = new ProtoAdapter_ProfileGetInfoResponseBody();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.bytedance.im.imcloud.proto.Profile#ADAPTER"
  )
  public final Profile profile;

  public ProfileGetInfoResponseBody(Profile profile) {
    this(profile, ByteString.EMPTY);
  }

  public ProfileGetInfoResponseBody(Profile profile, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.profile = profile;
  }

  public Builder newBuilder() {
    Builder builder = new Builder();
    // The builder starts with the same Profile reference and unknown fields, so calling build()
    // without changes gives an equal message.
    builder.profile = profile;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ProfileGetInfoResponseBody)) return false;
    ProfileGetInfoResponseBody o = (ProfileGetInfoResponseBody) other;
    // Internal.equals lets two null profiles match, while a null profile against a set one is
    // unequal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(profile, o.profile);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // A missing profile contributes 0 to the hash. The 37 multiplier keeps the order:
      // unknownFields first, then profile.
      result = result * 37 + (profile != null ? profile.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // With no profile the buffer stays empty, and replace yields "ProfileGetInfoResponseBody{}".
    if (profile != null) builder.append(", profile=").append(profile);
    return builder.replace(0, 2, "ProfileGetInfoResponseBody{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<ProfileGetInfoResponseBody, Builder> {
    public Profile profile;

    public Builder() {
    }

    public Builder profile(Profile profile) {
      this.profile = profile;
      return this;
    }

    @Override
    public ProfileGetInfoResponseBody build() {
      // No field is required here, so build never rejects a missing profile.
      return new ProfileGetInfoResponseBody(profile, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_ProfileGetInfoResponseBody extends ProtoAdapter<ProfileGetInfoResponseBody> {
    public ProtoAdapter_ProfileGetInfoResponseBody() {
      super(FieldEncoding.LENGTH_DELIMITED, ProfileGetInfoResponseBody.class);
    }

    @Override
    public int encodedSize(ProfileGetInfoResponseBody value) {
      // A null profile adds no bytes. Otherwise Profile.ADAPTER counts the tag, the length prefix
      // and the body, and the total must match what encode writes.
      return Profile.ADAPTER.encodedSizeWithTag(1, value.profile)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ProfileGetInfoResponseBody value) throws IOException {
      Profile.ADAPTER.encodeWithTag(writer, 1, value.profile);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ProfileGetInfoResponseBody decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Profile.ADAPTER decodes the nested bytes in full. A second tag-1 field replaces the
          // first rather than merging with it.
          case 1: builder.profile(Profile.ADAPTER.decode(reader)); break;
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
    public ProfileGetInfoResponseBody redact(ProfileGetInfoResponseBody value) {
      Builder builder = value.newBuilder();
      // A missing profile stays null. A present one is swapped for Profile.ADAPTER's redacted
      // form, and then this message's own unknown fields are dropped.
      if (builder.profile != null) builder.profile = Profile.ADAPTER.redact(builder.profile);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
