/*
 * Marks an interrupted proxy I/O operation; it adds no members.
 */
package net.rallaro;

import java.io.InterruptedIOException;

public class ProxyInterruptedException extends InterruptedIOException {}
