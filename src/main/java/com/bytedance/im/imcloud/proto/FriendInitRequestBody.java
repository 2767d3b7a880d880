/*
 * Defines an immutable protocol-buffer message holding two 64-bit limits and two boolean flags,
 * with a Wire adapter that converts it to and from bytes and a Builder that assembles it. Decoding
 * feeds each tag into a Builder and keeps unrecognised fields as raw unknown fields, then build()
 * creates the message. Encoding writes tags 1 to 4 in order, followed by those kept bytes, so data
 * this schema doesn't know survives a round trip. newBuilder copies a message back into a Builder
 * for editing.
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

public final class FriendInitRequestBody extends Message<FriendInitRequestBody, FriendInitRequestBody.Builder> {
  public static final ProtoAdapter<FriendInitRequestBody> ADAPTER = new ProtoAdapter_FriendInitRequestBody();

  private static final long serialVersionUID = 0L;

  /**
   * No code in this class reads these DEFAULT_ constants, so a field missing from the input stays
   * null rather than taking these values.
   */
  public static final Long DEFAULT_FRIEND_APPLY_LIMIT = 0L;

  public static final Long DEFAULT_FRIEND_LIMIT = 0L;

  public static final Boolean DEFAULT_WITH_USER_PROFILE = false;

  public static final Boolean DEFAULT_WITH_ONLINE_STATUS = false;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long friend_apply_limit;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long friend_limit;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean with_user_profile;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean with_online_status;

  public FriendInitRequestBody(Long friend_apply_limit, Long friend_limit, Boolean with_user_profile, Boolean with_online_status) {
    // Passing ByteString.EMPTY means a message made through this constructor carries no unknown
    // fields.
    this(friend_apply_limit, friend_limit, with_user_profile, with_online_status, ByteString.EMPTY);
  }

  public FriendInitRequestBody(Long friend_apply_limit, Long friend_limit, Boolean with_user_profile, Boolean with_online_status, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.friend_apply_limit = friend_apply_limit;
    this.friend_limit = friend_limit;
    this.with_user_profile = with_user_profile;
    this.with_online_status = with_online_status;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.friend_apply_limit = friend_apply_limit;
    builder.friend_limit = friend_limit;
    builder.with_user_profile = with_user_profile;
    builder.with_online_status = with_online_status;
    // Copying the unknown fields lets a rebuilt message keep unrecognised data; redact starts from
    // this copy and then clears them.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof FriendInitRequestBody)) return false;
    FriendInitRequestBody o = (FriendInitRequestBody) other;
    // The unknown-field bytes count toward equality, so two messages with the same four fields but
    // different unrecognised data are unequal; Internal.equals treats two nulls as equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(friend_apply_limit, o.friend_apply_limit)
        && Internal.equals(friend_limit, o.friend_limit)
        && Internal.equals(with_user_profile, o.with_user_profile)
        && Internal.equals(with_online_status, o.with_online_status);
  }

  @Override
  public int hashCode() {
    // The inherited hashCode field caches the result, with 0 meaning "not yet computed"; caching
    // is sound because every field is final.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each step multiplies the running value by 37 and adds one field's hash, with a null field
      // adding 0, so the order of these lines affects the result.
      result = result * 37 + (friend_apply_limit != null ? friend_apply_limit.hashCode() : 0);
      result = result * 37 + (friend_limit != null ? friend_limit.hashCode() : 0);
      result = result * 37 + (with_user_profile != null ? with_user_profile.hashCode() : 0);
      result = result * 37 + (with_online_status != null ? with_online_status.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (friend_apply_limit != null) builder.append(", friend_apply_limit=").append(friend_apply_limit);
    if (friend_limit != null) builder.append(", friend_limit=").append(friend_limit);
    if (with_user_profile != null) builder.append(", with_user_profile=").append(with_user_profile);
    if (with_online_status != null) builder.append(", with_online_status=").append(with_online_status);
    // Each present field appended a leading ", ", and replace swaps the first two characters for
    // the class name. With only friend_limit=5 set, this gives
    // "FriendInitRequestBody{friend_limit=5}". With every field null, the builder is empty and the
    // result is "FriendInitRequestBody{}".
    return builder.replace(0, 2, "FriendInitRequestBody{").append('}').toString();
  }

  public static final class ProtoAdapter_FriendInitRequestBody extends ProtoAdapter<FriendInitRequestBody> {
    public ProtoAdapter_FriendInitRequestBody() {
      super(FieldEncoding.LENGTH_DELIMITED, FriendInitRequestBody.class);
    }

    @Override
    public int encodedSize(FriendInitRequestBody value) {
      // This sum must equal the bytes encode writes, unknown fields included, because a writer
      // uses it as the length prefix when the message is nested; a null field contributes 0.
      return ProtoAdapter.INT64.encodedSizeWithTag(1, value.friend_apply_limit)
          + ProtoAdapter.INT64.encodedSizeWithTag(2, value.friend_limit)
          + ProtoAdapter.BOOL.encodedSizeWithTag(3, value.with_user_profile)
          + ProtoAdapter.BOOL.encodedSizeWithTag(4, value.with_online_status)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, FriendInitRequestBody value) throws IOException {
      ProtoAdapter.INT64.encodeWithTag(writer, 1, value.friend_apply_limit);
      ProtoAdapter.INT64.encodeWithTag(writer, 2, value.friend_limit);
      ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.with_user_profile);
      ProtoAdapter.BOOL.encodeWithTag(writer, 4, value.with_online_status);
      // Unknown fields go last, as the raw bytes saved during decoding.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public FriendInitRequestBody decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage scopes reading to this message's bytes, so nextTag returns -1
      // at its end rather than running into the enclosing data; endMessage must then receive the
      // same token.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // If a tag repeats in the input, the later value overwrites the earlier one through the
          // Builder setter.
          case 1: builder.friend_apply_limit(ProtoAdapter.INT64.decode(reader)); break;
          case 2: builder.friend_limit(ProtoAdapter.INT64.decode(reader)); break;
          case 3: builder.with_user_profile(ProtoAdapter.BOOL.decode(reader)); break;
          case 4: builder.with_online_status(ProtoAdapter.BOOL.decode(reader)); break;
          default: {
            // For an unrecognised tag, the value is read by its wire type and stored with its tag,
            // so encode can write it back unchanged.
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
    public FriendInitRequestBody redact(FriendInitRequestBody value) {
      // None of the four fields is marked redacted, so they are all kept and only the unknown
      // fields are removed.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  /**
   * The fields are public and mutable, and build() checks nothing, so a message can be built with
   * any or all fields null.
   */
  public static final class Builder extends Message.Builder<FriendInitRequestBody, Builder> {
    public Long friend_apply_limit;

    public Long friend_limit;

    public Boolean with_user_profile;

    public Boolean with_online_status;

    public Builder() {
    }

    public Builder friend_apply_limit(Long friend_apply_limit) {
      this.friend_apply_limit = friend_apply_limit;
      return this;
    }

    public Builder friend_limit(Long friend_limit) {
      this.friend_limit = friend_limit;
      return this;
    }

    public Builder with_user_profile(Boolean with_user_profile) {
      this.with_user_profile = with_user_profile;
      return this;
    }

    public Builder with_online_status(Boolean with_online_status) {
      this.with_online_status = with_online_status;
      return this;
    }

    @Override
    public FriendInitRequestBody build() {
      // buildUnknownFields gathers whatever addUnknownField or addUnknownFields put into this
      // Builder.
      return new FriendInitRequestBody(friend_apply_limit, friend_limit, with_user_profile, with_online_status, super.buildUnknownFields());
    }
  }
}
