/*
 * Builds a themed alert dialog that asks for access, shows the given message with a positive
 * button and, when one is given, a negative button, and keeps the requested permission list for
 * callers.
 */
package app.permission;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

import vault.gallery.lock.R;

public final class PermissionDialog extends AlertDialog.Builder {

    public final List permissions;

    public PermissionDialog(FragmentActivity activity, ArrayList permissions,
            String message, String positiveButton, String negativeButton) {
        super(activity, R.style.PermissionDialogTheme);
        this.permissions = permissions;
        this.setTitle(R.string.grant_access);
        this.setMessage(message);
        // A null listener makes the button simply dismiss the dialog.
        this.setPositiveButton(positiveButton, null);
        if (negativeButton != null) {
            this.setNegativeButton(negativeButton, null);
        }
    }
}
