/*
 * Abstract base with no members that leaves both interceptor methods to subclasses.
 */
package net.jalvovia;

public abstract class HttpExchangeBase implements HttpExchange {
}
