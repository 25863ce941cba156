package http;

/**
 * A request that can carry a body set through setEntity.
 */
public interface HttpEntityEnclosingRequest extends HttpRequest2 {

    void setEntity(HttpEntity param);
}
