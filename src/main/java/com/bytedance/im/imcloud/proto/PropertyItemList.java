/*
 * Wraps a repeated list of PropertyItem messages as field 1 of one protobuf message, with a
 * Builder and a Wire adapter. The message holds an immutable copy of the list, while Builder and
 * newBuilder work on a mutable one. decode appends each tag-1 record to the builder's list in wire
 * order, delegating each element to PropertyItem.ADAPTER, and keeps any other tag as raw bytes
 * that encode writes after the items.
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

public final class PropertyItemList extends Message<PropertyItemList, PropertyItemList.Builder> {
  public static final ProtoAdapter<PropertyItemList> ADAPTER = new ProtoAdapter_PropertyItemList();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.bytedance.im.imcloud.proto.PropertyItem#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<PropertyItem> Items;

  public PropertyItemList(List<PropertyItem> Items) {
    this(Items, ByteString.EMPTY);
  }

  public PropertyItemList(List<PropertyItem> Items, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // immutableCopyOf copies the caller's list into an unmodifiable one, so later changes to the
    // passed list do not reach this message. A null list is rejected rather than treated as empty.
    this.Items = Internal.immutableCopyOf("Items", Items);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // copyOf gives the builder its own mutable list, so adding to builder.Items never touches this
    // message's list.
    builder.Items = Internal.copyOf("Items", Items);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof PropertyItemList)) return false;
    PropertyItemList o = (PropertyItemList) other;
    return unknownFields().equals(o.unknownFields())
        && Items.equals(o.Items);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + Items.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // An empty list is left out entirely, giving "PropertyItemList{}" for a message with no items.
    if (!Items.isEmpty()) builder.append(", Items=").append(Items);
    return builder.replace(0, 2, "PropertyItemList{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<PropertyItemList, Builder> {
    public List<PropertyItem> Items;

    public Builder() {
      // Starts with an empty mutable list so that decode can append to Items directly.
      Items = Internal.newMutableList();
    }

    public Builder Items(List<PropertyItem> Items) {
      // Rejects null elements, then keeps the caller's list itself rather than a copy. Changes
      // made to that list before build() show up in the result, and build() takes the immutable
      // copy.
      Internal.checkElementsNotNull(Items);
      this.Items = Items;
      return this;
    }

    @Override
    public PropertyItemList build() {
      return new PropertyItemList(Items, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_PropertyItemList extends ProtoAdapter<PropertyItemList> {
    public ProtoAdapter_PropertyItemList() {
      super(FieldEncoding.LENGTH_DELIMITED, PropertyItemList.class);
    }

    @Override
    public int encodedSize(PropertyItemList value) {
      // asRepeated writes each item as its own tag-1 record with its own length prefix. Three
      // small items therefore cost three tag bytes, three length prefixes and their three bodies.
      return PropertyItem.ADAPTER.asRepeated().encodedSizeWithTag(1, value.Items)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, PropertyItemList value) throws IOException {
      PropertyItem.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.Items);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public PropertyItemList decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.Items.add(PropertyItem.ADAPTER.decode(reader)); break;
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
    public PropertyItemList redact(PropertyItemList value) {
      Builder builder = value.newBuilder();
      // Each item is redacted with PropertyItem's adapter, which drops that item's unknown bytes,
      // before this message's own unknown bytes are cleared.
      Internal.redactElements(builder.Items, PropertyItem.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
