/*
 * Inflates or binds dialog_delete_confirm and exposes its root and four text views as final
 * fields. Both inflate overloads end in bind, which looks up each child by id and throws at once
 * if one is missing. So a returned binding always has all four views.
 */
package androidx.appcompat.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBindings;
import vault.gallery.lock.R;

/**
 * View binding of dialog_delete_confirm.
 */
public final class DeleteDialogBinding {
    public final LinearLayout root;
    public final TextView tvTitle;
    public final TextView tvMessage;
    public final TextView tvCancel;
    public final TextView tvConfirm;
    /** Names other callers use for tvTitle, tvMessage and tvConfirm. */
    public final TextView titleText, messageText, tvAction;

    public DeleteDialogBinding(LinearLayout root, TextView tvTitle, TextView tvMessage, TextView tvCancel, TextView tvConfirm) {
        this.root = root;
        this.tvTitle = tvTitle;
        this.tvMessage = tvMessage;
        this.tvCancel = tvCancel;
        this.tvConfirm = tvConfirm;
        this.titleText = tvTitle;
        this.messageText = tvMessage;
        this.tvAction = tvConfirm;
    }

    public LinearLayout getRoot() {
        return root;
    }

    public static DeleteDialogBinding inflate(LayoutInflater inflater) {
        // With no parent, the layout is inflated detached, and its root gets no layout params from
        // a parent.
        return inflate(inflater, null, false);
    }

    public static DeleteDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false and adding the view by hand makes the inflated view
        // the return value. The parent must be non-null when attachToParent is true.
        View view = inflater.inflate(R.layout.dialog_delete_confirm, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static DeleteDialogBinding bind(View view) {
        int id;
        // id always holds the last id looked up, so after a break it names the missing view. For
        // example, a missing tvCancel produces the message with R.id.tvCancel's resource name.
        missingId: {
            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(view, id);
            if (tvTitle == null) {
                break missingId;
            }
            id = R.id.tvMessage;
            TextView tvMessage = ViewBindings.findChildViewById(view, id);
            if (tvMessage == null) {
                break missingId;
            }
            id = R.id.tvCancel;
            TextView tvCancel = ViewBindings.findChildViewById(view, id);
            if (tvCancel == null) {
                break missingId;
            }
            id = R.id.tvConfirm;
            TextView tvConfirm = ViewBindings.findChildViewById(view, id);
            if (tvConfirm == null) {
                break missingId;
            }
            // The root itself must be a LinearLayout, or this cast throws.
            return new DeleteDialogBinding((LinearLayout) view, tvTitle, tvMessage, tvCancel, tvConfirm);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
