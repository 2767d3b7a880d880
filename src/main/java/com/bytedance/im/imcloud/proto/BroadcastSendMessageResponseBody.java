/*
 * Holds seven optional values under tags 1 to 7, three integers and four strings, and converts
 * them to and from protobuf bytes. The nested adapter's decode fills a Builder tag by tag and
 * calls build. Its encode and encodedSize visit tags 1 to 7 in order, then append unrecognised
 * fields kept from decoding. Instances never change; newBuilder copies the values into a Builder
 * for edits, and build creates a fresh message. Any field may be null, and null means the tag is
 * absent on the wire.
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

public final class BroadcastSendMessageResponseBody extends Message<BroadcastSendMessageResponseBody, BroadcastSendMessageResponseBody.Builder> {
  public static final ProtoAdapter<BroadcastSendMessageResponseBody> ADAPTER = new ProtoAdapter_BroadcastSendMessageResponseBody();

  private static final long serialVersionUID = 0L;

  /**
   * Neither the Builder nor decode fills in these defaults, so an absent field reads as null and
   * callers must substitute these constants where they need a value.
   */
  public static final Long DEFAULT_SERVER_MESSAGE_ID = 0L;

  public static final String DEFAULT_EXTRA_INFO = "";

  public static final Integer DEFAULT_STATUS = 0;

  public static final String DEFAULT_CLIENT_MESSAGE_ID = "";

  public static final Long DEFAULT_CHECK_CODE = 0L;

  public static final String DEFAULT_CHECK_MESSAGE = "";

  public static final String DEFAULT_FILTERED_CONTENT = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long server_message_id;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String extra_info;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer status;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String client_message_id;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long check_code;

  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String check_message;

  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String filtered_content;

  /**
   * Builds a message from scratch with no unrecognised bytes to carry.
   */
  public BroadcastSendMessageResponseBody(Long server_message_id, String extra_info, Integer status, String client_message_id, Long check_code, String check_message, String filtered_content) {
    this(server_message_id, extra_info, status, client_message_id, check_code, check_message, filtered_content, ByteString.EMPTY);
  }

  /**
   * The arguments are stored as given, with no null checks, so any mix of null fields is accepted.
   * unknownFields keeps the bytes of tags outside 1 to 7 through a decode and re-encode.
   */
  public BroadcastSendMessageResponseBody(Long server_message_id, String extra_info, Integer status, String client_message_id, Long check_code, String check_message, String filtered_content, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.server_message_id = server_message_id;
    this.extra_info = extra_info;
    this.status = status;
    this.client_message_id = client_message_id;
    this.check_code = check_code;
    this.check_message = check_message;
    this.filtered_content = filtered_content;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.server_message_id = server_message_id;
    builder.extra_info = extra_info;
    builder.status = status;
    builder.client_message_id = client_message_id;
    builder.check_code = check_code;
    builder.check_message = check_message;
    builder.filtered_content = filtered_content;
    // Passes the unrecognised bytes to the builder, so build reproduces them unless the caller
    // clears them.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof BroadcastSendMessageResponseBody)) return false;
    BroadcastSendMessageResponseBody o = (BroadcastSendMessageResponseBody) other;
    // Unknown fields take part in equality. A null field also differs from one set to its default,
    // so status null and status 0 compare unequal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(server_message_id, o.server_message_id)
        && Internal.equals(extra_info, o.extra_info)
        && Internal.equals(status, o.status)
        && Internal.equals(client_message_id, o.client_message_id)
        && Internal.equals(check_code, o.check_code)
        && Internal.equals(check_message, o.check_message)
        && Internal.equals(filtered_content, o.filtered_content);
  }

  @Override
  public int hashCode() {
    // The result is cached in the inherited hashCode field, where 0 means not yet computed. Each
    // step multiplies by 37 and adds the field's hash, or 0 for null. With r from the unknown
    // fields and only status=3 set, the chain gives r·37^7 + 3·37^4, wrapping on int overflow.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (server_message_id != null ? server_message_id.hashCode() : 0);
      result = result * 37 + (extra_info != null ? extra_info.hashCode() : 0);
      result = result * 37 + (status != null ? status.hashCode() : 0);
      result = result * 37 + (client_message_id != null ? client_message_id.hashCode() : 0);
      result = result * 37 + (check_code != null ? check_code.hashCode() : 0);
      result = result * 37 + (check_message != null ? check_message.hashCode() : 0);
      result = result * 37 + (filtered_content != null ? filtered_content.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Each set field adds ", name=value", and the final replace swaps the leading ", " for the
    // class name; strings appear without quotes. With status 0 and client_message_id "a" the
    // result is "BroadcastSendMessageResponseBody{status=0, client_message_id=a}".
    StringBuilder builder = new StringBuilder();
    if (server_message_id != null) builder.append(", server_message_id=").append(server_message_id);
    if (extra_info != null) builder.append(", extra_info=").append(extra_info);
    if (status != null) builder.append(", status=").append(status);
    if (client_message_id != null) builder.append(", client_message_id=").append(client_message_id);
    if (check_code != null) builder.append(", check_code=").append(check_code);
    if (check_message != null) builder.append(", check_message=").append(check_message);
    if (filtered_content != null) builder.append(", filtered_content=").append(filtered_content);
    return builder.replace(0, 2, "BroadcastSendMessageResponseBody{").append('}').toString();
  }

  public static final class ProtoAdapter_BroadcastSendMessageResponseBody extends ProtoAdapter<BroadcastSendMessageResponseBody> {
    public ProtoAdapter_BroadcastSendMessageResponseBody() {
      super(FieldEncoding.LENGTH_DELIMITED, BroadcastSendMessageResponseBody.class);
    }

    @Override
    public int encodedSize(BroadcastSendMessageResponseBody value) {
      // Each null field adds 0, matching encode. A field set to its default, such as status 0, is
      // non-null, so it is still counted and written.
      return ProtoAdapter.INT64.encodedSizeWithTag(1, value.server_message_id)
          + ProtoAdapter.STRING.encodedSizeWithTag(2, value.extra_info)
          + ProtoAdapter.INT32.encodedSizeWithTag(3, value.status)
          + ProtoAdapter.STRING.encodedSizeWithTag(4, value.client_message_id)
          + ProtoAdapter.INT64.encodedSizeWithTag(5, value.check_code)
          + ProtoAdapter.STRING.encodedSizeWithTag(6, value.check_message)
          + ProtoAdapter.STRING.encodedSizeWithTag(7, value.filtered_content)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, BroadcastSendMessageResponseBody value) throws IOException {
      ProtoAdapter.INT64.encodeWithTag(writer, 1, value.server_message_id);
      ProtoAdapter.STRING.encodeWithTag(writer, 2, value.extra_info);
      ProtoAdapter.INT32.encodeWithTag(writer, 3, value.status);
      ProtoAdapter.STRING.encodeWithTag(writer, 4, value.client_message_id);
      ProtoAdapter.INT64.encodeWithTag(writer, 5, value.check_code);
      ProtoAdapter.STRING.encodeWithTag(writer, 6, value.check_message);
      ProtoAdapter.STRING.encodeWithTag(writer, 7, value.filtered_content);
      // Unrecognised fields are always written last, after tags 1 to 7, wherever they appeared in
      // the decoded input.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public BroadcastSendMessageResponseBody decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // endMessage must get back the token from beginMessage so the reader's outer bounds are
      // restored. nextTag returns -1 once this message's bytes are consumed. A tag seen twice
      // overwrites the earlier value, so the last occurrence wins.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.server_message_id(ProtoAdapter.INT64.decode(reader)); break;
          case 2: builder.extra_info(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.status(ProtoAdapter.INT32.decode(reader)); break;
          case 4: builder.client_message_id(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.check_code(ProtoAdapter.INT64.decode(reader)); break;
          case 6: builder.check_message(ProtoAdapter.STRING.decode(reader)); break;
          case 7: builder.filtered_content(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Tags outside 1 to 7 are read raw by wire type and kept with that type, so encode can
            // write them back unchanged.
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
    public BroadcastSendMessageResponseBody redact(BroadcastSendMessageResponseBody value) {
      // No field here is marked as redacted, so redaction only drops the unknown fields and keeps
      // all seven values.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<BroadcastSendMessageResponseBody, Builder> {
    public Long server_message_id;

    public String extra_info;

    public Integer status;

    public String client_message_id;

    public Long check_code;

    public String check_message;

    public String filtered_content;

    /**
     * All fields start null, so calling build with no setter gives a message with every tag
     * absent.
     */
    public Builder() {
    }

    /**
     * Setters only assign and return the builder for chaining, with no checks; calling one again
     * replaces the earlier value.
     */
    public Builder server_message_id(Long server_message_id) {
      this.server_message_id = server_message_id;
      return this;
    }

    public Builder extra_info(String extra_info) {
      this.extra_info = extra_info;
      return this;
    }

    public Builder status(Integer status) {
      this.status = status;
      return this;
    }

    public Builder client_message_id(String client_message_id) {
      this.client_message_id = client_message_id;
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

    public Builder filtered_content(String filtered_content) {
      this.filtered_content = filtered_content;
      return this;
    }

    @Override
    public BroadcastSendMessageResponseBody build() {
      // Includes the unknown fields gathered through addUnknownField or addUnknownFields, or none
      // if clearUnknownFields was called first.
      return new BroadcastSendMessageResponseBody(server_message_id, extra_info, status, client_message_id, check_code, check_message, filtered_content, super.buildUnknownFields());
    }
  }
}
