/*
 * Binds the intruder preview screen's views: a toolbar, a zoomable image, a time label and two
 * icons under a LinearLayout root. The inflate methods build the layout and pass it to bind. bind
 * looks up each child id in turn and either returns a filled binding or throws, naming the first
 * id it could not find.
 */
package vault.gallery.lock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBindings;
import com.alexvasilkov.gestures.views.GestureImageView;
import com.google.android.material.appbar.MaterialToolbar;
import vault.gallery.lock.R;

/**
 * View binding of activity_intruder_preview.
 */
public final class ActivityIntruderPreviewBinding {
    public final LinearLayout root;
    public final MaterialToolbar tbIntruderDetail;
    public final GestureImageView ivPreview;
    public final TextView tvTime;
    public final ImageView ivDelete;
    public final ImageView ivHide;

    public ActivityIntruderPreviewBinding(LinearLayout root, MaterialToolbar tbIntruderDetail, GestureImageView ivPreview, TextView tvTime, ImageView ivDelete, ImageView ivHide) {
        this.root = root;
        this.tbIntruderDetail = tbIntruderDetail;
        this.ivPreview = ivPreview;
        this.tvTime = tvTime;
        this.ivDelete = ivDelete;
        this.ivHide = ivHide;
    }

    public LinearLayout getRoot() {
        return root;
    }

    public static ActivityIntruderPreviewBinding inflate(LayoutInflater inflater) {
        // With a null parent the inflated root gets no layout params from a container, and
        // attaching it is left to the caller.
        return inflate(inflater, null, false);
    }

    public static ActivityIntruderPreviewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build matching layout params. attachToRoot
        // stays false so the call returns the layout's own root, and attaching happens on the next
        // line. A true flag with a null parent fails at addView.
        View view = inflater.inflate(R.layout.activity_intruder_preview, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static ActivityIntruderPreviewBinding bind(View view) {
        int id;
        // id always holds the id being looked up, so a break leaves it on the first missing view.
        // If ivPreview is absent, id is R.id.ivPreview and the message ends with its resource name
        // in package:id/entry form.
        missingId: {
            id = R.id.tbIntruderDetail;
            MaterialToolbar tbIntruderDetail = ViewBindings.findChildViewById(view, id);
            if (tbIntruderDetail == null) {
                break missingId;
            }
            id = R.id.ivPreview;
            GestureImageView ivPreview = ViewBindings.findChildViewById(view, id);
            if (ivPreview == null) {
                break missingId;
            }
            id = R.id.tvTime;
            TextView tvTime = ViewBindings.findChildViewById(view, id);
            if (tvTime == null) {
                break missingId;
            }
            id = R.id.ivDelete;
            ImageView ivDelete = ViewBindings.findChildViewById(view, id);
            if (ivDelete == null) {
                break missingId;
            }
            id = R.id.ivHide;
            ImageView ivHide = ViewBindings.findChildViewById(view, id);
            if (ivHide == null) {
                break missingId;
            }
            // The cast requires the layout's root to be a LinearLayout; any other root type throws
            // ClassCastException here.
            return new ActivityIntruderPreviewBinding((LinearLayout) view, tbIntruderDetail, ivPreview, tvTime, ivDelete, ivHide);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
