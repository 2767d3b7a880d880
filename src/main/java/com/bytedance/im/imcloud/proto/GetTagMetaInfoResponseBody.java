/*
 * Defines an immutable Wire protobuf message that holds two lists of TagMetaInfo entries and three
 * required int64 limits, and it is the only code here that builds, encodes or decodes that
 * message. Instances come from the Builder, whose build() rejects a missing limit; newBuilder()
 * goes the other way and turns an instance back into an editable Builder. ADAPTER converts between
 * the message and protobuf bytes: decode fills a Builder tag by tag and then calls build(), and
 * encode writes the fields in tag order followed by any unknown fields. The hash code is computed
 * on first use and kept in the base class's hashCode field.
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

public final class GetTagMetaInfoResponseBody extends Message<GetTagMetaInfoResponseBody, GetTagMetaInfoResponseBody.Builder> {
   /**
    * One shared adapter instance, passed to every message through the super constructor and used
    * by the other adapters to read and write this type.
    */
   public static final ProtoAdapter<GetTagMetaInfoResponseBody> ADAPTER = new GetTagMetaInfoResponseBody.ProtoAdapter_GetTagMetaInfoResponseBody();
   public static final Long DEFAULT_USER_CONV_CUSTOM_TAG_LIMIT;
   public static final Long DEFAULT_USER_CONV_TAG_LIMIT;
   public static final Long DEFAULT_USER_CUSTOM_TAG_META_INFO_LIMIT;
   private static final long serialVersionUID = 0L;
   /**
    * Repeated field 1: decode adds one element each time tag 1 appears, so the list keeps the
    * order of the wire data.
    */
   @WireField(
      adapter = "com.bytedance.im.imcloud.proto.TagMetaInfo#ADAPTER",
      label = WireField.Label.REPEATED,
      tag = 1
   )
   public final List<TagMetaInfo> tag_meta_info_list;
   /**
    * Declared before tag 2, but encode and encodedSize process fields by tag number, not in the
    * order they are declared.
    */
   @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#INT64",
      label = WireField.Label.REQUIRED,
      tag = 4
   )
   public final Long user_conv_custom_tag_limit;
   @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#INT64",
      label = WireField.Label.REQUIRED,
      tag = 2
   )
   public final Long user_conv_tag_limit;
   @WireField(
      adapter = "com.bytedance.im.imcloud.proto.TagMetaInfo#ADAPTER",
      label = WireField.Label.REPEATED,
      tag = 3
   )
   public final List<TagMetaInfo> user_custom_tag_meta_info_list;
   @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#INT64",
      label = WireField.Label.REQUIRED,
      tag = 5
   )
   public final Long user_custom_tag_meta_info_limit;

   static {
      // The assignments are chained, so all three defaults equal 0L, and changing this first value
      // changes the other two as well.
      DEFAULT_USER_CONV_TAG_LIMIT = 0L;
      DEFAULT_USER_CONV_CUSTOM_TAG_LIMIT = DEFAULT_USER_CONV_TAG_LIMIT;
      DEFAULT_USER_CUSTOM_TAG_META_INFO_LIMIT = DEFAULT_USER_CONV_CUSTOM_TAG_LIMIT;
   }

   /**
    * Convenience form for messages built in code, passing empty unknown fields.
    */
   public GetTagMetaInfoResponseBody(List<TagMetaInfo> tagMetaInfoList, Long userConvTagLimit, List<TagMetaInfo> userCustomTagMetaInfoList, Long userConvCustomTagLimit, Long userCustomTagMetaInfoLimit) {
      this(tagMetaInfoList, userConvTagLimit, userCustomTagMetaInfoList, userConvCustomTagLimit, userCustomTagMetaInfoLimit, ByteString.EMPTY);
   }

   /**
    * The lists are stored as immutable copies, and the name argument labels any error Internal
    * reports for that list. The limits are not checked for null here; only Builder.build()
    * enforces them.
    */
   public GetTagMetaInfoResponseBody(List<TagMetaInfo> tagMetaInfoList, Long userConvTagLimit, List<TagMetaInfo> userCustomTagMetaInfoList, Long userConvCustomTagLimit, Long userCustomTagMetaInfoLimit, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.tag_meta_info_list = Internal.immutableCopyOf("tag_meta_info_list", tagMetaInfoList);
      this.user_conv_tag_limit = userConvTagLimit;
      this.user_custom_tag_meta_info_list = Internal.immutableCopyOf("user_custom_tag_meta_info_list", userCustomTagMetaInfoList);
      this.user_conv_custom_tag_limit = userConvCustomTagLimit;
      this.user_custom_tag_meta_info_limit = userCustomTagMetaInfoLimit;
   }

   /**
    * The lists are copied into mutable lists, so edits made through the builder never reach this
    * immutable message, and unknown fields are carried over so that a rebuild keeps them.
    */
   public GetTagMetaInfoResponseBody.Builder newBuilder() {
      GetTagMetaInfoResponseBody.Builder builder = new GetTagMetaInfoResponseBody.Builder();
      builder.tag_meta_info_list = Internal.copyOf("tag_meta_info_list", this.tag_meta_info_list);
      builder.user_conv_tag_limit = this.user_conv_tag_limit;
      builder.user_custom_tag_meta_info_list = Internal.copyOf("user_custom_tag_meta_info_list", this.user_custom_tag_meta_info_list);
      builder.user_conv_custom_tag_limit = this.user_conv_custom_tag_limit;
      builder.user_custom_tag_meta_info_limit = this.user_custom_tag_meta_info_limit;
      builder.addUnknownFields(this.unknownFields());
      return builder;
   }

   /**
    * Unknown fields count toward equality. The limit comparisons call equals on this message's
    * Long values, so they expect non-null limits, which build() guarantees.
    */
   public boolean equals(Object other) {
      if (other == this) {
         return true;
      } else if (!(other instanceof GetTagMetaInfoResponseBody)) {
         return false;
      } else {
         GetTagMetaInfoResponseBody body = (GetTagMetaInfoResponseBody)other;
         return this.unknownFields().equals(body.unknownFields()) && this.tag_meta_info_list.equals(body.tag_meta_info_list) && this.user_conv_tag_limit.equals(body.user_conv_tag_limit) && this.user_custom_tag_meta_info_list.equals(body.user_custom_tag_meta_info_list) && this.user_conv_custom_tag_limit.equals(body.user_conv_custom_tag_limit) && this.user_custom_tag_meta_info_limit.equals(body.user_custom_tag_meta_info_limit);
      }
   }

   /**
    * A cached value of 0 means "not yet computed", so a message whose real hash is 0 is recomputed
    * on every call. The locals are reused: cached first holds the unknown-fields hash and result
    * the user_conv_tag_limit hash before the fold.
    */
   public int hashCode() {
      int cached = this.hashCode;
      int result = cached;
      if (cached == 0) {
         cached = this.unknownFields().hashCode();
         int tagMetaInfoListHash = this.tag_meta_info_list.hashCode();
         result = this.user_conv_tag_limit.hashCode();
         int userCustomTagMetaInfoListHash = this.user_custom_tag_meta_info_list.hashCode();
         // Folds with factor 37 in tag order, starting from the unknown-fields hash. For example,
         // if every part hashes to 0 except the final limit at 1, the result is 1.
         result = (((cached * 37 + tagMetaInfoListHash) * 37 + result) * 37 + userCustomTagMetaInfoListHash) * 37 + this.user_conv_custom_tag_limit.hashCode();
         result = result * 37 + this.user_custom_tag_meta_info_limit.hashCode();
         this.hashCode = result;
      }

      return result;
   }

   /**
    * Empty lists are left out, but user_conv_tag_limit is always appended, so the text always
    * starts with ", ". The replace later turns that into the class name, giving for example
    * "GetTagMetaInfoResponseBody{user_conv_tag_limit=5, ...}".
    */
   public String toString() {
      StringBuilder builder = new StringBuilder();
      if (!this.tag_meta_info_list.isEmpty()) {
         builder.append(", tag_meta_info_list=");
         builder.append(this.tag_meta_info_list);
      }

      builder.append(", user_conv_tag_limit=");
      builder.append(this.user_conv_tag_limit);
      if (!this.user_custom_tag_meta_info_list.isEmpty()) {
         builder.append(", user_custom_tag_meta_info_list=");
         builder.append(this.user_custom_tag_meta_info_list);
      }

      builder.append(", user_conv_custom_tag_limit=");
      builder.append(this.user_conv_custom_tag_limit);
      builder.append(", user_custom_tag_meta_info_limit=");
      builder.append(this.user_custom_tag_meta_info_limit);
      builder.replace(0, 2, "GetTagMetaInfoResponseBody{");
      builder.append('}');
      return builder.toString();
   }

   /**
    * Mutable, unchecked holder filled by callers or by the decoder. Both lists start empty and can
    * be appended to directly.
    */
   public static final class Builder extends com.squareup.wire.Message.Builder<GetTagMetaInfoResponseBody, GetTagMetaInfoResponseBody.Builder> {
      public Long user_conv_custom_tag_limit;
      public Long user_conv_tag_limit;
      public Long user_custom_tag_meta_info_limit;
      public List<TagMetaInfo> tag_meta_info_list = Internal.newMutableList();
      public List<TagMetaInfo> user_custom_tag_meta_info_list = Internal.newMutableList();

      /**
       * Only the three limits are required; an empty list is valid. Every limit that is null is
       * named in the thrown error, not just the first one found.
       */
      public GetTagMetaInfoResponseBody build() {
         Long userConvTagLimit = this.user_conv_tag_limit;
         if (userConvTagLimit != null && this.user_conv_custom_tag_limit != null && this.user_custom_tag_meta_info_limit != null) {
            return new GetTagMetaInfoResponseBody(this.tag_meta_info_list, this.user_conv_tag_limit, this.user_custom_tag_meta_info_list, this.user_conv_custom_tag_limit, this.user_custom_tag_meta_info_limit, super.buildUnknownFields());
         } else {
            throw Internal.missingRequiredFields(userConvTagLimit, "user_conv_tag_limit", this.user_conv_custom_tag_limit, "user_conv_custom_tag_limit", this.user_custom_tag_meta_info_limit, "user_custom_tag_meta_info_limit");
         }
      }

      /**
       * Rejects null elements but keeps the caller's list by reference. It is copied only when
       * build() calls the constructor.
       */
      public GetTagMetaInfoResponseBody.Builder tag_meta_info_list(List<TagMetaInfo> tag_meta_info_list) {
         Internal.checkElementsNotNull(tag_meta_info_list);
         this.tag_meta_info_list = tag_meta_info_list;
         return this;
      }

      public GetTagMetaInfoResponseBody.Builder user_conv_custom_tag_limit(Long user_conv_custom_tag_limit) {
         this.user_conv_custom_tag_limit = user_conv_custom_tag_limit;
         return this;
      }

      public GetTagMetaInfoResponseBody.Builder user_conv_tag_limit(Long user_conv_tag_limit) {
         this.user_conv_tag_limit = user_conv_tag_limit;
         return this;
      }

      public GetTagMetaInfoResponseBody.Builder user_custom_tag_meta_info_limit(Long user_custom_tag_meta_info_limit) {
         this.user_custom_tag_meta_info_limit = user_custom_tag_meta_info_limit;
         return this;
      }

      public GetTagMetaInfoResponseBody.Builder user_custom_tag_meta_info_list(List<TagMetaInfo> user_custom_tag_meta_info_list) {
         Internal.checkElementsNotNull(user_custom_tag_meta_info_list);
         this.user_custom_tag_meta_info_list = user_custom_tag_meta_info_list;
         return this;
      }
   }

   public static final class ProtoAdapter_GetTagMetaInfoResponseBody extends ProtoAdapter<GetTagMetaInfoResponseBody> {
      public ProtoAdapter_GetTagMetaInfoResponseBody() {
         // Length-delimited encoding, because a message embedded in another message is written
         // with a length prefix.
         super(FieldEncoding.LENGTH_DELIMITED, GetTagMetaInfoResponseBody.class);
      }

      /**
       * Must add up exactly the same pieces that encode writes, because the result is used as the
       * length prefix when this message is nested.
       */
      public int encodedSize(GetTagMetaInfoResponseBody body) {
         return TagMetaInfo.ADAPTER.asRepeated().encodedSizeWithTag(1, body.tag_meta_info_list) + ProtoAdapter.INT64.encodedSizeWithTag(2, body.user_conv_tag_limit) + TagMetaInfo.ADAPTER.asRepeated().encodedSizeWithTag(3, body.user_custom_tag_meta_info_list) + ProtoAdapter.INT64.encodedSizeWithTag(4, body.user_conv_custom_tag_limit) + ProtoAdapter.INT64.encodedSizeWithTag(5, body.user_custom_tag_meta_info_limit) + body.unknownFields().size();
      }

      /**
       * Reads until nextTag returns -1, then closes the message with the token from beginMessage.
       * A repeated scalar tag overwrites the earlier value, and build() throws if the wire data
       * lacked any of tags 2, 4 or 5.
       */
      public GetTagMetaInfoResponseBody decode(ProtoReader reader) throws IOException {
         GetTagMetaInfoResponseBody.Builder builder = new GetTagMetaInfoResponseBody.Builder();
         long token = reader.beginMessage();

         while(true) {
            int tag = reader.nextTag();
            if (tag == -1) {
               reader.endMessage(token);
               return builder.build();
            }

            if (tag != 1) {
               if (tag != 2) {
                  List userCustomTagMetaInfoList;
                  if (tag != 3) {
                     if (tag != 4) {
                        if (tag != 5) {
                           // An unknown tag is read with the raw adapter for its peeked encoding
                           // and kept, so a later encode writes it back out.
                           FieldEncoding encoding = reader.peekFieldEncoding();
                           builder.addUnknownField(tag, encoding, encoding.rawProtoAdapter().decode(reader));
                        } else {
                           builder.user_custom_tag_meta_info_limit((Long)ProtoAdapter.INT64.decode(reader));
                        }
                     } else {
                        builder.user_conv_custom_tag_limit((Long)ProtoAdapter.INT64.decode(reader));
                     }
                  } else {
                     // The element is added straight to the builder's list rather than going
                     // through the setter, which would replace the whole list.
                     userCustomTagMetaInfoList = builder.user_custom_tag_meta_info_list;
                     userCustomTagMetaInfoList.add(TagMetaInfo.ADAPTER.decode(reader));
                  }
               } else {
                  builder.user_conv_tag_limit((Long)ProtoAdapter.INT64.decode(reader));
               }
            } else {
               List tagMetaInfoList = builder.tag_meta_info_list;
               tagMetaInfoList.add(TagMetaInfo.ADAPTER.decode(reader));
            }
         }
      }

      /**
       * Each TagMetaInfo in both lists is replaced with its redacted form and unknown fields are
       * dropped. The three limits pass through unchanged.
       */
      public GetTagMetaInfoResponseBody redact(GetTagMetaInfoResponseBody body) {
         GetTagMetaInfoResponseBody.Builder builder = body.newBuilder();
         Internal.redactElements(builder.tag_meta_info_list, TagMetaInfo.ADAPTER);
         Internal.redactElements(builder.user_custom_tag_meta_info_list, TagMetaInfo.ADAPTER);
         builder.clearUnknownFields();
         return builder.build();
      }

      /**
       * Writes tags 1 to 5 in ascending order and then the retained unknown bytes verbatim;
       * encodedSize must stay in step with this.
       */
      public void encode(ProtoWriter writer, GetTagMetaInfoResponseBody body) throws IOException {
         TagMetaInfo.ADAPTER.asRepeated().encodeWithTag(writer, 1, body.tag_meta_info_list);
         ProtoAdapter.INT64.encodeWithTag(writer, 2, body.user_conv_tag_limit);
         TagMetaInfo.ADAPTER.asRepeated().encodeWithTag(writer, 3, body.user_custom_tag_meta_info_list);
         ProtoAdapter.INT64.encodeWithTag(writer, 4, body.user_conv_custom_tag_limit);
         ProtoAdapter.INT64.encodeWithTag(writer, 5, body.user_custom_tag_meta_info_limit);
         writer.writeBytes(body.unknownFields());
      }
   }
}
