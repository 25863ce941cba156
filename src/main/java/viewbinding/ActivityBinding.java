/*
 * Inflates the activity_welcome layout and gathers its four required child views (next button,
 * title, description and view pager) under a LinearLayout root. Both inflate overloads first
 * inflate the layout detached, optionally add it to parent, and then pass it to bind. bind looks
 * up each view by id in a fixed order and stops at the first one that is absent, throwing an error
 * that names that id's resource.
 */
package viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import vault.gallery.lock.R;

/**
 * View binding of activity_welcome.
 */
public final class ActivityBinding extends app.binding.ActivityBinding {
    public final LinearLayout root;
    public final MaterialButton btnNext;
    public final MaterialTextView tvTitle;
    public final MaterialTextView tvDes;
    public final ViewPager viewPager;

    public ActivityBinding(LinearLayout root, MaterialButton btnNext, MaterialTextView tvTitle, MaterialTextView tvDes, ViewPager viewPager) {
        // The same five views are passed to the superclass constructor and also kept in this
        // class's own fields.
        super(root, btnNext, tvTitle, tvDes, viewPager);
        this.root = root;
        this.btnNext = btnNext;
        this.tvTitle = tvTitle;
        this.tvDes = tvDes;
        this.viewPager = viewPager;
    }

    public LinearLayout getRoot() {
        return root;
    }

    public static ActivityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must not be null, because addView is called on it.
     */
    public static ActivityBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.activity_welcome, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static ActivityBinding bind(View view) {
        int id;
        // Each failed lookup breaks out of this labeled block to the single throw below, with id
        // still set to the id that failed. For example, if tvTitle is absent, id holds
        // R.id.tvTitle and the message names it.
        missingId: {
            id = R.id.btnNext;
            MaterialButton btnNext = ViewBindings.findChildViewById(view, id);
            if (btnNext == null) {
                break missingId;
            }
            id = R.id.tvTitle;
            MaterialTextView tvTitle = ViewBindings.findChildViewById(view, id);
            if (tvTitle == null) {
                break missingId;
            }
            id = R.id.tvDes;
            MaterialTextView tvDes = ViewBindings.findChildViewById(view, id);
            if (tvDes == null) {
                break missingId;
            }
            id = R.id.viewPager;
            ViewPager viewPager = ViewBindings.findChildViewById(view, id);
            if (viewPager == null) {
                break missingId;
            }
            // The cast requires the layout's root view to be a LinearLayout.
            return new ActivityBinding((LinearLayout) view, btnNext, tvTitle, tvDes, viewPager);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
