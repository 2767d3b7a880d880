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

public final class MarkMessageRequestBody extends Message<MarkMessageRequestBody, MarkMessageRequestBody.Builder> {
  public static final ProtoAdapter<MarkMessageRequestBody> ADAPTER = new ProtoAdapter_MarkMessageRequestBody();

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

  @WireField(
      tag = 5,
      adapter = "com.bytedance.im.imcloud.proto.ActionType#ADAPTER"
  )
  public final ActionType action_type;

  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean is_cancel;

  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long message_index;

  @WireField(
      tag = 8,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long tag;

  public MarkMessageRequestBody(String conversation_id, Long conversation_short_id, Integer conversation_type, Long server_message_id, ActionType action_type, Boolean is_cancel, Long message_index, Long tag) {
    this(conversation_id, conversation_short_id, conversation_type, server_message_id, action_type, is_cancel, message_index, tag, ByteString.EMPTY);
  }

  public MarkMessageRequestBody(String conversation_id, Long conversation_short_id, Integer conversation_type, Long server_message_id, ActionType action_type, Boolean is_cancel, Long message_index, Long tag, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.conversation_id = conversation_id;
    this.conversation_short_id = conversation_short_id;
    this.conversation_type = conversation_type;
    this.server_message_id = server_message_id;
    this.action_type = action_type;
    this.is_cancel = is_cancel;
    this.message_index = message_index;
    this.tag = tag;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.conversation_id = conversation_id;
    builder.conversation_short_id = conversation_short_id;
    builder.conversation_type = conversation_type;
    builder.server_message_id = server_message_id;
    builder.action_type = action_type;
    builder.is_cancel = is_cancel;
    builder.message_index = message_index;
    builder.tag = tag;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof MarkMessageRequestBody)) return false;
    MarkMessageRequestBody o = (MarkMessageRequestBody) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(conversation_id, o.conversation_id)
        && Internal.equals(conversation_short_id, o.conversation_short_id)
        && Internal.equals(conversation_type, o.conversation_type)
        && Internal.equals(server_message_id, o.server_message_id)
        && Internal.equals(action_type, o.action_type)
        && Internal.equals(is_cancel, o.is_cancel)
        && Internal.equals(message_index, o.message_index)
        && Internal.equals(tag, o.tag);
  }

  @Override
  public int hashCode() {
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (conversation_id != null ? conversation_id.hashCode() : 0);
      result = result * 37 + (conversation_short_id != null ? conversation_short_id.hashCode() : 0);
      result = result * 37 + (conversation_type != null ? conversation_type.hashCode() : 0);
      result = result * 37 + (server_message_id != null ? server_message_id.hashCode() : 0);
      result = result * 37 + (action_type != null ? action_type.hashCode() : 0);
      result = result * 37 + (is_cancel != null ? is_cancel.hashCode() : 0);
      result = result * 37 + (message_index != null ? message_index.hashCode() : 0);
      result = result * 37 + (tag != null ? tag.hashCode() : 0);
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
    if (server_message_id != null) builder.append(", server_message_id=").append(server_message_id);
    if (action_type != null) builder.append(", action_type=").append(action_type);
    if (is_cancel != null) builder.append(", is_cancel=").append(is_cancel);
    if (message_index != null) builder.append(", message_index=").append(message_index);
    if (tag != null) builder.append(", tag=").append(tag);
    return builder.replace(0, 2, "MarkMessageRequestBody{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<MarkMessageRequestBody, Builder> {
    public String conversation_id;

    public Long conversation_short_id;

    public Integer conversation_type;

    public Long server_message_id;

    public ActionType action_type;

    public Boolean is_cancel;

    public Long message_index;

    public Long tag;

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

    public Builder action_type(ActionType action_type) {
      this.action_type = action_type;
      return this;
    }

    public Builder is_cancel(Boolean is_cancel) {
      this.is_cancel = is_cancel;
      return this;
    }

    public Builder message_index(Long message_index) {
      this.message_index = message_index;
      return this;
    }

    public Builder tag(Long tag) {
      this.tag = tag;
      return this;
    }

    @Override
    public MarkMessageRequestBody build() {
      return new MarkMessageRequestBody(conversation_id, conversation_short_id, conversation_type, server_message_id, action_type, is_cancel, message_index, tag, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_MarkMessageRequestBody extends ProtoAdapter<MarkMessageRequestBody> {
    public ProtoAdapter_MarkMessageRequestBody() {
      super(FieldEncoding.LENGTH_DELIMITED, MarkMessageRequestBody.class);
    }

    @Override
    public int encodedSize(MarkMessageRequestBody value) {
      return ProtoAdapter.STRING.encodedSizeWithTag(1, value.conversation_id)
          + ProtoAdapter.INT64.encodedSizeWithTag(2, value.conversation_short_id)
          + ProtoAdapter.INT32.encodedSizeWithTag(3, value.conversation_type)
          + ProtoAdapter.INT64.encodedSizeWithTag(4, value.server_message_id)
          + ActionType.ADAPTER.encodedSizeWithTag(5, value.action_type)
          + ProtoAdapter.BOOL.encodedSizeWithTag(6, value.is_cancel)
          + ProtoAdapter.INT64.encodedSizeWithTag(7, value.message_index)
          + ProtoAdapter.INT64.encodedSizeWithTag(8, value.tag)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, MarkMessageRequestBody value) throws IOException {
      ProtoAdapter.STRING.encodeWithTag(writer, 1, value.conversation_id);
      ProtoAdapter.INT64.encodeWithTag(writer, 2, value.conversation_short_id);
      ProtoAdapter.INT32.encodeWithTag(writer, 3, value.conversation_type);
      ProtoAdapter.INT64.encodeWithTag(writer, 4, value.server_message_id);
      ActionType.ADAPTER.encodeWithTag(writer, 5, value.action_type);
      ProtoAdapter.BOOL.encodeWithTag(writer, 6, value.is_cancel);
      ProtoAdapter.INT64.encodeWithTag(writer, 7, value.message_index);
      ProtoAdapter.INT64.encodeWithTag(writer, 8, value.tag);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public MarkMessageRequestBody decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.conversation_id(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.conversation_short_id(ProtoAdapter.INT64.decode(reader)); break;
          case 3: builder.conversation_type(ProtoAdapter.INT32.decode(reader)); break;
          case 4: builder.server_message_id(ProtoAdapter.INT64.decode(reader)); break;
          case 5: try {
            builder.action_type(ActionType.ADAPTER.decode(reader));
          } catch (ProtoAdapter.EnumConstantNotFoundException e) {
            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
          }
          break;
          case 6: builder.is_cancel(ProtoAdapter.BOOL.decode(reader)); break;
          case 7: builder.message_index(ProtoAdapter.INT64.decode(reader)); break;
          case 8: builder.tag(ProtoAdapter.INT64.decode(reader)); break;
          default: {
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
    public MarkMessageRequestBody redact(MarkMessageRequestBody value) {
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
