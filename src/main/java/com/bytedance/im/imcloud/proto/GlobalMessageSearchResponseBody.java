/*
 * Holds one immutable search response, made of lists of matching conversations and messages plus a
 * required has_more flag and scroll_id, and converts it to and from protobuf bytes with the Wire
 * library. The constructor freezes both lists as immutable copies, and newBuilder hands out
 * mutable copies so a caller can edit them and build again. The nested adapter decodes by
 * appending each repeated element to the Builder's lists and setting the two scalars, and
 * Builder.build produces a message only when has_more and scroll_id are both set. equals, hashCode
 * and toString rely on that and use all four fields without null checks.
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

public final class GlobalMessageSearchResponseBody extends Message<GlobalMessageSearchResponseBody, GlobalMessageSearchResponseBody.Builder> {
   public static final ProtoAdapter<GlobalMessageSearchResponseBody> ADAPTER = new GlobalMessageSearchResponseBody.ProtoAdapter_GlobalMessageSearchResponseBody();
   private static final long serialVersionUID = 0L;
   public static final Boolean DEFAULT_HAS_MORE = false;
   public static final String DEFAULT_SCROLL_ID = "";
   /**
    * Each tag-1 record on the wire is one element, decoded with that type's own adapter and kept
    * in wire order.
    */
   @WireField(
      adapter = "com.bytedance.im.imcloud.proto.ConversationCoreInfo#ADAPTER",
      label = WireField.Label.REPEATED,
      tag = 1
   )
   public final List<ConversationCoreInfo> conv_result;
   @WireField(
      adapter = "com.bytedance.im.imcloud.proto.MessageBody#ADAPTER",
      label = WireField.Label.REPEATED,
      tag = 2
   )
   public final List<MessageBody> message_result;
   @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#BOOL",
      label = WireField.Label.REQUIRED,
      tag = 3
   )
   public final Boolean has_more;
   @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REQUIRED,
      tag = 4
   )
   public final String scroll_id;

   public GlobalMessageSearchResponseBody(List<ConversationCoreInfo> conv_result, List<MessageBody> message_result, Boolean has_more, String scroll_id) {
      this(conv_result, message_result, has_more, scroll_id, ByteString.EMPTY);
   }

   public GlobalMessageSearchResponseBody(List<ConversationCoreInfo> conv_result, List<MessageBody> message_result, Boolean has_more, String scroll_id, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      // Unmodifiable copies, so later edits to the caller's list or to a builder's list cannot
      // change this message.
      this.conv_result = Internal.immutableCopyOf("conv_result", conv_result);
      this.message_result = Internal.immutableCopyOf("message_result", message_result);
      this.has_more = has_more;
      this.scroll_id = scroll_id;
   }

   public GlobalMessageSearchResponseBody.Builder newBuilder() {
      GlobalMessageSearchResponseBody.Builder builder = new GlobalMessageSearchResponseBody.Builder();
      // Mutable copies, so adding to or editing the builder's lists leaves this message untouched.
      builder.conv_result = Internal.copyOf("conv_result", this.conv_result);
      builder.message_result = Internal.copyOf("message_result", this.message_result);
      builder.has_more = this.has_more;
      builder.scroll_id = this.scroll_id;
      builder.addUnknownFields(this.unknownFields());
      return builder;
   }

   public boolean equals(Object other) {
      if (other == this) {
         return true;
      } else if (!(other instanceof GlobalMessageSearchResponseBody)) {
         return false;
      } else {
         GlobalMessageSearchResponseBody o = (GlobalMessageSearchResponseBody)other;
         // List equality is element by element and in order, so the same results in a different
         // order are not equal.
         return this.unknownFields().equals(o.unknownFields()) && this.conv_result.equals(o.conv_result) && this.message_result.equals(o.message_result) && this.has_more.equals(o.has_more) && this.scroll_id.equals(o.scroll_id);
      }
   }

   public int hashCode() {
      int result = this.hashCode;
      if (result == 0) {
         // The hash is cached as in the request body, with zero meaning not yet computed; it folds
         // the unknown fields, then each field in tag order, times 37.
         result = ((this.unknownFields().hashCode() * 37 + this.conv_result.hashCode()) * 37 + this.message_result.hashCode()) * 37 + this.has_more.hashCode();
         result = result * 37 + this.scroll_id.hashCode();
         this.hashCode = result;
      }

      return result;
   }

   public String toString() {
      StringBuilder builder = new StringBuilder();
      // Empty lists are left out, but has_more and scroll_id are always appended, so the buffer
      // always starts with the ", " that the final replace swaps out: with no results, has_more
      // true and scroll_id x, the result is "GlobalMessageSearchResponseBody{has_more=true,
      // scroll_id=x}".
      if (!this.conv_result.isEmpty()) {
         builder.append(", conv_result=");
         builder.append(this.conv_result);
      }

      if (!this.message_result.isEmpty()) {
         builder.append(", message_result=");
         builder.append(this.message_result);
      }

      builder.append(", has_more=");
      builder.append(this.has_more);
      builder.append(", scroll_id=");
      builder.append(this.scroll_id);
      return builder.replace(0, 2, "GlobalMessageSearchResponseBody{").append('}').toString();
   }

   public static final class ProtoAdapter_GlobalMessageSearchResponseBody extends ProtoAdapter<GlobalMessageSearchResponseBody> {
      public ProtoAdapter_GlobalMessageSearchResponseBody() {
         super(FieldEncoding.LENGTH_DELIMITED, GlobalMessageSearchResponseBody.class);
      }

      public int encodedSize(GlobalMessageSearchResponseBody value) {
         // An empty list adds zero bytes. With empty lists, has_more true and an empty scroll_id,
         // tag 3 takes 2 bytes (key and value) and tag 4 takes 2 bytes (key and zero length),
         // which is 4.
         return ConversationCoreInfo.ADAPTER.asRepeated().encodedSizeWithTag(1, value.conv_result) + MessageBody.ADAPTER.asRepeated().encodedSizeWithTag(2, value.message_result) + ProtoAdapter.BOOL.encodedSizeWithTag(3, value.has_more) + ProtoAdapter.STRING.encodedSizeWithTag(4, value.scroll_id) + value.unknownFields().size();
      }

      public void encode(ProtoWriter writer, GlobalMessageSearchResponseBody value) throws IOException {
         // Each list element is written as its own tagged record, so adding a field here means
         // adding it to encodedSize too.
         ConversationCoreInfo.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.conv_result);
         MessageBody.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.message_result);
         ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.has_more);
         ProtoAdapter.STRING.encodeWithTag(writer, 4, value.scroll_id);
         writer.writeBytes(value.unknownFields());
      }

      public GlobalMessageSearchResponseBody decode(ProtoReader reader) throws IOException {
         GlobalMessageSearchResponseBody.Builder builder = new GlobalMessageSearchResponseBody.Builder();
         long token = reader.beginMessage();

         while(true) {
            int nextTag;
            do {
               // build runs when the input ends, so a response without has_more or scroll_id fails
               // to decode with build's exception.
               if ((nextTag = reader.nextTag()) == -1) {
                  reader.endMessage(token);
                  return builder.build();
               }

               switch(nextTag) {
               case 1:
                  // Adds to the list the fresh Builder created, so repeated tag-1 records pile up
                  // instead of replacing each other.
                  builder.conv_result.add(ConversationCoreInfo.ADAPTER.decode(reader));
                  break;
               case 2:
                  builder.message_result.add(MessageBody.ADAPTER.decode(reader));
                  break;
               case 3:
                  builder.has_more(ProtoAdapter.BOOL.decode(reader));
                  break;
               case 4:
                  builder.scroll_id(ProtoAdapter.STRING.decode(reader));
                  break;
               default:
                  // Unrecognized tags are kept as unknown fields, and encode writes them back
                  // after the known fields.
                  FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                  Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                  builder.addUnknownField(nextTag, fieldEncoding, value);
               }
            } while(nextTag <= 4);
         }
      }

      public GlobalMessageSearchResponseBody redact(GlobalMessageSearchResponseBody value) {
         GlobalMessageSearchResponseBody.Builder builder = value.newBuilder();
         // Each nested conversation and message is redacted through its own adapter; these lists
         // are newBuilder's mutable copies, so the original message is untouched.
         Internal.redactElements(builder.conv_result, ConversationCoreInfo.ADAPTER);
         Internal.redactElements(builder.message_result, MessageBody.ADAPTER);
         builder.clearUnknownFields();
         return builder.build();
      }
   }

   public static final class Builder extends com.squareup.wire.Message.Builder<GlobalMessageSearchResponseBody, GlobalMessageSearchResponseBody.Builder> {
      public List<ConversationCoreInfo> conv_result;
      public List<MessageBody> message_result;
      public Boolean has_more;
      public String scroll_id;

      /**
       * The lists start empty and mutable, so decode can add elements directly and build works
       * when no results were set.
       */
      public Builder() {
         this.conv_result = Internal.newMutableList();
         this.message_result = Internal.newMutableList();
      }

      /**
       * Rejects a list that holds null elements but keeps the caller's list itself instead of
       * copying it; build takes the immutable copy later.
       */
      public GlobalMessageSearchResponseBody.Builder conv_result(List<ConversationCoreInfo> conv_result) {
         Internal.checkElementsNotNull(conv_result);
         this.conv_result = conv_result;
         return this;
      }

      public GlobalMessageSearchResponseBody.Builder message_result(List<MessageBody> message_result) {
         Internal.checkElementsNotNull(message_result);
         this.message_result = message_result;
         return this;
      }

      public GlobalMessageSearchResponseBody.Builder has_more(Boolean has_more) {
         this.has_more = has_more;
         return this;
      }

      public GlobalMessageSearchResponseBody.Builder scroll_id(String scroll_id) {
         this.scroll_id = scroll_id;
         return this;
      }

      public GlobalMessageSearchResponseBody build() {
         // Both scalars are required and the lists may be empty; when either scalar is null, the
         // exception names whichever is missing.
         if (this.has_more != null && this.scroll_id != null) {
            return new GlobalMessageSearchResponseBody(this.conv_result, this.message_result, this.has_more, this.scroll_id, this.buildUnknownFields());
         } else {
            throw Internal.missingRequiredFields(this.has_more, "has_more", this.scroll_id, "scroll_id");
         }
      }
   }
}
