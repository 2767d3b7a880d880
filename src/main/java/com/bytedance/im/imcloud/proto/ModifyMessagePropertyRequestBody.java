/*
 * Carries four scalar fields (a string, two INT64 values and an INT32) plus a repeated list of
 * MessagePropertyContent entries as an immutable protobuf message. The nested adapter reads tags 1
 * to 5 into a Builder and builds an instance. It writes them back in the same tag order, followed
 * by any unknown fields saved from decoding. newBuilder and build move values, unknown bytes
 * included, between the message and its Builder, and redact works through that same pair.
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

public final class ModifyMessagePropertyRequestBody extends Message<ModifyMessagePropertyRequestBody, ModifyMessagePropertyRequestBody.Builder> {
  public static final ProtoAdapter<ModifyMessagePropertyRequestBody> ADAPTER = new ProtoAdapter_ModifyMessagePropertyRequestBody();

  private static final long serialVersionUID = 0L;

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

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long server_message_id;

  /**
   * Field 5 is the only repeated field; each tag 5 on the wire adds one element, in input order.
   */
  @WireField(
      tag = 5,
      adapter = "com.bytedance.im.imcloud.proto.MessagePropertyContent#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<MessagePropertyContent> contents;

  public ModifyMessagePropertyRequestBody(String conversation_id, Long conversation_short_id, Integer conversation_type, Long server_message_id, List<MessagePropertyContent> contents) {
    this(conversation_id, conversation_short_id, conversation_type, server_message_id, contents, ByteString.EMPTY);
  }

  /**
   * contents is held as whatever Internal.immutableCopyOf returns; the four scalars are kept as
   * given and may be null, which equals, hashCode and toString all allow for.
   */
  public ModifyMessagePropertyRequestBody(String conversation_id, Long conversation_short_id, Integer conversation_type, Long server_message_id, List<MessagePropertyContent> contents, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.conversation_id = conversation_id;
    this.conversation_short_id = conversation_short_id;
    this.conversation_type = conversation_type;
    this.server_message_id = server_message_id;
    this.contents = Internal.immutableCopyOf("contents", contents);
  }

  /**
   * Returns a Builder with the same fields and unknown bytes, so build() on it unchanged yields a
   * message equal to this one.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.conversation_id = conversation_id;
    builder.conversation_short_id = conversation_short_id;
    builder.conversation_type = conversation_type;
    builder.server_message_id = server_message_id;
    builder.contents = Internal.copyOf("contents", contents);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  /**
   * Unknown-field bytes are compared first, so two messages with the same known fields but
   * different extra tags are not equal.
   */
  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ModifyMessagePropertyRequestBody)) return false;
    ModifyMessagePropertyRequestBody o = (ModifyMessagePropertyRequestBody) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(conversation_id, o.conversation_id)
        && Internal.equals(conversation_short_id, o.conversation_short_id)
        && Internal.equals(conversation_type, o.conversation_type)
        && Internal.equals(server_message_id, o.server_message_id)
        && contents.equals(o.contents);
  }

  /**
   * Reads and writes super.hashCode, the cache field inherited from Message, with 0 meaning not
   * computed yet. Each field is folded in as result*37 plus its hash; a null scalar contributes 0,
   * and contents comes last.
   */
  @Override
  public int hashCode() {
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (conversation_id != null ? conversation_id.hashCode() : 0);
      result = result * 37 + (conversation_short_id != null ? conversation_short_id.hashCode() : 0);
      result = result * 37 + (conversation_type != null ? conversation_type.hashCode() : 0);
      result = result * 37 + (server_message_id != null ? server_message_id.hashCode() : 0);
      result = result * 37 + contents.hashCode();
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Entries start with a comma and space, and replace(0, 2, ...) overwrites the first one. For
    // example, only server_message_id=5 set gives
    // ModifyMessagePropertyRequestBody{server_message_id=5}, and nothing set gives
    // ModifyMessagePropertyRequestBody{}.
    StringBuilder builder = new StringBuilder();
    if (conversation_id != null) builder.append(", conversation_id=").append(conversation_id);
    if (conversation_short_id != null) builder.append(", conversation_short_id=").append(conversation_short_id);
    if (conversation_type != null) builder.append(", conversation_type=").append(conversation_type);
    if (server_message_id != null) builder.append(", server_message_id=").append(server_message_id);
    if (!contents.isEmpty()) builder.append(", contents=").append(contents);
    return builder.replace(0, 2, "ModifyMessagePropertyRequestBody{").append('}').toString();
  }

  /**
   * Mutable counterpart with public fields, filled by callers through the setters and by decode
   * directly.
   */
  public static final class Builder extends Message.Builder<ModifyMessagePropertyRequestBody, Builder> {
    public String conversation_id;

    public Long conversation_short_id;

    public Integer conversation_type;

    public Long server_message_id;

    public List<MessagePropertyContent> contents;

    /**
     * contents starts as an empty list because decode adds to it directly and build hands it to
     * the constructor without a null check.
     */
    public Builder() {
      contents = Internal.newMutableList();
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

    public Builder server_message_id(Long server_message_id) {
      this.server_message_id = server_message_id;
      return this;
    }

    /**
     * Rejects a list with a null element; otherwise it stores the given list object itself, so the
     * caller's later edits to it are seen by build().
     */
    public Builder contents(List<MessagePropertyContent> contents) {
      Internal.checkElementsNotNull(contents);
      this.contents = contents;
      return this;
    }

    @Override
    public ModifyMessagePropertyRequestBody build() {
      return new ModifyMessagePropertyRequestBody(conversation_id, conversation_short_id, conversation_type, server_message_id, contents, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_ModifyMessagePropertyRequestBody extends ProtoAdapter<ModifyMessagePropertyRequestBody> {
    public ProtoAdapter_ModifyMessagePropertyRequestBody() {
      super(FieldEncoding.LENGTH_DELIMITED, ModifyMessagePropertyRequestBody.class);
    }

    /**
     * Must stay in step with encode: the same tags, the same adapters, plus the size of the
     * unknown bytes.
     */
    @Override
    public int encodedSize(ModifyMessagePropertyRequestBody value) {
      return ProtoAdapter.STRING.encodedSizeWithTag(1, value.conversation_id)
          + ProtoAdapter.INT64.encodedSizeWithTag(2, value.conversation_short_id)
          + ProtoAdapter.INT32.encodedSizeWithTag(3, value.conversation_type)
          + ProtoAdapter.INT64.encodedSizeWithTag(4, value.server_message_id)
          + MessagePropertyContent.ADAPTER.asRepeated().encodedSizeWithTag(5, value.contents)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ModifyMessagePropertyRequestBody value) throws IOException {
      // Tags 1 to 5 are written in order, then the saved unknown bytes verbatim.
      ProtoAdapter.STRING.encodeWithTag(writer, 1, value.conversation_id);
      ProtoAdapter.INT64.encodeWithTag(writer, 2, value.conversation_short_id);
      ProtoAdapter.INT32.encodeWithTag(writer, 3, value.conversation_type);
      ProtoAdapter.INT64.encodeWithTag(writer, 4, value.server_message_id);
      MessagePropertyContent.ADAPTER.asRepeated().encodeWithTag(writer, 5, value.contents);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ModifyMessagePropertyRequestBody decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage pairs with endMessage below; nextTag returns -1 when this
      // message's bytes run out.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Tags 1 to 4 use setters, so a scalar tag that appears twice keeps its last value; tag
          // 5 appends each decoded element instead.
          case 1: builder.conversation_id(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.conversation_short_id(ProtoAdapter.INT64.decode(reader)); break;
          case 3: builder.conversation_type(ProtoAdapter.INT32.decode(reader)); break;
          case 4: builder.server_message_id(ProtoAdapter.INT64.decode(reader)); break;
          case 5: builder.contents.add(MessagePropertyContent.ADAPTER.decode(reader)); break;
          default: {
            // Any other tag is decoded by the raw adapter for its wire type and kept as an unknown
            // field for re-encoding.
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
    public ModifyMessagePropertyRequestBody redact(ModifyMessagePropertyRequestBody value) {
      // Redacts each contents element with its own adapter and drops unknown fields; the four
      // scalars stay as they were.
      Builder builder = value.newBuilder();
      Internal.redactElements(builder.contents, MessagePropertyContent.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
