// Stands in for the IM server, which can't be had: answers the SDK's HTTP requests (an encoded Request,
// application/x-protobuf, POSTed to any path) with an encoded Response, keeping conversations and messages in memory.
package stubs.im;

import com.bytedance.im.imcloud.proto.CheckTokenRequestBody;
import com.bytedance.im.imcloud.proto.CheckTokenResponseBody;
import com.bytedance.im.imcloud.proto.Config;
import com.bytedance.im.imcloud.proto.ConversationBadgeCountInfo;
import com.bytedance.im.imcloud.proto.ConversationCoreInfo;
import com.bytedance.im.imcloud.proto.ConversationInfoV2;
import com.bytedance.im.imcloud.proto.ConversationSettingInfo;
import com.bytedance.im.imcloud.proto.ConversationType;
import com.bytedance.im.imcloud.proto.ConversationsListRequestBody;
import com.bytedance.im.imcloud.proto.ConversationsListResponseBody;
import com.bytedance.im.imcloud.proto.CreateConversationV2RequestBody;
import com.bytedance.im.imcloud.proto.CreateConversationV2ResponseBody;
import com.bytedance.im.imcloud.proto.GetConfigsResponseBody;
import com.bytedance.im.imcloud.proto.GetConversationInfoListV2ResponseBody;
import com.bytedance.im.imcloud.proto.GetConversationInfoV2RequestBody;
import com.bytedance.im.imcloud.proto.GetConversationInfoV2ResponseBody;
import com.bytedance.im.imcloud.proto.IMCMD;
import com.bytedance.im.imcloud.proto.MarkConversationReadRequestBody;
import com.bytedance.im.imcloud.proto.MessageBody;
import com.bytedance.im.imcloud.proto.MessageDirection;
import com.bytedance.im.imcloud.proto.MessagesInConversationRequestBody;
import com.bytedance.im.imcloud.proto.MessagesInConversationResponseBody;
import com.bytedance.im.imcloud.proto.MessagesPerUserResponseBody;
import com.bytedance.im.imcloud.proto.Participant;
import com.bytedance.im.imcloud.proto.ParticipantsPage;
import com.bytedance.im.imcloud.proto.Request;
import com.bytedance.im.imcloud.proto.RequestBody;
import com.bytedance.im.imcloud.proto.Response;
import com.bytedance.im.imcloud.proto.ResponseBody;
import com.bytedance.im.imcloud.proto.SendMessageRequestBody;
import com.bytedance.im.imcloud.proto.SendMessageResponseBody;
import com.bytedance.im.imcloud.proto.SendMessageStatus;
import com.bytedance.im.imcloud.proto.StatusCode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

public final class ImServer {
    private static final int PAGE = 50;
    /** No websocket here: an empty URL list, so the SDK stays on HTTP and polls. */
    private static final String FRONTIER_CONFIG =
            "{\"AppId\":0,\"AppKey\":\"\",\"Fpid\":0,\"Method\":0,\"ServiceId\":0,\"URLs\":[]}";

    private final HttpServer server;
    private final Map<Long, String> tokens;
    private final Map<String, Conversation> conversations = new LinkedHashMap<>();
    /** Each user's inbox: every message of the user's conversations, in arrival order; the sync cursor counts it. */
    private final Map<Long, List<MessageBody>> inboxes = new HashMap<>();
    private long nextShortId = 1;
    private long updates;
    /** Taken from the clock in microseconds, so a server id is never below a local one. */
    private long nextMessageId = System.currentTimeMillis() * 1000;

    private static final class Conversation {
        final String id;
        final long shortId;
        final List<Long> members;
        final List<MessageBody> messages = new ArrayList<>();
        final Map<Long, Long> readIndex = new HashMap<>();
        long updated;

        Conversation(String id, long shortId, List<Long> members) {
            this.id = id;
            this.shortId = shortId;
            this.members = members;
        }
    }

    private ImServer(HttpServer server, Map<Long, String> tokens) {
        this.server = server;
        this.tokens = new HashMap<>(tokens);
    }

    /** Listens on 127.0.0.1:port (0 for any free port); tokens holds each known user's token. */
    public static ImServer start(int port, Map<Long, String> tokens) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        ImServer im = new ImServer(server, tokens);
        server.createContext("/", im::handle);
        server.start();
        return im;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        if (!exchange.getRequestMethod().equals("POST")) {
            send(exchange, 405, new byte[0]);
            return;
        }
        Request request;
        try {
            request = Request.ADAPTER.decode(exchange.getRequestBody());
        } catch (IOException | RuntimeException e) {
            send(exchange, 400, String.valueOf(e).getBytes());
            return;
        }
        long arrived = System.currentTimeMillis();
        ResponseBody.Builder out = new ResponseBody.Builder();
        StatusCode status;
        synchronized (this) {
            status = answer(request, request.body != null ? request.body : new RequestBody.Builder().build(), out);
        }
        byte[] response = new Response.Builder()
                .sequence_id(request.sequence_id)
                .cmd(request.cmd)
                .status_code(status.getValue())
                .inbox_type(0)
                .log_id("im-" + request.sequence_id)
                .start_time_stamp(arrived)
                .request_arrived_time(arrived)
                .server_execution_end_time(System.currentTimeMillis())
                .body(out.build())
                .build().encode();
        send(exchange, 200, response);
    }

    private static void send(HttpExchange exchange, int code, byte[] data) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", "application/x-protobuf");
        exchange.sendResponseHeaders(code, data.length == 0 ? -1 : data.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(data);
        }
    }

    private StatusCode answer(Request request, RequestBody in, ResponseBody.Builder out) {
        IMCMD cmd = IMCMD.fromValue(request.cmd);
        if (cmd == IMCMD.CHECK_TOKEN) {
            CheckTokenRequestBody body = in.check_token_request_body;
            boolean matched = body != null && body.uid != null && request.token != null
                    && request.token.equals(tokens.get(body.uid));
            out.check_token_response_body(new CheckTokenResponseBody.Builder().is_matched(matched)
                    .ext(matched ? Collections.singletonMap("s:NumUserId", String.valueOf(body.uid))
                            : Collections.<String, String>emptyMap())
                    .build());
            return matched ? StatusCode.OK : StatusCode.INVALID_TOKEN;
        }
        Long user = null;
        for (Map.Entry<Long, String> entry : tokens.entrySet()) {
            if (entry.getValue().equals(request.token)) {
                user = entry.getKey();
            }
        }
        if (user == null) {
            return StatusCode.INVALID_TOKEN;
        }
        if (cmd == null) {
            return StatusCode.INVALID_CMD;
        }
        switch (cmd) {
            case GET_CONFIGS:
                out.get_configs_body(new GetConfigsResponseBody.Builder().configs(Collections.singletonList(
                        new Config.Builder().conf_name("FrontierConfig").conf_value(FRONTIER_CONFIG).build())).build());
                return StatusCode.OK;
            case CREATE_CONVERSATION_V2: {
                CreateConversationV2RequestBody body = in.create_conversation_v2_body;
                if (body == null || body.conversation_type == null
                        || body.conversation_type != ConversationType.ONE_TO_ONE_CHAT.getValue()) {
                    return StatusCode.INVALID_REQUEST;
                }
                TreeSet<Long> others = new TreeSet<>(body.participants);
                others.remove(user);
                if (others.size() != 1) {
                    return StatusCode.INVALID_REQUEST;
                }
                out.create_conversation_v2_body(new CreateConversationV2ResponseBody.Builder()
                        .conversation(info(single(user, others.first()), user)).status(0).build());
                return StatusCode.OK;
            }
            case GET_CONVERSATION_INFO_V2: {
                GetConversationInfoV2RequestBody body = in.get_conversation_info_v2_body;
                Conversation c = body == null ? null : find(user, body.conversation_id);
                if (c == null) {
                    return StatusCode.MESSAGE_TARGET_CONVERSATION_NOT_EXIST;
                }
                out.get_conversation_info_v2_body(new GetConversationInfoV2ResponseBody.Builder()
                        .conversation_info(info(c, user)).build());
                return StatusCode.OK;
            }
            case GET_CONVERSATION_INFO_LIST_V2: {
                List<ConversationInfoV2> infos = new ArrayList<>();
                if (in.get_conversation_info_list_v2_body != null) {
                    for (GetConversationInfoV2RequestBody body : in.get_conversation_info_list_v2_body.conversation_info_list) {
                        Conversation c = find(user, body.conversation_id);
                        if (c != null) {
                            infos.add(info(c, user));
                        }
                    }
                }
                out.get_conversation_info_list_v2_body(new GetConversationInfoListV2ResponseBody.Builder()
                        .conversation_info_list(infos).build());
                return StatusCode.OK;
            }
            case GET_CONVERSATION_LIST: {
                ConversationsListRequestBody body = in.conversations_list_body;
                List<Conversation> own = new ArrayList<>();
                for (Conversation c : conversations.values()) {
                    if (c.members.contains(user) && (body == null || body.conv_type == null
                            || body.conv_type == ConversationType.ONE_TO_ONE_CHAT)) {
                        own.add(c);
                    }
                }
                own.sort(Comparator.comparingLong((Conversation c) -> c.updated).reversed());
                int from = (int) Math.min(own.size(), body == null || body.cursor == null ? 0 : Math.max(0, body.cursor));
                int to = (int) Math.min(own.size(), from + (body == null || body.limit == null || body.limit <= 0 ? PAGE : body.limit));
                List<ConversationInfoV2> infos = new ArrayList<>();
                for (Conversation c : own.subList(from, to)) {
                    infos.add(info(c, user));
                }
                out.conversations_list_body(new ConversationsListResponseBody.Builder().conversation_v2_list(infos)
                        .has_more(to < own.size()).next_cursor((long) to).build());
                return StatusCode.OK;
            }
            case SEND_MESSAGE:
                return sendMessage(user, in.send_message_body, out);
            case GET_MESSAGES_BY_USER: {
                List<MessageBody> inbox = inboxes.getOrDefault(user, Collections.<MessageBody>emptyList());
                long cursor = in.messages_per_user_body == null || in.messages_per_user_body.cursor == null
                        ? 0 : in.messages_per_user_body.cursor;
                int from = (int) Math.min(inbox.size(), Math.max(0, cursor));
                int to = Math.min(inbox.size(), from + PAGE);
                List<MessageBody> page = inbox.subList(from, to);
                Map<String, Conversation> touched = new LinkedHashMap<>();
                for (MessageBody m : page) {
                    touched.put(m.conversation_id, conversations.get(m.conversation_id));
                }
                List<ConversationBadgeCountInfo> badges = new ArrayList<>();
                for (Conversation c : touched.values()) {
                    badges.add(new ConversationBadgeCountInfo.Builder().conversation_id(c.id)
                            .badge_count(badgeCount(c, user, Long.MAX_VALUE)).build());
                }
                out.messages_per_user_body(new MessagesPerUserResponseBody.Builder().messages(new ArrayList<>(page))
                        .has_more(to < inbox.size()).next_cursor((long) to).conversation_badge_count(badges).build());
                return StatusCode.OK;
            }
            case GET_MESSAGES_BY_CONVERSATION: {
                MessagesInConversationRequestBody body = in.messages_in_conversation_body;
                Conversation c = body == null ? null : find(user, body.conversation_id);
                if (c == null) {
                    return StatusCode.MESSAGE_TARGET_CONVERSATION_NOT_EXIST;
                }
                out.messages_in_conversation_body(history(c, body));
                return StatusCode.OK;
            }
            case BATCH_MARK_CONVERSATION_READ:
            case BATCH_MARK_CONVERSATION_READ_V3:
                if (in.batch_mark_read_body != null) {
                    for (MarkConversationReadRequestBody mark : in.batch_mark_read_body.mark_read_requests) {
                        Conversation c = find(user, mark.conversation_id);
                        if (c != null && mark.read_message_index != null) {
                            c.readIndex.merge(user, mark.read_message_index, Math::max);
                        }
                    }
                }
                return StatusCode.OK;
            case CLIENT_ACK:
            case CLIENT_BATCH_ACK:
                return StatusCode.OK;
            default:
                return StatusCode.INVALID_CMD;
        }
    }

    private StatusCode sendMessage(long user, SendMessageRequestBody body, ResponseBody.Builder out) {
        if (body == null) {
            return StatusCode.INVALID_REQUEST;
        }
        // A send with to_user_id goes to the one-to-one conversation with that user, made on first use.
        boolean toUser = body.to_user_id != null && body.to_user_id > 0;
        Conversation c = toUser ? single(user, body.to_user_id) : find(user, body.conversation_id);
        if (c == null) {
            return StatusCode.MESSAGE_TARGET_CONVERSATION_NOT_EXIST;
        }
        Map<String, String> ext = new HashMap<>(body.ext);
        if (body.client_message_id != null) {
            ext.put("s:client_message_id", body.client_message_id);
        }
        long index = c.messages.size() + 1;
        MessageBody message = new MessageBody.Builder()
                .conversation_id(c.id)
                .conversation_type(ConversationType.ONE_TO_ONE_CHAT.getValue())
                .conversation_short_id(c.shortId)
                .server_message_id(nextMessageId++)
                .index_in_conversation(index)
                .index_in_conversation_v2(index)
                .order_in_conversation(index)
                .sender(user)
                .create_time(System.currentTimeMillis())
                .message_type(body.message_type)
                .content(body.content)
                .ext(ext)
                .status(0)
                .version(0L)
                .build();
        c.messages.add(message);
        c.updated = ++updates;
        for (long member : c.members) {
            inboxes.computeIfAbsent(member, k -> new ArrayList<>()).add(message);
        }
        out.send_message_body(new SendMessageResponseBody.Builder()
                .server_message_id(message.server_message_id)
                .status(SendMessageStatus.SEND_SUCCEED.getValue())
                .conversation(toUser ? info(c, user) : null)
                .build());
        return StatusCode.OK;
    }

    /** A page of the conversation, oldest first; the anchor index itself is left out, 0 or none means from the latest. */
    private static MessagesInConversationResponseBody history(Conversation c, MessagesInConversationRequestBody body) {
        long anchor = body.anchor_index == null ? 0 : body.anchor_index;
        long max = body.max_index == null || body.max_index <= 0 ? Long.MAX_VALUE : body.max_index;
        int limit = body.limit == null || body.limit <= 0 ? PAGE : body.limit;
        List<MessageBody> matching = new ArrayList<>();
        for (MessageBody m : c.messages) {
            long index = m.index_in_conversation;
            boolean in = body.direction == MessageDirection.NEWER ? index > anchor && index <= max
                    : body.direction == MessageDirection.FROM_LATEST || anchor <= 0 || index < anchor;
            if (in) {
                matching.add(m);
            }
        }
        boolean newer = body.direction == MessageDirection.NEWER;
        int from = newer ? 0 : Math.max(0, matching.size() - limit);
        int to = newer ? Math.min(matching.size(), limit) : matching.size();
        return new MessagesInConversationResponseBody.Builder().messages(new ArrayList<>(matching.subList(from, to)))
                .has_more(newer ? to < matching.size() : from > 0).build();
    }

    /** The one-to-one conversation of a and b, with the id the client derives: "0:1:<smaller uid>:<larger uid>". */
    private Conversation single(long a, long b) {
        long low = Math.min(a, b);
        long high = Math.max(a, b);
        String id = "0:" + ConversationType.ONE_TO_ONE_CHAT.getValue() + ":" + low + ":" + high;
        Conversation c = conversations.get(id);
        if (c == null) {
            c = new Conversation(id, nextShortId++, low == high ? Collections.singletonList(low) : List.of(low, high));
            c.updated = ++updates;
            conversations.put(id, c);
        }
        return c;
    }

    /** The conversation if the user takes part in it, else null. */
    private Conversation find(long user, String id) {
        Conversation c = id == null ? null : conversations.get(id);
        return c != null && c.members.contains(user) ? c : null;
    }

    /** Messages of the others up to the given index: the badge the user sees. */
    private static int badgeCount(Conversation c, long user, long upTo) {
        int count = 0;
        for (MessageBody m : c.messages) {
            if (m.sender != user && m.index_in_conversation <= upTo) {
                count++;
            }
        }
        return count;
    }

    private static ConversationInfoV2 info(Conversation c, long user) {
        List<Participant> participants = new ArrayList<>();
        for (long member : c.members) {
            participants.add(new Participant.Builder().user_id(member).build());
        }
        long read = c.readIndex.getOrDefault(user, 0L);
        return new ConversationInfoV2.Builder()
                .conversation_id(c.id)
                .conversation_short_id(c.shortId)
                .conversation_type(ConversationType.ONE_TO_ONE_CHAT.getValue())
                .ticket("ticket-" + c.shortId)
                .inbox_type(0)
                .participants_count(c.members.size())
                .badge_count(badgeCount(c, user, Long.MAX_VALUE))
                .is_participant(true)
                .first_page_participants(new ParticipantsPage.Builder().participants(participants).has_more(false)
                        .cursor((long) participants.size()).build())
                .user_info(new Participant.Builder().user_id(user).build())
                .conversation_core_info(new ConversationCoreInfo.Builder().build())
                .conversation_setting_info(new ConversationSettingInfo.Builder()
                        .min_index(0L).read_index(read).min_index_v2(0L).read_index_v2(read)
                        .read_badge_count(badgeCount(c, user, read)).build())
                .build();
    }
}
