/*
 * Immutable protobuf message that pairs a required mute message type with a required int read
 * badge count, together with its Wire builder and adapter. Builder.build enforces the required
 * fields by throwing when either one is null. decode ends by calling build, so a payload lacking
 * either tag fails to decode. newBuilder copies a message back into a Builder, and redact rebuilds
 * through that same path. encode and encodedSize visit tags 1 and 2 in the same order, and
 * unrecognised tags and enum numbers are carried as unknown fields so re-encoding keeps them.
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

public final class MuteReadBadgeCountInfo extends Message<MuteReadBadgeCountInfo, MuteReadBadgeCountInfo.Builder> {
  public static final ProtoAdapter<MuteReadBadgeCountInfo> ADAPTER = new ProtoAdapter_MuteReadBadgeCountInfo();

  private static final long serialVersionUID = 0L;

  /**
   * build does not fall back to these defaults, so an unset field still fails instead of taking
   * one of these values.
   */
  public static final MuteMessageType DEFAULT_MESSAGE_TYPE = MuteMessageType.TYPE_MENTION;

  public static final Integer DEFAULT_READ_BADGE_COUNT = 0;

  @WireField(
      tag = 1,
      adapter = "com.bytedance.im.imcloud.proto.MuteMessageType#ADAPTER",
      label = WireField.Label.REQUIRED
  )
  public final MuteMessageType message_type;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer read_badge_count;

  public MuteReadBadgeCountInfo(MuteMessageType message_type, Integer read_badge_count) {
    this(message_type, read_badge_count, ByteString.EMPTY);
  }

  /**
   * Values are stored as given, without a null check; in the shown code the required-field check
   * lives only in Builder.build.
   */
  public MuteReadBadgeCountInfo(MuteMessageType message_type, Integer read_badge_count, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.message_type = message_type;
    this.read_badge_count = read_badge_count;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.message_type = message_type;
    builder.read_badge_count = read_badge_count;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof MuteReadBadgeCountInfo)) return false;
    MuteReadBadgeCountInfo o = (MuteReadBadgeCountInfo) other;
    // equals is called on both fields directly, which relies on their being non-null, as
    // Builder.build ensures.
    return unknownFields().equals(o.unknownFields())
        && message_type.equals(o.message_type)
        && read_badge_count.equals(o.read_badge_count);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited field, with 0 meaning not computed, so a combination
    // that hashes to 0 is recomputed on each call. The fold is ((unknown * 37) + type) * 37 +
    // count.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + message_type.hashCode();
      result = result * 37 + read_badge_count.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Both fields are always printed because they are required. replace(0, 2, ...) turns the
    // leading ", " into the class prefix, giving for example
    // "MuteReadBadgeCountInfo{message_type=..., read_badge_count=0}".
    builder.append(", message_type=").append(message_type);
    builder.append(", read_badge_count=").append(read_badge_count);
    return builder.replace(0, 2, "MuteReadBadgeCountInfo{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<MuteReadBadgeCountInfo, Builder> {
    public MuteMessageType message_type;

    public Integer read_badge_count;

    public Builder() {
    }

    public Builder message_type(MuteMessageType message_type) {
      this.message_type = message_type;
      return this;
    }

    public Builder read_badge_count(Integer read_badge_count) {
      this.read_badge_count = read_badge_count;
      return this;
    }

    @Override
    public MuteReadBadgeCountInfo build() {
      if (message_type == null
          || read_badge_count == null) {
        // Reports whichever of the two names has a null value; both start out null in a new
        // Builder.
        throw Internal.missingRequiredFields(message_type, "message_type",
            read_badge_count, "read_badge_count");
      }
      return new MuteReadBadgeCountInfo(message_type, read_badge_count, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_MuteReadBadgeCountInfo extends ProtoAdapter<MuteReadBadgeCountInfo> {
    public ProtoAdapter_MuteReadBadgeCountInfo() {
      super(FieldEncoding.LENGTH_DELIMITED, MuteReadBadgeCountInfo.class);
    }

    @Override
    public int encodedSize(MuteReadBadgeCountInfo value) {
      // Sums the tag-plus-value sizes. For example, a read_badge_count of 5 costs 2 bytes: one tag
      // byte and one varint byte.
      return MuteMessageType.ADAPTER.encodedSizeWithTag(1, value.message_type)
          + ProtoAdapter.INT32.encodedSizeWithTag(2, value.read_badge_count)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, MuteReadBadgeCountInfo value) throws IOException {
      MuteMessageType.ADAPTER.encodeWithTag(writer, 1, value.message_type);
      ProtoAdapter.INT32.encodeWithTag(writer, 2, value.read_badge_count);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public MuteReadBadgeCountInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            try {
              builder.message_type(MuteMessageType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // The unknown enum number is kept as a raw varint unknown field, but message_type
              // stays null, so the build at the end of decode throws for the missing required
              // field.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          // If tag 2 appears more than once, the later value overwrites the earlier one.
          case 2: builder.read_badge_count(ProtoAdapter.INT32.decode(reader)); break;
          default: {
            // Any other tag is read using its own wire encoding and kept as an unknown field.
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
    public MuteReadBadgeCountInfo redact(MuteReadBadgeCountInfo value) {
      // Rebuilding runs the required-field check again; only unknown fields are dropped.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
