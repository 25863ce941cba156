package ads;

/**
 * Marks where a loaded ad was shown, for later event logging.
 */
public interface AdSource {
}
