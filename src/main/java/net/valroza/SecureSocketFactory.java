/*
 * Marker subtype of SocketFactory; HostPort counts implementers as secure.
 */
package net.valroza;

public interface SecureSocketFactory extends org.apache.http.conn.scheme.SocketFactory {
}
