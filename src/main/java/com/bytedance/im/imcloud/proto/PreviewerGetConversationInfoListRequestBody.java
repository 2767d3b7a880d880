/*
 * Wraps a list of GetConversationInfoV2RequestBody messages in a single protobuf message, under
 * repeated tag 1, along with any unknown fields. A Builder collects the list, and build() stores
 * an immutable copy. The nested adapter encodes each element as its own tag-1 record using
 * GetConversationInfoV2RequestBody.ADAPTER, then appends the unknown bytes. Decoding appends
 * elements in wire order. newBuilder() returns a mutable copy for edits, and redact redacts every
 * element as well as dropping the unknown fields.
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

public final class PreviewerGetConversationInfoListRequestBody extends Message<PreviewerGetConversationInfoListRequestBody, PreviewerGetConversationInfoListRequestBody.Builder> {
  public static final ProtoAdapter<PreviewerGetConversationInfoListRequestBody> ADAPTER = new ProtoAdapter_PreviewerGetConversationInfoListRequestBody();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.bytedance.im.imcloud.proto.GetConversationInfoV2RequestBody#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<GetConversationInfoV2RequestBody> conversation_info_list;

  /**
   * The message starts with no unknown fields attached.
   */
  public PreviewerGetConversationInfoListRequestBody(List<GetConversationInfoV2RequestBody> conversation_info_list) {
    this(conversation_info_list, ByteString.EMPTY);
  }

  public PreviewerGetConversationInfoListRequestBody(List<GetConversationInfoV2RequestBody> conversation_info_list, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // The list is copied into an immutable one, so changes made to the caller's or Builder's list
    // afterwards do not reach this message.
    this.conversation_info_list = Internal.immutableCopyOf("conversation_info_list", conversation_info_list);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // The Builder gets a separate mutable copy, so editing it leaves this message as it was.
    builder.conversation_info_list = Internal.copyOf("conversation_info_list", conversation_info_list);
    // Copying the unknown fields keeps tags this class does not define when the message is rebuilt
    // and re-encoded.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof PreviewerGetConversationInfoListRequestBody)) return false;
    PreviewerGetConversationInfoListRequestBody o = (PreviewerGetConversationInfoListRequestBody) other;
    // Elements are compared in order, so the same requests in a different order are not equal.
    // Unknown bytes must also match.
    return unknownFields().equals(o.unknownFields())
        && conversation_info_list.equals(o.conversation_info_list);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, with 0 meaning not computed. It combines
    // the unknown bytes' hash, multiplied by 37, with the list's hash.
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
    // An empty list prints nothing, so the result is then just
    // "PreviewerGetConversationInfoListRequestBody{}".
    if (!conversation_info_list.isEmpty()) builder.append(", conversation_info_list=").append(conversation_info_list);
    return builder.replace(0, 2, "PreviewerGetConversationInfoListRequestBody{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<PreviewerGetConversationInfoListRequestBody, Builder> {
    public List<GetConversationInfoV2RequestBody> conversation_info_list;

    public Builder() {
      // Starting with an empty mutable list lets decode append elements without a null check.
      conversation_info_list = Internal.newMutableList();
    }

    public Builder conversation_info_list(List<GetConversationInfoV2RequestBody> conversation_info_list) {
      // This fails if the list contains a null element. The list is stored as passed in, and
      // build() makes the copy.
      Internal.checkElementsNotNull(conversation_info_list);
      this.conversation_info_list = conversation_info_list;
      return this;
    }

    @Override
    public PreviewerGetConversationInfoListRequestBody build() {
      // Unknown fields gathered during decode or copied in by newBuilder are attached to the new
      // message.
      return new PreviewerGetConversationInfoListRequestBody(conversation_info_list, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_PreviewerGetConversationInfoListRequestBody extends ProtoAdapter<PreviewerGetConversationInfoListRequestBody> {
    public ProtoAdapter_PreviewerGetConversationInfoListRequestBody() {
      super(FieldEncoding.LENGTH_DELIMITED, PreviewerGetConversationInfoListRequestBody.class);
    }

    @Override
    public int encodedSize(PreviewerGetConversationInfoListRequestBody value) {
      // One tag-1 record, with its own length prefix, is counted for each element. An empty list
      // contributes 0 bytes, as encode writes none.
      return GetConversationInfoV2RequestBody.ADAPTER.asRepeated().encodedSizeWithTag(1, value.conversation_info_list)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, PreviewerGetConversationInfoListRequestBody value) throws IOException {
      GetConversationInfoV2RequestBody.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.conversation_info_list);
      // Unknown bytes follow the list, unchanged from when they were read.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public PreviewerGetConversationInfoListRequestBody decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // The loop stops when nextTag returns -1 at the end of the bytes that beginMessage bounded.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Each tag-1 record is decoded into one element and appended, which keeps the wire
          // order.
          case 1: builder.conversation_info_list.add(GetConversationInfoV2RequestBody.ADAPTER.decode(reader)); break;
          // Any other tag is read by its wire type and kept as an unknown field, so re-encoding
          // preserves it.
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // The token from beginMessage must be returned here so that the reader continues after this
      // message.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public PreviewerGetConversationInfoListRequestBody redact(PreviewerGetConversationInfoListRequestBody value) {
      Builder builder = value.newBuilder();
      // Every element is replaced in the list by the result of
      // GetConversationInfoV2RequestBody.ADAPTER's redaction, before this message's own unknown
      // fields are cleared.
      Internal.redactElements(builder.conversation_info_list, GetConversationInfoV2RequestBody.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
