package app.player;

/** Host of the video gestures (VideoPreviewActivity); VideoGestureListener casts it back to the screen. */
public interface ClickActionListener {
}
