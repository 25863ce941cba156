/*
 * Single-method callback that receives a boolean outcome.
 */
package ads;

public interface ResultCallback {
    void onResult(boolean result);
}
