/*
 * A concrete HTTP protocol version; HTTP_1_1 is one shared 1.1 instance, and the no-argument
 * constructor gives version 0.0.
 */
package http;

public final class HttpVersion extends ProtocolVersion {

    /** Constant for HTTP 1.1. */
    public static final HttpVersion HTTP_1_1 = new HttpVersion(1, 1);
    static {
        new HttpVersion(0, 9);
        new HttpVersion(1, 0);
    }

    protected HttpVersion() {
        super(0, 0);
    }

    protected HttpVersion(int i, int j) {
        super(i, j);
    }
}
