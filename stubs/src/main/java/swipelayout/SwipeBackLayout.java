/*
 * Stand-in for the swipe-back library's activity slide-back consumer (the library is not served;
 * its drag helper and translucency util remain in the app under app/swipeback). Once attached to
 * a page (swipe.SwipeBackHelper.getPage), dragging the activity content away from an enabled edge
 * moves it along; released past half way (or flung) it slides out and the activity finishes,
 * otherwise it slides back.
 */
package swipelayout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

public class SwipeBackLayout extends SwipeLayoutBase {
    public final Activity activity;
    /** View that swallows clicks while a swipe is shown, if any. */
    public View clickBlocker;
    /** The activity-translucency helper of the app (app.swipeback.FakeIconAdapter), if one is set. */
    public Object fakeIconAdapter;
    /** The view currently translated by the swipe. */
    public View translatedView;
    public int captureOffsetX;
    public int captureOffsetY;
    public boolean skipCaptureAtOrigin;

    private float sensitivity = 0.5f;
    private final int touchSlop;
    private final float minFlingVelocity;
    private VelocityTracker velocityTracker;
    private ValueAnimator settleAnimator;
    private float downX;
    private float downY;
    private boolean dragging;

    public SwipeBackLayout(Activity activity) {
        this.activity = activity;
        ViewConfiguration configuration = ViewConfiguration.get(activity);
        this.touchSlop = configuration.getScaledTouchSlop();
        this.minFlingVelocity = configuration.getScaledMinimumFlingVelocity() * 4f;
        this.enabledEdges = 0;
    }

    /** How far the page below follows the swipe, 0..1 (kept for the callers; nothing lies below). */
    public float getSensitivity() {
        return sensitivity;
    }

    public void setSensitivity(float sensitivity) {
        this.sensitivity = Math.max(0f, Math.min(1f, sensitivity));
    }

    /** The enabled edges (1 left, 2 right, 4 top, 8 bottom). */
    public int getEdgeFlags() {
        return enabledEdges;
    }

    public void setEdgeFlags(int edgeFlags) {
        this.enabledEdges = edgeFlags;
    }

    /** Called by the page when this consumer is attached; target is the activity content. */
    public void onAttach(View target) {
        this.targetView = target;
    }

    /**
     * The edge a drag from (x, y) by (dx, dy) pulls away from, when that edge is enabled and no
     * view under the touch can still scroll that way; 0 otherwise.
     */
    public int findCaptureEdge(float x, float y, float dx, float dy, int pointerId) {
        int edge;
        int direction;
        if (Math.abs(dx) > Math.abs(dy)) {
            edge = dx > 0 ? EDGE_LEFT : EDGE_RIGHT;
            direction = dx > 0 ? -1 : 1;
        } else {
            edge = dy > 0 ? EDGE_TOP : EDGE_BOTTOM;
            direction = dy > 0 ? -1 : 1;
        }
        if ((enabledEdges & edge) == 0 || targetView == null) {
            return 0;
        }
        boolean horizontal = edge == EDGE_LEFT || edge == EDGE_RIGHT;
        if (canScroll(targetView, (int) x, (int) y, horizontal, direction)) {
            return 0;
        }
        return edge;
    }

    private static boolean canScroll(View view, int x, int y, boolean horizontal, int direction) {
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (horizontal ? view.canScrollHorizontally(direction) : view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            Rect hit = new Rect();
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                child.getHitRect(hit);
                if (hit.contains(x + view.getScrollX(), y + view.getScrollY())
                        && canScroll(child, x + view.getScrollX() - child.getLeft(), y + view.getScrollY() - child.getTop(),
                        horizontal, direction)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** True once a drag is captured, so the page takes the touch stream over. */
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                dragging = false;
                if (settleAnimator != null && settleAnimator.isRunning()) {
                    return false;
                }
                trackVelocity(event, true);
                return false;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    trackVelocity(event, false);
                    float dx = event.getX() - downX;
                    float dy = event.getY() - downY;
                    if (dx * dx + dy * dy > touchSlop * touchSlop) {
                        int edge = findCaptureEdge(downX, downY, dx, dy, event.getPointerId(0));
                        if (edge != 0) {
                            dragEdge = edge;
                            captureOffsetX = currentLeft;
                            captureOffsetY = currentTop;
                            dragging = true;
                            onCapture();
                            if (targetView.getParent() != null) {
                                targetView.getParent().requestDisallowInterceptTouchEvent(true);
                            }
                        }
                    }
                }
                return dragging;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                recycleVelocity();
                return false;
            default:
                return dragging;
        }
    }

    /** Moves the content with the captured drag and settles it on release. */
    public boolean onTouchEvent(MotionEvent event) {
        if (!dragging) {
            return event.getActionMasked() == MotionEvent.ACTION_DOWN ? false : dragging;
        }
        trackVelocity(event, false);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                int left = clampHorizontal(captureOffsetX + Math.round(event.getX() - downX));
                int top = clampVertical(captureOffsetY + Math.round(event.getY() - downY));
                onPositionChanged(left, top);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                float velocity = 0f;
                if (velocityTracker != null && event.getActionMasked() == MotionEvent.ACTION_UP) {
                    velocityTracker.computeCurrentVelocity(1000);
                    boolean horizontal = dragEdge == EDGE_LEFT || dragEdge == EDGE_RIGHT;
                    velocity = horizontal ? velocityTracker.getXVelocity() : velocityTracker.getYVelocity();
                }
                recycleVelocity();
                boolean outward = dragEdge == EDGE_LEFT || dragEdge == EDGE_TOP ? velocity > minFlingVelocity
                        : velocity < -minFlingVelocity;
                boolean inward = dragEdge == EDGE_LEFT || dragEdge == EDGE_TOP ? velocity < -minFlingVelocity
                        : velocity > minFlingVelocity;
                int mode = releaseFlags & 3;
                boolean open = mode == 2 || (mode == 3 && (outward || (!inward && progress > 0.5f)));
                settleTo(open ? 1f : 0f);
                return true;
            default:
                return true;
        }
    }

    private void trackVelocity(MotionEvent event, boolean reset) {
        if (reset || velocityTracker == null) {
            recycleVelocity();
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
    }

    private void recycleVelocity() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    @Override
    public void onPositionChanged(int left, int top) {
        super.onPositionChanged(left, top);
        if (targetView != null) {
            targetView.setTranslationX(left);
            targetView.setTranslationY(top);
            translatedView = left != 0 || top != 0 ? targetView : null;
        }
    }

    @Override
    public void settleTo(final float target) {
        if (targetView == null) {
            return;
        }
        if (settleAnimator != null) {
            settleAnimator.cancel();
        }
        boolean horizontal = dragEdge == EDGE_LEFT || dragEdge == EDGE_RIGHT;
        final int range = horizontal ? getHorizontalDragRange(0) : getVerticalDragRange(0);
        final int sign = dragEdge == EDGE_RIGHT || dragEdge == EDGE_BOTTOM ? -1 : 1;
        int from = horizontal ? currentLeft : currentTop;
        int to = Math.round(target * range) * sign;
        settleAnimator = ValueAnimator.ofInt(from, to);
        settleAnimator.setDuration(Math.max(80, Math.min(300, Math.abs(to - from) * 300L / Math.max(1, range))));
        settleAnimator.addUpdateListener(animation -> {
            int value = (Integer) animation.getAnimatedValue();
            if (horizontal) {
                onPositionChanged(value, 0);
            } else {
                onPositionChanged(0, value);
            }
        });
        settleAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (target >= 1f) {
                    onSwipeComplete();
                } else {
                    dragEdge = 0;
                }
            }
        });
        settleAnimator.start();
    }

    /** Fully swiped away: the activity finishes without a further animation. */
    @Override
    public void onSwipeComplete() {
        if (!activity.isFinishing()) {
            activity.finish();
            activity.overridePendingTransition(0, 0);
        }
    }
}
