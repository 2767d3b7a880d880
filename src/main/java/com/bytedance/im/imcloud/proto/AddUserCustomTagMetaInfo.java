/*
 * Holds an immutable protocol-buffer message with a required string tag_name (field 1), a
 * string-to-string map ext (field 2) and a repeated int64 list init_conv_short_ids (field 3), and
 * converts it to and from wire bytes through the Wire library. Decoding fills a Builder tag by tag
 * and finishes in Builder.build, which rejects a missing tag_name. Encoding writes fields 1 to 3
 * and then any unknown bytes kept from decoding, so fields this class does not declare survive a
 * decode-encode round trip.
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

public final class AddUserCustomTagMetaInfo extends Message<AddUserCustomTagMetaInfo, AddUserCustomTagMetaInfo.Builder> {
    private static final long serialVersionUID = 0;

    /**
     * One shared adapter is handed to every instance's super constructor, and all encoding,
     * decoding and redaction of this type go through it.
     */
    public static final ProtoAdapter<AddUserCustomTagMetaInfo> ADAPTER = new ProtoAdapter_AddUserCustomTagMetaInfo();

    public static final String DEFAULT_TAG_NAME = "";

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.REQUIRED,
            tag = 1
    )
    public final String tag_name;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 2
    )
    public final Map<String, String> ext;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#INT64",
            label = WireField.Label.REPEATED,
            tag = 3
    )
    public final List<Long> init_conv_short_ids;

    /**
     * Neither constructor checks tag_name, so callers must pass a non-null value: equals and
     * hashCode dereference it.
     */
    public AddUserCustomTagMetaInfo(String tag_name, Map<String, String> ext, List<Long> init_conv_short_ids) {
        this(tag_name, ext, init_conv_short_ids, ByteString.EMPTY);
    }

    public AddUserCustomTagMetaInfo(String tag_name, Map<String, String> ext, List<Long> init_conv_short_ids, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.tag_name = tag_name;
        // Wire's immutableCopyOf gives the message its own unmodifiable collections, so later
        // edits to the builder's or the caller's map and list do not reach this message.
        this.ext = Internal.immutableCopyOf("ext", ext);
        this.init_conv_short_ids = Internal.immutableCopyOf("init_conv_short_ids", init_conv_short_ids);
    }

    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.tag_name = tag_name;
        builder.ext = Internal.copyOf("ext", ext);
        builder.init_conv_short_ids = Internal.copyOf("init_conv_short_ids", init_conv_short_ids);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof AddUserCustomTagMetaInfo)) return false;
        AddUserCustomTagMetaInfo o = (AddUserCustomTagMetaInfo) other;
        // Unknown fields count toward equality, so two messages with the same declared fields but
        // different preserved extra bytes are not equal.
        return unknownFields().equals(o.unknownFields())
                && tag_name.equals(o.tag_name)
                && ext.equals(o.ext)
                && init_conv_short_ids.equals(o.init_conv_short_ids);
    }

    public int hashCode() {
        // The cached hashCode from Message uses 0 to mean "not yet computed". The fold below runs
        // on the first call and is then stored: ((u*37 + t)*37 + e)*37 + i, taken over the
        // unknownFields, tag_name, ext and list hashes.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + tag_name.hashCode();
            result = result * 37 + ext.hashCode();
            result = result * 37 + init_conv_short_ids.hashCode();
            hashCode = result;
        }
        return result;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(", tag_name=").append(tag_name);
        if (!ext.isEmpty()) builder.append(", ext=").append(ext);
        if (!init_conv_short_ids.isEmpty()) builder.append(", init_conv_short_ids=").append(init_conv_short_ids);
        // Each appended part starts with ", ", so replacing the first two characters gives, for
        // example, AddUserCustomTagMetaInfo{tag_name=x, ext={a=b}}. Empty collections are omitted.
        return builder.replace(0, 2, "AddUserCustomTagMetaInfo{").append('}').toString();
    }

    public static final class ProtoAdapter_AddUserCustomTagMetaInfo extends ProtoAdapter<AddUserCustomTagMetaInfo> {
        private final ProtoAdapter<Map<String, String>> ext;

        public ProtoAdapter_AddUserCustomTagMetaInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, AddUserCustomTagMetaInfo.class);
            // The map field needs its own adapter with STRING keys and values; it is built once
            // here and reused for size, encode and decode of field 2.
            this.ext = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);
        }

        public int encodedSize(AddUserCustomTagMetaInfo value) {
            // This must total exactly the bytes encode writes, made of the same pieces: fields 1,
            // 2 and 3 plus the raw unknown bytes. Changing one method without the other corrupts
            // length prefixes.
            return ProtoAdapter.STRING.encodedSizeWithTag(1, value.tag_name)
                    + this.ext.encodedSizeWithTag(2, value.ext)
                    + ProtoAdapter.INT64.asRepeated().encodedSizeWithTag(3, value.init_conv_short_ids)
                    + value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, AddUserCustomTagMetaInfo value) throws IOException {
            ProtoAdapter.STRING.encodeWithTag(writer, 1, value.tag_name);
            this.ext.encodeWithTag(writer, 2, value.ext);
            ProtoAdapter.INT64.asRepeated().encodeWithTag(writer, 3, value.init_conv_short_ids);
            writer.writeBytes(value.unknownFields());
        }

        public AddUserCustomTagMetaInfo decode(ProtoReader reader) throws IOException {
            AddUserCustomTagMetaInfo.Builder builder = new AddUserCustomTagMetaInfo.Builder();
            long token = reader.beginMessage();

            int tag;
            while ((tag = reader.nextTag()) != -1) {
                switch (tag) {
                    case 1:
                        builder.tag_name(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 2:
                        // Each map entry arrives as its own field-2 record and decodes to a
                        // one-entry map. putAll merges it into the builder's map, so when a key
                        // repeats, the later entry wins.
                        builder.ext.putAll(this.ext.decode(reader));
                        break;
                    case 3:
                        // Each field-3 value read here is appended to the list created by the
                        // Builder constructor.
                        builder.init_conv_short_ids.add(ProtoAdapter.INT64.decode(reader));
                        break;
                    default:
                        // Unrecognised tags are read raw according to their wire type and kept on
                        // the builder, which is how encode can write them back unchanged.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                }
            }

            reader.endMessage(token);
            return builder.build();
        }

        public AddUserCustomTagMetaInfo redact(AddUserCustomTagMetaInfo value) {
            Builder builder = value.newBuilder();
            // Redaction keeps all three declared fields and drops only the unknown fields.
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends Message.Builder<AddUserCustomTagMetaInfo, Builder> {
        public String tag_name;

        public Map<String, String> ext;

        public List<Long> init_conv_short_ids;

        /**
         * The builder starts with empty mutable collections because decode adds straight into ext
         * and init_conv_short_ids without checking for null.
         */
        public Builder() {
            this.ext = Internal.newMutableMap();
            this.init_conv_short_ids = Internal.newMutableList();
        }

        public Builder tag_name(String tag_name) {
            this.tag_name = tag_name;
            return this;
        }

        public Builder ext(Map<String, String> ext) {
            // Both collection setters reject null elements and then keep the caller's own map or
            // list rather than a copy, so caller edits made before build still appear in the built
            // message.
            Internal.checkElementsNotNull(ext);
            this.ext = ext;
            return this;
        }

        public Builder init_conv_short_ids(List<Long> init_conv_short_ids) {
            Internal.checkElementsNotNull(init_conv_short_ids);
            this.init_conv_short_ids = init_conv_short_ids;
            return this;
        }

        public AddUserCustomTagMetaInfo build() {
            // tag_name is the only required field. A null value makes build throw, and this also
            // rejects decoded input that had no field 1.
            if (this.tag_name == null) {
                throw Internal.missingRequiredFields(this.tag_name, "tag_name");
            } else {
                return new AddUserCustomTagMetaInfo(this.tag_name, this.ext, this.init_conv_short_ids, super.buildUnknownFields());
            }
        }
    }
}
