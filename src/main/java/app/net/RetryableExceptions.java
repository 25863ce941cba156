/*
 * Builds a set of four network exception classes at construction: interrupted I/O, unknown host,
 * connection failure and SSL failure. Loading the class creates one instance and discards it, and
 * the no-argument constructor delegates to the int one.
 */
package app.net;

import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;

import javax.net.ssl.SSLException;

public final class RetryableExceptions {
    /**
     * Holds the exact Class objects, so contains matches only these four; a subclass such as
     * SocketTimeoutException is not found by contains.
     */
    public final HashSet<Class<? extends Throwable>> ignoredExceptions;

    static {
        new RetryableExceptions(0);
    }

    public RetryableExceptions(int i) {
        Collection<Class<? extends Throwable>> exceptionList = Arrays.asList(
                InterruptedIOException.class, UnknownHostException.class, ConnectException.class,
                SSLException.class
        );
        ignoredExceptions = new HashSet<>();
        for (Class<? extends Throwable> e : exceptionList) {
            ignoredExceptions.add(e);
        }
    }

    public RetryableExceptions() {
        this(0);
    }
}
