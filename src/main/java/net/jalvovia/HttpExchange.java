package net.jalvovia;

import http.HttpRequest3;
import http.HttpResponse3;

/**
 * A single object serves as both the request type and the response type.
 */
public interface HttpExchange extends HttpRequest3, HttpResponse3 {
}
