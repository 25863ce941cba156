/*
 * Key for a host, a port and a secure flag, built from an Apache HttpClient socket factory. Both
 * constructors lowercase the host with the English locale and accept only ports from 1 to 65535.
 * The factory's type decides the flag. equals and hashCode compare all three fields, while
 * toString caches "host:port" and leaves the flag out.
 */
package net.valroza;

import org.apache.http.conn.scheme.LayeredSchemeSocketFactory;
import org.apache.http.conn.scheme.SchemeLayeredSocketFactory;
import org.apache.http.conn.scheme.SchemeSocketFactory;
import org.apache.http.conn.scheme.SocketFactory;
import org.apache.http.util.Args;
import org.apache.http.util.LangUtils;

import java.util.Locale;

public final class HostPort {

    public final String host;

    public final int port;

    public final boolean secure;

    // Lazily built "host:port" text returned by toString()
    public String toStringCache;

    /**
     * Checks the factory for null before the port, so a null factory with port 0 reports the
     * factory. The connection is secure only when the factory also implements SecureSocketFactory.
     */
    public HostPort(String str, SocketFactory socketFactory, int port) {
        Args.notNull(socketFactory, "Socket factory");
        Args.check(port > 0 && port <= 65535, "Port is invalid");
        // Locale.ENGLISH keeps "MyHost" and "myhost" equal whatever the device locale. A null str
        // throws NullPointerException.
        this.host = str.toLowerCase(Locale.ENGLISH);
        this.secure = socketFactory instanceof SecureSocketFactory;
        this.port = port;
    }

    /**
     * This constructor checks the port before the factory, the reverse of the other one. Either
     * layered factory type counts as secure; any other type does not.
     */
    public HostPort(String str, int port, SchemeSocketFactory baseSocketFactory) {
        Args.check(port > 0 && port <= 65535, "Port is invalid");
        Args.notNull(baseSocketFactory, "Socket factory");
        this.host = str.toLowerCase(Locale.ENGLISH);
        this.port = port;
        if (baseSocketFactory instanceof SchemeLayeredSocketFactory) {
            this.secure = true;
        } else if (baseSocketFactory instanceof LayeredSchemeSocketFactory) {
            this.secure = true;
        } else {
            this.secure = false;
        }
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof HostPort) {
            HostPort hostPort = (HostPort) obj;
            return this.host.equals(hostPort.host) && this.port == hostPort.port && this.secure == hostPort.secure;
        }
        return false;
    }

    public final int hashCode() {
        // Port 80 seeds 709 before the host is mixed in, and a secure entry then adds 1 after the
        // multiply by 37.
        return LangUtils.hashCode(629 + this.port, this.host) * 37 + (this.secure ? 1 : 0);
    }

    public final String toString() {
        // The cache is filled on the first call and never cleared. It is a plain field, so two
        // threads may each build it, producing equal strings.
        if (this.toStringCache == null) {
            this.toStringCache = this.host + ":" + Integer.toString(this.port);
        }
        return this.toStringCache;
    }
}
