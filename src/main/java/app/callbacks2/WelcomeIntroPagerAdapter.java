/*
 * ViewPager adapter for the welcome screen's intro pages, one page per entry in the activity's
 * intro data. Each page inflates a layout, sets its icon and background from the matching
 * IntroModel, and is added to the pager. The page's root view also serves as its key, so
 * isViewFromObject compares by equality and destroyItem removes that same view. The count is read
 * from the activity on each call.
 */
package app.callbacks2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import vault.gallery.lock.R;
import vault.gallery.lock.activity.WelcomeActivity;

public final class WelcomeIntroPagerAdapter extends androidx.viewpager.widget.PagerAdapter {

    public final WelcomeActivity welcomeActivity;

    public WelcomeIntroPagerAdapter(WelcomeActivity welcomeActivity) {
        super();
        this.welcomeActivity = welcomeActivity;
    }

    @Override
    public final void destroyItem(ViewGroup collection, int position, Object view) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(collection, "collection");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
        collection.removeView((View) view);
    }

    @Override
    public final int getCount() {
        // The list must not change size without notifyDataSetChanged, since ViewPager checks this
        // count against the value it cached.
        return this.welcomeActivity.getIntroData().size();
    }

    @Override
    public final Object instantiateItem(ViewGroup collection, int position) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(collection, "collection");
        WelcomeActivity welcomeActivity = this.welcomeActivity;
        Object obj = welcomeActivity.getIntroData().get(position);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(obj, "getIntroData()[position]");
        IntroModel introModel = (IntroModel) obj;
        // Inflated with no parent and attachToRoot false, so the root is added to the pager by
        // hand below.
        View view = LayoutInflater.from(welcomeActivity).inflate(R.layout.how_to_1, (ViewGroup) null, false);
        // missingId follows the view being looked up, so the error names the first one that is not
        // found.
        int missingId = R.id.ivBg;
        AppCompatImageView appCompatImageView = (AppCompatImageView) views.ViewFinder.findChildViewById(R.id.ivBg, view);
        if (appCompatImageView != null) {
            missingId = R.id.ivIcon;
            AppCompatImageView appCompatImageView2 = (AppCompatImageView) views.ViewFinder.findChildViewById(R.id.ivIcon, view);
            if (appCompatImageView2 != null) {
                // The layout's root must be a ConstraintLayout, or this cast throws
                // ClassCastException.
                ConstraintLayout constraintLayout = (ConstraintLayout) view;
                appCompatImageView2.setImageResource(introModel.iconRes);
                appCompatImageView.setImageResource(introModel.backgroundRes);
                collection.addView(constraintLayout);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(constraintLayout, "mBinding.root");
                return constraintLayout;
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        // Reached only when ivBg or ivIcon is absent; a missing ivIcon, for example, yields a
        // message that ends in its resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final boolean isViewFromObject(View view, Object obj) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(obj, "object");
        // instantiateItem returns the page view itself, so a page matches its key only by equality
        // with that view.
        return kotlin.jvm.internal.Intrinsics.areEqual(view, obj);
    }
}
