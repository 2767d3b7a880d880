/*
 * Defines an immutable Wire protobuf message holding a string id, an int32 count and a repeated
 * list of nested messages of this same type, so the structure can nest to any depth. Instances
 * come from the constructors, from Builder.build(), or from ADAPTER.decode, which fills a Builder
 * tag by tag and then builds. ADAPTER.encode writes the known fields in tag order and then any
 * unknown-field bytes kept from decoding. equals and hashCode take those preserved bytes into
 * account alongside the three declared fields.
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

public final class ConversationBadgeCountInfo extends Message<ConversationBadgeCountInfo, ConversationBadgeCountInfo.Builder> {
  /**
   * Shared codec for this type, and also the element adapter for the tag 3 list, so size, encode,
   * decode and redact all recurse through it.
   */
  public static final ProtoAdapter<ConversationBadgeCountInfo> ADAPTER = new ProtoAdapter_ConversationBadgeCountInfo();

  private static final long serialVersionUID = 0L;

  /**
   * The constructor and decode never apply these defaults; an absent field stays null, so readers
   * must fall back to these values themselves.
   */
  public static final String DEFAULT_CONVERSATION_ID = "";

  public static final Integer DEFAULT_BADGE_COUNT = 0;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String conversation_id;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer badge_count;

  /**
   * The elements are this same message type, so encoding and decoding recurse once per level of
   * nesting.
   */
  @WireField(
      tag = 3,
      adapter = "com.bytedance.im.imcloud.proto.ConversationBadgeCountInfo#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<ConversationBadgeCountInfo> mute_badge_count_infos;

  public ConversationBadgeCountInfo(String conversation_id, Integer badge_count, List<ConversationBadgeCountInfo> mute_badge_count_infos) {
    this(conversation_id, badge_count, mute_badge_count_infos, ByteString.EMPTY);
  }

  /**
   * The list is kept as an immutable copy, so later changes to the passed list, such as a
   * Builder's, do not reach this message; the two scalars are stored as given, null included.
   */
  public ConversationBadgeCountInfo(String conversation_id, Integer badge_count, List<ConversationBadgeCountInfo> mute_badge_count_infos, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.conversation_id = conversation_id;
    this.badge_count = badge_count;
    this.mute_badge_count_infos = Internal.immutableCopyOf("mute_badge_count_infos", mute_badge_count_infos);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.conversation_id = conversation_id;
    builder.badge_count = badge_count;
    // A mutable copy lets edits made through the builder leave this message's list untouched.
    builder.mute_badge_count_infos = Internal.copyOf("mute_badge_count_infos", mute_badge_count_infos);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ConversationBadgeCountInfo)) return false;
    ConversationBadgeCountInfo o = (ConversationBadgeCountInfo) other;
    // Unknown bytes count toward equality, so two messages with equal declared fields but
    // different preserved unknown fields are not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(conversation_id, o.conversation_id)
        && Internal.equals(badge_count, o.badge_count)
        && mute_badge_count_infos.equals(o.mute_badge_count_infos);
  }

  @Override
  public int hashCode() {
    // The inherited hashCode field caches the result, with 0 meaning not yet computed. Each field
    // is folded in as result*37 plus its hash, with null as 0; for example, a running value r and
    // badge_count 5 give r*37 + 5.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (conversation_id != null ? conversation_id.hashCode() : 0);
      result = result * 37 + (badge_count != null ? badge_count.hashCode() : 0);
      result = result * 37 + mute_badge_count_infos.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (conversation_id != null) builder.append(", conversation_id=").append(conversation_id);
    if (badge_count != null) builder.append(", badge_count=").append(badge_count);
    if (!mute_badge_count_infos.isEmpty()) builder.append(", mute_badge_count_infos=").append(mute_badge_count_infos);
    // Each part starts with ", " and replace swaps the first two characters for the class prefix:
    // id "a" and count 3 turn ", conversation_id=a, badge_count=3" into
    // "ConversationBadgeCountInfo{conversation_id=a, badge_count=3}". An empty buffer gives
    // "ConversationBadgeCountInfo{}".
    return builder.replace(0, 2, "ConversationBadgeCountInfo{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<ConversationBadgeCountInfo, Builder> {
    public String conversation_id;

    public Integer badge_count;

    public List<ConversationBadgeCountInfo> mute_badge_count_infos;

    public Builder() {
      // Starts with an empty mutable list so decode can append elements directly without going
      // through the setter.
      mute_badge_count_infos = Internal.newMutableList();
    }

    public Builder conversation_id(String conversation_id) {
      this.conversation_id = conversation_id;
      return this;
    }

    public Builder badge_count(Integer badge_count) {
      this.badge_count = badge_count;
      return this;
    }

    public Builder mute_badge_count_infos(List<ConversationBadgeCountInfo> mute_badge_count_infos) {
      // Rejects lists holding null elements; the list itself is kept by reference, and build()
      // makes the immutable copy.
      Internal.checkElementsNotNull(mute_badge_count_infos);
      this.mute_badge_count_infos = mute_badge_count_infos;
      return this;
    }

    @Override
    public ConversationBadgeCountInfo build() {
      return new ConversationBadgeCountInfo(conversation_id, badge_count, mute_badge_count_infos, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_ConversationBadgeCountInfo extends ProtoAdapter<ConversationBadgeCountInfo> {
    public ProtoAdapter_ConversationBadgeCountInfo() {
      super(FieldEncoding.LENGTH_DELIMITED, ConversationBadgeCountInfo.class);
    }

    @Override
    public int encodedSize(ConversationBadgeCountInfo value) {
      // Must equal the bytes encode writes, because it becomes the length prefix when this message
      // is nested, including inside its own tag 3 list.
      return ProtoAdapter.STRING.encodedSizeWithTag(1, value.conversation_id)
          + ProtoAdapter.INT32.encodedSizeWithTag(2, value.badge_count)
          + ConversationBadgeCountInfo.ADAPTER.asRepeated().encodedSizeWithTag(3, value.mute_badge_count_infos)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ConversationBadgeCountInfo value) throws IOException {
      ProtoAdapter.STRING.encodeWithTag(writer, 1, value.conversation_id);
      ProtoAdapter.INT32.encodeWithTag(writer, 2, value.badge_count);
      ConversationBadgeCountInfo.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.mute_badge_count_infos);
      // Unknown bytes go after the known fields, so tags this class does not declare survive a
      // decode-encode round trip.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ConversationBadgeCountInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of the bounds opened by beginMessage. Each tag 3 occurrence
      // appends one element in arrival order, while a repeated tag 1 or 2 keeps only its last
      // value.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.conversation_id(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.badge_count(ProtoAdapter.INT32.decode(reader)); break;
          case 3: builder.mute_badge_count_infos.add(ConversationBadgeCountInfo.ADAPTER.decode(reader)); break;
          default: {
            // An unrecognised tag is read with the raw adapter for its wire type and stored as an
            // unknown field rather than dropped.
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
    public ConversationBadgeCountInfo redact(ConversationBadgeCountInfo value) {
      Builder builder = value.newBuilder();
      // Nested elements are redacted with this same adapter at every level; the scalar fields are
      // kept and unknown fields are discarded.
      Internal.redactElements(builder.mute_badge_count_infos, ConversationBadgeCountInfo.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
