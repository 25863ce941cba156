package app.network;

import http.HttpResponse2;
import net.jalvovia.HttpParams;
import net.rallaro.ProxyServer;
import net.request.HttpTarget;

/**
 * Runs a request and reports transport failures as TransportException.
 */
public interface HttpClient {
    HttpParams getParams();

    ProxyServer getConnectionManager();

    HttpResponse2 execute(HttpTarget request) throws TransportException;

}
