/*
 * Holds a media-URL lookup reply as an immutable Wire protobuf message with seven fields: a string
 * on tag 1, an int on tag 2, four repeated message lists on tags 3 to 6 and a repeated string list
 * on tag 7. Callers fill a Builder, and build() passes its values and collected unknown fields to
 * the full constructor. The nested adapter writes the fields in tag order and then appends the
 * unknown bytes. Decoding reads tags into a fresh Builder, so unrecognised tags survive a decode
 * and re-encode round trip.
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

/**
 * Every field is final, so an instance never changes once built; hashCode relies on that to cache
 * its result.
 */
public final class GetMediaUrlsResponseBody extends Message<GetMediaUrlsResponseBody, GetMediaUrlsResponseBody.Builder> {
    /**
     * Shared adapter that the constructor hands to Message and that other code uses to read or
     * write this type; being static, it exists before any instance is made.
     */
    public static final ProtoAdapter<GetMediaUrlsResponseBody> ADAPTER = new ProtoAdapter_GetMediaUrlsResponseBody();

    private static final long serialVersionUID = 0L;

    public static final String DEFAULT_URI = "";

    /**
     * This is the proto default for media_type, but build() never fills it in, so an unset
     * media_type stays null on the message.
     */
    public static final Integer DEFAULT_MEDIA_TYPE = 0;

    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String uri;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer media_type;

    /**
     * Repeated field: decode appends one element for each tag-3 record it meets, keeping wire
     * order.
     */
    @WireField(
            tag = 3,
            adapter = "com.bytedance.im.imcloud.proto.ImgOption#ADAPTER",
            label = WireField.Label.REPEATED
    )
    public final List<ImgOption> img_options;

    @WireField(
            tag = 4,
            adapter = "com.bytedance.im.imcloud.proto.VideoOption#ADAPTER",
            label = WireField.Label.REPEATED
    )
    public final List<VideoOption> video_options;

    @WireField(
            tag = 5,
            adapter = "com.bytedance.im.imcloud.proto.AudioOption#ADAPTER",
            label = WireField.Label.REPEATED
    )
    public final List<AudioOption> audio_options;

    @WireField(
            tag = 6,
            adapter = "com.bytedance.im.imcloud.proto.FileOption#ADAPTER",
            label = WireField.Label.REPEATED
    )
    public final List<FileOption> file_options;

    /**
     * These repeated strings on tag 7 are left unchanged by redact, unlike the four option lists.
     */
    @WireField(
            tag = 7,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.REPEATED
    )
    public final List<String> encrypted_urls;

    /**
     * Shorthand for a message with no unknown fields.
     */
    public GetMediaUrlsResponseBody(String uri, Integer media_type, List<ImgOption> img_options, List<VideoOption> video_options, List<AudioOption> audio_options, List<FileOption> file_options, List<String> encrypted_urls) {
        this(uri, media_type, img_options, video_options, audio_options, file_options, encrypted_urls, ByteString.EMPTY);
    }

    /**
     * The five list arguments must not be null, because hashCode and toString call methods on
     * these fields without checking. The Builder always supplies lists, which start empty.
     */
    public GetMediaUrlsResponseBody(String uri, Integer media_type, List<ImgOption> img_options, List<VideoOption> video_options, List<AudioOption> audio_options, List<FileOption> file_options, List<String> encrypted_urls, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.uri = uri;
        this.media_type = media_type;
        this.img_options = Internal.immutableCopyOf("img_options", img_options);
        this.video_options = Internal.immutableCopyOf("video_options", video_options);
        this.audio_options = Internal.immutableCopyOf("audio_options", audio_options);
        this.file_options = Internal.immutableCopyOf("file_options", file_options);
        this.encrypted_urls = Internal.immutableCopyOf("encrypted_urls", encrypted_urls);
    }

    /**
     * Loads a new Builder with this message's values and unknown fields, so calling build() on it
     * unchanged gives an equal message; redact relies on this.
     */
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.uri = this.uri;
        builder.media_type = this.media_type;
        builder.img_options = Internal.copyOf("img_options", this.img_options);
        builder.video_options = Internal.copyOf("video_options", this.video_options);
        builder.audio_options = Internal.copyOf("audio_options", this.audio_options);
        builder.file_options = Internal.copyOf("file_options", this.file_options);
        builder.encrypted_urls = Internal.copyOf("encrypted_urls", this.encrypted_urls);
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof GetMediaUrlsResponseBody)) {
            return false;
        } else {
            GetMediaUrlsResponseBody o = (GetMediaUrlsResponseBody)other;
            // Unknown fields count towards equality, so two messages with the same known fields
            // but different unknown bytes are not equal.
            return Internal.equals(this.unknownFields(), o.unknownFields()) && Internal.equals(this.uri, o.uri) && Internal.equals(this.media_type, o.media_type) && Internal.equals(this.img_options, o.img_options) && Internal.equals(this.video_options, o.video_options) && Internal.equals(this.audio_options, o.audio_options) && Internal.equals(this.file_options, o.file_options) && Internal.equals(this.encrypted_urls, o.encrypted_urls);
        }
    }

    public int hashCode() {
        // A cached value of 0 means the hash has not been computed yet. If the hash really is 0,
        // it is recomputed on every call, which costs time but still gives the right answer.
        int result = this.hashCode;
        if (result == 0) {
            // Each step multiplies the running value by 37 and adds the next field's hash, with a
            // null scalar counting as 0. Lists add their List hashCode, which is 1 when the list
            // is empty.
            result = ((((this.unknownFields().hashCode() * 37 + (this.uri != null ? this.uri.hashCode() : 0)) * 37 + (this.media_type != null ? this.media_type.hashCode() : 0)) * 37 + this.img_options.hashCode()) * 37 + this.video_options.hashCode()) * 37 + this.audio_options.hashCode();
            result = result * 37 + this.file_options.hashCode();
            result = result * 37 + this.encrypted_urls.hashCode();
            this.hashCode = result;
        }

        return result;
    }

    public String toString() {
        // Each present field is appended with a leading ", ". A null scalar or an empty list is
        // skipped entirely.
        StringBuilder builder = new StringBuilder();
        if (this.uri != null) {
            builder.append(", uri=").append(this.uri);
        }

        if (this.media_type != null) {
            builder.append(", media_type=").append(this.media_type);
        }

        if (!this.img_options.isEmpty()) {
            builder.append(", img_options=").append(this.img_options);
        }

        if (!this.video_options.isEmpty()) {
            builder.append(", video_options=").append(this.video_options);
        }

        if (!this.audio_options.isEmpty()) {
            builder.append(", audio_options=").append(this.audio_options);
        }

        if (!this.file_options.isEmpty()) {
            builder.append(", file_options=").append(this.file_options);
        }

        if (!this.encrypted_urls.isEmpty()) {
            builder.append(", encrypted_urls=").append(this.encrypted_urls);
        }

        // Replaces the first ", " with the class name and brace. For example, ", uri=a" becomes
        // "GetMediaUrlsResponseBody{uri=a}". With nothing appended, the range is clamped to the
        // empty buffer and the result is "GetMediaUrlsResponseBody{}".
        return builder.replace(0, 2, "GetMediaUrlsResponseBody{").append('}').toString();
    }

    public static final class ProtoAdapter_GetMediaUrlsResponseBody extends ProtoAdapter<GetMediaUrlsResponseBody> {
        public ProtoAdapter_GetMediaUrlsResponseBody() {
            // The length-delimited encoding means an instance nested in another message is written
            // as a length-prefixed block of bytes.
            super(FieldEncoding.LENGTH_DELIMITED, GetMediaUrlsResponseBody.class);
        }

        public int encodedSize(GetMediaUrlsResponseBody value) {
            // Must give exactly the byte count that encode writes: one term per tag plus the raw
            // unknown bytes. Any field added to encode must also be added here.
            return ProtoAdapter.STRING.encodedSizeWithTag(1, value.uri) + ProtoAdapter.INT32.encodedSizeWithTag(2, value.media_type) + ImgOption.ADAPTER.asRepeated().encodedSizeWithTag(3, value.img_options) + VideoOption.ADAPTER.asRepeated().encodedSizeWithTag(4, value.video_options) + AudioOption.ADAPTER.asRepeated().encodedSizeWithTag(5, value.audio_options) + FileOption.ADAPTER.asRepeated().encodedSizeWithTag(6, value.file_options) + ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(7, value.encrypted_urls) + value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, GetMediaUrlsResponseBody value) throws IOException {
            ProtoAdapter.STRING.encodeWithTag(writer, 1, value.uri);
            ProtoAdapter.INT32.encodeWithTag(writer, 2, value.media_type);
            ImgOption.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.img_options);
            VideoOption.ADAPTER.asRepeated().encodeWithTag(writer, 4, value.video_options);
            AudioOption.ADAPTER.asRepeated().encodeWithTag(writer, 5, value.audio_options);
            FileOption.ADAPTER.asRepeated().encodeWithTag(writer, 6, value.file_options);
            ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 7, value.encrypted_urls);
            // Unknown fields are copied back unchanged after the known ones, so data from tags
            // this class does not know is passed through.
            writer.writeBytes(value.unknownFields());
        }

        public GetMediaUrlsResponseBody decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();

            while(true) {
                int tag = reader.nextTag();
                // A tag of -1 marks the end of this message. endMessage must receive the token
                // from beginMessage before the result is built.
                if (tag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                }

                switch (tag) {
                    case 1:
                        // A repeated scalar tag overwrites the previous value, so the last
                        // occurrence on the wire wins.
                        builder.uri(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 2:
                        builder.media_type(ProtoAdapter.INT32.decode(reader));
                        break;
                    case 3:
                        builder.img_options.add(ImgOption.ADAPTER.decode(reader));
                        break;
                    case 4:
                        builder.video_options.add(VideoOption.ADAPTER.decode(reader));
                        break;
                    case 5:
                        builder.audio_options.add(AudioOption.ADAPTER.decode(reader));
                        break;
                    case 6:
                        builder.file_options.add(FileOption.ADAPTER.decode(reader));
                        break;
                    case 7:
                        builder.encrypted_urls.add(ProtoAdapter.STRING.decode(reader));
                        break;
                    default:
                        // Any other tag is read with the raw adapter for its wire type and stored
                        // on the builder, so encode can write it back later.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                }
            }
        }

        /**
         * Produces a copy for logging. Each element of the four option lists is replaced by its
         * own adapter's redacted form, unknown fields are dropped, and uri, media_type and
         * encrypted_urls are kept as they are, since none of those fields is marked redacted.
         */
        public GetMediaUrlsResponseBody redact(GetMediaUrlsResponseBody value) {
            Builder builder = value.newBuilder();
            Internal.redactElements(builder.img_options, ImgOption.ADAPTER);
            Internal.redactElements(builder.video_options, VideoOption.ADAPTER);
            Internal.redactElements(builder.audio_options, AudioOption.ADAPTER);
            Internal.redactElements(builder.file_options, FileOption.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<GetMediaUrlsResponseBody, Builder> {
        public String uri;

        public Integer media_type;

        public List<ImgOption> img_options;

        public List<VideoOption> video_options;

        public List<AudioOption> audio_options;

        public List<FileOption> file_options;

        public List<String> encrypted_urls;

        /**
         * Lists start empty and mutable so that decode can add elements directly without a null
         * check.
         */
        public Builder() {
            this.img_options = Internal.newMutableList();
            this.video_options = Internal.newMutableList();
            this.audio_options = Internal.newMutableList();
            this.file_options = Internal.newMutableList();
            this.encrypted_urls = Internal.newMutableList();
        }

        public Builder uri(String uri) {
            this.uri = uri;
            return this;
        }

        public Builder media_type(Integer media_type) {
            this.media_type = media_type;
            return this;
        }

        /**
         * Rejects null elements, then stores the caller's list itself. Changes the caller makes to
         * that list before build() therefore show up in the result.
         */
        public Builder img_options(List<ImgOption> img_options) {
            Internal.checkElementsNotNull(img_options);
            this.img_options = img_options;
            return this;
        }

        public Builder video_options(List<VideoOption> video_options) {
            Internal.checkElementsNotNull(video_options);
            this.video_options = video_options;
            return this;
        }

        public Builder audio_options(List<AudioOption> audio_options) {
            Internal.checkElementsNotNull(audio_options);
            this.audio_options = audio_options;
            return this;
        }

        public Builder file_options(List<FileOption> file_options) {
            Internal.checkElementsNotNull(file_options);
            this.file_options = file_options;
            return this;
        }

        public Builder encrypted_urls(List<String> encrypted_urls) {
            Internal.checkElementsNotNull(encrypted_urls);
            this.encrypted_urls = encrypted_urls;
            return this;
        }

        public GetMediaUrlsResponseBody build() {
            // Unknown fields gathered through addUnknownField or addUnknownFields are packed into
            // bytes here and handed to the constructor.
            return new GetMediaUrlsResponseBody(this.uri, this.media_type, this.img_options, this.video_options, this.audio_options, this.file_options, this.encrypted_urls, super.buildUnknownFields());
        }
    }
}
