/*
 * Screen that turns a file-transfer service on and off with a switch, gated on a purchase or an
 * active trial of WIRELESS_TRANSFER. onCreate inflates the layout, finds every required child view
 * and builds the binding. It then wires the toolbar and switch, observes FtpStateHolder and the
 * purchase LiveData, loads a native ad and shows the trial-success dialog. onCheckedChanged starts
 * FtpService with a stopSelf extra that decides whether the service runs or stops. When request
 * code 300 is granted, ScannerActivity opens with the current address as "host".
 */
package vault.gallery.lock.ftp;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import views.ViewFinder;

import app.callbacks2.BaseActivity;
import app.callbacks2.FunctionObserverAdapter;

import ads.AdsOrganiser;

import app.billing.BillingHelper;
import app.billing.FreeTrialDialogs;
import app.billing.PremiumFeature;

import app.databinding.ActivityForgetPasswordBinding;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import app.ftp.ClickActionListener;
import app.ftp.FtpStateHandler;
import app.ftp.FtpStateHolder;

import java.util.ArrayList;
import java.util.List;

import app.permission2.PermissionCallbacks;
import app.permission2.PermissionRequestBuilder;

import pub.devrel.easypermissions.EasyPermissions;

import vault.gallery.lock.R;
import vault.gallery.lock.ftp.handler.FtpService;
import vault.gallery.lock.service.MyAppLockService;
import vault.gallery.lock.view.PremiumContentView;

public final class FtpActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener, PermissionCallbacks {
    public static final int defaultMode = 0;
    /**
     * Assigned in onCreate. Every later read checks it and throws the Kotlin
     * uninitialized-property exception if it is still null.
     */
    public ActivityForgetPasswordBinding binding;
    /**
     * Must be non-null by the time permission request 300 is granted. Otherwise
     * onRequestPermissionsResult throws the uninitialized-property exception instead of opening
     * the scanner.
     */
    public String address;

    @Override // app.permission2.PermissionCallbacks
    public final void onPermissionsDenied(List perms) {
        Intrinsics.checkNotNullParameter(perms, "perms");
        // A dialog is built only when EasyPermissions reports that some denied permission was
        // permanently denied. An ordinary denial does nothing.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            PermissionRequestBuilder builder = new PermissionRequestBuilder(this);
            builder.themeResId = R.style.Theme_MaterialComponents_DayNight_Dialog_Alert;
            builder.build().show();
        }
    }

    @Override // app.permission2.PermissionCallbacks
    public final void onPermissionsGranted(ArrayList perms) {
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        Intrinsics.checkNotNullParameter(compoundButton, "compoundButton");
        // The locked path runs when the purchase value is not exactly true and the trial is
        // inactive. A null value, before any purchase state is known, also counts as not
        // purchased.
        if (!Intrinsics.areEqual((Object) BillingHelper.INSTANCE.getPurchaseLiveData().getValue(), (Object) true) && !PremiumFeature.WIRELESS_TRANSFER.isTrialActive()) {
            boolean isRunning;
            // FtpService.Companion.kind selects which running flag is read. 0 reads
            // FtpService.isRunning, and any other value reads MyAppLockService.serviceRunning.
            switch (FtpService.Companion.kind) {
                case 0:
                    isRunning = FtpService.isRunning;
                    break;
                default:
                    isRunning = MyAppLockService.serviceRunning;
                    break;
            }
            // A locked user with the service still running gets an intent with stopSelf=true,
            // which shuts the service down.
            if (isRunning) {
                Intent intent = new Intent(this, FtpService.class);
                intent.putExtra("stopSelf", true);
                startService(intent);
            }
            // Forcing the switch off fires this listener again with isChecked false when it was
            // on. That nested call takes the locked path again and only returns, though it may
            // send the stop intent a second time if the running flag has not yet changed.
            compoundButton.setChecked(false);
            // The premium screen is launched only when the user tried to switch on, not when the
            // switch was turned off.
            if (isChecked) {
                ActivityForgetPasswordBinding activityForgetPasswordBinding = this.binding;
                if (activityForgetPasswordBinding != null) {
                    ((PremiumContentView) activityForgetPasswordBinding.premiumContentView).launchPremiumActivity();
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            }
            return;
        }
        // Entitled path: switching on sends stopSelf=false so the service runs, and switching off
        // sends stopSelf=true.
        Intent intent2 = new Intent(this, FtpService.class);
        intent2.putExtra("stopSelf", !isChecked);
        startService(intent2);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Here performCreate runs before inflation. ScannerActivity calls it only after its
        // binding is built.
        performCreate(savedInstanceState);
        View inflate = getLayoutInflater().inflate(R.layout.activity_ftp, null, false);
        // i always holds the id of the view being looked up. If any lookup returns null, control
        // falls out of the nested ifs with i naming that view.
        int i = R.id.adLayout;
        CardView cardView = (CardView) ViewFinder.findChildView(R.id.adLayout, inflate);
        if (cardView != null) {
            i = R.id.ftpSwitch;
            Switch ftpSwitch = (Switch) ViewFinder.findChildView(R.id.ftpSwitch, inflate);
            if (ftpSwitch != null) {
                i = R.id.ivCopy;
                AppCompatImageView appCompatImageView = (AppCompatImageView) ViewFinder.findChildView(R.id.ivCopy, inflate);
                if (appCompatImageView != null) {
                    i = R.id.ivShare;
                    AppCompatImageView appCompatImageView2 = (AppCompatImageView) ViewFinder.findChildView(R.id.ivShare, inflate);
                    if (appCompatImageView2 != null) {
                        i = R.id.ivShowBarcode;
                        MaterialButton materialButton = (MaterialButton) ViewFinder.findChildView(R.id.ivShowBarcode, inflate);
                        if (materialButton != null) {
                            i = R.id.layoutOn;
                            LinearLayout linearLayout = (LinearLayout) ViewFinder.findChildView(R.id.layoutOn, inflate);
                            if (linearLayout != null) {
                                i = R.id.llOff;
                                ConstraintLayout constraintLayout = (ConstraintLayout) ViewFinder.findChildView(R.id.llOff, inflate);
                                if (constraintLayout != null) {
                                    i = R.id.premiumContentView;
                                    PremiumContentView premiumContentView = (PremiumContentView) ViewFinder.findChildView(R.id.premiumContentView, inflate);
                                    if (premiumContentView != null) {
                                        i = R.id.textView6;
                                        MaterialTextView materialTextView = (MaterialTextView) ViewFinder.findChildView(R.id.textView6, inflate);
                                        if (materialTextView != null) {
                                            i = R.id.textView7;
                                            MaterialTextView materialTextView2 = (MaterialTextView) ViewFinder.findChildView(R.id.textView7, inflate);
                                            if (materialTextView2 != null) {
                                                i = R.id.toolbar;
                                                MaterialToolbar materialToolbar = (MaterialToolbar) ViewFinder.findChildView(R.id.toolbar, inflate);
                                                if (materialToolbar != null) {
                                                    i = R.id.tvAddress;
                                                    MaterialTextView materialTextView3 = (MaterialTextView) ViewFinder.findChildView(R.id.tvAddress, inflate);
                                                    if (materialTextView3 != null) {
                                                        i = R.id.tvDigit1;
                                                        MaterialTextView materialTextView4 = (MaterialTextView) ViewFinder.findChildView(R.id.tvDigit1, inflate);
                                                        if (materialTextView4 != null) {
                                                            i = R.id.tvDigit2;
                                                            MaterialTextView materialTextView5 = (MaterialTextView) ViewFinder.findChildView(R.id.tvDigit2, inflate);
                                                            if (materialTextView5 != null) {
                                                                i = R.id.tvDigit3;
                                                                MaterialTextView materialTextView6 = (MaterialTextView) ViewFinder.findChildView(R.id.tvDigit3, inflate);
                                                                if (materialTextView6 != null) {
                                                                    i = R.id.tvDigit4;
                                                                    MaterialTextView materialTextView7 = (MaterialTextView) ViewFinder.findChildView(R.id.tvDigit4, inflate);
                                                                    if (materialTextView7 != null) {
                                                                        i = R.id.tvHint;
                                                                        MaterialTextView materialTextView8 = (MaterialTextView) ViewFinder.findChildView(R.id.tvHint, inflate);
                                                                        if (materialTextView8 != null) {
                                                                            i = R.id.tvHintLocally;
                                                                            MaterialTextView materialTextView9 = (MaterialTextView) ViewFinder.findChildView(R.id.tvHintLocally, inflate);
                                                                            if (materialTextView9 != null) {
                                                                                i = R.id.tvWifiName;
                                                                                MaterialTextView materialTextView10 = (MaterialTextView) ViewFinder.findChildView(R.id.tvWifiName, inflate);
                                                                                if (materialTextView10 != null) {
                                                                                    // The layout root is cast to LinearLayout, so
                                                                                    // activity_ftp must have a LinearLayout root or this
                                                                                    // cast throws.
                                                                                    LinearLayout linearLayout2 = (LinearLayout) inflate;
                                                                                    this.binding = new ActivityForgetPasswordBinding(linearLayout2, cardView, ftpSwitch, appCompatImageView, appCompatImageView2, materialButton, linearLayout, constraintLayout, premiumContentView, materialTextView, materialTextView2, materialToolbar, materialTextView3, materialTextView4, materialTextView5, materialTextView6, materialTextView7, materialTextView8, materialTextView9, materialTextView10);
                                                                                    setContentView(linearLayout2);
                                                                                    ActivityForgetPasswordBinding activityForgetPasswordBinding = this.binding;
                                                                                    // The binding was assigned just above, so these
                                                                                    // checks pass here.
                                                                                    if (activityForgetPasswordBinding == null) {
                                                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                        throw null;
                                                                                    }
                                                                                    activityForgetPasswordBinding.toolbar.setNavigationOnClickListener(new ClickActionListener(this, 0));
                                                                                    ActivityForgetPasswordBinding activityForgetPasswordBinding2 = this.binding;
                                                                                    if (activityForgetPasswordBinding2 == null) {
                                                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                        throw null;
                                                                                    }
                                                                                    ((Switch) activityForgetPasswordBinding2.ftpSwitch).setOnCheckedChangeListener(this);
                                                                                    // This observer and the purchase observer below both
                                                                                    // take this activity as lifecycle owner. Each routes
                                                                                    // its updates to FtpStateHandler, with 0 for the FTP
                                                                                    // state and 1 for the purchase state.
                                                                                    FtpStateHolder.INSTANCE.observe(this, new FunctionObserverAdapter(20, new FtpStateHandler(this, 0)));
                                                                                    ActivityForgetPasswordBinding activityForgetPasswordBinding3 = this.binding;
                                                                                    if (activityForgetPasswordBinding3 == null) {
                                                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                        throw null;
                                                                                    }
                                                                                    CardView adLayout = activityForgetPasswordBinding3.adLayout;
                                                                                    Intrinsics.checkNotNullExpressionValue(adLayout, "binding.adLayout");
                                                                                    // "ftpBottom" is the placement key given to
                                                                                    // AdsOrganiser for this ad slot.
                                                                                    AdsOrganiser.INSTANCE.loadNativeInternal(this, adLayout, "ftpBottom");
                                                                                    BillingHelper.INSTANCE.getPurchaseLiveData().observe(this, new FunctionObserverAdapter(20, new FtpStateHandler(this, 1)));
                                                                                    // The trial-success dialog is requested for
                                                                                    // WIRELESS_TRANSFER on every creation of this
                                                                                    // screen.
                                                                                    FreeTrialDialogs.showTrialSuccess(this, PremiumFeature.WIRELESS_TRANSFER);
                                                                                    return;
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the full package:type/entry name of the missing view, so the
        // exception names the exact id, for example the ftpSwitch entry when only that view is
        // absent.
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Intrinsics.checkNotNullParameter(permissions, "permissions");
        Intrinsics.checkNotNullParameter(grantResults, "grantResults");
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result array returns early. This happens when the request is cancelled, and
        // indexing grantResults[0] below would otherwise throw.
        if (grantResults.length == 0) {
            return;
        }
        // EasyPermissions turns the results into onPermissionsGranted or onPermissionsDenied calls
        // on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
        // Only the first result is checked. 0 is PackageManager.PERMISSION_GRANTED, so the scanner
        // opens only if request 300's first permission was granted.
        if (requestCode == 300 && grantResults[0] == 0) {
            Intent intent = new Intent(this, ScannerActivity.class);
            String str = this.address;
            if (str != null) {
                // ScannerActivity reads this "host" extra to fill its instruction text.
                intent.putExtra("host", str);
                startActivity(intent);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("address");
                throw null;
            }
        }
    }
}
