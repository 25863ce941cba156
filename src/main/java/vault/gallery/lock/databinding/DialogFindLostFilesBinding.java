/*
 * Binds the lost-files search dialog: a message, a progress bar and a cancel button under a
 * LinearLayout root. inflate creates the layout, then bind locates the three children and returns
 * them together or throws.
 */
package vault.gallery.lock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import vault.gallery.lock.R;

/**
 * View binding of dialog_find_lost_files.
 */
public final class DialogFindLostFilesBinding {
    public final LinearLayout root;
    public final TextView tvMessage;
    public final ProgressBar pbLoading;
    public final MaterialButton btCancel;

    public DialogFindLostFilesBinding(LinearLayout root, TextView tvMessage, ProgressBar pbLoading, MaterialButton btCancel) {
        this.root = root;
        this.tvMessage = tvMessage;
        this.pbLoading = pbLoading;
        this.btCancel = btCancel;
    }

    public LinearLayout getRoot() {
        return root;
    }

    public static DialogFindLostFilesBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogFindLostFilesBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // A non-null parent is needed when attachToParent is true, since addView is called on it
        // directly.
        View view = inflater.inflate(R.layout.dialog_find_lost_files, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static DialogFindLostFilesBinding bind(View view) {
        int id;
        // id tracks the lookup in progress, so the NullPointerException text names the first of
        // the three views that was not found.
        missingId: {
            id = R.id.tvMessage;
            TextView tvMessage = ViewBindings.findChildViewById(view, id);
            if (tvMessage == null) {
                break missingId;
            }
            id = R.id.pbLoading;
            ProgressBar pbLoading = ViewBindings.findChildViewById(view, id);
            if (pbLoading == null) {
                break missingId;
            }
            id = R.id.btCancel;
            MaterialButton btCancel = ViewBindings.findChildViewById(view, id);
            if (btCancel == null) {
                break missingId;
            }
            // Reached only when every lookup succeeded; the root view is cast to LinearLayout.
            return new DialogFindLostFilesBinding((LinearLayout) view, tvMessage, pbLoading, btCancel);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
