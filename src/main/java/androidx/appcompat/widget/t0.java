/*
 * The click listener of a permission rationale dialog. The dialog fragment, the request parameters
 * and the optional callbacks are fixed when it is constructed.
 */
package androidx.appcompat.widget;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import java.util.Arrays;

import app.permission2.PermissionCallbacks;

import rationale.RationaleParams;

/**
 * Buttons of the permission rationale dialogs: the positive one asks for the permissions through
 * the parent fragment or the host activity, the negative one reports them as denied.
 */
public final class t0 implements DialogInterface.OnClickListener {
    public final Object dialogFragment;
    public final RationaleParams params;
    public final PermissionCallbacks callbacks;

    public t0(Object dialogFragment, RationaleParams params, PermissionCallbacks callbacks) {
        this.dialogFragment = dialogFragment;
        this.params = params;
        this.callbacks = callbacks;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Any button other than positive, including neutral, takes the denied branch.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            Fragment parent = dialogFragment instanceof Fragment ? ((Fragment) dialogFragment).getParentFragment() : null;
            // Asking through the parent fragment sends the result to that fragment's
            // onRequestPermissionsResult instead of the activity's.
            if (parent != null) {
                parent.requestPermissions(params.permissions, params.requestCode);
            } else {
                // Anything that is not a support Fragment is cast to the platform DialogFragment.
                Activity activity = dialogFragment instanceof Fragment ? ((Fragment) dialogFragment).getActivity() : ((android.app.DialogFragment) dialogFragment).getActivity();
                ActivityCompat.requestPermissions(activity, params.permissions, params.requestCode);
            }
        } else if (callbacks != null) {
            // With null callbacks a declined dialog does nothing. Otherwise every requested
            // permission is reported as denied.
            callbacks.onPermissionsDenied(Arrays.asList(params.permissions));
        }
    }
}
