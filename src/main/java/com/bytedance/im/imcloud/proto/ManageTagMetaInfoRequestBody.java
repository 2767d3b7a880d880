/*
 * Immutable Wire protobuf message for a tag-metadata management request, with three repeated
 * fields: add entries (tag 1), 64-bit tag ids to delete (tag 2) and update entries (tag 3). The
 * Builder collects the lists, and build() passes them to the constructor, which freezes copies.
 * ADAPTER turns messages into bytes and back. It encodes the fields in tag order and appends any
 * unknown fields. On decode it fills a fresh Builder one field occurrence at a time, then builds
 * the message.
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

public final class ManageTagMetaInfoRequestBody extends Message<ManageTagMetaInfoRequestBody, ManageTagMetaInfoRequestBody.Builder> {
  public static final ProtoAdapter<ManageTagMetaInfoRequestBody> ADAPTER = new ProtoAdapter_ManageTagMetaInfoRequestBody();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.bytedance.im.imcloud.proto.AddUserCustomTagMetaInfo#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<AddUserCustomTagMetaInfo> add_tag_meta_infos;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT64",
      label = WireField.Label.REPEATED
  )
  public final List<Long> delete_tag_ids;

  @WireField(
      tag = 3,
      adapter = "com.bytedance.im.imcloud.proto.UpdateUserCustomTagMetaInfo#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<UpdateUserCustomTagMetaInfo> update_tag_meta_infos;

  public ManageTagMetaInfoRequestBody(List<AddUserCustomTagMetaInfo> add_tag_meta_infos, List<Long> delete_tag_ids, List<UpdateUserCustomTagMetaInfo> update_tag_meta_infos) {
    this(add_tag_meta_infos, delete_tag_ids, update_tag_meta_infos, ByteString.EMPTY);
  }

  public ManageTagMetaInfoRequestBody(List<AddUserCustomTagMetaInfo> add_tag_meta_infos, List<Long> delete_tag_ids, List<UpdateUserCustomTagMetaInfo> update_tag_meta_infos, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // Each list is stored as an immutable copy, so later edits to the caller's or builder's list
    // cannot change this message.
    this.add_tag_meta_infos = Internal.immutableCopyOf("add_tag_meta_infos", add_tag_meta_infos);
    this.delete_tag_ids = Internal.immutableCopyOf("delete_tag_ids", delete_tag_ids);
    this.update_tag_meta_infos = Internal.immutableCopyOf("update_tag_meta_infos", update_tag_meta_infos);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // The builder gets its own editable copy of each list, so edits made through it leave this
    // immutable message unchanged.
    builder.add_tag_meta_infos = Internal.copyOf("add_tag_meta_infos", add_tag_meta_infos);
    builder.delete_tag_ids = Internal.copyOf("delete_tag_ids", delete_tag_ids);
    builder.update_tag_meta_infos = Internal.copyOf("update_tag_meta_infos", update_tag_meta_infos);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ManageTagMetaInfoRequestBody)) return false;
    ManageTagMetaInfoRequestBody o = (ManageTagMetaInfoRequestBody) other;
    // Messages are equal only when all three lists (compared in element order) and the retained
    // unknown-field bytes match.
    return unknownFields().equals(o.unknownFields())
        && add_tag_meta_infos.equals(o.add_tag_meta_infos)
        && delete_tag_ids.equals(o.delete_tag_ids)
        && update_tag_meta_infos.equals(o.update_tag_meta_infos);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    // The inherited hashCode field caches the result, and 0 means not yet computed. A message
    // whose real hash is 0 is therefore recomputed on every call.
    if (result == 0) {
      result = unknownFields().hashCode();
      // Accumulates with multiplier 37: starting from the unknown-fields hash h, the result is
      // ((h*37 + a)*37 + d)*37 + u for the three list hashes.
      result = result * 37 + add_tag_meta_infos.hashCode();
      result = result * 37 + delete_tag_ids.hashCode();
      result = result * 37 + update_tag_meta_infos.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (!add_tag_meta_infos.isEmpty()) builder.append(", add_tag_meta_infos=").append(add_tag_meta_infos);
    if (!delete_tag_ids.isEmpty()) builder.append(", delete_tag_ids=").append(delete_tag_ids);
    if (!update_tag_meta_infos.isEmpty()) builder.append(", update_tag_meta_infos=").append(update_tag_meta_infos);
    // Each non-empty field is appended with a leading ", ", and replace(0, 2, ...) overwrites the
    // first one with the class prefix. If all lists are empty, the builder is empty, so the
    // replace just inserts the prefix, giving "ManageTagMetaInfoRequestBody{}".
    return builder.replace(0, 2, "ManageTagMetaInfoRequestBody{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<ManageTagMetaInfoRequestBody, Builder> {
    public List<AddUserCustomTagMetaInfo> add_tag_meta_infos;

    public List<Long> delete_tag_ids;

    public List<UpdateUserCustomTagMetaInfo> update_tag_meta_infos;

    public Builder() {
      add_tag_meta_infos = Internal.newMutableList();
      delete_tag_ids = Internal.newMutableList();
      update_tag_meta_infos = Internal.newMutableList();
    }

    public Builder add_tag_meta_infos(List<AddUserCustomTagMetaInfo> add_tag_meta_infos) {
      // Rejects a null list or a null element at set time; the list itself is kept as given and
      // copied only when build() runs.
      Internal.checkElementsNotNull(add_tag_meta_infos);
      this.add_tag_meta_infos = add_tag_meta_infos;
      return this;
    }

    public Builder delete_tag_ids(List<Long> delete_tag_ids) {
      Internal.checkElementsNotNull(delete_tag_ids);
      this.delete_tag_ids = delete_tag_ids;
      return this;
    }

    public Builder update_tag_meta_infos(List<UpdateUserCustomTagMetaInfo> update_tag_meta_infos) {
      Internal.checkElementsNotNull(update_tag_meta_infos);
      this.update_tag_meta_infos = update_tag_meta_infos;
      return this;
    }

    @Override
    public ManageTagMetaInfoRequestBody build() {
      return new ManageTagMetaInfoRequestBody(add_tag_meta_infos, delete_tag_ids, update_tag_meta_infos, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_ManageTagMetaInfoRequestBody extends ProtoAdapter<ManageTagMetaInfoRequestBody> {
    public ProtoAdapter_ManageTagMetaInfoRequestBody() {
      super(FieldEncoding.LENGTH_DELIMITED, ManageTagMetaInfoRequestBody.class);
    }

    @Override
    public int encodedSize(ManageTagMetaInfoRequestBody value) {
      // The total is the tagged sizes of every element in the three lists plus the raw length of
      // the unknown fields. It has to match what encode writes.
      return AddUserCustomTagMetaInfo.ADAPTER.asRepeated().encodedSizeWithTag(1, value.add_tag_meta_infos)
          + ProtoAdapter.INT64.asRepeated().encodedSizeWithTag(2, value.delete_tag_ids)
          + UpdateUserCustomTagMetaInfo.ADAPTER.asRepeated().encodedSizeWithTag(3, value.update_tag_meta_infos)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ManageTagMetaInfoRequestBody value) throws IOException {
      AddUserCustomTagMetaInfo.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.add_tag_meta_infos);
      ProtoAdapter.INT64.asRepeated().encodeWithTag(writer, 2, value.delete_tag_ids);
      UpdateUserCustomTagMetaInfo.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.update_tag_meta_infos);
      // Unknown fields kept from an earlier decode are written back out after the known fields, so
      // data from newer senders survives a decode/encode round trip.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ManageTagMetaInfoRequestBody decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // beginMessage and endMessage must bracket the loop. The token marks where this message ends
      // in the stream, and nextTag returns -1 at that point.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Repeated fields arrive one occurrence at a time, so each decoded value is appended to
          // the builder's list rather than replacing it.
          case 1: builder.add_tag_meta_infos.add(AddUserCustomTagMetaInfo.ADAPTER.decode(reader)); break;
          case 2: builder.delete_tag_ids.add(ProtoAdapter.INT64.decode(reader)); break;
          case 3: builder.update_tag_meta_infos.add(UpdateUserCustomTagMetaInfo.ADAPTER.decode(reader)); break;
          default: {
            // Tags this class does not know are read raw using their wire encoding and kept as
            // unknown fields instead of being dropped.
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
    public ManageTagMetaInfoRequestBody redact(ManageTagMetaInfoRequestBody value) {
      Builder builder = value.newBuilder();
      // Redaction is delegated to each add and update element's own adapter. The id list has no
      // nested messages, so it passes through as is, and unknown fields are cleared.
      Internal.redactElements(builder.add_tag_meta_infos, AddUserCustomTagMetaInfo.ADAPTER);
      Internal.redactElements(builder.update_tag_meta_infos, UpdateUserCustomTagMetaInfo.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
