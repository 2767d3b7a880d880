/*
 * Holds one server reply envelope as an immutable protobuf message on the Wire runtime. It has
 * three required scalars (sequence_id, cmd, status_code), six optional scalars and an optional
 * nested ResponseBody. Values come in through Builder, whose build() rejects a missing required
 * field, or through ProtoAdapter_Response.decode, which reads tags into a Builder and finishes
 * with the same build(). Encoding runs the other way: encodedSize and encode walk tags 1 to 10 in
 * order, skip null fields and then append any unknown-field bytes kept from decoding. The nested
 * body is sized, written, read and redacted only through ResponseBody.ADAPTER, so both classes
 * must agree on tag 10.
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

/**
 * Instances are immutable because every field is final and set once in the constructor; to change
 * a value, call newBuilder(), edit the builder and call build().
 */
public final class Response extends Message<Response, Response.Builder> {
  /**
   * Single shared codec instance, passed to the Message superclass by every constructor call so
   * the base class can encode this message; it exists once the class is initialised.
   */
  public static final ProtoAdapter<Response> ADAPTER = new ProtoAdapter_Response();

  /**
   * Fixed serial version for Java serialization of this message type.
   */
  private static final long serialVersionUID = 0L;

  /**
   * Proto-declared defaults for the scalar fields, kept as boxed constants; nothing in this class
   * copies them into an instance, so a field that was never set or decoded stays null.
   */
  public static final Long DEFAULT_SEQUENCE_ID = 0L;

  public static final Integer DEFAULT_CMD = 0;

  public static final Integer DEFAULT_STATUS_CODE = 0;

  public static final String DEFAULT_ERROR_DESC = "";

  public static final Integer DEFAULT_INBOX_TYPE = 0;

  public static final String DEFAULT_LOG_ID = "";

  public static final Long DEFAULT_START_TIME_STAMP = 0L;

  public static final Long DEFAULT_REQUEST_ARRIVED_TIME = 0L;

  public static final Long DEFAULT_SERVER_EXECUTION_END_TIME = 0L;

  /**
   * Tag 1 and required, so build() and therefore decode fail when it is absent. INT64 writes a
   * plain varint, so a negative id takes ten bytes on the wire.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT64",
      label = WireField.Label.REQUIRED
  )
  public final Long sequence_id;

  /**
   * Tag 2 and required. As an INT32 varint, a value from 0 to 127 fits in one byte after the
   * one-byte key; a negative value is sign-extended to ten bytes.
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer cmd;

  /**
   * Tag 3 and required like tags 1 and 2. A present value of 0 is still written, because
   * encodeWithTag skips only null values.
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer status_code;

  /**
   * Tag 4 and optional, with null meaning absent. Its size is key plus length varint plus UTF-8
   * bytes, so "abc" costs 1 + 1 + 3 = 5 bytes.
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String error_desc;

  /**
   * Tag 5 is an optional INT32 that may stay null, so equals, hashCode and toString guard it
   * against null, unlike the required ints.
   */
  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer inbox_type;

  /**
   * Tag 6 is an optional string, sized and written the same way as error_desc.
   */
  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String log_id;

  /**
   * Tag 7 is an optional INT64; when null it is left out of the encoding and out of toString.
   */
  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long start_time_stamp;

  /**
   * Tag 8 is an optional INT64, handled exactly like tag 7.
   */
  @WireField(
      tag = 8,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long request_arrived_time;

  /**
   * Tag 9 is the last optional scalar; it is an INT64 handled like tags 7 and 8.
   */
  @WireField(
      tag = 9,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long server_execution_end_time;

  /**
   * Tag 10 embeds a whole ResponseBody as a length-delimited submessage. The adapter string names
   * ResponseBody.ADAPTER, which the codec below also calls directly.
   */
  @WireField(
      tag = 10,
      adapter = "com.bytedance.im.imcloud.proto.ResponseBody#ADAPTER"
  )
  public final ResponseBody body;

  /**
   * Convenience constructor for callers with no unknown fields to carry; it passes
   * ByteString.EMPTY. Unlike Builder.build(), it does not check the required fields.
   */
  public Response(Long sequence_id, Integer cmd, Integer status_code, String error_desc, Integer inbox_type, String log_id, Long start_time_stamp, Long request_arrived_time, Long server_execution_end_time, ResponseBody body) {
    this(sequence_id, cmd, status_code, error_desc, inbox_type, log_id, start_time_stamp, request_arrived_time, server_execution_end_time, body, ByteString.EMPTY);
  }

  public Response(Long sequence_id, Integer cmd, Integer status_code, String error_desc, Integer inbox_type, String log_id, Long start_time_stamp, Long request_arrived_time, Long server_execution_end_time, ResponseBody body, ByteString unknownFields) {
    // The base class stores the adapter and the unknown-field bytes, and encode writes those bytes
    // back out after the known fields.
    super(ADAPTER, unknownFields);
    this.sequence_id = sequence_id;
    this.cmd = cmd;
    this.status_code = status_code;
    this.error_desc = error_desc;
    this.inbox_type = inbox_type;
    this.log_id = log_id;
    this.start_time_stamp = start_time_stamp;
    this.request_arrived_time = request_arrived_time;
    this.server_execution_end_time = server_execution_end_time;
    this.body = body;
  }

  @Override
  public Builder newBuilder() {
    // Copies every field reference and the unknown-field bytes into a fresh mutable Builder. A
    // caller can then change one field and rebuild without touching this instance; the nested body
    // is shared by reference, not copied.
    Builder builder = new Builder();
    builder.sequence_id = sequence_id;
    builder.cmd = cmd;
    builder.status_code = status_code;
    builder.error_desc = error_desc;
    builder.inbox_type = inbox_type;
    builder.log_id = log_id;
    builder.start_time_stamp = start_time_stamp;
    builder.request_arrived_time = request_arrived_time;
    builder.server_execution_end_time = server_execution_end_time;
    builder.body = body;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    // Identity check that short-circuits before the field-by-field comparison.
    if (other == this) return true;
    if (!(other instanceof Response)) return false;
    Response o = (Response) other;
    // Unknown fields count toward equality, so two responses with the same known fields but
    // different retained unknown tags are unequal. The required fields call equals directly,
    // relying on the non-null values that build() guarantees. The optional fields go through
    // Internal.equals, which accepts null on either side.
    return unknownFields().equals(o.unknownFields())
        && sequence_id.equals(o.sequence_id)
        && cmd.equals(o.cmd)
        && status_code.equals(o.status_code)
        && Internal.equals(error_desc, o.error_desc)
        && Internal.equals(inbox_type, o.inbox_type)
        && Internal.equals(log_id, o.log_id)
        && Internal.equals(start_time_stamp, o.start_time_stamp)
        && Internal.equals(request_arrived_time, o.request_arrived_time)
        && Internal.equals(server_execution_end_time, o.server_execution_end_time)
        && Internal.equals(body, o.body);
  }

  @Override
  public int hashCode() {
    // hashCode is a cached field inherited from Message, where 0 means not yet computed; a result
    // that happens to be exactly 0 is therefore recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      // Folds each field into a running value with multiplier 37, and int overflow wraps. With
      // unknown-field hash U, sequence_id 5 and cmd 2 this gives 37U + 5, then (37U + 5) * 37 + 2
      // = 1369U + 187. A null optional field adds 0 at its step.
      result = unknownFields().hashCode();
      result = result * 37 + sequence_id.hashCode();
      result = result * 37 + cmd.hashCode();
      result = result * 37 + status_code.hashCode();
      result = result * 37 + (error_desc != null ? error_desc.hashCode() : 0);
      result = result * 37 + (inbox_type != null ? inbox_type.hashCode() : 0);
      result = result * 37 + (log_id != null ? log_id.hashCode() : 0);
      result = result * 37 + (start_time_stamp != null ? start_time_stamp.hashCode() : 0);
      result = result * 37 + (request_arrived_time != null ? request_arrived_time.hashCode() : 0);
      result = result * 37 + (server_execution_end_time != null ? server_execution_end_time.hashCode() : 0);
      result = result * 37 + (body != null ? body.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Each label is prefixed with ", " so no separator logic is needed; the stray leading
    // separator is replaced at the end. The required fields are appended unconditionally.
    builder.append(", sequence_id=").append(sequence_id);
    builder.append(", cmd=").append(cmd);
    builder.append(", status_code=").append(status_code);
    if (error_desc != null) builder.append(", error_desc=").append(error_desc);
    if (inbox_type != null) builder.append(", inbox_type=").append(inbox_type);
    if (log_id != null) builder.append(", log_id=").append(log_id);
    if (start_time_stamp != null) builder.append(", start_time_stamp=").append(start_time_stamp);
    if (request_arrived_time != null) builder.append(", request_arrived_time=").append(request_arrived_time);
    if (server_execution_end_time != null) builder.append(", server_execution_end_time=").append(server_execution_end_time);
    if (body != null) builder.append(", body=").append(body);
    // Replaces the first two characters, the ", " before sequence_id, with "Response{", giving for
    // example Response{sequence_id=5, cmd=2, status_code=0}.
    return builder.replace(0, 2, "Response{").append('}').toString();
  }

  /**
   * Mutable collector used by callers and by the decoder. Its fields are public and can also be
   * set through the chaining methods, and nothing is validated until build().
   */
  public static final class Builder extends Message.Builder<Response, Builder> {
    public Long sequence_id;

    public Integer cmd;

    public Integer status_code;

    public String error_desc;

    public Integer inbox_type;

    public String log_id;

    public Long start_time_stamp;

    public Long request_arrived_time;

    public Long server_execution_end_time;

    public ResponseBody body;

    /**
     * Each setter stores its argument, null included, and returns this for chaining; a later call
     * replaces the earlier value.
     */
    public Builder sequence_id(Long sequence_id) {
      this.sequence_id = sequence_id;
      return this;
    }

    public Builder cmd(Integer cmd) {
      this.cmd = cmd;
      return this;
    }

    public Builder status_code(Integer status_code) {
      this.status_code = status_code;
      return this;
    }

    public Builder error_desc(String error_desc) {
      this.error_desc = error_desc;
      return this;
    }

    public Builder inbox_type(Integer inbox_type) {
      this.inbox_type = inbox_type;
      return this;
    }

    public Builder log_id(String log_id) {
      this.log_id = log_id;
      return this;
    }

    public Builder start_time_stamp(Long start_time_stamp) {
      this.start_time_stamp = start_time_stamp;
      return this;
    }

    public Builder request_arrived_time(Long request_arrived_time) {
      this.request_arrived_time = request_arrived_time;
      return this;
    }

    public Builder server_execution_end_time(Long server_execution_end_time) {
      this.server_execution_end_time = server_execution_end_time;
      return this;
    }

    public Builder body(ResponseBody body) {
      this.body = body;
      return this;
    }

    @Override
    public Response build() {
      // Required-field gate: if any of tags 1 to 3 is null, build() throws an
      // IllegalStateException naming the missing fields. Decoding bytes that lack one of those
      // tags therefore fails here.
      if (sequence_id == null
          || cmd == null
          || status_code == null) {
        throw Internal.missingRequiredFields(sequence_id, "sequence_id",
            cmd, "cmd",
            status_code, "status_code");
      }
      // super.buildUnknownFields() turns the unknown fields gathered through addUnknownField(s)
      // into the byte string stored on the new message.
      return new Response(sequence_id, cmd, status_code, error_desc, inbox_type, log_id, start_time_stamp, request_arrived_time, server_execution_end_time, body, super.buildUnknownFields());
    }
  }

  /**
   * Codec for Response; FieldEncoding.LENGTH_DELIMITED tells Wire that a Response nested in
   * another message is written as a length-prefixed blob.
   */
  public static final class ProtoAdapter_Response extends ProtoAdapter<Response> {
    public ProtoAdapter_Response() {
      super(FieldEncoding.LENGTH_DELIMITED, Response.class);
    }

    @Override
    public int encodedSize(Response value) {
      // Must stay in step with encode: same adapters, same tags, same fields, plus the raw
      // unknown-field length, because this number becomes the length prefix when the message is
      // nested. For example, sequence_id 5, cmd 2 and status_code 0 with nothing else give 2 + 2 +
      // 2 = 6 bytes, one key byte and one varint byte each.
      return ProtoAdapter.INT64.encodedSizeWithTag(1, value.sequence_id)
          + ProtoAdapter.INT32.encodedSizeWithTag(2, value.cmd)
          + ProtoAdapter.INT32.encodedSizeWithTag(3, value.status_code)
          + ProtoAdapter.STRING.encodedSizeWithTag(4, value.error_desc)
          + ProtoAdapter.INT32.encodedSizeWithTag(5, value.inbox_type)
          + ProtoAdapter.STRING.encodedSizeWithTag(6, value.log_id)
          + ProtoAdapter.INT64.encodedSizeWithTag(7, value.start_time_stamp)
          + ProtoAdapter.INT64.encodedSizeWithTag(8, value.request_arrived_time)
          + ProtoAdapter.INT64.encodedSizeWithTag(9, value.server_execution_end_time)
          + ResponseBody.ADAPTER.encodedSizeWithTag(10, value.body)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, Response value) throws IOException {
      // Writes fields in ascending tag order. encodeWithTag skips null optional values, and the
      // body's length prefix comes from ResponseBody.ADAPTER.encodedSize.
      ProtoAdapter.INT64.encodeWithTag(writer, 1, value.sequence_id);
      ProtoAdapter.INT32.encodeWithTag(writer, 2, value.cmd);
      ProtoAdapter.INT32.encodeWithTag(writer, 3, value.status_code);
      ProtoAdapter.STRING.encodeWithTag(writer, 4, value.error_desc);
      ProtoAdapter.INT32.encodeWithTag(writer, 5, value.inbox_type);
      ProtoAdapter.STRING.encodeWithTag(writer, 6, value.log_id);
      ProtoAdapter.INT64.encodeWithTag(writer, 7, value.start_time_stamp);
      ProtoAdapter.INT64.encodeWithTag(writer, 8, value.request_arrived_time);
      ProtoAdapter.INT64.encodeWithTag(writer, 9, value.server_execution_end_time);
      ResponseBody.ADAPTER.encodeWithTag(writer, 10, value.body);
      // Writes unknown fields from an earlier decode verbatim after the known ones, so a round
      // trip keeps tags this class does not model.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public Response decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // beginMessage marks where this message's bytes end, and nextTag returns -1 once that point
      // is reached.
      long token = reader.beginMessage();
      // Fields may arrive in any order. A repeated tag overwrites the earlier value through its
      // setter; for tag 10, the second body replaces the first rather than merging with it.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.sequence_id(ProtoAdapter.INT64.decode(reader)); break;
          case 2: builder.cmd(ProtoAdapter.INT32.decode(reader)); break;
          case 3: builder.status_code(ProtoAdapter.INT32.decode(reader)); break;
          case 4: builder.error_desc(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.inbox_type(ProtoAdapter.INT32.decode(reader)); break;
          case 6: builder.log_id(ProtoAdapter.STRING.decode(reader)); break;
          case 7: builder.start_time_stamp(ProtoAdapter.INT64.decode(reader)); break;
          case 8: builder.request_arrived_time(ProtoAdapter.INT64.decode(reader)); break;
          case 9: builder.server_execution_end_time(ProtoAdapter.INT64.decode(reader)); break;
          case 10: builder.body(ResponseBody.ADAPTER.decode(reader)); break;
          default: {
            // Reads an unrecognised tag with the raw adapter for its wire type and stores it on
            // the builder, so it is kept and written again by encode.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Closes this message's scope on the reader; build() then applies the required-field check
      // to what was read.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public Response redact(Response value) {
      // Redaction starts from a builder copy. No field here is marked redacted, so only the nested
      // body is passed to ResponseBody's redact, and the unknown fields are dropped.
      Builder builder = value.newBuilder();
      if (builder.body != null) builder.body = ResponseBody.ADAPTER.redact(builder.body);
      builder.clearUnknownFields();
      // build() runs the same required-field check on the copied values before returning the
      // redacted copy.
      return builder.build();
    }
  }
}
