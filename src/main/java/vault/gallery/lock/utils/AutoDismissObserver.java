/*
 * Dismisses a dialog when its lifecycle owner is destroyed, first unregistering itself from that
 * owner's lifecycle. The other lifecycle events are left empty.
 */
package vault.gallery.lock.utils;

import android.app.Dialog;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

public final class AutoDismissObserver implements DefaultLifecycleObserver {
    public final Dialog dialog;

    public AutoDismissObserver(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onCreate(LifecycleOwner owner) {
    }

    @Override
    public final void onResume(LifecycleOwner owner) {
    }

    @Override
    public final void onPause(LifecycleOwner owner) {
    }

    @Override
    public final void onDestroy(LifecycleOwner owner) {
        // Removing the observer first drops the lifecycle's reference to this object, and with it
        // the reference to the dialog.
        owner.getLifecycle().removeObserver(this);
        this.dialog.dismiss();
    }

    @Override
    public final void onStart(LifecycleOwner owner) {
    }

    @Override
    public final void onStop(LifecycleOwner owner) {
    }
}
