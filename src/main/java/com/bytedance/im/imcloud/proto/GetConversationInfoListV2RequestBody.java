/*
 * Wraps a batch of GetConversationInfoV2RequestBody messages as a repeated field under tag 1, with
 * unknown fields kept alongside. The adapter's decode appends each tag 1 element to the Builder's
 * list in the order read and stores any other tag as unknown bytes; build then passes that list to
 * the constructor. encode writes every element as its own tag 1 entry followed by the unknown
 * bytes, and encodedSize must sum the same pieces. redact goes through newBuilder, redacts each
 * element with that element type's adapter and then clears the unknown fields.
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

public final class GetConversationInfoListV2RequestBody extends Message<GetConversationInfoListV2RequestBody, GetConversationInfoListV2RequestBody.Builder> {
  public static final ProtoAdapter<GetConversationInfoListV2RequestBody> ADAPTER = new ProtoAdapter_GetConversationInfoListV2RequestBody();

  private static final long serialVersionUID = 0L;

  /**
   * Tag 1 here must match the tag in encode, encodedSize and the decode case.
   */
  @WireField(
      tag = 1,
      adapter = "com.bytedance.im.imcloud.proto.GetConversationInfoV2RequestBody#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<GetConversationInfoV2RequestBody> conversation_info_list;

  public GetConversationInfoListV2RequestBody(List<GetConversationInfoV2RequestBody> conversation_info_list) {
    this(conversation_info_list, ByteString.EMPTY);
  }

  public GetConversationInfoListV2RequestBody(List<GetConversationInfoV2RequestBody> conversation_info_list, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // The stored list comes from Internal.immutableCopyOf, and the methods below read it without
    // checking for null.
    this.conversation_info_list = Internal.immutableCopyOf("conversation_info_list", conversation_info_list);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // The builder gets a list from Internal.copyOf, and redact edits that builder list in place
    // through redactElements.
    builder.conversation_info_list = Internal.copyOf("conversation_info_list", conversation_info_list);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GetConversationInfoListV2RequestBody)) return false;
    GetConversationInfoListV2RequestBody o = (GetConversationInfoListV2RequestBody) other;
    // Messages are equal only when the unknown bytes and the lists match, element by element in
    // order.
    return unknownFields().equals(o.unknownFields())
        && conversation_info_list.equals(o.conversation_info_list);
  }

  @Override
  public int hashCode() {
    // Caches the hash in the inherited field. For example, unknown hash 0 and an empty list, whose
    // List hash is 1, give 0 * 37 + 1 = 1.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + conversation_info_list.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // An empty list prints nothing, so the output is just the class name with braces.
    if (!conversation_info_list.isEmpty()) builder.append(", conversation_info_list=").append(conversation_info_list);
    return builder.replace(0, 2, "GetConversationInfoListV2RequestBody{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<GetConversationInfoListV2RequestBody, Builder> {
    public List<GetConversationInfoV2RequestBody> conversation_info_list;

    public Builder() {
      // Fresh builders start with an empty mutable list, which decode appends to directly.
      conversation_info_list = Internal.newMutableList();
    }

    public Builder conversation_info_list(List<GetConversationInfoV2RequestBody> conversation_info_list) {
      // Null elements are rejected here; the list passed in is then assigned as is.
      Internal.checkElementsNotNull(conversation_info_list);
      this.conversation_info_list = conversation_info_list;
      return this;
    }

    @Override
    public GetConversationInfoListV2RequestBody build() {
      return new GetConversationInfoListV2RequestBody(conversation_info_list, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_GetConversationInfoListV2RequestBody extends ProtoAdapter<GetConversationInfoListV2RequestBody> {
    public ProtoAdapter_GetConversationInfoListV2RequestBody() {
      super(FieldEncoding.LENGTH_DELIMITED, GetConversationInfoListV2RequestBody.class);
    }

    @Override
    public int encodedSize(GetConversationInfoListV2RequestBody value) {
      return GetConversationInfoV2RequestBody.ADAPTER.asRepeated().encodedSizeWithTag(1, value.conversation_info_list)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GetConversationInfoListV2RequestBody value) throws IOException {
      GetConversationInfoV2RequestBody.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.conversation_info_list);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetConversationInfoListV2RequestBody decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Repeated tags accumulate: each occurrence decodes one nested request and adds it to
          // the end of the list.
          case 1: builder.conversation_info_list.add(GetConversationInfoV2RequestBody.ADAPTER.decode(reader)); break;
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
    public GetConversationInfoListV2RequestBody redact(GetConversationInfoListV2RequestBody value) {
      Builder builder = value.newBuilder();
      // Each nested request is redacted by its own adapter before the outer unknown fields are
      // dropped.
      Internal.redactElements(builder.conversation_info_list, GetConversationInfoV2RequestBody.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
