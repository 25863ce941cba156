/*
 * Receives a value to store under a string key; the value comes first.
 */
package net.jalvovia;

public interface AttributeSink {
    void setAttribute(Object obj, String str);
}
