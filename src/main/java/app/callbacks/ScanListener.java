/*
 * Receives an item click position, plus signals for scan start and completion.
 */
package app.callbacks;

public interface ScanListener {

    void onItemClick(int position);

    void onScanStarted();

    void onDone();

}
