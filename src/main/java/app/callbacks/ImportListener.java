/*
 * Receives progress values, cancellation, error messages and page position changes.
 */
package app.callbacks;

public interface ImportListener {

    void onProgress(int progress);

    void onCancel();

    void onError(String error);

    void onPageChanged(int position);

}
