/*
 * Holds one mass-chat new-message notification as an immutable protobuf message of seven tagged
 * fields, and converts it to and from the wire format. Three of the fields are the nested messages
 * MessageBody, MsgTrace and ReferenceInfo. The nested ProtoAdapter writes the fields in tag order
 * 1 to 7, followed by retained unknown bytes. Its decode fills a Builder, and Builder.build
 * creates the immutable instance. newBuilder copies an instance back into a Builder, which redact
 * uses to replace the three nested messages with their redacted forms and drop unknown fields.
 * Every field may be null, and null fields are left out of the encoding.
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

public final class NewMassChatMessageNotify extends Message<NewMassChatMessageNotify, NewMassChatMessageNotify.Builder> {

    /**
     * Codec passed to the superclass by the constructor; it is initialized before any instance, so
     * the constructor never sees it null.
     */
    public static final ProtoAdapter<NewMassChatMessageNotify> ADAPTER = new ProtoAdapter_NewMassChatMessageNotify();

    private static final long serialVersionUID = 0L;

    /**
     * These defaults are not applied by build or decode; a decoded message with no tag 3 has
     * notify_type null rather than PER_USER, so readers must handle null themselves.
     */
    public static final Integer DEFAULT_CONVERSATION_TYPE = 0;

    public static final NewMessageNotifyType DEFAULT_NOTIFY_TYPE = NewMessageNotifyType.PER_USER;

    public static final Long DEFAULT_INDEX_IN_CONVERSATION = 0L;

    public static final String DEFAULT_CONVERSATION_ID = "";

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 1
    )
    public final String conversation_id;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            tag = 2
    )
    public final Integer conversation_type;

    @WireField(
            adapter = "com.bytedance.im.imcloud.proto.NewMessageNotifyType#ADAPTER",
            tag = 3
    )
    public final NewMessageNotifyType notify_type;

    @WireField(
            adapter = "com.bytedance.im.imcloud.proto.MessageBody#ADAPTER",
            tag = 4
    )
    public final MessageBody message;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#INT64",
            tag = 5
    )
    public final Long index_in_conversation;

    @WireField(
            adapter = "com.bytedance.im.imcloud.proto.MsgTrace#ADAPTER",
            tag = 6
    )
    public final MsgTrace trace;

    @WireField(
            adapter = "com.bytedance.im.imcloud.proto.ReferenceInfo#ADAPTER",
            tag = 7
    )
    public final ReferenceInfo ref_msg_info;

    /**
     * Convenience constructor for building a message directly, with no unknown fields carried
     * along.
     */
    public NewMassChatMessageNotify(String conversation_id, Integer conversation_type, NewMessageNotifyType notify_type, MessageBody message, Long index_in_conversation, MsgTrace trace, ReferenceInfo ref_msg_info) {
        this(conversation_id, conversation_type, notify_type, message, index_in_conversation, trace, ref_msg_info, ByteString.EMPTY);
    }

    /**
     * Unlike the map field in NewFriendMessageNotify, every argument is stored as given, with no
     * copying, including the nested message references.
     */
    public NewMassChatMessageNotify(String conversation_id, Integer conversation_type, NewMessageNotifyType notify_type, MessageBody message, Long index_in_conversation, MsgTrace trace, ReferenceInfo ref_msg_info, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.conversation_id = conversation_id;
        this.conversation_type = conversation_type;
        this.notify_type = notify_type;
        this.message = message;
        this.index_in_conversation = index_in_conversation;
        this.trace = trace;
        this.ref_msg_info = ref_msg_info;
    }

    /**
     * The builder shares the nested message references; assigning a new value to a builder field
     * replaces that reference and leaves this message as it was.
     */
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.conversation_id = conversation_id;
        builder.conversation_type = conversation_type;
        builder.notify_type = notify_type;
        builder.message = message;
        builder.index_in_conversation = index_in_conversation;
        builder.trace = trace;
        builder.ref_msg_info = ref_msg_info;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof NewMassChatMessageNotify)) return false;
        NewMassChatMessageNotify o = (NewMassChatMessageNotify) other;
        // Unknown fields are compared too, so a message decoded with extra tags does not equal one
        // built with only the known fields.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(conversation_id, o.conversation_id)
                && Internal.equals(conversation_type, o.conversation_type)
                && Internal.equals(notify_type, o.notify_type)
                && Internal.equals(message, o.message)
                && Internal.equals(index_in_conversation, o.index_in_conversation)
                && Internal.equals(trace, o.trace)
                && Internal.equals(ref_msg_info, o.ref_msg_info);
    }

    @Override
    public int hashCode() {
        // Lazily caches the hash in the inherited hashCode field. Each step multiplies by 37 and
        // adds the next field's hash, or 0 for null, and int overflow simply wraps. A result of
        // exactly 0 is recomputed on every call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (conversation_id != null ? conversation_id.hashCode() : 0);
            result = result * 37 + (conversation_type != null ? conversation_type.hashCode() : 0);
            result = result * 37 + (notify_type != null ? notify_type.hashCode() : 0);
            result = result * 37 + (message != null ? message.hashCode() : 0);
            result = result * 37 + (index_in_conversation != null ? index_in_conversation.hashCode() : 0);
            result = result * 37 + (trace != null ? trace.hashCode() : 0);
            result = result * 37 + (ref_msg_info != null ? ref_msg_info.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        // Only non-null fields are appended, each with a leading ", ". Nested messages are
        // rendered through their own toString.
        StringBuilder builder = new StringBuilder();
        if (conversation_id != null) builder.append(", conversation_id=").append(conversation_id);
        if (conversation_type != null) builder.append(", conversation_type=").append(conversation_type);
        if (notify_type != null) builder.append(", notify_type=").append(notify_type);
        if (message != null) builder.append(", message=").append(message);
        if (index_in_conversation != null)
            builder.append(", index_in_conversation=").append(index_in_conversation);
        if (trace != null) builder.append(", trace=").append(trace);
        if (ref_msg_info != null) builder.append(", ref_msg_info=").append(ref_msg_info);
        // Replacing the first two characters turns ", conversation_id=a" into
        // "NewMassChatMessageNotify{conversation_id=a}". An empty buffer yields
        // "NewMassChatMessageNotify{}", because StringBuilder.replace clamps the end index to the
        // length.
        return builder.replace(0, 2, "NewMassChatMessageNotify{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<NewMassChatMessageNotify, Builder> {
        public String conversation_id;

        public Integer conversation_type;

        public NewMessageNotifyType notify_type;

        public MessageBody message;

        public Long index_in_conversation;

        public MsgTrace trace;

        public ReferenceInfo ref_msg_info;

        /**
         * All fields start null; unlike the friend notify builder there is no map to initialize.
         */
        public Builder() {
        }

        public Builder conversation_id(String conversation_id) {
            this.conversation_id = conversation_id;
            return this;
        }

        public Builder conversation_type(Integer conversation_type) {
            this.conversation_type = conversation_type;
            return this;
        }

        public Builder notify_type(NewMessageNotifyType notify_type) {
            this.notify_type = notify_type;
            return this;
        }

        public Builder message(MessageBody message) {
            this.message = message;
            return this;
        }

        public Builder index_in_conversation(Long index_in_conversation) {
            this.index_in_conversation = index_in_conversation;
            return this;
        }

        public Builder trace(MsgTrace trace) {
            this.trace = trace;
            return this;
        }

        public Builder ref_msg_info(ReferenceInfo ref_msg_info) {
            this.ref_msg_info = ref_msg_info;
            return this;
        }

        @Override
        public NewMassChatMessageNotify build() {
            // buildUnknownFields gathers the bytes added through addUnknownField or
            // addUnknownFields, so unknown tags read by decode or copied by newBuilder reach the
            // new instance.
            return new NewMassChatMessageNotify(conversation_id, conversation_type, notify_type, message, index_in_conversation, trace, ref_msg_info, super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_NewMassChatMessageNotify extends ProtoAdapter<NewMassChatMessageNotify> {
        public ProtoAdapter_NewMassChatMessageNotify() {
            super(FieldEncoding.LENGTH_DELIMITED, NewMassChatMessageNotify.class);
        }

        @Override
        public int encodedSize(NewMassChatMessageNotify value) {
            // Sum of each tagged field's size plus the retained unknown bytes; it must match what
            // encode writes, because an enclosing message uses it as the length prefix. Null
            // fields count 0.
            return ProtoAdapter.STRING.encodedSizeWithTag(1, value.conversation_id)
                    + ProtoAdapter.INT32.encodedSizeWithTag(2, value.conversation_type)
                    + NewMessageNotifyType.ADAPTER.encodedSizeWithTag(3, value.notify_type)
                    + MessageBody.ADAPTER.encodedSizeWithTag(4, value.message)
                    + ProtoAdapter.INT64.encodedSizeWithTag(5, value.index_in_conversation)
                    + MsgTrace.ADAPTER.encodedSizeWithTag(6, value.trace)
                    + ReferenceInfo.ADAPTER.encodedSizeWithTag(7, value.ref_msg_info)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, NewMassChatMessageNotify value) throws IOException {
            // Writes fields in ascending tag order, skipping nulls, then appends the unknown bytes
            // as they were received.
            ProtoAdapter.STRING.encodeWithTag(writer, 1, value.conversation_id);
            ProtoAdapter.INT32.encodeWithTag(writer, 2, value.conversation_type);
            NewMessageNotifyType.ADAPTER.encodeWithTag(writer, 3, value.notify_type);
            MessageBody.ADAPTER.encodeWithTag(writer, 4, value.message);
            ProtoAdapter.INT64.encodeWithTag(writer, 5, value.index_in_conversation);
            MsgTrace.ADAPTER.encodeWithTag(writer, 6, value.trace);
            ReferenceInfo.ADAPTER.encodeWithTag(writer, 7, value.ref_msg_info);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public NewMassChatMessageNotify decode(ProtoReader reader) throws IOException {
            NewMassChatMessageNotify.Builder builder = new NewMassChatMessageNotify.Builder();
            // The token from beginMessage must be handed back to endMessage after nextTag returns
            // -1, which closes this length-delimited body.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1: {
                        // If a tag occurs more than once, the setter keeps the last value read.
                        builder.conversation_id(ProtoAdapter.STRING.decode(reader));
                        break;
                    }
                    case 2: {
                        builder.conversation_type(ProtoAdapter.INT32.decode(reader));
                        break;
                    }
                    case 3: {
                        // A notify_type number with no NewMessageNotifyType constant is stored as
                        // an unknown VARINT field under tag 3, so the message still decodes and
                        // re-encodes that number.
                        try {
                            builder.notify_type(NewMessageNotifyType.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    }
                    case 4: {
                        // Nested messages are decoded by their own adapters; a repeated tag 4, 6
                        // or 7 replaces the earlier nested message rather than merging with it.
                        builder.message(MessageBody.ADAPTER.decode(reader));
                        break;
                    }
                    case 5: {
                        builder.index_in_conversation(ProtoAdapter.INT64.decode(reader));
                        break;
                    }
                    case 6: {
                        builder.trace(MsgTrace.ADAPTER.decode(reader));
                        break;
                    }
                    case 7: {
                        builder.ref_msg_info(ReferenceInfo.ADAPTER.decode(reader));
                        break;
                    }
                    default: {
                        // Any other tag is read with the raw adapter for its wire type and kept as
                        // an unknown field, which encode writes back unchanged.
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
        public NewMassChatMessageNotify redact(NewMassChatMessageNotify value) {
            // Starts from a copy, so the original is untouched, then redacts each nested message
            // that is present and keeps conversation_id, conversation_type, notify_type and
            // index_in_conversation as they are.
            Builder builder = value.newBuilder();
            if (builder.message != null)
                builder.message = MessageBody.ADAPTER.redact(builder.message);
            if (builder.trace != null) builder.trace = MsgTrace.ADAPTER.redact(builder.trace);
            if (builder.ref_msg_info != null)
                builder.ref_msg_info = ReferenceInfo.ADAPTER.redact(builder.ref_msg_info);
            // Unknown fields are dropped, so a redacted message re-encodes only tags 1 to 7.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
