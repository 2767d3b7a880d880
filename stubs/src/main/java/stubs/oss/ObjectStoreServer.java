// Stands in for the object-storage service that the oss-android-sdk client talks to for putObject and
// getObject. Given an IP endpoint the client sends path-style requests (/bucket/key); objects live in memory.
package stubs.oss;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Written on a plain socket rather than the JDK's HttpServer, which rewrites header names ("Etag",
 * "X-oss-request-id"), while the client looks up "ETag" and "x-oss-request-id" as the store spells them.
 */
public final class ObjectStoreServer {
    private record StoredObject(byte[] bytes, String eTag, String contentType) {}

    private final ServerSocket socket;
    private final Map<String, StoredObject> objects = new ConcurrentHashMap<>();
    private final AtomicLong requestCount = new AtomicLong();

    private ObjectStoreServer(ServerSocket socket) {
        this.socket = socket;
    }

    public static ObjectStoreServer start(int port) throws IOException {
        ObjectStoreServer store = new ObjectStoreServer(new ServerSocket(port, 50, InetAddress.getLoopbackAddress()));
        new Thread(store::acceptLoop, "object-store-" + store.port()).start();
        return store;
    }

    public static void main(String[] args) throws IOException {
        ObjectStoreServer store = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("listening on http://127.0.0.1:" + store.port());
    }

    public int port() {
        return socket.getLocalPort();
    }

    public void stop() {
        try {
            socket.close();
        } catch (IOException ignored) {
            // already closed
        }
    }

    private void acceptLoop() {
        while (!socket.isClosed()) {
            try {
                Socket connection = socket.accept();
                Thread worker = new Thread(() -> serve(connection), "object-store-request");
                worker.setDaemon(true);
                worker.start();
            } catch (IOException e) {
                // the socket was closed by stop()
            }
        }
    }

    /** Answers one request and closes the connection. */
    private void serve(Socket connection) {
        try (connection) {
            InputStream in = new BufferedInputStream(connection.getInputStream());
            String[] requestLine = readLine(in).split(" ");
            Map<String, String> headers = new HashMap<>();
            for (String line = readLine(in); !line.isEmpty(); line = readLine(in)) {
                int colon = line.indexOf(':');
                headers.put(line.substring(0, colon).trim().toLowerCase(), line.substring(colon + 1).trim());
            }
            byte[] body = in.readNBytes(Integer.parseInt(headers.getOrDefault("content-length", "0")));
            handle(requestLine[0], new URI(requestLine[1]).getPath(), headers, body, connection.getOutputStream());
        } catch (Exception e) {
            // a broken request or a client that went away: nothing to answer
        }
    }

    /**
     * Unlike the service, this stub never checks the Authorization header or whether the bucket
     * exists. It accepts any request as signed and any bucket as present, so it never answers 403
     * or NoSuchBucket.
     */
    private void handle(String method, String path, Map<String, String> headers, byte[] body, OutputStream out)
            throws IOException {
        Map<String, String> responseHeaders = new LinkedHashMap<>();
        String requestId = String.format("%024X", requestCount.incrementAndGet());
        responseHeaders.put("x-oss-request-id", requestId);
        responseHeaders.put("Date", DateTimeFormatter.RFC_1123_DATE_TIME.format(ZonedDateTime.now(ZoneOffset.UTC)));
        // The path is /bucket/key; the key may hold further slashes.
        int slash = path.indexOf('/', 1);
        String key = slash < 0 ? "" : path.substring(slash + 1);
        if (method.equals("PUT")) {
            String eTag = "\"" + md5(body) + "\"";
            objects.put(path, new StoredObject(body, eTag, headers.getOrDefault("content-type", "application/octet-stream")));
            responseHeaders.put("ETag", eTag);
            respond(out, "200 OK", responseHeaders, new byte[0]);
        } else if (method.equals("GET") && objects.containsKey(path)) {
            StoredObject object = objects.get(path);
            responseHeaders.put("ETag", object.eTag());
            responseHeaders.put("Content-Type", object.contentType());
            respond(out, "200 OK", responseHeaders, object.bytes());
        } else if (method.equals("GET")) {
            responseHeaders.put("Content-Type", "application/xml");
            respond(out, "404 Not Found", responseHeaders, ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Error>\n"
                    + "  <Code>NoSuchKey</Code>\n  <Message>The specified key does not exist.</Message>\n"
                    + "  <RequestId>" + requestId + "</RequestId>\n  <HostId>" + headers.get("host") + "</HostId>\n"
                    + "  <Key>" + key + "</Key>\n</Error>\n").getBytes(StandardCharsets.UTF_8));
        } else {
            // HEAD, DELETE and every other method get 405 here, while the service supports them on
            // objects.
            respond(out, "405 Method Not Allowed", responseHeaders, new byte[0]);
        }
    }

    private static void respond(OutputStream out, String status, Map<String, String> headers, byte[] body)
            throws IOException {
        StringBuilder head = new StringBuilder("HTTP/1.1 ").append(status).append("\r\n");
        headers.forEach((name, value) -> head.append(name).append(": ").append(value).append("\r\n"));
        // Every response closes the connection, so the client cannot reuse it as it can with the
        // service.
        head.append("Content-Length: ").append(body.length).append("\r\nConnection: close\r\n\r\n");
        out.write(head.toString().getBytes(StandardCharsets.ISO_8859_1));
        out.write(body);
        out.flush();
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        for (int b = in.read(); b != '\n'; b = in.read()) {
            if (b < 0) throw new IOException("connection closed");
            if (b != '\r') line.write(b);
        }
        return line.toString(StandardCharsets.ISO_8859_1);
    }

    private static String md5(byte[] bytes) {
        try {
            return HexFormat.of().withUpperCase().formatHex(MessageDigest.getInstance("MD5").digest(bytes));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
