/*
 * Holds a list of ConversationInfoV2 entries and an integer status as one immutable protobuf
 * message, and turns it into bytes and back with the Wire library. Values are put together in the
 * nested Builder, whose build() calls the full constructor. The nested adapter's decode fills a
 * fresh Builder tag by tag, while encode and encodedSize walk the same two fields in tag order.
 * Tags this type does not know are kept as raw unknown fields, so a decode followed by an encode
 * writes them out again.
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
import java.util.List;

import okio.ByteString;

public final class PreviewerGetConversationInfoListResponseBody extends Message<PreviewerGetConversationInfoListResponseBody, PreviewerGetConversationInfoListResponseBody.Builder> {
  /**
   * The one codec for this type: the constructor hands it to Message, and every encode, decode and
   * redact of an instance runs through it.
   */
  public static final ProtoAdapter<PreviewerGetConversationInfoListResponseBody> ADAPTER = new ProtoAdapter_PreviewerGetConversationInfoListResponseBody();

  private static final long serialVersionUID = 0L;

  public static final Integer DEFAULT_STATUS = 0;

  @WireField(
      tag = 1,
      adapter = "com.bytedance.im.imcloud.proto.ConversationInfoV2#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<ConversationInfoV2> conversation_info_list;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer status;

  public PreviewerGetConversationInfoListResponseBody(List<ConversationInfoV2> conversation_info_list, Integer status) {
    this(conversation_info_list, status, ByteString.EMPTY);
  }

  public PreviewerGetConversationInfoListResponseBody(List<ConversationInfoV2> conversation_info_list, Integer status, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // Keeps an unmodifiable copy of the list, so later edits to the caller's or a builder's list
    // never reach this message. A null status is stored as null and means the field is absent.
    this.conversation_info_list = Internal.immutableCopyOf("conversation_info_list", conversation_info_list);
    this.status = status;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // Gives the builder its own changeable copy of the list, so edits made through the builder
    // leave this message untouched.
    builder.conversation_info_list = Internal.copyOf("conversation_info_list", conversation_info_list);
    builder.status = status;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof PreviewerGetConversationInfoListResponseBody)) return false;
    PreviewerGetConversationInfoListResponseBody o = (PreviewerGetConversationInfoListResponseBody) other;
    // Preserved unknown bytes count toward equality, so two messages with the same known fields
    // but different unknown fields are not equal.
    return unknownFields().equals(o.unknownFields())
        && conversation_info_list.equals(o.conversation_info_list)
        && Internal.equals(status, o.status);
  }

  @Override
  public int hashCode() {
    // Message's hashCode field is a cache in which 0 means not yet computed, so a message whose
    // hash really comes out as 0 is recomputed on every call. For example, unknown fields hashing
    // to 1, an empty list (hash 1) and status 3 give (1*37+1)*37+3 = 1409.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + conversation_info_list.hashCode();
      result = result * 37 + (status != null ? status.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (!conversation_info_list.isEmpty()) builder.append(", conversation_info_list=").append(conversation_info_list);
    if (status != null) builder.append(", status=").append(status);
    // Each appended part starts with ", ", and replace(0, 2, ...) turns the first one into the
    // type name and brace. With nothing set the buffer is empty, replace trims its end to the
    // length, and the result is "PreviewerGetConversationInfoListResponseBody{}".
    return builder.replace(0, 2, "PreviewerGetConversationInfoListResponseBody{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<PreviewerGetConversationInfoListResponseBody, Builder> {
    public List<ConversationInfoV2> conversation_info_list;

    public Integer status;

    public Builder() {
      // Starts with an empty mutable list so decode can append elements straight away.
      conversation_info_list = Internal.newMutableList();
    }

    public Builder conversation_info_list(List<ConversationInfoV2> conversation_info_list) {
      // Rejects null elements up front, but keeps the caller's list by reference, so the caller's
      // edits still show up until build() copies it.
      Internal.checkElementsNotNull(conversation_info_list);
      this.conversation_info_list = conversation_info_list;
      return this;
    }

    public Builder status(Integer status) {
      this.status = status;
      return this;
    }

    @Override
    public PreviewerGetConversationInfoListResponseBody build() {
      return new PreviewerGetConversationInfoListResponseBody(conversation_info_list, status, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_PreviewerGetConversationInfoListResponseBody extends ProtoAdapter<PreviewerGetConversationInfoListResponseBody> {
    public ProtoAdapter_PreviewerGetConversationInfoListResponseBody() {
      super(FieldEncoding.LENGTH_DELIMITED, PreviewerGetConversationInfoListResponseBody.class);
    }

    @Override
    public int encodedSize(PreviewerGetConversationInfoListResponseBody value) {
      // This total must match what encode writes byte for byte. A null status and an empty list
      // add nothing, and the preserved unknown bytes are counted as they are.
      return ConversationInfoV2.ADAPTER.asRepeated().encodedSizeWithTag(1, value.conversation_info_list)
          + ProtoAdapter.INT32.encodedSizeWithTag(2, value.status)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, PreviewerGetConversationInfoListResponseBody value) throws IOException {
      // Fields go out in tag order with unknown fields last, and a null status writes nothing.
      ConversationInfoV2.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.conversation_info_list);
      ProtoAdapter.INT32.encodeWithTag(writer, 2, value.status);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public PreviewerGetConversationInfoListResponseBody decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message. Each tag-1 occurrence carries one element,
      // appended in arrival order. If tag 2 repeats, the last status read wins.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.conversation_info_list.add(ConversationInfoV2.ADAPTER.decode(reader)); break;
          case 2: builder.status(ProtoAdapter.INT32.decode(reader)); break;
          default: {
            // For an unknown tag, the raw adapter for its wire type reads the value so it can be
            // kept and written out again on encode.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Closes the nested scope opened by beginMessage; it needs the token that beginMessage
      // returned.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public PreviewerGetConversationInfoListResponseBody redact(PreviewerGetConversationInfoListResponseBody value) {
      Builder builder = value.newBuilder();
      // Replaces each entry with ConversationInfoV2's own redacted form and drops unknown fields;
      // status passes through unchanged.
      Internal.redactElements(builder.conversation_info_list, ConversationInfoV2.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
