/*
 * Holds one repeated 64-bit integer field under tag 1 as a Wire protobuf message, and converts it
 * to and from protobuf bytes. Instances come from the public constructors or from Builder.build,
 * and they cannot be changed afterwards. newBuilder copies the list back into a mutable Builder
 * for editing. ADAPTER does the byte work: decode fills a fresh Builder tag by tag and ends in
 * build, and encode writes the list and then any unknown fields kept from decoding. encodedSize
 * must add up the same bytes that encode writes.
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

public final class ProfileBatchGetInfoRequestBody extends Message<ProfileBatchGetInfoRequestBody, ProfileBatchGetInfoRequestBody.Builder> {
  public static final ProtoAdapter<ProfileBatchGetInfoRequestBody> ADAPTER = new ProtoAdapter_ProfileBatchGetInfoRequestBody();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT64",
      label = WireField.Label.REPEATED
  )
  public final List<Long> userids;

  public ProfileBatchGetInfoRequestBody(List<Long> userids) {
    this(userids, ByteString.EMPTY);
  }

  public ProfileBatchGetInfoRequestBody(List<Long> userids, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // Internal.immutableCopyOf rejects a null list or null elements, so a message with no ids
    // holds an empty list rather than null.
    this.userids = Internal.immutableCopyOf("userids", userids);
  }

  public Builder newBuilder() {
    Builder builder = new Builder();
    // The builder gets its own mutable copy, so adding to builder.userids leaves this message
    // unchanged.
    builder.userids = Internal.copyOf("userids", userids);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ProfileBatchGetInfoRequestBody)) return false;
    ProfileBatchGetInfoRequestBody o = (ProfileBatchGetInfoRequestBody) other;
    // Unknown fields take part in equality, so two messages with the same ids but different
    // unrecognized tags read from the wire are not equal.
    return unknownFields().equals(o.unknownFields())
        && userids.equals(o.userids);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, and 0 means it has not been computed
    // yet; a result that happens to be 0 is simply recomputed on each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + userids.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Each part starts with ", ", and the replace below overwrites that with the class name. Ids
    // [5, 9] give "ProfileBatchGetInfoRequestBody{userids=[5, 9]}". With no ids the buffer is
    // empty, replace clamps its end to length 0, and the result is
    // "ProfileBatchGetInfoRequestBody{}".
    if (!userids.isEmpty()) builder.append(", userids=").append(userids);
    return builder.replace(0, 2, "ProfileBatchGetInfoRequestBody{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<ProfileBatchGetInfoRequestBody, Builder> {
    public List<Long> userids;

    public Builder() {
      userids = Internal.newMutableList();
    }

    public Builder userids(List<Long> userids) {
      // The caller's list is checked for null elements and then kept by reference, so changes to
      // it before build() show up in the built message; build freezes it at that point.
      Internal.checkElementsNotNull(userids);
      this.userids = userids;
      return this;
    }

    @Override
    public ProfileBatchGetInfoRequestBody build() {
      return new ProfileBatchGetInfoRequestBody(userids, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_ProfileBatchGetInfoRequestBody extends ProtoAdapter<ProfileBatchGetInfoRequestBody> {
    public ProtoAdapter_ProfileBatchGetInfoRequestBody() {
      super(FieldEncoding.LENGTH_DELIMITED, ProfileBatchGetInfoRequestBody.class);
    }

    @Override
    public int encodedSize(ProfileBatchGetInfoRequestBody value) {
      return ProtoAdapter.INT64.asRepeated().encodedSizeWithTag(1, value.userids)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ProfileBatchGetInfoRequestBody value) throws IOException {
      // asRepeated writes each id as its own tag-1 field rather than one packed block, which
      // matches how decode below reads one element per tag.
      ProtoAdapter.INT64.asRepeated().encodeWithTag(writer, 1, value.userids);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ProfileBatchGetInfoRequestBody decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message's bytes, which are bounded by the token from
      // beginMessage. Every occurrence of tag 1 appends one id, so duplicates and arrival order
      // are kept.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.userids.add(ProtoAdapter.INT64.decode(reader)); break;
          default: {
            // An unrecognized tag is read with the raw adapter for its wire type and stored on the
            // builder, so encode can write it back unchanged.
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
    public ProfileBatchGetInfoRequestBody redact(ProfileBatchGetInfoRequestBody value) {
      // No field here is marked for redaction, so redacting only drops the unknown fields.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
