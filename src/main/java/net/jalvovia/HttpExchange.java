/*
 * Combines HttpCore's request and response interceptor interfaces into one type.
 */
package net.jalvovia;

import org.apache.http.HttpRequestInterceptor;
import org.apache.http.HttpResponseInterceptor;

public interface HttpExchange extends HttpRequestInterceptor, HttpResponseInterceptor {
}
