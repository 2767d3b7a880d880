/*
 * Response carrying one nested participants page under tag 1, as an immutable Wire protobuf
 * message. Its adapter hands that field's sizing, encoding, decoding and redaction to the page
 * type's own adapter, and it keeps any other tags as unknown fields. A null page is allowed and is
 * simply not written.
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

public final class ConversationParticipantsListResponseBody extends Message<ConversationParticipantsListResponseBody, ConversationParticipantsListResponseBody.Builder> {
  public static final ProtoAdapter<ConversationParticipantsListResponseBody> ADAPTER = new ProtoAdapter_ConversationParticipantsListResponseBody();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.bytedance.im.imcloud.proto.ParticipantsPage#ADAPTER"
  )
  public final ParticipantsPage participants_page;

  public ConversationParticipantsListResponseBody(ParticipantsPage participants_page) {
    // Delegates with ByteString.EMPTY when there are no unknown fields.
    this(participants_page, ByteString.EMPTY);
  }

  public ConversationParticipantsListResponseBody(ParticipantsPage participants_page, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.participants_page = participants_page;
  }

  @Override
  public Builder newBuilder() {
    // Copies the page reference and the unknown bytes; the page object itself is shared, not
    // copied.
    Builder builder = new Builder();
    builder.participants_page = participants_page;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ConversationParticipantsListResponseBody)) return false;
    ConversationParticipantsListResponseBody o = (ConversationParticipantsListResponseBody) other;
    // Equal only when both the page and the unknown bytes match; two null pages count as equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(participants_page, o.participants_page);
  }

  @Override
  public int hashCode() {
    // The hash is cached with 0 meaning not computed: the unknown bytes' hash times 37 plus the
    // page's hash, or plus 0 for a null page.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (participants_page != null ? participants_page.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (participants_page != null) builder.append(", participants_page=").append(participants_page);
    // An unset page leaves the builder empty, giving "ConversationParticipantsListResponseBody{}";
    // otherwise the leading ", " becomes the header.
    return builder.replace(0, 2, "ConversationParticipantsListResponseBody{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<ConversationParticipantsListResponseBody, Builder> {
    public ParticipantsPage participants_page;

    public Builder participants_page(ParticipantsPage participants_page) {
      this.participants_page = participants_page;
      return this;
    }

    @Override
    public ConversationParticipantsListResponseBody build() {
      // The page passes through as set, null included.
      return new ConversationParticipantsListResponseBody(participants_page, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_ConversationParticipantsListResponseBody extends ProtoAdapter<ConversationParticipantsListResponseBody> {
    public ProtoAdapter_ConversationParticipantsListResponseBody() {
      super(FieldEncoding.LENGTH_DELIMITED, ConversationParticipantsListResponseBody.class);
    }

    @Override
    public int encodedSize(ConversationParticipantsListResponseBody value) {
      // The page's size with its tag key and length prefix, or 0 when null, plus the raw unknown
      // bytes; this must match encode, since a parent writes it as a length prefix.
      return ParticipantsPage.ADAPTER.encodedSizeWithTag(1, value.participants_page)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ConversationParticipantsListResponseBody value) throws IOException {
      ParticipantsPage.ADAPTER.encodeWithTag(writer, 1, value.participants_page);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ConversationParticipantsListResponseBody decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // beginMessage and endMessage bound this message, nextTag returns -1 at its end, and a
      // second tag 1 replaces the first page.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.participants_page(ParticipantsPage.ADAPTER.decode(reader)); break;
          default: {
            // Other tags are kept raw as unknown fields so that re-encoding preserves them.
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
    public ConversationParticipantsListResponseBody redact(ConversationParticipantsListResponseBody value) {
      Builder builder = value.newBuilder();
      // The page is swapped for its own redacted form, and then the unknown fields are dropped.
      if (builder.participants_page != null) builder.participants_page = ParticipantsPage.ADAPTER.redact(builder.participants_page);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
