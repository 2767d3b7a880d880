/*
 * Wraps a repeated list of URL strings under tag 100 as an immutable Wire protobuf message.
 * Builder starts with an empty mutable list, and decode appends to it one element at a time. build
 * passes the list to the constructor, which makes the message's list immutable, and newBuilder
 * gives back a mutable copy. The adapter encodes, decodes and redacts, preserving unrecognised
 * tags as unknown fields.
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

public final class FileOption extends Message<FileOption, FileOption.Builder> {
  public static final ProtoAdapter<FileOption> ADAPTER = new ProtoAdapter_FileOption();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 100,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REPEATED
  )
  public final List<String> urls;

  public FileOption(List<String> urls) {
    this(urls, ByteString.EMPTY);
  }

  public FileOption(List<String> urls, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // Internal.immutableCopyOf rejects a null list and names urls in the error, so this field is
    // never null and an empty list stands for no URLs.
    this.urls = Internal.immutableCopyOf("urls", urls);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // A mutable copy, so edits made through the builder leave this message's list alone.
    builder.urls = Internal.copyOf("urls", urls);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof FileOption)) return false;
    FileOption o = (FileOption) other;
    return unknownFields().equals(o.unknownFields())
        && urls.equals(o.urls);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + urls.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // With no URLs the builder stays empty; replace(0, 2, ...) clamps to the empty length, and the
    // result is FileOption{}.
    if (!urls.isEmpty()) builder.append(", urls=").append(urls);
    return builder.replace(0, 2, "FileOption{").append('}').toString();
  }

  public static final class ProtoAdapter_FileOption extends ProtoAdapter<FileOption> {
    public ProtoAdapter_FileOption() {
      super(FieldEncoding.LENGTH_DELIMITED, FileOption.class);
    }

    @Override
    public int encodedSize(FileOption value) {
      // Each element is written as its own tag-100 record, and tag 100 needs a two-byte key. A URL
      // "ab" therefore costs 2 + 1 + 2 = 5 bytes, and an empty list costs nothing.
      return ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(100, value.urls)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, FileOption value) throws IOException {
      ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 100, value.urls);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public FileOption decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Each tag-100 occurrence adds one URL in wire order; duplicate URLs are kept.
          case 100: builder.urls.add(ProtoAdapter.STRING.decode(reader)); break;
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
    public FileOption redact(FileOption value) {
      // No field is marked redacted, so the URLs pass through and only unknown fields are removed.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<FileOption, Builder> {
    public List<String> urls;

    public Builder() {
      urls = Internal.newMutableList();
    }

    public Builder urls(List<String> urls) {
      // Rejects null elements. The given list is stored as it is, so changes to it made before
      // build show up in the built message.
      Internal.checkElementsNotNull(urls);
      this.urls = urls;
      return this;
    }

    @Override
    public FileOption build() {
      return new FileOption(urls, super.buildUnknownFields());
    }
  }
}
