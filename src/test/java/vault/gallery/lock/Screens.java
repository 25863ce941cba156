package vault.gallery.lock;

import static org.junit.Assert.assertFalse;

import android.graphics.Rect;
import android.view.View;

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
}
