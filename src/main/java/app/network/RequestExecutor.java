package app.network;

import net.jalvovia.AttributeSink;
import http.HttpHost;
import http.HttpRequest2;
import http.HttpResponse2;

/**
 * Runs one request against a host and passes attributes through the sink.
 */
public interface RequestExecutor {
    HttpResponse2 execute(HttpHost host, HttpRequest2
            httpRequest, AttributeSink context);
}
