/*
 * Interface for an HTTP client that exposes its params and connection manager and executes a
 * request, declaring TransportException on failure.
 */
package app.network;

import http.HttpResponse2;
import org.apache.http.params.HttpParams;
import net.rallaro.ProxyServer;
import org.apache.http.client.methods.HttpUriRequest;

public interface HttpClient {
    HttpParams getParams();

    ProxyServer getConnectionManager();

    HttpResponse2 execute(HttpUriRequest request) throws TransportException;

}
