/*
 * Binds the trial success dialog: an ad card, an image, a cancel icon, title and message labels,
 * and exit and try-now buttons under a LinearLayout root. inflate builds the layout and hands it
 * to bind. bind resolves each child in a fixed order, starting with adLayout. The returned binding
 * holds final references, so it always points at the views it was built with.
 */
package vault.gallery.lock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import vault.gallery.lock.R;

/**
 * View binding of dialog_3_day_trial_sucess.
 */
public final class Dialog3DayTrialSucessBinding {
    public final LinearLayout root;
    public final CardView adLayout;
    public final ImageView ivImage;
    public final ImageView ivCancel;
    public final TextView tvTitle;
    public final TextView tvMessage;
    public final MaterialButton btExit;
    public final MaterialButton btTryNow;

    public Dialog3DayTrialSucessBinding(LinearLayout root, CardView adLayout, ImageView ivImage, ImageView ivCancel, TextView tvTitle, TextView tvMessage, MaterialButton btExit, MaterialButton btTryNow) {
        this.root = root;
        this.adLayout = adLayout;
        this.ivImage = ivImage;
        this.ivCancel = ivCancel;
        this.tvTitle = tvTitle;
        this.tvMessage = tvMessage;
        this.btExit = btExit;
        this.btTryNow = btTryNow;
    }

    public LinearLayout getRoot() {
        return root;
    }

    public static Dialog3DayTrialSucessBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static Dialog3DayTrialSucessBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the inflater returns the dialog's own root, which bind expects.
        // Passing a parent only supplies layout params, and it must be non-null when
        // attachToParent is true because addView is called on it.
        View view = inflater.inflate(R.layout.dialog_3_day_trial_sucess, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static Dialog3DayTrialSucessBinding bind(View view) {
        int id;
        // Each lookup sets id before searching, so the exception names the first view that failed.
        // If adLayout and btExit are both missing, only adLayout is reported, because the block
        // exits at the first null.
        missingId: {
            id = R.id.adLayout;
            CardView adLayout = ViewBindings.findChildViewById(view, id);
            if (adLayout == null) {
                break missingId;
            }
            id = R.id.ivImage;
            ImageView ivImage = ViewBindings.findChildViewById(view, id);
            if (ivImage == null) {
                break missingId;
            }
            id = R.id.ivCancel;
            ImageView ivCancel = ViewBindings.findChildViewById(view, id);
            if (ivCancel == null) {
                break missingId;
            }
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
            // All seven children were found at this point. The root is cast to LinearLayout, so a
            // layout whose root has another type throws ClassCastException instead of the
            // missing-view exception.
            return new Dialog3DayTrialSucessBinding((LinearLayout) view, adLayout, ivImage, ivCancel, tvTitle, tvMessage, btExit, btTryNow);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
