/*
 * Lists the premium features. For each one it gives a trial expiry time stored in preferences and
 * a lowercase name string.
 */
package app.billing;

public enum PremiumFeature {
    NONE,
    FOLDER_STYLE,
    GUEST_LOCKER,
    APP_THEMES,
    WIRELESS_TRANSFER,
    CLOUD_BACKUP,
    INTRUDER_PHOTOS,
    PLACE_DOWN_LOCK,
    REPLACE_ICON,
    RECYCLE_BIN;

    /**
     * The key is built from the ordinal. For example, GUEST_LOCKER (ordinal 2) gives
     * "trial_2_expire_time", so reordering the constants moves each stored trial to another
     * feature.
     */
    public final String trialExpiryKey = "trial_" + ordinal() + "_expire_time";

    public final boolean isTrialActive() {
        // A missing key reads as 0, which is always in the past, so no trial is active until an
        // expiry is written.
        long expiry = FreeTrialDialogs.getPrefs().getLong(trialExpiryKey, 0L);
        return expiry > System.currentTimeMillis();
    }

    public final String getFeatureName() {
        switch (ordinal()) {
            case 0: return "none";
            case 1: return "folder_style";
            case 2: return "guest_locker";
            case 3: return "app_themes";
            case 4: return "wireless_transfer";
            case 5: return "cloud_backup";
            case 6: return "intruder_photos";
            case 7: return "place_down_lock";
            case 8: return "replace_icon";
            case 9: return "recycle_bin";
            // Only reached for an ordinal above 9, which no constant has.
            default: throw new kotlin.NoWhenBranchMatchedException();
        }
    }
}
