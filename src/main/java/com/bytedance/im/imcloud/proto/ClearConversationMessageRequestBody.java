/*
 * Carries a request that names one conversation by string id, numeric short id and type, plus the
 * message index that marks the clearing point, as a Wire protobuf message. Callers fill the
 * Builder and build an immutable instance; the nested adapter writes the four fields under tags 1
 * to 4, followed by any unknown fields, and decode runs the reverse through the same Builder. Any
 * field may be null: encodedSize, encode and toString skip null fields and equals compares them
 * null-aware, so an all-null message encodes to its unknown bytes alone.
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

public final class ClearConversationMessageRequestBody extends Message<ClearConversationMessageRequestBody, ClearConversationMessageRequestBody.Builder> {
  public static final ProtoAdapter<ClearConversationMessageRequestBody> ADAPTER = new ProtoAdapter_ClearConversationMessageRequestBody();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_CONVERSATION_ID = "";

  public static final Long DEFAULT_CONVERSATION_SHORT_ID = 0L;

  public static final Integer DEFAULT_CONVERSATION_TYPE = 0;

  public static final Long DEFAULT_LAST_MESSAGE_INDEX = 0L;

  /**
   * 会话id
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String conversation_id;

  /**
   * 会话short id
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long conversation_short_id;

  /**
   * 会话类型
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer conversation_type;

  /**
   * 会话中清除点 消息index
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long last_message_index;

  public ClearConversationMessageRequestBody(String conversation_id, Long conversation_short_id, Integer conversation_type, Long last_message_index) {
    this(conversation_id, conversation_short_id, conversation_type, last_message_index, ByteString.EMPTY);
  }

  /**
   * Stores the given values as they are, with no null or range checks; the four-argument
   * constructor delegates here with empty unknown fields.
   */
  public ClearConversationMessageRequestBody(String conversation_id, Long conversation_short_id, Integer conversation_type, Long last_message_index, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.conversation_id = conversation_id;
    this.conversation_short_id = conversation_short_id;
    this.conversation_type = conversation_type;
    this.last_message_index = last_message_index;
  }

  /**
   * Copies the field references and unknown fields into a fresh Builder, so building it unchanged
   * gives an instance equal to this one.
   */
  public ClearConversationMessageRequestBody.Builder newBuilder() {
    ClearConversationMessageRequestBody.Builder builder = new ClearConversationMessageRequestBody.Builder();
    builder.conversation_id = conversation_id;
    builder.conversation_short_id = conversation_short_id;
    builder.conversation_type = conversation_type;
    builder.last_message_index = last_message_index;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) {
      return true;
    }
    if (!(other instanceof ClearConversationMessageRequestBody)) {
      return false;
    }
    ClearConversationMessageRequestBody o = (ClearConversationMessageRequestBody)other;
    // Unknown fields take part in equality, so two requests with the same four fields still differ
    // if one was decoded with extra tags.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(conversation_id, o.conversation_id)
        && Internal.equals(conversation_short_id, o.conversation_short_id)
        && Internal.equals(conversation_type, o.conversation_type)
        && Internal.equals(last_message_index, o.last_message_index);
  }

  @Override
  public int hashCode() {
    // super.hashCode caches the result, and zero means not yet computed, so a hash that really
    // comes out as zero is recomputed on every call.
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each step multiplies by 37 and adds the next field's hash, with null contributing 0, so
      // the order of the fields affects the result.
      result = result * 37 + (conversation_id != null ? conversation_id.hashCode() : 0);
      result = result * 37 + (conversation_short_id != null ? conversation_short_id.hashCode() : 0);
      result = result * 37 + (conversation_type != null ? conversation_type.hashCode() : 0);
      result = result * 37 + (last_message_index != null ? last_message_index.hashCode() : 0);
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (conversation_id != null) builder.append(", conversation_id=").append(conversation_id);
    if (conversation_short_id != null) builder.append(", conversation_short_id=").append(conversation_short_id);
    if (conversation_type != null) builder.append(", conversation_type=").append(conversation_type);
    if (last_message_index != null) builder.append(", last_message_index=").append(last_message_index);
    // Every appended part starts with a comma and a space, and replace swaps those first two
    // characters for the class prefix: with only conversation_type=3 set the output is
    // ClearConversationMessageRequestBody{conversation_type=3}, and with nothing set the builder
    // is empty and the prefix is just inserted.
    return builder.replace(0, 2, "ClearConversationMessageRequestBody{").append('}').toString();
  }

  /**
   * Mutable holder whose public fields can be set directly or through the chaining setters; build
   * reads them at call time, so later changes do not reach an instance already built.
   */
  public static final class Builder extends Message.Builder<ClearConversationMessageRequestBody, ClearConversationMessageRequestBody.Builder> {
    public String conversation_id;

    public Long conversation_short_id;

    public Integer conversation_type;

    public Long last_message_index;

    public Builder() {
    }

    /**
     * 会话id
     */
    public ClearConversationMessageRequestBody.Builder conversation_id(String conversation_id) {
      this.conversation_id = conversation_id;
      return this;
    }

    /**
     * 会话short id
     */
    public ClearConversationMessageRequestBody.Builder conversation_short_id(Long conversation_short_id) {
      this.conversation_short_id = conversation_short_id;
      return this;
    }

    /**
     * 会话类型
     */
    public ClearConversationMessageRequestBody.Builder conversation_type(Integer conversation_type) {
      this.conversation_type = conversation_type;
      return this;
    }

    /**
     * 会话中清除点 消息index
     */
    public ClearConversationMessageRequestBody.Builder last_message_index(Long last_message_index) {
      this.last_message_index = last_message_index;
      return this;
    }

    @Override
    public ClearConversationMessageRequestBody build() {
      return new ClearConversationMessageRequestBody(conversation_id, conversation_short_id, conversation_type, last_message_index, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_ClearConversationMessageRequestBody extends ProtoAdapter<ClearConversationMessageRequestBody> {
    public ProtoAdapter_ClearConversationMessageRequestBody() {
      super(FieldEncoding.LENGTH_DELIMITED, ClearConversationMessageRequestBody.class);
    }

    @Override
    public int encodedSize(ClearConversationMessageRequestBody value) {
      // Sums the tagged sizes, each zero for a null field: last_message_index 300 costs one key
      // byte for tag 4 plus a two-byte varint, 3 bytes in all, while a negative INT32
      // conversation_type is sign-extended to a ten-byte varint plus its key.
      return ProtoAdapter.STRING.encodedSizeWithTag(1, value.conversation_id)
          + ProtoAdapter.INT64.encodedSizeWithTag(2, value.conversation_short_id)
          + ProtoAdapter.INT32.encodedSizeWithTag(3, value.conversation_type)
          + ProtoAdapter.INT64.encodedSizeWithTag(4, value.last_message_index)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ClearConversationMessageRequestBody value) throws IOException {
      ProtoAdapter.STRING.encodeWithTag(writer, 1, value.conversation_id);
      ProtoAdapter.INT64.encodeWithTag(writer, 2, value.conversation_short_id);
      ProtoAdapter.INT32.encodeWithTag(writer, 3, value.conversation_type);
      ProtoAdapter.INT64.encodeWithTag(writer, 4, value.last_message_index);
      // Unknown fields are written last, after the known tags, so a decoded message re-encodes
      // with its extra fields intact, though possibly in a different order from the input.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ClearConversationMessageRequestBody decode(ProtoReader reader) throws IOException {
      ClearConversationMessageRequestBody.Builder builder = new ClearConversationMessageRequestBody.Builder();
      long token = reader.beginMessage();
      // If a tag appears more than once, the later setter call overwrites the earlier value, so
      // the last value read wins.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.conversation_id(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.conversation_short_id(ProtoAdapter.INT64.decode(reader)); break;
          case 3: builder.conversation_type(ProtoAdapter.INT32.decode(reader)); break;
          case 4: builder.last_message_index(ProtoAdapter.INT64.decode(reader)); break;
          // Tags outside 1 to 4 are read with the adapter for their wire encoding and kept as
          // unknown fields rather than dropped.
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // endMessage takes the token returned by beginMessage, closing the bounds this decode
      // opened.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public ClearConversationMessageRequestBody redact(ClearConversationMessageRequestBody value) {
      // Only the unknown fields are removed; none of the four declared fields is marked for
      // redaction, so all of them survive.
      ClearConversationMessageRequestBody.Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
