/*
 * Immutable protobuf message pairing an int32 inbox_type with a boolean has_more flag, read and
 * written by ProtoAdapter_InboxMessagesPerUserResponseBody. Builder collects the values and build
 * creates the message together with any unknown fields gathered during decoding. A null field is
 * absent: it is skipped when encoding and left out of toString. Unrecognized tags survive a decode
 * and encode round trip unchanged.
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

public final class InboxMessagesPerUserResponseBody extends Message<InboxMessagesPerUserResponseBody, InboxMessagesPerUserResponseBody.Builder> {
  public static final ProtoAdapter<InboxMessagesPerUserResponseBody> ADAPTER = new ProtoAdapter_InboxMessagesPerUserResponseBody();

  private static final long serialVersionUID = 0L;

  public static final Integer DEFAULT_INBOX_TYPE = 0;

  /**
   * False is the protobuf default for has_more. The message holds null, not this value, when the
   * flag was never set, so readers must handle null as well as true and false.
   */
  public static final Boolean DEFAULT_HAS_MORE = false;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer inbox_type;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean has_more;

  public InboxMessagesPerUserResponseBody(Integer inbox_type, Boolean has_more) {
    this(inbox_type, has_more, ByteString.EMPTY);
  }

  public InboxMessagesPerUserResponseBody(Integer inbox_type, Boolean has_more, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.inbox_type = inbox_type;
    this.has_more = has_more;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.inbox_type = inbox_type;
    builder.has_more = has_more;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof InboxMessagesPerUserResponseBody)) return false;
    InboxMessagesPerUserResponseBody o = (InboxMessagesPerUserResponseBody) other;
    // Unknown fields take part in equality. A has_more of null differs from an explicit false.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(inbox_type, o.inbox_type)
        && Internal.equals(has_more, o.has_more);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited field, with 0 meaning not yet computed. A result of
    // exactly 0 is simply recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (inbox_type != null ? inbox_type.hashCode() : 0);
      result = result * 37 + (has_more != null ? has_more.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (inbox_type != null) builder.append(", inbox_type=").append(inbox_type);
    if (has_more != null) builder.append(", has_more=").append(has_more);
    // With inbox_type 2 and has_more true, the text is
    // InboxMessagesPerUserResponseBody{inbox_type=2, has_more=true}. The leading comma and space
    // of the first entry are replaced by the class name.
    return builder.replace(0, 2, "InboxMessagesPerUserResponseBody{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<InboxMessagesPerUserResponseBody, Builder> {
    public Integer inbox_type;

    public Boolean has_more;

    public Builder inbox_type(Integer inbox_type) {
      this.inbox_type = inbox_type;
      return this;
    }

    public Builder has_more(Boolean has_more) {
      this.has_more = has_more;
      return this;
    }

    @Override
    public InboxMessagesPerUserResponseBody build() {
      return new InboxMessagesPerUserResponseBody(inbox_type, has_more, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_InboxMessagesPerUserResponseBody extends ProtoAdapter<InboxMessagesPerUserResponseBody> {
    public ProtoAdapter_InboxMessagesPerUserResponseBody() {
      super(FieldEncoding.LENGTH_DELIMITED, InboxMessagesPerUserResponseBody.class);
    }

    @Override
    public int encodedSize(InboxMessagesPerUserResponseBody value) {
      // Sizes must agree with encode. has_more true or false costs 2 bytes (a tag and a single
      // value byte), and null costs 0. inbox_type 1 also costs 2 bytes.
      return ProtoAdapter.INT32.encodedSizeWithTag(1, value.inbox_type)
          + ProtoAdapter.BOOL.encodedSizeWithTag(2, value.has_more)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, InboxMessagesPerUserResponseBody value) throws IOException {
      ProtoAdapter.INT32.encodeWithTag(writer, 1, value.inbox_type);
      // An explicit false is still written, since only null is skipped.
      ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.has_more);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public InboxMessagesPerUserResponseBody decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // The loop ends when nextTag returns -1 at the end of this message's bytes.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.inbox_type(ProtoAdapter.INT32.decode(reader)); break;
          // When a tag appears more than once, the last value read replaces the earlier ones.
          case 2: builder.has_more(ProtoAdapter.BOOL.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            // Unrecognized tags are decoded raw by their wire encoding and kept as unknown fields.
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public InboxMessagesPerUserResponseBody redact(InboxMessagesPerUserResponseBody value) {
      Builder builder = value.newBuilder();
      // With no redacted fields defined, redaction just strips unknown fields.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
