/*
 * Framework DialogFragment version of the rationale dialog, built on the hosting Activity rather
 * than the fragment context. It reads RationaleParams from the arguments and routes both buttons
 * to one t0 that holds the listener chosen in onAttach. stateSaved records whether the framework
 * has saved this fragment's state.
 */
package app.permission2;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.widget.t0;

import rationale.RationaleParams;

public final class PermissionDialogFragment extends DialogFragment {
    /**
     * Set just before the framework saves state and never cleared in this class.
     */
    public boolean stateSaved = false;
    public PermissionCallbacks listener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // When both implement the callbacks, the host context wins over the parent fragment
        // because it is checked second.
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
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Cancelling is turned off on both the fragment and the dialog, so only the buttons close
        // it.
        setCancelable(false);
        RationaleParams params = new RationaleParams(getArguments());
        t0 listener = new t0(this, params, this.listener);
        Activity activity = getActivity();
        int theme = params.theme;
        // A theme of 0 or less uses the builder's default theme.
        AlertDialog.Builder builder = theme > 0 ? new AlertDialog.Builder(activity, theme) : new AlertDialog.Builder(activity);
        return builder.setCancelable(false)
                .setPositiveButton(params.positiveButton, listener)
                .setNegativeButton(params.negativeButton, listener)
                .setMessage(params.rationaleMessage)
                .create();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the fragment no longer holds the host after detaching.
        this.listener = null;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        this.stateSaved = true;
        super.onSaveInstanceState(outState);

    }
}
