/*
 * Holds the request that marks a set of messages in one conversation as read, and converts it to
 * and from protobuf bytes through the Wire runtime. Code builds a body with the nested Builder,
 * either by hand or inside decode(), and the shared ADAPTER writes it back out. Tag 1 is the only
 * required field, and build() enforces it. Any tags this code does not recognise are kept as
 * unknown fields, so re-encoding a decoded body writes them back unchanged.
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

/**
 * 消息已读
 */
public final class MarkMessageReadRequestBody extends Message<MarkMessageReadRequestBody, MarkMessageReadRequestBody.Builder> {
  /**
   * One shared adapter instance; each constructor passes it to the Message base class, and it does
   * all encoding, decoding and sizing.
   */
  public static final ProtoAdapter<MarkMessageReadRequestBody> ADAPTER = new ProtoAdapter_MarkMessageReadRequestBody();

  private static final long serialVersionUID = 0L;

  public static final Long DEFAULT_CONVERSATION_SHORT_ID = 0L;

  public static final Integer DEFAULT_CONVERSATION_TYPE = 0;

  /**
   * Required on the wire: Builder.build() throws when it is null, but the public constructors do
   * not check it.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT64",
      label = WireField.Label.REQUIRED
  )
  public final Long conversation_short_id;

  /**
   * Optional: null means the tag is left out when encoding; it is not replaced with
   * DEFAULT_CONVERSATION_TYPE.
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer conversation_type;

  /**
   * Repeated and not packed: each id is its own tag-3 entry, and an empty list writes nothing.
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#INT64",
      label = WireField.Label.REPEATED
  )
  public final List<Long> message_ids;

  public MarkMessageReadRequestBody(Long conversation_short_id, Integer conversation_type, List<Long> message_ids) {
    this(conversation_short_id, conversation_type, message_ids, ByteString.EMPTY);
  }

  public MarkMessageReadRequestBody(Long conversation_short_id, Integer conversation_type, List<Long> message_ids, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.conversation_short_id = conversation_short_id;
    this.conversation_type = conversation_type;
    // Stored as an immutable copy, so changing the caller's list or a builder's list later does
    // not alter this instance.
    this.message_ids = Internal.immutableCopyOf("message_ids", message_ids);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.conversation_short_id = conversation_short_id;
    builder.conversation_type = conversation_type;
    // A mutable copy lets the builder append ids or replace them without touching this instance's
    // immutable list.
    builder.message_ids = Internal.copyOf("message_ids", message_ids);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof MarkMessageReadRequestBody)) return false;
    MarkMessageReadRequestBody o = (MarkMessageReadRequestBody) other;
    // Unknown fields count toward equality, so two bodies with the same three values but different
    // unrecognised tags are not equal.
    return unknownFields().equals(o.unknownFields())
        && conversation_short_id.equals(o.conversation_short_id)
        && Internal.equals(conversation_type, o.conversation_type)
        && message_ids.equals(o.message_ids);
  }

  @Override
  public int hashCode() {
    // Zero marks "not yet computed"; a body whose hash really is 0 is recomputed on each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + conversation_short_id.hashCode();
      result = result * 37 + (conversation_type != null ? conversation_type.hashCode() : 0);
      result = result * 37 + message_ids.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(", conversation_short_id=").append(conversation_short_id);
    if (conversation_type != null) builder.append(", conversation_type=").append(conversation_type);
    if (!message_ids.isEmpty()) builder.append(", message_ids=").append(message_ids);
    // The text always starts with ", conversation_short_id=", so the leading ", " is swapped for
    // the class name; for example id 5 with ids [7] gives
    // MarkMessageReadRequestBody{conversation_short_id=5, message_ids=[7]}.
    return builder.replace(0, 2, "MarkMessageReadRequestBody{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<MarkMessageReadRequestBody, Builder> {
    public Long conversation_short_id;

    public Integer conversation_type;

    public List<Long> message_ids;

    public Builder() {
      // Starts as an empty mutable list so decode() can append ids directly, without calling the
      // setter.
      message_ids = Internal.newMutableList();
    }

    public Builder conversation_short_id(Long conversation_short_id) {
      this.conversation_short_id = conversation_short_id;
      return this;
    }

    public Builder conversation_type(Integer conversation_type) {
      this.conversation_type = conversation_type;
      return this;
    }

    /**
     * Rejects a null list or null elements, then keeps the caller's list itself, so edits made to
     * it before build() still show up.
     */
    public Builder message_ids(List<Long> message_ids) {
      Internal.checkElementsNotNull(message_ids);
      this.message_ids = message_ids;
      return this;
    }

    @Override
    public MarkMessageReadRequestBody build() {
      // Decoding a payload that lacks tag 1 ends here, so decode() fails instead of returning a
      // body without an id.
      if (conversation_short_id == null) {
        throw Internal.missingRequiredFields(conversation_short_id, "conversation_short_id");
      }
      return new MarkMessageReadRequestBody(conversation_short_id, conversation_type, message_ids, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_MarkMessageReadRequestBody extends ProtoAdapter<MarkMessageReadRequestBody> {
    public ProtoAdapter_MarkMessageReadRequestBody() {
      super(FieldEncoding.LENGTH_DELIMITED, MarkMessageReadRequestBody.class);
    }

    @Override
    public int encodedSize(MarkMessageReadRequestBody value) {
      // Null fields add nothing. For example, id 5, no type and ids [7, 8] give 2 bytes for tag 1
      // plus 2 bytes per id, which is 6, plus the unknown bytes.
      return ProtoAdapter.INT64.encodedSizeWithTag(1, value.conversation_short_id)
          + ProtoAdapter.INT32.encodedSizeWithTag(2, value.conversation_type)
          + ProtoAdapter.INT64.asRepeated().encodedSizeWithTag(3, value.message_ids)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, MarkMessageReadRequestBody value) throws IOException {
      ProtoAdapter.INT64.encodeWithTag(writer, 1, value.conversation_short_id);
      ProtoAdapter.INT32.encodeWithTag(writer, 2, value.conversation_type);
      ProtoAdapter.INT64.asRepeated().encodeWithTag(writer, 3, value.message_ids);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public MarkMessageReadRequestBody decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag() returns -1 at the end of this message's bytes, so nested or trailing data is not
      // read.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.conversation_short_id(ProtoAdapter.INT64.decode(reader)); break;
          case 2: builder.conversation_type(ProtoAdapter.INT32.decode(reader)); break;
          // Appends one id for each tag-3 entry, so the ids keep their wire order and duplicates
          // are kept.
          case 3: builder.message_ids.add(ProtoAdapter.INT64.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            // An unrecognised tag is read with the raw adapter for its wire type and kept, so
            // encode() can write it out again.
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // Can throw if tag 1 never appeared in the input.
      return builder.build();
    }

    @Override
    public MarkMessageReadRequestBody redact(MarkMessageReadRequestBody value) {
      Builder builder = value.newBuilder();
      // Only unknown fields are dropped; all three known fields stay, because none of them is
      // marked for redaction.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
