/*
 * Carries one page of results for a command-message listing: a list of FriendCommandMessage
 * entries, a required next cursor and a required has_more flag, plus conversion to and from
 * protobuf bytes. The instance keeps an immutable copy of the list, while newBuilder and the
 * Builder work on mutable lists, so edits through a builder do not reach an existing instance.
 * Decoding appends each tag-1 entry to the builder's list in arrival order and then calls build,
 * which rejects input without tag 2 or 3.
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

public final class ListCommandMessageResponseBody extends Message<ListCommandMessageResponseBody, ListCommandMessageResponseBody.Builder> {
  public static final ProtoAdapter<ListCommandMessageResponseBody> ADAPTER = new ProtoAdapter_ListCommandMessageResponseBody();

  private static final long serialVersionUID = 0L;

  public static final Long DEFAULT_NEXT_CURSOR = 0L;

  public static final Boolean DEFAULT_HAS_MORE = false;

  /**
   * In this repeated field, each element travels as its own tag-1 entry, and an empty list writes
   * no bytes.
   */
  @WireField(
      tag = 1,
      adapter = "com.bytedance.im.imcloud.proto.FriendCommandMessage#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<FriendCommandMessage> messages;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT64",
      label = WireField.Label.REQUIRED
  )
  public final Long next_cursor;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL",
      label = WireField.Label.REQUIRED
  )
  public final Boolean has_more;

  public ListCommandMessageResponseBody(List<FriendCommandMessage> messages, Long next_cursor, Boolean has_more) {
    this(messages, next_cursor, has_more, ByteString.EMPTY);
  }

  public ListCommandMessageResponseBody(List<FriendCommandMessage> messages, Long next_cursor, Boolean has_more, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // Copying here means later changes to the caller's list do not alter this message, and the
    // copy is unmodifiable, so the public field cannot be edited through it.
    this.messages = Internal.immutableCopyOf("messages", messages);
    this.next_cursor = next_cursor;
    this.has_more = has_more;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // This is a fresh mutable copy, so adding to builder.messages leaves this instance's list
    // untouched.
    builder.messages = Internal.copyOf("messages", messages);
    builder.next_cursor = next_cursor;
    builder.has_more = has_more;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ListCommandMessageResponseBody)) return false;
    ListCommandMessageResponseBody o = (ListCommandMessageResponseBody) other;
    // messages, next_cursor and has_more are compared directly: the constructor's copy makes
    // messages non-null, and build rejects a null next_cursor or has_more.
    return Internal.equals(unknownFields(), o.unknownFields())
        && messages.equals(o.messages)
        && next_cursor.equals(o.next_cursor)
        && has_more.equals(o.has_more);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + messages.hashCode();
      result = result * 37 + next_cursor.hashCode();
      result = result * 37 + has_more.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // An empty list is left out, while the two required fields always print. For example, no
    // messages, next_cursor 0 and has_more false give
    // "ListCommandMessageResponseBody{next_cursor=0, has_more=false}".
    if (!messages.isEmpty()) builder.append(", messages=").append(messages);
    builder.append(", next_cursor=").append(next_cursor);
    builder.append(", has_more=").append(has_more);
    return builder.replace(0, 2, "ListCommandMessageResponseBody{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<ListCommandMessageResponseBody, Builder> {
    public List<FriendCommandMessage> messages;

    public Long next_cursor;

    public Boolean has_more;

    public Builder() {
      // Starting with an empty mutable list lets decode add elements straight into it without
      // calling the setter.
      messages = Internal.newMutableList();
    }

    /**
     * Rejects a list containing null elements up front. The list is stored by reference, so the
     * caller's later edits show up in the builder until build copies it.
     */
    public Builder messages(List<FriendCommandMessage> messages) {
      Internal.checkElementsNotNull(messages);
      this.messages = messages;
      return this;
    }

    public Builder next_cursor(Long next_cursor) {
      this.next_cursor = next_cursor;
      return this;
    }

    public Builder has_more(Boolean has_more) {
      this.has_more = has_more;
      return this;
    }

    @Override
    public ListCommandMessageResponseBody build() {
      // messages may be empty and is not checked; only next_cursor and has_more are required, and
      // a missing one makes build throw an exception naming it.
      if (next_cursor == null
          || has_more == null) {
        throw Internal.missingRequiredFields(next_cursor, "next_cursor",
            has_more, "has_more");
      }
      return new ListCommandMessageResponseBody(messages, next_cursor, has_more, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_ListCommandMessageResponseBody extends ProtoAdapter<ListCommandMessageResponseBody> {
    public ProtoAdapter_ListCommandMessageResponseBody() {
      super(FieldEncoding.LENGTH_DELIMITED, ListCommandMessageResponseBody.class);
    }

    @Override
    public int encodedSize(ListCommandMessageResponseBody value) {
      return FriendCommandMessage.ADAPTER.asRepeated().encodedSizeWithTag(1, value.messages)
          + ProtoAdapter.INT64.encodedSizeWithTag(2, value.next_cursor)
          + ProtoAdapter.BOOL.encodedSizeWithTag(3, value.has_more)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ListCommandMessageResponseBody value) throws IOException {
      FriendCommandMessage.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.messages);
      ProtoAdapter.INT64.encodeWithTag(writer, 2, value.next_cursor);
      ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.has_more);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ListCommandMessageResponseBody decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            // Appends rather than replaces, so N tag-1 entries yield N list elements in the order
            // read.
            builder.messages.add(FriendCommandMessage.ADAPTER.decode(reader));
            break;
          }
          case 2: {
            builder.next_cursor(ProtoAdapter.INT64.decode(reader));
            break;
          }
          case 3: {
            builder.has_more(ProtoAdapter.BOOL.decode(reader));
            break;
          }
          default: {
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
    public ListCommandMessageResponseBody redact(ListCommandMessageResponseBody value) {
      Builder builder = value.newBuilder();
      // Replaces each element, in the builder's own mutable copy, with its redacted form from
      // FriendCommandMessage's adapter. The two required scalars stay as they are.
      Internal.redactElements(builder.messages, FriendCommandMessage.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
