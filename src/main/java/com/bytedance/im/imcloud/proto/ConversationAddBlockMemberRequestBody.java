/*
 * Holds one request to apply a BlockAction to members of a conversation: a conversation id, the
 * action, a list of member ids and a block time. Instances are immutable Wire protobuf messages
 * that are built through the nested Builder and read from or written to bytes by the nested
 * adapter. decode fills a Builder tag by tag, then build() rejects the result if any of the three
 * single-valued fields is missing. encode writes tags 1 to 4 and then any unknown field bytes, and
 * encodedSize must add up exactly those same parts. newBuilder and redact both go back through
 * Builder, so they pass the same required-field check.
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

public final class ConversationAddBlockMemberRequestBody extends Message<ConversationAddBlockMemberRequestBody, ConversationAddBlockMemberRequestBody.Builder> {
  /**
   * The Message superclass gets this adapter in the constructor, so serialization of every
   * instance runs through this one shared object.
   */
  public static final ProtoAdapter<ConversationAddBlockMemberRequestBody> ADAPTER = new ProtoAdapter_ConversationAddBlockMemberRequestBody();

  private static final long serialVersionUID = 0L;

  public static final Long DEFAULT_CONVERSATION_SHORT_ID = 0L;

  public static final BlockAction DEFAULT_BLOCK_ACTION = BlockAction.SILENT_MEMBER;

  public static final Long DEFAULT_BLOCK_TIME = 0L;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT64",
      label = WireField.Label.REQUIRED
  )
  public final Long conversation_short_id;

  @WireField(
      tag = 2,
      adapter = "com.bytedance.im.imcloud.proto.BlockAction#ADAPTER",
      label = WireField.Label.REQUIRED
  )
  public final BlockAction block_action;

  /**
   * Repeated field with tag 3: decode appends each tag-3 entry in the order it was read, and
   * build() accepts an empty list.
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#INT64",
      label = WireField.Label.REPEATED
  )
  public final List<Long> member_id;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#INT64",
      label = WireField.Label.REQUIRED
  )
  public final Long block_time;

  public ConversationAddBlockMemberRequestBody(Long conversation_short_id, BlockAction block_action, List<Long> member_id, Long block_time) {
    this(conversation_short_id, block_action, member_id, block_time, ByteString.EMPTY);
  }

  /**
   * unknownFields holds the bytes of any tags decode did not recognize, and encode writes them
   * back out so that they survive a round trip.
   */
  public ConversationAddBlockMemberRequestBody(Long conversation_short_id, BlockAction block_action, List<Long> member_id, Long block_time, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.conversation_short_id = conversation_short_id;
    this.block_action = block_action;
    this.member_id = Internal.immutableCopyOf("member_id", member_id);
    this.block_time = block_time;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.conversation_short_id = conversation_short_id;
    builder.block_action = block_action;
    builder.member_id = Internal.copyOf("member_id", member_id);
    builder.block_time = block_time;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ConversationAddBlockMemberRequestBody)) return false;
    ConversationAddBlockMemberRequestBody o = (ConversationAddBlockMemberRequestBody) other;
    // Unknown fields are compared first, then each declared field, so two messages that differ
    // only in an unrecognized tag are not equal.
    return unknownFields().equals(o.unknownFields())
        && conversation_short_id.equals(o.conversation_short_id)
        && block_action.equals(o.block_action)
        && member_id.equals(o.member_id)
        && block_time.equals(o.block_time);
  }

  @Override
  public int hashCode() {
    // The hash is computed lazily and cached in the inherited hashCode field, where 0 means not
    // yet computed; a message whose hash really is 0 is recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each step multiplies by 37 and adds the next field's hash, wrapping on int overflow: with
      // an unknown-field hash of 1 and a conversation id hash of 5, the result so far is 1*37+5 =
      // 42.
      result = result * 37 + conversation_short_id.hashCode();
      result = result * 37 + block_action.hashCode();
      result = result * 37 + member_id.hashCode();
      result = result * 37 + block_time.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Every part starts with ", ", and the replace at the end turns the first ", " into the class
    // name, giving for example "ConversationAddBlockMemberRequestBody{conversation_short_id=5,
    // block_action=...}".
    builder.append(", conversation_short_id=").append(conversation_short_id);
    builder.append(", block_action=").append(block_action);
    // member_id is left out of the text when the list is empty.
    if (!member_id.isEmpty()) builder.append(", member_id=").append(member_id);
    builder.append(", block_time=").append(block_time);
    return builder.replace(0, 2, "ConversationAddBlockMemberRequestBody{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<ConversationAddBlockMemberRequestBody, Builder> {
    public Long conversation_short_id;

    public BlockAction block_action;

    public List<Long> member_id;

    public Long block_time;

    public Builder() {
      // Starting with an empty mutable list lets decode append tag-3 values directly, without
      // calling the setter.
      member_id = Internal.newMutableList();
    }

    public Builder conversation_short_id(Long conversation_short_id) {
      this.conversation_short_id = conversation_short_id;
      return this;
    }

    public Builder block_action(BlockAction block_action) {
      this.block_action = block_action;
      return this;
    }

    public Builder member_id(List<Long> member_id) {
      // Null elements are rejected here when the list is handed over, rather than later at encode
      // time.
      Internal.checkElementsNotNull(member_id);
      this.member_id = member_id;
      return this;
    }

    public Builder block_time(Long block_time) {
      this.block_time = block_time;
      return this;
    }

    @Override
    public ConversationAddBlockMemberRequestBody build() {
      // Only the three single-valued fields are required, and the exception names each one that is
      // missing.
      if (conversation_short_id == null
          || block_action == null
          || block_time == null) {
        throw Internal.missingRequiredFields(conversation_short_id, "conversation_short_id", block_action, "block_action", block_time, "block_time");
      }
      return new ConversationAddBlockMemberRequestBody(conversation_short_id, block_action, member_id, block_time, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_ConversationAddBlockMemberRequestBody extends ProtoAdapter<ConversationAddBlockMemberRequestBody> {
    public ProtoAdapter_ConversationAddBlockMemberRequestBody() {
      super(FieldEncoding.LENGTH_DELIMITED, ConversationAddBlockMemberRequestBody.class);
    }

    @Override
    public int encodedSize(ConversationAddBlockMemberRequestBody value) {
      // The sum has to match exactly what encode writes, tag by tag, plus the raw unknown bytes,
      // because the size is used for the length prefix of this message.
      return ProtoAdapter.INT64.encodedSizeWithTag(1, value.conversation_short_id)
          + BlockAction.ADAPTER.encodedSizeWithTag(2, value.block_action)
          + ProtoAdapter.INT64.asRepeated().encodedSizeWithTag(3, value.member_id)
          + ProtoAdapter.INT64.encodedSizeWithTag(4, value.block_time)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ConversationAddBlockMemberRequestBody value) throws IOException {
      // Fields are written in tag order, and unknown fields are appended last.
      ProtoAdapter.INT64.encodeWithTag(writer, 1, value.conversation_short_id);
      BlockAction.ADAPTER.encodeWithTag(writer, 2, value.block_action);
      ProtoAdapter.INT64.asRepeated().encodeWithTag(writer, 3, value.member_id);
      ProtoAdapter.INT64.encodeWithTag(writer, 4, value.block_time);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ConversationAddBlockMemberRequestBody decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 once the bytes delimited by beginMessage are used up. A scalar tag that
      // appears twice keeps its last value, because the setter overwrites the earlier one.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.conversation_short_id(ProtoAdapter.INT64.decode(reader)); break;
          case 2: {
            // An action value that BlockAction does not know is kept as an unknown varint under
            // tag 2, so it is not lost. In that case block_action stays null, and build() then
            // throws unless another tag 2 supplied a known value.
            try {
              builder.block_action(BlockAction.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 3: builder.member_id.add(ProtoAdapter.INT64.decode(reader)); break;
          case 4: builder.block_time(ProtoAdapter.INT64.decode(reader)); break;
          default: {
            // Unknown tags are read in the encoding reported by the wire, so they can be skipped
            // correctly and stored for re-encoding.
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
    public ConversationAddBlockMemberRequestBody redact(ConversationAddBlockMemberRequestBody value) {
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
