package app.network;

import java.io.IOException;

import http.ErrorResponse;

public final class TransportException extends IOException {
    public TransportException(ErrorResponse cause) {
        // The ErrorResponse is attached only as the cause; the exception carries no message.
        initCause(cause);
    }
}
