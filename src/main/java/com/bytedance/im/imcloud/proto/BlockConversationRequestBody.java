/*
 * Defines an immutable protobuf request that names a conversation by id, short id and type, and
 * carries a BlockStatus plus a block_normal_only flag. The nested Builder collects the values and
 * build creates the message; the nested adapter sizes, writes and reads the fields by tag. When
 * decoding, an enum number that BlockStatus does not know is kept as an unknown varint instead of
 * failing the whole message, and any other unknown tag is preserved in the same way.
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

public final class BlockConversationRequestBody extends Message<BlockConversationRequestBody, BlockConversationRequestBody.Builder> {
  /**
   * The codec for this message; the constructor passes it to the superclass, so encoding and
   * decoding an instance both route through it.
   */
  public static final ProtoAdapter<BlockConversationRequestBody> ADAPTER = new ProtoAdapter_BlockConversationRequestBody();

  private static final long serialVersionUID = 0L;

  /**
   * These DEFAULT_ values are never substituted by the constructor or the builder; a field the
   * caller did not set stays null and is omitted when encoding.
   */
  public static final String DEFAULT_CONVERSATION_ID = "";

  public static final Long DEFAULT_CONV_SHORT_ID = 0L;

  public static final Integer DEFAULT_CONVERSATION_TYPE = 0;

  public static final BlockStatus DEFAULT_BLOCK_STATUS = BlockStatus.UNBLOCK;

  public static final Boolean DEFAULT_BLOCK_NORMAL_ONLY = false;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String conversation_id;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long conv_short_id;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer conversation_type;

  @WireField(
      tag = 4,
      adapter = "com.bytedance.im.imcloud.proto.BlockStatus#ADAPTER"
  )
  public final BlockStatus block_status;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean block_normal_only;

  public BlockConversationRequestBody(String conversation_id, Long conv_short_id, Integer conversation_type, BlockStatus block_status, Boolean block_normal_only) {
    this(conversation_id, conv_short_id, conversation_type, block_status, block_normal_only, ByteString.EMPTY);
  }

  /**
   * Unlike messages with collection fields, every field here is stored as given, null included.
   */
  public BlockConversationRequestBody(String conversation_id, Long conv_short_id, Integer conversation_type, BlockStatus block_status, Boolean block_normal_only, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.conversation_id = conversation_id;
    this.conv_short_id = conv_short_id;
    this.conversation_type = conversation_type;
    this.block_status = block_status;
    this.block_normal_only = block_normal_only;
  }

  @Override
  public Builder newBuilder() {
    // Copying field by field plus addUnknownFields gives a builder that rebuilds an equal message
    // if nothing is changed.
    Builder builder = new Builder();
    builder.conversation_id = conversation_id;
    builder.conv_short_id = conv_short_id;
    builder.conversation_type = conversation_type;
    builder.block_status = block_status;
    builder.block_normal_only = block_normal_only;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof BlockConversationRequestBody)) return false;
    BlockConversationRequestBody o = (BlockConversationRequestBody) other;
    // Internal.equals treats two nulls as equal. Unknown bytes are compared too, so a message that
    // carried an unrecognised block_status number differs from one that did not.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(conversation_id, o.conversation_id)
        && Internal.equals(conv_short_id, o.conv_short_id)
        && Internal.equals(conversation_type, o.conversation_type)
        && Internal.equals(block_status, o.block_status)
        && Internal.equals(block_normal_only, o.block_normal_only);
  }

  @Override
  public int hashCode() {
    // A computed hash of 0 is indistinguishable from "not yet cached", so in that case the hash is
    // recomputed on each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (conversation_id != null ? conversation_id.hashCode() : 0);
      result = result * 37 + (conv_short_id != null ? conv_short_id.hashCode() : 0);
      result = result * 37 + (conversation_type != null ? conversation_type.hashCode() : 0);
      result = result * 37 + (block_status != null ? block_status.hashCode() : 0);
      result = result * 37 + (block_normal_only != null ? block_normal_only.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (conversation_id != null) builder.append(", conversation_id=").append(conversation_id);
    if (conv_short_id != null) builder.append(", conv_short_id=").append(conv_short_id);
    if (conversation_type != null) builder.append(", conversation_type=").append(conversation_type);
    if (block_status != null) builder.append(", block_status=").append(block_status);
    if (block_normal_only != null) builder.append(", block_normal_only=").append(block_normal_only);
    // The first ", " is replaced by the class name; for example, with only conversation_type 1 set
    // the result is "BlockConversationRequestBody{conversation_type=1}".
    return builder.replace(0, 2, "BlockConversationRequestBody{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<BlockConversationRequestBody, Builder> {
    public String conversation_id;

    public Long conv_short_id;

    public Integer conversation_type;

    public BlockStatus block_status;

    public Boolean block_normal_only;

    public Builder conversation_id(String conversation_id) {
      this.conversation_id = conversation_id;
      return this;
    }

    public Builder conv_short_id(Long conv_short_id) {
      this.conv_short_id = conv_short_id;
      return this;
    }

    public Builder conversation_type(Integer conversation_type) {
      this.conversation_type = conversation_type;
      return this;
    }

    /**
     * No range check is made here; any BlockStatus constant, or null, is accepted.
     */
    public Builder block_status(BlockStatus block_status) {
      this.block_status = block_status;
      return this;
    }

    public Builder block_normal_only(Boolean block_normal_only) {
      this.block_normal_only = block_normal_only;
      return this;
    }

    @Override
    public BlockConversationRequestBody build() {
      // Unknown fields gathered during decode, including rejected enum numbers, are attached to
      // the new message here.
      return new BlockConversationRequestBody(conversation_id, conv_short_id, conversation_type, block_status, block_normal_only, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_BlockConversationRequestBody extends ProtoAdapter<BlockConversationRequestBody> {
    public ProtoAdapter_BlockConversationRequestBody() {
      super(FieldEncoding.LENGTH_DELIMITED, BlockConversationRequestBody.class);
    }

    @Override
    public int encodedSize(BlockConversationRequestBody value) {
      // The sum must match what encode writes byte for byte; null fields contribute nothing.
      return ProtoAdapter.STRING.encodedSizeWithTag(1, value.conversation_id)
          + ProtoAdapter.INT64.encodedSizeWithTag(2, value.conv_short_id)
          + ProtoAdapter.INT32.encodedSizeWithTag(3, value.conversation_type)
          + BlockStatus.ADAPTER.encodedSizeWithTag(4, value.block_status)
          + ProtoAdapter.BOOL.encodedSizeWithTag(5, value.block_normal_only)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, BlockConversationRequestBody value) throws IOException {
      ProtoAdapter.STRING.encodeWithTag(writer, 1, value.conversation_id);
      ProtoAdapter.INT64.encodeWithTag(writer, 2, value.conv_short_id);
      ProtoAdapter.INT32.encodeWithTag(writer, 3, value.conversation_type);
      // The enum is written through its adapter, which writes the constant's wire number.
      BlockStatus.ADAPTER.encodeWithTag(writer, 4, value.block_status);
      ProtoAdapter.BOOL.encodeWithTag(writer, 5, value.block_normal_only);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public BlockConversationRequestBody decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // beginMessage and endMessage bracket the loop; each tag is handled once per occurrence, so
      // a repeated scalar tag overwrites the earlier value.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.conversation_id(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.conv_short_id(ProtoAdapter.INT64.decode(reader)); break;
          case 3: builder.conversation_type(ProtoAdapter.INT32.decode(reader)); break;
          case 4: {
            try {
              // When the number has no BlockStatus constant, the adapter throws
              // EnumConstantNotFoundException instead of returning a value.
              builder.block_status(BlockStatus.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // The rejected number is kept as an unknown varint under tag 4, so re-encoding still
              // writes it while block_status stays null.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 5: builder.block_normal_only(ProtoAdapter.BOOL.decode(reader)); break;
          default: {
            // Any other tag is read raw by its wire encoding and kept for the round trip.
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
    public BlockConversationRequestBody redact(BlockConversationRequestBody value) {
      // Only unknown fields are removed; all five known fields carry through unchanged.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
