/*
 * Runs the data-migration screen. onCreate binds the layout, registers migrationReceiver for
 * ACTION_MIGRATE broadcasts and starts MigrateDataService; onDestroy unregisters the receiver.
 * openNextScreen records the migration as done and routes by the stored password's length, either
 * to PIN setup or to MainLockActivity. A back press always goes through openNextScreen. onCreate
 * also sets the showAppUpdatedHint preference each time it completes.
 */
package vault.gallery.lock.activity;

import views.ViewFinder;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.k0_2;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.material.button.MaterialButton;

import ha.ActivityBinding;

import app.callbacks2.BaseActivity;

import vault.gallery.lock.R;
import vault.gallery.lock.service.MigrateDataService;
import vault.gallery.lock.utils.SharePreferenceUtils;

public final class MigrateOldDBDataActivity extends BaseActivity {
    public static final int INITIAL_VALUE = 0;
    /**
     * Set to this activity in onCreate and then used as the context for starting the service.
     */
    public Context context;
    public ActivityBinding binding;
    public SharePreferenceUtils sharePreferenceUtils;

    /**
     * Created when the activity object is built, so it already exists when onCreate registers it
     * and when onDestroy unregisters it. It receives this activity and the code 8.
     */
    public final k0_2 migrationReceiver = new k0_2(this, 8);

    /**
     * The migration flag is written before the password check, so both routes leave it set. A
     * stored password shorter than 4 characters, for example 3 digits, routes to
     * SetMainLockPinActivity. Four or more characters route to MainLockActivity with the
     * from_change_lock extra set to false.
     */
    public final void openNextScreen() {
        SharePreferenceUtils preferences = this.sharePreferenceUtils;
        if (preferences == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sharePreferenceUtils");
            throw null;
        }
        preferences.markDataMigrated();
        SharePreferenceUtils currentPreferences = this.sharePreferenceUtils;
        if (currentPreferences == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sharePreferenceUtils");
            throw null;
        }
        if (currentPreferences.getPassword().length() < 4) {
            this.startActivity(new Intent(this, SetMainLockPinActivity.class));
        } else {
            Intent intent = new Intent(this, MainLockActivity.class);
            intent.putExtra(this.getResources().getString(R.string.from_change_lock), false);
            // 65536 is Intent.FLAG_ACTIVITY_NO_ANIMATION.
            intent.addFlags(65536);
            this.startActivity(intent);
        }
        // Runs after the start in both branches, so this screen is never left in the back stack.
        this.finishWithAds();
    }

    @Override
    public final void onBackPressed() {
        SharePreferenceUtils preferences = this.sharePreferenceUtils;
        if (preferences != null) {
            if (preferences == null) {
                Intrinsics.throwUninitializedPropertyAccessException("sharePreferenceUtils");
                throw null;
            }
            preferences.markDataMigrated();
        }
        this.openNextScreen();
        super.onBackPressed();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // sharePreferenceUtils is assigned before inflation, so onBackPressed and openNextScreen
        // find it set once onCreate has passed this line.
        this.handleCreate(savedInstanceState);
        this.sharePreferenceUtils = new SharePreferenceUtils(this);
        View view = this.getLayoutInflater().inflate(R.layout.activity_migrate_old_dbdata, null, false);
        // id tracks the view being looked up, so when any lookup returns null, the exception at
        // the end names that view.
        int id = R.id.btDone;
        MaterialButton btDone = (MaterialButton) ViewFinder.findChildViewById(R.id.btDone, view);
        if (btDone != null) {
            id = R.id.imageView6;
            ImageView imageView6 = (ImageView) ViewFinder.findChildViewById(R.id.imageView6, view);
            if (imageView6 != null) {
                id = R.id.linearProgressIndicator;
                ProgressBar progressIndicator = (ProgressBar) ViewFinder.findChildViewById(R.id.linearProgressIndicator, view);
                if (progressIndicator != null) {
                    id = R.id.progressGroup;
                    Group progressGroup = (Group) ViewFinder.findChildViewById(R.id.progressGroup, view);
                    if (progressGroup != null) {
                        id = R.id.textView10;
                        TextView textView10 = (TextView) ViewFinder.findChildViewById(R.id.textView10, view);
                        if (textView10 != null) {
                            id = R.id.textView12;
                            TextView textView12 = (TextView) ViewFinder.findChildViewById(R.id.textView12, view);
                            if (textView12 != null) {
                                id = R.id.textView5;
                                TextView textView5 = (TextView) ViewFinder.findChildViewById(R.id.textView5, view);
                                if (textView5 != null) {
                                    id = R.id.textView6;
                                    TextView textView6 = (TextView) ViewFinder.findChildViewById(R.id.textView6, view);
                                    if (textView6 != null) {
                                        id = R.id.textView7;
                                        TextView textView7 = (TextView) ViewFinder.findChildViewById(R.id.textView7, view);
                                        if (textView7 != null) {
                                            id = R.id.textView8;
                                            TextView textView8 = (TextView) ViewFinder.findChildViewById(R.id.textView8, view);
                                            if (textView8 != null) {
                                                ConstraintLayout rootLayout = (ConstraintLayout) view;
                                                this.binding = new ActivityBinding(rootLayout, btDone, imageView6, progressIndicator,
                                                        progressGroup, textView10, textView12, textView5, textView6, textView7,
                                                        textView8, 1);
                                                // The root is set as the content directly, rather
                                                // than being read back through the binding field.
                                                this.setContentView(rootLayout);
                                                this.context = this;
                                                IntentFilter filter = new IntentFilter();
                                                // Only this action reaches migrationReceiver.
                                                // Registering before the service starts means
                                                // broadcasts sent as soon as the service begins are
                                                // not lost.
                                                filter.addAction("ACTION_MIGRATE");
                                                this.registerReceiver(this.migrationReceiver, filter);
                                                Context serviceContext = this.context;
                                                if (serviceContext == null) {
                                                    Intrinsics.throwUninitializedPropertyAccessException("context");
                                                    throw null;
                                                }
                                                this.startService(new Intent(serviceContext, MigrateDataService.class));
                                                // The done button's listener receives this activity
                                                // and the code 7.
                                                ActivityBinding currentBinding = this.binding;
                                                if (currentBinding == null) {
                                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                    throw null;
                                                }
                                                ((MaterialButton) currentBinding.button)
                                                        .setOnClickListener(new com.google.android.material.datepicker.e_2(this, 7));
                                                SharePreferenceUtils preferences = this.sharePreferenceUtils;
                                                if (preferences == null) {
                                                    Intrinsics.throwUninitializedPropertyAccessException("sharePreferenceUtils");
                                                    throw null;
                                                }
                                                // Written every time onCreate succeeds, regardless
                                                // of how far the migration has progressed.
                                                preferences.putBoolean("showAppUpdatedHint", true);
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
        // getResourceName gives the full package:type/entry name of the id whose lookup failed.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
        throw new NullPointerException(message);
    }

    @Override
    public final void onDestroy() {
        // unregisterReceiver throws IllegalArgumentException if the receiver was never registered,
        // for example when onCreate threw on a missing view first. Any exception is swallowed so
        // that handleDestroy still runs.
        try {
            this.unregisterReceiver(this.migrationReceiver);
        } catch (Exception exception) {
            // receiver was not registered
        }
        this.handleDestroy();
    }
}
