/*
 * Gives typed access to the app's default SharedPreferences. Each getter reads one fixed key with
 * its own default, each setter writes one key through PrefsHelper or an editor, and many methods
 * are aliases that forward to another. setPassword and setFakePin store a PIN only as salt:hash,
 * and the getters return that stored text, so callers check an entered PIN with pinMatches rather
 * than equals. Label-visibility changes can be observed through a listener tied to a
 * LifecycleOwner. The theme keys come from string resources, so the context must be able to load
 * them.
 */
package vault.gallery.lock.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.preference.PreferenceManager;

import androidx.lifecycle.LifecycleOwner;

import base.PrefsHelper;

import app.callbacks.SimpleCallback;

import vault.gallery.lock.R;

public final class SharePreferenceUtils {

    public final Context context;
    /**
     * Every getter and setter in this class goes through this one instance.
     */
    public final android.content.SharedPreferences prefs;
    /** The same SharedPreferences as prefs, under the other names callers use. */
    public final android.content.SharedPreferences sharedPreferences;
    public final android.content.SharedPreferences preferences;
    public final android.content.SharedPreferences pref;

    public SharePreferenceUtils(Context context) {
        this.context = context;
        // These are the per-package default preferences, so the values are shared with any other
        // code that opens the default file.
        this.prefs = PreferenceManager.getDefaultSharedPreferences(context);
        this.sharedPreferences = this.prefs;
        this.preferences = this.prefs;
        this.pref = this.prefs;
    }

    public final void disableShowCase() {
        PrefsHelper.putBoolean(this.prefs, "ShowCase", false);
    }

    public final void disableShowCaseAllFiles() {
        PrefsHelper.putBoolean(this.prefs, "ShowCaseAllFiles", false);
    }

    public final void disableShowCaseHome() {
        PrefsHelper.putBoolean(this.prefs, "ShowCaseHome", false);
    }

    public final void setStartApplock(boolean value) {
        PrefsHelper.putBoolean(this.prefs, "startApplock", value);
    }

    public final boolean getBooleanPref(String str, Boolean bool) {
        // bool is unboxed, so a null default throws NullPointerException. The default is used only
        // when the key is absent, and a key holding a non-boolean value throws ClassCastException.
        return this.prefs.getBoolean(str, bool.booleanValue());
    }

    /** Same as getBooleanPref. */
    public final boolean get(String str, Boolean bool) {
        return getBooleanPref(str, bool);
    }

    public final boolean isFaceDownEnabled() {
        return getBooleanPref("faceDown", Boolean.FALSE);
    }

    public final int getIntPref(String str, int def) {
        return this.prefs.getInt(str, def);
    }

    public final boolean isLabelVisible() {
        return this.prefs.getBoolean("labelVisibility", false);
    }

    public final String getPassword() {
        // Returns the stored text, which after setPassword is salt:hash rather than the PIN, so
        // check input with pinMatches.
        return getStringPref("password", "000");
    }

    public final boolean isSyncPaused() {
        return getBooleanPref("pauseSync", Boolean.FALSE);
    }

    public final String getRecoveryQuestion() {
        return getStringPref("recovery_question", "");
    }

    public final String getRegEmail() {
        return getStringPref("regEmail", "");
    }

    public final int getSortMode() {
        return getIntPref("SortMode", 1);
    }

    public final String getStringPref(String str, String def) {
        return this.prefs.getString(str, def);
    }

    public final int getThemeMode() {
        // The key name is a string resource, not a literal; 1 is returned when nothing is stored.
        return getIntPref(this.context.getResources().getString(R.string.theme_mode), 1);
    }

    public final int getThemeNo() {
        return getIntPref(this.context.getResources().getString(R.string.theme_no), 0);
    }

    public final boolean isFaceDown() {
        return getBooleanPref("faceDown", Boolean.FALSE);
    }

    public final boolean isFingerprintEnabled() {
        // The default for isFinger is whether fingerprint use is possible right now: API 23 or
        // higher, a FingerprintManager present, hardware detected and at least one finger
        // enrolled. Any exception during the check counts as unavailable.
        boolean z;
        Context context = this.context;
        try {
            if (Build.VERSION.SDK_INT >= 23) {
                Object systemService = context.getSystemService("fingerprint");
                FingerprintManager fingerprintManager = systemService instanceof FingerprintManager ? (FingerprintManager) systemService : null;

                if (fingerprintManager != null && fingerprintManager.isHardwareDetected() && fingerprintManager.hasEnrolledFingerprints()) {
                    z = true;
                } else {
                    z = false;
                }
            } else {
                z = false;
            }
        } catch (Exception e) {
            z = false;
        }
        // A stored isFinger value wins, and the hardware check matters only when the key was never
        // written.
        return getBooleanPref("isFinger", z);
    }

    public final boolean isPremium() {
        return getBooleanPref("isPro", Boolean.FALSE);
    }

    public final boolean isScreenShotProtected() {
        // Protection counts as on until the key is written as false.
        return getBooleanPref("ScreenShotProtection", Boolean.TRUE);
    }

    public final void putBoolean(String str, boolean value) {
        PrefsHelper.putBoolean(this.prefs, str, value);
    }

    public final void setFakeEnabled(boolean value) {
        PrefsHelper.putBoolean(this.prefs, "fakeEnabled", value);
    }

    public final void setFaceDown(boolean value) {
        PrefsHelper.putBoolean(this.prefs, "faceDown", value);
    }

    public final void setNew(boolean value) {
        PrefsHelper.putBoolean(this.prefs, "isNew", value);
    }

    public final void setLastOfferDialogShowTime(Long time) {
        android.content.SharedPreferences.Editor editor = this.prefs.edit();
        // A null time throws on unboxing before anything is written.
        editor.putLong("lastOfferDialogShowTime", time.longValue());
        editor.commit();
        editor.apply();
    }

    public final void markDataMigrated() {
        // Marking the migration done writes false, not true, under migrateData.
        PrefsHelper.putBoolean(this.prefs, "migrateData", false);
    }

    public final void observeLabelVisibility(LifecycleOwner owner, SimpleCallback simpleCallback) {
        // Each call registers a new listener, so two calls for one owner make the callback run
        // twice per change.
        LabelVisibilityListener label = new LabelVisibilityListener(simpleCallback);
        this.prefs.registerOnSharedPreferenceChangeListener(label);
        // The listener, together with this object, is handed to a lifecycle observer added to
        // owner.
        owner.getLifecycle().addObserver(new PreferenceListenerRemover(this, label));
    }

    public final void setFromFakeLocker(boolean value) {
        PrefsHelper.putBoolean(this.prefs, "FromFakeLocker", value);
    }

    public final void setShowCaseHomeShown() {
        disableShowCaseHome();
    }

    public final boolean getBoolean(String str, Boolean bool) {
        return getBooleanPref(str, bool);
    }

    public final int getInt(String str, int def) {
        return getIntPref(str, def);
    }

    public final String getString(String str, String def) {
        return getStringPref(str, def);
    }

    public final boolean getLabelVisibility() {
        return isLabelVisible();
    }

    public final boolean getIsFaceDown() {
        return isFaceDown();
    }

    public final boolean getIsScreenShotProtected() {
        return isScreenShotProtected();
    }

    public final boolean isSecureScreenEnabled() {
        return isScreenShotProtected();
    }

    /** The main PIN is the one stored under "password"; "000" means none is set yet. */
    public final String getMainLockPin() {
        return getPassword();
    }

    /** The main lock PIN, as getMainLockPin. */
    public final String getLockPin() {
        return getPassword();
    }

    public final void setPassword(String value) {
        android.content.SharedPreferences.Editor editor = this.prefs.edit();
        // A new salt is drawn on every call, so saving the same PIN twice stores different text.
        editor.putString("password", hashPin(value));
        editor.apply();
    }

    /** The decoy PIN; "000" means none is set yet. */
    public final String getFakePin() {
        // Read from fakePin. After setFakePin it holds salt:hash, so compare input with
        // pinMatches.
        return getStringPref("fakePin", "000");
    }

    public final String fakePin() {
        return getFakePin();
    }

    public final void setFakePin(String value) {
        android.content.SharedPreferences.Editor editor = this.prefs.edit();
        editor.putString("fakePin", hashPin(value));
        editor.apply();
    }

    /**
     * A PIN is stored as "salt:hash", the hex SHA-256 of a random salt followed by the PIN, so the
     * preferences never hold the PIN itself.
     */
    private static String hashPin(String pin) {
        // 16 random bytes give a 32-digit hex salt. %032x pads with leading zeros, so the salt
        // length stays fixed even when the top bytes are zero.
        byte[] salt = new byte[16];
        new java.security.SecureRandom().nextBytes(salt);
        return hashPin(pin, String.format("%032x", new java.math.BigInteger(1, salt)));
    }

    private static String hashPin(String pin, String salt) {
        try {
            // The hashed input is the hex salt text followed by the PIN, encoded as UTF-8.
            byte[] digest = java.security.MessageDigest.getInstance("SHA-256")
                    .digest((salt + pin).getBytes(java.nio.charset.StandardCharsets.UTF_8));
            // SHA-256 gives 32 bytes, printed as 64 hex digits. A stored value is therefore 97
            // characters: a 32-character salt, a colon and a 64-character hash.
            return salt + ":" + String.format("%064x", new java.math.BigInteger(1, digest));
        } catch (java.security.NoSuchAlgorithmException e) {
            // Every Java platform must provide SHA-256, so this path is not expected to run.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Whether entered is the PIN stored as stored. A value without a salt is a PIN saved plain
     * before hashing, or the unset "000", and is compared as it is.
     */
    public static boolean pinMatches(String stored, String entered) {
        // Example: stored "000" has no colon, so cut is -1 and an entered "000" matches by plain
        // equality. For a salt:hash value, the text before the colon is reused as the salt,
        // entered is hashed with it, and the full strings are compared. A null stored value
        // throws.
        int cut = stored.indexOf(':');
        return cut < 0 ? stored.equals(entered) : stored.equals(hashPin(entered, stored.substring(0, cut)));
    }

    public final String getRegisterEmail() {
        return getRegEmail();
    }

    public final String getRecoveryEmail() {
        return getRegEmail();
    }

    public final String getSecurityQuestion() {
        return getRecoveryQuestion();
    }

    /** A new intruder selfie is flagged under "isNew" so the next home screen opens the log. */
    public final void setSelfieSaved(boolean value) {
        setNew(value);
    }

    /** The place-down lock is the "faceDown" setting. */
    public final void setPlaceDownLockEnabled(boolean value) {
        setFaceDown(value);
    }

    /** The guest locker is the fake (decoy) locker. */
    public final void setGuestLockerEnabled(boolean value) {
        setFakeEnabled(value);
    }

    public final void setFakeLockEnabled(boolean value) {
        setFakeEnabled(value);
    }

    public final void setPurchaseDialogShownTime(long time) {
        // The long is boxed to Long for the call.
        setLastOfferDialogShowTime(time);
    }

    /** Cloud sync is a premium feature. */
    public final boolean isSyncEnabled() {
        // Returns isPro; sync has no key of its own.
        return isPremium();
    }
}
