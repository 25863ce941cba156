/*
 * Holds one LockOptionsDialog, fixed at construction.
 */
package app.dialog.listener;

public final class ActivityHolder {

    public final LockOptionsDialog dialog;

    public ActivityHolder(LockOptionsDialog dialog) {
        this.dialog = dialog;
    }
}
