/*
 * Holds the reply to a mark-as-read request: a list of MarkMessageSuccessInfo entries, encoded and
 * decoded with Wire. Decoding fills a Builder, and each tag-1 entry is parsed by
 * MarkMessageSuccessInfo.ADAPTER and appended in wire order. The message has no required fields,
 * so an empty or unknown-only payload decodes to a body with an empty list. Tags this code does
 * not recognise are kept and written out again on encode.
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

public final class MarkMessageReadResponseBody extends Message<MarkMessageReadResponseBody, MarkMessageReadResponseBody.Builder> {
  public static final ProtoAdapter<MarkMessageReadResponseBody> ADAPTER = new ProtoAdapter_MarkMessageReadResponseBody();

  private static final long serialVersionUID = 0L;

  /**
   * Each element goes on the wire as its own length-delimited tag-1 entry, encoded by
   * MarkMessageSuccessInfo.ADAPTER.
   */
  @WireField(
      tag = 1,
      adapter = "com.bytedance.im.imcloud.proto.MarkMessageSuccessInfo#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<MarkMessageSuccessInfo> mark_message_success_infos;

  public MarkMessageReadResponseBody(List<MarkMessageSuccessInfo> mark_message_success_infos) {
    this(mark_message_success_infos, ByteString.EMPTY);
  }

  public MarkMessageReadResponseBody(List<MarkMessageSuccessInfo> mark_message_success_infos, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // An immutable copy keeps the instance fixed even if the caller's list changes later.
    this.mark_message_success_infos = Internal.immutableCopyOf("mark_message_success_infos", mark_message_success_infos);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // The builder gets a mutable copy, so adding to it leaves this instance unchanged.
    builder.mark_message_success_infos = Internal.copyOf("mark_message_success_infos", mark_message_success_infos);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof MarkMessageReadResponseBody)) return false;
    MarkMessageReadResponseBody o = (MarkMessageReadResponseBody) other;
    // Unrecognised tags count toward equality, as well as the list contents and their order.
    return unknownFields().equals(o.unknownFields())
        && mark_message_success_infos.equals(o.mark_message_success_infos);
  }

  @Override
  public int hashCode() {
    // A hash of 0 is taken to mean "not cached", so a body that really hashes to 0 is recomputed
    // on each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + mark_message_success_infos.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (!mark_message_success_infos.isEmpty()) builder.append(", mark_message_success_infos=").append(mark_message_success_infos);
    // With an empty list the StringBuilder is empty, and replace(0, 2, ...) on an empty buffer
    // still just inserts the prefix, which gives MarkMessageReadResponseBody{}.
    return builder.replace(0, 2, "MarkMessageReadResponseBody{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<MarkMessageReadResponseBody, Builder> {
    public List<MarkMessageSuccessInfo> mark_message_success_infos;

    public Builder() {
      // The list starts empty and mutable, so decode() can add entries one by one.
      mark_message_success_infos = Internal.newMutableList();
    }

    public Builder mark_message_success_infos(
        List<MarkMessageSuccessInfo> mark_message_success_infos) {
      // A null list or a null element is rejected here; the list is then kept by reference, not
      // copied, until build().
      Internal.checkElementsNotNull(mark_message_success_infos);
      this.mark_message_success_infos = mark_message_success_infos;
      return this;
    }

    @Override
    public MarkMessageReadResponseBody build() {
      // No field is required, so build() succeeds even with an empty list.
      return new MarkMessageReadResponseBody(mark_message_success_infos, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_MarkMessageReadResponseBody extends ProtoAdapter<MarkMessageReadResponseBody> {
    public ProtoAdapter_MarkMessageReadResponseBody() {
      super(FieldEncoding.LENGTH_DELIMITED, MarkMessageReadResponseBody.class);
    }

    @Override
    public int encodedSize(MarkMessageReadResponseBody value) {
      // The size is each element's encoded size plus its tag and length prefix, summed over the
      // list, plus the raw size of the unknown fields; an empty list adds 0.
      return MarkMessageSuccessInfo.ADAPTER.asRepeated().encodedSizeWithTag(1, value.mark_message_success_infos)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, MarkMessageReadResponseBody value) throws IOException {
      MarkMessageSuccessInfo.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.mark_message_success_infos);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public MarkMessageReadResponseBody decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Each tag-1 entry is decoded by the element adapter and appended, so the order and any
          // duplicates are kept.
          case 1: builder.mark_message_success_infos.add(MarkMessageSuccessInfo.ADAPTER.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            // An unrecognised tag is read according to its wire type and stored, so encode() can
            // write it back unchanged.
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public MarkMessageReadResponseBody redact(MarkMessageReadResponseBody value) {
      Builder builder = value.newBuilder();
      // Each element is passed through its own adapter's redact, so fields hidden inside the
      // entries are stripped as well as this body's unknown fields.
      Internal.redactElements(builder.mark_message_success_infos, MarkMessageSuccessInfo.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
