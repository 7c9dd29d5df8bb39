/*
 * Tests set status or body before a request and read path and auth afterward. The handler runs on
 * the server's own thread, hence the volatile fields. Closing the server stops it.
 */
package unnamed;

import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.net.InetSocketAddress;

/** A one-route HTTP server on 127.0.0.1 answering every request with status and body. */
public final class TinyServer implements AutoCloseable {
    public volatile int status = 200;
    public volatile byte[] body = {};
    public volatile String path, auth;
    private final HttpServer http;

    public TinyServer() throws IOException {
        // Port 0 lets the system pick a free port, and url() reads back the bound one.
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", x -> {
            path = x.getRequestURI().toString();
            auth = x.getRequestHeaders().getFirst("Authorization");
            // A length of -1 tells HttpServer there is no body, so an empty body sends headers
            // only.
            x.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
            x.getResponseBody().write(body);
            x.close();
        });
        http.start();
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    @Override
    public void close() {
        // Stops at once, without waiting for open exchanges.
        http.stop(0);
    }
}
