/*
 * Holds a list of MessageBody entries, an optional Boolean and an optional Long, and converts them
 * to and from protobuf bytes under tags 1 to 3. The nested adapter's decode reads tags into a
 * Builder and then calls build. Its encode and encodedSize walk the same three tags in order, then
 * append any unrecognised fields kept from decoding. Instances never change after construction:
 * newBuilder copies the values into a mutable Builder for edits, and build produces a new message.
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

public final class BroadcastRecvMessageResponseBody extends Message<BroadcastRecvMessageResponseBody, BroadcastRecvMessageResponseBody.Builder> {
  public static final ProtoAdapter<BroadcastRecvMessageResponseBody> ADAPTER = new ProtoAdapter_BroadcastRecvMessageResponseBody();

  private static final long serialVersionUID = 0L;

  /**
   * Neither the Builder nor decode applies these defaults, so an absent field reads as null;
   * callers wanting false or 0 must substitute these constants themselves.
   */
  public static final Boolean DEFAULT_HAS_MORE = false;

  public static final Long DEFAULT_NEXT_CURSOR = 0L;

  @WireField(
      tag = 1,
      adapter = "com.bytedance.im.imcloud.proto.MessageBody#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<MessageBody> messages;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean has_more;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long next_cursor;

  public BroadcastRecvMessageResponseBody(List<MessageBody> messages, Boolean has_more, Long next_cursor) {
    this(messages, has_more, next_cursor, ByteString.EMPTY);
  }

  /**
   * unknownFields holds the bytes of tags this class does not recognise, so a decoded message can
   * be re-encoded without losing them. The list is stored read-only through
   * Internal.immutableCopyOf, which rejects a null list.
   */
  public BroadcastRecvMessageResponseBody(List<MessageBody> messages, Boolean has_more, Long next_cursor, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.messages = Internal.immutableCopyOf("messages", messages);
    this.has_more = has_more;
    this.next_cursor = next_cursor;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // A mutable copy, so adding to the builder's list leaves this message's list untouched.
    builder.messages = Internal.copyOf("messages", messages);
    builder.has_more = has_more;
    builder.next_cursor = next_cursor;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof BroadcastRecvMessageResponseBody)) return false;
    BroadcastRecvMessageResponseBody o = (BroadcastRecvMessageResponseBody) other;
    // Unknown fields count toward equality, so equal known fields with different unrecognised tags
    // still compare unequal. messages is never null and uses plain equals, while the two scalars
    // compare null-safely.
    return unknownFields().equals(o.unknownFields())
        && messages.equals(o.messages)
        && Internal.equals(has_more, o.has_more)
        && Internal.equals(next_cursor, o.next_cursor);
  }

  @Override
  public int hashCode() {
    // The inherited hashCode field caches the result, with 0 meaning not yet computed. A value
    // that really hashes to 0 is simply recomputed on each call, which gives the same answer
    // because the fields never change.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + messages.hashCode();
      result = result * 37 + (has_more != null ? has_more.hashCode() : 0);
      result = result * 37 + (next_cursor != null ? next_cursor.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Each part starts with ", " so the final replace can swap the first two characters for the
    // class name. For example, has_more=true, next_cursor=5 and an empty list build ",
    // has_more=true, next_cursor=5", which becomes
    // "BroadcastRecvMessageResponseBody{has_more=true, next_cursor=5}". With nothing set, the
    // empty builder yields "BroadcastRecvMessageResponseBody{}".
    if (!messages.isEmpty()) builder.append(", messages=").append(messages);
    if (has_more != null) builder.append(", has_more=").append(has_more);
    if (next_cursor != null) builder.append(", next_cursor=").append(next_cursor);
    return builder.replace(0, 2, "BroadcastRecvMessageResponseBody{").append('}').toString();
  }

  public static final class ProtoAdapter_BroadcastRecvMessageResponseBody extends ProtoAdapter<BroadcastRecvMessageResponseBody> {
    public ProtoAdapter_BroadcastRecvMessageResponseBody() {
      super(FieldEncoding.LENGTH_DELIMITED, BroadcastRecvMessageResponseBody.class);
    }

    @Override
    public int encodedSize(BroadcastRecvMessageResponseBody value) {
      // Null fields and an empty list add 0 bytes, matching what encode skips; the retained
      // unknown fields add their raw size.
      return MessageBody.ADAPTER.asRepeated().encodedSizeWithTag(1, value.messages)
          + ProtoAdapter.BOOL.encodedSizeWithTag(2, value.has_more)
          + ProtoAdapter.INT64.encodedSizeWithTag(3, value.next_cursor)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, BroadcastRecvMessageResponseBody value) throws IOException {
      MessageBody.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.messages);
      ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.has_more);
      ProtoAdapter.INT64.encodeWithTag(writer, 3, value.next_cursor);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public BroadcastRecvMessageResponseBody decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // beginMessage limits nextTag to this message's bytes, and nextTag returns -1 when they are
      // used up. endMessage must get the same token back. Each tag 1 appends one element in
      // arrival order, while a repeated tag 2 or 3 overwrites the earlier value, so the last one
      // wins.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.messages.add(MessageBody.ADAPTER.decode(reader)); break;
          case 2: builder.has_more(ProtoAdapter.BOOL.decode(reader)); break;
          case 3: builder.next_cursor(ProtoAdapter.INT64.decode(reader)); break;
          default: {
            // An unrecognised tag is read with the raw adapter for its wire type and stored with
            // that type, so encode writes it back after the known fields.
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
    public BroadcastRecvMessageResponseBody redact(BroadcastRecvMessageResponseBody value) {
      Builder builder = value.newBuilder();
      // Each nested MessageBody is redacted through its own adapter and unknown fields are
      // dropped; has_more and next_cursor are kept unchanged.
      Internal.redactElements(builder.messages, MessageBody.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<BroadcastRecvMessageResponseBody, Builder> {
    public List<MessageBody> messages;

    public Boolean has_more;

    public Long next_cursor;

    public Builder() {
      // Starts with an empty mutable list so decode can add elements one at a time without calling
      // the setter.
      messages = Internal.newMutableList();
    }

    public Builder messages(List<MessageBody> messages) {
      // Throws for a null list or a null element. The given list itself is kept, and the
      // constructor that build calls turns it read-only.
      Internal.checkElementsNotNull(messages);
      this.messages = messages;
      return this;
    }

    public Builder has_more(Boolean has_more) {
      this.has_more = has_more;
      return this;
    }

    public Builder next_cursor(Long next_cursor) {
      this.next_cursor = next_cursor;
      return this;
    }

    @Override
    public BroadcastRecvMessageResponseBody build() {
      return new BroadcastRecvMessageResponseBody(messages, has_more, next_cursor, super.buildUnknownFields());
    }
  }
}
