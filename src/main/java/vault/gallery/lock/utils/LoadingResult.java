/*
 * Stateless Result variant for the loading state, shared through the single INSTANCE.
 */
package vault.gallery.lock.utils;

public final class LoadingResult extends Result {
    public static final LoadingResult INSTANCE = new LoadingResult();
}
