/*
 * Wraps a list of ParticipantReadIndex entries as a reply message, with a Builder to fill it and
 * an adapter that writes each entry as its own tag-1 field, followed by any preserved unknown
 * bytes. Decoding appends one entry per tag-1 occurrence to the builder's list, and build()
 * freezes that list into an immutable copy on the message.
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

public final class GetConversationParticipantsReadIndexResponseBody extends Message<GetConversationParticipantsReadIndexResponseBody, GetConversationParticipantsReadIndexResponseBody.Builder> {
  public static final ProtoAdapter<GetConversationParticipantsReadIndexResponseBody> ADAPTER = new ProtoAdapter_GetConversationParticipantsReadIndexResponseBody();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.bytedance.im.imcloud.proto.ParticipantReadIndex#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<ParticipantReadIndex> indexes;

  public GetConversationParticipantsReadIndexResponseBody(List<ParticipantReadIndex> indexes) {
    this(indexes, ByteString.EMPTY);
  }

  public GetConversationParticipantsReadIndexResponseBody(List<ParticipantReadIndex> indexes, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // Stored as an immutable copy, so later changes to the caller's list do not reach the message.
    // Because indexes is always set here, equals, hashCode and toString use it without null
    // checks.
    this.indexes = Internal.immutableCopyOf("indexes", indexes);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // A fresh mutable copy, so edits made through the builder leave this message untouched.
    builder.indexes = Internal.copyOf("indexes", indexes);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GetConversationParticipantsReadIndexResponseBody)) return false;
    GetConversationParticipantsReadIndexResponseBody o = (GetConversationParticipantsReadIndexResponseBody) other;
    return unknownFields().equals(o.unknownFields())
        && indexes.equals(o.indexes);
  }

  @Override
  public int hashCode() {
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Cached in the inherited field like the other messages, with 0 meaning uncomputed; the
      // result is u*37 plus the list's hash, and the list hash depends on element order.
      result = result * 37 + indexes.hashCode();
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // An empty list is left out, so a reply with no entries and no unknown bytes prints as the
    // class name followed by {}.
    if (!indexes.isEmpty()) builder.append(", indexes=").append(indexes);
    return builder.replace(0, 2, "GetConversationParticipantsReadIndexResponseBody{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<GetConversationParticipantsReadIndexResponseBody, Builder> {
    public List<ParticipantReadIndex> indexes;

    public Builder() {
      // Starts as an empty mutable list so decode can add to it directly.
      indexes = Internal.newMutableList();
    }

    public Builder indexes(List<ParticipantReadIndex> indexes) {
      // Null elements are rejected here; the list itself is kept by reference until build() copies
      // it.
      Internal.checkElementsNotNull(indexes);
      this.indexes = indexes;
      return this;
    }

    @Override
    public GetConversationParticipantsReadIndexResponseBody build() {
      return new GetConversationParticipantsReadIndexResponseBody(indexes, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_GetConversationParticipantsReadIndexResponseBody extends ProtoAdapter<GetConversationParticipantsReadIndexResponseBody> {
    public ProtoAdapter_GetConversationParticipantsReadIndexResponseBody() {
      super(FieldEncoding.LENGTH_DELIMITED, GetConversationParticipantsReadIndexResponseBody.class);
    }

    @Override
    public int encodedSize(GetConversationParticipantsReadIndexResponseBody value) {
      // asRepeated sizes every element with its own tag and length prefix; an empty list adds 0.
      return ParticipantReadIndex.ADAPTER.asRepeated().encodedSizeWithTag(1, value.indexes)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GetConversationParticipantsReadIndexResponseBody value) throws IOException {
      ParticipantReadIndex.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.indexes);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetConversationParticipantsReadIndexResponseBody decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Each tag-1 occurrence is one complete entry, appended in wire order; entries are never
          // merged with earlier ones.
          case 1: builder.indexes.add(ParticipantReadIndex.ADAPTER.decode(reader)); break;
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
    public GetConversationParticipantsReadIndexResponseBody redact(GetConversationParticipantsReadIndexResponseBody value) {
      Builder builder = value.newBuilder();
      // Each entry is replaced by its own adapter's redacted form, and the unknown bytes are then
      // cleared.
      Internal.redactElements(builder.indexes, ParticipantReadIndex.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
