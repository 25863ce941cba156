/*
 * Describes an HTTP message body: its content stream, length, type and encoding headers.
 */
package http;

import java.io.InputStream;

public interface HttpEntity {

    boolean isStreaming();

    long getContentLength();

    InputStream getContent();

    Header getContentType();

    Header getContentEncoding();
}
