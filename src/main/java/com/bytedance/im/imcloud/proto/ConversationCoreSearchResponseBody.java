/*
 * Holds one page of a conversation search result as an immutable Wire protobuf message: the
 * matched conversations, a has-more flag, a scroll id and an optional total. Instances come from
 * Builder.build() or from the nested adapter's decode(), which reads tags 1 to 4 into a fresh
 * Builder and then builds it, so both paths require the same two fields. encode() writes the same
 * tags back, followed by any unrecognized fields kept from decoding, so unknown data survives a
 * decode and re-encode. newBuilder() copies a message back into a Builder for editing.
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

@SuppressWarnings("unchecked")
public final class ConversationCoreSearchResponseBody extends Message<ConversationCoreSearchResponseBody, ConversationCoreSearchResponseBody.Builder> {
    private static final long serialVersionUID = 0L;

    public static final ProtoAdapter<ConversationCoreSearchResponseBody> ADAPTER = new ProtoAdapter_ConversationCoreSearchResponseBody();

    /**
     * None of these defaults is applied by build() or decode(): an absent total_count stays null,
     * and an absent has_more or scroll_id makes build() throw.
     */
    public static final Boolean DEFAULT_HAS_MORE = false;

    public static final String DEFAULT_SCROLL_ID = "";

    public static final Long DEFAULT_TOTAL_COUNT = 0L;

    /**
     * 查询到的会话列表
     */
    @WireField(
            tag = 1,
            adapter = "com.bytedance.im.imcloud.proto.ConversationCoreInfo#ADAPTER",
            label = WireField.Label.REPEATED
    )
    public final List<ConversationCoreInfo> conversations;

    /**
     * 是否还有更多数据
     */
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#BOOL",
            label = WireField.Label.REQUIRED
    )
    public final Boolean has_more;

    /**
     * 分页搜索Id
     */
    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.REQUIRED
    )
    public final String scroll_id;

    /**
     * 总会话数
     */
    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#INT64"
    )
    public final Long total_count;

    public ConversationCoreSearchResponseBody(List<ConversationCoreInfo> conversations, Boolean has_more, String scroll_id, Long total_count) {
        this(conversations, has_more, scroll_id, total_count, ByteString.EMPTY);
    }

    public ConversationCoreSearchResponseBody(List<ConversationCoreInfo> conversations, Boolean has_more, String scroll_id, Long total_count, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        // Stores an unmodifiable copy, so later edits to the caller's or a builder's list cannot
        // change this message.
        this.conversations = Internal.immutableCopyOf("conversations", conversations);
        this.has_more = has_more;
        this.scroll_id = scroll_id;
        this.total_count = total_count;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // The builder gets its own mutable copy of the list, and the unknown fields are carried
        // over so a rebuilt message still encodes them.
        builder.conversations = Internal.copyOf("conversations", conversations);
        builder.has_more = has_more;
        builder.scroll_id = scroll_id;
        builder.total_count = total_count;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof ConversationCoreSearchResponseBody)) return false;
        ConversationCoreSearchResponseBody o = (ConversationCoreSearchResponseBody) other;
        // has_more and scroll_id are compared with equals() directly, so they must be non-null, as
        // build() ensures; the optional total_count goes through the null-safe Internal.equals.
        // Differing unknown fields alone make two messages unequal.
        return unknownFields().equals(o.unknownFields())
                && conversations.equals(o.conversations)
                && has_more.equals(o.has_more)
                && scroll_id.equals(o.scroll_id)
                && Internal.equals(total_count, o.total_count);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        // The hash is cached in the inherited hashCode field, with 0 meaning not yet computed;
        // each field is folded in as result * 37 + its hash, and a null total_count counts as 0.
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + conversations.hashCode();
            result = result * 37 + has_more.hashCode();
            result = result * 37 + scroll_id.hashCode();
            result = result * 37 + (total_count != null ? total_count.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        // Each part starts with ", " and the final replace swaps those two leading characters for
        // the class name, so has_more=true and scroll_id "abc" with no conversations and no total
        // print as ConversationCoreSearchResponseBody{has_more=true, scroll_id=abc}.
        StringBuilder builder = new StringBuilder();
        if (!conversations.isEmpty()) builder.append(", conversations=").append(conversations);
        builder.append(", has_more=").append(has_more);
        builder.append(", scroll_id=").append(scroll_id);
        if (total_count != null) builder.append(", total_count=").append(total_count);
        return builder.replace(0, 2, "ConversationCoreSearchResponseBody{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<ConversationCoreSearchResponseBody, Builder> {
        public List<ConversationCoreInfo> conversations;

        public Boolean has_more;

        public String scroll_id;

        public Long total_count;

        public Builder() {
            // Starts as an empty mutable list so decode() can append each tag 1 entry directly.
            conversations = Internal.newMutableList();
        }

        /**
         * 查询到的会话列表
         */
        public Builder conversations(List<ConversationCoreInfo> conversations) {
            // Rejects a list containing null; the list itself is kept as given until build()
            // copies it.
            Internal.checkElementsNotNull(conversations);
            this.conversations = conversations;
            return this;
        }

        /**
         * 是否还有更多数据
         */
        public Builder has_more(Boolean has_more) {
            this.has_more = has_more;
            return this;
        }

        /**
         * 分页搜索Id
         */
        public Builder scroll_id(String scroll_id) {
            this.scroll_id = scroll_id;
            return this;
        }

        /**
         * 总会话数
         */
        public Builder total_count(Long total_count) {
            this.total_count = total_count;
            return this;
        }

        @Override
        public ConversationCoreSearchResponseBody build() {
            // Only has_more and scroll_id are checked; the thrown exception names whichever of
            // them is null.
            if (has_more == null
                    || scroll_id == null) {
                throw Internal.missingRequiredFields(has_more, "has_more",
                        scroll_id, "scroll_id");
            }
            return new ConversationCoreSearchResponseBody(conversations, has_more, scroll_id, total_count, super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_ConversationCoreSearchResponseBody extends ProtoAdapter<ConversationCoreSearchResponseBody> {
        public ProtoAdapter_ConversationCoreSearchResponseBody() {
            super(FieldEncoding.LENGTH_DELIMITED, ConversationCoreSearchResponseBody.class);
        }

        @Override
        public int encodedSize(ConversationCoreSearchResponseBody value) {
            // Must match what encode() writes; a null total_count adds no bytes, and the repeated
            // adapter counts one tagged entry per conversation.
            return ConversationCoreInfo.ADAPTER.asRepeated().encodedSizeWithTag(1, value.conversations)
                    + ProtoAdapter.BOOL.encodedSizeWithTag(2, value.has_more)
                    + ProtoAdapter.STRING.encodedSizeWithTag(3, value.scroll_id)
                    + ProtoAdapter.INT64.encodedSizeWithTag(4, value.total_count)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, ConversationCoreSearchResponseBody value) throws IOException {
            // Fields go out in tag order, each conversation as its own tag 1 entry, with the raw
            // unknown-field bytes appended last.
            ConversationCoreInfo.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.conversations);
            ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.has_more);
            ProtoAdapter.STRING.encodeWithTag(writer, 3, value.scroll_id);
            ProtoAdapter.INT64.encodeWithTag(writer, 4, value.total_count);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public ConversationCoreSearchResponseBody decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token must be passed to endMessage() after the loop; nextTag() returns -1 once
            // this message's bytes are used up.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    // Tag 1 entries accumulate in order, while a later tag 2, 3 or 4 overwrites an
                    // earlier one, so has_more sent as true and then false ends as false.
                    case 1: builder.conversations.add(ConversationCoreInfo.ADAPTER.decode(reader)); break;
                    case 2: builder.has_more(ProtoAdapter.BOOL.decode(reader)); break;
                    case 3: builder.scroll_id(ProtoAdapter.STRING.decode(reader)); break;
                    case 4: builder.total_count(ProtoAdapter.INT64.decode(reader)); break;
                    default: {
                        // An unrecognized tag is read with the raw adapter for its wire type and
                        // kept in the builder, so encode() writes it back.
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
        public ConversationCoreSearchResponseBody redact(ConversationCoreSearchResponseBody value) {
            Builder builder = value.newBuilder();
            // Each conversation is replaced by its redacted form from ConversationCoreInfo's
            // adapter, and unknown fields are dropped; the other three fields are kept.
            Internal.redactElements(builder.conversations, ConversationCoreInfo.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
