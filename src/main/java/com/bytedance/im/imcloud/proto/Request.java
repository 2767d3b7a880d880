/*
 * Holds one client request envelope as an immutable Wire protobuf message: two required numbers
 * (sequence_id, cmd), a set of optional string, number and enum fields, a string-to-string headers
 * map and an optional nested RequestBody under tag 17. Instances come from Builder, whose build()
 * enforces the two required fields, or from ProtoAdapter_Request.decode, which reads tags into a
 * fresh Builder and ends with that same build(). The adapter's encodedSize and encode walk the
 * same tags in the same order and append unknown fields last, so the two must be changed together.
 * newBuilder turns a message back into a mutable Builder, and redact relies on it to drop unknown
 * fields and redact the nested body.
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
import java.util.Map;

import okio.ByteString;

public final class Request extends Message<Request, Request.Builder> {
  /**
   * One shared codec instance: every constructor call hands it to super(), and all encoding,
   * decoding and redaction of a Request go through it, so it must be created before any Request is
   * built.
   */
  public static final ProtoAdapter<Request> ADAPTER = new ProtoAdapter_Request();

  private static final long serialVersionUID = 0L;

  /**
   * build() and decode() in this file do not apply these DEFAULT_ values: a field never set stays
   * null, and encode then writes nothing for it.
   */
  public static final Long DEFAULT_SEQUENCE_ID = 0L;

  public static final Integer DEFAULT_CMD = 0;

  public static final String DEFAULT_SDK_VERSION = "";

  public static final String DEFAULT_TOKEN = "";

  /**
   * Same as the other defaults: only a constant here, not filled in by build() or decode(), so an
   * unset refer stays null.
   */
  public static final Refer DEFAULT_REFER = Refer.ANDROID;

  public static final String DEFAULT_DEVICE_ID = "";

  public static final Integer DEFAULT_INBOX_TYPE = 0;

  public static final String DEFAULT_BUILD_NUMBER = "";

  public static final String DEFAULT_CHANNEL = "";

  public static final String DEFAULT_DEVICE_PLATFORM = "";

  public static final String DEFAULT_DEVICE_TYPE = "";

  public static final String DEFAULT_OS_VERSION = "";

  public static final String DEFAULT_VERSION_CODE = "";

  /**
   * Like DEFAULT_REFER, build() does not copy this in, so an unset auth_type is null and is left
   * off the wire.
   */
  public static final AuthType DEFAULT_AUTH_TYPE = AuthType.TOKEN_AUTH;

  public static final Integer DEFAULT_RETRY_COUNT = 0;

  /**
   * Tag 1, varint (wire type 0), so the key byte is 0x08; the value 300 is written as 0xAC 0x02,
   * making 3 bytes with its key. REQUIRED: build() throws when it is null, and equals and hashCode
   * call methods on it directly, so they depend on it being non-null.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT64",
      label = WireField.Label.REQUIRED
  )
  public final Long sequence_id;

  /**
   * Tag 2, key byte 0x10, also REQUIRED and checked in build(). As an INT32 varint a negative cmd
   * is sign-extended and takes 10 bytes, while 0 to 127 take one.
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer cmd;

  /**
   * Tag 3 string, key 0x1A, then the UTF-8 byte length as a varint and the bytes; null omits the
   * field, while "" is still written as 0x1A 0x00.
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String sdk_version;

  /**
   * Tag 4, key 0x22; "abc" costs 5 bytes (key, length 3, three bytes). toString prints this value
   * in full when it is not null.
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String token;

  /**
   * Tag 5, enum sent as a varint of the constant's number under key 0x28. On decode, a number with
   * no matching Refer constant is not dropped but kept as an unknown field.
   */
  @WireField(
      tag = 5,
      adapter = "com.bytedance.im.imcloud.proto.Refer#ADAPTER"
  )
  public final Refer refer;

  /**
   * Tag 6 string, key 0x32; treated like the other optional strings, compared with null-aware
   * Internal.equals.
   */
  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String device_id;

  /**
   * Tag 7 INT32, key 0x38; optional, so unlike cmd it may be null in equals and hashCode.
   */
  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer inbox_type;

  /**
   * Tags 8 to 13 are optional strings whose keys are tag*8+2: 0x42, 0x4A, 0x52, 0x5A, 0x62 and
   * 0x6A; each is null when absent.
   */
  @WireField(
      tag = 8,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String build_number;

  @WireField(
      tag = 9,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String channel;

  @WireField(
      tag = 10,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String device_platform;

  @WireField(
      tag = 11,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String device_type;

  @WireField(
      tag = 12,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String os_version;

  @WireField(
      tag = 13,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String version_code;

  /**
   * Tag 14 map, key 0x72. Each entry goes out as its own length-delimited record holding key as
   * field 1 and value as field 2, so a map of 3 entries writes tag 14 three times. Never null
   * after construction, which is why equals, hashCode and toString use it without a null check.
   */
  @WireField(
      tag = 14,
      keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final Map<String, String> headers;

  /**
   * Tag 15 enum, key 0x78 (15*8+0), the last key that fits in one byte; an unknown number on
   * decode is kept as an unknown field as with refer.
   */
  @WireField(
      tag = 15,
      adapter = "com.bytedance.im.imcloud.proto.AuthType#ADAPTER"
  )
  public final AuthType auth_type;

  /**
   * Tag 16, key 128, which no longer fits in 7 bits and is written as two bytes 0x80 0x01;
   * retry_count 3 therefore costs 3 bytes.
   */
  @WireField(
      tag = 16,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer retry_count;

  /**
   * Tag 17 nested message, key 138 written as 0x8A 0x01, followed by the nested length and bytes;
   * null means no body. The only field that redact descends into.
   */
  @WireField(
      tag = 17,
      adapter = "com.bytedance.im.imcloud.proto.RequestBody#ADAPTER"
  )
  public final RequestBody body;

  /**
   * Shortcut for code building a message from scratch: it supplies ByteString.EMPTY so the message
   * carries no unknown fields.
   */
  public Request(Long sequence_id, Integer cmd, String sdk_version, String token, Refer refer, String device_id, Integer inbox_type, String build_number, String channel, String device_platform, String device_type, String os_version, String version_code, Map<String, String> headers, AuthType auth_type, Integer retry_count, RequestBody body) {
    this(sequence_id, cmd, sdk_version, token, refer, device_id, inbox_type, build_number, channel, device_platform, device_type, os_version, version_code, headers, auth_type, retry_count, body, ByteString.EMPTY);
  }

  /**
   * Does not check sequence_id or cmd for null; only Builder.build() does, so a Request created
   * here with a null required field fails later in equals or hashCode.
   */
  public Request(Long sequence_id, Integer cmd, String sdk_version, String token, Refer refer, String device_id, Integer inbox_type, String build_number, String channel, String device_platform, String device_type, String os_version, String version_code, Map<String, String> headers, AuthType auth_type, Integer retry_count, RequestBody body, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.sequence_id = sequence_id;
    this.cmd = cmd;
    this.sdk_version = sdk_version;
    this.token = token;
    this.refer = refer;
    this.device_id = device_id;
    this.inbox_type = inbox_type;
    this.build_number = build_number;
    this.channel = channel;
    this.device_platform = device_platform;
    this.device_type = device_type;
    this.os_version = os_version;
    this.version_code = version_code;
    // Wire's immutableCopyOf copies the map into an unmodifiable one, so later edits to the
    // Builder's map cannot change this message.
    this.headers = Internal.immutableCopyOf("headers", headers);
    this.auth_type = auth_type;
    this.retry_count = retry_count;
    this.body = body;
  }

  @Override
  public Builder newBuilder() {
    // Builds a Builder holding every field of this message so a caller can change a few and build
    // again; redact depends on it.
    Builder builder = new Builder();
    builder.sequence_id = sequence_id;
    builder.cmd = cmd;
    builder.sdk_version = sdk_version;
    builder.token = token;
    builder.refer = refer;
    builder.device_id = device_id;
    builder.inbox_type = inbox_type;
    builder.build_number = build_number;
    builder.channel = channel;
    builder.device_platform = device_platform;
    builder.device_type = device_type;
    builder.os_version = os_version;
    builder.version_code = version_code;
    // Wire's copyOf gives the Builder its own mutable map, because this.headers is unmodifiable
    // and decode or callers may add to builder.headers.
    builder.headers = Internal.copyOf("headers", headers);
    builder.auth_type = auth_type;
    builder.retry_count = retry_count;
    builder.body = body;
    // Carries unknown fields across, so a newBuilder().build() round trip keeps bytes this code
    // could not interpret.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    // Same reference is equal without comparing the 18 parts below.
    if (other == this) return true;
    if (!(other instanceof Request)) return false;
    Request o = (Request) other;
    // Unknown fields are compared first; the two required fields use plain equals, relying on
    // build() having rejected null.
    return unknownFields().equals(o.unknownFields())
        && sequence_id.equals(o.sequence_id)
        && cmd.equals(o.cmd)
        && Internal.equals(sdk_version, o.sdk_version)
        && Internal.equals(token, o.token)
        && Internal.equals(refer, o.refer)
        && Internal.equals(device_id, o.device_id)
        && Internal.equals(inbox_type, o.inbox_type)
        && Internal.equals(build_number, o.build_number)
        && Internal.equals(channel, o.channel)
        && Internal.equals(device_platform, o.device_platform)
        && Internal.equals(device_type, o.device_type)
        && Internal.equals(os_version, o.os_version)
        && Internal.equals(version_code, o.version_code)
        && headers.equals(o.headers)
        && Internal.equals(auth_type, o.auth_type)
        && Internal.equals(retry_count, o.retry_count)
        && Internal.equals(body, o.body);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field; 0 means not yet computed, so a message
    // whose hash really is 0 is recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      // Each step multiplies by 37 and adds the next part, with int overflow wrapping silently.
      // Worked: unknown hash u, sequence_id 5 and cmd 3 give (u*37+5)*37+3 after two steps; null
      // optional fields add 0.
      result = unknownFields().hashCode();
      result = result * 37 + sequence_id.hashCode();
      result = result * 37 + cmd.hashCode();
      result = result * 37 + (sdk_version != null ? sdk_version.hashCode() : 0);
      result = result * 37 + (token != null ? token.hashCode() : 0);
      result = result * 37 + (refer != null ? refer.hashCode() : 0);
      result = result * 37 + (device_id != null ? device_id.hashCode() : 0);
      result = result * 37 + (inbox_type != null ? inbox_type.hashCode() : 0);
      result = result * 37 + (build_number != null ? build_number.hashCode() : 0);
      result = result * 37 + (channel != null ? channel.hashCode() : 0);
      result = result * 37 + (device_platform != null ? device_platform.hashCode() : 0);
      result = result * 37 + (device_type != null ? device_type.hashCode() : 0);
      result = result * 37 + (os_version != null ? os_version.hashCode() : 0);
      result = result * 37 + (version_code != null ? version_code.hashCode() : 0);
      result = result * 37 + headers.hashCode();
      result = result * 37 + (auth_type != null ? auth_type.hashCode() : 0);
      result = result * 37 + (retry_count != null ? retry_count.hashCode() : 0);
      result = result * 37 + (body != null ? body.hashCode() : 0);
      // Safe to cache because every field is final.
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Each part is prefixed with ", "; the first two are always present since they are required,
    // and the final replace swaps the leading ", " for the class name.
    builder.append(", sequence_id=").append(sequence_id);
    builder.append(", cmd=").append(cmd);
    if (sdk_version != null) builder.append(", sdk_version=").append(sdk_version);
    if (token != null) builder.append(", token=").append(token);
    if (refer != null) builder.append(", refer=").append(refer);
    if (device_id != null) builder.append(", device_id=").append(device_id);
    if (inbox_type != null) builder.append(", inbox_type=").append(inbox_type);
    if (build_number != null) builder.append(", build_number=").append(build_number);
    if (channel != null) builder.append(", channel=").append(channel);
    if (device_platform != null) builder.append(", device_platform=").append(device_platform);
    if (device_type != null) builder.append(", device_type=").append(device_type);
    if (os_version != null) builder.append(", os_version=").append(os_version);
    if (version_code != null) builder.append(", version_code=").append(version_code);
    // headers is never null, so an empty map rather than null is what keeps it out of the text.
    if (!headers.isEmpty()) builder.append(", headers=").append(headers);
    if (auth_type != null) builder.append(", auth_type=").append(auth_type);
    if (retry_count != null) builder.append(", retry_count=").append(retry_count);
    if (body != null) builder.append(", body=").append(body);
    // Worked: with only the required fields, ", sequence_id=7, cmd=1" becomes
    // "Request{sequence_id=7, cmd=1}".
    return builder.replace(0, 2, "Request{").append('}').toString();
  }

  /**
   * Mutable staging area: fields are public and setters return this for chaining, and nothing is
   * checked until build().
   */
  public static final class Builder extends Message.Builder<Request, Builder> {
    public Long sequence_id;

    public Integer cmd;

    public String sdk_version;

    public String token;

    public Refer refer;

    public String device_id;

    public Integer inbox_type;

    public String build_number;

    public String channel;

    public String device_platform;

    public String device_type;

    public String os_version;

    public String version_code;

    public Map<String, String> headers;

    public AuthType auth_type;

    public Integer retry_count;

    public RequestBody body;

    public Builder() {
      // Starts with an empty mutable map so decode's builder.headers.putAll works without a null
      // check.
      headers = Internal.newMutableMap();
    }

    public Builder sequence_id(Long sequence_id) {
      this.sequence_id = sequence_id;
      return this;
    }

    public Builder cmd(Integer cmd) {
      this.cmd = cmd;
      return this;
    }

    public Builder sdk_version(String sdk_version) {
      this.sdk_version = sdk_version;
      return this;
    }

    public Builder token(String token) {
      this.token = token;
      return this;
    }

    public Builder refer(Refer refer) {
      this.refer = refer;
      return this;
    }

    public Builder device_id(String device_id) {
      this.device_id = device_id;
      return this;
    }

    public Builder inbox_type(Integer inbox_type) {
      this.inbox_type = inbox_type;
      return this;
    }

    public Builder build_number(String build_number) {
      this.build_number = build_number;
      return this;
    }

    public Builder channel(String channel) {
      this.channel = channel;
      return this;
    }

    public Builder device_platform(String device_platform) {
      this.device_platform = device_platform;
      return this;
    }

    public Builder device_type(String device_type) {
      this.device_type = device_type;
      return this;
    }

    public Builder os_version(String os_version) {
      this.os_version = os_version;
      return this;
    }

    public Builder version_code(String version_code) {
      this.version_code = version_code;
      return this;
    }

    public Builder headers(Map<String, String> headers) {
      // Wire's check rejects a map holding a null key or value before it is stored.
      Internal.checkElementsNotNull(headers);
      // Stores the caller's map itself; the copy happens only when build() runs the constructor,
      // so changes the caller makes before build() are included.
      this.headers = headers;
      return this;
    }

    public Builder auth_type(AuthType auth_type) {
      this.auth_type = auth_type;
      return this;
    }

    public Builder retry_count(Integer retry_count) {
      this.retry_count = retry_count;
      return this;
    }

    public Builder body(RequestBody body) {
      this.body = body;
      return this;
    }

    @Override
    public Request build() {
      // Only the two REQUIRED fields are checked; all others may be null.
      if (sequence_id == null
          || cmd == null) {
        // Throws with the names of whichever of the two are null, so a decode missing tag 1 or 2
        // fails here too.
        throw Internal.missingRequiredFields(sequence_id, "sequence_id",
            cmd, "cmd");
      }
      // super.buildUnknownFields() collects the unknown fields gathered by addUnknownField or
      // newBuilder into one ByteString.
      return new Request(sequence_id, cmd, sdk_version, token, refer, device_id, inbox_type, build_number, channel, device_platform, device_type, os_version, version_code, headers, auth_type, retry_count, body, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_Request extends ProtoAdapter<Request> {
    /**
     * Codec for the tag 14 map, built once per adapter instance and used by encodedSize, encode
     * and decode alike.
     */
    private final ProtoAdapter<Map<String, String>> headers = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

    public ProtoAdapter_Request() {
      // LENGTH_DELIMITED tells enclosing messages to write a Request with a length prefix.
      super(FieldEncoding.LENGTH_DELIMITED, Request.class);
    }

    @Override
    public int encodedSize(Request value) {
      // Must add up to exactly what encode writes; Wire counts a null field as 0 bytes. Worked:
      // sequence_id 1 and cmd 2 alone give 2 + 2 = 4 bytes, plus unknown bytes.
      return ProtoAdapter.INT64.encodedSizeWithTag(1, value.sequence_id)
          + ProtoAdapter.INT32.encodedSizeWithTag(2, value.cmd)
          + ProtoAdapter.STRING.encodedSizeWithTag(3, value.sdk_version)
          + ProtoAdapter.STRING.encodedSizeWithTag(4, value.token)
          + Refer.ADAPTER.encodedSizeWithTag(5, value.refer)
          + ProtoAdapter.STRING.encodedSizeWithTag(6, value.device_id)
          + ProtoAdapter.INT32.encodedSizeWithTag(7, value.inbox_type)
          + ProtoAdapter.STRING.encodedSizeWithTag(8, value.build_number)
          + ProtoAdapter.STRING.encodedSizeWithTag(9, value.channel)
          + ProtoAdapter.STRING.encodedSizeWithTag(10, value.device_platform)
          + ProtoAdapter.STRING.encodedSizeWithTag(11, value.device_type)
          + ProtoAdapter.STRING.encodedSizeWithTag(12, value.os_version)
          + ProtoAdapter.STRING.encodedSizeWithTag(13, value.version_code)
          + headers.encodedSizeWithTag(14, value.headers)
          + AuthType.ADAPTER.encodedSizeWithTag(15, value.auth_type)
          + ProtoAdapter.INT32.encodedSizeWithTag(16, value.retry_count)
          + RequestBody.ADAPTER.encodedSizeWithTag(17, value.body)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, Request value) throws IOException {
      // Fields are written in rising tag order, matching encodedSize; a null optional field writes
      // nothing.
      ProtoAdapter.INT64.encodeWithTag(writer, 1, value.sequence_id);
      ProtoAdapter.INT32.encodeWithTag(writer, 2, value.cmd);
      ProtoAdapter.STRING.encodeWithTag(writer, 3, value.sdk_version);
      ProtoAdapter.STRING.encodeWithTag(writer, 4, value.token);
      Refer.ADAPTER.encodeWithTag(writer, 5, value.refer);
      ProtoAdapter.STRING.encodeWithTag(writer, 6, value.device_id);
      ProtoAdapter.INT32.encodeWithTag(writer, 7, value.inbox_type);
      ProtoAdapter.STRING.encodeWithTag(writer, 8, value.build_number);
      ProtoAdapter.STRING.encodeWithTag(writer, 9, value.channel);
      ProtoAdapter.STRING.encodeWithTag(writer, 10, value.device_platform);
      ProtoAdapter.STRING.encodeWithTag(writer, 11, value.device_type);
      ProtoAdapter.STRING.encodeWithTag(writer, 12, value.os_version);
      ProtoAdapter.STRING.encodeWithTag(writer, 13, value.version_code);
      headers.encodeWithTag(writer, 14, value.headers);
      AuthType.ADAPTER.encodeWithTag(writer, 15, value.auth_type);
      ProtoAdapter.INT32.encodeWithTag(writer, 16, value.retry_count);
      RequestBody.ADAPTER.encodeWithTag(writer, 17, value.body);
      // Unknown fields are raw bytes already holding their own keys, so they are appended as is
      // after the known ones.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public Request decode(ProtoReader reader) throws IOException {
      // A fresh Builder per call, so nothing is shared between decodes.
      Builder builder = new Builder();
      // The token marks where this message ends; endMessage below checks it after the loop.
      long token = reader.beginMessage();
      // nextTag returns -1 when the message's bytes are used up, ending the loop.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // A tag seen twice calls its setter twice, so the later value replaces the earlier one.
          case 1: builder.sequence_id(ProtoAdapter.INT64.decode(reader)); break;
          case 2: builder.cmd(ProtoAdapter.INT32.decode(reader)); break;
          case 3: builder.sdk_version(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.token(ProtoAdapter.STRING.decode(reader)); break;
          case 5: {
            try {
              builder.refer(Refer.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // A number with no Refer constant is stored under tag 5 as a VARINT unknown field,
              // so encode writes it back out and it is not lost.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 6: builder.device_id(ProtoAdapter.STRING.decode(reader)); break;
          case 7: builder.inbox_type(ProtoAdapter.INT32.decode(reader)); break;
          case 8: builder.build_number(ProtoAdapter.STRING.decode(reader)); break;
          case 9: builder.channel(ProtoAdapter.STRING.decode(reader)); break;
          case 10: builder.device_platform(ProtoAdapter.STRING.decode(reader)); break;
          case 11: builder.device_type(ProtoAdapter.STRING.decode(reader)); break;
          case 12: builder.os_version(ProtoAdapter.STRING.decode(reader)); break;
          case 13: builder.version_code(ProtoAdapter.STRING.decode(reader)); break;
          // Entries from every tag 14 record are merged into one map; a key repeated later
          // overwrites, so "a"->"1" then "a"->"2" leaves "2".
          case 14: builder.headers.putAll(headers.decode(reader)); break;
          case 15: {
            try {
              builder.auth_type(AuthType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 16: builder.retry_count(ProtoAdapter.INT32.decode(reader)); break;
          case 17: builder.body(RequestBody.ADAPTER.decode(reader)); break;
          default: {
            // Any other tag is read by its wire type and kept byte for byte as an unknown field.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Closes the message opened by beginMessage, using the token to check the read ended in the
      // right place.
      reader.endMessage(token);
      // Throws if tag 1 or tag 2 never appeared in the input.
      return builder.build();
    }

    @Override
    public Request redact(Request value) {
      // Starts from a copy so the original message is untouched.
      Builder builder = value.newBuilder();
      // Only the nested body is handed on for redaction; the string and number fields here are
      // kept as they are.
      if (builder.body != null) builder.body = RequestBody.ADAPTER.redact(builder.body);
      // Unknown fields are dropped because their content cannot be checked.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
