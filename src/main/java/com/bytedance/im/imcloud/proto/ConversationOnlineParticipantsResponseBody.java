/*
 * Holds the reply to a paged online-participants query as an immutable Wire protobuf message: a
 * conversation id, the cursor for the next page, a has-more flag and a list of Participant
 * messages. A Builder collects the values, and build requires the three scalar fields while
 * letting the list be empty. The nested adapter writes each list element under tag 4 through
 * Participant.ADAPTER, and on decoding appends each tag-4 element to the builder's list, keeping
 * unrecognized tags as unknown fields. The message keeps an immutable copy of the list, and
 * newBuilder hands out a mutable copy, so changes on either side do not reach the other.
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

public final class ConversationOnlineParticipantsResponseBody extends Message<ConversationOnlineParticipantsResponseBody, ConversationOnlineParticipantsResponseBody.Builder> {
    public static final ProtoAdapter<ConversationOnlineParticipantsResponseBody> ADAPTER = new ProtoAdapter_ConversationOnlineParticipantsResponseBody();
    public static final Long DEFAULT_CONVERSATION_SHORT_ID = 0L;
    public static final Long DEFAULT_NEXT_CURSOR = 0L;
    public static final Boolean DEFAULT_HAS_MORE = false;
    private static final long serialVersionUID = 0;
    /**
     * Tags 1 to 3 are REQUIRED and checked in build; equals and hashCode call methods on them
     * without null checks.
     */
    @WireField(label = WireField.Label.REQUIRED, tag = 1, adapter = "com.squareup.wire.ProtoAdapter#INT64")
    public final Long conversation_short_id;
    @WireField(label = WireField.Label.REQUIRED, tag = 2, adapter = "com.squareup.wire.ProtoAdapter#INT64")
    public final Long next_cursor;
    @WireField(label = WireField.Label.REQUIRED, tag = 3, adapter = "com.squareup.wire.ProtoAdapter#BOOL")
    public final Boolean has_more;
    /**
     * Each element is written as its own tag-4 field, so element order is kept and an empty list
     * adds no bytes.
     */
    @WireField(label = WireField.Label.REPEATED, tag = 4, adapter = "com.bytedance.im.imcloud.proto.Participant#ADAPTER")
    public final List<Participant> online_participants;

    public ConversationOnlineParticipantsResponseBody(Long conversation_short_id, Long next_cursor, Boolean has_more, List<Participant> online_participants) {
        this(conversation_short_id, next_cursor, has_more, online_participants, ByteString.EMPTY);
    }

    public ConversationOnlineParticipantsResponseBody(Long conversation_short_id, Long next_cursor, Boolean has_more, List<Participant> online_participants, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.conversation_short_id = conversation_short_id;
        this.next_cursor = next_cursor;
        this.has_more = has_more;
        // Stored as an immutable copy, so later changes to the caller's or the builder's list do
        // not reach this message.
        this.online_participants = Internal.immutableCopyOf("online_participants", online_participants);
    }

    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.conversation_short_id = this.conversation_short_id;
        builder.next_cursor = this.next_cursor;
        builder.has_more = this.has_more;
        // Gives the builder a mutable copy, so adding to the builder's list leaves this message
        // unchanged.
        builder.online_participants = Internal.copyOf("online_participants", this.online_participants);
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof ConversationOnlineParticipantsResponseBody)) {
            return false;
        } else {
            ConversationOnlineParticipantsResponseBody o = (ConversationOnlineParticipantsResponseBody)other;
            // Lists compare element by element in order, so the same participants in a different
            // order make two responses unequal.
            return this.unknownFields().equals(o.unknownFields()) && this.conversation_short_id.equals(o.conversation_short_id) && this.next_cursor.equals(o.next_cursor) && this.has_more.equals(o.has_more) && this.online_participants.equals(o.online_participants);
        }
    }

    public int hashCode() {
        // Cached in the inherited hashCode field, where 0 means not yet computed.
        int result = this.hashCode;
        if (result == 0) {
            result = this.unknownFields().hashCode();
            result = result * 37 + this.conversation_short_id.hashCode();
            result = result * 37 + this.next_cursor.hashCode();
            result = result * 37 + this.has_more.hashCode();
            result = result * 37 + this.online_participants.hashCode();
            this.hashCode = result;
        }

        return result;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(", conversation_short_id=");
        builder.append(this.conversation_short_id);
        builder.append(", next_cursor=");
        builder.append(this.next_cursor);
        builder.append(", has_more=");
        builder.append(this.has_more);
        // The list part is omitted when empty, so a response with no participants prints only the
        // three scalar fields after the class name.
        if (!this.online_participants.isEmpty()) {
            builder.append(", online_participants=");
            builder.append(this.online_participants);
        }

        return builder.replace(0, 2, "ConversationOnlineParticipantsResponseBody{").append('}').toString();
    }

    public static final class ProtoAdapter_ConversationOnlineParticipantsResponseBody extends ProtoAdapter<ConversationOnlineParticipantsResponseBody> {
        public ProtoAdapter_ConversationOnlineParticipantsResponseBody() {
            super(FieldEncoding.LENGTH_DELIMITED, ConversationOnlineParticipantsResponseBody.class);
        }

        public int encodedSize(ConversationOnlineParticipantsResponseBody value) {
            // The repeated adapter sizes every element with its own tag and length prefix; an
            // empty list contributes 0.
            return ProtoAdapter.INT64.encodedSizeWithTag(1, value.conversation_short_id) + ProtoAdapter.INT64.encodedSizeWithTag(2, value.next_cursor) + ProtoAdapter.BOOL.encodedSizeWithTag(3, value.has_more) + Participant.ADAPTER.asRepeated().encodedSizeWithTag(4, value.online_participants) + value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, ConversationOnlineParticipantsResponseBody value) throws IOException {
            ProtoAdapter.INT64.encodeWithTag(writer, 1, value.conversation_short_id);
            ProtoAdapter.INT64.encodeWithTag(writer, 2, value.next_cursor);
            ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.has_more);
            // Each participant becomes a separate tag-4 field rather than a packed block, since
            // packing applies only to scalar types.
            Participant.ADAPTER.asRepeated().encodeWithTag(writer, 4, value.online_participants);
            writer.writeBytes(value.unknownFields());
        }

        public ConversationOnlineParticipantsResponseBody decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token must be passed to endMessage once the tags run out.
            long token = reader.beginMessage();

            while(true) {
                int tag = reader.nextTag();
                // -1 ends the message; build then rejects a response that lacks tag 1, 2 or 3,
                // while having no tag 4 just leaves the list empty.
                if (tag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                }

                switch(tag) {
                    case 1:
                        builder.conversation_short_id(ProtoAdapter.INT64.decode(reader));
                        break;
                    case 2:
                        builder.next_cursor(ProtoAdapter.INT64.decode(reader));
                        break;
                    case 3:
                        builder.has_more(ProtoAdapter.BOOL.decode(reader));
                        break;
                    case 4:
                        // Appends rather than replaces, so three tag-4 fields give three elements
                        // in wire order; this depends on the builder's list starting out as a
                        // mutable empty list.
                        builder.online_participants.add(Participant.ADAPTER.decode(reader));
                        break;
                    default:
                        // Unknown tags are read by wire type and kept, so re-encoding preserves
                        // them.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                }
            }
        }

        public ConversationOnlineParticipantsResponseBody redact(ConversationOnlineParticipantsResponseBody value) {
            Builder builder = value.newBuilder();
            // Redacts each participant with its own adapter and drops the unknown fields; the
            // scalar fields are kept as they are.
            Internal.redactElements(builder.online_participants, Participant.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<ConversationOnlineParticipantsResponseBody, Builder> {
        public Long conversation_short_id;
        public Long next_cursor;
        public Boolean has_more;
        /**
         * Starts as an empty mutable list, so decode can append to it and build succeeds when no
         * participants were set.
         */
        public List<Participant> online_participants = Internal.newMutableList();

        public Builder() {
        }

        public Builder conversation_short_id(Long conversation_short_id) {
            this.conversation_short_id = conversation_short_id;
            return this;
        }

        public Builder next_cursor(Long next_cursor) {
            this.next_cursor = next_cursor;
            return this;
        }

        public Builder has_more(Boolean has_more) {
            this.has_more = has_more;
            return this;
        }

        public Builder online_participants(List<Participant> online_participants) {
            // Rejects null elements at the point of setting; the given list itself is kept by
            // reference until build copies it.
            Internal.checkElementsNotNull(online_participants);
            this.online_participants = online_participants;
            return this;
        }

        public ConversationOnlineParticipantsResponseBody build() {
            // Only the three scalar fields are checked. For example, leaving has_more unset makes
            // the call below throw, naming has_more as missing.
            if (this.conversation_short_id != null && this.next_cursor != null && this.has_more != null) {
                return new ConversationOnlineParticipantsResponseBody(this.conversation_short_id, this.next_cursor, this.has_more, this.online_participants, super.buildUnknownFields());
            } else {
                throw Internal.missingRequiredFields(this.conversation_short_id, "conversation_short_id", this.next_cursor, "next_cursor", this.has_more, "has_more");
            }
        }
    }
}
