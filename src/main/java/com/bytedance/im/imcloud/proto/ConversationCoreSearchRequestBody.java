/*
 * Defines a Wire protobuf message for a conversation search request. It holds a required query
 * under tag 1, an optional int32 fragment size under tag 2 and an optional scroll id string under
 * tag 3. Callers fill a Builder, whose build() rejects a missing query, and newBuilder() copies a
 * message back into a Builder for edits. The nested adapter writes the fields in tag order and
 * then any kept unknown bytes, reads tags into a Builder, and redacts by redacting the nested
 * query and dropping unknown fields.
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

public final class ConversationCoreSearchRequestBody extends Message<ConversationCoreSearchRequestBody, ConversationCoreSearchRequestBody.Builder> {
    public static final ProtoAdapter<ConversationCoreSearchRequestBody> ADAPTER = new ProtoAdapter_ConversationCoreSearchRequestBody();

    private static final long serialVersionUID = 0L;

    public static final Integer DEFAULT_FRAG_SIZE = 0;

    public static final String DEFAULT_SCROLL_ID = "";

    /**
     * A required field: Builder.build() throws if it is unset, and equals and hashCode call
     * methods on it directly.
     */
    @WireField(
            tag = 1,
            adapter = "com.bytedance.im.imcloud.proto.ConversationCoreSearchQuery#ADAPTER",
            label = WireField.Label.REQUIRED
    )
    public final ConversationCoreSearchQuery search_query;

    /**
     * The optional fields use null to mean absent, and Wire's encodeWithTag writes nothing for a
     * null value.
     */
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer frag_size;

    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String scroll_id;

    public ConversationCoreSearchRequestBody(ConversationCoreSearchQuery search_query, Integer frag_size, String scroll_id) {
        this(search_query, frag_size, scroll_id, ByteString.EMPTY);
    }

    /**
     * unknownFields holds the bytes of tags this class does not recognise, so re-encoding a
     * decoded message still carries them.
     */
    public ConversationCoreSearchRequestBody(ConversationCoreSearchQuery search_query, Integer frag_size, String scroll_id, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.search_query = search_query;
        this.frag_size = frag_size;
        this.scroll_id = scroll_id;
    }

    /**
     * @return a {@link Builder}
     */
    @Override
    public ConversationCoreSearchRequestBody.Builder newBuilder() {
        // The fields and unknown fields are copied so the Builder can be changed and built into a
        // new message while this one stays untouched.
        ConversationCoreSearchRequestBody.Builder builder = new ConversationCoreSearchRequestBody.Builder();
        builder.search_query = search_query;
        builder.frag_size = frag_size;
        builder.scroll_id = scroll_id;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof ConversationCoreSearchRequestBody)) {
            return false;
        }
        ConversationCoreSearchRequestBody o = (ConversationCoreSearchRequestBody) other;
        // Unknown fields take part in equality, so two messages with the same known fields but
        // different unknown bytes are unequal; Internal.equals lets both optional fields be null.
        return unknownFields().equals(o.unknownFields())
                && search_query.equals(o.search_query)
                && Internal.equals(frag_size, o.frag_size)
                && Internal.equals(scroll_id, o.scroll_id);
    }

    @Override
    public int hashCode() {
        // The inherited hashCode field caches the result, and 0 means not yet computed, so a hash
        // that really is 0 is worked out again on every call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37
                    + search_query.hashCode();
            result = result * 37 + (frag_size != null ? frag_size.hashCode() : 0);
            result = result * 37 + (scroll_id != null ? scroll_id.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Every entry starts with ", ", and search_query always comes first, so replace(0, 2, ...)
        // turns its leading ", " into the class name and brace, giving for example
        // ConversationCoreSearchRequestBody{search_query=..., frag_size=20}.
        builder.append(", search_query=").append(search_query);
        if (frag_size != null) builder.append(", frag_size=").append(frag_size);
        if (scroll_id != null) builder.append(", scroll_id=").append(scroll_id);
        return builder.replace(0, 2, "ConversationCoreSearchRequestBody{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<ConversationCoreSearchRequestBody, Builder> {
        public ConversationCoreSearchQuery search_query;

        public Integer frag_size;

        public String scroll_id;

        public Builder() {
        }

        public Builder search_query(ConversationCoreSearchQuery search_query) {
            this.search_query = search_query;
            return this;
        }

        public Builder frag_size(Integer frag_size) {
            this.frag_size = frag_size;
            return this;
        }

        public Builder scroll_id(String scroll_id) {
            this.scroll_id = scroll_id;
            return this;
        }

        @Override
        public ConversationCoreSearchRequestBody build() {
            if (search_query == null) {
                // missingRequiredFields builds an exception that names the unset field, and the
                // caller throws it.
                throw Internal.missingRequiredFields(search_query, "search_query");
            }
            // buildUnknownFields gathers the unknown fields added during decode, or those copied
            // in by newBuilder().
            return new ConversationCoreSearchRequestBody(search_query, frag_size, scroll_id, super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_ConversationCoreSearchRequestBody extends ProtoAdapter<ConversationCoreSearchRequestBody> {
        public ProtoAdapter_ConversationCoreSearchRequestBody() {
            // LENGTH_DELIMITED is used because this message is sent as a length-prefixed byte
            // block when embedded in another message.
            super(FieldEncoding.LENGTH_DELIMITED, ConversationCoreSearchRequestBody.class);
        }

        @Override
        public int encodedSize(ConversationCoreSearchRequestBody value) {
            // The result must equal the byte count that encode() writes, because an enclosing
            // writer uses it as the length prefix; null optional fields count as 0.
            return ConversationCoreSearchQuery.ADAPTER.encodedSizeWithTag(1, value.search_query)
                    + ProtoAdapter.INT32.encodedSizeWithTag(2, value.frag_size)
                    + ProtoAdapter.STRING.encodedSizeWithTag(3, value.scroll_id)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, ConversationCoreSearchRequestBody value) throws IOException {
            ConversationCoreSearchQuery.ADAPTER.encodeWithTag(writer, 1, value.search_query);
            ProtoAdapter.INT32.encodeWithTag(writer, 2, value.frag_size);
            ProtoAdapter.STRING.encodeWithTag(writer, 3, value.scroll_id);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public ConversationCoreSearchRequestBody decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token returned by beginMessage is handed to endMessage, which checks that
            // reading stopped exactly at this message's end.
            long token = reader.beginMessage();
            // nextTag returns -1 at the end of this message; if a tag repeats, its setter replaces
            // the earlier value, so the last occurrence wins.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1: builder.search_query(ConversationCoreSearchQuery.ADAPTER.decode(reader)); break;
                    case 2: builder.frag_size(ProtoAdapter.INT32.decode(reader)); break;
                    case 3: builder.scroll_id(ProtoAdapter.STRING.decode(reader)); break;
                    default: {
                        // An unknown tag is read with the raw adapter for its wire type and kept,
                        // so it survives being encoded again.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            reader.endMessage(token);
            // build() throws here if the input never held tag 1.
            return builder.build();
        }

        @Override
        public ConversationCoreSearchRequestBody redact(ConversationCoreSearchRequestBody value) {
            Builder builder = value.newBuilder();
            // Redacting the nested query and dropping unknown fields removes any redacted data
            // they may hold.
            builder.search_query = ConversationCoreSearchQuery.ADAPTER.redact(builder.search_query);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
