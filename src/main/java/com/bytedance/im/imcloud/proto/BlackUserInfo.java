/*
 * Holds one blocked-user record as an immutable Wire protocol buffer message: a user id, a
 * string-to-string extension map, a profile, creation and modification times and friend info.
 * Callers fill a mutable Builder, and build() passes its fields to the constructor, which freezes
 * the map. The nested adapter writes fields under tags 1 to 6 followed by any unknown bytes.
 * Decoding reads tags into a Builder and keeps unrecognised ones as unknown fields, so they are
 * written back out when the message is encoded again.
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

public final class BlackUserInfo extends Message<BlackUserInfo, BlackUserInfo.Builder> {
  /**
   * Shared codec for this type; the Message superclass receives it in the constructor, and decode,
   * encode and redact all go through it.
   */
  public static final ProtoAdapter<BlackUserInfo> ADAPTER = new ProtoAdapter_BlackUserInfo();

  private static final long serialVersionUID = 0L;

  /**
   * Proto3-style zero defaults for the three int64 fields; the fields themselves stay null when
   * unset rather than taking these values.
   */
  public static final Long DEFAULT_USER_ID = 0L;

  public static final Long DEFAULT_CREATE_TIME = 0L;

  public static final Long DEFAULT_MODIFY_TIME = 0L;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long user_id;

  @WireField(
      tag = 2,
      keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final Map<String, String> ext;

  @WireField(
      tag = 3,
      adapter = "com.bytedance.im.imcloud.proto.Profile#ADAPTER"
  )
  public final Profile profile;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long create_time;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long modify_time;

  @WireField(
      tag = 6,
      adapter = "com.bytedance.im.imcloud.proto.FriendUserInfo#ADAPTER"
  )
  public final FriendUserInfo friend_info;

  public BlackUserInfo(Long user_id, Map<String, String> ext, Profile profile, Long create_time,
      Long modify_time, FriendUserInfo friend_info) {
    // Convenience form for code that builds a message by hand; it passes an empty unknown-field
    // payload.
    this(user_id, ext, profile, create_time, modify_time, friend_info, ByteString.EMPTY);
  }

  public BlackUserInfo(Long user_id, Map<String, String> ext, Profile profile, Long create_time,
      Long modify_time, FriendUserInfo friend_info, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.user_id = user_id;
    // Stores an immutable copy, so later changes to the caller's or the Builder's map do not reach
    // this message.
    this.ext = Internal.immutableCopyOf("ext", ext);
    this.profile = profile;
    this.create_time = create_time;
    this.modify_time = modify_time;
    this.friend_info = friend_info;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.user_id = user_id;
    // Copies the map back into a mutable one, so edits through the builder leave this message's
    // map untouched.
    builder.ext = Internal.copyOf("ext", ext);
    builder.profile = profile;
    builder.create_time = create_time;
    builder.modify_time = modify_time;
    builder.friend_info = friend_info;
    // Carries unknown fields over, so a rebuilt message still re-emits tags this class does not
    // know.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof BlackUserInfo)) return false;
    BlackUserInfo o = (BlackUserInfo) other;
    // ext is compared without a null guard because the constructor always assigns it from
    // immutableCopyOf.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(user_id, o.user_id)
        && ext.equals(o.ext)
        && Internal.equals(profile, o.profile)
        && Internal.equals(create_time, o.create_time)
        && Internal.equals(modify_time, o.modify_time)
        && Internal.equals(friend_info, o.friend_info);
  }

  @Override
  public int hashCode() {
    // hashCode is the superclass's cache field, with 0 meaning not yet computed; a message whose
    // hash really is 0 is recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (user_id != null ? user_id.hashCode() : 0);
      result = result * 37 + ext.hashCode();
      result = result * 37 + (profile != null ? profile.hashCode() : 0);
      result = result * 37 + (create_time != null ? create_time.hashCode() : 0);
      result = result * 37 + (modify_time != null ? modify_time.hashCode() : 0);
      result = result * 37 + (friend_info != null ? friend_info.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Only set fields are printed, each prefixed with ", ", so the first prefix can be swapped for
    // the class name below.
    if (user_id != null) builder.append(", user_id=").append(user_id);
    if (!ext.isEmpty()) builder.append(", ext=").append(ext);
    if (profile != null) builder.append(", profile=").append(profile);
    if (create_time != null) builder.append(", create_time=").append(create_time);
    if (modify_time != null) builder.append(", modify_time=").append(modify_time);
    if (friend_info != null) builder.append(", friend_info=").append(friend_info);
    // With user_id 5 alone the text ", user_id=5" becomes "BlackUserInfo{user_id=5}"; with nothing
    // set, replace clamps to the empty length and yields "BlackUserInfo{}".
    return builder.replace(0, 2, "BlackUserInfo{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<BlackUserInfo, Builder> {
    public Long user_id;

    public Map<String, String> ext;

    public Profile profile;

    public Long create_time;

    public Long modify_time;

    public FriendUserInfo friend_info;

    public Builder() {
      // Starts with a mutable map so decode can merge entries into it directly with putAll.
      ext = Internal.newMutableMap();
    }

    public Builder user_id(Long user_id) {
      this.user_id = user_id;
      return this;
    }

    public Builder ext(Map<String, String> ext) {
      // Rejects maps holding null keys or values before adopting the caller's map as is, without
      // copying it.
      Internal.checkElementsNotNull(ext);
      this.ext = ext;
      return this;
    }

    public Builder profile(Profile profile) {
      this.profile = profile;
      return this;
    }

    public Builder create_time(Long create_time) {
      this.create_time = create_time;
      return this;
    }

    public Builder modify_time(Long modify_time) {
      this.modify_time = modify_time;
      return this;
    }

    public Builder friend_info(FriendUserInfo friend_info) {
      this.friend_info = friend_info;
      return this;
    }

    @Override
    public BlackUserInfo build() {
      // buildUnknownFields gathers whatever addUnknownField collected during decode, or what
      // newBuilder copied over.
      return new BlackUserInfo(user_id, ext, profile, create_time, modify_time, friend_info, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_BlackUserInfo extends ProtoAdapter<BlackUserInfo> {
    private final ProtoAdapter<Map<String, String>> ext;

    public ProtoAdapter_BlackUserInfo() {
      super(FieldEncoding.LENGTH_DELIMITED, BlackUserInfo.class);
      // One adapter reads and writes each tag-2 map entry as a key/value pair of strings.
      this.ext = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);
    }

    @Override
    public int encodedSize(BlackUserInfo value) {
      // Must list the same tags and adapters as encode, since Wire uses this size to frame the
      // message as length-delimited.
      return ProtoAdapter.INT64.encodedSizeWithTag(1, value.user_id)
          + ext.encodedSizeWithTag(2, value.ext)
          + Profile.ADAPTER.encodedSizeWithTag(3, value.profile)
          + ProtoAdapter.INT64.encodedSizeWithTag(4, value.create_time)
          + ProtoAdapter.INT64.encodedSizeWithTag(5, value.modify_time)
          + FriendUserInfo.ADAPTER.encodedSizeWithTag(6, value.friend_info)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, BlackUserInfo value) throws IOException {
      ProtoAdapter.INT64.encodeWithTag(writer, 1, value.user_id);
      ext.encodeWithTag(writer, 2, value.ext);
      Profile.ADAPTER.encodeWithTag(writer, 3, value.profile);
      ProtoAdapter.INT64.encodeWithTag(writer, 4, value.create_time);
      ProtoAdapter.INT64.encodeWithTag(writer, 5, value.modify_time);
      FriendUserInfo.ADAPTER.encodeWithTag(writer, 6, value.friend_info);
      // Unknown fields go last, in the bytes they were read with.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public BlackUserInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message's bytes; a repeated scalar tag overwrites
      // the earlier value, so the last one wins.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.user_id(ProtoAdapter.INT64.decode(reader)); break;
          // Each tag-2 occurrence decodes to one entry; putAll merges them, and a later duplicate
          // key replaces an earlier one.
          case 2: builder.ext.putAll(ext.decode(reader)); break;
          case 3: builder.profile(Profile.ADAPTER.decode(reader)); break;
          case 4: builder.create_time(ProtoAdapter.INT64.decode(reader)); break;
          case 5: builder.modify_time(ProtoAdapter.INT64.decode(reader)); break;
          case 6: builder.friend_info(FriendUserInfo.ADAPTER.decode(reader)); break;
          default: {
            // Unrecognised tags are read by wire type and kept rather than skipped, so the encoded
            // output keeps them.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Closes the scope opened by beginMessage, returning the reader to the enclosing message.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public BlackUserInfo redact(BlackUserInfo value) {
      Builder builder = value.newBuilder();
      // Redaction only recurses into the two nested messages; the id, map and times are kept as
      // they are.
      if (builder.profile != null) builder.profile = Profile.ADAPTER.redact(builder.profile);
      if (builder.friend_info != null) builder.friend_info = FriendUserInfo.ADAPTER.redact(builder.friend_info);
      // Drops unknown fields, since their content cannot be checked for sensitive data.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
