/*
 * A lifecycle observer that unregisters one shared-preference listener from the fragment's
 * preferences when the observed lifecycle is destroyed. Every other callback is empty, so the
 * listener stays registered through pause and stop.
 */
package vault.gallery.lock.fragments;

import android.content.SharedPreferences;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import app.folders.FolderListFragment;
import app.folders.FolderStyleListener;

public final class FolderStyleListenerRemover implements DefaultLifecycleObserver {
    public final FolderListFragment fragment;
    /**
     * The constructor takes a FolderStyleListener and keeps it under the preference-listener type,
     * so the object it is given must implement that interface.
     */
    public final SharedPreferences.OnSharedPreferenceChangeListener preferenceListener;

    @Override // androidx.lifecycle.DefaultLifecycleObserver
    public final void onResume(LifecycleOwner owner) {
    }

    @Override // androidx.lifecycle.DefaultLifecycleObserver
    public final void onPause(LifecycleOwner owner) {
    }

    @Override // androidx.lifecycle.DefaultLifecycleObserver
    public final void onStart(LifecycleOwner owner) {
    }

    @Override // androidx.lifecycle.DefaultLifecycleObserver
    public final void onStop(LifecycleOwner owner) {
    }

    @Override // androidx.lifecycle.DefaultLifecycleObserver
    public final void onCreate(LifecycleOwner owner) {
    }

    public FolderStyleListenerRemover(FolderListFragment folderListFragment, FolderStyleListener folderStyleListener) {
        this.fragment = folderListFragment;
        this.preferenceListener = folderStyleListener;
    }

    @Override // androidx.lifecycle.DefaultLifecycleObserver
    public final void onDestroy(LifecycleOwner owner) {
        // Unregistering removes only the same listener object that was registered, which is why
        // the exact reference is kept in a field.
        this.fragment.getSharePreferenceUtils().prefs.unregisterOnSharedPreferenceChangeListener(this.preferenceListener);
    }
}
