/*
 * Stand-in for the swipe-back library's entry point (the library is not served): wraps an
 * activity's content in a SwipeBackPage (once per activity) that swipe consumers attach to.
 */
package swipe;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public final class SwipeBackHelper {
    private SwipeBackHelper() {
    }

    /** The activity's page, wrapping the decor view's content on first use. */
    public static SwipeBackPage getPage(Activity activity) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View first = decor.getChildCount() > 0 ? decor.getChildAt(0) : null;
        if (first instanceof SwipeBackPage) {
            return (SwipeBackPage) first;
        }
        SwipeBackPage page = new SwipeBackPage(activity);
        if (first != null) {
            decor.removeView(first);
            page.setContent(first);
        }
        decor.addView(page, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return page;
    }
}
