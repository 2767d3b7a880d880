/*
 * Holds one immutable search request, in which the text query is required and the time range,
 * fragment size and scroll token are optional, and converts it to and from protobuf bytes with the
 * Wire library. The nested adapter writes tags 1 to 5 in order and reads them back through a fresh
 * Builder, whose build call requires search_query to be set. newBuilder copies a message back into
 * a Builder so a caller can change a field and build a new instance. equals, hashCode and toString
 * treat the four optional fields as possibly null.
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

public final class GlobalMessageSearchRequestBody extends Message<GlobalMessageSearchRequestBody, GlobalMessageSearchRequestBody.Builder> {
   /**
    * Every constructor call hands this shared adapter to the Message superclass, and all encoding
    * and decoding of this type goes through it.
    */
   public static final ProtoAdapter<GlobalMessageSearchRequestBody> ADAPTER = new GlobalMessageSearchRequestBody.ProtoAdapter_GlobalMessageSearchRequestBody();
   private static final long serialVersionUID = 0L;
   /**
    * Decoding leaves an absent optional field null and does not set it to these values.
    */
   public static final Long DEFAULT_START_TIME = 0L;
   public static final Long DEFAULT_END_TIME = 0L;
   public static final Integer DEFAULT_FRAG_SIZE = 0;
   public static final String DEFAULT_SCROLL_ID = "";
   public static final String DEFAULT_SEARCH_QUERY = "";
   /**
    * Builder.build rejects null here, and equals and hashCode call methods on this field without a
    * null check.
    */
   @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REQUIRED,
      tag = 1
   )
   public final String search_query;
   /**
    * Null means the field is absent, and then encode does not write it and encodedSize does not
    * count it.
    */
   @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#INT64",
      tag = 2
   )
   public final Long start_time;
   @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#INT64",
      tag = 3
   )
   public final Long end_time;
   @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      tag = 4
   )
   public final Integer frag_size;
   @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 5
   )
   public final String scroll_id;

   public GlobalMessageSearchRequestBody(String search_query, Long start_time, Long end_time, Integer frag_size, String scroll_id) {
      this(search_query, start_time, end_time, frag_size, scroll_id, ByteString.EMPTY);
   }

   /**
    * Stores the values as given; the required check on search_query happens only in Builder.build.
    */
   public GlobalMessageSearchRequestBody(String search_query, Long start_time, Long end_time, Integer frag_size, String scroll_id, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.search_query = search_query;
      this.start_time = start_time;
      this.end_time = end_time;
      this.frag_size = frag_size;
      this.scroll_id = scroll_id;
   }

   /**
    * Copies every field and the unknown bytes, so building the result unchanged gives a message
    * equal to this one.
    */
   public GlobalMessageSearchRequestBody.Builder newBuilder() {
      GlobalMessageSearchRequestBody.Builder builder = new GlobalMessageSearchRequestBody.Builder();
      builder.search_query = this.search_query;
      builder.start_time = this.start_time;
      builder.end_time = this.end_time;
      builder.frag_size = this.frag_size;
      builder.scroll_id = this.scroll_id;
      builder.addUnknownFields(this.unknownFields());
      return builder;
   }

   public boolean equals(Object other) {
      if (other == this) {
         return true;
      } else if (!(other instanceof GlobalMessageSearchRequestBody)) {
         return false;
      } else {
         GlobalMessageSearchRequestBody o = (GlobalMessageSearchRequestBody)other;
         // Unknown fields are compared too, so two messages with the same known values but
         // different unrecognized bytes are not equal; Internal.equals counts two nulls as equal.
         return this.unknownFields().equals(o.unknownFields()) && this.search_query.equals(o.search_query) && Internal.equals(this.start_time, o.start_time) && Internal.equals(this.end_time, o.end_time) && Internal.equals(this.frag_size, o.frag_size) && Internal.equals(this.scroll_id, o.scroll_id);
      }
   }

   public int hashCode() {
      // The hash is cached in the superclass field, with zero meaning not yet computed, so a hash
      // that really is zero is recomputed on each call; the fields are final, so the cached value
      // stays valid.
      int result = this.hashCode;
      if (result == 0) {
         result = ((this.unknownFields().hashCode() * 37 + this.search_query.hashCode()) * 37 + (this.start_time != null ? this.start_time.hashCode() : 0)) * 37 + (this.end_time != null ? this.end_time.hashCode() : 0);
         result = result * 37 + (this.frag_size != null ? this.frag_size.hashCode() : 0);
         result = result * 37 + (this.scroll_id != null ? this.scroll_id.hashCode() : 0);
         this.hashCode = result;
      }

      return result;
   }

   public String toString() {
      StringBuilder builder = new StringBuilder();
      // Each part starts with a comma and a space, and the final replace swaps the first two
      // characters for the class name and a brace: query abc with start_time 5 builds ",
      // search_query=abc, start_time=5" and returns
      // "GlobalMessageSearchRequestBody{search_query=abc, start_time=5}".
      builder.append(", search_query=");
      builder.append(this.search_query);
      if (this.start_time != null) {
         builder.append(", start_time=");
         builder.append(this.start_time);
      }

      if (this.end_time != null) {
         builder.append(", end_time=");
         builder.append(this.end_time);
      }

      if (this.frag_size != null) {
         builder.append(", frag_size=");
         builder.append(this.frag_size);
      }

      if (this.scroll_id != null) {
         builder.append(", scroll_id=");
         builder.append(this.scroll_id);
      }

      return builder.replace(0, 2, "GlobalMessageSearchRequestBody{").append('}').toString();
   }

   public static final class ProtoAdapter_GlobalMessageSearchRequestBody extends ProtoAdapter<GlobalMessageSearchRequestBody> {
      public ProtoAdapter_GlobalMessageSearchRequestBody() {
         super(FieldEncoding.LENGTH_DELIMITED, GlobalMessageSearchRequestBody.class);
      }

      public int encodedSize(GlobalMessageSearchRequestBody value) {
         // Must equal the number of bytes encode writes. With only search_query set to abc and no
         // unknown fields, the result is 1 key byte plus 1 length byte plus 3 content bytes, which
         // is 5.
         return ProtoAdapter.STRING.encodedSizeWithTag(1, value.search_query) + ProtoAdapter.INT64.encodedSizeWithTag(2, value.start_time) + ProtoAdapter.INT64.encodedSizeWithTag(3, value.end_time) + ProtoAdapter.INT32.encodedSizeWithTag(4, value.frag_size) + ProtoAdapter.STRING.encodedSizeWithTag(5, value.scroll_id) + value.unknownFields().size();
      }

      public void encode(ProtoWriter writer, GlobalMessageSearchRequestBody value) throws IOException {
         ProtoAdapter.STRING.encodeWithTag(writer, 1, value.search_query);
         ProtoAdapter.INT64.encodeWithTag(writer, 2, value.start_time);
         ProtoAdapter.INT64.encodeWithTag(writer, 3, value.end_time);
         ProtoAdapter.INT32.encodeWithTag(writer, 4, value.frag_size);
         ProtoAdapter.STRING.encodeWithTag(writer, 5, value.scroll_id);
         // Appends the raw unknown bytes, so fields that decode did not recognize are carried
         // through when the message is encoded again.
         writer.writeBytes(value.unknownFields());
      }

      public GlobalMessageSearchRequestBody decode(ProtoReader reader) throws IOException {
         GlobalMessageSearchRequestBody.Builder builder = new GlobalMessageSearchRequestBody.Builder();
         long token = reader.beginMessage();

         // The outer loop and the do-while together keep reading until nextTag returns -1; the tag
         // test never ends reading on its own.
         while(true) {
            int nextTag;
            do {
               if ((nextTag = reader.nextTag()) == -1) {
                  reader.endMessage(token);
                  // build throws if tag 1 never appeared, so a payload without search_query fails
                  // to decode.
                  return builder.build();
               }

               switch(nextTag) {
               case 1:
                  // A repeated known tag overwrites the earlier value, so the last occurrence
                  // wins.
                  builder.search_query(ProtoAdapter.STRING.decode(reader));
                  break;
               case 2:
                  builder.start_time(ProtoAdapter.INT64.decode(reader));
                  break;
               case 3:
                  builder.end_time(ProtoAdapter.INT64.decode(reader));
                  break;
               case 4:
                  builder.frag_size(ProtoAdapter.INT32.decode(reader));
                  break;
               case 5:
                  builder.scroll_id(ProtoAdapter.STRING.decode(reader));
                  break;
               default:
                  // Any tag outside 1 to 5 is read with the adapter for its wire encoding and kept
                  // as an unknown field rather than dropped.
                  FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                  Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                  builder.addUnknownField(nextTag, fieldEncoding, value);
               }
            } while(nextTag <= 5);
         }
      }

      public GlobalMessageSearchRequestBody redact(GlobalMessageSearchRequestBody value) {
         // No field is marked redacted, so every known value is kept and only the unknown fields
         // are removed.
         GlobalMessageSearchRequestBody.Builder builder = value.newBuilder();
         builder.clearUnknownFields();
         return builder.build();
      }
   }

   public static final class Builder extends com.squareup.wire.Message.Builder<GlobalMessageSearchRequestBody, GlobalMessageSearchRequestBody.Builder> {
      public String search_query;
      public Long start_time;
      public Long end_time;
      public Integer frag_size;
      public String scroll_id;

      public GlobalMessageSearchRequestBody.Builder search_query(String search_query) {
         this.search_query = search_query;
         return this;
      }

      public GlobalMessageSearchRequestBody.Builder start_time(Long start_time) {
         this.start_time = start_time;
         return this;
      }

      public GlobalMessageSearchRequestBody.Builder end_time(Long end_time) {
         this.end_time = end_time;
         return this;
      }

      public GlobalMessageSearchRequestBody.Builder frag_size(Integer frag_size) {
         this.frag_size = frag_size;
         return this;
      }

      public GlobalMessageSearchRequestBody.Builder scroll_id(String scroll_id) {
         this.scroll_id = scroll_id;
         return this;
      }

      public GlobalMessageSearchRequestBody build() {
         // Only search_query is required, and the optional fields may stay null; the thrown
         // exception comes from Internal.missingRequiredFields and names search_query.
         if (this.search_query == null) {
            throw Internal.missingRequiredFields(this.search_query, "search_query");
         } else {
            return new GlobalMessageSearchRequestBody(this.search_query, this.start_time, this.end_time, this.frag_size, this.scroll_id, this.buildUnknownFields());
         }
      }
   }
}
