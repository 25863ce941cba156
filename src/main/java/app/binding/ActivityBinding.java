package app.binding;

import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

/**
 * The welcome screen's views under the names the intro pager uses; the generated binding of
 * activity_welcome (viewbinding.ActivityBinding) is one.
 */
public class ActivityBinding {
    public final LinearLayout rootView;
    public final MaterialButton nextButton;
    public final MaterialTextView titleView;
    public final MaterialTextView descriptionView;
    public final ViewPager pager;

    public ActivityBinding(LinearLayout rootView, MaterialButton nextButton, MaterialTextView titleView,
            MaterialTextView descriptionView, ViewPager pager) {
        this.rootView = rootView;
        this.nextButton = nextButton;
        this.titleView = titleView;
        this.descriptionView = descriptionView;
        this.pager = pager;
    }
}
