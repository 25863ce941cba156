/*
 * An Apache HttpRequest that can also carry a body, set through setEntity.
 */
package http;

public interface HttpEntityEnclosingRequest extends org.apache.http.HttpRequest {

    void setEntity(HttpEntity param);
}
