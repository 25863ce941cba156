/*
 * Adapts the EasyPermissions support helper to an activity or a fragment host, with f choosing
 * which. Each override casts the host and forwards the permission request, rationale check,
 * context or fragment manager to the matching Android API.
 */
package oa;

import android.app.Activity;
import android.content.Context;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import pub.devrel.easypermissions.helper.BaseSupportPermissionsHelper;

public final class b_2 extends BaseSupportPermissionsHelper<Object> {
    // 0: the host is an Activity, otherwise a Fragment
    public final int f;

    /**
     * i must match the real host type, because a mismatch fails at the first cast in any override.
     */
    public b_2(Object obj, int i) {
        super(obj);
        this.f = i;
    }

    @Override
    public final void directRequestPermissions(int requestCode, String... permissions) {
        switch (this.f) {
            case 0:
                ActivityCompat.requestPermissions((Activity) getHost(), permissions, requestCode);
                return;
            default:
                ((Fragment) getHost()).requestPermissions(permissions, requestCode);
                return;
        }
    }

    @Override
    public final Context getContext() {
        switch (this.f) {
            case 0:
                // An activity host is itself the Context. A fragment returns its activity instead,
                // which is null while the fragment is not attached.
                return (Context) getHost();
            default:
                return ((Fragment) getHost()).getActivity();
        }
    }

    @Override
    public final boolean shouldShowRequestPermissionRationale(String str) {
        switch (this.f) {
            case 0:
                return ActivityCompat.shouldShowRequestPermissionRationale((Activity) getHost(), str);
            default:
                return ((Fragment) getHost()).shouldShowRequestPermissionRationale(str);
        }
    }

    /** The manager the rationale dialog is shown with. */
    @Override
    public final FragmentManager getSupportFragmentManager() {
        switch (this.f) {
            case 0:
                // When f is 0 the host must be a FragmentActivity, not just an Activity, or this
                // cast throws ClassCastException.
                return ((FragmentActivity) getHost()).getSupportFragmentManager();
            default:
                return ((Fragment) getHost()).getChildFragmentManager();
        }
    }
}
