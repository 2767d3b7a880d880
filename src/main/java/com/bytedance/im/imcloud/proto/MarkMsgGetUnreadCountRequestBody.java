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

public final class MarkMsgGetUnreadCountRequestBody extends Message<MarkMsgGetUnreadCountRequestBody, MarkMsgGetUnreadCountRequestBody.Builder> {
  public static final ProtoAdapter<MarkMsgGetUnreadCountRequestBody> ADAPTER = new ProtoAdapter_MarkMsgGetUnreadCountRequestBody();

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
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean is_forward;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#INT64",
      label = WireField.Label.REPEATED
  )
  public final List<Long> mark_ids;

  public MarkMsgGetUnreadCountRequestBody(String conversation_id, Long conversation_short_id, Integer conversation_type, Boolean is_forward, List<Long> mark_ids) {
    this(conversation_id, conversation_short_id, conversation_type, is_forward, mark_ids, ByteString.EMPTY);
  }

  public MarkMsgGetUnreadCountRequestBody(String conversation_id, Long conversation_short_id, Integer conversation_type, Boolean is_forward, List<Long> mark_ids, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.conversation_id = conversation_id;
    this.conversation_short_id = conversation_short_id;
    this.conversation_type = conversation_type;
    this.is_forward = is_forward;
    this.mark_ids = Internal.immutableCopyOf("mark_ids", mark_ids);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.conversation_id = conversation_id;
    builder.conversation_short_id = conversation_short_id;
    builder.conversation_type = conversation_type;
    builder.is_forward = is_forward;
    builder.mark_ids = Internal.copyOf("mark_ids", mark_ids);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof MarkMsgGetUnreadCountRequestBody)) return false;
    MarkMsgGetUnreadCountRequestBody o = (MarkMsgGetUnreadCountRequestBody) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(conversation_id, o.conversation_id)
        && Internal.equals(conversation_short_id, o.conversation_short_id)
        && Internal.equals(conversation_type, o.conversation_type)
        && Internal.equals(is_forward, o.is_forward)
        && mark_ids.equals(o.mark_ids);
  }

  @Override
  public int hashCode() {
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (conversation_id != null ? conversation_id.hashCode() : 0);
      result = result * 37 + (conversation_short_id != null ? conversation_short_id.hashCode() : 0);
      result = result * 37 + (conversation_type != null ? conversation_type.hashCode() : 0);
      result = result * 37 + (is_forward != null ? is_forward.hashCode() : 0);
      result = result * 37 + mark_ids.hashCode();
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
    if (is_forward != null) builder.append(", is_forward=").append(is_forward);
    if (!mark_ids.isEmpty()) builder.append(", mark_ids=").append(mark_ids);
    return builder.replace(0, 2, "MarkMsgGetUnreadCountRequestBody{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<MarkMsgGetUnreadCountRequestBody, Builder> {
    public String conversation_id;

    public Long conversation_short_id;

    public Integer conversation_type;

    public Boolean is_forward;

    public List<Long> mark_ids;

    public Builder() {
      mark_ids = Internal.newMutableList();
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

    public Builder is_forward(Boolean is_forward) {
      this.is_forward = is_forward;
      return this;
    }

    public Builder mark_ids(List<Long> mark_ids) {
      Internal.checkElementsNotNull(mark_ids);
      this.mark_ids = mark_ids;
      return this;
    }

    @Override
    public MarkMsgGetUnreadCountRequestBody build() {
      return new MarkMsgGetUnreadCountRequestBody(conversation_id, conversation_short_id, conversation_type, is_forward, mark_ids, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_MarkMsgGetUnreadCountRequestBody extends ProtoAdapter<MarkMsgGetUnreadCountRequestBody> {
    public ProtoAdapter_MarkMsgGetUnreadCountRequestBody() {
      super(FieldEncoding.LENGTH_DELIMITED, MarkMsgGetUnreadCountRequestBody.class);
    }

    @Override
    public int encodedSize(MarkMsgGetUnreadCountRequestBody value) {
      return ProtoAdapter.STRING.encodedSizeWithTag(1, value.conversation_id)
          + ProtoAdapter.INT64.encodedSizeWithTag(2, value.conversation_short_id)
          + ProtoAdapter.INT32.encodedSizeWithTag(3, value.conversation_type)
          + ProtoAdapter.BOOL.encodedSizeWithTag(4, value.is_forward)
          + ProtoAdapter.INT64.asRepeated().encodedSizeWithTag(5, value.mark_ids)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, MarkMsgGetUnreadCountRequestBody value) throws IOException {
      ProtoAdapter.STRING.encodeWithTag(writer, 1, value.conversation_id);
      ProtoAdapter.INT64.encodeWithTag(writer, 2, value.conversation_short_id);
      ProtoAdapter.INT32.encodeWithTag(writer, 3, value.conversation_type);
      ProtoAdapter.BOOL.encodeWithTag(writer, 4, value.is_forward);
      ProtoAdapter.INT64.asRepeated().encodeWithTag(writer, 5, value.mark_ids);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public MarkMsgGetUnreadCountRequestBody decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.conversation_id(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.conversation_short_id(ProtoAdapter.INT64.decode(reader)); break;
          case 3: builder.conversation_type(ProtoAdapter.INT32.decode(reader)); break;
          case 4: builder.is_forward(ProtoAdapter.BOOL.decode(reader)); break;
          case 5: builder.mark_ids.add(ProtoAdapter.INT64.decode(reader)); break;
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
    public MarkMsgGetUnreadCountRequestBody redact(MarkMsgGetUnreadCountRequestBody value) {
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
