/*
 * Holds the views of the scanner screen together with an int tag, so callers reach the barcode
 * view, its container, the toolbar and the note text through fields rather than by looking them
 * up. Every field is set once by the constructor and never reassigned.
 */
package common;

import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textview.MaterialTextView;
import com.journeyapps.barcodescanner.CompoundBarcodeView;

/**
 * View binding of activity_scanner; kind is the layout tag the scanner screen passes.
 */
public final class ActivityScannerBinding {
    public final LinearLayout rootView;
    public final CompoundBarcodeView barcodeScanner;
    public final ConstraintLayout clScanner;
    public final MaterialToolbar toolbar;
    public final MaterialTextView tvNote2;
    /**
     * Kept exactly as passed, with no range check; the binding itself never branches on it.
     */
    public final int kind;

    public ActivityScannerBinding(LinearLayout rootView, CompoundBarcodeView barcodeScanner, ConstraintLayout clScanner, MaterialToolbar toolbar, MaterialTextView tvNote2, int kind) {
        this.rootView = rootView;
        this.barcodeScanner = barcodeScanner;
        this.clScanner = clScanner;
        this.toolbar = toolbar;
        this.tvNote2 = tvNote2;
        this.kind = kind;
    }

    public final LinearLayout getRoot() {
        return this.rootView;
    }
}
