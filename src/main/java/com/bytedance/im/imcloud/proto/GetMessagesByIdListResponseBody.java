/*
 * Holds the response to a lookup of messages by ID as a protobuf message with one repeated
 * MessageInfo field (tag 1), using the Wire runtime. The nested adapter turns the message into
 * wire bytes and back, and the nested Builder collects fields before build() creates an immutable
 * instance. Fields with tags this class does not know are kept as unknownFields, so encoding again
 * after decoding keeps them.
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

public final class GetMessagesByIdListResponseBody extends Message<GetMessagesByIdListResponseBody, GetMessagesByIdListResponseBody.Builder> {
   public static final ProtoAdapter<GetMessagesByIdListResponseBody> ADAPTER = new ProtoAdapter_GetMessagesByIdListResponseBody();
   private static final long serialVersionUID = 0L;
   @WireField(
      adapter = "com.bytedance.im.imcloud.proto.MessageInfo#ADAPTER",
      label = WireField.Label.REPEATED,
      tag = 1
   )
   public final List<MessageInfo> msg_info_list;

   public GetMessagesByIdListResponseBody(List<MessageInfo> msg_info_list) {
      this(msg_info_list, ByteString.EMPTY);
   }

   public GetMessagesByIdListResponseBody(List<MessageInfo> msg_info_list, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      // The list is stored as an unmodifiable copy, so later changes to the caller's or builder's
      // list do not reach this message.
      this.msg_info_list = Internal.immutableCopyOf("msg_info_list", msg_info_list);
   }

   public GetMessagesByIdListResponseBody.Builder newBuilder() {
      GetMessagesByIdListResponseBody.Builder builder = new GetMessagesByIdListResponseBody.Builder();
      // The builder gets its own mutable copy, so edits made through newBuilder() leave this
      // instance unchanged.
      builder.msg_info_list = Internal.copyOf("msg_info_list", this.msg_info_list);
      builder.addUnknownFields(this.unknownFields());
      return builder;
   }

   public boolean equals(Object other) {
      if (other == this) {
         return true;
      } else if (!(other instanceof GetMessagesByIdListResponseBody)) {
         return false;
      } else {
         GetMessagesByIdListResponseBody o = (GetMessagesByIdListResponseBody)other;
         // Unknown fields count toward equality, so two messages with equal lists but different
         // unknown bytes are not equal.
         return this.unknownFields().equals(o.unknownFields()) && this.msg_info_list.equals(o.msg_info_list);
      }
   }

   public int hashCode() {
      // The hash is cached in the inherited field, where 0 means "not yet computed"; a real hash
      // of 0 is therefore recomputed on every call.
      int result = this.hashCode;
      if (result == 0) {
         result = this.unknownFields().hashCode();
         result = result * 37 + this.msg_info_list.hashCode();
         this.hashCode = result;
      }

      return result;
   }

   public String toString() {
      StringBuilder builder = new StringBuilder();
      // An empty list adds nothing, so the replace below turns the empty builder into
      // "GetMessagesByIdListResponseBody{}".
      if (!this.msg_info_list.isEmpty()) {
         builder.append(", msg_info_list=");
         builder.append(this.msg_info_list);
      }

      // This swaps the leading ", " for the class name and brace; with one element the result is
      // "GetMessagesByIdListResponseBody{msg_info_list=[...]}".
      return builder.replace(0, 2, "GetMessagesByIdListResponseBody{").append('}').toString();
   }

   public static final class ProtoAdapter_GetMessagesByIdListResponseBody extends ProtoAdapter<GetMessagesByIdListResponseBody> {
      public ProtoAdapter_GetMessagesByIdListResponseBody() {
         super(FieldEncoding.LENGTH_DELIMITED, GetMessagesByIdListResponseBody.class);
      }

      public int encodedSize(GetMessagesByIdListResponseBody value) {
         // The size is each element's length-delimited size with its tag, summed, plus the raw
         // unknown-field bytes, and it must match what encode writes.
         return MessageInfo.ADAPTER.asRepeated().encodedSizeWithTag(1, value.msg_info_list) + value.unknownFields().size();
      }

      public void encode(ProtoWriter writer, GetMessagesByIdListResponseBody value) throws IOException {
         MessageInfo.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.msg_info_list);
         // Unknown fields are written after the known field, unchanged, so they survive a decode
         // and encode round trip.
         writer.writeBytes(value.unknownFields());
      }

      public GetMessagesByIdListResponseBody redact(GetMessagesByIdListResponseBody value) {
         GetMessagesByIdListResponseBody.Builder builder = value.newBuilder();
         // Each element is redacted with MessageInfo's own adapter, and unknown fields are dropped
         // because their contents cannot be inspected.
         Internal.redactElements(builder.msg_info_list, MessageInfo.ADAPTER);
         builder.clearUnknownFields();
         return builder.build();
      }

      public GetMessagesByIdListResponseBody decode(ProtoReader reader) throws IOException {
         GetMessagesByIdListResponseBody.Builder builder = new GetMessagesByIdListResponseBody.Builder();
         long token = reader.beginMessage();

         while(true) {
            int tag = reader.nextTag();
            // A tag of -1 means the message's bytes are used up, so endMessage closes it and the
            // builder is built.
            if (tag == -1) {
               reader.endMessage(token);
               return builder.build();
            }

            switch(tag) {
            case 1:
               // Every tag-1 record adds one element, so elements keep their wire order.
               builder.msg_info_list.add(MessageInfo.ADAPTER.decode(reader));
               break;
            default:
               // For unrecognized tags, the value is read raw by its wire encoding and kept, not
               // discarded.
               FieldEncoding fieldEncoding = reader.peekFieldEncoding();
               Object value = fieldEncoding.rawProtoAdapter().decode(reader);
               builder.addUnknownField(tag, fieldEncoding, value);
            }
         }
      }
   }

   public static final class Builder extends Message.Builder<GetMessagesByIdListResponseBody, GetMessagesByIdListResponseBody.Builder> {
      public List<MessageInfo> msg_info_list = Internal.newMutableList();

      public GetMessagesByIdListResponseBody build() {
         return new GetMessagesByIdListResponseBody(this.msg_info_list, super.buildUnknownFields());
      }

      public GetMessagesByIdListResponseBody.Builder msg_info_list(List<MessageInfo> msg_info_list) {
         // The list reference is stored as given, without a copy; the constructor makes the copy
         // later at build().
         Internal.checkElementsNotNull(msg_info_list);
         this.msg_info_list = msg_info_list;
         return this;
      }
   }
}
