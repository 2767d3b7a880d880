/*
 * Defines an empty protobuf message on the Wire runtime whose only content is the unknown fields
 * it carries. The adapter's decode loop hands every tag it meets to the builder as an unknown
 * field, and encode writes those bytes back unchanged. Equals, hashCode and the size computation
 * all rest on that same unknown-field ByteString, so a message decoded and then re-encoded keeps
 * fields that this class does not declare.
 */
package com.bytedance.im.imcloud.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

public final class ClearConversationAuditUnreadResponseBody extends Message<ClearConversationAuditUnreadResponseBody, ClearConversationAuditUnreadResponseBody.Builder> {
  public static final ProtoAdapter<ClearConversationAuditUnreadResponseBody> ADAPTER = new ProtoAdapter_ClearConversationAuditUnreadResponseBody();

  private static final long serialVersionUID = 0L;

  public ClearConversationAuditUnreadResponseBody() {
    this(ByteString.EMPTY);
  }

  public ClearConversationAuditUnreadResponseBody(ByteString unknownFields) {
    super(ADAPTER, unknownFields);
  }

  public ClearConversationAuditUnreadResponseBody.Builder newBuilder() {
    ClearConversationAuditUnreadResponseBody.Builder builder = new ClearConversationAuditUnreadResponseBody.Builder();
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    // With no declared fields, two instances are equal exactly when their unknown-field bytes
    // match; a null argument fails the instanceof test and yields false.
    return other instanceof ClearConversationAuditUnreadResponseBody
        && unknownFields().equals(((ClearConversationAuditUnreadResponseBody) other).unknownFields());
  }

  @Override
  public int hashCode() {
    return unknownFields().hashCode();
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();

    // The builder is still empty, so replace clamps its end to length zero and only inserts the
    // prefix, giving ClearConversationAuditUnreadResponseBody{} whatever the unknown fields hold.
    return builder.replace(0, 2, "ClearConversationAuditUnreadResponseBody{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<ClearConversationAuditUnreadResponseBody, ClearConversationAuditUnreadResponseBody.Builder> {
    @Override
    public ClearConversationAuditUnreadResponseBody build() {
      return new ClearConversationAuditUnreadResponseBody(super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_ClearConversationAuditUnreadResponseBody extends ProtoAdapter<ClearConversationAuditUnreadResponseBody> {
    public ProtoAdapter_ClearConversationAuditUnreadResponseBody() {
      super(FieldEncoding.LENGTH_DELIMITED, ClearConversationAuditUnreadResponseBody.class);
    }

    @Override
    public int encodedSize(ClearConversationAuditUnreadResponseBody value) {
      return value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ClearConversationAuditUnreadResponseBody value) throws IOException {
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ClearConversationAuditUnreadResponseBody decode(ProtoReader reader) throws IOException {
      ClearConversationAuditUnreadResponseBody.Builder builder = new ClearConversationAuditUnreadResponseBody.Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message; each tag found is decoded raw by its wire
      // encoding and kept, so encode can emit it again.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
        builder.addUnknownField(tag, fieldEncoding, value);
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public ClearConversationAuditUnreadResponseBody redact(ClearConversationAuditUnreadResponseBody value) {
      ClearConversationAuditUnreadResponseBody.Builder builder = value.newBuilder();
      // Redaction drops the unknown fields, which are the whole content, so encodedSize of the
      // result is zero.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
