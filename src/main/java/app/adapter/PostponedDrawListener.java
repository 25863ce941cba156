/*
 * Resumes the adapter activity's postponed enter transition just before the watched view is first
 * drawn. The listener removes itself first so it runs only once, and returning false cancels that
 * one drawing pass.
 */
package app.adapter;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

public final class PostponedDrawListener implements ViewTreeObserver.OnPreDrawListener
{
    public final ImagePagerAdapter adapter;
    public final View view;

    public PostponedDrawListener(ImagePagerAdapter adapter, ImageView view) {
        this.adapter = adapter;
        this.view = view;
    }

    @Override
    public final boolean onPreDraw() {
        this.view.getViewTreeObserver().removeOnPreDrawListener(this);
        this.adapter.activity.startPostponedEnterTransition();
        return false;
    }
}
