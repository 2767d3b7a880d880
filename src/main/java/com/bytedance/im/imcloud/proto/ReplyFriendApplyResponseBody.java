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

public final class ReplyFriendApplyResponseBody extends Message<ReplyFriendApplyResponseBody, ReplyFriendApplyResponseBody.Builder> {
  public static final ProtoAdapter<ReplyFriendApplyResponseBody> ADAPTER = new ProtoAdapter_ReplyFriendApplyResponseBody();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      keyAdapter = "com.squareup.wire.ProtoAdapter#INT64",
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final Map<Long, String> apply_ids;

  public ReplyFriendApplyResponseBody(Map<Long, String> apply_ids) {
    this(apply_ids, ByteString.EMPTY);
  }

  public ReplyFriendApplyResponseBody(Map<Long, String> apply_ids, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.apply_ids = Internal.immutableCopyOf("apply_ids", apply_ids);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.apply_ids = Internal.copyOf("apply_ids", apply_ids);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ReplyFriendApplyResponseBody)) return false;
    ReplyFriendApplyResponseBody o = (ReplyFriendApplyResponseBody) other;
    return unknownFields().equals(o.unknownFields())
        && apply_ids.equals(o.apply_ids);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + apply_ids.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (!apply_ids.isEmpty()) builder.append(", apply_ids=").append(apply_ids);
    return builder.replace(0, 2, "ReplyFriendApplyResponseBody{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<ReplyFriendApplyResponseBody, Builder> {
    public Map<Long, String> apply_ids;

    public Builder() {
      apply_ids = Internal.newMutableMap();
    }

    public Builder apply_ids(Map<Long, String> apply_ids) {
      Internal.checkElementsNotNull(apply_ids);
      this.apply_ids = apply_ids;
      return this;
    }

    @Override
    public ReplyFriendApplyResponseBody build() {
      return new ReplyFriendApplyResponseBody(apply_ids, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_ReplyFriendApplyResponseBody extends ProtoAdapter<ReplyFriendApplyResponseBody> {
    private final ProtoAdapter<Map<Long, String>> apply_ids = ProtoAdapter.newMapAdapter(ProtoAdapter.INT64, ProtoAdapter.STRING);

    public ProtoAdapter_ReplyFriendApplyResponseBody() {
      super(FieldEncoding.LENGTH_DELIMITED, ReplyFriendApplyResponseBody.class);
    }

    @Override
    public int encodedSize(ReplyFriendApplyResponseBody value) {
      return apply_ids.encodedSizeWithTag(1, value.apply_ids)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ReplyFriendApplyResponseBody value) throws IOException {
      apply_ids.encodeWithTag(writer, 1, value.apply_ids);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ReplyFriendApplyResponseBody decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.apply_ids.putAll(apply_ids.decode(reader)); break;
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
    public ReplyFriendApplyResponseBody redact(ReplyFriendApplyResponseBody value) {
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
