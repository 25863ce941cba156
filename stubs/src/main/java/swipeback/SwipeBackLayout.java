/*
 * Stand-in for the swipe-back library's activity slide-back consumer as the activities name it
 * (the library is not served): the same consumer as swipelayout.SwipeBackLayout.
 */
package swipeback;

import android.app.Activity;

public class SwipeBackLayout extends swipelayout.SwipeBackLayout {
    public SwipeBackLayout(Activity activity) {
        super(activity);
    }
}
