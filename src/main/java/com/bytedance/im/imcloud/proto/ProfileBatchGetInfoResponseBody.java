/*
 * Models a message with two repeated fields, a list of Profile messages under tag 1 and a list of
 * 64-bit integers under tag 2, and converts it to and from protobuf bytes through ADAPTER.
 * Instances cannot be changed after construction. Builder collects the lists, newBuilder copies
 * them back for editing, and build checks and freezes them. Decoding appends elements in arrival
 * order. Encoding writes the tag-1 entries, then the tag-2 entries, then preserved unknown fields,
 * and encodedSize sums the same three parts. Profile.ADAPTER encodes, decodes and redacts each
 * Profile element.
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
import java.util.List;

import okio.ByteString;

public final class ProfileBatchGetInfoResponseBody extends Message<ProfileBatchGetInfoResponseBody, ProfileBatchGetInfoResponseBody.Builder> {
  public static final ProtoAdapter<ProfileBatchGetInfoResponseBody> ADAPTER = new ProtoAdapter_ProfileBatchGetInfoResponseBody();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.bytedance.im.imcloud.proto.Profile#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<Profile> profiles;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT64",
      label = WireField.Label.REPEATED
  )
  public final List<Long> failed_uids;

  public ProfileBatchGetInfoResponseBody(List<Profile> profiles, List<Long> failed_uids) {
    this(profiles, failed_uids, ByteString.EMPTY);
  }

  public ProfileBatchGetInfoResponseBody(List<Profile> profiles, List<Long> failed_uids,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // Both lists are stored frozen. A null list or a null element makes the constructor throw, so
    // an empty list stands for no entries.
    this.profiles = Internal.immutableCopyOf("profiles", profiles);
    this.failed_uids = Internal.immutableCopyOf("failed_uids", failed_uids);
  }

  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.profiles = Internal.copyOf("profiles", profiles);
    // The builder receives its own copies, so adding to builder.profiles or builder.failed_uids
    // leaves this message untouched.
    builder.failed_uids = Internal.copyOf("failed_uids", failed_uids);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ProfileBatchGetInfoResponseBody)) return false;
    ProfileBatchGetInfoResponseBody o = (ProfileBatchGetInfoResponseBody) other;
    // Lists compare element by element in order, so the same profiles in a different order make
    // unequal messages; unknown fields count too.
    return unknownFields().equals(o.unknownFields())
        && profiles.equals(o.profiles)
        && failed_uids.equals(o.failed_uids);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + profiles.hashCode();
      // The hash builds with factor 37 in the field order unknownFields, profiles, failed_uids,
      // covering the same parts that equals compares.
      result = result * 37 + failed_uids.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Empty lists are left out. With only failed_uids [7], the text ", failed_uids=[7]" becomes
    // "ProfileBatchGetInfoResponseBody{failed_uids=[7]}" once replace swaps the leading ", " for
    // the class name.
    if (!profiles.isEmpty()) builder.append(", profiles=").append(profiles);
    if (!failed_uids.isEmpty()) builder.append(", failed_uids=").append(failed_uids);
    return builder.replace(0, 2, "ProfileBatchGetInfoResponseBody{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<ProfileBatchGetInfoResponseBody, Builder> {
    public List<Profile> profiles;

    public List<Long> failed_uids;

    public Builder() {
      profiles = Internal.newMutableList();
      failed_uids = Internal.newMutableList();
    }

    public Builder profiles(List<Profile> profiles) {
      // Setters keep the passed list itself after checking it for null elements, so later changes
      // to that list before build are picked up.
      Internal.checkElementsNotNull(profiles);
      this.profiles = profiles;
      return this;
    }

    public Builder failed_uids(List<Long> failed_uids) {
      Internal.checkElementsNotNull(failed_uids);
      this.failed_uids = failed_uids;
      return this;
    }

    @Override
    public ProfileBatchGetInfoResponseBody build() {
      return new ProfileBatchGetInfoResponseBody(profiles, failed_uids, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_ProfileBatchGetInfoResponseBody extends ProtoAdapter<ProfileBatchGetInfoResponseBody> {
    public ProtoAdapter_ProfileBatchGetInfoResponseBody() {
      // LENGTH_DELIMITED is the wire type used when this message is nested in another, so it is
      // written there with a length prefix.
      super(FieldEncoding.LENGTH_DELIMITED, ProfileBatchGetInfoResponseBody.class);
    }

    @Override
    public int encodedSize(ProfileBatchGetInfoResponseBody value) {
      // This must equal the byte count encode writes. That is the tag and length-delimited size of
      // each profile, plus each id with its own tag, plus the raw unknown bytes.
      return Profile.ADAPTER.asRepeated().encodedSizeWithTag(1, value.profiles)
          + ProtoAdapter.INT64.asRepeated().encodedSizeWithTag(2, value.failed_uids)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ProfileBatchGetInfoResponseBody value) throws IOException {
      Profile.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.profiles);
      ProtoAdapter.INT64.asRepeated().encodeWithTag(writer, 2, value.failed_uids);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ProfileBatchGetInfoResponseBody decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Each tag-1 field holds one length-delimited Profile, which Profile.ADAPTER decodes and
          // the builder appends; each tag-2 field adds one id. The two tags may interleave, and
          // order within each list follows arrival.
          case 1: builder.profiles.add(Profile.ADAPTER.decode(reader)); break;
          case 2: builder.failed_uids.add(ProtoAdapter.INT64.decode(reader)); break;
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
    public ProfileBatchGetInfoResponseBody redact(ProfileBatchGetInfoResponseBody value) {
      Builder builder = value.newBuilder();
      // Each profile is replaced by Profile.ADAPTER's redacted form, failed_uids pass through
      // unchanged, and unknown fields are dropped.
      Internal.redactElements(builder.profiles, Profile.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
