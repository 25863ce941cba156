/*
 * Collects optional settings for an app-settings dialog and turns them into an AppSettingsDialog.
 * Callers set the public fields directly and then call build. build fills each blank field with a
 * default and passes every value to AppSettingsDialog.Builder.
 */
package app.permission2;

import android.app.Activity;
import android.text.TextUtils;

import pub.devrel.easypermissions.AppSettingsDialog;

import vault.gallery.lock.R;

public final class PermissionRequestBuilder {
    public int requestCode;
    public final Activity context;
    public final Activity activity;
    public String rationaleMessage;
    public String positiveButtonText;
    public String negativeButtonText;
    public int themeResId;
    public String settingsTitle;

    public PermissionRequestBuilder(Activity objHost) {
        // -1 marks the request code and theme as unset, and the request code is passed on
        // unchanged.
        requestCode = -1;
        themeResId = -1;
        activity = objHost;
        context = objHost;
    }

    public final AppSettingsDialog build() {
        // isEmpty is true for both null and "". Defaults are written back into the fields, so a
        // later build call reuses them.
        rationaleMessage = TextUtils.isEmpty(rationaleMessage) ? context.getString(R.string.rationale_ask_again) : rationaleMessage;
        settingsTitle = TextUtils.isEmpty(settingsTitle) ? context.getString(R.string.title_settings_dialog) : settingsTitle;
        positiveButtonText = TextUtils.isEmpty(positiveButtonText) ? context.getString(android.R.string.ok) : positiveButtonText;
        negativeButtonText = TextUtils.isEmpty(negativeButtonText) ? context.getString(android.R.string.cancel) : negativeButtonText;
        // Any theme of 0 or less becomes the EasyPermissions style.
        themeResId = themeResId > 0 ? themeResId : pub.devrel.easypermissions.R.style.EasyPermissions;
        return new AppSettingsDialog.Builder(activity).setRequestCode(requestCode).setRationale(rationaleMessage).setTitle(settingsTitle).setPositiveButton(positiveButtonText).setNegativeButton(negativeButtonText).setThemeResId(themeResId).build();
    }

}
