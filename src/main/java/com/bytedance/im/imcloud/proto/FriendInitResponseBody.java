/*
 * Immutable protobuf message that holds two repeated lists, FriendUserInfo entries and
 * ApplyUserInfo entries, and for each list a total count, a next cursor and a has-more flag, plus
 * an unread count and a command cursor. Values are collected in the nested Builder, and build()
 * refuses to produce a message while any required scalar is null. ADAPTER writes and reads the
 * message on the wire by tags 1 to 10. During decoding it fills a fresh Builder tag by tag and
 * then calls build(), so input that lacks a required field fails to decode. Tags it does not know
 * are kept as unknownFields and written back out on encode.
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

public final class FriendInitResponseBody extends Message<FriendInitResponseBody, FriendInitResponseBody.Builder> {
  public static final ProtoAdapter<FriendInitResponseBody> ADAPTER = new ProtoAdapter_FriendInitResponseBody();

  private static final long serialVersionUID = 0L;

  /**
   * The default constants are not applied by build() or decode() shown here, so a missing required
   * scalar makes build() throw rather than taking these values.
   */
  public static final Long DEFAULT_FRIEND_TOTAL_COUNT = 0L;

  public static final Long DEFAULT_FRIEND_NEXT_CURSOR = 0L;

  public static final Boolean DEFAULT_FRIEND_HAS_MORE = false;

  public static final Long DEFAULT_APPLY_TOTAL_COUNT = 0L;

  public static final Long DEFAULT_APPLY_NEXT_CURSOR = 0L;

  public static final Long DEFAULT_APPLY_UNREAD_COUNT = 0L;

  public static final Boolean DEFAULT_APPLY_HAS_MORE = false;

  public static final Long DEFAULT_COMMAND_CURSOR = 0L;

  /**
   * Repeated field: decode() appends each tag-1 occurrence in arrival order, even when other tags
   * are interleaved between them.
   */
  @WireField(
      tag = 1,
      adapter = "com.bytedance.im.imcloud.proto.FriendUserInfo#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<FriendUserInfo> friend_list;

  /**
   * Required int64, written as a varint. A negative value always takes ten bytes on the wire, as
   * protobuf int64 requires.
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT64",
      label = WireField.Label.REQUIRED
  )
  public final Long friend_total_count;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#INT64",
      label = WireField.Label.REQUIRED
  )
  public final Long friend_next_cursor;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL",
      label = WireField.Label.REQUIRED
  )
  public final Boolean friend_has_more;

  @WireField(
      tag = 5,
      adapter = "com.bytedance.im.imcloud.proto.ApplyUserInfo#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<ApplyUserInfo> apply_list;

  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#INT64",
      label = WireField.Label.REQUIRED
  )
  public final Long apply_total_count;

  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#INT64",
      label = WireField.Label.REQUIRED
  )
  public final Long apply_next_cursor;

  @WireField(
      tag = 8,
      adapter = "com.squareup.wire.ProtoAdapter#INT64",
      label = WireField.Label.REQUIRED
  )
  public final Long apply_unread_count;

  @WireField(
      tag = 9,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL",
      label = WireField.Label.REQUIRED
  )
  public final Boolean apply_has_more;

  @WireField(
      tag = 10,
      adapter = "com.squareup.wire.ProtoAdapter#INT64",
      label = WireField.Label.REQUIRED
  )
  public final Long command_cursor;

  /**
   * Convenience form for messages that carry no unknown fields; it passes ByteString.EMPTY.
   */
  public FriendInitResponseBody(List<FriendUserInfo> friend_list, Long friend_total_count, Long friend_next_cursor, Boolean friend_has_more, List<ApplyUserInfo> apply_list, Long apply_total_count, Long apply_next_cursor, Long apply_unread_count, Boolean apply_has_more, Long command_cursor) {
    this(friend_list, friend_total_count, friend_next_cursor, friend_has_more, apply_list, apply_total_count, apply_next_cursor, apply_unread_count, apply_has_more, command_cursor, ByteString.EMPTY);
  }

  /**
   * Unlike Builder.build(), this constructor does not null-check the scalars. Callers must pass
   * non-null values, because equals, hashCode and encode dereference or encode them directly.
   */
  public FriendInitResponseBody(List<FriendUserInfo> friend_list, Long friend_total_count, Long friend_next_cursor, Boolean friend_has_more, List<ApplyUserInfo> apply_list, Long apply_total_count, Long apply_next_cursor, Long apply_unread_count, Boolean apply_has_more, Long command_cursor, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // The list is copied into an immutable list, so later changes to the caller's list cannot
    // alter the message.
    this.friend_list = Internal.immutableCopyOf("friend_list", friend_list);
    this.friend_total_count = friend_total_count;
    this.friend_next_cursor = friend_next_cursor;
    this.friend_has_more = friend_has_more;
    this.apply_list = Internal.immutableCopyOf("apply_list", apply_list);
    this.apply_total_count = apply_total_count;
    this.apply_next_cursor = apply_next_cursor;
    this.apply_unread_count = apply_unread_count;
    this.apply_has_more = apply_has_more;
    this.command_cursor = command_cursor;
  }

  @Override
  public Builder newBuilder() {
    // The lists are copied back into mutable lists, so edits through the builder never reach this
    // immutable instance. Carrying unknownFields over keeps a decode, edit and encode round trip
    // lossless.
    Builder builder = new Builder();
    builder.friend_list = Internal.copyOf("friend_list", friend_list);
    builder.friend_total_count = friend_total_count;
    builder.friend_next_cursor = friend_next_cursor;
    builder.friend_has_more = friend_has_more;
    builder.apply_list = Internal.copyOf("apply_list", apply_list);
    builder.apply_total_count = apply_total_count;
    builder.apply_next_cursor = apply_next_cursor;
    builder.apply_unread_count = apply_unread_count;
    builder.apply_has_more = apply_has_more;
    builder.command_cursor = command_cursor;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof FriendInitResponseBody)) return false;
    FriendInitResponseBody o = (FriendInitResponseBody) other;
    // Unknown fields take part in equality, so two messages with identical known fields but
    // different unrecognised bytes compare unequal.
    return unknownFields().equals(o.unknownFields())
        && friend_list.equals(o.friend_list)
        && friend_total_count.equals(o.friend_total_count)
        && friend_next_cursor.equals(o.friend_next_cursor)
        && friend_has_more.equals(o.friend_has_more)
        && apply_list.equals(o.apply_list)
        && apply_total_count.equals(o.apply_total_count)
        && apply_next_cursor.equals(o.apply_next_cursor)
        && apply_unread_count.equals(o.apply_unread_count)
        && apply_has_more.equals(o.apply_has_more)
        && command_cursor.equals(o.command_cursor);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, with 0 meaning "not yet computed". A
    // hash that happens to equal 0 is therefore recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each step is result*37 + fieldHash in int arithmetic, which wraps on overflow. For
      // example, a running value of 2 and a field hash of 5 give 79.
      result = result * 37 + friend_list.hashCode();
      result = result * 37 + friend_total_count.hashCode();
      result = result * 37 + friend_next_cursor.hashCode();
      result = result * 37 + friend_has_more.hashCode();
      result = result * 37 + apply_list.hashCode();
      result = result * 37 + apply_total_count.hashCode();
      result = result * 37 + apply_next_cursor.hashCode();
      result = result * 37 + apply_unread_count.hashCode();
      result = result * 37 + apply_has_more.hashCode();
      result = result * 37 + command_cursor.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Empty lists are left out of the text, and every appended piece starts with ", ".
    if (!friend_list.isEmpty()) builder.append(", friend_list=").append(friend_list);
    builder.append(", friend_total_count=").append(friend_total_count);
    builder.append(", friend_next_cursor=").append(friend_next_cursor);
    builder.append(", friend_has_more=").append(friend_has_more);
    if (!apply_list.isEmpty()) builder.append(", apply_list=").append(apply_list);
    builder.append(", apply_total_count=").append(apply_total_count);
    builder.append(", apply_next_cursor=").append(apply_next_cursor);
    builder.append(", apply_unread_count=").append(apply_unread_count);
    builder.append(", apply_has_more=").append(apply_has_more);
    builder.append(", command_cursor=").append(command_cursor);
    // The leading ", " is swapped for the class name. For example, ", friend_total_count=3, ..."
    // becomes "FriendInitResponseBody{friend_total_count=3, ...}". The scalars are always
    // appended, so there are always two characters to replace.
    return builder.replace(0, 2, "FriendInitResponseBody{").append('}').toString();
  }

  /**
   * Mutable collector for the message fields. The public fields can be assigned directly, which
   * skips the element checks done by the list setters.
   */
  public static final class Builder extends Message.Builder<FriendInitResponseBody, Builder> {
    public List<FriendUserInfo> friend_list;

    public Long friend_total_count;

    public Long friend_next_cursor;

    public Boolean friend_has_more;

    public List<ApplyUserInfo> apply_list;

    public Long apply_total_count;

    public Long apply_next_cursor;

    public Long apply_unread_count;

    public Boolean apply_has_more;

    public Long command_cursor;

    /**
     * The lists start empty and mutable so that decode() can add elements straight into them.
     */
    public Builder() {
      friend_list = Internal.newMutableList();
      apply_list = Internal.newMutableList();
    }

    /**
     * The list must be non-null and contain no null elements. It is stored by reference, so
     * changes made to it before build() still show up, and the message constructor copies it at
     * build time.
     */
    public Builder friend_list(List<FriendUserInfo> friend_list) {
      Internal.checkElementsNotNull(friend_list);
      this.friend_list = friend_list;
      return this;
    }

    public Builder friend_total_count(Long friend_total_count) {
      this.friend_total_count = friend_total_count;
      return this;
    }

    public Builder friend_next_cursor(Long friend_next_cursor) {
      this.friend_next_cursor = friend_next_cursor;
      return this;
    }

    public Builder friend_has_more(Boolean friend_has_more) {
      this.friend_has_more = friend_has_more;
      return this;
    }

    /**
     * Same contract as friend_list(): the list and its elements must be non-null, and it is held
     * by reference until build() copies it.
     */
    public Builder apply_list(List<ApplyUserInfo> apply_list) {
      Internal.checkElementsNotNull(apply_list);
      this.apply_list = apply_list;
      return this;
    }

    public Builder apply_total_count(Long apply_total_count) {
      this.apply_total_count = apply_total_count;
      return this;
    }

    public Builder apply_next_cursor(Long apply_next_cursor) {
      this.apply_next_cursor = apply_next_cursor;
      return this;
    }

    public Builder apply_unread_count(Long apply_unread_count) {
      this.apply_unread_count = apply_unread_count;
      return this;
    }

    public Builder apply_has_more(Boolean apply_has_more) {
      this.apply_has_more = apply_has_more;
      return this;
    }

    public Builder command_cursor(Long command_cursor) {
      this.command_cursor = command_cursor;
      return this;
    }

    @Override
    public FriendInitResponseBody build() {
      // Only the eight required scalars are checked here. The lists may be empty but are never
      // null unless a public field was set to null.
      if (friend_total_count == null
          || friend_next_cursor == null
          || friend_has_more == null
          || apply_total_count == null
          || apply_next_cursor == null
          || apply_unread_count == null
          || apply_has_more == null
          || command_cursor == null) {
        // Builds the exception to throw, naming every required field that is still null so the
        // caller sees all missing fields at once.
        throw Internal.missingRequiredFields(friend_total_count, "friend_total_count",
            friend_next_cursor, "friend_next_cursor",
            friend_has_more, "friend_has_more",
            apply_total_count, "apply_total_count",
            apply_next_cursor, "apply_next_cursor",
            apply_unread_count, "apply_unread_count",
            apply_has_more, "apply_has_more",
            command_cursor, "command_cursor");
      }
      // buildUnknownFields() gathers whatever addUnknownField() collected during decoding into one
      // byte string.
      return new FriendInitResponseBody(friend_list, friend_total_count, friend_next_cursor, friend_has_more, apply_list, apply_total_count, apply_next_cursor, apply_unread_count, apply_has_more, command_cursor, super.buildUnknownFields());
    }
  }

  /**
   * LENGTH_DELIMITED because the message is embedded as a length-prefixed byte run when nested in
   * another message.
   */
  public static final class ProtoAdapter_FriendInitResponseBody extends ProtoAdapter<FriendInitResponseBody> {
    public ProtoAdapter_FriendInitResponseBody() {
      super(FieldEncoding.LENGTH_DELIMITED, FriendInitResponseBody.class);
    }

    @Override
    public int encodedSize(FriendInitResponseBody value) {
      // Must agree field for field with encode(). An enclosing message uses this size as the
      // length prefix, so any mismatch would corrupt the framing.
      return FriendUserInfo.ADAPTER.asRepeated().encodedSizeWithTag(1, value.friend_list)
          + ProtoAdapter.INT64.encodedSizeWithTag(2, value.friend_total_count)
          + ProtoAdapter.INT64.encodedSizeWithTag(3, value.friend_next_cursor)
          + ProtoAdapter.BOOL.encodedSizeWithTag(4, value.friend_has_more)
          + ApplyUserInfo.ADAPTER.asRepeated().encodedSizeWithTag(5, value.apply_list)
          + ProtoAdapter.INT64.encodedSizeWithTag(6, value.apply_total_count)
          + ProtoAdapter.INT64.encodedSizeWithTag(7, value.apply_next_cursor)
          + ProtoAdapter.INT64.encodedSizeWithTag(8, value.apply_unread_count)
          + ProtoAdapter.BOOL.encodedSizeWithTag(9, value.apply_has_more)
          + ProtoAdapter.INT64.encodedSizeWithTag(10, value.command_cursor)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, FriendInitResponseBody value) throws IOException {
      // Known fields are written in ascending tag order. The repeated adapter writes one tagged
      // record per element and nothing at all for an empty list.
      FriendUserInfo.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.friend_list);
      ProtoAdapter.INT64.encodeWithTag(writer, 2, value.friend_total_count);
      ProtoAdapter.INT64.encodeWithTag(writer, 3, value.friend_next_cursor);
      ProtoAdapter.BOOL.encodeWithTag(writer, 4, value.friend_has_more);
      ApplyUserInfo.ADAPTER.asRepeated().encodeWithTag(writer, 5, value.apply_list);
      ProtoAdapter.INT64.encodeWithTag(writer, 6, value.apply_total_count);
      ProtoAdapter.INT64.encodeWithTag(writer, 7, value.apply_next_cursor);
      ProtoAdapter.INT64.encodeWithTag(writer, 8, value.apply_unread_count);
      ProtoAdapter.BOOL.encodeWithTag(writer, 9, value.apply_has_more);
      ProtoAdapter.INT64.encodeWithTag(writer, 10, value.command_cursor);
      // unknownFields already holds tagged, encoded bytes, so it is appended verbatim after the
      // known fields.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public FriendInitResponseBody decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage bounds reading to this message's length, and endMessage must
      // be called with that same token once nextTag reports -1.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Repeated tags append to the list. The scalar setters below overwrite instead, so if a
          // scalar tag appears twice, the last value wins.
          case 1: builder.friend_list.add(FriendUserInfo.ADAPTER.decode(reader)); break;
          case 2: builder.friend_total_count(ProtoAdapter.INT64.decode(reader)); break;
          case 3: builder.friend_next_cursor(ProtoAdapter.INT64.decode(reader)); break;
          case 4: builder.friend_has_more(ProtoAdapter.BOOL.decode(reader)); break;
          case 5: builder.apply_list.add(ApplyUserInfo.ADAPTER.decode(reader)); break;
          case 6: builder.apply_total_count(ProtoAdapter.INT64.decode(reader)); break;
          case 7: builder.apply_next_cursor(ProtoAdapter.INT64.decode(reader)); break;
          case 8: builder.apply_unread_count(ProtoAdapter.INT64.decode(reader)); break;
          case 9: builder.apply_has_more(ProtoAdapter.BOOL.decode(reader)); break;
          case 10: builder.command_cursor(ProtoAdapter.INT64.decode(reader)); break;
          // Unrecognised tag: its value is read raw according to the wire encoding found on the
          // stream and stored, so re-encoding reproduces it.
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // Since build() runs after the whole message has been read, input missing any required tag
      // throws here rather than returning a partial message.
      return builder.build();
    }

    @Override
    public FriendInitResponseBody redact(FriendInitResponseBody value) {
      // newBuilder() gives mutable copies, so redacting never changes the message passed in. The
      // scalar values are kept as they are.
      Builder builder = value.newBuilder();
      // Each list element is replaced by the redacted form produced by its own adapter.
      Internal.redactElements(builder.friend_list, FriendUserInfo.ADAPTER);
      Internal.redactElements(builder.apply_list, ApplyUserInfo.ADAPTER);
      // Unknown fields are dropped because their contents cannot be inspected for redaction.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
