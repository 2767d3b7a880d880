/*
 * Immutable protobuf response that carries a list of strings, mark_types, under repeated tag 1.
 * The constructor freezes the list. The Builder starts with an empty mutable list that decode
 * appends to, one element per tag-1 occurrence. The adapter writes each element as its own tag-1
 * field, in list order, followed by any unknown fields.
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

public final class GetConversationMarkTypeResponseBody extends Message<GetConversationMarkTypeResponseBody, GetConversationMarkTypeResponseBody.Builder> {
  public static final ProtoAdapter<GetConversationMarkTypeResponseBody> ADAPTER = new ProtoAdapter_GetConversationMarkTypeResponseBody();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REPEATED
  )
  public final List<String> mark_types;

  public GetConversationMarkTypeResponseBody(List<String> mark_types) {
    this(mark_types, ByteString.EMPTY);
  }

  /**
   * Internal.immutableCopyOf stores an unmodifiable copy, so later changes to the caller's or the
   * builder's list do not reach the message.
   */
  public GetConversationMarkTypeResponseBody(List<String> mark_types, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.mark_types = Internal.immutableCopyOf("mark_types", mark_types);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // The builder gets its own mutable copy, so adding to it leaves this message untouched.
    builder.mark_types = Internal.copyOf("mark_types", mark_types);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GetConversationMarkTypeResponseBody)) return false;
    GetConversationMarkTypeResponseBody o = (GetConversationMarkTypeResponseBody) other;
    // mark_types is never null after construction, so it is compared directly; order and
    // duplicates both matter.
    return unknownFields().equals(o.unknownFields())
        && mark_types.equals(o.mark_types);
  }

  @Override
  public int hashCode() {
    // The cached value uses 0 as "not computed"; an empty list hashes to 1 under the List
    // contract.
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + mark_types.hashCode();
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // An empty list is omitted, giving GetConversationMarkTypeResponseBody{}; ["a", "b"] gives
    // GetConversationMarkTypeResponseBody{mark_types=[a, b]}.
    if (!mark_types.isEmpty()) builder.append(", mark_types=").append(mark_types);
    return builder.replace(0, 2, "GetConversationMarkTypeResponseBody{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<GetConversationMarkTypeResponseBody, Builder> {
    public List<String> mark_types;

    /**
     * The list starts empty and mutable so decode can append without a null check.
     */
    public Builder() {
      mark_types = Internal.newMutableList();
    }

    /**
     * A null list or a null element is rejected. Otherwise the caller's list itself is kept, so
     * changes to it before build() are included, while build() takes its own copy.
     */
    public Builder mark_types(List<String> mark_types) {
      Internal.checkElementsNotNull(mark_types);
      this.mark_types = mark_types;
      return this;
    }

    @Override
    public GetConversationMarkTypeResponseBody build() {
      return new GetConversationMarkTypeResponseBody(mark_types, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_GetConversationMarkTypeResponseBody extends ProtoAdapter<GetConversationMarkTypeResponseBody> {
    public ProtoAdapter_GetConversationMarkTypeResponseBody() {
      super(FieldEncoding.LENGTH_DELIMITED, GetConversationMarkTypeResponseBody.class);
    }

    @Override
    public int encodedSize(GetConversationMarkTypeResponseBody value) {
      // Each element is a separate tag-1 field: ["a", "bc"] costs (1+1+1) + (1+1+2) = 7 bytes, and
      // an empty list costs 0.
      return ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(1, value.mark_types)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GetConversationMarkTypeResponseBody value) throws IOException {
      ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 1, value.mark_types);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetConversationMarkTypeResponseBody decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Each occurrence of tag 1 appends one element, so the order on the wire becomes the
          // list order, and repeated values are kept.
          case 1: builder.mark_types.add(ProtoAdapter.STRING.decode(reader)); break;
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
    public GetConversationMarkTypeResponseBody redact(GetConversationMarkTypeResponseBody value) {
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
