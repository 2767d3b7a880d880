/*
 * Holds the result of a batch update of conversation participants as an immutable Wire protobuf
 * message, and converts it to and from its wire form. Results come in three lists of result
 * objects (tags 1, 2, 6), one list of plain int64 ids (tag 3), an optional check code and message
 * (tags 4, 5) and a string map (tag 7). Decoding fills a mutable Builder field by field and then
 * calls build(), which copies everything into read-only collections. newBuilder() goes the other
 * way for edits, and the adapter's encode and encodedSize write the same fields in the same tag
 * order, followed by any unknown fields kept from decoding.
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

public final class BatchUpdateConversationParticipantResponseBody extends Message<BatchUpdateConversationParticipantResponseBody, BatchUpdateConversationParticipantResponseBody.Builder> {
    /**
     * Shared codec used by the Message base class and by outer messages that nest this one.
     */
    public static final ProtoAdapter<BatchUpdateConversationParticipantResponseBody> ADAPTER = new ProtoAdapter_BatchUpdateConversationParticipantResponseBody();
    public static final String DEFAULT_CHECK_MESSAGE = "";
    public static final Long DEFAULT_CHECK_CODE = 0L;
    private static final long serialVersionUID = 0L;
    /**
     * Each repeated field is an immutable list after construction, so equals, hashCode and
     * toString read it without null checks; an absent field is an empty list, not null.
     */
    @WireField(adapter = "com.bytedance.im.imcloud.proto.UpdateConversationParticipantResult#ADAPTER", label = WireField.Label.REPEATED, tag = 2)
    public final List<UpdateConversationParticipantResult> callback_failed_participants;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT64", tag = 4)
    public final Long check_code;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 5)
    public final String check_message;
    /**
     * Map field on the wire as repeated key/value entries under tag 7; the adapter built in
     * ProtoAdapter_BatchUpdateConversationParticipantResponseBody handles the entry framing.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", keyAdapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 7)
    public final Map<String, String> ext;
    @WireField(adapter = "com.bytedance.im.imcloud.proto.UpdateConversationParticipantResult#ADAPTER", label = WireField.Label.REPEATED, tag = 6)
    public final List<UpdateConversationParticipantResult> failed_infos;
    /**
     * Unlike the other three lists, this one holds bare int64 values with no per-item result
     * detail.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT64", label = WireField.Label.REPEATED, tag = 3)
    public final List<Long> failed_participants;
    @WireField(adapter = "com.bytedance.im.imcloud.proto.UpdateConversationParticipantResult#ADAPTER", label = WireField.Label.REPEATED, tag = 1)
    public final List<UpdateConversationParticipantResult> success_participants;
    public BatchUpdateConversationParticipantResponseBody(List<UpdateConversationParticipantResult> success_participants, List<UpdateConversationParticipantResult> callback_failed_participants, List<Long> failed_participants, Long check_code, String check_message, List<UpdateConversationParticipantResult> failed_infos, Map<String, String> ext) {
        // Delegates with ByteString.EMPTY, so a body built this way carries no unknown fields to
        // re-emit.
        this(success_participants, callback_failed_participants, failed_participants, check_code, check_message, failed_infos, ext, ByteString.EMPTY);
    }
    public BatchUpdateConversationParticipantResponseBody(List<UpdateConversationParticipantResult> success_participants, List<UpdateConversationParticipantResult> callback_failed_participants, List<Long> failed_participants, Long check_code, String check_message, List<UpdateConversationParticipantResult> failed_infos, Map<String, String> ext, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        // Each collection is copied into a read-only form, so later changes to the caller's or a
        // Builder's lists cannot alter this message.
        this.success_participants = Internal.immutableCopyOf("success_participants", success_participants);
        this.callback_failed_participants = Internal.immutableCopyOf("callback_failed_participants", callback_failed_participants);
        this.failed_participants = Internal.immutableCopyOf("failed_participants", failed_participants);
        this.check_code = check_code;
        this.check_message = check_message;
        this.failed_infos = Internal.immutableCopyOf("failed_infos", failed_infos);
        this.ext = Internal.immutableCopyOf("ext", ext);
    }
    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.success_participants = Internal.copyOf("success_participants", this.success_participants);
        builder.callback_failed_participants = Internal.copyOf("callback_failed_participants", this.callback_failed_participants);
        builder.failed_participants = Internal.copyOf("failed_participants", this.failed_participants);
        builder.check_code = this.check_code;
        builder.check_message = this.check_message;
        builder.failed_infos = Internal.copyOf("failed_infos", this.failed_infos);
        builder.ext = Internal.copyOf("ext", this.ext);
        builder.addUnknownFields(unknownFields());
        return builder;
    }
    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof BatchUpdateConversationParticipantResponseBody)) {
            return false;
        }
        BatchUpdateConversationParticipantResponseBody o = (BatchUpdateConversationParticipantResponseBody) other;
        // Compares unknown fields too, so two bodies with identical known fields but different
        // preserved unknown data are not equal; Internal.equals is used only for the two scalars
        // because they alone may be null.
        return unknownFields().equals(o.unknownFields()) && this.success_participants.equals(o.success_participants) && this.callback_failed_participants.equals(o.callback_failed_participants) && this.failed_participants.equals(o.failed_participants) && Internal.equals(this.check_code, o.check_code) && Internal.equals(this.check_message, o.check_message) && this.failed_infos.equals(o.failed_infos) && this.ext.equals(o.ext);
    }
    @Override
    public int hashCode() {
        // The hash is cached in the inherited hashCode field, where 0 means not yet computed; a
        // body whose hash happens to be 0 is simply recomputed on each call.
        int result = this.hashCode;
        if (result == 0) {
            int hashCode = (((((unknownFields().hashCode() * 37) + this.success_participants.hashCode()) * 37) + this.callback_failed_participants.hashCode()) * 37) + this.failed_participants.hashCode();
            int i = 0;
            // Each step multiplies the running value by 37 and adds the next field's hash, with a
            // null scalar adding 0; int overflow just wraps.
            int hashCode2 = (hashCode * 37) + (this.check_code != null ? this.check_code.hashCode() : 0);
            String str = this.check_message;
            if (str != null) {
                i = str.hashCode();
            }
            result = (((((hashCode2 * 37) + i) * 37) + this.failed_infos.hashCode()) * 37) + this.ext.hashCode();
            this.hashCode = result;
        }
        return result;
    }
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Every appended part starts with ", ", and only non-empty lists, non-null scalars and a
        // non-empty map are shown.
        if (!this.success_participants.isEmpty()) {
            builder.append(", success_participants=");
            builder.append(this.success_participants);
        }
        if (!this.callback_failed_participants.isEmpty()) {
            builder.append(", callback_failed_participants=");
            builder.append(this.callback_failed_participants);
        }
        if (!this.failed_participants.isEmpty()) {
            builder.append(", failed_participants=");
            builder.append(this.failed_participants);
        }
        if (this.check_code != null) {
            builder.append(", check_code=");
            builder.append(this.check_code);
        }
        if (this.check_message != null) {
            builder.append(", check_message=");
            builder.append(this.check_message);
        }
        if (!this.failed_infos.isEmpty()) {
            builder.append(", failed_infos=");
            builder.append(this.failed_infos);
        }
        if (!this.ext.isEmpty()) {
            builder.append(", ext=");
            builder.append(this.ext);
        }
        // Replaces the leading ", " with the class name and brace; with only check_code = 5 set,
        // ", check_code=5" becomes "BatchUpdateConversationParticipantResponseBody{check_code=5}",
        // and with nothing set the result is the name followed by "{}".
        return builder.replace(0, 2, "BatchUpdateConversationParticipantResponseBody{").append('}').toString();
    }
    /**
     * Mutable staging area used by decode and newBuilder; its public fields can be changed
     * directly, and build() snapshots them.
     */
    public static final class Builder extends Message.Builder<BatchUpdateConversationParticipantResponseBody, Builder> {
        public List<UpdateConversationParticipantResult> callback_failed_participants;
        public Long check_code;
        public String check_message;
        public Map<String, String> ext;
        public List<UpdateConversationParticipantResult> failed_infos;
        public List<Long> failed_participants;
        public List<UpdateConversationParticipantResult> success_participants;
        /**
         * Starts every collection as an empty mutable container so decode can add to it directly
         * without null checks.
         */
        public Builder() {
            this.success_participants = Internal.newMutableList();
            this.callback_failed_participants = Internal.newMutableList();
            this.failed_participants = Internal.newMutableList();
            this.failed_infos = Internal.newMutableList();
            this.ext = Internal.newMutableMap();
        }
        @Override // com.squareup.wire.Message.Builder
        public BatchUpdateConversationParticipantResponseBody build() {
            // Passes the builder's collections to the constructor, which copies them, so the
            // builder can keep being changed after build() without affecting the result.
            return new BatchUpdateConversationParticipantResponseBody(this.success_participants, this.callback_failed_participants, this.failed_participants, this.check_code, this.check_message, this.failed_infos, this.ext, super.buildUnknownFields());
        }
        /**
         * Rejects a list holding null elements, then stores the caller's list itself; the copy
         * happens only at build().
         */
        public Builder callback_failed_participants(List<UpdateConversationParticipantResult> callback_failed_participants) {
            Internal.checkElementsNotNull(callback_failed_participants);
            this.callback_failed_participants = callback_failed_participants;
            return this;
        }
        /**
         * Scalar setters accept null, which leaves the field unset so encode writes nothing for
         * it.
         */
        public Builder check_code(Long check_code) {
            this.check_code = check_code;
            return this;
        }
        public Builder check_message(String check_message) {
            this.check_message = check_message;
            return this;
        }
        /**
         * Same element check as the list setters, applied to the map.
         */
        public Builder ext(Map<String, String> ext) {
            Internal.checkElementsNotNull(ext);
            this.ext = ext;
            return this;
        }
        public Builder failed_infos(List<UpdateConversationParticipantResult> failed_infos) {
            Internal.checkElementsNotNull(failed_infos);
            this.failed_infos = failed_infos;
            return this;
        }
        public Builder failed_participants(List<Long> failed_participants) {
            Internal.checkElementsNotNull(failed_participants);
            this.failed_participants = failed_participants;
            return this;
        }
        public Builder success_participants(List<UpdateConversationParticipantResult> success_participants) {
            Internal.checkElementsNotNull(success_participants);
            this.success_participants = success_participants;
            return this;
        }
    }
    /**
     * Codec for the message as a length-delimited field; the three stateless adapters it uses are
     * shared constants, and only the map adapter is built per instance.
     */
    public static final class ProtoAdapter_BatchUpdateConversationParticipantResponseBody extends ProtoAdapter<BatchUpdateConversationParticipantResponseBody> {
        private final ProtoAdapter<Map<String, String>> ext;
        public ProtoAdapter_BatchUpdateConversationParticipantResponseBody() {
            super(FieldEncoding.LENGTH_DELIMITED, BatchUpdateConversationParticipantResponseBody.class);
            // Builds the string-to-string map adapter once here instead of on every encode or
            // decode call.
            this.ext = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);
        }
        @Override
        public BatchUpdateConversationParticipantResponseBody decode(ProtoReader reader) throws IOException {
            // Reads tags until the reader reports the end of this message, appending repeated
            // values and merging map entries as they arrive, then calls build().
            Builder builder = new Builder();
            long token = reader.beginMessage();
            while (true) {
                int nextTag = reader.nextTag();
                if (nextTag == -1) {
                    break;
                }
                switch (nextTag) {
                    case 1:
                        // Each occurrence of a repeated tag adds one element, so interleaved or
                        // split entries keep their order of appearance.
                        builder.success_participants.add(UpdateConversationParticipantResult.ADAPTER.decode(reader));
                        break;
                    case 2:
                        builder.callback_failed_participants.add(UpdateConversationParticipantResult.ADAPTER.decode(reader));
                        break;
                    case 3:
                        builder.failed_participants.add(ProtoAdapter.INT64.decode(reader));
                        break;
                    case 4:
                        // A scalar tag seen more than once keeps only its last value, since each
                        // occurrence calls the setter again.
                        builder.check_code(ProtoAdapter.INT64.decode(reader));
                        break;
                    case 5:
                        builder.check_message(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 6:
                        builder.failed_infos.add(UpdateConversationParticipantResult.ADAPTER.decode(reader));
                        break;
                    case 7:
                        // Each map entry decodes to a one-entry map and is merged in; a repeated
                        // key is overwritten by its later value.
                        builder.ext.putAll(this.ext.decode(reader));
                        break;
                    default:
                        // Any tag not in 1 to 7 is read by its wire type and kept raw, so a
                        // message from a newer schema survives decode and re-encode with those
                        // fields intact.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(nextTag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                        break;
                }
            }
            // Closes the span opened by beginMessage using its token, which must be passed back
            // for the reader to finish this message.
            reader.endMessage(token);
            return builder.build();
        }
        public void encode(ProtoWriter writer, BatchUpdateConversationParticipantResponseBody value) throws IOException {
            // Writes tags 1 to 7 in ascending order; an empty list or map writes nothing, and Wire
            // skips null scalars.
            UpdateConversationParticipantResult.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.success_participants);
            UpdateConversationParticipantResult.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.callback_failed_participants);
            ProtoAdapter.INT64.asRepeated().encodeWithTag(writer, 3, value.failed_participants);
            ProtoAdapter.INT64.encodeWithTag(writer, 4, value.check_code);
            ProtoAdapter.STRING.encodeWithTag(writer, 5, value.check_message);
            UpdateConversationParticipantResult.ADAPTER.asRepeated().encodeWithTag(writer, 6, value.failed_infos);
            this.ext.encodeWithTag(writer, 7, value.ext);
            // Raw unknown fields go last, after all known tags.
            writer.writeBytes(value.unknownFields());
        }
        public int encodedSize(BatchUpdateConversationParticipantResponseBody value) {
            // Must add up the same parts as encode, in the same form, because the size is used to
            // frame this message when it is nested or length-prefixed; a field added to one method
            // has to be added to the other.
            return UpdateConversationParticipantResult.ADAPTER.asRepeated().encodedSizeWithTag(1, value.success_participants) + UpdateConversationParticipantResult.ADAPTER.asRepeated().encodedSizeWithTag(2, value.callback_failed_participants) + ProtoAdapter.INT64.asRepeated().encodedSizeWithTag(3, value.failed_participants) + ProtoAdapter.INT64.encodedSizeWithTag(4, value.check_code) + ProtoAdapter.STRING.encodedSizeWithTag(5, value.check_message) + UpdateConversationParticipantResult.ADAPTER.asRepeated().encodedSizeWithTag(6, value.failed_infos) + this.ext.encodedSizeWithTag(7, value.ext) + value.unknownFields().size();
        }
        @Override // com.squareup.wire.ProtoAdapter
        public BatchUpdateConversationParticipantResponseBody redact(BatchUpdateConversationParticipantResponseBody value) {
            // Works on a builder copy, so the input message is left unchanged.
            Builder builder = value.newBuilder();
            // Redacts each nested result through its own adapter; the id list, scalars and map
            // pass through unchanged.
            Internal.redactElements(builder.success_participants, UpdateConversationParticipantResult.ADAPTER);
            Internal.redactElements(builder.callback_failed_participants, UpdateConversationParticipantResult.ADAPTER);
            Internal.redactElements(builder.failed_infos, UpdateConversationParticipantResult.ADAPTER);
            // Unknown fields are dropped in the redacted copy because their content cannot be
            // inspected.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
