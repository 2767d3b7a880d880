/*
 * Holds one protobuf message made of a repeated Profile list (tag 1), an int64 next_cursor (tag 2)
 * and a bool has_more (tag 3), and converts it to and from the wire format through the Wire
 * runtime. The nested adapter writes and reads the bytes. The Builder collects fields while
 * decoding or editing, and build() freezes them into this immutable value. Tags the adapter does
 * not know are kept as unknown-field bytes, so a decode followed by an encode carries them
 * through.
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

public final class GetAllRobotsResponseBody extends Message<GetAllRobotsResponseBody, GetAllRobotsResponseBody.Builder> {
    /**
     * Passed to the Message superclass in the constructor, so the inherited encode methods go
     * through this adapter; annotations here find Profile's adapter by the same "Class#ADAPTER"
     * string form.
     */
    public static final ProtoAdapter<GetAllRobotsResponseBody> ADAPTER = new ProtoAdapter_GetAllRobotsResponseBody();

    private static final long serialVersionUID = 0L;

    /**
     * Not applied by the constructor or builder: an unset next_cursor stays null and is left off
     * the wire, so code that wants 0 must fall back to this constant itself.
     */
    public static final Long DEFAULT_NEXT_CURSOR = 0L;

    public static final Boolean DEFAULT_HAS_MORE = false;

    /**
     * hashCode and toString call methods on this list without a null check, so it must be
     * non-null; the builder starts it as an empty list.
     */
    @WireField(
            tag = 1,
            adapter = "com.bytedance.im.imcloud.proto.Profile#ADAPTER",
            label = WireField.Label.REPEATED
    )
    public final List<Profile> profile;

    /**
     * Null means absent: the adapter writes no tag 2 for it.
     */
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#INT64"
    )
    public final Long next_cursor;

    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#BOOL"
    )
    public final Boolean has_more;

    public GetAllRobotsResponseBody(List<Profile> profile, Long next_cursor, Boolean has_more) {
        this(profile, next_cursor, has_more, ByteString.EMPTY);
    }

    /**
     * The list is copied into an immutable one, so later changes to the caller's list do not reach
     * this message.
     */
    public GetAllRobotsResponseBody(List<Profile> profile, Long next_cursor, Boolean has_more, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.profile = Internal.immutableCopyOf("profile", profile);
        this.next_cursor = next_cursor;
        this.has_more = has_more;
    }

    public Builder newBuilder() {
        GetAllRobotsResponseBody.Builder builder = new GetAllRobotsResponseBody.Builder();
        // A mutable copy, so edits through the builder never touch this instance's list.
        builder.profile = Internal.copyOf("profile", this.profile);
        builder.next_cursor = this.next_cursor;
        builder.has_more = this.has_more;
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof GetAllRobotsResponseBody)) {
            return false;
        } else {
            GetAllRobotsResponseBody o = (GetAllRobotsResponseBody)other;
            // Unknown fields take part in equality, so two messages with the same known fields but
            // different unknown bytes are unequal.
            return Internal.equals(this.unknownFields(), o.unknownFields()) && Internal.equals(this.profile, o.profile) && Internal.equals(this.next_cursor, o.next_cursor) && Internal.equals(this.has_more, o.has_more);
        }
    }

    public int hashCode() {
        // The cached value lives in the Message superclass and starts at 0; if the computed hash
        // is itself 0, it is recomputed on every call.
        int result = this.hashCode;
        if (result == 0) {
            result = this.unknownFields().hashCode();
            result = result * 37 + this.profile.hashCode();
            result = result * 37 + (this.next_cursor != null ? this.next_cursor.hashCode() : 0);
            result = result * 37 + (this.has_more != null ? this.has_more.hashCode() : 0);
            this.hashCode = result;
        }

        return result;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (!this.profile.isEmpty()) {
            builder.append(", profile=").append(this.profile);
        }

        if (this.next_cursor != null) {
            builder.append(", next_cursor=").append(this.next_cursor);
        }

        if (this.has_more != null) {
            builder.append(", has_more=").append(this.has_more);
        }

        // Each appended part starts with ", ", and the replace swaps the first two characters for
        // the type name: with only has_more=true set, ", has_more=true" becomes
        // "GetAllRobotsResponseBody{has_more=true}"; with nothing set, the empty builder becomes
        // "GetAllRobotsResponseBody{}".
        return builder.replace(0, 2, "GetAllRobotsResponseBody{").append('}').toString();
    }

    public static final class ProtoAdapter_GetAllRobotsResponseBody extends ProtoAdapter<GetAllRobotsResponseBody> {
        public ProtoAdapter_GetAllRobotsResponseBody() {
            // LENGTH_DELIMITED makes a nested instance of this message travel as a length-prefixed
            // byte run.
            super(FieldEncoding.LENGTH_DELIMITED, GetAllRobotsResponseBody.class);
        }

        public int encodedSize(GetAllRobotsResponseBody value) {
            // Must equal exactly what encode writes, since it supplies the length prefix; null
            // scalars and an empty list add 0.
            return Profile.ADAPTER.asRepeated().encodedSizeWithTag(1, value.profile) + ProtoAdapter.INT64.encodedSizeWithTag(2, value.next_cursor) + ProtoAdapter.BOOL.encodedSizeWithTag(3, value.has_more) + value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, GetAllRobotsResponseBody value) throws IOException {
            Profile.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.profile);
            ProtoAdapter.INT64.encodeWithTag(writer, 2, value.next_cursor);
            ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.has_more);
            // Unknown fields already hold their own tags, so they are copied raw after the known
            // fields.
            writer.writeBytes(value.unknownFields());
        }

        public GetAllRobotsResponseBody decode(ProtoReader reader) throws IOException {
            GetAllRobotsResponseBody.Builder builder = new GetAllRobotsResponseBody.Builder();
            // The token from beginMessage must be handed back to endMessage to close this nested
            // read.
            long token = reader.beginMessage();

            while(true) {
                int tag = reader.nextTag();
                // A tag of -1 marks the end of this message's bytes.
                if (tag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                }

                switch(tag) {
                    case 1:
                        // Each tag-1 record adds one element, so three profiles arrive as three
                        // separate records and are appended in order.
                        builder.profile.add(Profile.ADAPTER.decode(reader));
                        break;
                    case 2:
                        // If tag 2 appears more than once, the setter keeps the last value.
                        builder.next_cursor(ProtoAdapter.INT64.decode(reader));
                        break;
                    case 3:
                        builder.has_more(ProtoAdapter.BOOL.decode(reader));
                        break;
                    default:
                        // Reads the unrecognized field by its wire type and keeps the raw value,
                        // so it survives re-encoding.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                }
            }
        }

        public GetAllRobotsResponseBody redact(GetAllRobotsResponseBody value) {
            GetAllRobotsResponseBody.Builder builder = value.newBuilder();
            // Profiles are redacted one by one through their own adapter; next_cursor and has_more
            // are kept as they are.
            Internal.redactElements(builder.profile, Profile.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    /**
     * The fields are public, so direct assignment bypasses the null-element check done by
     * profile(List).
     */
    public static final class Builder extends com.squareup.wire.Message.Builder<GetAllRobotsResponseBody, GetAllRobotsResponseBody.Builder> {
        public List<Profile> profile;

        public Long next_cursor;

        public Boolean has_more;

        public Builder() {
            // Starting with an empty mutable list lets decode append elements without calling the
            // setter.
            this.profile = Internal.newMutableList();
        }

        /**
         * Rejects null elements but keeps the caller's list itself, so changes to that list before
         * build() still show up.
         */
        public GetAllRobotsResponseBody.Builder profile(List<Profile> profile) {
            Internal.checkElementsNotNull(profile);
            this.profile = profile;
            return this;
        }

        public GetAllRobotsResponseBody.Builder next_cursor(Long next_cursor) {
            this.next_cursor = next_cursor;
            return this;
        }

        public GetAllRobotsResponseBody.Builder has_more(Boolean has_more) {
            this.has_more = has_more;
            return this;
        }

        public GetAllRobotsResponseBody build() {
            // The constructor copies the list, so this builder can keep being changed after
            // build() without affecting the built message.
            return new GetAllRobotsResponseBody(this.profile, this.next_cursor, this.has_more, super.buildUnknownFields());
        }
    }
}
