/*
 * Holds a request body of nine optional fields and converts it to and from protobuf bytes. The
 * fields are a conversation's id, short id and type, a cursor and a limit, an asc flag, an
 * ActionType, a tag and a clear_unread_count flag. Values are gathered in Builder, then sized and
 * written in tag order by ProtoAdapter_PullMarkMessageRequestBody. Its decode fills a fresh
 * Builder one tag at a time. action_type, the only enum field, gets special handling: a number
 * with no ActionType constant is kept as an unknown field instead of failing the decode. All other
 * unknown tags are preserved and written back after the known fields.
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

public final class PullMarkMessageRequestBody extends Message<PullMarkMessageRequestBody, PullMarkMessageRequestBody.Builder> {
  public static final ProtoAdapter<PullMarkMessageRequestBody> ADAPTER = new ProtoAdapter_PullMarkMessageRequestBody();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_CONVERSATION_ID = "";

  public static final Long DEFAULT_CONVERSATION_SHORT_ID = 0L;

  public static final Integer DEFAULT_CONVERSATION_TYPE = 0;

  public static final Long DEFAULT_CURSOR = 0L;

  public static final Long DEFAULT_LIMIT = 0L;

  public static final Boolean DEFAULT_ASC = false;

  /**
   * Unlike the numeric defaults, this one names an ActionType constant. As with the others, the
   * constructor never fills it in, so an unset action_type stays null.
   */
  public static final ActionType DEFAULT_ACTION_TYPE = ActionType.PIN;

  public static final Long DEFAULT_TAG = 0L;

  public static final Boolean DEFAULT_CLEAR_UNREAD_COUNT = false;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String conversation_id;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long conversation_short_id;

  /**
   * conversation_type is INT32, so a negative value is sign-extended to a ten-byte varint on the
   * wire: -1 costs 1 tag byte plus 10 bytes.
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer conversation_type;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long cursor;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long limit;

  /**
   * BOOL is written as a one-byte varint, 0 or 1, so a set asc costs 2 bytes with its tag. A null
   * asc costs nothing.
   */
  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean asc;

  /**
   * Tag 7 goes through ActionType.ADAPTER in encode, encodedSize and decode, and this adapter
   * string must name the same ADAPTER.
   */
  @WireField(
      tag = 7,
      adapter = "com.bytedance.im.imcloud.proto.ActionType#ADAPTER"
  )
  public final ActionType action_type;

  /**
   * Inside decode, the local int named tag is the wire field number being read, not this field.
   * This field is set there through builder.tag(...) under case 8.
   */
  @WireField(
      tag = 8,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long tag;

  @WireField(
      tag = 9,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean clear_unread_count;

  public PullMarkMessageRequestBody(String conversation_id, Long conversation_short_id, Integer conversation_type, Long cursor, Long limit, Boolean asc, ActionType action_type, Long tag, Boolean clear_unread_count) {
    this(conversation_id, conversation_short_id, conversation_type, cursor, limit, asc, action_type, tag, clear_unread_count, ByteString.EMPTY);
  }

  /**
   * Values are stored as given, with no range checks, so a negative cursor or limit is encoded
   * unchanged.
   */
  public PullMarkMessageRequestBody(String conversation_id, Long conversation_short_id, Integer conversation_type, Long cursor, Long limit, Boolean asc, ActionType action_type, Long tag, Boolean clear_unread_count, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.conversation_id = conversation_id;
    this.conversation_short_id = conversation_short_id;
    this.conversation_type = conversation_type;
    this.cursor = cursor;
    this.limit = limit;
    this.asc = asc;
    this.action_type = action_type;
    this.tag = tag;
    this.clear_unread_count = clear_unread_count;
  }

  @Override
  public Builder newBuilder() {
    // Copies all nine fields and the unknown bytes, so a builder made here and rebuilt without
    // edits yields an equal message.
    Builder builder = new Builder();
    builder.conversation_id = conversation_id;
    builder.conversation_short_id = conversation_short_id;
    builder.conversation_type = conversation_type;
    builder.cursor = cursor;
    builder.limit = limit;
    builder.asc = asc;
    builder.action_type = action_type;
    builder.tag = tag;
    builder.clear_unread_count = clear_unread_count;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof PullMarkMessageRequestBody)) return false;
    PullMarkMessageRequestBody o = (PullMarkMessageRequestBody) other;
    // Unknown bytes are compared first. Enum and boxed values are then compared through
    // Internal.equals, which counts two nulls as equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(conversation_id, o.conversation_id)
        && Internal.equals(conversation_short_id, o.conversation_short_id)
        && Internal.equals(conversation_type, o.conversation_type)
        && Internal.equals(cursor, o.cursor)
        && Internal.equals(limit, o.limit)
        && Internal.equals(asc, o.asc)
        && Internal.equals(action_type, o.action_type)
        && Internal.equals(tag, o.tag)
        && Internal.equals(clear_unread_count, o.clear_unread_count);
  }

  @Override
  public int hashCode() {
    // The result is cached in Message's hashCode field, where 0 means not yet computed. Each of
    // the nine fields is folded in as result * 37 plus its hash, with null counting as 0.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (conversation_id != null ? conversation_id.hashCode() : 0);
      result = result * 37 + (conversation_short_id != null ? conversation_short_id.hashCode() : 0);
      result = result * 37 + (conversation_type != null ? conversation_type.hashCode() : 0);
      result = result * 37 + (cursor != null ? cursor.hashCode() : 0);
      result = result * 37 + (limit != null ? limit.hashCode() : 0);
      result = result * 37 + (asc != null ? asc.hashCode() : 0);
      result = result * 37 + (action_type != null ? action_type.hashCode() : 0);
      result = result * 37 + (tag != null ? tag.hashCode() : 0);
      result = result * 37 + (clear_unread_count != null ? clear_unread_count.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // With conversation_id "c" and limit 20 set, the builder holds ", conversation_id=c,
    // limit=20", which replace turns into "PullMarkMessageRequestBody{conversation_id=c,
    // limit=20}".
    StringBuilder builder = new StringBuilder();
    if (conversation_id != null) builder.append(", conversation_id=").append(conversation_id);
    if (conversation_short_id != null) builder.append(", conversation_short_id=").append(conversation_short_id);
    if (conversation_type != null) builder.append(", conversation_type=").append(conversation_type);
    if (cursor != null) builder.append(", cursor=").append(cursor);
    if (limit != null) builder.append(", limit=").append(limit);
    if (asc != null) builder.append(", asc=").append(asc);
    if (action_type != null) builder.append(", action_type=").append(action_type);
    if (tag != null) builder.append(", tag=").append(tag);
    if (clear_unread_count != null) builder.append(", clear_unread_count=").append(clear_unread_count);
    return builder.replace(0, 2, "PullMarkMessageRequestBody{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<PullMarkMessageRequestBody, Builder> {
    public String conversation_id;

    public Long conversation_short_id;

    public Integer conversation_type;

    public Long cursor;

    public Long limit;

    public Boolean asc;

    public ActionType action_type;

    public Long tag;

    public Boolean clear_unread_count;

    public Builder conversation_id(String conversation_id) {
      this.conversation_id = conversation_id;
      return this;
    }

    public Builder conversation_short_id(Long conversation_short_id) {
      this.conversation_short_id = conversation_short_id;
      return this;
    }

    public Builder conversation_type(Integer conversation_type) {
      this.conversation_type = conversation_type;
      return this;
    }

    public Builder cursor(Long cursor) {
      this.cursor = cursor;
      return this;
    }

    public Builder limit(Long limit) {
      this.limit = limit;
      return this;
    }

    public Builder asc(Boolean asc) {
      this.asc = asc;
      return this;
    }

    public Builder action_type(ActionType action_type) {
      this.action_type = action_type;
      return this;
    }

    public Builder tag(Long tag) {
      this.tag = tag;
      return this;
    }

    public Builder clear_unread_count(Boolean clear_unread_count) {
      this.clear_unread_count = clear_unread_count;
      return this;
    }

    @Override
    public PullMarkMessageRequestBody build() {
      // Unknown bytes collected from newBuilder or decode are carried into the built message.
      return new PullMarkMessageRequestBody(conversation_id, conversation_short_id, conversation_type, cursor, limit, asc, action_type, tag, clear_unread_count, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_PullMarkMessageRequestBody extends ProtoAdapter<PullMarkMessageRequestBody> {
    public ProtoAdapter_PullMarkMessageRequestBody() {
      // The message is length-delimited when nested in another message: a length prefix followed
      // by encodedSize bytes.
      super(FieldEncoding.LENGTH_DELIMITED, PullMarkMessageRequestBody.class);
    }

    @Override
    public int encodedSize(PullMarkMessageRequestBody value) {
      // Must match encode field for field, because a parent uses this total as the length prefix.
      // For example, conversation_short_id 1 and asc true cost (1 tag + 1 varint) + (1 tag + 1
      // varint) = 4 bytes, and null fields add 0.
      return ProtoAdapter.STRING.encodedSizeWithTag(1, value.conversation_id)
          + ProtoAdapter.INT64.encodedSizeWithTag(2, value.conversation_short_id)
          + ProtoAdapter.INT32.encodedSizeWithTag(3, value.conversation_type)
          + ProtoAdapter.INT64.encodedSizeWithTag(4, value.cursor)
          + ProtoAdapter.INT64.encodedSizeWithTag(5, value.limit)
          + ProtoAdapter.BOOL.encodedSizeWithTag(6, value.asc)
          + ActionType.ADAPTER.encodedSizeWithTag(7, value.action_type)
          + ProtoAdapter.INT64.encodedSizeWithTag(8, value.tag)
          + ProtoAdapter.BOOL.encodedSizeWithTag(9, value.clear_unread_count)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, PullMarkMessageRequestBody value) throws IOException {
      // Fields are written in tag order 1 to 9, and null ones write nothing. Unknown bytes,
      // including an unmatched action_type value, are written last, so after a round trip they can
      // move after the known fields.
      ProtoAdapter.STRING.encodeWithTag(writer, 1, value.conversation_id);
      ProtoAdapter.INT64.encodeWithTag(writer, 2, value.conversation_short_id);
      ProtoAdapter.INT32.encodeWithTag(writer, 3, value.conversation_type);
      ProtoAdapter.INT64.encodeWithTag(writer, 4, value.cursor);
      ProtoAdapter.INT64.encodeWithTag(writer, 5, value.limit);
      ProtoAdapter.BOOL.encodeWithTag(writer, 6, value.asc);
      ActionType.ADAPTER.encodeWithTag(writer, 7, value.action_type);
      ProtoAdapter.INT64.encodeWithTag(writer, 8, value.tag);
      ProtoAdapter.BOOL.encodeWithTag(writer, 9, value.clear_unread_count);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public PullMarkMessageRequestBody decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // beginMessage and endMessage must use the same token. nextTag returns -1 at the end of this
      // message, and a repeated tag overwrites the earlier value.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.conversation_id(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.conversation_short_id(ProtoAdapter.INT64.decode(reader)); break;
          case 3: builder.conversation_type(ProtoAdapter.INT32.decode(reader)); break;
          case 4: builder.cursor(ProtoAdapter.INT64.decode(reader)); break;
          case 5: builder.limit(ProtoAdapter.INT64.decode(reader)); break;
          case 6: builder.asc(ProtoAdapter.BOOL.decode(reader)); break;
          // A number with no ActionType constant makes the enum adapter throw
          // EnumConstantNotFoundException. Its value, widened to long as VARINT unknown values
          // require, is then stored as an unknown tag-7 field so re-encoding writes the same
          // number back. action_type keeps whatever an earlier tag 7 set, or stays null.
          case 7: {
            try {
              builder.action_type(ActionType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 8: builder.tag(ProtoAdapter.INT64.decode(reader)); break;
          case 9: builder.clear_unread_count(ProtoAdapter.BOOL.decode(reader)); break;
          default: {
            // Other unrecognised tags are read with the raw adapter for their wire type and kept
            // for re-encoding.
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
    public PullMarkMessageRequestBody redact(PullMarkMessageRequestBody value) {
      // No field is marked as redacted, so only the preserved unknown bytes are dropped and all
      // nine fields are kept.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
