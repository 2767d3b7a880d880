/*
 * Carries a client acknowledgement or report: a command number, a NetworkType enum, two 64-bit
 * time stamps, a log id string, a server message id and a MsgReportType enum, under tags 1 to 7.
 * Every field is an optional boxed value that stays null when absent, and the message round-trips
 * through Wire's protobuf encoding. Decoding fills a Builder tag by tag and builds the immutable
 * message at the end. Enum numbers this code does not recognize are not dropped; they are kept as
 * unknown varint fields so re-encoding writes them back.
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

public final class ClientACKRequestBody extends Message<ClientACKRequestBody, ClientACKRequestBody.Builder> {
  public static final ProtoAdapter<ClientACKRequestBody> ADAPTER = new ProtoAdapter_ClientACKRequestBody();

  private static final long serialVersionUID = 0L;

  /**
   * These DEFAULT_ constants are not applied by decode: a tag missing from the wire leaves its
   * field null.
   */
  public static final Integer DEFAULT_CMD = 0;

  /**
   * The enum defaults name the zero-valued constants, matching the proto3 convention that 0 is the
   * unset value.
   */
  public static final NetworkType DEFAULT_NETWORK_TYPE = NetworkType.NETWORK_TYPE_NOT_USED;

  public static final Long DEFAULT_START_TIME_STAMP = 0L;

  public static final String DEFAULT_LOGID = "";

  public static final Long DEFAULT_SERVER_MESSAGE_ID = 0L;

  public static final Long DEFAULT_CLIENT_TIME_STAMP = 0L;

  public static final MsgReportType DEFAULT_TYPE = MsgReportType.NOT_USE;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer cmd;

  @WireField(
      tag = 2,
      adapter = "com.bytedance.im.imcloud.proto.NetworkType#ADAPTER"
  )
  public final NetworkType network_type;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long start_time_stamp;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String logid;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long server_message_id;

  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long client_time_stamp;

  @WireField(
      tag = 7,
      adapter = "com.bytedance.im.imcloud.proto.MsgReportType#ADAPTER"
  )
  public final MsgReportType type;

  public ClientACKRequestBody(Integer cmd, NetworkType network_type, Long start_time_stamp, String logid, Long server_message_id, Long client_time_stamp, MsgReportType type) {
    this(cmd, network_type, start_time_stamp, logid, server_message_id, client_time_stamp, type, ByteString.EMPTY);
  }

  public ClientACKRequestBody(Integer cmd, NetworkType network_type, Long start_time_stamp, String logid, Long server_message_id, Long client_time_stamp, MsgReportType type, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // Values are stored as given, with no null checks or copying; every field is an immutable
    // boxed value, enum or String, so no defensive copy is needed.
    this.cmd = cmd;
    this.network_type = network_type;
    this.start_time_stamp = start_time_stamp;
    this.logid = logid;
    this.server_message_id = server_message_id;
    this.client_time_stamp = client_time_stamp;
    this.type = type;
  }

  @Override
  public Builder newBuilder() {
    // Builder declares no constructor, so a fresh one starts with all fields null; here each field
    // and the unknown bytes are carried over.
    Builder builder = new Builder();
    builder.cmd = cmd;
    builder.network_type = network_type;
    builder.start_time_stamp = start_time_stamp;
    builder.logid = logid;
    builder.server_message_id = server_message_id;
    builder.client_time_stamp = client_time_stamp;
    builder.type = type;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ClientACKRequestBody)) return false;
    ClientACKRequestBody o = (ClientACKRequestBody) other;
    // Each field is compared null-safely, and unknown bytes count, so a message holding an
    // unrecognized enum number as an unknown field differs from one with that field null.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(cmd, o.cmd)
        && Internal.equals(network_type, o.network_type)
        && Internal.equals(start_time_stamp, o.start_time_stamp)
        && Internal.equals(logid, o.logid)
        && Internal.equals(server_message_id, o.server_message_id)
        && Internal.equals(client_time_stamp, o.client_time_stamp)
        && Internal.equals(type, o.type);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Seven nullable fields are folded in tag order, each null adding 0 after multiplying by 37;
      // reordering these lines would change every hash value.
      result = result * 37 + (cmd != null ? cmd.hashCode() : 0);
      result = result * 37 + (network_type != null ? network_type.hashCode() : 0);
      result = result * 37 + (start_time_stamp != null ? start_time_stamp.hashCode() : 0);
      result = result * 37 + (logid != null ? logid.hashCode() : 0);
      result = result * 37 + (server_message_id != null ? server_message_id.hashCode() : 0);
      result = result * 37 + (client_time_stamp != null ? client_time_stamp.hashCode() : 0);
      result = result * 37 + (type != null ? type.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (cmd != null) builder.append(", cmd=").append(cmd);
    if (network_type != null) builder.append(", network_type=").append(network_type);
    if (start_time_stamp != null) builder.append(", start_time_stamp=").append(start_time_stamp);
    if (logid != null) builder.append(", logid=").append(logid);
    if (server_message_id != null) builder.append(", server_message_id=").append(server_message_id);
    if (client_time_stamp != null) builder.append(", client_time_stamp=").append(client_time_stamp);
    if (type != null) builder.append(", type=").append(type);
    // Only non-null fields are printed; with cmd 5 alone the builder holds ", cmd=5" and the
    // replacement yields ClientACKRequestBody{cmd=5}.
    return builder.replace(0, 2, "ClientACKRequestBody{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<ClientACKRequestBody, Builder> {
    public Integer cmd;

    public NetworkType network_type;

    public Long start_time_stamp;

    public String logid;

    public Long server_message_id;

    public Long client_time_stamp;

    public MsgReportType type;

    public Builder cmd(Integer cmd) {
      this.cmd = cmd;
      return this;
    }

    public Builder network_type(NetworkType network_type) {
      this.network_type = network_type;
      return this;
    }

    public Builder start_time_stamp(Long start_time_stamp) {
      this.start_time_stamp = start_time_stamp;
      return this;
    }

    public Builder logid(String logid) {
      this.logid = logid;
      return this;
    }

    public Builder server_message_id(Long server_message_id) {
      this.server_message_id = server_message_id;
      return this;
    }

    public Builder client_time_stamp(Long client_time_stamp) {
      this.client_time_stamp = client_time_stamp;
      return this;
    }

    public Builder type(MsgReportType type) {
      this.type = type;
      return this;
    }

    @Override
    public ClientACKRequestBody build() {
      // Unknown fields gathered during decode, including unrecognized enum numbers, go into the
      // message here.
      return new ClientACKRequestBody(cmd, network_type, start_time_stamp, logid, server_message_id, client_time_stamp, type, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_ClientACKRequestBody extends ProtoAdapter<ClientACKRequestBody> {
    public ProtoAdapter_ClientACKRequestBody() {
      super(FieldEncoding.LENGTH_DELIMITED, ClientACKRequestBody.class);
    }

    @Override
    public int encodedSize(ClientACKRequestBody value) {
      // Each null field adds 0 bytes; enums are sized by their numeric value and logid by its
      // UTF-8 length plus tag and length prefix.
      return ProtoAdapter.INT32.encodedSizeWithTag(1, value.cmd)
          + NetworkType.ADAPTER.encodedSizeWithTag(2, value.network_type)
          + ProtoAdapter.INT64.encodedSizeWithTag(3, value.start_time_stamp)
          + ProtoAdapter.STRING.encodedSizeWithTag(4, value.logid)
          + ProtoAdapter.INT64.encodedSizeWithTag(5, value.server_message_id)
          + ProtoAdapter.INT64.encodedSizeWithTag(6, value.client_time_stamp)
          + MsgReportType.ADAPTER.encodedSizeWithTag(7, value.type)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ClientACKRequestBody value) throws IOException {
      // Fields are written in tag order 1 to 7, skipping nulls, and the unknown bytes go last, so
      // a decoded unrecognized enum number reappears after the known fields.
      ProtoAdapter.INT32.encodeWithTag(writer, 1, value.cmd);
      NetworkType.ADAPTER.encodeWithTag(writer, 2, value.network_type);
      ProtoAdapter.INT64.encodeWithTag(writer, 3, value.start_time_stamp);
      ProtoAdapter.STRING.encodeWithTag(writer, 4, value.logid);
      ProtoAdapter.INT64.encodeWithTag(writer, 5, value.server_message_id);
      ProtoAdapter.INT64.encodeWithTag(writer, 6, value.client_time_stamp);
      MsgReportType.ADAPTER.encodeWithTag(writer, 7, value.type);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ClientACKRequestBody decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.cmd(ProtoAdapter.INT32.decode(reader)); break;
          case 2: {
            try {
              // The enum adapter throws when the number has no constant, instead of returning
              // null.
              builder.network_type(NetworkType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // The raw number is kept as a tag-2 varint unknown field, so decoding and then
              // encoding keeps it; network_type stays at its previous value, null if this tag came
              // first.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 3: builder.start_time_stamp(ProtoAdapter.INT64.decode(reader)); break;
          case 4: builder.logid(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.server_message_id(ProtoAdapter.INT64.decode(reader)); break;
          case 6: builder.client_time_stamp(ProtoAdapter.INT64.decode(reader)); break;
          case 7: {
            try {
              // Same handling as tag 2: a number with no MsgReportType constant raises an
              // exception rather than setting type.
              builder.type(MsgReportType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // Keeps the unrecognized number as a tag-7 varint unknown field while type stays as
              // it was.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          default: {
            // Any other tag is read in full according to its wire encoding and saved, so newer
            // senders' fields survive a pass through this code.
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
    public ClientACKRequestBody redact(ClientACKRequestBody value) {
      Builder builder = value.newBuilder();
      // No field is marked redacted, so redaction only removes unknown fields, which also drops
      // any unrecognized enum numbers saved during decode.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
