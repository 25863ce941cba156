/*
 * Binds the trial-expired dialog: a title, an image and two buttons under a LinearLayout root. The
 * inflate overloads create the layout, and bind finds the four children by id, returning the
 * binding or throwing on the first one absent.
 */
package vault.gallery.lock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import vault.gallery.lock.R;

/**
 * View binding of dialog_expire_trial.
 */
public final class DialogExpireTrialBinding {
    public final LinearLayout root;
    public final TextView tvTitle;
    public final ImageView ivImage;
    public final MaterialButton btExit;
    public final MaterialButton btTryNow;

    public DialogExpireTrialBinding(LinearLayout root, TextView tvTitle, ImageView ivImage, MaterialButton btExit, MaterialButton btTryNow) {
        this.root = root;
        this.tvTitle = tvTitle;
        this.ivImage = ivImage;
        this.btExit = btExit;
        this.btTryNow = btTryNow;
    }

    public LinearLayout getRoot() {
        return root;
    }

    public static DialogExpireTrialBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogExpireTrialBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is never attached by the inflater itself, so the returned view is always the
        // dialog root and not the parent.
        View view = inflater.inflate(R.layout.dialog_expire_trial, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static DialogExpireTrialBinding bind(View view) {
        int id;
        // The labeled block lets any failed lookup jump straight to the throw while id still names
        // that view. A missing btTryNow, for example, yields a message ending in its entry name.
        missingId: {
            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(view, id);
            if (tvTitle == null) {
                break missingId;
            }
            id = R.id.ivImage;
            ImageView ivImage = ViewBindings.findChildViewById(view, id);
            if (ivImage == null) {
                break missingId;
            }
            id = R.id.btExit;
            MaterialButton btExit = ViewBindings.findChildViewById(view, id);
            if (btExit == null) {
                break missingId;
            }
            id = R.id.btTryNow;
            MaterialButton btTryNow = ViewBindings.findChildViewById(view, id);
            if (btTryNow == null) {
                break missingId;
            }
            // This is reached only when all four lookups succeeded; the root must be a
            // LinearLayout for the cast to hold.
            return new DialogExpireTrialBinding((LinearLayout) view, tvTitle, ivImage, btExit, btTryNow);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
