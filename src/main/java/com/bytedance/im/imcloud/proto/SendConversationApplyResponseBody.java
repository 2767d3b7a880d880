/*
 * Immutable Wire protobuf message holding an int32 status, an int64 check code and a string check
 * message under tags 1, 2 and 3. The Builder collects field values and unknown fields, and build()
 * turns them into a new instance; newBuilder() copies an instance back into a Builder for editing.
 * The nested adapter sizes and writes the fields in tag order, then the raw unknown-field bytes.
 * Its decode loop fills a Builder tag by tag and keeps unrecognized tags as unknown fields, so
 * they survive re-encoding. Equality and the cached hash cover the unknown fields as well as the
 * three declared fields.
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

public final class SendConversationApplyResponseBody extends Message<SendConversationApplyResponseBody, SendConversationApplyResponseBody.Builder> {
   public static final ProtoAdapter<SendConversationApplyResponseBody> ADAPTER = new SendConversationApplyResponseBody.ProtoAdapter_SendConversationApplyResponseBody();
   private static final long serialVersionUID = 0L;
   /**
    * None of these defaults is applied by the constructors or by decode, so a field absent from
    * the input stays null.
    */
   public static final Integer DEFAULT_STATUS = 0;
   public static final Long DEFAULT_CHECK_CODE = 0L;
   public static final String DEFAULT_CHECK_MESSAGE = "";
   @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      tag = 1
   )
   public final Integer status;
   @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#INT64",
      tag = 2
   )
   public final Long check_code;
   @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 3
   )
   public final String check_message;

   /**
    * Starts with no unknown fields; use the four-argument form to carry bytes from a decoded
    * message.
    */
   public SendConversationApplyResponseBody(Integer status, Long check_code, String check_message) {
      this(status, check_code, check_message, ByteString.EMPTY);
   }

   public SendConversationApplyResponseBody(Integer status, Long check_code, String check_message, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.status = status;
      this.check_code = check_code;
      this.check_message = check_message;
   }

   public SendConversationApplyResponseBody.Builder newBuilder() {
      SendConversationApplyResponseBody.Builder builder = new SendConversationApplyResponseBody.Builder();
      builder.status = this.status;
      builder.check_code = this.check_code;
      builder.check_message = this.check_message;
      // Copies the unknown fields too, so that newBuilder().build() reproduces an equal message.
      builder.addUnknownFields(this.unknownFields());
      return builder;
   }

   public boolean equals(Object other) {
      if(other == this) {
         return true;
      } else if(!(other instanceof SendConversationApplyResponseBody)) {
         return false;
      } else {
         SendConversationApplyResponseBody o = (SendConversationApplyResponseBody)other;
         return Internal.equals(this.unknownFields(), o.unknownFields()) && Internal.equals(this.status, o.status) && Internal.equals(this.check_code, o.check_code) && Internal.equals(this.check_message, o.check_message);
      }
   }

   public int hashCode() {
      // Uses the hash cached in the inherited field, where 0 means not yet computed. For example,
      // with status 1 and the other fields null, an unknown-fields hash h becomes
      // ((h*37+1)*37+0)*37+0.
      int result = this.hashCode;
      if(result == 0) {
         result = this.unknownFields().hashCode();
         result = result * 37 + (this.status != null?this.status.hashCode():0);
         result = result * 37 + (this.check_code != null?this.check_code.hashCode():0);
         result = result * 37 + (this.check_message != null?this.check_message.hashCode():0);
         this.hashCode = result;
      }

      return result;
   }

   public String toString() {
      StringBuilder builder = new StringBuilder();
      if(this.status != null) {
         builder.append(", status=").append(this.status);
      }

      if(this.check_code != null) {
         builder.append(", check_code=").append(this.check_code);
      }

      if(this.check_message != null) {
         builder.append(", check_message=").append(this.check_message);
      }

      // Each present field adds a leading ", ", and the replace swaps the first one for the class
      // name. So only status=5 gives "SendConversationApplyResponseBody{status=5}", and no fields
      // give "SendConversationApplyResponseBody{}".
      return builder.replace(0, 2, "SendConversationApplyResponseBody{").append('}').toString();
   }

   public static final class Builder extends com.squareup.wire.Message.Builder<SendConversationApplyResponseBody, SendConversationApplyResponseBody.Builder> {
      public Integer status;
      public Long check_code;
      public String check_message;

      public Builder() {
      }

      public SendConversationApplyResponseBody.Builder status(Integer status) {
         this.status = status;
         return this;
      }

      public SendConversationApplyResponseBody.Builder check_code(Long check_code) {
         this.check_code = check_code;
         return this;
      }

      public SendConversationApplyResponseBody.Builder check_message(String check_message) {
         this.check_message = check_message;
         return this;
      }

      public SendConversationApplyResponseBody build() {
         // Any unknown fields added through addUnknownField during decoding are attached to the
         // built message here.
         return new SendConversationApplyResponseBody(this.status, this.check_code, this.check_message, super.buildUnknownFields());
      }
   }

   public static final class ProtoAdapter_SendConversationApplyResponseBody extends ProtoAdapter<SendConversationApplyResponseBody> {
      public ProtoAdapter_SendConversationApplyResponseBody() {
         // LENGTH_DELIMITED because a message nested in another is written as a length-prefixed
         // blob.
         super(FieldEncoding.LENGTH_DELIMITED, SendConversationApplyResponseBody.class);
      }

      public int encodedSize(SendConversationApplyResponseBody value) {
         // Must agree byte for byte with encode. Wire counts a null field as zero bytes, and the
         // unknown fields add their raw length.
         return ProtoAdapter.INT32.encodedSizeWithTag(1, value.status) + ProtoAdapter.INT64.encodedSizeWithTag(2, value.check_code) + ProtoAdapter.STRING.encodedSizeWithTag(3, value.check_message) + value.unknownFields().size();
      }

      public void encode(ProtoWriter writer, SendConversationApplyResponseBody value) throws IOException {
         // Null fields are skipped by Wire's encodeWithTag, so only the fields that are set reach
         // the output.
         ProtoAdapter.INT32.encodeWithTag(writer, 1, value.status);
         ProtoAdapter.INT64.encodeWithTag(writer, 2, value.check_code);
         ProtoAdapter.STRING.encodeWithTag(writer, 3, value.check_message);
         writer.writeBytes(value.unknownFields());
      }

      public SendConversationApplyResponseBody decode(ProtoReader reader) throws IOException {
         SendConversationApplyResponseBody.Builder builder = new SendConversationApplyResponseBody.Builder();
         // The token from beginMessage must be passed to endMessage. nextTag returns -1 once this
         // message's bytes are used up.
         long token = reader.beginMessage();

         while(true) {
            int tag = reader.nextTag();
            if(tag == -1) {
               reader.endMessage(token);
               return builder.build();
            }

            switch(tag) {
            case 1:
               // If a tag repeats, the later value replaces the earlier one, because each setter
               // overwrites the Builder field.
               builder.status(ProtoAdapter.INT32.decode(reader));
               break;
            case 2:
               builder.check_code(ProtoAdapter.INT64.decode(reader));
               break;
            case 3:
               builder.check_message(ProtoAdapter.STRING.decode(reader));
               break;
            default:
               // The field's wire encoding is read first so its raw value can be consumed and kept
               // rather than lost.
               FieldEncoding fieldEncoding = reader.peekFieldEncoding();
               Object value = fieldEncoding.rawProtoAdapter().decode(reader);
               builder.addUnknownField(tag, fieldEncoding, value);
            }
         }
      }

      public SendConversationApplyResponseBody redact(SendConversationApplyResponseBody value) {
         // Keeps all three declared fields as they are and drops only the unknown fields.
         SendConversationApplyResponseBody.Builder builder = value.newBuilder();
         builder.clearUnknownFields();
         return builder.build();
      }
   }
}
