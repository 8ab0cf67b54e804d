package cn.jiguang;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A loopback HTTP server for the report tests: keeps each body it is posted and answers with
 * the code that the test sets.
 */
public class LoopbackServer implements AutoCloseable {
    public final List<String> bodies = new CopyOnWriteArrayList<>();
    public volatile int code = 200;
    /** Runs while a post is being answered. */
    public volatile Runnable onPost = () -> { };
    private final HttpServer server;

    public LoopbackServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = exchange.getRequestBody()) {
                in.transferTo(body);
            }
            // Sampling first means a code change made inside onPost applies to the next request,
            // not this one.
            int answer = code;
            onPost.run();
            if (answer < 300) {
                bodies.add(body.toString("UTF-8"));
            }
            // The length 2 matches the two bytes of ok written next.
            exchange.sendResponseHeaders(answer, 2);
            exchange.getResponseBody().write("ok".getBytes());
            exchange.close();
        });
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/report";
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
