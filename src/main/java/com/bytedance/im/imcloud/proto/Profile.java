/*
 * Carries a profile record as an immutable protobuf message handled with the Wire library: a
 * numeric uid, nick_name, protrait, a string-to-string ext map, create_time, modify_time and an
 * is_robot flag. Callers set fields on the nested Builder and call build(). The nested adapter
 * writes tags 1 to 7 in order, with the map sent as one tag-4 entry per key. Decoding fills a
 * fresh Builder, merges map entries as they arrive and keeps unknown tags as raw bytes so
 * re-encoding writes them out again.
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

public final class Profile extends Message<Profile, Profile.Builder> {
  /**
   * The one codec for Profile; the constructor registers it with Message, so every serialization
   * goes through the nested adapter.
   */
  public static final ProtoAdapter<Profile> ADAPTER = new ProtoAdapter_Profile();

  private static final long serialVersionUID = 0L;

  public static final Long DEFAULT_UID = 0L;

  public static final String DEFAULT_NICK_NAME = "";

  public static final String DEFAULT_PROTRAIT = "";

  public static final Long DEFAULT_CREATE_TIME = 0L;

  public static final Long DEFAULT_MODIFY_TIME = 0L;

  public static final Boolean DEFAULT_IS_ROBOT = false;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long uid;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String nick_name;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String protrait;

  @WireField(
      tag = 4,
      keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final Map<String, String> ext;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long create_time;

  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long modify_time;

  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean is_robot;

  public Profile(Long uid, String nick_name, String protrait, Map<String, String> ext, Long create_time, Long modify_time, Boolean is_robot) {
    this(uid, nick_name, protrait, ext, create_time, modify_time, is_robot, ByteString.EMPTY);
  }

  public Profile(Long uid, String nick_name, String protrait, Map<String, String> ext, Long create_time, Long modify_time, Boolean is_robot, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // Scalar fields are stored as given, including null, which means the field is absent and is
    // not encoded.
    this.uid = uid;
    this.nick_name = nick_name;
    this.protrait = protrait;
    // Keeps an unmodifiable copy of the map, so later edits to the caller's or a builder's map
    // never reach this profile.
    this.ext = Internal.immutableCopyOf("ext", ext);
    this.create_time = create_time;
    this.modify_time = modify_time;
    this.is_robot = is_robot;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.uid = uid;
    builder.nick_name = nick_name;
    builder.protrait = protrait;
    // Gives the builder its own editable map so changes made through the builder leave this
    // profile untouched.
    builder.ext = Internal.copyOf("ext", ext);
    builder.create_time = create_time;
    builder.modify_time = modify_time;
    builder.is_robot = is_robot;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof Profile)) return false;
    Profile o = (Profile) other;
    // Unknown fields count toward equality. ext is compared as a map, so key order does not
    // matter.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(uid, o.uid)
        && Internal.equals(nick_name, o.nick_name)
        && Internal.equals(protrait, o.protrait)
        && ext.equals(o.ext)
        && Internal.equals(create_time, o.create_time)
        && Internal.equals(modify_time, o.modify_time)
        && Internal.equals(is_robot, o.is_robot);
  }

  @Override
  public int hashCode() {
    // Caches the result in Message's hashCode field, where 0 means not yet computed. Each step is
    // result*37 plus the field's hash, with 0 for a null scalar; the map adds its own hash, which
    // does not depend on entry order.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (uid != null ? uid.hashCode() : 0);
      result = result * 37 + (nick_name != null ? nick_name.hashCode() : 0);
      result = result * 37 + (protrait != null ? protrait.hashCode() : 0);
      result = result * 37 + ext.hashCode();
      result = result * 37 + (create_time != null ? create_time.hashCode() : 0);
      result = result * 37 + (modify_time != null ? modify_time.hashCode() : 0);
      result = result * 37 + (is_robot != null ? is_robot.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (uid != null) builder.append(", uid=").append(uid);
    if (nick_name != null) builder.append(", nick_name=").append(nick_name);
    if (protrait != null) builder.append(", protrait=").append(protrait);
    // ext is printed only when it has entries, unlike the scalars, which are printed whenever they
    // are not null.
    if (!ext.isEmpty()) builder.append(", ext=").append(ext);
    if (create_time != null) builder.append(", create_time=").append(create_time);
    if (modify_time != null) builder.append(", modify_time=").append(modify_time);
    if (is_robot != null) builder.append(", is_robot=").append(is_robot);
    // For example, uid 7 and is_robot false print "Profile{uid=7, is_robot=false}"; a profile with
    // nothing set prints "Profile{}".
    return builder.replace(0, 2, "Profile{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<Profile, Builder> {
    public Long uid;

    public String nick_name;

    public String protrait;

    public Map<String, String> ext;

    public Long create_time;

    public Long modify_time;

    public Boolean is_robot;

    public Builder() {
      // Starts with an empty mutable map so decode can merge entries into it one at a time.
      ext = Internal.newMutableMap();
    }

    public Builder uid(Long uid) {
      this.uid = uid;
      return this;
    }

    public Builder nick_name(String nick_name) {
      this.nick_name = nick_name;
      return this;
    }

    public Builder protrait(String protrait) {
      this.protrait = protrait;
      return this;
    }

    public Builder ext(Map<String, String> ext) {
      // Checks the map's entries for nulls, then keeps the caller's map by reference until build()
      // copies it.
      Internal.checkElementsNotNull(ext);
      this.ext = ext;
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

    public Builder is_robot(Boolean is_robot) {
      this.is_robot = is_robot;
      return this;
    }

    @Override
    public Profile build() {
      return new Profile(uid, nick_name, protrait, ext, create_time, modify_time, is_robot, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_Profile extends ProtoAdapter<Profile> {
    /**
     * Map codec for ext. It writes each key-value pair as its own length-delimited tag-4 entry
     * holding a key and a value, and each decode call reads one such entry.
     */
    private final ProtoAdapter<Map<String, String>> ext = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

    public ProtoAdapter_Profile() {
      super(FieldEncoding.LENGTH_DELIMITED, Profile.class);
    }

    @Override
    public int encodedSize(Profile value) {
      // Must match what encode writes. An empty ext map and null scalars add 0 bytes, and unknown
      // fields add their raw length.
      return ProtoAdapter.INT64.encodedSizeWithTag(1, value.uid)
          + ProtoAdapter.STRING.encodedSizeWithTag(2, value.nick_name)
          + ProtoAdapter.STRING.encodedSizeWithTag(3, value.protrait)
          + ext.encodedSizeWithTag(4, value.ext)
          + ProtoAdapter.INT64.encodedSizeWithTag(5, value.create_time)
          + ProtoAdapter.INT64.encodedSizeWithTag(6, value.modify_time)
          + ProtoAdapter.BOOL.encodedSizeWithTag(7, value.is_robot)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, Profile value) throws IOException {
      ProtoAdapter.INT64.encodeWithTag(writer, 1, value.uid);
      ProtoAdapter.STRING.encodeWithTag(writer, 2, value.nick_name);
      ProtoAdapter.STRING.encodeWithTag(writer, 3, value.protrait);
      // Writes one tag-4 entry per key; an empty map writes nothing.
      ext.encodeWithTag(writer, 4, value.ext);
      ProtoAdapter.INT64.encodeWithTag(writer, 5, value.create_time);
      ProtoAdapter.INT64.encodeWithTag(writer, 6, value.modify_time);
      ProtoAdapter.BOOL.encodeWithTag(writer, 7, value.is_robot);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public Profile decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Reads until nextTag returns -1. For a single-valued tag that repeats, the last value read
      // wins.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.uid(ProtoAdapter.INT64.decode(reader)); break;
          case 2: builder.nick_name(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.protrait(ProtoAdapter.STRING.decode(reader)); break;
          // Each tag-4 occurrence decodes to a single entry that is merged into the builder's map,
          // so a key sent twice keeps the value that came last.
          case 4: builder.ext.putAll(ext.decode(reader)); break;
          case 5: builder.create_time(ProtoAdapter.INT64.decode(reader)); break;
          case 6: builder.modify_time(ProtoAdapter.INT64.decode(reader)); break;
          case 7: builder.is_robot(ProtoAdapter.BOOL.decode(reader)); break;
          default: {
            // An unknown tag is read with the raw adapter for its wire type and stored, so
            // re-encoding writes it after tag 7.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Ends this message's scope; the token must be the one beginMessage returned.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public Profile redact(Profile value) {
      // No field here is redacted, so only unknown fields are dropped; uid, names, ext, times and
      // is_robot are copied unchanged.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
