/*
 * Read access to an HTTP message's parameters and headers, including the last header with a given
 * name.
 */
package http;

public interface HttpMessage {

    org.apache.http.params.HttpParams getParams();

    Header[] getAllHeaders();

    Header getLastHeader(String name);
}
