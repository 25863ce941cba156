package oa;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import z.i_2;

public final class b_2 extends c_2 {
    // 0: the host is an Activity, otherwise a Fragment
    public final int f;

    /**
     * obj must be an Activity when i is 0 and a Fragment otherwise. A mismatch fails with
     * ClassCastException on first use.
     */
    public b_2(Object obj, int i) {
        super(obj);
        this.f = i;
    }

    @Override
    public final void f(int requestCode, String... permissions) {
        switch (this.f) {
            case 0:
                i_2.f((Activity) this.d, permissions, requestCode);
                return;
            default:
                ((Fragment) this.d).requestPermissions(permissions, requestCode);
                return;
        }
    }

    @Override
    public final Context i() {
        switch (this.f) {
            case 0:
                return (Context) this.d;
            default:
                // Fragment.getActivity returns null while the fragment is detached, so this may
                // return null.
                return ((Fragment) this.d).getActivity();
        }
    }

    @Override
    public final boolean o(String str) {
        switch (this.f) {
            case 0:
                return i_2.g((Activity) this.d, str);
            default:
                return ((Fragment) this.d).shouldShowRequestPermissionRationale(str);
        }
    }
}
