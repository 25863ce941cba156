/*
 * Shows a permission rationale as an AppCompat alert dialog that cannot be cancelled. The
 * arguments bundle is read into RationaleParams for the message, button labels and theme. Both
 * buttons go to one t0 built from this fragment, those params and the listener that onAttach
 * picked. onDetach clears that listener.
 */
package app.permission2;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.appcompat.widget.t0;

import rationale.RationaleParams;

public class PermissionCompatDialogFragment extends AppCompatDialogFragment {

    public PermissionCallbacks listener;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // The parent fragment is checked first, but a host context that also implements the
        // callbacks replaces it.
        if (getParentFragment() != null) {
            if (getParentFragment() instanceof PermissionCallbacks) {
                listener = (PermissionCallbacks) getParentFragment();
            }
            getParentFragment();
        }

        if (context instanceof PermissionCallbacks) {
            listener = (PermissionCallbacks) context;
        }
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // Cancelling is turned off on both the fragment and the dialog, so only the two buttons
        // close it.
        setCancelable(false);
        RationaleParams params = new RationaleParams(getArguments());
        t0 listener = new t0(this, params, this.listener);
        Context context = getContext();
        // A theme of 0 or less falls back to the builder's default theme.
        AlertDialog.Builder builder =
                params.theme > 0 ? new AlertDialog.Builder(context, params.theme) : new AlertDialog.Builder(context);

        return builder.setCancelable(false)
                .setPositiveButton(params.positiveButton, listener)
                .setNegativeButton(params.negativeButton, listener)
                .setMessage(params.rationaleMessage)
                .create();
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        this.listener = null;
    }
}
