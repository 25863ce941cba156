package fingerprint;

/**
 * What LockAuthCallback reports to: MainLockCallback, holding the lock screen and its type.
 */
public interface LockCallback {
}
