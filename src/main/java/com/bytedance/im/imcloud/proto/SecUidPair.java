/*
 * Holds an int64 uid under tag 1 and a string sec_uid under tag 2 as an immutable protobuf
 * message, and converts it to and from wire bytes through the nested adapter stored in ADAPTER.
 * New values are assembled in the mutable Builder and frozen by build(), while newBuilder() turns
 * a message back into a Builder for edits. decode reads tags into a Builder and keeps any
 * unrecognised tag as an unknown field, so encode writes it back after the two known fields.
 * Either field may be null, and a null field is left out of the encoding and of toString.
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

import okio.ByteString;

public final class SecUidPair extends Message<SecUidPair, SecUidPair.Builder> {
  public static final ProtoAdapter<SecUidPair> ADAPTER = new ProtoAdapter_SecUidPair();

  private static final long serialVersionUID = 0L;

  /**
   * The constructors and Builder.build pass fields through unchanged, so this default is never
   * filled in and an unset uid stays null.
   */
  public static final Long DEFAULT_UID = 0L;

  public static final String DEFAULT_SEC_UID = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long uid;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String sec_uid;

  public SecUidPair(Long uid, String sec_uid) {
    this(uid, sec_uid, ByteString.EMPTY);
  }

  public SecUidPair(Long uid, String sec_uid, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.uid = uid;
    this.sec_uid = sec_uid;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.uid = uid;
    builder.sec_uid = sec_uid;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof SecUidPair)) return false;
    SecUidPair o = (SecUidPair) other;
    // Unknown fields take part in equality, so two pairs with the same uid and sec_uid but
    // different unknown bytes are not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(uid, o.uid)
        && Internal.equals(sec_uid, o.sec_uid);
  }

  @Override
  public int hashCode() {
    // hashCode is a cache held in the base Message, and 0 there means "not computed yet". A hash
    // that really works out to 0 is simply recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each field folds in as result * 37 plus its own hash, and null adds 0. For example, a
      // running result of 2 and a uid hash of 5 give 79.
      result = result * 37 + (uid != null ? uid.hashCode() : 0);
      result = result * 37 + (sec_uid != null ? sec_uid.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (uid != null) builder.append(", uid=").append(uid);
    if (sec_uid != null) builder.append(", sec_uid=").append(sec_uid);
    // Each present field appends a leading ", ", and replace(0, 2, ...) swaps the first one for
    // the type name. With both fields null the builder is empty, replace clamps its end to length
    // 0, and the result is SecUidPair{}.
    return builder.replace(0, 2, "SecUidPair{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<SecUidPair, Builder> {
    public Long uid;

    public String sec_uid;

    public Builder uid(Long uid) {
      this.uid = uid;
      return this;
    }

    public Builder sec_uid(String sec_uid) {
      this.sec_uid = sec_uid;
      return this;
    }

    @Override
    public SecUidPair build() {
      return new SecUidPair(uid, sec_uid, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_SecUidPair extends ProtoAdapter<SecUidPair> {
    public ProtoAdapter_SecUidPair() {
      super(FieldEncoding.LENGTH_DELIMITED, SecUidPair.class);
    }

    @Override
    public int encodedSize(SecUidPair value) {
      // This size must match exactly what encode writes. A null field adds 0 bytes because the tag
      // adapters skip null values.
      return ProtoAdapter.INT64.encodedSizeWithTag(1, value.uid)
          + ProtoAdapter.STRING.encodedSizeWithTag(2, value.sec_uid)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, SecUidPair value) throws IOException {
      ProtoAdapter.INT64.encodeWithTag(writer, 1, value.uid);
      ProtoAdapter.STRING.encodeWithTag(writer, 2, value.sec_uid);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public SecUidPair decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message. A tag seen twice overwrites the builder
      // field, so the last value wins.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.uid(ProtoAdapter.INT64.decode(reader)); break;
          case 2: builder.sec_uid(ProtoAdapter.STRING.decode(reader)); break;
          // A tag outside 1 and 2 is read with the raw adapter for its wire encoding and stored,
          // so re-encoding keeps it.
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Closes the scope opened by beginMessage using its token, so the two calls must pair up
      // around the loop.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public SecUidPair redact(SecUidPair value) {
      // Redaction here only drops unknown fields; uid and sec_uid come through unchanged.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
