package vault.gallery.lock;

import static org.junit.Assert.assertFalse;

import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.shadows.ShadowLooper;

/** Screens laid out as a phone shows them, for tests that check where views stand. */
final class Screens {
    private Screens() {
    }

    /** Measures and lays out the screen as a 360x640 dp phone shows it. */
    static void layOut(View root) {
        float density = root.getResources().getDisplayMetrics().density;
        root.measure(View.MeasureSpec.makeMeasureSpec(Math.round(360 * density), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(Math.round(640 * density), View.MeasureSpec.EXACTLY));
        root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
    }

    /** Where view sits in its window. */
    static Rect bounds(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
    }

    static void assertApart(String what, View a, View b) {
        assertFalse(what + " overlap", Rect.intersects(bounds(a), bounds(b)));
    }

    /** The shown word lying on the icon (a text beside it in its parent, inside the icon's bounds), or null. */
    static TextView wordOn(View icon) {
        ViewGroup parent = (ViewGroup) icon.getParent();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (child instanceof TextView && child.isShown() && ((TextView) child).length() > 0
                    && bounds(icon).contains(bounds(child))) {
                return (TextView) child;
            }
        }
        return null;
    }

    /** A finger's tap on the middle of the view: the touch goes to whatever the screen has there. */
    static void tapOn(View root, View view) {
        Rect at = bounds(view);
        long now = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(now, now, action, at.exactCenterX(), at.exactCenterY(), 0);
            root.dispatchTouchEvent(event);
            event.recycle();
        }
        ShadowLooper.idleMainLooper();
    }
}
