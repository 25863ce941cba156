/*
 * Unregisters a shared-preference change listener from the preferences of a SharePreferenceUtils
 * when the lifecycle owner is destroyed. This ties the listener's registration to the owner's
 * lifetime, and the other lifecycle events are left empty.
 */
package vault.gallery.lock.utils;

import android.content.SharedPreferences;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

class PreferenceListenerRemover implements DefaultLifecycleObserver {
    public final SharePreferenceUtils utils;
    /**
     * Must be the same object that was registered, since unregistering looks up that instance and
     * a different one leaves the original in place.
     */
    public final SharedPreferences.OnSharedPreferenceChangeListener listener;

    public PreferenceListenerRemover(SharePreferenceUtils utils, LabelVisibilityListener listener) {
        this.utils = utils;
        this.listener = listener;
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
        // Runs once at the owner's end, after which the listener gets no further preference
        // changes.
        this.utils.prefs.unregisterOnSharedPreferenceChangeListener(this.listener);
    }

    @Override
    public final void onStart(LifecycleOwner owner) {
    }

    @Override
    public final void onStop(LifecycleOwner owner) {
    }
}
