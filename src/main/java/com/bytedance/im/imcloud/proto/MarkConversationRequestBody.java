/*
 * Carries a request to apply a MarkAction to a conversation as a Wire protobuf message: a required
 * int64 id at tag 1, an optional int32 type at tag 2, a required action at tag 3 and a repeated
 * string list at tag 4. Instances are immutable and built through Builder, whose build() rejects a
 * missing id or action. ADAPTER's decode fills a Builder tag by tag and then calls build(), so
 * bytes lacking a required field fail to decode. Unrecognized tags are kept in unknownFields and
 * written back on encode.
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

public final class MarkConversationRequestBody extends Message<MarkConversationRequestBody, MarkConversationRequestBody.Builder> {
  public static final ProtoAdapter<MarkConversationRequestBody> ADAPTER = new ProtoAdapter_MarkConversationRequestBody();

  private static final long serialVersionUID = 0L;

  /**
   * Neither the builder nor decode applies these defaults, so an unset conversation_type stays
   * null rather than 0.
   */
  public static final Long DEFAULT_CONVERSATION_SHORT_ID = 0L;

  public static final Integer DEFAULT_CONVERSATION_TYPE = 0;

  public static final MarkAction DEFAULT_MARK_ACTION = MarkAction.ADD;

  /**
   * 会话的 conversation short_id
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT64",
      label = WireField.Label.REQUIRED
  )
  public final Long conversation_short_id;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer conversation_type;

  @WireField(
      tag = 3,
      adapter = "com.bytedance.im.imcloud.proto.MarkAction#ADAPTER",
      label = WireField.Label.REQUIRED
  )
  public final MarkAction mark_action;

  /**
   * The constructor stores an immutable copy of the given list; an empty list means no types were
   * sent.
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REPEATED
  )
  public final List<String> mark_types;

  /**
   * Neither constructor checks the required id and action; only Builder.build() does.
   */
  public MarkConversationRequestBody(Long conversation_short_id, Integer conversation_type, MarkAction mark_action, List<String> mark_types) {
    this(conversation_short_id, conversation_type, mark_action, mark_types, ByteString.EMPTY);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.conversation_short_id = conversation_short_id;
    builder.conversation_type = conversation_type;
    builder.mark_action = mark_action;
    // Copied so that edits made through the builder do not reach this message's immutable list.
    builder.mark_types = Internal.copyOf("mark_types", mark_types);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  public MarkConversationRequestBody(Long conversation_short_id, Integer conversation_type, MarkAction mark_action, List<String> mark_types, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.conversation_short_id = conversation_short_id;
    this.conversation_type = conversation_type;
    this.mark_action = mark_action;
    this.mark_types = Internal.immutableCopyOf("mark_types", mark_types);
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof MarkConversationRequestBody)) return false;
    MarkConversationRequestBody o = (MarkConversationRequestBody) other;
    // Assumes both required fields are non-null, as build() ensures; only the optional type goes
    // through the null-tolerant Internal.equals. Unknown fields count, so different extra bytes
    // make two messages unequal.
    return unknownFields().equals(o.unknownFields())
        && conversation_short_id.equals(o.conversation_short_id)
        && Internal.equals(conversation_type, o.conversation_type)
        && mark_action.equals(o.mark_action)
        && mark_types.equals(o.mark_types);
  }

  @Override
  public int hashCode() {
    // Cached in the inherited hashCode field, where 0 means not yet computed, so a real hash of 0
    // is recomputed each call; each field folds in as result * 37 + fieldHash.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + conversation_short_id.hashCode();
      result = result * 37 + (conversation_type != null ? conversation_type.hashCode() : 0);
      result = result * 37 + mark_action.hashCode();
      result = result * 37 + mark_types.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Each part starts with ", " and the first two characters are then replaced by the class name,
    // so id 5 with ADD prints as MarkConversationRequestBody{conversation_short_id=5,
    // mark_action=ADD}; a null type and an empty list are omitted.
    StringBuilder builder = new StringBuilder();
    builder.append(", conversation_short_id=").append(conversation_short_id);
    if (conversation_type != null) builder.append(", conversation_type=").append(conversation_type);
    builder.append(", mark_action=").append(mark_action);
    if (!mark_types.isEmpty()) builder.append(", mark_types=").append(mark_types);
    return builder.replace(0, 2, "MarkConversationRequestBody{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<MarkConversationRequestBody, Builder> {
    public Long conversation_short_id;

    public Integer conversation_type;

    public MarkAction mark_action;

    public List<String> mark_types;

    public Builder() {
      // Starts with an empty mutable list so decode can append one string per tag-4 entry.
      mark_types = Internal.newMutableList();
    }

    /**
     * 会话的 conversation short_id
     */
    public Builder conversation_short_id(Long conversation_short_id) {
      this.conversation_short_id = conversation_short_id;
      return this;
    }

    public Builder conversation_type(Integer conversation_type) {
      this.conversation_type = conversation_type;
      return this;
    }

    public Builder mark_action(MarkAction mark_action) {
      this.mark_action = mark_action;
      return this;
    }

    public Builder mark_types(List<String> mark_types) {
      // Null elements are rejected here; the list itself is stored uncopied until build() copies
      // it.
      Internal.checkElementsNotNull(mark_types);
      this.mark_types = mark_types;
      return this;
    }

    @Override
    public MarkConversationRequestBody build() {
      // Both fields are passed together so the exception names every missing one at once.
      if (conversation_short_id == null
          || mark_action == null) {
        throw Internal.missingRequiredFields(conversation_short_id, "conversation_short_id",
            mark_action, "mark_action");
      }
      return new MarkConversationRequestBody(conversation_short_id, conversation_type, mark_action, mark_types, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_MarkConversationRequestBody extends ProtoAdapter<MarkConversationRequestBody> {
    public ProtoAdapter_MarkConversationRequestBody() {
      super(FieldEncoding.LENGTH_DELIMITED, MarkConversationRequestBody.class);
    }

    @Override
    public int encodedSize(MarkConversationRequestBody value) {
      // Must sum the same fields encode writes; a null conversation_type adds no bytes.
      return ProtoAdapter.INT64.encodedSizeWithTag(1, value.conversation_short_id)
          + ProtoAdapter.INT32.encodedSizeWithTag(2, value.conversation_type)
          + MarkAction.ADAPTER.encodedSizeWithTag(3, value.mark_action)
          + ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(4, value.mark_types)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, MarkConversationRequestBody value) throws IOException {
      ProtoAdapter.INT64.encodeWithTag(writer, 1, value.conversation_short_id);
      ProtoAdapter.INT32.encodeWithTag(writer, 2, value.conversation_type);
      MarkAction.ADAPTER.encodeWithTag(writer, 3, value.mark_action);
      ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 4, value.mark_types);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public MarkConversationRequestBody decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token bounds this message in the stream and must be handed back to endMessage after
      // the loop.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.conversation_short_id(ProtoAdapter.INT64.decode(reader)); break;
          case 2: builder.conversation_type(ProtoAdapter.INT32.decode(reader)); break;
          // An unknown action number is kept as an unknown varint field instead of failing here;
          // mark_action then stays null, so build() throws unless another tag-3 entry gave a known
          // value.
          case 3: try {
            builder.mark_action(MarkAction.ADAPTER.decode(reader));
          } catch (ProtoAdapter.EnumConstantNotFoundException e) {
            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
          }
          break;
          case 4: builder.mark_types.add(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Unrecognized tags are read raw and stored so re-encoding reproduces them.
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
    public MarkConversationRequestBody redact(MarkConversationRequestBody value) {
      // Only unknown fields are stripped; build() re-checks the required ones.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
