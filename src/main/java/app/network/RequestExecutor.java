/*
 * Contract for sending one request to a given host with an attribute context and returning the
 * response.
 */
package app.network;

import net.jalvovia.AttributeSink;
import org.apache.http.HttpHost;
import org.apache.http.HttpRequest;
import http.HttpResponse2;

public interface RequestExecutor {
    HttpResponse2 execute(HttpHost host, HttpRequest
            httpRequest, AttributeSink context);
}
