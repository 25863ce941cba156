/*
 * Passes every touch on a view to a gesture detector and inverts the detector's answer as the
 * touch result.
 */
package app.browser;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public final class VideoTouchListener implements View.OnTouchListener {
    public final GestureDetector gestureDetector;

    public VideoTouchListener(GestureDetector gestureDetector) {
        this.gestureDetector = gestureDetector;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // When the detector handles an event, false lets the view process it too. Events the
        // detector ignores are consumed here.
        return !gestureDetector.onTouchEvent(event);
    }
}
