/*
 * Immutable protobuf request naming a conversation by string id, 64-bit short id and 32-bit type,
 * with a list of 64-bit server message ids, an ActionType enum and a 64-bit value in a field named
 * tag; it comes with a Builder and a wire adapter. The adapter decodes by filling a new Builder as
 * tags arrive and appending ids to the list. build() passes everything to the constructor, which
 * freezes the list and stores the other fields as given. Fields absent on the wire stay null:
 * neither the constructor nor decode applies the DEFAULT_ constants, and toString, equals and
 * hashCode treat null as absent. Enum numbers that ActionType does not define, and unrecognised
 * tags, are preserved as unknown fields and written back after the known fields.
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

public final class BatchUnmarkMessageRequestBody extends Message<BatchUnmarkMessageRequestBody, BatchUnmarkMessageRequestBody.Builder> {
  public static final ProtoAdapter<BatchUnmarkMessageRequestBody> ADAPTER = new ProtoAdapter_BatchUnmarkMessageRequestBody();

  private static final long serialVersionUID = 0L;

  /**
   * Default values declared for the singular fields; they are constants only, and a null field on
   * a message stays null.
   */
  public static final String DEFAULT_CONVERSATION_ID = "";

  public static final Long DEFAULT_CONVERSATION_SHORT_ID = 0L;

  public static final Integer DEFAULT_CONVERSATION_TYPE = 0;

  public static final ActionType DEFAULT_ACTION_TYPE = ActionType.PIN;

  public static final Long DEFAULT_TAG = 0L;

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

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer conversation_type;

  /**
   * Repeated INT64, written as one tag-4 record per message id.
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#INT64",
      label = WireField.Label.REPEATED
  )
  public final List<Long> server_message_ids;

  @WireField(
      tag = 5,
      adapter = "com.bytedance.im.imcloud.proto.ActionType#ADAPTER"
  )
  public final ActionType action_type;

  /**
   * A message field that happens to be named tag; it is itself protobuf field 6 and is unrelated
   * to the field numbers used on the wire.
   */
  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long tag;

  public BatchUnmarkMessageRequestBody(String conversation_id, Long conversation_short_id, Integer conversation_type, List<Long> server_message_ids, ActionType action_type, Long tag) {
    this(conversation_id, conversation_short_id, conversation_type, server_message_ids, action_type, tag, ByteString.EMPTY);
  }

  /**
   * Only server_message_ids is copied; the string, the numbers and the enum are stored as given,
   * nulls included.
   */
  public BatchUnmarkMessageRequestBody(String conversation_id, Long conversation_short_id, Integer conversation_type, List<Long> server_message_ids, ActionType action_type, Long tag, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.conversation_id = conversation_id;
    this.conversation_short_id = conversation_short_id;
    this.conversation_type = conversation_type;
    this.server_message_ids = Internal.immutableCopyOf("server_message_ids", server_message_ids);
    this.action_type = action_type;
    this.tag = tag;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.conversation_id = conversation_id;
    builder.conversation_short_id = conversation_short_id;
    builder.conversation_type = conversation_type;
    // The builder gets a mutable copy of the id list, so edits there do not reach this instance.
    builder.server_message_ids = Internal.copyOf("server_message_ids", server_message_ids);
    builder.action_type = action_type;
    builder.tag = tag;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof BatchUnmarkMessageRequestBody)) return false;
    BatchUnmarkMessageRequestBody o = (BatchUnmarkMessageRequestBody) other;
    // Every singular field is compared with Internal.equals, where null equals null; the list uses
    // plain equals, in order.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(conversation_id, o.conversation_id)
        && Internal.equals(conversation_short_id, o.conversation_short_id)
        && Internal.equals(conversation_type, o.conversation_type)
        && server_message_ids.equals(o.server_message_ids)
        && Internal.equals(action_type, o.action_type)
        && Internal.equals(tag, o.tag);
  }

  @Override
  public int hashCode() {
    // Cached in the inherited hashCode field, with 0 meaning not yet computed. Each of the six
    // fields is folded in turn as result * 37 + hash, with 0 for a null field, so reordering the
    // fields changes every hash.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (conversation_id != null ? conversation_id.hashCode() : 0);
      result = result * 37 + (conversation_short_id != null ? conversation_short_id.hashCode() : 0);
      result = result * 37 + (conversation_type != null ? conversation_type.hashCode() : 0);
      result = result * 37 + server_message_ids.hashCode();
      result = result * 37 + (action_type != null ? action_type.hashCode() : 0);
      result = result * 37 + (tag != null ? tag.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (conversation_id != null) builder.append(", conversation_id=").append(conversation_id);
    if (conversation_short_id != null) builder.append(", conversation_short_id=").append(conversation_short_id);
    if (conversation_type != null) builder.append(", conversation_type=").append(conversation_type);
    if (!server_message_ids.isEmpty()) builder.append(", server_message_ids=").append(server_message_ids);
    if (action_type != null) builder.append(", action_type=").append(action_type);
    if (tag != null) builder.append(", tag=").append(tag);
    // Null fields and an empty id list are skipped; with nothing set, replace clamps to the empty
    // buffer and the result is "BatchUnmarkMessageRequestBody{}".
    return builder.replace(0, 2, "BatchUnmarkMessageRequestBody{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<BatchUnmarkMessageRequestBody, Builder> {
    public String conversation_id;

    public Long conversation_short_id;

    public Integer conversation_type;

    public List<Long> server_message_ids;

    public ActionType action_type;

    public Long tag;

    public Builder() {
      // Only the list is created up front, so decode can append ids; every other builder field
      // starts null.
      server_message_ids = Internal.newMutableList();
    }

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

    public Builder server_message_ids(List<Long> server_message_ids) {
      // Null ids are rejected; the list reference is kept until build() copies it.
      Internal.checkElementsNotNull(server_message_ids);
      this.server_message_ids = server_message_ids;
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

    @Override
    public BatchUnmarkMessageRequestBody build() {
      // The unknown bytes collected during decode are packed by buildUnknownFields and passed to
      // the constructor.
      return new BatchUnmarkMessageRequestBody(conversation_id, conversation_short_id, conversation_type, server_message_ids, action_type, tag, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_BatchUnmarkMessageRequestBody extends ProtoAdapter<BatchUnmarkMessageRequestBody> {
    public ProtoAdapter_BatchUnmarkMessageRequestBody() {
      super(FieldEncoding.LENGTH_DELIMITED, BatchUnmarkMessageRequestBody.class);
    }

    @Override
    public int encodedSize(BatchUnmarkMessageRequestBody value) {
      // Must cover the same six fields as encode. For example, conversation_id "ab" costs a tag
      // byte, a length byte and two data bytes, and conversation_type 1 costs two bytes; null
      // fields cost nothing.
      return ProtoAdapter.STRING.encodedSizeWithTag(1, value.conversation_id)
          + ProtoAdapter.INT64.encodedSizeWithTag(2, value.conversation_short_id)
          + ProtoAdapter.INT32.encodedSizeWithTag(3, value.conversation_type)
          + ProtoAdapter.INT64.asRepeated().encodedSizeWithTag(4, value.server_message_ids)
          + ActionType.ADAPTER.encodedSizeWithTag(5, value.action_type)
          + ProtoAdapter.INT64.encodedSizeWithTag(6, value.tag)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, BatchUnmarkMessageRequestBody value) throws IOException {
      ProtoAdapter.STRING.encodeWithTag(writer, 1, value.conversation_id);
      ProtoAdapter.INT64.encodeWithTag(writer, 2, value.conversation_short_id);
      ProtoAdapter.INT32.encodeWithTag(writer, 3, value.conversation_type);
      ProtoAdapter.INT64.asRepeated().encodeWithTag(writer, 4, value.server_message_ids);
      // Fields go out in tag order; ActionType.ADAPTER writes the enum as its varint number.
      ActionType.ADAPTER.encodeWithTag(writer, 5, value.action_type);
      ProtoAdapter.INT64.encodeWithTag(writer, 6, value.tag);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public BatchUnmarkMessageRequestBody decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // The local tag is the protobuf field number read from the wire, not the message's tag
      // field; that field is decoded in case 6.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.conversation_id(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.conversation_short_id(ProtoAdapter.INT64.decode(reader)); break;
          case 3: builder.conversation_type(ProtoAdapter.INT32.decode(reader)); break;
          case 4: builder.server_message_ids.add(ProtoAdapter.INT64.decode(reader)); break;
          // An ActionType number with no constant raises EnumConstantNotFoundException. The raw
          // number then goes to the unknown fields as a VARINT under tag 5 and action_type stays
          // null, so the value is re-emitted on encode.
          case 5: {
            try {
              builder.action_type(ActionType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          // If field 6 appears more than once, the last occurrence wins, as with every singular
          // field here.
          case 6: builder.tag(ProtoAdapter.INT64.decode(reader)); break;
          default: {
            // Any other tag is read raw by its wire type and kept for re-encoding.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Ends the scope begun by beginMessage, using the token that call returned; the loop has
      // already run until nextTag reported -1.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public BatchUnmarkMessageRequestBody redact(BatchUnmarkMessageRequestBody value) {
      // Only unknown fields are cleared; the conversation fields, message ids, action type and tag
      // pass through unchanged.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
