/*
 * Abstract base with no members; Success is the subclass that carries a payload.
 */
package vault.gallery.lock.utils;

public abstract class Result {
}
