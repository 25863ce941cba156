/*
 * Stand-in for the recovery-mail endpoint that the forgot-PIN screen posts to (not reachable from
 * here): an HTTP server on loopback that takes the form post (address, code, ln), records the mail
 * it would send and answers 200. The app is pointed at it by the system property
 * vault.recoveryMailUrl; without that property the app keeps its own URL.
 */
package recoverymail;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public final class RecoveryMailServer {
    /** One mail the endpoint would send: the recovery code to the address, in the language. */
    public static final class Mail {
        public final String address;
        public final String code;
        public final String language;

        Mail(String address, String code, String language) {
            this.address = address;
            this.code = code;
            this.language = language;
        }
    }

    private final HttpServer server;
    public final List<Mail> sent = new CopyOnWriteArrayList<>();

    private RecoveryMailServer(HttpServer server) {
        this.server = server;
    }

    /** Starts on a free loopback port. */
    public static RecoveryMailServer start() throws IOException {
        RecoveryMailServer mail = new RecoveryMailServer(HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0));
        mail.server.createContext("/", exchange -> {
            Map<String, String> form = new HashMap<>();
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            for (String pair : body.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
            boolean complete = "POST".equals(exchange.getRequestMethod()) && form.containsKey("address") && form.containsKey("code");
            if (complete) {
                mail.sent.add(new Mail(form.get("address"), form.get("code"), form.get("ln")));
            }
            byte[] answer = (complete ? "Mail sent" : "Bad request").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(complete ? 200 : 400, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        mail.server.start();
        return mail;
    }

    /** The URL to give the app in vault.recoveryMailUrl. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }
}
