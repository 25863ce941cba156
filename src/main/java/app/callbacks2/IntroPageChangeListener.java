/*
 * Keeps the welcome screen's texts in step with its ViewPager. The next button reads lets_start on
 * page index 3 and next on every other page. Selecting a page animates in that page's title and
 * description from introList. Every binding access goes through WelcomeActivity.binding, which
 * must be set before paging starts or an uninitialized-property exception is thrown.
 */
package app.callbacks2;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import java.util.ArrayList;

import app.binding.ActivityBinding;
import androidx.viewpager.widget.ViewPager;
import kotlin.jvm.internal.Intrinsics;
import vault.gallery.lock.R;
import vault.gallery.lock.activity.WelcomeActivity;

public final class IntroPageChangeListener implements ViewPager.OnPageChangeListener {
    public final WelcomeActivity activity;
    /**
     * Holds the pages in ViewPager order. Position i in the callbacks indexes this list directly,
     * so it needs one IntroModel per page.
     */
    public final ArrayList introList;

    public IntroPageChangeListener(WelcomeActivity welcomeActivity, ArrayList arrayList) {
        this.activity = welcomeActivity;
        this.introList = arrayList;
    }

    @Override
    public final void onPageScrollStateChanged(int i) {
    }

    @Override
    public final void onPageScrolled(int i, float f, int i2) {
        WelcomeActivity welcomeActivity = this.activity;
        // position is the first visible page. While dragging from page 2 toward page 3 it stays 2,
        // so the label switches only once page 3 is fully shown. The text is set again on every
        // scroll frame.
        if (i == 3) {
            ActivityBinding activityBinding = welcomeActivity.binding;
            if (activityBinding != null) {
                ((MaterialButton) activityBinding.nextButton).setText(welcomeActivity.getString(R.string.lets_start));
                return;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        }
        ActivityBinding activityBinding2 = welcomeActivity.binding;
        if (activityBinding2 != null) {
            ((MaterialButton) activityBinding2.nextButton).setText(welcomeActivity.getString(R.string.next));
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    @Override
    public final void onPageSelected(int i) {
        // get(i) throws if the pager has more pages than introList holds.
        Object obj = this.introList.get(i);
        Intrinsics.checkNotNullExpressionValue(obj, "introList[position]");
        IntroModel introItem = (IntroModel) obj;
        WelcomeActivity welcomeActivity = this.activity;
        ActivityBinding activityBinding = welcomeActivity.binding;
        if (activityBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        } else if (!Intrinsics.areEqual(((MaterialTextView) activityBinding.titleView).getText().toString(), introItem.title)) {
            ActivityBinding activityBinding2 = welcomeActivity.binding;
            if (activityBinding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            MaterialTextView titleView = (MaterialTextView) activityBinding2.titleView;
            Intrinsics.checkNotNullExpressionValue(titleView, "binding.tvTitle");
            WelcomeActivity.animateText(welcomeActivity, titleView, introItem.title);
            ActivityBinding activityBinding3 = welcomeActivity.binding;
            if (activityBinding3 != null) {
                MaterialTextView descriptionView = (MaterialTextView) activityBinding3.descriptionView;
                Intrinsics.checkNotNullExpressionValue(descriptionView, "binding.tvDes");
                WelcomeActivity.animateText(welcomeActivity, descriptionView, introItem.description);
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }
}
