/*
 * Carries five optional strings and a repeated list of strings as a protobuf response message,
 * plus a Builder and a nested adapter for size, encode, decode and redact. The list is held
 * immutable in the message and mutable in the Builder, with copies made when crossing between them
 * in build and newBuilder. Decode starts from an empty Builder list and appends each tag-6 value,
 * while scalar tags overwrite. Encode writes tags 1 to 6 in order and then the unknown-field
 * bytes, and encodedSize adds up the same parts.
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

public final class GetUploadTokenResponseBody extends Message<GetUploadTokenResponseBody, GetUploadTokenResponseBody.Builder> {
  public static final ProtoAdapter<GetUploadTokenResponseBody> ADAPTER = new ProtoAdapter_GetUploadTokenResponseBody();

  private static final long serialVersionUID = 0L;

  /**
   * These defaults are not used by the shown decode or build; a string missing from the input
   * stays null.
   */
  public static final String DEFAULT_TOKEN = "";

  public static final String DEFAULT_ACCESS_KEY = "";

  public static final String DEFAULT_SECRET_ACCESS_KEY = "";

  public static final String DEFAULT_SPACE_NAME = "";

  public static final String DEFAULT_SERVICE_ID = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String token;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String access_key;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String secret_access_key;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String space_name;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String service_id;

  /**
   * Repeated: every host is written as its own tag-6 field, and an empty list writes nothing.
   */
  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REPEATED
  )
  public final List<String> hosts;

  public GetUploadTokenResponseBody(String token, String access_key, String secret_access_key, String space_name, String service_id, List<String> hosts) {
    this(token, access_key, secret_access_key, space_name, service_id, hosts, ByteString.EMPTY);
  }

  public GetUploadTokenResponseBody(String token, String access_key, String secret_access_key, String space_name, String service_id, List<String> hosts, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.token = token;
    this.access_key = access_key;
    this.secret_access_key = secret_access_key;
    this.space_name = space_name;
    this.service_id = service_id;
    // Takes an unmodifiable copy. Wire's helper rejects a null list or null elements, so pass an
    // empty list for no hosts.
    this.hosts = Internal.immutableCopyOf("hosts", hosts);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.token = token;
    builder.access_key = access_key;
    builder.secret_access_key = secret_access_key;
    builder.space_name = space_name;
    builder.service_id = service_id;
    // A mutable copy, so edits through the Builder leave this message's list untouched.
    builder.hosts = Internal.copyOf("hosts", hosts);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GetUploadTokenResponseBody)) return false;
    GetUploadTokenResponseBody o = (GetUploadTokenResponseBody) other;
    // hosts is compared with List.equals, so the same hosts in a different order make the messages
    // unequal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(token, o.token)
        && Internal.equals(access_key, o.access_key)
        && Internal.equals(secret_access_key, o.secret_access_key)
        && Internal.equals(space_name, o.space_name)
        && Internal.equals(service_id, o.service_id)
        && hosts.equals(o.hosts);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (token != null ? token.hashCode() : 0);
      result = result * 37 + (access_key != null ? access_key.hashCode() : 0);
      result = result * 37 + (secret_access_key != null ? secret_access_key.hashCode() : 0);
      result = result * 37 + (space_name != null ? space_name.hashCode() : 0);
      result = result * 37 + (service_id != null ? service_id.hashCode() : 0);
      // The list hash depends on element order and is 1 for an empty list, so hosts with no
      // entries adds 1 to result * 37.
      result = result * 37 + hosts.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (token != null) builder.append(", token=").append(token);
    if (access_key != null) builder.append(", access_key=").append(access_key);
    if (secret_access_key != null) builder.append(", secret_access_key=").append(secret_access_key);
    if (space_name != null) builder.append(", space_name=").append(space_name);
    if (service_id != null) builder.append(", service_id=").append(service_id);
    // An empty hosts list is left out, as are null strings; each non-null string field is printed
    // as its full value.
    if (!hosts.isEmpty()) builder.append(", hosts=").append(hosts);
    return builder.replace(0, 2, "GetUploadTokenResponseBody{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<GetUploadTokenResponseBody, Builder> {
    public String token;

    public String access_key;

    public String secret_access_key;

    public String space_name;

    public String service_id;

    public List<String> hosts;

    public Builder() {
      // Starts non-null so decode can add hosts straight away without a setter call.
      hosts = Internal.newMutableList();
    }

    public Builder token(String token) {
      this.token = token;
      return this;
    }

    public Builder access_key(String access_key) {
      this.access_key = access_key;
      return this;
    }

    public Builder secret_access_key(String secret_access_key) {
      this.secret_access_key = secret_access_key;
      return this;
    }

    public Builder space_name(String space_name) {
      this.space_name = space_name;
      return this;
    }

    public Builder service_id(String service_id) {
      this.service_id = service_id;
      return this;
    }

    public Builder hosts(List<String> hosts) {
      // Throws if the list holds null. The caller's own list is then kept, not copied, until build
      // copies it, so changes the caller makes before build still show up.
      Internal.checkElementsNotNull(hosts);
      this.hosts = hosts;
      return this;
    }

    @Override
    public GetUploadTokenResponseBody build() {
      return new GetUploadTokenResponseBody(token, access_key, secret_access_key, space_name, service_id, hosts, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_GetUploadTokenResponseBody extends ProtoAdapter<GetUploadTokenResponseBody> {
    public ProtoAdapter_GetUploadTokenResponseBody() {
      super(FieldEncoding.LENGTH_DELIMITED, GetUploadTokenResponseBody.class);
    }

    @Override
    public int encodedSize(GetUploadTokenResponseBody value) {
      return ProtoAdapter.STRING.encodedSizeWithTag(1, value.token)
          + ProtoAdapter.STRING.encodedSizeWithTag(2, value.access_key)
          + ProtoAdapter.STRING.encodedSizeWithTag(3, value.secret_access_key)
          + ProtoAdapter.STRING.encodedSizeWithTag(4, value.space_name)
          + ProtoAdapter.STRING.encodedSizeWithTag(5, value.service_id)
          + ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(6, value.hosts)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GetUploadTokenResponseBody value) throws IOException {
      ProtoAdapter.STRING.encodeWithTag(writer, 1, value.token);
      ProtoAdapter.STRING.encodeWithTag(writer, 2, value.access_key);
      ProtoAdapter.STRING.encodeWithTag(writer, 3, value.secret_access_key);
      ProtoAdapter.STRING.encodeWithTag(writer, 4, value.space_name);
      ProtoAdapter.STRING.encodeWithTag(writer, 5, value.service_id);
      ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 6, value.hosts);
      // Unknown fields come last, after tag 6, as bytes that already carry their own tags.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetUploadTokenResponseBody decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.token(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.access_key(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.secret_access_key(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.space_name(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.service_id(ProtoAdapter.STRING.decode(reader)); break;
          // Adds to the Builder's list directly, so hosts end up in the order their tags appear in
          // the input.
          case 6: builder.hosts.add(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            // Reading the raw value moves the reader past the unknown field, and addUnknownField
            // keeps its tag and wire type so encode can reproduce it.
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Pairs with beginMessage above to close this message's bounds before the Builder is built.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public GetUploadTokenResponseBody redact(GetUploadTokenResponseBody value) {
      Builder builder = value.newBuilder();
      // No field is marked for redaction, so all six fields, secret_access_key included, come back
      // unchanged and only unknown fields are removed.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
