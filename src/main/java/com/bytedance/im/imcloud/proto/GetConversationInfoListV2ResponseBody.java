/*
 * Holds a list of ConversationInfoV2 messages encoded as repeated tag 1, plus any unknown fields.
 * Decoding builds the list by appending each tag 1 element as it is read, so wire order is kept
 * and duplicates are not merged; other tags are kept as unknown bytes. Encoding writes one tagged
 * entry per element and then the unknown bytes, with encodedSize summing the same parts.
 * newBuilder and build move the list between message and builder, and redact clears unknown fields
 * after redacting every element with ConversationInfoV2's adapter.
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

public final class GetConversationInfoListV2ResponseBody extends Message<GetConversationInfoListV2ResponseBody, GetConversationInfoListV2ResponseBody.Builder> {
  public static final ProtoAdapter<GetConversationInfoListV2ResponseBody> ADAPTER = new ProtoAdapter_GetConversationInfoListV2ResponseBody();

  private static final long serialVersionUID = 0L;

  /**
   * Keep tag 1 matched with encode, encodedSize and the decode switch.
   */
  @WireField(
      tag = 1,
      adapter = "com.bytedance.im.imcloud.proto.ConversationInfoV2#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<ConversationInfoV2> conversation_info_list;

  public GetConversationInfoListV2ResponseBody(List<ConversationInfoV2> conversation_info_list) {
    this(conversation_info_list, ByteString.EMPTY);
  }

  public GetConversationInfoListV2ResponseBody(List<ConversationInfoV2> conversation_info_list, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // Later methods dereference this list directly, so it is always assigned here from
    // Internal.immutableCopyOf.
    this.conversation_info_list = Internal.immutableCopyOf("conversation_info_list", conversation_info_list);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.conversation_info_list = Internal.copyOf("conversation_info_list", conversation_info_list);
    // Unknown fields travel with the list so build on this builder reproduces them.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GetConversationInfoListV2ResponseBody)) return false;
    GetConversationInfoListV2ResponseBody o = (GetConversationInfoListV2ResponseBody) other;
    // Lists are compared in order, so the same elements in another order make the messages
    // unequal.
    return unknownFields().equals(o.unknownFields())
        && conversation_info_list.equals(o.conversation_info_list);
  }

  @Override
  public int hashCode() {
    // The inherited cache holds 0 until the hash is computed. An empty list hashes to 1, so with
    // unknown hash 0 the cached result is 1.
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
    // An empty list is skipped; the output then reads GetConversationInfoListV2ResponseBody{}
    // after the leading two characters are replaced.
    if (!conversation_info_list.isEmpty()) builder.append(", conversation_info_list=").append(conversation_info_list);
    return builder.replace(0, 2, "GetConversationInfoListV2ResponseBody{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<GetConversationInfoListV2ResponseBody, Builder> {
    public List<ConversationInfoV2> conversation_info_list;

    public Builder() {
      // The mutable empty list lets decode add elements without first assigning one.
      conversation_info_list = Internal.newMutableList();
    }

    public Builder conversation_info_list(List<ConversationInfoV2> conversation_info_list) {
      // Null elements are rejected, then the given list object is stored directly.
      Internal.checkElementsNotNull(conversation_info_list);
      this.conversation_info_list = conversation_info_list;
      return this;
    }

    @Override
    public GetConversationInfoListV2ResponseBody build() {
      return new GetConversationInfoListV2ResponseBody(conversation_info_list, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_GetConversationInfoListV2ResponseBody extends ProtoAdapter<GetConversationInfoListV2ResponseBody> {
    public ProtoAdapter_GetConversationInfoListV2ResponseBody() {
      super(FieldEncoding.LENGTH_DELIMITED, GetConversationInfoListV2ResponseBody.class);
    }

    @Override
    public int encodedSize(GetConversationInfoListV2ResponseBody value) {
      return ConversationInfoV2.ADAPTER.asRepeated().encodedSizeWithTag(1, value.conversation_info_list)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GetConversationInfoListV2ResponseBody value) throws IOException {
      ConversationInfoV2.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.conversation_info_list);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetConversationInfoListV2ResponseBody decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Each tag 1 occurrence decodes one ConversationInfoV2 and appends it to the list.
          case 1: builder.conversation_info_list.add(ConversationInfoV2.ADAPTER.decode(reader)); break;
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
    public GetConversationInfoListV2ResponseBody redact(GetConversationInfoListV2ResponseBody value) {
      Builder builder = value.newBuilder();
      // Every element in the builder's list is redacted with ConversationInfoV2.ADAPTER before the
      // unknown fields are cleared.
      Internal.redactElements(builder.conversation_info_list, ConversationInfoV2.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
