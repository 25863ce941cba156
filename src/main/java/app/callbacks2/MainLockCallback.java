/*
 * A LockCallback that only stores a MainLockActivity and an int type; nothing here reads either
 * value.
 */
package app.callbacks2;

import fingerprint.LockCallback;
import vault.gallery.lock.activity.MainLockActivity;

public final class MainLockCallback implements LockCallback {
    public final int type;
    public final MainLockActivity activity;

    public MainLockCallback(MainLockActivity mainLockActivity, int i2) {
        this.type = i2;
        this.activity = mainLockActivity;
    }
}
