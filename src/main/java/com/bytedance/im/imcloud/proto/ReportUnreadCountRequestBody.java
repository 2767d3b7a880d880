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

public final class ReportUnreadCountRequestBody extends Message<ReportUnreadCountRequestBody, ReportUnreadCountRequestBody.Builder> {
  public static final ProtoAdapter<ReportUnreadCountRequestBody> ADAPTER = new ProtoAdapter_ReportUnreadCountRequestBody();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long unread_count;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long extra;

  public ReportUnreadCountRequestBody(Long unread_count, Long extra) {
    this(unread_count, extra, ByteString.EMPTY);
  }

  public ReportUnreadCountRequestBody(Long unread_count, Long extra, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.unread_count = unread_count;
    this.extra = extra;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.unread_count = unread_count;
    builder.extra = extra;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ReportUnreadCountRequestBody)) return false;
    ReportUnreadCountRequestBody o = (ReportUnreadCountRequestBody) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(unread_count, o.unread_count)
        && Internal.equals(extra, o.extra);
  }

  @Override
  public int hashCode() {
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (unread_count != null ? unread_count.hashCode() : 0);
      result = result * 37 + (extra != null ? extra.hashCode() : 0);
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (unread_count != null) builder.append(", unread_count=").append(unread_count);
    if (extra != null) builder.append(", extra=").append(extra);
    return builder.replace(0, 2, "ReportUnreadCountRequestBody{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<ReportUnreadCountRequestBody, Builder> {
    public Long unread_count;

    public Long extra;

    public Builder unread_count(Long unread_count) {
      this.unread_count = unread_count;
      return this;
    }

    public Builder extra(Long extra) {
      this.extra = extra;
      return this;
    }

    @Override
    public ReportUnreadCountRequestBody build() {
      return new ReportUnreadCountRequestBody(unread_count, extra, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_ReportUnreadCountRequestBody extends ProtoAdapter<ReportUnreadCountRequestBody> {
    public ProtoAdapter_ReportUnreadCountRequestBody() {
      super(FieldEncoding.LENGTH_DELIMITED, ReportUnreadCountRequestBody.class);
    }

    @Override
    public int encodedSize(ReportUnreadCountRequestBody value) {
      return ProtoAdapter.INT64.encodedSizeWithTag(1, value.unread_count)
          + ProtoAdapter.INT64.encodedSizeWithTag(2, value.extra)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ReportUnreadCountRequestBody value) throws IOException {
      ProtoAdapter.INT64.encodeWithTag(writer, 1, value.unread_count);
      ProtoAdapter.INT64.encodeWithTag(writer, 2, value.extra);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ReportUnreadCountRequestBody decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.unread_count(ProtoAdapter.INT64.decode(reader)); break;
          case 2: builder.extra(ProtoAdapter.INT64.decode(reader)); break;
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
    public ReportUnreadCountRequestBody redact(ReportUnreadCountRequestBody value) {
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
