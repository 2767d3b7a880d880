/*
 * Packs four optional values, two 64-bit integers and two enum choices, into a protobuf request
 * message and converts it through the nested adapter. Instances come from the constructors, from
 * Builder.build, or from decode, which fills a Builder tag by tag; newBuilder copies the fields
 * back into a fresh Builder for edits. Fields are written in tag order 1 to 4, then any
 * unknown-field bytes, and encodedSize sums the same parts so it matches what encode writes. Enum
 * numbers this code does not recognise are kept as unknown varints instead of failing the decode.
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

public final class GetTicketRequestBody extends Message<GetTicketRequestBody, GetTicketRequestBody.Builder> {
  public static final ProtoAdapter<GetTicketRequestBody> ADAPTER = new ProtoAdapter_GetTicketRequestBody();

  private static final long serialVersionUID = 0L;

  /**
   * The DEFAULT_ constants are not used by decode or build here: an absent field stays null rather
   * than taking these values.
   */
  public static final Long DEFAULT_CONVERSATION_SHORT_ID = 0L;

  public static final ConversationType DEFAULT_CONVERSATION_TYPE = ConversationType.ONE_TO_ONE_CHAT;

  public static final TicketType DEFAULT_TICKET_TYPE = TicketType.TICKET_TYPE_APP;

  public static final Long DEFAULT_TO_ID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long conversation_short_id;

  @WireField(
      tag = 2,
      adapter = "com.bytedance.im.imcloud.proto.ConversationType#ADAPTER"
  )
  public final ConversationType conversation_type;

  @WireField(
      tag = 3,
      adapter = "com.bytedance.im.imcloud.proto.TicketType#ADAPTER"
  )
  public final TicketType ticket_type;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long to_id;

  /**
   * Leaves unknown fields empty; any argument may be null to mark that field absent.
   */
  public GetTicketRequestBody(Long conversation_short_id, ConversationType conversation_type, TicketType ticket_type, Long to_id) {
    this(conversation_short_id, conversation_type, ticket_type, to_id, ByteString.EMPTY);
  }

  public GetTicketRequestBody(Long conversation_short_id, ConversationType conversation_type, TicketType ticket_type, Long to_id, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.conversation_short_id = conversation_short_id;
    this.conversation_type = conversation_type;
    this.ticket_type = ticket_type;
    this.to_id = to_id;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.conversation_short_id = conversation_short_id;
    builder.conversation_type = conversation_type;
    builder.ticket_type = ticket_type;
    builder.to_id = to_id;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GetTicketRequestBody)) return false;
    GetTicketRequestBody o = (GetTicketRequestBody) other;
    // Unknown fields are compared too, so two requests with equal known fields but different
    // unknown bytes are not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(conversation_short_id, o.conversation_short_id)
        && Internal.equals(conversation_type, o.conversation_type)
        && Internal.equals(ticket_type, o.ticket_type)
        && Internal.equals(to_id, o.to_id);
  }

  @Override
  public int hashCode() {
    // Computed once and kept in the inherited hashCode field. Each step multiplies by 37 and adds
    // the next field's hash, or 0 for null. For example, with u as the unknown-fields hash and
    // only to_id = 5 set, the result is u * 37^4 + 5.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (conversation_short_id != null ? conversation_short_id.hashCode() : 0);
      result = result * 37 + (conversation_type != null ? conversation_type.hashCode() : 0);
      result = result * 37 + (ticket_type != null ? ticket_type.hashCode() : 0);
      result = result * 37 + (to_id != null ? to_id.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (conversation_short_id != null) builder.append(", conversation_short_id=").append(conversation_short_id);
    if (conversation_type != null) builder.append(", conversation_type=").append(conversation_type);
    if (ticket_type != null) builder.append(", ticket_type=").append(ticket_type);
    if (to_id != null) builder.append(", to_id=").append(to_id);
    // Only non-null fields appear, in tag order. With just ticket_type set, the output is
    // "GetTicketRequestBody{ticket_type=" followed by the enum's toString and "}".
    return builder.replace(0, 2, "GetTicketRequestBody{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<GetTicketRequestBody, Builder> {
    public Long conversation_short_id;

    public ConversationType conversation_type;

    public TicketType ticket_type;

    public Long to_id;

    public Builder conversation_short_id(Long conversation_short_id) {
      this.conversation_short_id = conversation_short_id;
      return this;
    }

    public Builder conversation_type(ConversationType conversation_type) {
      this.conversation_type = conversation_type;
      return this;
    }

    public Builder ticket_type(TicketType ticket_type) {
      this.ticket_type = ticket_type;
      return this;
    }

    public Builder to_id(Long to_id) {
      this.to_id = to_id;
      return this;
    }

    @Override
    public GetTicketRequestBody build() {
      return new GetTicketRequestBody(conversation_short_id, conversation_type, ticket_type, to_id, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_GetTicketRequestBody extends ProtoAdapter<GetTicketRequestBody> {
    public ProtoAdapter_GetTicketRequestBody() {
      super(FieldEncoding.LENGTH_DELIMITED, GetTicketRequestBody.class);
    }

    @Override
    public int encodedSize(GetTicketRequestBody value) {
      // Each encodedSizeWithTag returns 0 for a null field, matching encode, which writes nothing
      // for it.
      return ProtoAdapter.INT64.encodedSizeWithTag(1, value.conversation_short_id)
          + ConversationType.ADAPTER.encodedSizeWithTag(2, value.conversation_type)
          + TicketType.ADAPTER.encodedSizeWithTag(3, value.ticket_type)
          + ProtoAdapter.INT64.encodedSizeWithTag(4, value.to_id)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GetTicketRequestBody value) throws IOException {
      ProtoAdapter.INT64.encodeWithTag(writer, 1, value.conversation_short_id);
      ConversationType.ADAPTER.encodeWithTag(writer, 2, value.conversation_type);
      TicketType.ADAPTER.encodeWithTag(writer, 3, value.ticket_type);
      ProtoAdapter.INT64.encodeWithTag(writer, 4, value.to_id);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetTicketRequestBody decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Fields may arrive in any order and may repeat; a later occurrence of a tag overwrites the
      // earlier value in the Builder.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.conversation_short_id(ProtoAdapter.INT64.decode(reader)); break;
          case 2: {
            try {
              // An unrecognised enum number throws EnumConstantNotFoundException. The catch
              // records that number as a varint unknown field under the same tag, so the value
              // survives a re-encode while conversation_type stays as it was.
              builder.conversation_type(ConversationType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 3: {
            try {
              builder.ticket_type(TicketType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // Same fallback as tag 2, for ticket_type.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 4: builder.to_id(ProtoAdapter.INT64.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            // Reading the raw value also advances the reader past it, which the loop needs before
            // asking for the next tag.
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Must pair with the token from beginMessage so the reader returns to the enclosing
      // message's bounds.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public GetTicketRequestBody redact(GetTicketRequestBody value) {
      Builder builder = value.newBuilder();
      // No field here is marked for redaction, so only the unknown fields, including any
      // unrecognised enum numbers, are dropped.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
