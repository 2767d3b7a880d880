/*
 * Defines an immutable protobuf request that names a conversation by conv_short_id and an
 * update_action, plus an optional conversation type, a repeated list of user ids and a
 * string-to-string ext map. The Builder gathers these values, and build() refuses to create an
 * instance unless both required fields are set. The nested adapter encodes and decodes the wire
 * form. Its decode appends into the Builder's list and map, which the Builder constructor
 * pre-creates. The constructor stores the list and map as immutable copies, and newBuilder() hands
 * back mutable copies, so editing a Builder never alters an existing message.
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
import java.util.Map;

import okio.ByteString;

public final class BatchUpdateBlockConversationWhiteMemberListRequestBody extends Message<BatchUpdateBlockConversationWhiteMemberListRequestBody, BatchUpdateBlockConversationWhiteMemberListRequestBody.Builder> {
  public static final ProtoAdapter<BatchUpdateBlockConversationWhiteMemberListRequestBody> ADAPTER = new ProtoAdapter_BatchUpdateBlockConversationWhiteMemberListRequestBody();

  private static final long serialVersionUID = 0L;

  public static final Long DEFAULT_CONV_SHORT_ID = 0L;

  public static final Integer DEFAULT_CONVERSATION_TYPE = 0;

  /**
   * Exposed as a constant only; decode does not fall back to it when tag 4 is absent, and build()
   * then throws instead.
   */
  public static final updateBlockConversationWhiteMemberListAction DEFAULT_UPDATE_ACTION = updateBlockConversationWhiteMemberListAction.Add;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT64",
      label = WireField.Label.REQUIRED
  )
  public final Long conv_short_id;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer conversation_type;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#INT64",
      label = WireField.Label.REPEATED
  )
  public final List<Long> user_ids;

  @WireField(
      tag = 4,
      adapter = "com.bytedance.im.imcloud.proto.updateBlockConversationWhiteMemberListAction#ADAPTER",
      label = WireField.Label.REQUIRED
  )
  public final updateBlockConversationWhiteMemberListAction update_action;

  /**
   * Map field: on the wire, each entry is its own tag-5 record holding a key and a value.
   */
  @WireField(
      tag = 5,
      keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final Map<String, String> ext;

  public BatchUpdateBlockConversationWhiteMemberListRequestBody(Long conv_short_id,
      Integer conversation_type, List<Long> user_ids,
      updateBlockConversationWhiteMemberListAction update_action, Map<String, String> ext) {
    this(conv_short_id, conversation_type, user_ids, update_action, ext, ByteString.EMPTY);
  }

  public BatchUpdateBlockConversationWhiteMemberListRequestBody(Long conv_short_id,
      Integer conversation_type, List<Long> user_ids,
      updateBlockConversationWhiteMemberListAction update_action, Map<String, String> ext,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.conv_short_id = conv_short_id;
    this.conversation_type = conversation_type;
    // The stored list and map are immutable copies, so later changes to the caller's collections
    // do not reach this message.
    this.user_ids = Internal.immutableCopyOf("user_ids", user_ids);
    this.update_action = update_action;
    this.ext = Internal.immutableCopyOf("ext", ext);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.conv_short_id = conv_short_id;
    builder.conversation_type = conversation_type;
    builder.user_ids = Internal.copyOf("user_ids", user_ids);
    builder.update_action = update_action;
    builder.ext = Internal.copyOf("ext", ext);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof BatchUpdateBlockConversationWhiteMemberListRequestBody)) return false;
    BatchUpdateBlockConversationWhiteMemberListRequestBody o = (BatchUpdateBlockConversationWhiteMemberListRequestBody) other;
    // conv_short_id, update_action, user_ids and ext are dereferenced without null checks. build()
    // guarantees the first two, and the collections come from Internal copies.
    return unknownFields().equals(o.unknownFields())
        && conv_short_id.equals(o.conv_short_id)
        && Internal.equals(conversation_type, o.conversation_type)
        && user_ids.equals(o.user_ids)
        && update_action.equals(o.update_action)
        && ext.equals(o.ext);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + conv_short_id.hashCode();
      result = result * 37 + (conversation_type != null ? conversation_type.hashCode() : 0);
      result = result * 37 + user_ids.hashCode();
      result = result * 37 + update_action.hashCode();
      result = result * 37 + ext.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // The two required fields are appended unconditionally, so the replace below always finds a
    // leading ", " to swap. The list and the map appear only when non-empty.
    builder.append(", conv_short_id=").append(conv_short_id);
    if (conversation_type != null) builder.append(", conversation_type=").append(conversation_type);
    if (!user_ids.isEmpty()) builder.append(", user_ids=").append(user_ids);
    builder.append(", update_action=").append(update_action);
    if (!ext.isEmpty()) builder.append(", ext=").append(ext);
    return builder.replace(0, 2, "BatchUpdateBlockConversationWhiteMemberListRequestBody{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<BatchUpdateBlockConversationWhiteMemberListRequestBody, Builder> {
    public Long conv_short_id;

    public Integer conversation_type;

    public List<Long> user_ids;

    public updateBlockConversationWhiteMemberListAction update_action;

    public Map<String, String> ext;

    public Builder() {
      // The collections start as empty mutable containers so that decode can add to them directly
      // without null checks.
      user_ids = Internal.newMutableList();
      ext = Internal.newMutableMap();
    }

    public Builder conv_short_id(Long conv_short_id) {
      this.conv_short_id = conv_short_id;
      return this;
    }

    public Builder conversation_type(Integer conversation_type) {
      this.conversation_type = conversation_type;
      return this;
    }

    public Builder user_ids(List<Long> user_ids) {
      // Null elements are rejected. The caller's list itself is kept rather than copied until
      // build() makes its own copy.
      Internal.checkElementsNotNull(user_ids);
      this.user_ids = user_ids;
      return this;
    }

    public Builder update_action(updateBlockConversationWhiteMemberListAction update_action) {
      this.update_action = update_action;
      return this;
    }

    public Builder ext(Map<String, String> ext) {
      Internal.checkElementsNotNull(ext);
      this.ext = ext;
      return this;
    }

    @Override
    public BatchUpdateBlockConversationWhiteMemberListRequestBody build() {
      // For example, a message decoded without tag 4, or whose tag-4 enum number was unknown,
      // reaches this point with update_action null and fails here.
      if (conv_short_id == null
          || update_action == null) {
        throw Internal.missingRequiredFields(conv_short_id, "conv_short_id", update_action, "update_action");
      }
      return new BatchUpdateBlockConversationWhiteMemberListRequestBody(conv_short_id, conversation_type, user_ids, update_action, ext, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_BatchUpdateBlockConversationWhiteMemberListRequestBody extends ProtoAdapter<BatchUpdateBlockConversationWhiteMemberListRequestBody> {
    /**
     * Map adapter for ext. Inside this class, the name ext refers to this adapter, while value.ext
     * is the message data.
     */
    private final ProtoAdapter<Map<String, String>> ext = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

    public ProtoAdapter_BatchUpdateBlockConversationWhiteMemberListRequestBody() {
      super(FieldEncoding.LENGTH_DELIMITED, BatchUpdateBlockConversationWhiteMemberListRequestBody.class);
    }

    @Override
    public int encodedSize(BatchUpdateBlockConversationWhiteMemberListRequestBody value) {
      return ProtoAdapter.INT64.encodedSizeWithTag(1, value.conv_short_id)
          + ProtoAdapter.INT32.encodedSizeWithTag(2, value.conversation_type)
          + ProtoAdapter.INT64.asRepeated().encodedSizeWithTag(3, value.user_ids)
          + updateBlockConversationWhiteMemberListAction.ADAPTER.encodedSizeWithTag(4, value.update_action)
          + ext.encodedSizeWithTag(5, value.ext)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, BatchUpdateBlockConversationWhiteMemberListRequestBody value) throws IOException {
      ProtoAdapter.INT64.encodeWithTag(writer, 1, value.conv_short_id);
      ProtoAdapter.INT32.encodeWithTag(writer, 2, value.conversation_type);
      // The repeated list is written through INT64.asRepeated(), and an empty list contributes
      // nothing to the output.
      ProtoAdapter.INT64.asRepeated().encodeWithTag(writer, 3, value.user_ids);
      updateBlockConversationWhiteMemberListAction.ADAPTER.encodeWithTag(writer, 4, value.update_action);
      ext.encodeWithTag(writer, 5, value.ext);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public BatchUpdateBlockConversationWhiteMemberListRequestBody decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.conv_short_id(ProtoAdapter.INT64.decode(reader)); break;
          case 2: builder.conversation_type(ProtoAdapter.INT32.decode(reader)); break;
          // Each tag-3 record adds one id, so the list keeps wire order and keeps duplicates.
          case 3: builder.user_ids.add(ProtoAdapter.INT64.decode(reader)); break;
          case 4: {
            try {
              // If the enum number is unknown, update_action stays null and the number is saved as
              // a VARINT unknown field; build() below will then throw for the missing required
              // field.
              builder.update_action(updateBlockConversationWhiteMemberListAction.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          // Each tag-5 record decodes to a single-entry map. putAll merges it in, so a key that
          // appears twice keeps its last value.
          case 5: builder.ext.putAll(ext.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // Throws here if tag 1 or tag 4 never supplied a usable value.
      return builder.build();
    }

    @Override
    public BatchUpdateBlockConversationWhiteMemberListRequestBody redact(BatchUpdateBlockConversationWhiteMemberListRequestBody value) {
      // Only the unknown fields are cleared; user ids, ext and every other known field pass
      // through unchanged. The rebuilt message still needs both required fields.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
