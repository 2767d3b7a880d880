/*
 * Holds a protobuf response body whose only known field maps 64-bit integer keys to MemberInfo
 * values, and converts it to and from wire bytes with the Wire library. ADAPTER decodes bytes into
 * a Builder, and build() on that Builder produces the message. encodedSize and encode walk the
 * same field under the same tag. Tags this class does not recognise are kept in unknownFields and
 * written back after the known field.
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

public final class GetMassConversationMemberInfoResponseBody extends Message<GetMassConversationMemberInfoResponseBody, GetMassConversationMemberInfoResponseBody.Builder> {
  public static final ProtoAdapter<GetMassConversationMemberInfoResponseBody> ADAPTER = new ProtoAdapter_GetMassConversationMemberInfoResponseBody();

  private static final long serialVersionUID = 0L;

  /**
   * On the wire each map entry is its own tag-1 record pairing an INT64 key with a MemberInfo
   * value, so tag 1 can appear many times in one body.
   */
  @WireField(
      tag = 1,
      adapter = "com.bytedance.im.imcloud.proto.MemberInfo#ADAPTER",
      keyAdapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Map<Long, MemberInfo> member_infos;

  public GetMassConversationMemberInfoResponseBody(Map<Long, MemberInfo> member_infos) {
    this(member_infos, ByteString.EMPTY);
  }

  public GetMassConversationMemberInfoResponseBody(Map<Long, MemberInfo> member_infos,
                                                   ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // The unknown bytes go to the Message superclass together with ADAPTER, which the base class
    // then uses for this message.
    this.member_infos = Internal.immutableCopyOf("member_infos", member_infos);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // The builder starts from this message's map and unknown fields, so building it again without
    // changes yields a message equal to this one.
    builder.member_infos = Internal.copyOf("member_infos", member_infos);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GetMassConversationMemberInfoResponseBody)) return false;
    GetMassConversationMemberInfoResponseBody o = (GetMassConversationMemberInfoResponseBody) other;
    // Unknown fields count toward equality, so two bodies with the same map but different
    // unrecognised tags are not equal.
    return unknownFields().equals(o.unknownFields())
        && member_infos.equals(o.member_infos);
  }

  @Override
  public int hashCode() {
    // hashCode is a cache inherited from Message in which 0 means not computed yet; a message
    // whose real hash is 0 recomputes it on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // For example, an unknownFields hash of 5 and a map hash of 2 give 5 * 37 + 2 = 187.
      result = result * 37 + member_infos.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (!member_infos.isEmpty()) builder.append(", member_infos=").append(member_infos);
    // The first two characters, the leading ", ", are swapped for the class name; with an empty
    // map the builder is empty, replace clamps its end to length 0, and the result is
    // "GetMassConversationMemberInfoResponseBody{}".
    return builder.replace(0, 2, "GetMassConversationMemberInfoResponseBody{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<GetMassConversationMemberInfoResponseBody, Builder> {
    public Map<Long, MemberInfo> member_infos;

    public Builder() {
      member_infos = Internal.newMutableMap();
    }

    /**
     * The builder keeps the caller's map itself, so later changes to that map before build() show
     * up in the built message.
     */
    public Builder member_infos(Map<Long, MemberInfo> member_infos) {
      Internal.checkElementsNotNull(member_infos);
      this.member_infos = member_infos;
      return this;
    }

    @Override
    public GetMassConversationMemberInfoResponseBody build() {
      return new GetMassConversationMemberInfoResponseBody(member_infos, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_GetMassConversationMemberInfoResponseBody extends ProtoAdapter<GetMassConversationMemberInfoResponseBody> {
    /**
     * One map adapter is created per ProtoAdapter instance and reused by encodedSize, encode and
     * decode.
     */
    private final ProtoAdapter<Map<Long, MemberInfo>> member_infos  = ProtoAdapter.newMapAdapter(ProtoAdapter.INT64, MemberInfo.ADAPTER);

    public ProtoAdapter_GetMassConversationMemberInfoResponseBody() {
      super(FieldEncoding.LENGTH_DELIMITED, GetMassConversationMemberInfoResponseBody.class);
    }

    @Override
    public int encodedSize(GetMassConversationMemberInfoResponseBody value) {
      // This sum must match the bytes encode writes, including the trailing unknown fields,
      // because enclosing messages use it as the length prefix.
      return member_infos.encodedSizeWithTag(1, value.member_infos)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GetMassConversationMemberInfoResponseBody value)
        throws IOException {
      member_infos.encodeWithTag(writer, 1, value.member_infos);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetMassConversationMemberInfoResponseBody decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 once the bounds opened by beginMessage are used up, which ends the
      // loop.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Each tag-1 record decodes to a map holding one entry, and putAll merges it in; if a
          // key repeats, the later record replaces the earlier value.
          case 1: builder.member_infos.putAll(member_infos.decode(reader)); break;
          default: {
            // Unrecognised tags are read by their wire encoding and stored in the builder, so
            // re-encoding the message keeps them.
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
    public GetMassConversationMemberInfoResponseBody redact(
        GetMassConversationMemberInfoResponseBody value) {
      Builder builder = value.newBuilder();
      // Each MemberInfo value is replaced by its redacted form, and unknown fields are dropped
      // because their contents cannot be redacted field by field.
      Internal.redactElements(builder.member_infos, MemberInfo.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
