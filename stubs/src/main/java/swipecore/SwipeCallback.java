/*
 * Stand-in for the swipe-back library's consumer base (the library is not served): the state of
 * one swipe (edge, progress 0..1, release mode) and the callbacks a drag helper drives. Edges:
 * 1 left, 2 right, 4 top, 8 bottom. Release flags: 1 close, 2 open, 3 decide by fling/progress,
 * bit 4 keep open once fully opened.
 */
package swipecore;

import android.view.View;

import java.util.concurrent.CopyOnWriteArrayList;

import swipelistener.SwipeListener;

public abstract class SwipeCallback {
    public static final int EDGE_LEFT = 1;
    public static final int EDGE_RIGHT = 2;
    public static final int EDGE_TOP = 4;
    public static final int EDGE_BOTTOM = 8;

    public final CopyOnWriteArrayList<SwipeListener> listeners = new CopyOnWriteArrayList<>();
    public float progress;
    public int releaseFlags = 3;
    public int dragEdge;
    public int enabledEdges;
    public View targetView;
    /** Current offset of the swiped content. */
    public int currentLeft;
    public int currentTop;

    /** Drag range in pixels along x for a move of dx (0 when not draggable that way). */
    public int getHorizontalDragRange(float dx) {
        return (dragEdge & (EDGE_LEFT | EDGE_RIGHT)) != 0 && targetView != null ? targetView.getWidth() : 0;
    }

    public int getVerticalDragRange(float dy) {
        return (dragEdge & (EDGE_TOP | EDGE_BOTTOM)) != 0 && targetView != null ? targetView.getHeight() : 0;
    }

    /** Limits the x offset to the dragged edge's direction and range. */
    public int clampHorizontal(int left) {
        int range = getHorizontalDragRange(left);
        if (dragEdge == EDGE_LEFT) {
            return Math.max(0, Math.min(range, left));
        }
        if (dragEdge == EDGE_RIGHT) {
            return Math.max(-range, Math.min(0, left));
        }
        return 0;
    }

    public int clampVertical(int top) {
        int range = getVerticalDragRange(top);
        if (dragEdge == EDGE_TOP) {
            return Math.max(0, Math.min(range, top));
        }
        if (dragEdge == EDGE_BOTTOM) {
            return Math.max(-range, Math.min(0, top));
        }
        return 0;
    }

    /** Records the new offset and progress. */
    public void onPositionChanged(int left, int top) {
        currentLeft = left;
        currentTop = top;
        int range = (dragEdge & (EDGE_LEFT | EDGE_RIGHT)) != 0 ? getHorizontalDragRange(left) : getVerticalDragRange(top);
        int offset = (dragEdge & (EDGE_LEFT | EDGE_RIGHT)) != 0 ? Math.abs(left) : Math.abs(top);
        progress = range > 0 ? Math.min(1f, offset / (float) range) : 0f;
    }

    /** A drag has been captured. */
    public void onCapture() {
    }

    /** The swipe reached full progress. */
    public void onSwipeComplete() {
    }

    /** Animates to the given progress (0 closed, 1 fully swiped). */
    public abstract void settleTo(float progress);
}
