/*
 * Immutable Wire protobuf message with five optional scalar fields under tags 1 to 5, a
 * string-to-string map under tag 6 and a repeated list of 64-bit ids under tag 7. Builder starts
 * with empty mutable collections, build() hands them to the constructor, which keeps immutable
 * copies, and newBuilder() gives back mutable copies for editing. The nested ProtoAdapter sizes,
 * encodes and decodes by tag, merging each map entry and appending each list element as it is
 * read, and carries unrecognised tags as unknown fields into equals, hashCode and re-encoding.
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

public final class SendP2PMessageRequestBody extends Message<SendP2PMessageRequestBody, SendP2PMessageRequestBody.Builder> {
  public static final ProtoAdapter<SendP2PMessageRequestBody> ADAPTER = new ProtoAdapter_SendP2PMessageRequestBody();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String conversation_id;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long conversation_short_id;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer conversation_type;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer message_type;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String content;

  /**
   * Map field; on the wire each entry is a separate tag-6 record, handled by the adapter's ext map
   * adapter.
   */
  @WireField(
      tag = 6,
      keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final Map<String, String> ext;

  /**
   * Repeated field; decode appends one element per tag-7 value read, so list order follows input
   * order.
   */
  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#INT64",
      label = WireField.Label.REPEATED
  )
  public final List<Long> receivers;

  public SendP2PMessageRequestBody(String conversation_id, Long conversation_short_id, Integer conversation_type, Integer message_type, String content, Map<String, String> ext, List<Long> receivers) {
    this(conversation_id, conversation_short_id, conversation_type, message_type, content, ext, receivers, ByteString.EMPTY);
  }

  public SendP2PMessageRequestBody(String conversation_id, Long conversation_short_id, Integer conversation_type, Integer message_type, String content, Map<String, String> ext, List<Long> receivers, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.conversation_id = conversation_id;
    this.conversation_short_id = conversation_short_id;
    this.conversation_type = conversation_type;
    this.message_type = message_type;
    this.content = content;
    // The message keeps the result of Internal.immutableCopyOf rather than the caller's map and
    // list, so later edits to a builder's collections do not reach an already built message.
    this.ext = Internal.immutableCopyOf("ext", ext);
    this.receivers = Internal.immutableCopyOf("receivers", receivers);
  }

  /**
   * Collections come back through Internal.copyOf so the builder gets its own mutable map and list
   * that can be added to without touching this message.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.conversation_id = conversation_id;
    builder.conversation_short_id = conversation_short_id;
    builder.conversation_type = conversation_type;
    builder.message_type = message_type;
    builder.content = content;
    builder.ext = Internal.copyOf("ext", ext);
    builder.receivers = Internal.copyOf("receivers", receivers);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  /**
   * ext and receivers are compared with their own equals and no null checks, unlike the nullable
   * scalars; map equality ignores entry order while list equality depends on element order.
   */
  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof SendP2PMessageRequestBody)) return false;
    SendP2PMessageRequestBody o = (SendP2PMessageRequestBody) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(conversation_id, o.conversation_id)
        && Internal.equals(conversation_short_id, o.conversation_short_id)
        && Internal.equals(conversation_type, o.conversation_type)
        && Internal.equals(message_type, o.message_type)
        && Internal.equals(content, o.content)
        && ext.equals(o.ext)
        && receivers.equals(o.receivers);
  }

  /**
   * Lazily cached in the inherited hashCode field with 0 meaning not yet computed; the collection
   * hashes are mixed in directly, each step multiplying by 37.
   */
  @Override
  public int hashCode() {
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (conversation_id != null ? conversation_id.hashCode() : 0);
      result = result * 37 + (conversation_short_id != null ? conversation_short_id.hashCode() : 0);
      result = result * 37 + (conversation_type != null ? conversation_type.hashCode() : 0);
      result = result * 37 + (message_type != null ? message_type.hashCode() : 0);
      result = result * 37 + (content != null ? content.hashCode() : 0);
      result = result * 37 + ext.hashCode();
      result = result * 37 + receivers.hashCode();
      super.hashCode = result;
    }
    return result;
  }

  /**
   * Empty collections are omitted like null scalars; with only receivers [1, 2] the result is
   * SendP2PMessageRequestBody{receivers=[1, 2]}, the leading ", " replaced by the class name.
   */
  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (conversation_id != null) builder.append(", conversation_id=").append(conversation_id);
    if (conversation_short_id != null) builder.append(", conversation_short_id=").append(conversation_short_id);
    if (conversation_type != null) builder.append(", conversation_type=").append(conversation_type);
    if (message_type != null) builder.append(", message_type=").append(message_type);
    if (content != null) builder.append(", content=").append(content);
    if (!ext.isEmpty()) builder.append(", ext=").append(ext);
    if (!receivers.isEmpty()) builder.append(", receivers=").append(receivers);
    return builder.replace(0, 2, "SendP2PMessageRequestBody{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<SendP2PMessageRequestBody, Builder> {
    public String conversation_id;

    public Long conversation_short_id;

    public Integer conversation_type;

    public Integer message_type;

    public String content;

    public Map<String, String> ext;

    public List<Long> receivers;

    /**
     * Creating the collections here lets decode call builder.ext.putAll and builder.receivers.add
     * directly without null checks.
     */
    public Builder() {
      ext = Internal.newMutableMap();
      receivers = Internal.newMutableList();
    }

    public Builder conversation_id(String conversation_id) {
      this.conversation_id = conversation_id;
      return this;
    }

    public Builder conversation_short_id(Long conversation_short_id) {
      this.conversation_short_id = conversation_short_id;
      return this;
    }

    public Builder conversation_type(Integer conversation_type) {
      this.conversation_type = conversation_type;
      return this;
    }

    public Builder message_type(Integer message_type) {
      this.message_type = message_type;
      return this;
    }

    public Builder content(String content) {
      this.content = content;
      return this;
    }

    public Builder ext(Map<String, String> ext) {
      // Elements are checked with Internal.checkElementsNotNull, then the caller's map itself is
      // stored, so changes to it before build() show up in the built message.
      Internal.checkElementsNotNull(ext);
      this.ext = ext;
      return this;
    }

    public Builder receivers(List<Long> receivers) {
      // The caller's list is stored as is after the element check; the copy happens only in the
      // message constructor.
      Internal.checkElementsNotNull(receivers);
      this.receivers = receivers;
      return this;
    }

    @Override
    public SendP2PMessageRequestBody build() {
      // Passes the builder's current collections, which the constructor copies, plus the unknown
      // fields gathered by addUnknownField.
      return new SendP2PMessageRequestBody(conversation_id, conversation_short_id, conversation_type, message_type, content, ext, receivers, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_SendP2PMessageRequestBody extends ProtoAdapter<SendP2PMessageRequestBody> {
    /**
     * Map adapter built once per adapter instance and shared by encodedSize, encode and decode for
     * tag 6.
     */
    private final ProtoAdapter<Map<String, String>> ext = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

    public ProtoAdapter_SendP2PMessageRequestBody() {
      super(FieldEncoding.LENGTH_DELIMITED, SendP2PMessageRequestBody.class);
    }

    @Override
    public int encodedSize(SendP2PMessageRequestBody value) {
      // Must match encode field for field; the map and the repeated list are sized with the same
      // adapters encode uses, so each entry and element counts its own tag bytes.
      return ProtoAdapter.STRING.encodedSizeWithTag(1, value.conversation_id)
          + ProtoAdapter.INT64.encodedSizeWithTag(2, value.conversation_short_id)
          + ProtoAdapter.INT32.encodedSizeWithTag(3, value.conversation_type)
          + ProtoAdapter.INT32.encodedSizeWithTag(4, value.message_type)
          + ProtoAdapter.STRING.encodedSizeWithTag(5, value.content)
          + ext.encodedSizeWithTag(6, value.ext)
          + ProtoAdapter.INT64.asRepeated().encodedSizeWithTag(7, value.receivers)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, SendP2PMessageRequestBody value) throws IOException {
      // Written in ascending tag order, with any retained unknown-field bytes appended last.
      ProtoAdapter.STRING.encodeWithTag(writer, 1, value.conversation_id);
      ProtoAdapter.INT64.encodeWithTag(writer, 2, value.conversation_short_id);
      ProtoAdapter.INT32.encodeWithTag(writer, 3, value.conversation_type);
      ProtoAdapter.INT32.encodeWithTag(writer, 4, value.message_type);
      ProtoAdapter.STRING.encodeWithTag(writer, 5, value.content);
      ext.encodeWithTag(writer, 6, value.ext);
      ProtoAdapter.INT64.asRepeated().encodeWithTag(writer, 7, value.receivers);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public SendP2PMessageRequestBody decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage must go back to endMessage to close this message; the loop
      // stops when nextTag returns -1.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.conversation_id(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.conversation_short_id(ProtoAdapter.INT64.decode(reader)); break;
          case 3: builder.conversation_type(ProtoAdapter.INT32.decode(reader)); break;
          case 4: builder.message_type(ProtoAdapter.INT32.decode(reader)); break;
          case 5: builder.content(ProtoAdapter.STRING.decode(reader)); break;
          // Each tag-6 record decodes to a map that is merged with putAll, so a key seen twice
          // keeps the later value: entries a=1 then a=2 leave a=2.
          case 6: builder.ext.putAll(ext.decode(reader)); break;
          // Each tag-7 occurrence reads one INT64 and appends it, so ids 5 then 3 yield receivers
          // [5, 3].
          case 7: builder.receivers.add(ProtoAdapter.INT64.decode(reader)); break;
          default: {
            // Unrecognised tags are read with the raw adapter for their wire encoding and kept, so
            // encode writes them back rather than dropping them.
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
    public SendP2PMessageRequestBody redact(SendP2PMessageRequestBody value) {
      // Only the unknown fields are cleared; every known field, including content and the
      // collections, is kept unchanged.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
