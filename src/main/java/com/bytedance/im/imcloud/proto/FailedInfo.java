/*
 * Holds one failure record as an immutable protobuf message built with the Wire runtime: a user
 * id, a status code and a reason text. Values are made through Builder, which refuses to build
 * while any of the three required fields is null, and newBuilder copies a message back into a
 * builder. The nested adapter turns a message into wire bytes and back. Decode goes through a
 * fresh Builder, so received data passes the same required-field check. Tags the adapter does not
 * know are kept as unknown fields, so they survive re-encoding.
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

public final class FailedInfo extends Message<FailedInfo, FailedInfo.Builder> {
  /**
   * One shared codec for every instance; the constructor hands it to Message, so any serialization
   * of a FailedInfo goes through it.
   */
  public static final ProtoAdapter<FailedInfo> ADAPTER = new ProtoAdapter_FailedInfo();

  private static final long serialVersionUID = 0L;

  /**
   * Decode and build never fill these in; a field missing from the input stays null and then makes
   * build fail.
   */
  public static final Long DEFAULT_FAILED_USER_ID = 0L;

  public static final StatusCode DEFAULT_FAILED_CODE = StatusCode.OK;

  public static final String DEFAULT_FAILED_REASON = "";

  /**
   * 失败的userid
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT64",
      label = WireField.Label.REQUIRED
  )
  public final Long failed_user_id;

  @WireField(
      tag = 2,
      adapter = "com.bytedance.im.imcloud.proto.StatusCode#ADAPTER",
      label = WireField.Label.REQUIRED
  )
  public final StatusCode failed_code;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REQUIRED
  )
  public final String failed_reason;

  public FailedInfo(Long failed_user_id, StatusCode failed_code, String failed_reason) {
    this(failed_user_id, failed_code, failed_reason, ByteString.EMPTY);
  }

  public FailedInfo(Long failed_user_id, StatusCode failed_code, String failed_reason,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.failed_user_id = failed_user_id;
    this.failed_code = failed_code;
    this.failed_reason = failed_reason;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.failed_user_id = failed_user_id;
    builder.failed_code = failed_code;
    builder.failed_reason = failed_reason;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof FailedInfo)) return false;
    FailedInfo o = (FailedInfo) other;
    // Required fields are compared with equals directly, since build refuses null for them.
    // Unknown fields count too, so two messages that differ only in an unrecognised tag are
    // unequal.
    return unknownFields().equals(o.unknownFields())
        && failed_user_id.equals(o.failed_user_id)
        && failed_code.equals(o.failed_code)
        && failed_reason.equals(o.failed_reason);
  }

  @Override
  public int hashCode() {
    // Caches the result in the inherited hashCode field, with 0 meaning not yet computed; a
    // message whose hash really is 0 is simply recomputed on each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + failed_user_id.hashCode();
      result = result * 37 + failed_code.hashCode();
      result = result * 37 + failed_reason.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(", failed_user_id=").append(failed_user_id);
    builder.append(", failed_code=").append(failed_code);
    builder.append(", failed_reason=").append(failed_reason);
    // Every append starts with ", ", so replacing the first two characters with the class name
    // gives FailedInfo{failed_user_id=5, failed_code=..., failed_reason=x}.
    return builder.replace(0, 2, "FailedInfo{").append('}').toString();
  }

  public static final class ProtoAdapter_FailedInfo extends ProtoAdapter<FailedInfo> {
    public ProtoAdapter_FailedInfo() {
      super(FieldEncoding.LENGTH_DELIMITED, FailedInfo.class);
    }

    @Override
    public int encodedSize(FailedInfo value) {
      // Must match encode byte for byte. For example, failed_user_id 5 costs one key byte plus one
      // varint byte. An empty failed_reason still costs two bytes, a key and a zero length,
      // because a required field is written whenever it is non-null.
      return ProtoAdapter.INT64.encodedSizeWithTag(1, value.failed_user_id)
          + StatusCode.ADAPTER.encodedSizeWithTag(2, value.failed_code)
          + ProtoAdapter.STRING.encodedSizeWithTag(3, value.failed_reason)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, FailedInfo value) throws IOException {
      ProtoAdapter.INT64.encodeWithTag(writer, 1, value.failed_user_id);
      StatusCode.ADAPTER.encodeWithTag(writer, 2, value.failed_code);
      ProtoAdapter.STRING.encodeWithTag(writer, 3, value.failed_reason);
      // Unknown fields are already encoded bytes and are written after the known ones, unchanged.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public FailedInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message; if a tag repeats, the last value wins
      // because each case just calls the setter again.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.failed_user_id(ProtoAdapter.INT64.decode(reader)); break;
          case 2: {
            try {
              builder.failed_code(StatusCode.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 3: builder.failed_reason(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Any other tag is read according to its wire type and stored verbatim, so fields from
            // newer schemas are carried through.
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
    public FailedInfo redact(FailedInfo value) {
      // No field here is marked redacted, so redaction only drops the unknown fields.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<FailedInfo, Builder> {
    public Long failed_user_id;

    public StatusCode failed_code;

    public String failed_reason;

    public Builder() {
    }

    /**
     * 失败的userid
     */
    public Builder failed_user_id(Long failed_user_id) {
      this.failed_user_id = failed_user_id;
      return this;
    }

    public Builder failed_code(StatusCode failed_code) {
      this.failed_code = failed_code;
      return this;
    }

    public Builder failed_reason(String failed_reason) {
      this.failed_reason = failed_reason;
      return this;
    }

    @Override
    public FailedInfo build() {
      // Throws through Internal.missingRequiredFields, naming each of the three that is null; a
      // decode with any of tags 1 to 3 absent therefore fails here.
      if (failed_user_id == null
          || failed_code == null
          || failed_reason == null) {
        throw Internal.missingRequiredFields(failed_user_id, "failed_user_id",
            failed_code, "failed_code",
            failed_reason, "failed_reason");
      }
      return new FailedInfo(failed_user_id, failed_code, failed_reason, super.buildUnknownFields());
    }
  }
}
