/*
 * Carries a response listing Config messages, each written as its own tag 1 field by the repeated
 * adapter. decode starts a Builder whose list is an empty mutable list and appends every tag 1
 * occurrence in wire order, so repeats accumulate; other tags become unknown bytes. build hands
 * the list to the constructor, which stores it through Internal.immutableCopyOf. redact redacts
 * each Config with its own adapter before clearing unknown fields.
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

public final class GetConfigsResponseBody extends Message<GetConfigsResponseBody, GetConfigsResponseBody.Builder> {
  public static final ProtoAdapter<GetConfigsResponseBody> ADAPTER = new ProtoAdapter_GetConfigsResponseBody();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.bytedance.im.imcloud.proto.Config#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<Config> configs;

  public GetConfigsResponseBody(List<Config> configs) {
    this(configs, ByteString.EMPTY);
  }

  public GetConfigsResponseBody(List<Config> configs, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // equals, hashCode and toString call methods on configs without a null check, so this field is
    // expected to hold a list.
    this.configs = Internal.immutableCopyOf("configs", configs);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // The builder gets its list from Internal.copyOf, and redact then edits that list element by
    // element through redactElements.
    builder.configs = Internal.copyOf("configs", configs);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GetConfigsResponseBody)) return false;
    GetConfigsResponseBody o = (GetConfigsResponseBody) other;
    return unknownFields().equals(o.unknownFields())
        && configs.equals(o.configs);
  }

  @Override
  public int hashCode() {
    // The hash is cached, with 0 meaning unset. An empty list hashes to 1 by the List contract, so
    // with unknown hash 0 the result is 1.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + configs.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // An empty list is left out, giving GetConfigsResponseBody{} after replace swaps in the class
    // name.
    if (!configs.isEmpty()) builder.append(", configs=").append(configs);
    return builder.replace(0, 2, "GetConfigsResponseBody{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<GetConfigsResponseBody, Builder> {
    public List<Config> configs;

    public Builder() {
      // Starting with an empty mutable list lets decode call add without setting the field first,
      // and lets build on a fresh builder yield an empty list.
      configs = Internal.newMutableList();
    }

    public Builder configs(List<Config> configs) {
      // Rejects a list containing null elements, then keeps the caller's list object itself as the
      // builder's list.
      Internal.checkElementsNotNull(configs);
      this.configs = configs;
      return this;
    }

    @Override
    public GetConfigsResponseBody build() {
      return new GetConfigsResponseBody(configs, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_GetConfigsResponseBody extends ProtoAdapter<GetConfigsResponseBody> {
    public ProtoAdapter_GetConfigsResponseBody() {
      super(FieldEncoding.LENGTH_DELIMITED, GetConfigsResponseBody.class);
    }

    @Override
    public int encodedSize(GetConfigsResponseBody value) {
      // One size per element with its tag, plus the unknown bytes; this must match encode below.
      return Config.ADAPTER.asRepeated().encodedSizeWithTag(1, value.configs)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GetConfigsResponseBody value) throws IOException {
      Config.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.configs);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetConfigsResponseBody decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.configs.add(Config.ADAPTER.decode(reader)); break;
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
    public GetConfigsResponseBody redact(GetConfigsResponseBody value) {
      Builder builder = value.newBuilder();
      Internal.redactElements(builder.configs, Config.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
