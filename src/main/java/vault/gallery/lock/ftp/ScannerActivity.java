/*
 * Scans one barcode and hands the result to a coroutine that checks it with the connected web
 * clients. onCreate sets dark system bars, inflates the scanner layout, builds the binding and
 * starts a single decode. It also adds ScannerLifecycleObserver so the camera follows resume and
 * pause, and it observes FtpStateHolder. barcodeResult lets only one result through via an
 * AtomicBoolean. With no connected users it shows a toast and finishes. onOtpVerified finishes on
 * the UI thread, and startScan arms another single decode.
 */
package vault.gallery.lock.ftp;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.lifecycle.LifecycleOwnerKt;
import views.ViewFinder;

import app.callbacks2.BaseActivity;
import app.callbacks2.FunctionObserverAdapter;

import app.callback.CallbackDispatcher;

import common.ActivityScannerBinding;
import kotlin.jvm.internal.Intrinsics;

import app.coroutines.ActivityUtils;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textview.MaterialTextView;
import com.journeyapps.barcodescanner.BarcodeView;
import com.journeyapps.barcodescanner.CompoundBarcodeView;

import app.ftp.FtpStateHolder;
import app.ftp.ScannerOtpCheckKt;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import timber.log.Timber;

import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;

import app.server.WebSocketEventHandler;

import vault.gallery.lock.R;
import vault.gallery.lock.utils.SharePreferenceUtils;

public final class ScannerActivity extends BaseActivity implements BarcodeCallback {
    public static final int defaultMode = 0;
    public ActivityScannerBinding binding;
    /**
     * Starts false. getAndSet(true) in barcodeResult lets only the first caller through until
     * something clears it.
     */
    public final AtomicBoolean scanInProgress = new AtomicBoolean();

    @Override // com.journeyapps.barcodescanner.BarcodeCallback
    public final void possibleResultPoints(List resultPoints) {
        // Candidate result points are accepted and ignored.
        Intrinsics.checkNotNullParameter(resultPoints, "resultPoints");
    }

    @Override // com.journeyapps.barcodescanner.BarcodeCallback
    public final void barcodeResult(BarcodeResult result) {
        try {
            // getAndSet returns the old value atomically: the first result sees false and
            // proceeds, and any result while the flag is true is dropped.
            if (!this.scanInProgress.getAndSet(true)) {
                // Throwing here sends the "no users" case into the same catch as any other
                // failure, so it ends with the same toast and finish.
                if (WebSocketEventHandler.connectedUsers.size() <= 0) {
                    throw new IllegalStateException("No connected users".toString());
                }
                Timber.Forest.d("Sending result to web...");
                // Launched in the lifecycle scope on the IO dispatcher, so the check runs off the
                // main thread and is cancelled when the activity is destroyed. ScannerOtpCheck
                // receives the scan result and this activity.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, continuation) -> ScannerOtpCheckKt.ScannerOtpCheck(result, this, continuation));
            }
        } catch (Exception e) {
            Timber.Forest.e(e, "Scan error");
            // Any exception, including a failed launch, shows this fixed short toast (duration 0
            // is Toast.LENGTH_SHORT) and closes the screen.
            Toast.makeText(this, "Device not connected to same network", 0).show();
            finishWithAds();
        }
    }

    /** The web client accepted the scanned code: the scanner's work is done, so it closes. */
    public final void onOtpVerified() {
        // Callers may be on a background thread, such as the IO coroutine. runOnUiThread moves the
        // finish to the main thread, or runs it at once when already there.
        runOnUiThread(this::finishWithAds);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        ActivityUtils.installErrorHandler(this, new SharePreferenceUtils(this));
        // -16777216 is the ARGB int of opaque black (Color.BLACK). The light-appearance flags are
        // set false below, which gives light bar icons that stay visible on the black bars.
        getWindow().setNavigationBarColor(-16777216);
        getWindow().setStatusBarColor(-16777216);
        Window window = getWindow();
        // The compat controller picks the implementation for the device's API level.
        WindowInsetsControllerCompat windowInsetsController = WindowCompat.getInsetsController(window, window.getDecorView());
        windowInsetsController.setAppearanceLightStatusBars(false);
        windowInsetsController.setAppearanceLightNavigationBars(false);
        View inflate = getLayoutInflater().inflate(R.layout.activity_scanner, null, false);
        // As in FtpActivity, i tracks the id being looked up so the failure path below names the
        // missing view.
        int i = R.id.barcodeScanner;
        CompoundBarcodeView compoundBarcodeView = (CompoundBarcodeView) ViewFinder.findChildView(R.id.barcodeScanner, inflate);
        if (compoundBarcodeView != null) {
            i = R.id.clScanner;
            ConstraintLayout constraintLayout = (ConstraintLayout) ViewFinder.findChildView(R.id.clScanner, inflate);
            if (constraintLayout != null) {
                i = R.id.toolbar;
                MaterialToolbar materialToolbar = (MaterialToolbar) ViewFinder.findChildView(R.id.toolbar, inflate);
                if (materialToolbar != null) {
                    i = R.id.tvNote2;
                    MaterialTextView materialTextView = (MaterialTextView) ViewFinder.findChildView(R.id.tvNote2, inflate);
                    if (materialTextView != null) {
                        this.binding = new ActivityScannerBinding((LinearLayout) inflate, compoundBarcodeView, constraintLayout, materialToolbar, materialTextView, 4);
                        // performCreate runs after the binding is built but before setContentView.
                        performCreate(savedInstanceState);
                        ActivityScannerBinding activityScannerBinding = this.binding;
                        if (activityScannerBinding != null) {
                            setContentView(activityScannerBinding.getRoot());
                            ActivityScannerBinding activityScannerBinding2 = this.binding;
                            if (activityScannerBinding2 != null) {
                                ((MaterialToolbar) activityScannerBinding2.toolbar).setNavigationOnClickListener(new com.google.android.material.datepicker.e_2(this, 16));
                                ActivityScannerBinding activityScannerBinding3 = this.binding;
                                if (activityScannerBinding3 != null) {
                                    ((MaterialTextView) activityScannerBinding3.tvNote2).setText(getString(R.string.go_to_s_on_your_computer, getIntent().getStringExtra("host")));
                                    ActivityScannerBinding activityScannerBinding4 = this.binding;
                                    if (activityScannerBinding4 == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                    ((CompoundBarcodeView) activityScannerBinding4.barcodeScanner).setStatusText("");
                                    ActivityScannerBinding activityScannerBinding5 = this.binding;
                                    if (activityScannerBinding5 != null) {
                                        CompoundBarcodeView barcodeScanner = (CompoundBarcodeView) activityScannerBinding5.barcodeScanner;
                                        // decodeSingle delivers at most one decoded result to
                                        // barcodeResult and then stops decoding. startScan is what
                                        // arms another decode.
                                        barcodeScanner.decodeSingle(this);
                                        // The observer resumes and pauses the camera along with
                                        // this activity.
                                        getLifecycle().addObserver(new ScannerLifecycleObserver(this));
                                        FtpStateHolder.INSTANCE.observe(this, new FunctionObserverAdapter(21, new CallbackDispatcher(this, 23)));
                                        return;
                                    }
                                }
                            }
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
            }
        }
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /** Starts a single decode on the scanner view. */
    public final void startScan() {
        ((CompoundBarcodeView) this.binding.barcodeScanner).decodeSingle(this);
    }
}
