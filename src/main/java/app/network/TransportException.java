/*
 * An IOException that carries an HttpException as its cause, with no message of its own.
 */
package app.network;

import java.io.IOException;

import org.apache.http.HttpException;

public final class TransportException extends IOException {
    public TransportException(HttpException cause) {
        initCause(cause);
    }
}
