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

public final class ReferenceInfo extends Message<ReferenceInfo, ReferenceInfo.Builder> {
  public static final ProtoAdapter<ReferenceInfo> ADAPTER = new ProtoAdapter_ReferenceInfo();

  private static final long serialVersionUID = 0L;

  public static final Long DEFAULT_REFERENCED_MESSAGE_ID = 0L;

  public static final String DEFAULT_HINT = "";

  public static final Long DEFAULT_REF_MESSAGE_TYPE = 0L;

  public static final MessageStatus DEFAULT_REFERENCED_MESSAGE_STATUS = MessageStatus.AVAILABLE;

  public static final Long DEFAULT_ROOT_MESSAGE_ID = 0L;

  public static final Long DEFAULT_ROOT_MESSAGE_CONV_INDEX = 0L;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long referenced_message_id;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String hint;

  @WireField(
      tag = 3,
      keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final Map<String, String> ext;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long ref_message_type;

  @WireField(
      tag = 5,
      adapter = "com.bytedance.im.imcloud.proto.MessageStatus#ADAPTER"
  )
  public final MessageStatus referenced_message_status;

  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long root_message_id;

  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long root_message_conv_index;

  public ReferenceInfo(Long referenced_message_id, String hint, Map<String, String> ext, Long ref_message_type, MessageStatus referenced_message_status, Long root_message_id, Long root_message_conv_index) {
    this(referenced_message_id, hint, ext, ref_message_type, referenced_message_status, root_message_id, root_message_conv_index, ByteString.EMPTY);
  }

  public ReferenceInfo(Long referenced_message_id, String hint, Map<String, String> ext, Long ref_message_type, MessageStatus referenced_message_status, Long root_message_id, Long root_message_conv_index, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.referenced_message_id = referenced_message_id;
    this.hint = hint;
    this.ext = Internal.immutableCopyOf("ext", ext);
    this.ref_message_type = ref_message_type;
    this.referenced_message_status = referenced_message_status;
    this.root_message_id = root_message_id;
    this.root_message_conv_index = root_message_conv_index;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.referenced_message_id = referenced_message_id;
    builder.hint = hint;
    builder.ext = Internal.copyOf("ext", ext);
    builder.ref_message_type = ref_message_type;
    builder.referenced_message_status = referenced_message_status;
    builder.root_message_id = root_message_id;
    builder.root_message_conv_index = root_message_conv_index;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ReferenceInfo)) return false;
    ReferenceInfo o = (ReferenceInfo) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(referenced_message_id, o.referenced_message_id)
        && Internal.equals(hint, o.hint)
        && ext.equals(o.ext)
        && Internal.equals(ref_message_type, o.ref_message_type)
        && Internal.equals(referenced_message_status, o.referenced_message_status)
        && Internal.equals(root_message_id, o.root_message_id)
        && Internal.equals(root_message_conv_index, o.root_message_conv_index);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (referenced_message_id != null ? referenced_message_id.hashCode() : 0);
      result = result * 37 + (hint != null ? hint.hashCode() : 0);
      result = result * 37 + ext.hashCode();
      result = result * 37 + (ref_message_type != null ? ref_message_type.hashCode() : 0);
      result = result * 37 + (referenced_message_status != null ? referenced_message_status.hashCode() : 0);
      result = result * 37 + (root_message_id != null ? root_message_id.hashCode() : 0);
      result = result * 37 + (root_message_conv_index != null ? root_message_conv_index.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (referenced_message_id != null) builder.append(", referenced_message_id=").append(referenced_message_id);
    if (hint != null) builder.append(", hint=").append(hint);
    if (!ext.isEmpty()) builder.append(", ext=").append(ext);
    if (ref_message_type != null) builder.append(", ref_message_type=").append(ref_message_type);
    if (referenced_message_status != null) builder.append(", referenced_message_status=").append(referenced_message_status);
    if (root_message_id != null) builder.append(", root_message_id=").append(root_message_id);
    if (root_message_conv_index != null) builder.append(", root_message_conv_index=").append(root_message_conv_index);
    return builder.replace(0, 2, "ReferenceInfo{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<ReferenceInfo, Builder> {
    public Long referenced_message_id;

    public String hint;

    public Map<String, String> ext;

    public Long ref_message_type;

    public MessageStatus referenced_message_status;

    public Long root_message_id;

    public Long root_message_conv_index;

    public Builder() {
      ext = Internal.newMutableMap();
    }

    public Builder referenced_message_id(Long referenced_message_id) {
      this.referenced_message_id = referenced_message_id;
      return this;
    }

    public Builder hint(String hint) {
      this.hint = hint;
      return this;
    }

    public Builder ext(Map<String, String> ext) {
      Internal.checkElementsNotNull(ext);
      this.ext = ext;
      return this;
    }

    public Builder ref_message_type(Long ref_message_type) {
      this.ref_message_type = ref_message_type;
      return this;
    }

    public Builder referenced_message_status(MessageStatus referenced_message_status) {
      this.referenced_message_status = referenced_message_status;
      return this;
    }

    public Builder root_message_id(Long root_message_id) {
      this.root_message_id = root_message_id;
      return this;
    }

    public Builder root_message_conv_index(Long root_message_conv_index) {
      this.root_message_conv_index = root_message_conv_index;
      return this;
    }

    @Override
    public ReferenceInfo build() {
      return new ReferenceInfo(referenced_message_id, hint, ext, ref_message_type, referenced_message_status, root_message_id, root_message_conv_index, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_ReferenceInfo extends ProtoAdapter<ReferenceInfo> {
    private final ProtoAdapter<Map<String, String>> ext = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

    public ProtoAdapter_ReferenceInfo() {
      super(FieldEncoding.LENGTH_DELIMITED, ReferenceInfo.class);
    }

    @Override
    public int encodedSize(ReferenceInfo value) {
      return ProtoAdapter.INT64.encodedSizeWithTag(1, value.referenced_message_id)
          + ProtoAdapter.STRING.encodedSizeWithTag(2, value.hint)
          + ext.encodedSizeWithTag(3, value.ext)
          + ProtoAdapter.INT64.encodedSizeWithTag(4, value.ref_message_type)
          + MessageStatus.ADAPTER.encodedSizeWithTag(5, value.referenced_message_status)
          + ProtoAdapter.INT64.encodedSizeWithTag(6, value.root_message_id)
          + ProtoAdapter.INT64.encodedSizeWithTag(7, value.root_message_conv_index)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ReferenceInfo value) throws IOException {
      ProtoAdapter.INT64.encodeWithTag(writer, 1, value.referenced_message_id);
      ProtoAdapter.STRING.encodeWithTag(writer, 2, value.hint);
      ext.encodeWithTag(writer, 3, value.ext);
      ProtoAdapter.INT64.encodeWithTag(writer, 4, value.ref_message_type);
      MessageStatus.ADAPTER.encodeWithTag(writer, 5, value.referenced_message_status);
      ProtoAdapter.INT64.encodeWithTag(writer, 6, value.root_message_id);
      ProtoAdapter.INT64.encodeWithTag(writer, 7, value.root_message_conv_index);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ReferenceInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.referenced_message_id(ProtoAdapter.INT64.decode(reader)); break;
          case 2: builder.hint(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.ext.putAll(ext.decode(reader)); break;
          case 4: builder.ref_message_type(ProtoAdapter.INT64.decode(reader)); break;
          case 5: {
            try {
              builder.referenced_message_status(MessageStatus.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 6: builder.root_message_id(ProtoAdapter.INT64.decode(reader)); break;
          case 7: builder.root_message_conv_index(ProtoAdapter.INT64.decode(reader)); break;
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
    public ReferenceInfo redact(ReferenceInfo value) {
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
