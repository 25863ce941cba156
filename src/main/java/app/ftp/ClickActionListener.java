/*
 * Handles clicks on the FTP screen and picks the behaviour from a fixed action code. Code 0 goes
 * back, 1 copies the activity's address to the clipboard, 2 shares it through a chooser, and any
 * other code opens ScannerActivity with the address, asking for the camera permission first if it
 * is missing. Each branch reads the activity's address at click time, so a value set after the
 * listener was built is still used. When copying or sharing fails, the user sees an error toast
 * and the exception goes no further.
 */
package app.ftp;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.PermissionRequest;
import pub.devrel.easypermissions.helper.PermissionHelper;

import kotlin.jvm.internal.Intrinsics;

import vault.gallery.lock.R;
import vault.gallery.lock.ftp.FtpActivity;
import vault.gallery.lock.ftp.ScannerActivity;

public final class ClickActionListener implements View.OnClickListener {
    public final FtpActivity activity;
    /**
     * Selects the branch in onClick; every value other than 0, 1 and 2 falls through to the camera
     * scan branch.
     */
    public final int action;

    public ClickActionListener(FtpActivity ftpActivity, int i) {
        this.action = i;
        this.activity = ftpActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.action;
        FtpActivity ftpActivity = this.activity;
        switch (i) {
            case 0:
                int backMode = FtpActivity.defaultMode;
                Intrinsics.checkNotNullParameter(ftpActivity, "this$0");
                // Goes through the back dispatcher, so registered back callbacks run before the
                // default back behaviour.
                ftpActivity.getOnBackPressedDispatcher().onBackPressed();
                return;
            case 1:
                int copyMode = FtpActivity.defaultMode;
                Intrinsics.checkNotNullParameter(ftpActivity, "this$0");
                String addressToCopy = ftpActivity.address;
                // The address must be set before this click; a null value throws
                // UninitializedPropertyAccessException with no toast, because the check sits
                // outside the try.
                if (addressToCopy == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("address");
                    throw null;
                }
                try {
                    Object service = ContextCompat.getSystemService(ftpActivity, ClipboardManager.class);
                    // The clip label is the app name string and the clip text is the address.
                    ClipData newPlainText = ClipData.newPlainText(ftpActivity.getString(R.string.app_name), addressToCopy);

                    // A missing clipboard service throws here, and the catch below turns that into
                    // the error toast.
                    Intrinsics.checkNotNull((ClipboardManager) service);
                    ((ClipboardManager) service).setPrimaryClip(newPlainText);
                    // Duration 0 is Toast.LENGTH_SHORT.
                    Toast.makeText(ftpActivity, R.string.copied_to_clipboard, 0).show();
                    return;
                } catch (Exception e) {
                    Toast.makeText(ftpActivity, R.string.error_please_try_later, 0).show();
                    return;
                }
            case 2:
                int shareMode = FtpActivity.defaultMode;
                Intrinsics.checkNotNullParameter(ftpActivity, "this$0");
                String addressToShare = ftpActivity.address;
                if (addressToShare == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("address");
                    throw null;
                }
                try {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.SEND");
                    intent.setType("text/plain");
                    intent.putExtra("android.intent.extra.TEXT", addressToShare);
                    // The chooser lists apps that accept plain text; if starting it fails, the
                    // catch shows the error toast instead.
                    ftpActivity.startActivity(Intent.createChooser(intent, "Share via"));
                    return;
                } catch (Exception e) {
                    Toast.makeText(ftpActivity, R.string.error_please_try_later, 0).show();
                    return;
                }
            default:
                int scanMode = FtpActivity.defaultMode;
                Intrinsics.checkNotNullParameter(ftpActivity, "this$0");
                // The permission is checked on every click against the application context, so a
                // grant given later takes effect on the next tap.
                if (EasyPermissions.hasPermissions(ftpActivity.getApplicationContext(), "android.permission.CAMERA")) {
                    Intent scanIntent = new Intent(ftpActivity, ScannerActivity.class);
                    String host = ftpActivity.address;
                    if (host != null) {
                        // ScannerActivity receives the address under the host extra.
                        scanIntent.putExtra("host", host);
                        ftpActivity.startActivity(scanIntent);
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("address");
                        throw null;
                    }
                } else {
                    String[] permissions = {"android.permission.CAMERA"};
                    PermissionHelper helper = PermissionHelper.newInstance(ftpActivity);

                    String permissionDesc = helper.getContext().getString(R.string.permission_rational_camera);

                    String neutralBtnText = helper.getContext().getString(R.string.ok);

                    // Falls back to the library's default rationale text only when the app string
                    // comes back null.
                    String rationale = permissionDesc;
                    if (rationale == null) {
                        rationale = helper.getContext().getString(R.string.rationale_ask);
                    }

                    String positiveText = neutralBtnText;
                    if (positiveText == null) {
                        positiveText = helper.getContext().getString(android.R.string.ok);
                    }

                    String negativeText = helper.getContext().getString(android.R.string.cancel);

                    // Request code 300 tags this camera request in the permission result; this
                    // branch only asks, and a later tap starts the scanner once the permission is
                    // granted.
                    PermissionRequest request = new PermissionRequest.Builder(ftpActivity, 300, permissions).setRationale(rationale).setPositiveButtonText(positiveText).setNegativeButtonText(negativeText).setTheme(R.style.Theme_MaterialComponents_DayNight_Dialog_Alert).build();
                    EasyPermissions.requestPermissions(request);
                    return;
                }
        }
    }
}
