/*
 * An HTTP message that adds the response status line and the body entity.
 */
package http;

public interface HttpResponse2 extends HttpMessage {

    org.apache.http.StatusLine getStatusLine();

    HttpEntity getEntity();
}
