/*
 * Represents one friend entry as an immutable Wire protobuf message: numeric ids and times, a
 * string-to-string map, an alias and two nested messages. Instances come from the Builder, either
 * filled in by hand or filled by ProtoAdapter_FriendUserInfo.decode as it walks the tags of an
 * encoded message. The adapter's encode and encodedSize write the same nine tags back in tag
 * order. Tags the decoder does not recognise are kept as unknown fields and written again after
 * the known ones, so a decode followed by an encode keeps them. newBuilder copies a message back
 * into a mutable Builder, and redact uses that copy to clean a message.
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

public final class FriendUserInfo extends Message<FriendUserInfo, FriendUserInfo.Builder> {
  /**
   * This one adapter is handed to the superclass by every instance; it serialises and parses this
   * type.
   */
  public static final ProtoAdapter<FriendUserInfo> ADAPTER = new ProtoAdapter_FriendUserInfo();

  private static final long serialVersionUID = 0L;

  public static final Long DEFAULT_USER_ID = 0L;

  public static final Long DEFAULT_APPLY_TIME_SECOND = 0L;

  public static final Long DEFAULT_APPLY_TIME = 0L;

  public static final Long DEFAULT_CREATE_TIME = 0L;

  public static final String DEFAULT_ALIAS = "";

  public static final Long DEFAULT_MODIFY_TIME = 0L;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long user_id;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long apply_time_second;

  @WireField(
      tag = 3,
      keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final Map<String, String> ext;

  @WireField(
      tag = 4,
      adapter = "com.bytedance.im.imcloud.proto.Profile#ADAPTER"
  )
  public final Profile profile;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long apply_time;

  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long create_time;

  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String alias;

  @WireField(
      tag = 8,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long modify_time;

  @WireField(
      tag = 9,
      adapter = "com.bytedance.im.imcloud.proto.OnlineStatus#ADAPTER"
  )
  public final OnlineStatus online_status;

  public FriendUserInfo(Long user_id, Long apply_time_second, Map<String, String> ext,
      Profile profile, Long apply_time, Long create_time, String alias, Long modify_time,
      OnlineStatus online_status) {
    // Used for messages built in code; it passes ByteString.EMPTY, so the message carries no
    // unknown fields.
    this(user_id, apply_time_second, ext, profile, apply_time, create_time, alias, modify_time, online_status, ByteString.EMPTY);
  }

  public FriendUserInfo(Long user_id, Long apply_time_second, Map<String, String> ext,
      Profile profile, Long apply_time, Long create_time, String alias, Long modify_time,
      OnlineStatus online_status, ByteString unknownFields) {
    // The superclass keeps the adapter and the unknown bytes; unknownFields() later returns them
    // for equals, hashCode and re-encoding.
    super(ADAPTER, unknownFields);
    this.user_id = user_id;
    this.apply_time_second = apply_time_second;
    // ext is copied into an unmodifiable map, so later changes to the caller's or a Builder's map
    // do not reach this message. equals, hashCode and toString all use ext without a null check.
    this.ext = Internal.immutableCopyOf("ext", ext);
    this.profile = profile;
    this.apply_time = apply_time;
    this.create_time = create_time;
    this.alias = alias;
    this.modify_time = modify_time;
    this.online_status = online_status;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.user_id = user_id;
    builder.apply_time_second = apply_time_second;
    // The builder gets a mutable copy, so edits made through it cannot touch this message's
    // unmodifiable map.
    builder.ext = Internal.copyOf("ext", ext);
    builder.profile = profile;
    builder.apply_time = apply_time;
    builder.create_time = create_time;
    builder.alias = alias;
    builder.modify_time = modify_time;
    builder.online_status = online_status;
    // Carrying the unknown fields over lets a rebuilt message still encode tags this class does
    // not model.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof FriendUserInfo)) return false;
    FriendUserInfo o = (FriendUserInfo) other;
    // Unknown bytes take part in equality, so two messages with the same known fields but
    // different unrecognised tags are not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(user_id, o.user_id)
        && Internal.equals(apply_time_second, o.apply_time_second)
        && ext.equals(o.ext)
        && Internal.equals(profile, o.profile)
        && Internal.equals(apply_time, o.apply_time)
        && Internal.equals(create_time, o.create_time)
        && Internal.equals(alias, o.alias)
        && Internal.equals(modify_time, o.modify_time)
        && Internal.equals(online_status, o.online_status);
  }

  @Override
  public int hashCode() {
    // hashCode is a cache field inherited from Message, and 0 means it has not been computed yet.
    // A result that happens to be 0 is therefore recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each field is folded in as result*37 plus its hash, with null counting as 0. For example,
      // with unknown-field hash h and user_id 5, the running value is h*37+5.
      result = result * 37 + (user_id != null ? user_id.hashCode() : 0);
      result = result * 37 + (apply_time_second != null ? apply_time_second.hashCode() : 0);
      result = result * 37 + ext.hashCode();
      result = result * 37 + (profile != null ? profile.hashCode() : 0);
      result = result * 37 + (apply_time != null ? apply_time.hashCode() : 0);
      result = result * 37 + (create_time != null ? create_time.hashCode() : 0);
      result = result * 37 + (alias != null ? alias.hashCode() : 0);
      result = result * 37 + (modify_time != null ? modify_time.hashCode() : 0);
      result = result * 37 + (online_status != null ? online_status.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Each field that is set is appended with a leading ", ", so only present fields appear.
    StringBuilder builder = new StringBuilder();
    if (user_id != null) builder.append(", user_id=").append(user_id);
    if (apply_time_second != null) builder.append(", apply_time_second=").append(apply_time_second);
    if (!ext.isEmpty()) builder.append(", ext=").append(ext);
    if (profile != null) builder.append(", profile=").append(profile);
    if (apply_time != null) builder.append(", apply_time=").append(apply_time);
    if (create_time != null) builder.append(", create_time=").append(create_time);
    if (alias != null) builder.append(", alias=").append(alias);
    if (modify_time != null) builder.append(", modify_time=").append(modify_time);
    if (online_status != null) builder.append(", online_status=").append(online_status);
    // Replacing the first two characters drops the leading ", " of the first field. With only
    // alias "x" set the result is "FriendUserInfo{alias=x}"; with nothing set, the empty buffer
    // becomes "FriendUserInfo{}".
    return builder.replace(0, 2, "FriendUserInfo{").append('}').toString();
  }

  /**
   * A mutable holder whose public fields can be set directly or through the chained setters; build
   * copies them into a new immutable message.
   */
  public static final class Builder extends Message.Builder<FriendUserInfo, Builder> {
    public Long user_id;

    public Long apply_time_second;

    public Map<String, String> ext;

    public Profile profile;

    public Long apply_time;

    public Long create_time;

    public String alias;

    public Long modify_time;

    public OnlineStatus online_status;

    public Builder() {
      // ext starts as an empty mutable map so that decode can putAll map entries into it as they
      // arrive.
      ext = Internal.newMutableMap();
    }

    public Builder user_id(Long user_id) {
      this.user_id = user_id;
      return this;
    }

    public Builder apply_time_second(Long apply_time_second) {
      this.apply_time_second = apply_time_second;
      return this;
    }

    public Builder ext(Map<String, String> ext) {
      // Null keys or values are rejected here. The map itself is stored without a copy until build
      // copies it.
      Internal.checkElementsNotNull(ext);
      this.ext = ext;
      return this;
    }

    public Builder profile(Profile profile) {
      this.profile = profile;
      return this;
    }

    public Builder apply_time(Long apply_time) {
      this.apply_time = apply_time;
      return this;
    }

    public Builder create_time(Long create_time) {
      this.create_time = create_time;
      return this;
    }

    public Builder alias(String alias) {
      this.alias = alias;
      return this;
    }

    public Builder modify_time(Long modify_time) {
      this.modify_time = modify_time;
      return this;
    }

    public Builder online_status(OnlineStatus online_status) {
      this.online_status = online_status;
      return this;
    }

    @Override
    public FriendUserInfo build() {
      // buildUnknownFields gathers any fields added through addUnknownField or addUnknownFields
      // into the bytes the message keeps.
      return new FriendUserInfo(user_id, apply_time_second, ext, profile, apply_time, create_time, alias, modify_time, online_status, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_FriendUserInfo extends ProtoAdapter<FriendUserInfo> {
    /**
     * The map adapter encodes each key/value pair of ext as its own tag-3 entry, which is why
     * decode merges entries one at a time.
     */
    private final ProtoAdapter<Map<String, String>> ext = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

    public ProtoAdapter_FriendUserInfo() {
      super(FieldEncoding.LENGTH_DELIMITED, FriendUserInfo.class);
    }

    @Override
    public int encodedSize(FriendUserInfo value) {
      // This must stay in step with encode: each term sizes one tag as encode writes it, null
      // fields add nothing, and the raw unknown bytes are added at the end.
      return ProtoAdapter.INT64.encodedSizeWithTag(1, value.user_id)
          + ProtoAdapter.INT64.encodedSizeWithTag(2, value.apply_time_second)
          + ext.encodedSizeWithTag(3, value.ext)
          + Profile.ADAPTER.encodedSizeWithTag(4, value.profile)
          + ProtoAdapter.INT64.encodedSizeWithTag(5, value.apply_time)
          + ProtoAdapter.INT64.encodedSizeWithTag(6, value.create_time)
          + ProtoAdapter.STRING.encodedSizeWithTag(7, value.alias)
          + ProtoAdapter.INT64.encodedSizeWithTag(8, value.modify_time)
          + OnlineStatus.ADAPTER.encodedSizeWithTag(9, value.online_status)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, FriendUserInfo value) throws IOException {
      // encodeWithTag skips null values, so only fields that are set reach the output.
      ProtoAdapter.INT64.encodeWithTag(writer, 1, value.user_id);
      ProtoAdapter.INT64.encodeWithTag(writer, 2, value.apply_time_second);
      ext.encodeWithTag(writer, 3, value.ext);
      Profile.ADAPTER.encodeWithTag(writer, 4, value.profile);
      ProtoAdapter.INT64.encodeWithTag(writer, 5, value.apply_time);
      ProtoAdapter.INT64.encodeWithTag(writer, 6, value.create_time);
      ProtoAdapter.STRING.encodeWithTag(writer, 7, value.alias);
      ProtoAdapter.INT64.encodeWithTag(writer, 8, value.modify_time);
      OnlineStatus.ADAPTER.encodeWithTag(writer, 9, value.online_status);
      // Unknown fields are written verbatim after all the known tags.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public FriendUserInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // beginMessage and endMessage bracket this message's bytes, so nextTag returns -1 at its end
      // instead of reading into a surrounding message.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            // A scalar tag that appears more than once is overwritten, so the last value wins.
            builder.user_id(ProtoAdapter.INT64.decode(reader));
            break;
          }
          case 2: {
            builder.apply_time_second(ProtoAdapter.INT64.decode(reader));
            break;
          }
          // Each tag-3 record holds one entry, and putAll merges it into the map, so a repeated
          // key keeps the later value.
          case 3: builder.ext.putAll(ext.decode(reader)); break;
          case 4: {
            // A repeated tag 4 replaces the earlier profile rather than merging with it.
            builder.profile(Profile.ADAPTER.decode(reader));
            break;
          }
          case 5: {
            builder.apply_time(ProtoAdapter.INT64.decode(reader));
            break;
          }
          case 6: {
            builder.create_time(ProtoAdapter.INT64.decode(reader));
            break;
          }
          case 7: {
            builder.alias(ProtoAdapter.STRING.decode(reader));
            break;
          }
          case 8: {
            builder.modify_time(ProtoAdapter.INT64.decode(reader));
            break;
          }
          case 9: {
            builder.online_status(OnlineStatus.ADAPTER.decode(reader));
            break;
          }
          default: {
            // An unrecognised tag is read with the raw adapter for its wire encoding and stored as
            // an unknown field, not dropped.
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
    public FriendUserInfo redact(FriendUserInfo value) {
      // Working on a builder copy leaves the original message unchanged; user_id, the times, ext
      // and alias pass through as they are.
      Builder builder = value.newBuilder();
      // Nested messages are redacted through their own adapters, which lets any redaction rules of
      // Profile and OnlineStatus apply.
      if (builder.profile != null) builder.profile = Profile.ADAPTER.redact(builder.profile);
      if (builder.online_status != null) builder.online_status = OnlineStatus.ADAPTER.redact(builder.online_status);
      // Unknown fields are dropped, so the redacted message encodes only the nine modelled tags.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
