/*
 * Immutable protobuf response that holds a list of nested ParticipantMinIndex messages under
 * repeated tag 1. The constructor freezes the list. Decoding appends one element per tag-1
 * occurrence to the Builder's mutable list, reading each through ParticipantMinIndex.ADAPTER.
 * Encoding writes each element as its own length-delimited field, then any unknown fields.
 * Redaction runs every element through the element adapter.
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

public final class GetConversationParticipantsMinIndexResponseBody extends Message<GetConversationParticipantsMinIndexResponseBody, GetConversationParticipantsMinIndexResponseBody.Builder> {
  public static final ProtoAdapter<GetConversationParticipantsMinIndexResponseBody> ADAPTER = new ProtoAdapter_GetConversationParticipantsMinIndexResponseBody();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.bytedance.im.imcloud.proto.ParticipantMinIndex#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<ParticipantMinIndex> indexes;

  public GetConversationParticipantsMinIndexResponseBody(List<ParticipantMinIndex> indexes) {
    this(indexes, ByteString.EMPTY);
  }

  public GetConversationParticipantsMinIndexResponseBody(List<ParticipantMinIndex> indexes, ByteString unknownFields) {
    // The list is stored as an unmodifiable copy, so changes made afterwards to the source list
    // are not seen.
    super(ADAPTER, unknownFields);
    this.indexes = Internal.immutableCopyOf("indexes", indexes);
  }

  @Override
  public Builder newBuilder() {
    // The builder receives a mutable copy, which redact relies on when it replaces elements in
    // place.
    Builder builder = new Builder();
    builder.indexes = Internal.copyOf("indexes", indexes);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GetConversationParticipantsMinIndexResponseBody)) return false;
    GetConversationParticipantsMinIndexResponseBody o = (GetConversationParticipantsMinIndexResponseBody) other;
    // The list is never null here, so it is compared directly, element by element and in order.
    return unknownFields().equals(o.unknownFields())
        && indexes.equals(o.indexes);
  }

  @Override
  public int hashCode() {
    // The cache slot holds 0 until first use; the list hash folds in each element's own hash.
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + indexes.hashCode();
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // An empty list prints as GetConversationParticipantsMinIndexResponseBody{}, and otherwise
    // each element's toString appears inside brackets.
    if (!indexes.isEmpty()) builder.append(", indexes=").append(indexes);
    return builder.replace(0, 2, "GetConversationParticipantsMinIndexResponseBody{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<GetConversationParticipantsMinIndexResponseBody, Builder> {
    public List<ParticipantMinIndex> indexes;

    /**
     * The list starts empty so decode can add elements straight away.
     */
    public Builder() {
      indexes = Internal.newMutableList();
    }

    /**
     * A null list or a null element is rejected. The caller's list is kept by reference until
     * build() copies it.
     */
    public Builder indexes(List<ParticipantMinIndex> indexes) {
      Internal.checkElementsNotNull(indexes);
      this.indexes = indexes;
      return this;
    }

    @Override
    public GetConversationParticipantsMinIndexResponseBody build() {
      return new GetConversationParticipantsMinIndexResponseBody(indexes, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_GetConversationParticipantsMinIndexResponseBody extends ProtoAdapter<GetConversationParticipantsMinIndexResponseBody> {
    public ProtoAdapter_GetConversationParticipantsMinIndexResponseBody() {
      super(FieldEncoding.LENGTH_DELIMITED, GetConversationParticipantsMinIndexResponseBody.class);
    }

    @Override
    public int encodedSize(GetConversationParticipantsMinIndexResponseBody value) {
      return ParticipantMinIndex.ADAPTER.asRepeated().encodedSizeWithTag(1, value.indexes)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GetConversationParticipantsMinIndexResponseBody value) throws IOException {
      ParticipantMinIndex.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.indexes);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetConversationParticipantsMinIndexResponseBody decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Each tag-1 field decodes one nested message and appends it, preserving wire order.
          case 1: builder.indexes.add(ParticipantMinIndex.ADAPTER.decode(reader)); break;
          // An unrecognized tag is preserved as a raw unknown field.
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
    public GetConversationParticipantsMinIndexResponseBody redact(GetConversationParticipantsMinIndexResponseBody value) {
      Builder builder = value.newBuilder();
      // Each element in the builder's copied list is replaced by its redacted form before this
      // level's unknown fields are cleared.
      Internal.redactElements(builder.indexes, ParticipantMinIndex.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
