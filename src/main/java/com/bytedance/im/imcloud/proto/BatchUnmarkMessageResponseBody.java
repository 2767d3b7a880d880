/*
 * Defines an immutable protobuf message that carries four optional fields: a server message id, a
 * check code, a check message and a status. It is converted to and from the wire format by the
 * nested Wire adapter. The Builder collects field values, and build() freezes them together with
 * any unknown fields into a new instance. The adapter's decode fills a Builder tag by tag, and
 * newBuilder() copies an instance back into a Builder for editing. Fields absent from the input
 * stay null, because neither decode nor build() applies the DEFAULT_ constants.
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

public final class BatchUnmarkMessageResponseBody extends Message<BatchUnmarkMessageResponseBody, BatchUnmarkMessageResponseBody.Builder> {
  /**
   * Shared singleton adapter. It is passed to the Message superclass so that the inherited encode
   * and decode helpers route through ProtoAdapter_BatchUnmarkMessageResponseBody.
   */
  public static final ProtoAdapter<BatchUnmarkMessageResponseBody> ADAPTER = new ProtoAdapter_BatchUnmarkMessageResponseBody();

  private static final long serialVersionUID = 0L;

  /**
   * Exposed as a constant only; a null server_message_id is never replaced by this value anywhere
   * in this class.
   */
  public static final Long DEFAULT_SERVER_MESSAGE_ID = 0L;

  public static final Long DEFAULT_CHECK_CODE = 0L;

  public static final String DEFAULT_CHECK_MESSAGE = "";

  public static final StatusCode DEFAULT_STATUS = StatusCode.OK;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long server_message_id;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long check_code;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String check_message;

  @WireField(
      tag = 4,
      adapter = "com.bytedance.im.imcloud.proto.StatusCode#ADAPTER"
  )
  public final StatusCode status;

  public BatchUnmarkMessageResponseBody(Long server_message_id, Long check_code,
      String check_message, StatusCode status) {
    this(server_message_id, check_code, check_message, status, ByteString.EMPTY);
  }

  /**
   * Any field may be null, meaning unset. unknownFields holds bytes for tags this class does not
   * recognise, so they can be re-emitted when the message is encoded.
   */
  public BatchUnmarkMessageResponseBody(Long server_message_id, Long check_code,
      String check_message, StatusCode status, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.server_message_id = server_message_id;
    this.check_code = check_code;
    this.check_message = check_message;
    this.status = status;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.server_message_id = server_message_id;
    builder.check_code = check_code;
    builder.check_message = check_message;
    builder.status = status;
    // Carries the unknown fields over so that a rebuilt copy still encodes them.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof BatchUnmarkMessageResponseBody)) return false;
    BatchUnmarkMessageResponseBody o = (BatchUnmarkMessageResponseBody) other;
    // Internal.equals compares null-tolerantly, so two messages that both leave a field unset
    // count as equal on that field.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(server_message_id, o.server_message_id)
        && Internal.equals(check_code, o.check_code)
        && Internal.equals(check_message, o.check_message)
        && Internal.equals(status, o.status);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, where 0 means not yet computed. A
    // message whose hash really works out to 0 is therefore recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (server_message_id != null ? server_message_id.hashCode() : 0);
      result = result * 37 + (check_code != null ? check_code.hashCode() : 0);
      result = result * 37 + (check_message != null ? check_message.hashCode() : 0);
      result = result * 37 + (status != null ? status.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Each present field is appended with a leading ", ". The replace below swaps the first
    // separator for the class name. With every field null, the empty builder yields
    // "BatchUnmarkMessageResponseBody{}".
    StringBuilder builder = new StringBuilder();
    if (server_message_id != null) builder.append(", server_message_id=").append(server_message_id);
    if (check_code != null) builder.append(", check_code=").append(check_code);
    if (check_message != null) builder.append(", check_message=").append(check_message);
    if (status != null) builder.append(", status=").append(status);
    return builder.replace(0, 2, "BatchUnmarkMessageResponseBody{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<BatchUnmarkMessageResponseBody, Builder> {
    public Long server_message_id;

    public Long check_code;

    public String check_message;

    public StatusCode status;

    public Builder() {
    }

    public Builder server_message_id(Long server_message_id) {
      this.server_message_id = server_message_id;
      return this;
    }

    public Builder check_code(Long check_code) {
      this.check_code = check_code;
      return this;
    }

    public Builder check_message(String check_message) {
      this.check_message = check_message;
      return this;
    }

    public Builder status(StatusCode status) {
      this.status = status;
      return this;
    }

    @Override
    public BatchUnmarkMessageResponseBody build() {
      // No field is required, so build() never throws for missing values.
      return new BatchUnmarkMessageResponseBody(server_message_id, check_code, check_message, status, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_BatchUnmarkMessageResponseBody extends ProtoAdapter<BatchUnmarkMessageResponseBody> {
    public ProtoAdapter_BatchUnmarkMessageResponseBody() {
      super(FieldEncoding.LENGTH_DELIMITED, BatchUnmarkMessageResponseBody.class);
    }

    @Override
    public int encodedSize(BatchUnmarkMessageResponseBody value) {
      // This sum must match exactly what encode() writes, field for field, because the size is
      // used to frame the message as a length-delimited value.
      return ProtoAdapter.INT64.encodedSizeWithTag(1, value.server_message_id)
          + ProtoAdapter.INT64.encodedSizeWithTag(2, value.check_code)
          + ProtoAdapter.STRING.encodedSizeWithTag(3, value.check_message)
          + StatusCode.ADAPTER.encodedSizeWithTag(4, value.status)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, BatchUnmarkMessageResponseBody value) throws IOException {
      ProtoAdapter.INT64.encodeWithTag(writer, 1, value.server_message_id);
      ProtoAdapter.INT64.encodeWithTag(writer, 2, value.check_code);
      ProtoAdapter.STRING.encodeWithTag(writer, 3, value.check_message);
      StatusCode.ADAPTER.encodeWithTag(writer, 4, value.status);
      // Unknown fields captured during decoding are written back after the known ones.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public BatchUnmarkMessageResponseBody decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag() returns -1 at the end of this message's bounded region. If a tag repeats, the
      // later value overwrites the earlier one in the Builder.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.server_message_id(ProtoAdapter.INT64.decode(reader)); break;
          case 2: builder.check_code(ProtoAdapter.INT64.decode(reader)); break;
          case 3: builder.check_message(ProtoAdapter.STRING.decode(reader)); break;
          case 4: {
            try {
              builder.status(StatusCode.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          default: {
            // Unrecognised tags are read with the raw adapter that matches their wire type and are
            // stored verbatim.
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
    public BatchUnmarkMessageResponseBody redact(BatchUnmarkMessageResponseBody value) {
      // Redaction here only drops the unknown fields; all four known fields are copied unchanged.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
