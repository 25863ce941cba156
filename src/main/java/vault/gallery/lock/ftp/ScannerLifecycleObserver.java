/*
 * Ties the scanner view's camera to ScannerActivity's lifecycle. onResume calls resume on the
 * barcode view, onPause calls pause, and every other callback is empty. The binding is read from
 * the activity at each call, so it must already be set. ScannerActivity ensures this by building
 * the binding before adding this observer.
 */
package vault.gallery.lock.ftp;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import common.ActivityScannerBinding;
import kotlin.jvm.internal.Intrinsics;

import com.journeyapps.barcodescanner.CompoundBarcodeView;

public final class ScannerLifecycleObserver implements DefaultLifecycleObserver {
    public final ScannerActivity activity;

    public ScannerLifecycleObserver(ScannerActivity activity) {
        this.activity = activity;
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

    @Override // androidx.lifecycle.DefaultLifecycleObserver
    public final void onResume(LifecycleOwner owner) {
        // A missing binding throws the Kotlin uninitialized-property exception rather than
        // skipping the resume.
        ActivityScannerBinding activityScannerBinding = this.activity.binding;
        if (activityScannerBinding != null) {
            ((CompoundBarcodeView) activityScannerBinding.barcodeScanner).resume();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    @Override // androidx.lifecycle.DefaultLifecycleObserver
    public final void onPause(LifecycleOwner owner) {
        ActivityScannerBinding activityScannerBinding = this.activity.binding;
        if (activityScannerBinding != null) {
            ((CompoundBarcodeView) activityScannerBinding.barcodeScanner).pause();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    @Override // androidx.lifecycle.DefaultLifecycleObserver
    public final void onDestroy(LifecycleOwner owner) {
    }
}
