/*
 * Wraps a repeated list of InboxMessagesPerUser messages under tag 1 and converts it to and from
 * protobuf bytes through Wire's ProtoAdapter. Builder collects the elements, build() freezes them
 * into an unmodifiable list, and newBuilder copies them back out for editing. Each element is
 * encoded by InboxMessagesPerUser.ADAPTER as its own length-delimited tag-1 record. Unrecognized
 * tags travel as unknown-field bytes through both decode and encode.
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

public final class CheckMessagePerUserRequestBody extends Message<CheckMessagePerUserRequestBody, CheckMessagePerUserRequestBody.Builder> {
  public static final ProtoAdapter<CheckMessagePerUserRequestBody> ADAPTER = new ProtoAdapter_CheckMessagePerUserRequestBody();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.bytedance.im.imcloud.proto.InboxMessagesPerUser#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<InboxMessagesPerUser> checks;

  public CheckMessagePerUserRequestBody(List<InboxMessagesPerUser> checks) {
    this(checks, ByteString.EMPTY);
  }

  public CheckMessagePerUserRequestBody(List<InboxMessagesPerUser> checks, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // Copying into an unmodifiable list keeps the message immutable even if the source list is
    // changed afterwards.
    this.checks = Internal.immutableCopyOf("checks", checks);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.checks = Internal.copyOf("checks", checks);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof CheckMessagePerUserRequestBody)) return false;
    CheckMessagePerUserRequestBody o = (CheckMessagePerUserRequestBody) other;
    // Both the element lists and the unknown-field bytes must match; list equality is
    // order-sensitive, so the same checks in another order are not equal.
    return unknownFields().equals(o.unknownFields())
        && checks.equals(o.checks);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // With an empty list the term added is 1, the hash of any empty List, so the result is
      // unknownHash * 37 + 1; the cached value is reused unless it happens to be 0.
      result = result * 37 + checks.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (!checks.isEmpty()) builder.append(", checks=").append(checks);
    // The leading ", " of the first field is overwritten by the class name, so an empty message
    // prints as CheckMessagePerUserRequestBody{}.
    return builder.replace(0, 2, "CheckMessagePerUserRequestBody{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<CheckMessagePerUserRequestBody, Builder> {
    public List<InboxMessagesPerUser> checks;

    public Builder() {
      checks = Internal.newMutableList();
    }

    public Builder checks(List<InboxMessagesPerUser> checks) {
      // Rejects null elements here rather than at build or encode time; the list itself is stored
      // without copying.
      Internal.checkElementsNotNull(checks);
      this.checks = checks;
      return this;
    }

    @Override
    public CheckMessagePerUserRequestBody build() {
      return new CheckMessagePerUserRequestBody(checks, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_CheckMessagePerUserRequestBody extends ProtoAdapter<CheckMessagePerUserRequestBody> {
    public ProtoAdapter_CheckMessagePerUserRequestBody() {
      super(FieldEncoding.LENGTH_DELIMITED, CheckMessagePerUserRequestBody.class);
    }

    @Override
    public int encodedSize(CheckMessagePerUserRequestBody value) {
      // Size is the bytes of the repeated field (tag, length prefix and body per element) plus the
      // raw unknown bytes, matching exactly what encode writes.
      return InboxMessagesPerUser.ADAPTER.asRepeated().encodedSizeWithTag(1, value.checks)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, CheckMessagePerUserRequestBody value) throws IOException {
      InboxMessagesPerUser.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.checks);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public CheckMessagePerUserRequestBody decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Each tag-1 record decodes one nested message and appends it, so three elements arrive
          // as three tag-1 records in order.
          case 1: builder.checks.add(InboxMessagesPerUser.ADAPTER.decode(reader)); break;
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
    public CheckMessagePerUserRequestBody redact(CheckMessagePerUserRequestBody value) {
      Builder builder = value.newBuilder();
      // Redacts every nested element with its own adapter before dropping this message's unknown
      // fields; no field here is marked redacted itself.
      Internal.redactElements(builder.checks, InboxMessagesPerUser.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
