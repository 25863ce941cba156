/*
 * Inflates the settings screen and binds its views into final fields, failing fast when the layout
 * lacks a required one. inflate always inflates without attaching and then adds the view itself.
 * bind walks the required ids in a fixed order inside a labelled block and leaves on the first
 * null, so the thrown NullPointerException names that id. The view found under bsRecoveryOption is
 * bound separately by bindRecoveryOption, which checks its own six child ids. Once built, several
 * fields are aliases of others, and the eight premium badges are resolved in the constructor
 * without any check.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.MaterialToolbar;
import vault.gallery.lock.R;

/**
 * View binding of activity_settings.
 */
public final class SettingsBinding {
    public final CoordinatorLayout root;
    /**
     * The result of bindRecoveryOption for the view found under R.id.bsRecoveryOption;
     * recoverySheet and layoutRecovery hold this same object.
     */
    public final android.support.v4.media.e_2 bsRecoveryOption;
    public final MaterialToolbar tbSettings;
    /**
     * bind requires this view to exist; sheetOverlay is assigned this same instance.
     */
    public final View viewClickable;
    /** The recovery-option sheet (bsRecoveryOption) and the overlay behind it (viewClickable), under the names the sheet listeners use. */
    public final android.support.v4.media.e_2 recoverySheet;
    public final android.support.v4.media.e_2 layoutRecovery;
    public final View sheetOverlay;
    public final CardView cvRemoveAds;
    public final ImageView ivAppTheme;
    public final LinearLayout divider;
    public final LinearLayout llAppLockList;
    public final LinearLayout llAppTheme;
    public final LinearLayout llChangeLanguage;
    public final LinearLayout llChangePassword;
    public final LinearLayout llCloudSync;
    public final LinearLayout llFakePassword;
    public final LinearLayout llFingerPrintUnlock;
    public final LinearLayout llFolderStyle;
    public final LinearLayout llFtp;
    public final LinearLayout llIntruderPicture;
    public final LinearLayout llPlaceDownLock;
    public final LinearLayout llPrivacy;
    public final LinearLayout llReLockApps;
    public final LinearLayout llReplaceAppIcon;
    public final LinearLayout llScreenshotProtection;
    public final LinearLayout llSetPasswordRecoveryOption;
    public final LinearLayout llSetUnlockPattern;
    public final LinearLayout llShare;
    public final LinearLayout llSlideshowInterval;
    public final LinearLayout llSound;
    public final LinearLayout llTempDisableAppLock;
    public final LinearLayout llTroubleshoot;
    public final LinearLayout llVibration;
    public final FrameLayout flFingerPrintUnlock;
    public final FrameLayout flScreenshotProtection;
    public final FrameLayout flSound;
    public final FrameLayout flVibration;
    public final Switch tbFingerPrintUnlock;
    public final Switch tbPlaceDownLock;
    public final Switch tbScreenshotProtection;
    public final Switch tbSound;
    public final Switch tbVibration;
    public final TextView tvCurrentLanguage;
    public final TextView tvEmail;
    public final TextView tvFreezeTime;
    public final TextView tvImmediate;
    public final TextView tvPermission;
    public final TextView tvSetUnlockPattern;
    public final TextView tvSlideshowInterval;
    public final TextView tvVersion;
    /**
     * tvInterval is never looked up by bind; the constructor points it at the same TextView as
     * tvSlideshowInterval.
     */
    public final TextView tvInterval;
    /** Premium badges of the feature rows (guest locker, icon, themes, intruder, place-down, cloud, Wi-Fi, folder style). */
    public final ImageView ivPremium1, ivPremium2, ivPremium3, ivPremium4, ivPremium5, ivPremium6, ivPremium7, ivPremium8;

    /**
     * Stores each argument as given, then fills the alias fields from those arguments and resolves
     * the premium badges from root; the badges are the only views found here rather than in bind.
     */
    public SettingsBinding(CoordinatorLayout root, android.support.v4.media.e_2 bsRecoveryOption, MaterialToolbar tbSettings, View viewClickable, CardView cvRemoveAds, ImageView ivAppTheme, LinearLayout divider, LinearLayout llAppLockList, LinearLayout llAppTheme, LinearLayout llChangeLanguage, LinearLayout llChangePassword, LinearLayout llCloudSync, LinearLayout llFakePassword, LinearLayout llFingerPrintUnlock, LinearLayout llFolderStyle, LinearLayout llFtp, LinearLayout llIntruderPicture, LinearLayout llPlaceDownLock, LinearLayout llPrivacy, LinearLayout llReLockApps, LinearLayout llReplaceAppIcon, LinearLayout llScreenshotProtection, LinearLayout llSetPasswordRecoveryOption, LinearLayout llSetUnlockPattern, LinearLayout llShare, LinearLayout llSlideshowInterval, LinearLayout llSound, LinearLayout llTempDisableAppLock, LinearLayout llTroubleshoot, LinearLayout llVibration, FrameLayout flFingerPrintUnlock, FrameLayout flScreenshotProtection, FrameLayout flSound, FrameLayout flVibration, Switch tbFingerPrintUnlock, Switch tbPlaceDownLock, Switch tbScreenshotProtection, Switch tbSound, Switch tbVibration, TextView tvCurrentLanguage, TextView tvEmail, TextView tvFreezeTime, TextView tvImmediate, TextView tvPermission, TextView tvSetUnlockPattern, TextView tvSlideshowInterval, TextView tvVersion) {
        this.root = root;
        this.bsRecoveryOption = bsRecoveryOption;
        this.tbSettings = tbSettings;
        this.viewClickable = viewClickable;
        // The chained assignment makes recoverySheet and layoutRecovery the same object as
        // bsRecoveryOption, so state set through any of the three names is visible through the
        // others.
        this.recoverySheet = this.layoutRecovery = bsRecoveryOption;
        this.sheetOverlay = viewClickable;
        this.cvRemoveAds = cvRemoveAds;
        this.ivAppTheme = ivAppTheme;
        this.divider = divider;
        this.llAppLockList = llAppLockList;
        this.llAppTheme = llAppTheme;
        this.llChangeLanguage = llChangeLanguage;
        this.llChangePassword = llChangePassword;
        this.llCloudSync = llCloudSync;
        this.llFakePassword = llFakePassword;
        this.llFingerPrintUnlock = llFingerPrintUnlock;
        this.llFolderStyle = llFolderStyle;
        this.llFtp = llFtp;
        this.llIntruderPicture = llIntruderPicture;
        this.llPlaceDownLock = llPlaceDownLock;
        this.llPrivacy = llPrivacy;
        this.llReLockApps = llReLockApps;
        this.llReplaceAppIcon = llReplaceAppIcon;
        this.llScreenshotProtection = llScreenshotProtection;
        this.llSetPasswordRecoveryOption = llSetPasswordRecoveryOption;
        this.llSetUnlockPattern = llSetUnlockPattern;
        this.llShare = llShare;
        this.llSlideshowInterval = llSlideshowInterval;
        this.llSound = llSound;
        this.llTempDisableAppLock = llTempDisableAppLock;
        this.llTroubleshoot = llTroubleshoot;
        this.llVibration = llVibration;
        this.flFingerPrintUnlock = flFingerPrintUnlock;
        this.flScreenshotProtection = flScreenshotProtection;
        this.flSound = flSound;
        this.flVibration = flVibration;
        this.tbFingerPrintUnlock = tbFingerPrintUnlock;
        this.tbPlaceDownLock = tbPlaceDownLock;
        this.tbScreenshotProtection = tbScreenshotProtection;
        this.tbSound = tbSound;
        this.tbVibration = tbVibration;
        this.tvCurrentLanguage = tvCurrentLanguage;
        this.tvEmail = tvEmail;
        this.tvFreezeTime = tvFreezeTime;
        this.tvImmediate = tvImmediate;
        this.tvPermission = tvPermission;
        this.tvSetUnlockPattern = tvSetUnlockPattern;
        this.tvSlideshowInterval = tvSlideshowInterval;
        this.tvVersion = tvVersion;
        // Text written through tvInterval or tvSlideshowInterval replaces text written through the
        // other, since both name one view.
        this.tvInterval = tvSlideshowInterval;
        // findViewById searches root and its descendants and returns null when no view has the id.
        // No check follows, so a badge absent from the layout leaves its field null and only fails
        // when that field is used.
        this.ivPremium1 = root.findViewById(R.id.ivPremium1);
        this.ivPremium2 = root.findViewById(R.id.ivPremium2);
        this.ivPremium3 = root.findViewById(R.id.ivPremium3);
        this.ivPremium4 = root.findViewById(R.id.ivPremium4);
        this.ivPremium5 = root.findViewById(R.id.ivPremium5);
        this.ivPremium6 = root.findViewById(R.id.ivPremium6);
        this.ivPremium7 = root.findViewById(R.id.ivPremium7);
        this.ivPremium8 = root.findViewById(R.id.ivPremium8);
    }

    public CoordinatorLayout getRoot() {
        return root;
    }

    /**
     * Inflates with no parent and without attaching; the returned root has no parent until the
     * caller adds it somewhere.
     */
    public static SettingsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SettingsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflation always passes false, so LayoutInflater returns the new layout itself rather
        // than parent, and bind sees the layout root even when attaching was asked for. parent, if
        // given, still supplies layout params for that root.
        View view = inflater.inflate(R.layout.activity_settings, parent, false);
        // Attaching is done by hand after inflation. attachToParent true with a null parent throws
        // NullPointerException from addView.
        if (attachToParent) {
            parent.addView(view);
        }
        // bind runs after any attaching, so when a required id is absent the exception is thrown
        // with the view already inside parent.
        return bind(view);
    }

    /**
     * Returns the binding only when every required view is found. The first null lookup breaks out
     * of missingId to the throw, with id still holding the id that failed. For example, if
     * tbSettings is absent, id equals R.id.tbSettings when the break happens, and the message
     * names that entry.
     */
    public static SettingsBinding bind(View view) {
        // Declared outside the labelled block so the throw after it can still read the last id
        // tried.
        int id;
        // A break from this labelled block skips the return and lands on the single throw, so
        // there is no nested if chain and no per-view throw.
        missingId: {
            id = R.id.bsRecoveryOption;
            // findChildViewById searches beneath view, not view itself, so a root that carries one
            // of these ids does not satisfy the check.
            View bsRecoveryOptionView = ViewBindings.findChildViewById(view, id);
            if (bsRecoveryOptionView == null) {
                break missingId;
            }
            // The sheet's inner views are checked at once, so an absent answer, question, email,
            // close, edit-email or save view throws from bindRecoveryOption before any later id in
            // this list is tried.
            android.support.v4.media.e_2 bsRecoveryOption = bindRecoveryOption(bsRecoveryOptionView);
            // Each step sets id before its lookup, and that is what lets the one throw at the end
            // report the right resource name.
            id = R.id.tbSettings;
            MaterialToolbar tbSettings = ViewBindings.findChildViewById(view, id);
            if (tbSettings == null) {
                break missingId;
            }
            id = R.id.viewClickable;
            View viewClickable = ViewBindings.findChildViewById(view, id);
            if (viewClickable == null) {
                break missingId;
            }
            id = R.id.cvRemoveAds;
            CardView cvRemoveAds = ViewBindings.findChildViewById(view, id);
            if (cvRemoveAds == null) {
                break missingId;
            }
            // Each lookup takes its result type from the variable it is assigned to, so a view
            // that has the id but is of another class throws ClassCastException here instead of
            // NullPointerException.
            id = R.id.ivAppTheme;
            ImageView ivAppTheme = ViewBindings.findChildViewById(view, id);
            if (ivAppTheme == null) {
                break missingId;
            }
            id = R.id.divider;
            LinearLayout divider = ViewBindings.findChildViewById(view, id);
            if (divider == null) {
                break missingId;
            }
            id = R.id.llAppLockList;
            LinearLayout llAppLockList = ViewBindings.findChildViewById(view, id);
            if (llAppLockList == null) {
                break missingId;
            }
            id = R.id.llAppTheme;
            LinearLayout llAppTheme = ViewBindings.findChildViewById(view, id);
            if (llAppTheme == null) {
                break missingId;
            }
            id = R.id.llChangeLanguage;
            LinearLayout llChangeLanguage = ViewBindings.findChildViewById(view, id);
            if (llChangeLanguage == null) {
                break missingId;
            }
            // The row layouts are looked up in field order; when several are absent, only the
            // earliest one in this sequence is reported.
            id = R.id.llChangePassword;
            LinearLayout llChangePassword = ViewBindings.findChildViewById(view, id);
            if (llChangePassword == null) {
                break missingId;
            }
            id = R.id.llCloudSync;
            LinearLayout llCloudSync = ViewBindings.findChildViewById(view, id);
            if (llCloudSync == null) {
                break missingId;
            }
            id = R.id.llFakePassword;
            LinearLayout llFakePassword = ViewBindings.findChildViewById(view, id);
            if (llFakePassword == null) {
                break missingId;
            }
            id = R.id.llFingerPrintUnlock;
            LinearLayout llFingerPrintUnlock = ViewBindings.findChildViewById(view, id);
            if (llFingerPrintUnlock == null) {
                break missingId;
            }
            id = R.id.llFolderStyle;
            LinearLayout llFolderStyle = ViewBindings.findChildViewById(view, id);
            if (llFolderStyle == null) {
                break missingId;
            }
            id = R.id.llFtp;
            LinearLayout llFtp = ViewBindings.findChildViewById(view, id);
            if (llFtp == null) {
                break missingId;
            }
            id = R.id.llIntruderPicture;
            LinearLayout llIntruderPicture = ViewBindings.findChildViewById(view, id);
            if (llIntruderPicture == null) {
                break missingId;
            }
            id = R.id.llPlaceDownLock;
            LinearLayout llPlaceDownLock = ViewBindings.findChildViewById(view, id);
            if (llPlaceDownLock == null) {
                break missingId;
            }
            id = R.id.llPrivacy;
            LinearLayout llPrivacy = ViewBindings.findChildViewById(view, id);
            if (llPrivacy == null) {
                break missingId;
            }
            id = R.id.llReLockApps;
            LinearLayout llReLockApps = ViewBindings.findChildViewById(view, id);
            if (llReLockApps == null) {
                break missingId;
            }
            id = R.id.llReplaceAppIcon;
            LinearLayout llReplaceAppIcon = ViewBindings.findChildViewById(view, id);
            if (llReplaceAppIcon == null) {
                break missingId;
            }
            id = R.id.llScreenshotProtection;
            LinearLayout llScreenshotProtection = ViewBindings.findChildViewById(view, id);
            if (llScreenshotProtection == null) {
                break missingId;
            }
            id = R.id.llSetPasswordRecoveryOption;
            LinearLayout llSetPasswordRecoveryOption = ViewBindings.findChildViewById(view, id);
            if (llSetPasswordRecoveryOption == null) {
                break missingId;
            }
            id = R.id.llSetUnlockPattern;
            LinearLayout llSetUnlockPattern = ViewBindings.findChildViewById(view, id);
            if (llSetUnlockPattern == null) {
                break missingId;
            }
            id = R.id.llShare;
            LinearLayout llShare = ViewBindings.findChildViewById(view, id);
            if (llShare == null) {
                break missingId;
            }
            id = R.id.llSlideshowInterval;
            LinearLayout llSlideshowInterval = ViewBindings.findChildViewById(view, id);
            if (llSlideshowInterval == null) {
                break missingId;
            }
            id = R.id.llSound;
            LinearLayout llSound = ViewBindings.findChildViewById(view, id);
            if (llSound == null) {
                break missingId;
            }
            id = R.id.llTempDisableAppLock;
            LinearLayout llTempDisableAppLock = ViewBindings.findChildViewById(view, id);
            if (llTempDisableAppLock == null) {
                break missingId;
            }
            id = R.id.llTroubleshoot;
            LinearLayout llTroubleshoot = ViewBindings.findChildViewById(view, id);
            if (llTroubleshoot == null) {
                break missingId;
            }
            id = R.id.llVibration;
            LinearLayout llVibration = ViewBindings.findChildViewById(view, id);
            if (llVibration == null) {
                break missingId;
            }
            // The four frames for the fingerprint, screenshot, sound and vibration switches are
            // required just like the rows above.
            id = R.id.flFingerPrintUnlock;
            FrameLayout flFingerPrintUnlock = ViewBindings.findChildViewById(view, id);
            if (flFingerPrintUnlock == null) {
                break missingId;
            }
            id = R.id.flScreenshotProtection;
            FrameLayout flScreenshotProtection = ViewBindings.findChildViewById(view, id);
            if (flScreenshotProtection == null) {
                break missingId;
            }
            id = R.id.flSound;
            FrameLayout flSound = ViewBindings.findChildViewById(view, id);
            if (flSound == null) {
                break missingId;
            }
            id = R.id.flVibration;
            FrameLayout flVibration = ViewBindings.findChildViewById(view, id);
            if (flVibration == null) {
                break missingId;
            }
            // A switch that cannot be found stops the binding even when its row and frame were
            // already found.
            id = R.id.tbFingerPrintUnlock;
            Switch tbFingerPrintUnlock = ViewBindings.findChildViewById(view, id);
            if (tbFingerPrintUnlock == null) {
                break missingId;
            }
            id = R.id.tbPlaceDownLock;
            Switch tbPlaceDownLock = ViewBindings.findChildViewById(view, id);
            if (tbPlaceDownLock == null) {
                break missingId;
            }
            id = R.id.tbScreenshotProtection;
            Switch tbScreenshotProtection = ViewBindings.findChildViewById(view, id);
            if (tbScreenshotProtection == null) {
                break missingId;
            }
            id = R.id.tbSound;
            Switch tbSound = ViewBindings.findChildViewById(view, id);
            if (tbSound == null) {
                break missingId;
            }
            id = R.id.tbVibration;
            Switch tbVibration = ViewBindings.findChildViewById(view, id);
            if (tbVibration == null) {
                break missingId;
            }
            // The text labels are checked last, so a layout that lacks both a row and a label
            // reports the row.
            id = R.id.tvCurrentLanguage;
            TextView tvCurrentLanguage = ViewBindings.findChildViewById(view, id);
            if (tvCurrentLanguage == null) {
                break missingId;
            }
            id = R.id.tvEmail;
            TextView tvEmail = ViewBindings.findChildViewById(view, id);
            if (tvEmail == null) {
                break missingId;
            }
            id = R.id.tvFreezeTime;
            TextView tvFreezeTime = ViewBindings.findChildViewById(view, id);
            if (tvFreezeTime == null) {
                break missingId;
            }
            id = R.id.tvImmediate;
            TextView tvImmediate = ViewBindings.findChildViewById(view, id);
            if (tvImmediate == null) {
                break missingId;
            }
            id = R.id.tvPermission;
            TextView tvPermission = ViewBindings.findChildViewById(view, id);
            if (tvPermission == null) {
                break missingId;
            }
            id = R.id.tvSetUnlockPattern;
            TextView tvSetUnlockPattern = ViewBindings.findChildViewById(view, id);
            if (tvSetUnlockPattern == null) {
                break missingId;
            }
            id = R.id.tvSlideshowInterval;
            TextView tvSlideshowInterval = ViewBindings.findChildViewById(view, id);
            if (tvSlideshowInterval == null) {
                break missingId;
            }
            id = R.id.tvVersion;
            TextView tvVersion = ViewBindings.findChildViewById(view, id);
            if (tvVersion == null) {
                break missingId;
            }
            // Reached only when every lookup above returned non-null. The cast of view to
            // CoordinatorLayout throws ClassCastException if the root is of another type, and the
            // constructor then adds the aliases and premium badges.
            return new SettingsBinding((CoordinatorLayout) view, bsRecoveryOption, tbSettings, viewClickable, cvRemoveAds, ivAppTheme, divider, llAppLockList, llAppTheme, llChangeLanguage, llChangePassword, llCloudSync, llFakePassword, llFingerPrintUnlock, llFolderStyle, llFtp, llIntruderPicture, llPlaceDownLock, llPrivacy, llReLockApps, llReplaceAppIcon, llScreenshotProtection, llSetPasswordRecoveryOption, llSetUnlockPattern, llShare, llSlideshowInterval, llSound, llTempDisableAppLock, llTroubleshoot, llVibration, flFingerPrintUnlock, flScreenshotProtection, flSound, flVibration, tbFingerPrintUnlock, tbPlaceDownLock, tbScreenshotProtection, tbSound, tbVibration, tvCurrentLanguage, tvEmail, tvFreezeTime, tvImmediate, tvPermission, tvSetUnlockPattern, tvSlideshowInterval, tvVersion);
        }
        // Reached only through a break. getResourceName turns the failing id into its resource
        // name for the message, and throws Resources.NotFoundException if the view's resources do
        // not know that id.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Binds the included recovery-option sheet: b and h = the sheet, c = answer, d = question,
     * e = email, f = close, g = edit-email icon, i = save button.
     */
    private static android.support.v4.media.e_2 bindRecoveryOption(View view) {
        // All six child ids are checked in this order before any is passed on, so the message
        // names the earliest absent one: etAnswer first, btSave last.
        int[] ids = {R.id.etAnswer, R.id.etQuestion, R.id.etEmail, R.id.ivClose, R.id.ivEditEmail, R.id.btSave};
        for (int id : ids) {
            if (ViewBindings.findChildViewById(view, id) == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
            }
        }
        // Each child is looked up a second time after the check, so none of these lookups yields
        // null. The generic lookup gives each result the type of the matching constructor
        // parameter.
        return new android.support.v4.media.e_2(view, ViewBindings.findChildViewById(view, R.id.etAnswer),
                ViewBindings.findChildViewById(view, R.id.etQuestion), ViewBindings.findChildViewById(view, R.id.etEmail),
                ViewBindings.findChildViewById(view, R.id.ivClose), ViewBindings.findChildViewById(view, R.id.ivEditEmail),
                view, ViewBindings.findChildViewById(view, R.id.btSave), 0);
    }
}
