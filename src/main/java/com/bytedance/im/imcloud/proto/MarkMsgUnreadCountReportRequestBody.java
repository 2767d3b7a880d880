package com.bytedance.im.imcloud.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;
import java.util.Map;

import okio.ByteString;

public final class MarkMsgUnreadCountReportRequestBody extends Message<MarkMsgUnreadCountReportRequestBody, MarkMsgUnreadCountReportRequestBody.Builder> {
  public static final ProtoAdapter<MarkMsgUnreadCountReportRequestBody> ADAPTER = new ProtoAdapter_MarkMsgUnreadCountReportRequestBody();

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
  public final Long message_index;

  @WireField(
      tag = 5,
      keyAdapter = "com.squareup.wire.ProtoAdapter#INT64",
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Map<Long, Long> report_timestamp;

  public MarkMsgUnreadCountReportRequestBody(String conversation_id, Long conversation_short_id, Integer conversation_type, Long message_index, Map<Long, Long> report_timestamp) {
    this(conversation_id, conversation_short_id, conversation_type, message_index, report_timestamp, ByteString.EMPTY);
  }

  public MarkMsgUnreadCountReportRequestBody(String conversation_id, Long conversation_short_id, Integer conversation_type, Long message_index, Map<Long, Long> report_timestamp, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.conversation_id = conversation_id;
    this.conversation_short_id = conversation_short_id;
    this.conversation_type = conversation_type;
    this.message_index = message_index;
    this.report_timestamp = Internal.immutableCopyOf("report_timestamp", report_timestamp);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.conversation_id = conversation_id;
    builder.conversation_short_id = conversation_short_id;
    builder.conversation_type = conversation_type;
    builder.message_index = message_index;
    builder.report_timestamp = Internal.copyOf("report_timestamp", report_timestamp);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof MarkMsgUnreadCountReportRequestBody)) return false;
    MarkMsgUnreadCountReportRequestBody o = (MarkMsgUnreadCountReportRequestBody) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(conversation_id, o.conversation_id)
        && Internal.equals(conversation_short_id, o.conversation_short_id)
        && Internal.equals(conversation_type, o.conversation_type)
        && Internal.equals(message_index, o.message_index)
        && report_timestamp.equals(o.report_timestamp);
  }

  @Override
  public int hashCode() {
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (conversation_id != null ? conversation_id.hashCode() : 0);
      result = result * 37 + (conversation_short_id != null ? conversation_short_id.hashCode() : 0);
      result = result * 37 + (conversation_type != null ? conversation_type.hashCode() : 0);
      result = result * 37 + (message_index != null ? message_index.hashCode() : 0);
      result = result * 37 + report_timestamp.hashCode();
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
    if (message_index != null) builder.append(", message_index=").append(message_index);
    if (!report_timestamp.isEmpty()) builder.append(", report_timestamp=").append(report_timestamp);
    return builder.replace(0, 2, "MarkMsgUnreadCountReportRequestBody{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<MarkMsgUnreadCountReportRequestBody, Builder> {
    public String conversation_id;

    public Long conversation_short_id;

    public Integer conversation_type;

    public Long message_index;

    public Map<Long, Long> report_timestamp;

    public Builder() {
      report_timestamp = Internal.newMutableMap();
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

    public Builder message_index(Long message_index) {
      this.message_index = message_index;
      return this;
    }

    public Builder report_timestamp(Map<Long, Long> report_timestamp) {
      Internal.checkElementsNotNull(report_timestamp);
      this.report_timestamp = report_timestamp;
      return this;
    }

    @Override
    public MarkMsgUnreadCountReportRequestBody build() {
      return new MarkMsgUnreadCountReportRequestBody(conversation_id, conversation_short_id, conversation_type, message_index, report_timestamp, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_MarkMsgUnreadCountReportRequestBody extends ProtoAdapter<MarkMsgUnreadCountReportRequestBody> {
    private final ProtoAdapter<Map<Long, Long>> report_timestamp = ProtoAdapter.newMapAdapter(ProtoAdapter.INT64, ProtoAdapter.INT64);

    public ProtoAdapter_MarkMsgUnreadCountReportRequestBody() {
      super(FieldEncoding.LENGTH_DELIMITED, MarkMsgUnreadCountReportRequestBody.class);
    }

    @Override
    public int encodedSize(MarkMsgUnreadCountReportRequestBody value) {
      return ProtoAdapter.STRING.encodedSizeWithTag(1, value.conversation_id)
          + ProtoAdapter.INT64.encodedSizeWithTag(2, value.conversation_short_id)
          + ProtoAdapter.INT32.encodedSizeWithTag(3, value.conversation_type)
          + ProtoAdapter.INT64.encodedSizeWithTag(4, value.message_index)
          + report_timestamp.encodedSizeWithTag(5, value.report_timestamp)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, MarkMsgUnreadCountReportRequestBody value) throws IOException {
      ProtoAdapter.STRING.encodeWithTag(writer, 1, value.conversation_id);
      ProtoAdapter.INT64.encodeWithTag(writer, 2, value.conversation_short_id);
      ProtoAdapter.INT32.encodeWithTag(writer, 3, value.conversation_type);
      ProtoAdapter.INT64.encodeWithTag(writer, 4, value.message_index);
      report_timestamp.encodeWithTag(writer, 5, value.report_timestamp);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public MarkMsgUnreadCountReportRequestBody decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.conversation_id(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.conversation_short_id(ProtoAdapter.INT64.decode(reader)); break;
          case 3: builder.conversation_type(ProtoAdapter.INT32.decode(reader)); break;
          case 4: builder.message_index(ProtoAdapter.INT64.decode(reader)); break;
          case 5: builder.report_timestamp.putAll(report_timestamp.decode(reader)); break;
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
    public MarkMsgUnreadCountReportRequestBody redact(MarkMsgUnreadCountReportRequestBody value) {
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
