package fingerprint;

/**
 * The screen that receives FingerprintAuthController's events; AppLockActivity implements it.
 */
public interface ClickActionListener {
}
