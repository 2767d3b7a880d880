/*
 * Immutable protobuf message on the Wire runtime with eight optional fields under tags 1 to 8:
 * numeric ids and codes, three strings, a boolean flag and a nested ConversationInfoV2 message.
 * Builder collects the fields, and build() passes them with the gathered unknown-field bytes to
 * the full constructor; newBuilder() copies them back for editing. The nested ProtoAdapter
 * computes size, writes fields in tag order, decodes by filling a Builder tag by tag, and redacts
 * by recursing into the conversation. Tags it does not know are kept as unknown fields, so they
 * survive a decode and re-encode and take part in equals and hashCode.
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

public final class SendMessageResponseBody extends Message<SendMessageResponseBody, SendMessageResponseBody.Builder> {
  /**
   * Shared adapter handed to the superclass by every constructor; encoding, decoding and redaction
   * of this type all go through it.
   */
  public static final ProtoAdapter<SendMessageResponseBody> ADAPTER = new ProtoAdapter_SendMessageResponseBody();

  private static final long serialVersionUID = 0L;

  /**
   * Zero and empty values for the fields' types; decode does not apply them, so a field missing
   * from the input stays null.
   */
  public static final Long DEFAULT_SERVER_MESSAGE_ID = 0L;

  public static final Integer DEFAULT_STATUS = 0;

  public static final String DEFAULT_FILTERED_CONTENT = "";

  public static final String DEFAULT_EXTRA_INFO = "";

  public static final Long DEFAULT_CHECK_CODE = 0L;

  public static final String DEFAULT_CHECK_MESSAGE = "";

  public static final Boolean DEFAULT_IS_ASYNC_SEND = false;

  /**
   * Each tag number below must match the tag used for that field in encodedSize, encode and the
   * decode switch, or the wire format disagrees with itself.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long server_message_id;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer status;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String filtered_content;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String extra_info;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long check_code;

  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String check_message;

  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean is_async_send;

  /**
   * Nested message read and written through ConversationInfoV2.ADAPTER, which redact also calls.
   */
  @WireField(
      tag = 8,
      adapter = "com.bytedance.im.imcloud.proto.ConversationInfoV2#ADAPTER"
  )
  public final ConversationInfoV2 conversation;

  public SendMessageResponseBody(Long server_message_id, Integer status, String filtered_content, String extra_info, Long check_code, String check_message, Boolean is_async_send, ConversationInfoV2 conversation) {
    this(server_message_id, status, filtered_content, extra_info, check_code, check_message, is_async_send, conversation, ByteString.EMPTY);
  }

  /**
   * Stores each field as given with no validation, so any of them may be null to mean absent.
   */
  public SendMessageResponseBody(Long server_message_id, Integer status, String filtered_content, String extra_info, Long check_code, String check_message, Boolean is_async_send, ConversationInfoV2 conversation, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.server_message_id = server_message_id;
    this.status = status;
    this.filtered_content = filtered_content;
    this.extra_info = extra_info;
    this.check_code = check_code;
    this.check_message = check_message;
    this.is_async_send = is_async_send;
    this.conversation = conversation;
  }

  /**
   * Copies every field and the unknown-field bytes into a fresh Builder so a caller can change
   * some fields and build a new message; the conversation reference is shared, not rebuilt.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.server_message_id = server_message_id;
    builder.status = status;
    builder.filtered_content = filtered_content;
    builder.extra_info = extra_info;
    builder.check_code = check_code;
    builder.check_message = check_message;
    builder.is_async_send = is_async_send;
    builder.conversation = conversation;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  /**
   * Unknown fields are compared first, so two messages with identical known fields but different
   * retained unknown bytes are not equal.
   */
  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof SendMessageResponseBody)) return false;
    SendMessageResponseBody o = (SendMessageResponseBody) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(server_message_id, o.server_message_id)
        && Internal.equals(status, o.status)
        && Internal.equals(filtered_content, o.filtered_content)
        && Internal.equals(extra_info, o.extra_info)
        && Internal.equals(check_code, o.check_code)
        && Internal.equals(check_message, o.check_message)
        && Internal.equals(is_async_send, o.is_async_send)
        && Internal.equals(conversation, o.conversation);
  }

  /**
   * The hash is cached in the inherited hashCode field with 0 meaning not yet computed, so a mix
   * that comes out as 0 is simply recomputed on each call. Each step multiplies by 37 and adds the
   * next field's hash, with null counting as 0.
   */
  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (server_message_id != null ? server_message_id.hashCode() : 0);
      result = result * 37 + (status != null ? status.hashCode() : 0);
      result = result * 37 + (filtered_content != null ? filtered_content.hashCode() : 0);
      result = result * 37 + (extra_info != null ? extra_info.hashCode() : 0);
      result = result * 37 + (check_code != null ? check_code.hashCode() : 0);
      result = result * 37 + (check_message != null ? check_message.hashCode() : 0);
      result = result * 37 + (is_async_send != null ? is_async_send.hashCode() : 0);
      result = result * 37 + (conversation != null ? conversation.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  /**
   * Each present field is appended with a leading comma, and replace(0, 2, ...) swaps the first ",
   * " for the class name and brace; only status=0 gives SendMessageResponseBody{status=0}, and no
   * fields gives SendMessageResponseBody{} because replace clamps the range to the empty buffer.
   */
  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (server_message_id != null) builder.append(", server_message_id=").append(server_message_id);
    if (status != null) builder.append(", status=").append(status);
    if (filtered_content != null) builder.append(", filtered_content=").append(filtered_content);
    if (extra_info != null) builder.append(", extra_info=").append(extra_info);
    if (check_code != null) builder.append(", check_code=").append(check_code);
    if (check_message != null) builder.append(", check_message=").append(check_message);
    if (is_async_send != null) builder.append(", is_async_send=").append(is_async_send);
    if (conversation != null) builder.append(", conversation=").append(conversation);
    return builder.replace(0, 2, "SendMessageResponseBody{").append('}').toString();
  }

  /**
   * Mutable accumulator with public fields and chaining setters that do no checking; unset fields
   * stay null and reach the message unchanged.
   */
  public static final class Builder extends Message.Builder<SendMessageResponseBody, Builder> {
    public Long server_message_id;

    public Integer status;

    public String filtered_content;

    public String extra_info;

    public Long check_code;

    public String check_message;

    public Boolean is_async_send;

    public ConversationInfoV2 conversation;

    public Builder server_message_id(Long server_message_id) {
      this.server_message_id = server_message_id;
      return this;
    }

    public Builder status(Integer status) {
      this.status = status;
      return this;
    }

    public Builder filtered_content(String filtered_content) {
      this.filtered_content = filtered_content;
      return this;
    }

    public Builder extra_info(String extra_info) {
      this.extra_info = extra_info;
      return this;
    }

    public Builder check_code(Long check_code) {
      this.check_code = check_code;
      return this;
    }

    public Builder check_message(String check_message) {
      this.check_message = check_message;
      return this;
    }

    public Builder is_async_send(Boolean is_async_send) {
      this.is_async_send = is_async_send;
      return this;
    }

    public Builder conversation(ConversationInfoV2 conversation) {
      this.conversation = conversation;
      return this;
    }

    @Override
    public SendMessageResponseBody build() {
      // super.buildUnknownFields() gathers the entries added by addUnknownField during decode or
      // copied in by newBuilder.
      return new SendMessageResponseBody(server_message_id, status, filtered_content, extra_info, check_code, check_message, is_async_send, conversation, super.buildUnknownFields());
    }
  }

  /**
   * LENGTH_DELIMITED because a message of this type is written as a length-prefixed block when
   * nested in another message.
   */
  public static final class ProtoAdapter_SendMessageResponseBody extends ProtoAdapter<SendMessageResponseBody> {
    public ProtoAdapter_SendMessageResponseBody() {
      super(FieldEncoding.LENGTH_DELIMITED, SendMessageResponseBody.class);
    }

    @Override
    public int encodedSize(SendMessageResponseBody value) {
      // Must stay in step with encode field for field, since the size returned has to equal the
      // bytes encode writes; unknown fields count by their raw byte length.
      return ProtoAdapter.INT64.encodedSizeWithTag(1, value.server_message_id)
          + ProtoAdapter.INT32.encodedSizeWithTag(2, value.status)
          + ProtoAdapter.STRING.encodedSizeWithTag(3, value.filtered_content)
          + ProtoAdapter.STRING.encodedSizeWithTag(4, value.extra_info)
          + ProtoAdapter.INT64.encodedSizeWithTag(5, value.check_code)
          + ProtoAdapter.STRING.encodedSizeWithTag(6, value.check_message)
          + ProtoAdapter.BOOL.encodedSizeWithTag(7, value.is_async_send)
          + ConversationInfoV2.ADAPTER.encodedSizeWithTag(8, value.conversation)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, SendMessageResponseBody value) throws IOException {
      // Known fields go out in ascending tag order and the retained unknown-field bytes are
      // appended unchanged at the end.
      ProtoAdapter.INT64.encodeWithTag(writer, 1, value.server_message_id);
      ProtoAdapter.INT32.encodeWithTag(writer, 2, value.status);
      ProtoAdapter.STRING.encodeWithTag(writer, 3, value.filtered_content);
      ProtoAdapter.STRING.encodeWithTag(writer, 4, value.extra_info);
      ProtoAdapter.INT64.encodeWithTag(writer, 5, value.check_code);
      ProtoAdapter.STRING.encodeWithTag(writer, 6, value.check_message);
      ProtoAdapter.BOOL.encodeWithTag(writer, 7, value.is_async_send);
      ConversationInfoV2.ADAPTER.encodeWithTag(writer, 8, value.conversation);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public SendMessageResponseBody decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage must be passed to endMessage to close this message; the loop
      // reads until nextTag returns -1.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        // A tag seen twice keeps the later value because each setter overwrites; for tag 8 a
        // second conversation replaces the first.
        switch (tag) {
          case 1: builder.server_message_id(ProtoAdapter.INT64.decode(reader)); break;
          case 2: builder.status(ProtoAdapter.INT32.decode(reader)); break;
          case 3: builder.filtered_content(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.extra_info(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.check_code(ProtoAdapter.INT64.decode(reader)); break;
          case 6: builder.check_message(ProtoAdapter.STRING.decode(reader)); break;
          case 7: builder.is_async_send(ProtoAdapter.BOOL.decode(reader)); break;
          case 8: builder.conversation(ConversationInfoV2.ADAPTER.decode(reader)); break;
          default: {
            // An unrecognised tag is read by the raw adapter for its wire encoding and stored with
            // its tag, so encode writes it back.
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
    public SendMessageResponseBody redact(SendMessageResponseBody value) {
      // Recurses into the nested conversation and drops unknown fields; scalar and string fields
      // are copied as they are.
      Builder builder = value.newBuilder();
      if (builder.conversation != null) builder.conversation = ConversationInfoV2.ADAPTER.redact(builder.conversation);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
