/*
 * Stand-in for the swipe-back library's page wrapper (the library is not served): a layout put
 * around an activity's content that hands its touch stream to the attached swipe consumers.
 */
package swipe;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import swipelayout.SwipeBackLayout;

public class SwipeBackPage extends FrameLayout {
    private final List<SwipeBackLayout> consumers = new ArrayList<>();
    private SwipeBackLayout active;
    private View content;

    public SwipeBackPage(Context context) {
        super(context);
    }

    void setContent(View content) {
        this.content = content;
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public View getContent() {
        return content;
    }

    /** Adds a consumer that swipes this page's content. */
    public SwipeBackPage attach(SwipeBackLayout consumer) {
        if (!consumers.contains(consumer)) {
            consumers.add(consumer);
            consumer.onAttach(content != null ? content : this);
        }
        return this;
    }

    public void detach(SwipeBackLayout consumer) {
        consumers.remove(consumer);
        if (active == consumer) {
            active = null;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (active != null) {
            return true;
        }
        for (SwipeBackLayout consumer : consumers) {
            if (consumer.onInterceptTouchEvent(ev)) {
                active = consumer;
                return true;
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (active != null) {
            boolean handled = active.onTouchEvent(event);
            int action = event.getActionMasked();
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                active = null;
            }
            return handled;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // Keep the stream so a drag that starts on empty space can still be captured.
            for (SwipeBackLayout consumer : consumers) {
                consumer.onInterceptTouchEvent(event);
            }
            return !consumers.isEmpty();
        }
        for (SwipeBackLayout consumer : consumers) {
            if (consumer.onInterceptTouchEvent(event)) {
                active = consumer;
                return true;
            }
        }
        return super.onTouchEvent(event);
    }
}
