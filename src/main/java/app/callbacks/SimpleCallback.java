/*
 * A single callback method that takes no arguments and returns nothing.
 */
package app.callbacks;

public interface SimpleCallback {
    void invoke();
}
