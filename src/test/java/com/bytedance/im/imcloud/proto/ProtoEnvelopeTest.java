/*
 * Tests of the Wire-generated request/response envelope classes. The request test round-trips a
 * fully built Request through encode and ADAPTER.decode. The response tests write the wire bytes
 * by hand with ProtoWriter and explicit field tags, so decoding is checked against a fixed tag
 * layout rather than against the generated encoder. The last test checks that a reply lacking the
 * required status field is rejected.
 */
package com.bytedance.im.imcloud.proto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;
import java.util.Collections;

import okio.Buffer;

import org.junit.Test;

/**
 * The request/response envelope as the queue sends and reads it: the request bytes a handler
 * sends, and a server reply decoded field by field from the wire tags.
 */
public class ProtoEnvelopeTest {

  @Test
  public void sendMessageRequestSurvivesEncodeAndDecode() throws IOException {
    SendMessageRequestBody send = new SendMessageRequestBody.Builder()
        .conversation_id("0:1:7:9")
        .conversation_short_id(42L)
        .conversation_type(ConversationType.ONE_TO_ONE_CHAT.getValue())
        .content("{\"text\":\"hi\"}")
        .ext(Collections.singletonMap("s:stime", "1"))
        .message_type(MessageType.MESSAGE_TYPE_TEXT.getValue())
        .client_message_id("uuid-1")
        .mentioned_users(Collections.singletonList(9L))
        .build();
    Request request = new Request.Builder()
        .sequence_id(5L)
        .cmd(IMCMD.SEND_MESSAGE.getValue())
        .token("t")
        .refer(Refer.ANDROID)
        .inbox_type(0)
        .headers(Collections.singletonMap("x-tt-env", "ppe"))
        .auth_type(AuthType.TOKEN_AUTH)
        .body(new RequestBody.Builder().send_message_body(send).build())
        .build();

    Request decoded = Request.ADAPTER.decode(request.encode());

    assertEquals(request, decoded);
    assertEquals("0:1:7:9", decoded.body.send_message_body.conversation_id);
    assertEquals(Long.valueOf(9L), decoded.body.send_message_body.mentioned_users.get(0));
  }

  @Test
  public void responseWithStatusAndBodyDecodesFromServerBytes() throws IOException {
    // The innermost body: tag 1 is server_message_id and tag 2 is status, as the final assertions
    // read them back.
    Buffer sendBody = new Buffer();
    ProtoWriter bodyWriter = new ProtoWriter(sendBody);
    ProtoAdapter.INT64.encodeWithTag(bodyWriter, 1, 777L);
    ProtoAdapter.INT32.encodeWithTag(bodyWriter, 2, SendMessageStatus.SEND_SUCCEED.getValue());
    Buffer responseBody = new Buffer();
    // readByteString drains the buffer; the whole send body becomes tag 1 of ResponseBody, which
    // decodes as send_message_body.
    ProtoAdapter.BYTES.encodeWithTag(new ProtoWriter(responseBody), 1, sendBody.readByteString());

    Buffer wire = new Buffer();
    ProtoWriter writer = new ProtoWriter(wire);
    // Response tags used here: 1 sequence_id, 2 cmd, 3 status_code, 6 log_id, 10 body. inbox_type
    // is not written at all.
    ProtoAdapter.INT64.encodeWithTag(writer, 1, 5L);
    ProtoAdapter.INT32.encodeWithTag(writer, 2, IMCMD.SEND_MESSAGE.getValue());
    ProtoAdapter.INT32.encodeWithTag(writer, 3, StatusCode.INVALID_TICKET.getValue());
    ProtoAdapter.STRING.encodeWithTag(writer, 6, "log-1");
    ProtoAdapter.BYTES.encodeWithTag(writer, 10, responseBody.readByteString());

    Response response = Response.ADAPTER.decode(wire.readByteString());

    assertEquals(Long.valueOf(5L), response.sequence_id);
    // status_code decodes as a raw integer; StatusCode.fromValue turns it back into the enum.
    assertEquals(StatusCode.INVALID_TICKET, StatusCode.fromValue(response.status_code));
    assertEquals("log-1", response.log_id);
    // Wire leaves an optional field null when its tag is absent from the bytes.
    assertNull(response.inbox_type);
    assertEquals(Long.valueOf(777L), response.body.send_message_body.server_message_id);
    assertEquals(Integer.valueOf(SendMessageStatus.SEND_SUCCEED.getValue()),
        response.body.send_message_body.status);
  }

  @Test
  public void replyWithoutStatusFailsAsMissingRequiredField() throws IOException {
    // Only tags 1 and 2 are written, leaving out tag 3, status_code.
    Buffer wire = new Buffer();
    ProtoWriter writer = new ProtoWriter(wire);
    ProtoAdapter.INT64.encodeWithTag(writer, 1, 5L);
    ProtoAdapter.INT32.encodeWithTag(writer, 2, IMCMD.NEW_MSG_NOTIFY.getValue());

    try {
      Response.ADAPTER.decode(wire.readByteString());
      fail("a reply without status_code must not decode");
    } catch (IllegalStateException e) {
      // Wire rejects a missing required field with IllegalStateException, and the test expects the
      // field name in the message.
      assertTrue(e.getMessage(), e.getMessage().contains("status_code"));
    }
  }
}
