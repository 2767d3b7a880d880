/*
 * Holds one page of a blacklist fetch result as an immutable protobuf message built on the Wire
 * library: a cursor for the next call, a more-pages flag, the users found and a total. Instances
 * come either from the Builder, whose build() passes its fields to the full constructor, or from
 * the adapter's decode, which fills a Builder tag by tag. The adapter writes tags 1 to 4 in order
 * and then any unknown bytes kept from decoding, so unrecognised fields survive a decode-encode
 * round trip. No field is required, so any scalar may be null and the list may be empty.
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

public final class GetBlackListResponseBody extends Message<GetBlackListResponseBody, GetBlackListResponseBody.Builder> {
  public static final ProtoAdapter<GetBlackListResponseBody> ADAPTER = new ProtoAdapter_GetBlackListResponseBody();

  private static final long serialVersionUID = 0L;

  /**
   * These defaults are not applied by the constructor or by decode; an absent field stays null, so
   * readers must fall back to the default themselves.
   */
  public static final Long DEFAULT_NEXT_CURSOR = 0L;

  public static final Boolean DEFAULT_HAS_MORE = false;

  public static final Long DEFAULT_TOTAL_COUNT = 0L;

  /**
   * 下一次拉取的时候游标为 next_cursor
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long next_cursor;

  /**
   * 是否还有更多黑名单用户可拉取，true表示还有更多黑名单，false表示已经拉取完毕，
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean has_more;

  /**
   * 具体拉取到的黑名单用户列表
   */
  @WireField(
      tag = 3,
      adapter = "com.bytedance.im.imcloud.proto.BlackUserInfo#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<BlackUserInfo> black_user_list;

  /**
   * 拉取到的黑名单用户总数
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long total_count;

  public GetBlackListResponseBody(Long next_cursor, Boolean has_more,
      List<BlackUserInfo> black_user_list, Long total_count) {
    // Passes ByteString.EMPTY, so a message made this way carries no unknown fields.
    this(next_cursor, has_more, black_user_list, total_count, ByteString.EMPTY);
  }

  public GetBlackListResponseBody(Long next_cursor, Boolean has_more,
      List<BlackUserInfo> black_user_list, Long total_count, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.next_cursor = next_cursor;
    this.has_more = has_more;
    // Stores an immutable copy, so later changes to a Builder's list cannot alter this message.
    this.black_user_list = Internal.immutableCopyOf("black_user_list", black_user_list);
    this.total_count = total_count;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.next_cursor = next_cursor;
    builder.has_more = has_more;
    // Copies the list so that edits through the returned builder leave this message unchanged.
    builder.black_user_list = Internal.copyOf("black_user_list", black_user_list);
    builder.total_count = total_count;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GetBlackListResponseBody)) return false;
    GetBlackListResponseBody o = (GetBlackListResponseBody) other;
    // Internal.equals is used for the scalars because any of them may be null; the list is never
    // null after construction, so its own equals is called.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(next_cursor, o.next_cursor)
        && Internal.equals(has_more, o.has_more)
        && black_user_list.equals(o.black_user_list)
        && Internal.equals(total_count, o.total_count);
  }

  @Override
  public int hashCode() {
    // hashCode is a cached field inherited from Message; 0 means not yet computed, so a message
    // whose hash really works out to 0 is recomputed on each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each step multiplies the running value by 37 and adds the field's hash, with null counting
      // as 0; for example, a running value of 5 and next_cursor 2 give 5*37+2=187.
      result = result * 37 + (next_cursor != null ? next_cursor.hashCode() : 0);
      result = result * 37 + (has_more != null ? has_more.hashCode() : 0);
      result = result * 37 + black_user_list.hashCode();
      result = result * 37 + (total_count != null ? total_count.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (next_cursor != null) builder.append(", next_cursor=").append(next_cursor);
    if (has_more != null) builder.append(", has_more=").append(has_more);
    if (!black_user_list.isEmpty()) builder.append(", black_user_list=").append(black_user_list);
    if (total_count != null) builder.append(", total_count=").append(total_count);
    // Every part starts with ", ", so replacing the first two characters drops the leading
    // separator; when all fields are absent the builder is empty, replace clamps the end to length
    // 0, and the result is GetBlackListResponseBody{}.
    return builder.replace(0, 2, "GetBlackListResponseBody{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<GetBlackListResponseBody, Builder> {
    public Long next_cursor;

    public Boolean has_more;

    public List<BlackUserInfo> black_user_list;

    public Long total_count;

    /**
     * Starts with an empty mutable list so that decode can append repeated elements without a null
     * check.
     */
    public Builder() {
      black_user_list = Internal.newMutableList();
    }

    /**
     * 下一次拉取的时候游标为 next_cursor
     */
    public Builder next_cursor(Long next_cursor) {
      this.next_cursor = next_cursor;
      return this;
    }

    /**
     * 是否还有更多黑名单用户可拉取，true表示还有更多黑名单，false表示已经拉取完毕，
     */
    public Builder has_more(Boolean has_more) {
      this.has_more = has_more;
      return this;
    }

    /**
     * 具体拉取到的黑名单用户列表
     */
    public Builder black_user_list(List<BlackUserInfo> black_user_list) {
      // Rejects a list that holds null elements; the list is kept by reference until build()
      // copies it.
      Internal.checkElementsNotNull(black_user_list);
      this.black_user_list = black_user_list;
      return this;
    }

    /**
     * 拉取到的黑名单用户总数
     */
    public Builder total_count(Long total_count) {
      this.total_count = total_count;
      return this;
    }

    @Override
    public GetBlackListResponseBody build() {
      // No field is required here, so build() never throws for missing values.
      return new GetBlackListResponseBody(next_cursor, has_more, black_user_list, total_count, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_GetBlackListResponseBody extends ProtoAdapter<GetBlackListResponseBody> {
    public ProtoAdapter_GetBlackListResponseBody() {
      super(FieldEncoding.LENGTH_DELIMITED, GetBlackListResponseBody.class);
    }

    @Override
    public int encodedSize(GetBlackListResponseBody value) {
      // Must equal the byte count that encode writes; a null scalar adds nothing, and next_cursor
      // 300 adds 3 bytes: one key byte and two varint bytes.
      return ProtoAdapter.INT64.encodedSizeWithTag(1, value.next_cursor)
          + ProtoAdapter.BOOL.encodedSizeWithTag(2, value.has_more)
          + BlackUserInfo.ADAPTER.asRepeated().encodedSizeWithTag(3, value.black_user_list)
          + ProtoAdapter.INT64.encodedSizeWithTag(4, value.total_count)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GetBlackListResponseBody value) throws IOException {
      ProtoAdapter.INT64.encodeWithTag(writer, 1, value.next_cursor);
      ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.has_more);
      BlackUserInfo.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.black_user_list);
      ProtoAdapter.INT64.encodeWithTag(writer, 4, value.total_count);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetBlackListResponseBody decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message; a repeated scalar tag overwrites the
      // earlier value, while each tag 3 appends one user to the list.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.next_cursor(ProtoAdapter.INT64.decode(reader)); break;
          case 2: builder.has_more(ProtoAdapter.BOOL.decode(reader)); break;
          case 3: builder.black_user_list.add(BlackUserInfo.ADAPTER.decode(reader)); break;
          case 4: builder.total_count(ProtoAdapter.INT64.decode(reader)); break;
          default: {
            // Unknown tags are read in their raw wire encoding and kept on the builder so that
            // encode can write them back unchanged.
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
    public GetBlackListResponseBody redact(GetBlackListResponseBody value) {
      Builder builder = value.newBuilder();
      // Each listed user is redacted by its own adapter; the scalar fields are kept, and unknown
      // fields are dropped.
      Internal.redactElements(builder.black_user_list, BlackUserInfo.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
