/*
 * Immutable Wire protobuf message for the reply to a tag-metadata management call, with three
 * repeated fields: per-entry add results (tag 1) and two lists of 64-bit tag ids (tags 2 and 3).
 * Construction goes through the Builder, whose build() hands the lists to the constructor for
 * immutable copying. ADAPTER encodes fields 1 to 3 in order, followed by retained unknown bytes.
 * Decoding appends each occurrence to a fresh Builder and builds once the message ends.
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

public final class ManageTagMetaInfoResponseBody extends Message<ManageTagMetaInfoResponseBody, ManageTagMetaInfoResponseBody.Builder> {
  public static final ProtoAdapter<ManageTagMetaInfoResponseBody> ADAPTER = new ProtoAdapter_ManageTagMetaInfoResponseBody();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.bytedance.im.imcloud.proto.AddUserCustomTagMetaInfoResult#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<AddUserCustomTagMetaInfoResult> add_results;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT64",
      label = WireField.Label.REPEATED
  )
  public final List<Long> delete_failed_tag_ids;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#INT64",
      label = WireField.Label.REPEATED
  )
  public final List<Long> update_failed_tag_ids;

  public ManageTagMetaInfoResponseBody(List<AddUserCustomTagMetaInfoResult> add_results, List<Long> delete_failed_tag_ids, List<Long> update_failed_tag_ids) {
    this(add_results, delete_failed_tag_ids, update_failed_tag_ids, ByteString.EMPTY);
  }

  public ManageTagMetaInfoResponseBody(List<AddUserCustomTagMetaInfoResult> add_results, List<Long> delete_failed_tag_ids, List<Long> update_failed_tag_ids, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // Freezing copies here means the builder can keep being changed after build() without
    // affecting messages already built.
    this.add_results = Internal.immutableCopyOf("add_results", add_results);
    this.delete_failed_tag_ids = Internal.immutableCopyOf("delete_failed_tag_ids", delete_failed_tag_ids);
    this.update_failed_tag_ids = Internal.immutableCopyOf("update_failed_tag_ids", update_failed_tag_ids);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // newBuilder hands out editable copies, so callers can derive a changed response without
    // mutating this one.
    builder.add_results = Internal.copyOf("add_results", add_results);
    builder.delete_failed_tag_ids = Internal.copyOf("delete_failed_tag_ids", delete_failed_tag_ids);
    builder.update_failed_tag_ids = Internal.copyOf("update_failed_tag_ids", update_failed_tag_ids);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ManageTagMetaInfoResponseBody)) return false;
    ManageTagMetaInfoResponseBody o = (ManageTagMetaInfoResponseBody) other;
    // Equality compares the unknown-field bytes and each list element by element, so the same ids
    // in a different order are not equal.
    return unknownFields().equals(o.unknownFields())
        && add_results.equals(o.add_results)
        && delete_failed_tag_ids.equals(o.delete_failed_tag_ids)
        && update_failed_tag_ids.equals(o.update_failed_tag_ids);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    // A cached value of 0 is treated as not yet computed; the combined hash is stored in the
    // inherited field on first use.
    if (result == 0) {
      result = unknownFields().hashCode();
      // For example, with an unknown-fields hash of 1 and list hashes 2, 3 and 4, the result is
      // ((1*37+2)*37+3)*37+4 = 53510.
      result = result * 37 + add_results.hashCode();
      result = result * 37 + delete_failed_tag_ids.hashCode();
      result = result * 37 + update_failed_tag_ids.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (!add_results.isEmpty()) builder.append(", add_results=").append(add_results);
    if (!delete_failed_tag_ids.isEmpty()) builder.append(", delete_failed_tag_ids=").append(delete_failed_tag_ids);
    if (!update_failed_tag_ids.isEmpty()) builder.append(", update_failed_tag_ids=").append(update_failed_tag_ids);
    // Replacing the first two characters removes the leading ", " of the first non-empty field.
    // With all three lists empty, the output is "ManageTagMetaInfoResponseBody{}".
    return builder.replace(0, 2, "ManageTagMetaInfoResponseBody{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<ManageTagMetaInfoResponseBody, Builder> {
    public List<AddUserCustomTagMetaInfoResult> add_results;

    public List<Long> delete_failed_tag_ids;

    public List<Long> update_failed_tag_ids;

    public Builder() {
      add_results = Internal.newMutableList();
      delete_failed_tag_ids = Internal.newMutableList();
      update_failed_tag_ids = Internal.newMutableList();
    }

    public Builder add_results(List<AddUserCustomTagMetaInfoResult> add_results) {
      // A null list or null element fails here rather than at build() time; the given list is
      // stored by reference until build() copies it.
      Internal.checkElementsNotNull(add_results);
      this.add_results = add_results;
      return this;
    }

    public Builder delete_failed_tag_ids(List<Long> delete_failed_tag_ids) {
      Internal.checkElementsNotNull(delete_failed_tag_ids);
      this.delete_failed_tag_ids = delete_failed_tag_ids;
      return this;
    }

    public Builder update_failed_tag_ids(List<Long> update_failed_tag_ids) {
      Internal.checkElementsNotNull(update_failed_tag_ids);
      this.update_failed_tag_ids = update_failed_tag_ids;
      return this;
    }

    @Override
    public ManageTagMetaInfoResponseBody build() {
      return new ManageTagMetaInfoResponseBody(add_results, delete_failed_tag_ids, update_failed_tag_ids, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_ManageTagMetaInfoResponseBody extends ProtoAdapter<ManageTagMetaInfoResponseBody> {
    public ProtoAdapter_ManageTagMetaInfoResponseBody() {
      super(FieldEncoding.LENGTH_DELIMITED, ManageTagMetaInfoResponseBody.class);
    }

    @Override
    public int encodedSize(ManageTagMetaInfoResponseBody value) {
      // Sizes are summed per field with their tags and must agree byte for byte with encode.
      // Otherwise an enclosing message would get a wrong length prefix.
      return AddUserCustomTagMetaInfoResult.ADAPTER.asRepeated().encodedSizeWithTag(1, value.add_results)
          + ProtoAdapter.INT64.asRepeated().encodedSizeWithTag(2, value.delete_failed_tag_ids)
          + ProtoAdapter.INT64.asRepeated().encodedSizeWithTag(3, value.update_failed_tag_ids)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ManageTagMetaInfoResponseBody value) throws IOException {
      AddUserCustomTagMetaInfoResult.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.add_results);
      ProtoAdapter.INT64.asRepeated().encodeWithTag(writer, 2, value.delete_failed_tag_ids);
      ProtoAdapter.INT64.asRepeated().encodeWithTag(writer, 3, value.update_failed_tag_ids);
      // Retained unknown bytes are written last so fields this class does not know still reach the
      // next receiver.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ManageTagMetaInfoResponseBody decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage is what endMessage uses to confirm the reader stopped exactly
      // at this message's end.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.add_results.add(AddUserCustomTagMetaInfoResult.ADAPTER.decode(reader)); break;
          case 2: builder.delete_failed_tag_ids.add(ProtoAdapter.INT64.decode(reader)); break;
          // Both id lists use the same INT64 adapter; the tag number alone decides which list
          // receives the value.
          case 3: builder.update_failed_tag_ids.add(ProtoAdapter.INT64.decode(reader)); break;
          default: {
            // Any other tag is read according to its wire encoding and stored as an unknown field,
            // so it is re-emitted on encode.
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
    public ManageTagMetaInfoResponseBody redact(ManageTagMetaInfoResponseBody value) {
      Builder builder = value.newBuilder();
      // Only the add results carry nested messages to redact; both id lists are kept, while
      // unknown fields are dropped from the redacted copy.
      Internal.redactElements(builder.add_results, AddUserCustomTagMetaInfoResult.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
