/*
 * Robolectric tests that drive the engine through a fake bridge, which records what the engine
 * asks it to send instead of sending it. Each test first gets a freshly initialised client with
 * that bridge, then sets wsConnected to choose the transport it expects the engine to use. Replies
 * are fed in as encoded Response bytes handed straight to the request queue manager. Because
 * results can surface on the main looper or on other threads, the tests poll with await, which
 * keeps idling the looper until a condition holds. The DAO and JSON tests need no bridge traffic
 * and only use the client initialised in setUp.
 */
package com.bytedance.im.imcloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.bytedance.im.core.service.net.http.HttpCallback;
import com.bytedance.im.core.service.net.http.HttpRequest;
import com.bytedance.im.core.service.net.http.HttpStreamRequest;
import com.bytedance.im.imcloud.client.AbsImClientBridge;
import com.bytedance.im.imcloud.client.IMClient;
import com.bytedance.im.imcloud.client.IMOptions;
import com.bytedance.im.imcloud.internal.db.IMConversationDao;
import com.bytedance.im.imcloud.internal.db.IMMsgDao;
import com.bytedance.im.imcloud.internal.link.handler.IMBaseHandler;
import com.bytedance.im.imcloud.internal.link.handler.IMHandlerCenter;
import com.bytedance.im.imcloud.internal.queue.IMRequestQueueManager;
import com.bytedance.im.imcloud.internal.queue.RequestItem;
import com.bytedance.im.imcloud.model.Conversation;
import com.bytedance.im.imcloud.model.Message;
import com.bytedance.im.imcloud.proto.IMCMD;
import com.bytedance.im.imcloud.proto.RequestBody;
import com.bytedance.im.imcloud.proto.Response;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/**
 * The engine's own rules: replies are matched to requests by sequence id, HTTP carries a request
 * while the WebSocket is down, messages go through the DAOs and come back whole, and a message
 * prints as JSON.
 */
@RunWith(RobolectricTestRunner.class)
public class EngineRulesTest {
    /**
     * JUnit 4 makes a new test-class instance for each test method, so every test starts with an
     * empty bridge and unset wsConnected.
     */
    private final TestBridge bridge = new TestBridge();

    /**
     * Bridge with fixed identity values (uid 42, device id "42", token "token") that records
     * outgoing traffic and answers nothing; the callbacks the engine invokes on it do nothing.
     */
    static class TestBridge extends AbsImClientBridge {
        /**
         * volatile so a value the test thread writes is seen by any other thread that later reads
         * it through isWsConnected.
         */
        volatile boolean wsConnected;
        /**
         * CopyOnWriteArrayList so the test thread can read these lists while appends may arrive
         * from another thread.
         */
        final List<Long> wsSeqIds = new CopyOnWriteArrayList<>();
        final List<HttpRequest> httpRequests = new CopyOnWriteArrayList<>();

        @Override public int getAppId() { return 1; }
        @Override public int getImAppId() { return 1; }
        @Override public long getUid() { return 42; }
        @Override public String getSecUid() { return ""; }
        @Override public String getToken() { return "token"; }
        @Override public String getDeviceId() { return "42"; }
        @Override public boolean isNetAvailable() { return true; }
        @Override public boolean isWsConnected() { return wsConnected; }
        @Override public boolean isMainProcess() { return true; }
        /**
         * Only the sequence id is kept; the command, log id and payload are dropped, which is all
         * the sequence-id test checks.
         */
        @Override public void send(int cmd, long seqId, String logId, byte[] payload) { wsSeqIds.add(seqId); }
        /**
         * The callback is never invoked, so a request sent over HTTP gets no reply in these tests.
         */
        @Override public void sendHttp(HttpRequest request, HttpCallback callback) { httpRequests.add(request); }
        @Override public InputStream sendHttpStream(HttpStreamRequest request) { return null; }
        @Override public void onTokenInvalid(int code) { }
        @Override public void onPullMsg(int inboxType, int linkMode) { }
        @Override public void onLocalPush(List<Message> messages) { }
        @Override public void onIMInitPageResult(int inboxType, long start, long cost) { }
        @Override public void onIMInitResult(int inboxType, int code) { }
        @Override public boolean canShowConversation(Conversation conversation) { return true; }
    }

    /**
     * Handler for the GET_MESSAGES_BY_USER command that accepts every reply and records it without
     * running defaultHandler, so a test sees exactly which replies the engine routes to this
     * handler.
     */
    static class ProbeHandler extends IMBaseHandler<Object> {
        final List<RequestItem> replies = new CopyOnWriteArrayList<>();

        ProbeHandler() {
            super(IMCMD.GET_MESSAGES_BY_USER.getValue());
        }

        @Override public boolean isSuccess(RequestItem item) { return true; }
        /**
         * defaultHandler is deliberately not run, so no further engine processing follows a reply
         * here.
         */
        @Override public void handleResponse(RequestItem item, Runnable defaultHandler) { replies.add(item); }
    }

    @Before
    public void setUp() {
        IMOptions options = new IMOptions();
        // The HTTP test checks only the end of the request URL, so any host works.
        options.httpHost = "https://im-api.example/";
        // init comes before setBridge, and both run before each test, so the tests share the
        // IMClient singleton but reset its bridge every time.
        IMClient.inst().init(RuntimeEnvironment.getApplication(), options);
        IMClient.inst().setBridge(bridge);
        // The returned instance is unused; only the call itself matters here.
        IMHandlerCenter.inst();
    }

    /**
     * Polls up to 300 rounds of idle-then-sleep-10-ms, roughly 3 s, and does not fail on timeout;
     * the assertions that follow fail instead. The final idle runs work posted after the last
     * check.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Builds a status-0 reply with the probe handler's command and the given sequence id and inbox
     * type, encodes it with Response.ADAPTER, and hands the bytes to the queue as if received on
     * the link.
     */
    private static void reply(long seqId, int inboxType) {
        Response response = new Response.Builder().sequence_id(seqId).inbox_type(inboxType)
                .cmd(IMCMD.GET_MESSAGES_BY_USER.getValue()).status_code(0).log_id("log").build();
        IMRequestQueueManager.inst().receive("pb", Response.ADAPTER.encode(response), null);
    }

    @Test
    public void replyIsMatchedBySequenceIdAndAStrayReplyIsDropped() throws Exception {
        // With the WebSocket up, the test expects the request on send() and none on HTTP.
        bridge.wsConnected = true;
        ProbeHandler handler = new ProbeHandler();
        // sendRequest returns the sequence id the engine assigned; the wait looks for that same id
        // among those the bridge recorded.
        long seqId = handler.sendRequest(new RequestBody.Builder().build());
        await(() -> bridge.wsSeqIds.contains(seqId));
        assertTrue(bridge.httpRequests.isEmpty());

        // The stray reply comes first, with a sequence id 1000 higher and a different inbox type.
        // If the engine matched replies by arrival order or by command alone, the handler would
        // receive this reply.
        reply(seqId + 1000, 7);
        reply(seqId, 0);
        await(() -> !handler.replies.isEmpty());
        // The extra wait gives a late stray delivery time to show up, so that checking for exactly
        // one reply means something.
        Thread.sleep(50);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, handler.replies.size());
        assertEquals(seqId, handler.replies.get(0).getSeqId());
    }

    @Test
    public void requestGoesOverHttpWhileTheWebSocketIsDown() throws Exception {
        // With the WebSocket down, the test expects exactly one HTTP request and nothing on
        // send().
        bridge.wsConnected = false;
        new ProbeHandler().sendRequest(new RequestBody.Builder().build());
        await(() -> !bridge.httpRequests.isEmpty());

        assertEquals(1, bridge.httpRequests.size());
        // The URL is expected to end with the command's name in lower snake case.
        assertTrue(bridge.httpRequests.get(0).getUrl().endsWith("get_messages_by_user"));
        assertTrue(bridge.wsSeqIds.isEmpty());
    }

    @Test
    public void messageSavedThroughTheDaosIsReadBackWithItsFields() {
        Conversation conversation = new Conversation();
        // The id follows the one-to-one form "0:1:<smaller uid>:<larger uid>" for peer 7 and the
        // bridge's uid 42, the same form ImServer.single builds.
        conversation.setConversationId("0:1:7:42");
        conversation.setConversationShortId(9);
        conversation.setConversationType(1);
        assertTrue(IMConversationDao.insertConversation(conversation));

        Message message = new Message.Builder().msgType(1).content("{\"text\":\"hi\"}").build();
        message.buildConversation(IMConversationDao.getConversation("0:1:7:42"));
        message.setMsgId(555);
        message.setSender(7);
        Map<String, String> ext = new HashMap<>();
        // The client message id in ext is set to the message's own uuid; the read-back check
        // expects it unchanged.
        ext.put("s:client_message_id", message.getUuid());
        message.setExt(ext);
        message.addLocalExt("a:k", "v");
        // Both DAO calls must report success before reading back, or the later assertions would
        // test stale data.
        assertTrue(IMMsgDao.updateMessage(message));
        assertTrue(IMConversationDao.updateLastMsgToConversation(message));

        Message read = IMMsgDao.getMsg(message.getUuid());
        assertEquals(555, read.getMsgId());
        assertEquals("0:1:7:42", read.getConversationId());
        assertEquals(9, read.getConversationShortId());
        assertEquals("{\"text\":\"hi\"}", read.getContent());
        assertEquals(message.getUuid(), read.getExtValue("s:client_message_id"));
        assertEquals("v", read.getLocalExtValue("a:k"));
        // getIndex is never set in this test, yet it is expected to read back as 1 for the
        // conversation's first message.
        assertEquals(1, read.getIndex());
        assertEquals(7, read.getSender());
        // The message is also expected to be found by its server id, via the long overload, and to
        // map back to the same uuid.
        assertEquals(message.getUuid(), IMMsgDao.getMsg(555L).getUuid());

        Conversation stored = IMConversationDao.getConversation("0:1:7:42");
        assertEquals(message.getUuid(), stored.getLastMessage().getUuid());
        // The sender is 7, not the client's uid 42, and the test expects this one message to count
        // as unread.
        assertEquals(1, stored.getUnreadCount());
    }

    @Test
    public void messagePrintsAsJsonObjectText() throws Exception {
        Message message = new Message.Builder().msgType(1).content("{\"text\":\"hi\"}").build();
        // The entry goes through the map that getExt returns, and the test expects toString to
        // show it.
        message.getExt().put("s:k", "v");

        // toString must parse as a JSON object; content stays a string holding JSON text rather
        // than a nested object.
        JSONObject json = new JSONObject(message.toString());
        assertEquals(message.getUuid(), json.getString("uuid"));
        assertEquals("v", json.getJSONObject("ext").getString("s:k"));
        assertEquals("{\"text\":\"hi\"}", json.getString("content"));
    }
}
