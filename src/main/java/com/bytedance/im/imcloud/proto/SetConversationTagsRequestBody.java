/*
 * Immutable Wire protobuf message carrying three repeated int64 lists at tags 1 to 3 and an
 * optional boolean force at tag 4, plus a Builder and a nested ProtoAdapter. The constructor
 * stores each list through Internal.immutableCopyOf and newBuilder hands them out through
 * Internal.copyOf. The adapter's decode appends one element per tag it reads into the Builder's
 * lists before build creates the message. Unrecognized tags are kept as unknown fields and
 * re-emitted after the known ones on encode.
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

public final class SetConversationTagsRequestBody extends Message<SetConversationTagsRequestBody, SetConversationTagsRequestBody.Builder> {
  public static final ProtoAdapter<SetConversationTagsRequestBody> ADAPTER = new ProtoAdapter_SetConversationTagsRequestBody();

  private static final long serialVersionUID = 0L;

  /**
   * Repeated int64 at tag 1; encode writes each element under its own tag 1, so three ids produce
   * three tagged varints. equals, hashCode and toString use the list without a null check.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT64",
      label = WireField.Label.REPEATED
  )
  public final List<Long> conversation_short_ids;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT64",
      label = WireField.Label.REPEATED
  )
  public final List<Long> add_tag_ids;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#INT64",
      label = WireField.Label.REPEATED
  )
  public final List<Long> remove_tag_ids;

  /**
   * Optional boolean at tag 4; unlike the lists it may be null, which means absent and is skipped
   * when encoding.
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean force;

  public SetConversationTagsRequestBody(List<Long> conversation_short_ids, List<Long> add_tag_ids, List<Long> remove_tag_ids, Boolean force) {
    this(conversation_short_ids, add_tag_ids, remove_tag_ids, force, ByteString.EMPTY);
  }

  public SetConversationTagsRequestBody(List<Long> conversation_short_ids, List<Long> add_tag_ids, List<Long> remove_tag_ids, Boolean force, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.conversation_short_ids = Internal.immutableCopyOf("conversation_short_ids", conversation_short_ids);
    this.add_tag_ids = Internal.immutableCopyOf("add_tag_ids", add_tag_ids);
    this.remove_tag_ids = Internal.immutableCopyOf("remove_tag_ids", remove_tag_ids);
    this.force = force;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.conversation_short_ids = Internal.copyOf("conversation_short_ids", conversation_short_ids);
    builder.add_tag_ids = Internal.copyOf("add_tag_ids", add_tag_ids);
    builder.remove_tag_ids = Internal.copyOf("remove_tag_ids", remove_tag_ids);
    builder.force = force;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof SetConversationTagsRequestBody)) return false;
    SetConversationTagsRequestBody o = (SetConversationTagsRequestBody) other;
    // Lists compare element by element in order, so [1, 2] and [2, 1] differ; force compares with
    // null-safe equality.
    return unknownFields().equals(o.unknownFields())
        && conversation_short_ids.equals(o.conversation_short_ids)
        && add_tag_ids.equals(o.add_tag_ids)
        && remove_tag_ids.equals(o.remove_tag_ids)
        && Internal.equals(force, o.force);
  }

  @Override
  public int hashCode() {
    // Cached hash, 0 meaning not yet computed: start from the unknown fields' hash, then for each
    // field multiply by 37 and add its hash, with 0 for a null force.
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + conversation_short_ids.hashCode();
      result = result * 37 + add_tag_ids.hashCode();
      result = result * 37 + remove_tag_ids.hashCode();
      result = result * 37 + (force != null ? force.hashCode() : 0);
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Empty lists and a null force are left out, and replace then swaps the leading ", " for the
    // class name, e.g. only force=true gives "SetConversationTagsRequestBody{force=true}".
    if (!conversation_short_ids.isEmpty()) builder.append(", conversation_short_ids=").append(conversation_short_ids);
    if (!add_tag_ids.isEmpty()) builder.append(", add_tag_ids=").append(add_tag_ids);
    if (!remove_tag_ids.isEmpty()) builder.append(", remove_tag_ids=").append(remove_tag_ids);
    if (force != null) builder.append(", force=").append(force);
    return builder.replace(0, 2, "SetConversationTagsRequestBody{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<SetConversationTagsRequestBody, Builder> {
    public List<Long> conversation_short_ids;

    public List<Long> add_tag_ids;

    public List<Long> remove_tag_ids;

    public Boolean force;

    public Builder() {
      // Starts with empty mutable lists so decode can call add on them directly without first
      // assigning a list.
      conversation_short_ids = Internal.newMutableList();
      add_tag_ids = Internal.newMutableList();
      remove_tag_ids = Internal.newMutableList();
    }

    public Builder conversation_short_ids(List<Long> conversation_short_ids) {
      // Rejects a list with a null element, then keeps the caller's list itself rather than a
      // copy, so changes to it before build still count; the next two setters work the same way.
      Internal.checkElementsNotNull(conversation_short_ids);
      this.conversation_short_ids = conversation_short_ids;
      return this;
    }

    public Builder add_tag_ids(List<Long> add_tag_ids) {
      Internal.checkElementsNotNull(add_tag_ids);
      this.add_tag_ids = add_tag_ids;
      return this;
    }

    public Builder remove_tag_ids(List<Long> remove_tag_ids) {
      Internal.checkElementsNotNull(remove_tag_ids);
      this.remove_tag_ids = remove_tag_ids;
      return this;
    }

    public Builder force(Boolean force) {
      this.force = force;
      return this;
    }

    @Override
    public SetConversationTagsRequestBody build() {
      return new SetConversationTagsRequestBody(conversation_short_ids, add_tag_ids, remove_tag_ids, force, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_SetConversationTagsRequestBody extends ProtoAdapter<SetConversationTagsRequestBody> {
    public ProtoAdapter_SetConversationTagsRequestBody() {
      super(FieldEncoding.LENGTH_DELIMITED, SetConversationTagsRequestBody.class);
    }

    @Override
    public int encodedSize(SetConversationTagsRequestBody value) {
      // Sums the tagged size of every element in each list (0 for an empty list), of force when
      // present, and of the raw unknown bytes. It must agree with encode byte for byte.
      return ProtoAdapter.INT64.asRepeated().encodedSizeWithTag(1, value.conversation_short_ids)
          + ProtoAdapter.INT64.asRepeated().encodedSizeWithTag(2, value.add_tag_ids)
          + ProtoAdapter.INT64.asRepeated().encodedSizeWithTag(3, value.remove_tag_ids)
          + ProtoAdapter.BOOL.encodedSizeWithTag(4, value.force)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, SetConversationTagsRequestBody value) throws IOException {
      ProtoAdapter.INT64.asRepeated().encodeWithTag(writer, 1, value.conversation_short_ids);
      ProtoAdapter.INT64.asRepeated().encodeWithTag(writer, 2, value.add_tag_ids);
      ProtoAdapter.INT64.asRepeated().encodeWithTag(writer, 3, value.remove_tag_ids);
      ProtoAdapter.BOOL.encodeWithTag(writer, 4, value.force);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public SetConversationTagsRequestBody decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Each tag occurrence appends one element, so tags 1, 1, 2 read as two conversation
          // short ids and one added tag id; a repeated tag 4 keeps the last value.
          case 1: builder.conversation_short_ids.add(ProtoAdapter.INT64.decode(reader)); break;
          case 2: builder.add_tag_ids.add(ProtoAdapter.INT64.decode(reader)); break;
          case 3: builder.remove_tag_ids.add(ProtoAdapter.INT64.decode(reader)); break;
          case 4: builder.force(ProtoAdapter.BOOL.decode(reader)); break;
          default: {
            // Unrecognized tag: peek its wire type, read the raw value with the matching adapter
            // and keep it so build attaches it as an unknown field.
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
    public SetConversationTagsRequestBody redact(SetConversationTagsRequestBody value) {
      // No field here holds a nested message, so redacting only drops the unknown fields; the
      // lists and force come through unchanged.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
