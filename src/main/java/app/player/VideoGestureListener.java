/*
 * Turns touches on the video preview into pinch zoom, seeking, volume, brightness and a close
 * swipe, and shows the matching overlay through the host, which is cast to VideoPreviewActivity.
 * onTouch drives everything: it feeds the scale detector, whose callbacks scale the video surface.
 * It then sorts single-finger drags by direction and horizontal position. gestureMode is the
 * shared state that locks a touch to the first gesture it is recognised as until the next
 * ACTION_DOWN resets it. Seek drags only preview the target time, and the player jumps there on
 * ACTION_UP.
 */
package app.player;

import android.media.AudioManager;
import android.os.Handler;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import app.callbacks2.BackgroundTask;

import app.coroutines.ActivityUtils;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.textview.MaterialTextView;

import vault.gallery.lock.activity.VideoPreviewActivity;

import androidx.core.content.ContextCompat;

public final class VideoGestureListener extends ScaleGestureDetector.SimpleOnScaleGestureListener implements View.OnTouchListener {
    public final AppCompatActivity activity;
    public final Player player;
    public final View videoSurface;
    public final ClickActionListener host;
    public final WindowManager windowManager;
    public final ScaleGestureDetector gestureDetector;
    public final AudioManager audioManager;
    public final int maxVolume;
    /**
     * Bound to the looper of the thread that builds the listener; it delays work after a pinch.
     */
    public final Handler handler = new Handler();

    /**
     * 0 means none, 1 volume, 2 brightness, 3 seek, 4 pinch zoom and 5 the middle-strip swipe.
     * onTouch and the scale callbacks set it.
     */
    public int gestureMode = 0;
    /**
     * Raw screen coordinates of the last processed point. -1 in both means no touch is in
     * progress, which ACTION_UP sets.
     */
    public float lastX = -1;
    public float lastY = -1;
    /**
     * Raw Y at ACTION_DOWN, used for seek damping and the close swipe.
     */
    public float startY;

    /**
     * Shorter display side in pixels, measured on the first ACTION_DOWN and then kept. Volume and
     * brightness steps are scaled by it.
     */
    public int screenSize;
    /**
     * Running zoom, re-read from the surface's actual scale when a pinch starts and ends.
     */
    public float scaleFactor;
    /**
     * Integer stream level, seeded from the player's device volume. volumeFraction keeps the
     * remainder below one step, so slow swipes still add up.
     */
    public int currentVolume;
    private float volumeFraction;

    /**
     * Makes the first brightness swipe seed the window's brightness from the system setting.
     */
    public boolean firstBrightnessGesture = true;


    /** Host given as the screen's context; it must be the VideoPreviewActivity itself. */
    public VideoGestureListener(AppCompatActivity objActivity,
                                android.content.Context hostContext,
                                ExoPlayer objPlayer,
                                PlayerView playerView) {
        // The cast throws ClassCastException when hostContext is not a ClickActionListener.
        this(objActivity, (ClickActionListener) hostContext, objPlayer, playerView);
    }

    public VideoGestureListener(AppCompatActivity objActivity,
                                ClickActionListener objHost,
                                ExoPlayer objPlayer,
                                PlayerView playerView) {
        activity = objActivity;
        player = objPlayer;
        videoSurface = playerView.getVideoSurfaceView();
        host = objHost;
        windowManager =
                ContextCompat.getSystemService(objActivity,
                        WindowManager.class);
        gestureDetector = new ScaleGestureDetector(objActivity, this);
        // Zoom starts from the PlayerView's scale, and onScaleBegin later re-reads the surface's
        // own scale.
        scaleFactor = playerView.getScaleX();
        audioManager = ContextCompat.getSystemService(objActivity, AudioManager.class);
        // Every volume gesture depends on the audio manager, so construction fails without one.
        if (audioManager == null) throw new RuntimeException("audio manager null");
        maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        currentVolume = objPlayer.getDeviceVolume();
    }

    /**
     * Moves the position by an amount that grows with the horizontal drag dX in centimetres and
     * shrinks with accelerationVal. It runs only when no other gesture owns the touch, claims mode
     * 3 and shows current/total time. The player seeks only when viaSeekBar is true, which onTouch
     * passes on ACTION_UP.
     */
    public final void seek(int accelerationVal, float dX, boolean viaSeekBar) {
        Player currentPlayer = player;
        // Treating 0 as 1 keeps the divisor below from being zero.
        if (accelerationVal == 0) {
            accelerationVal = 1;
        }
        // Drags shorter than 1 cm are ignored, so taps and jitter do not seek.
        if (!(Math.abs(dX) < 1.0F)) {
            boolean seekable;
            try {
                seekable = currentPlayer.isCurrentMediaItemSeekable();
            } catch (Exception unused) {
                seekable = false;
            }
            if (!seekable || (gestureMode != 0 && gestureMode != 3)) return;
            gestureMode = 3;
            if (currentPlayer == null) return;
            long duration = currentPlayer.getDuration();
            long currposition = currentPlayer.getCurrentPosition();
            // A quartic curve with a 3 s floor: dX 2 cm gives (2/8)^4 × 600000 + 3000 = 5343.75
            // ms, and dX -2 gives the same jump backwards.
            double signum = Math.signum(dX) * ((Math.pow(dX / 8.000000f, 4.000000d) * 600000.000000d) + 3000.000000d);
            int scroll = (int) (signum / accelerationVal);
            // Clamps the jump so the target stays between 0 and the duration. At position 58000 of
            // 60000 ms, +5343 becomes +2000.
            if (scroll > 0 && (duration - currposition < scroll)) scroll = (int) (duration - currposition);
            if (scroll < 0 && (currposition + ((long) scroll) < 0)) scroll = (int) (-currposition);
            // An unknown (negative) or zero duration stops here before anything is shown.
            if (duration <= 0) return;

            long time = currposition + scroll;
            VideoPreviewActivity previewActivity = (VideoPreviewActivity) host;
            String positionText = ActivityUtils.formatTime(time);
            String durationText = ActivityUtils.formatTime(duration);
            String str = positionText + "/" + durationText;
            previewActivity.getBinding().seekText.setText(str);
            previewActivity.getBinding().seekLayout.setVisibility(View.VISIBLE);
            // Only the release event commits the seek, while moves just update the preview text.
            if (viaSeekBar) {
                Player activityPlayer = previewActivity.player;
                if (activityPlayer != null) {
                    activityPlayer.seekTo(time);
                }
            }
        }
    }

    @Override
    public final boolean onScale(ScaleGestureDetector scaleGestureDetector) {
        float f2 = this.scaleFactor * scaleGestureDetector.getScaleFactor();
        this.scaleFactor = f2;
        if (!(f2 > 4.0f) && !(f2 < 0.25)) {
            this.videoSurface.setScaleX(f2);
            this.videoSurface.setScaleY(this.scaleFactor);
            float f3 = this.scaleFactor;
            VideoPreviewActivity activity = (VideoPreviewActivity) this.host;

            activity.videoScale = f3;

            MaterialTextView videoScaleTextView = activity.getBinding().scaleText;
            // The shown percentage is scale × 1000 / 4.5, truncated: scale 1 shows 222% and scale
            // 0.45 shows 100%.
            videoScaleTextView.setText(((int) ((1000.0f * f3) / 4.5f)) + "%");
        }
        return true;
    }

    @Override
    public final boolean onScaleBegin(ScaleGestureDetector scaleGestureDetector) {
        // Pinch mode makes onTouch skip single-finger handling until the next ACTION_DOWN.
        this.gestureMode = 4;
        this.scaleFactor = this.videoSurface.getScaleX();
        VideoPreviewActivity activity = (VideoPreviewActivity) this.host;
        activity.setScaleTextVisible(true);
        return true;
    }

    @Override
    public final void onScaleEnd(ScaleGestureDetector scaleGestureDetector) {
        this.scaleFactor = this.videoSurface.getScaleX();
        VideoPreviewActivity activity = (VideoPreviewActivity) this.host;
        activity.setScaleTextVisible(false);
        // Removing earlier callbacks means only one task runs, 500 ms after the last pinch ends.
        this.handler.removeCallbacksAndMessages(null);
        this.handler.postDelayed(new BackgroundTask(this, 13), 500);
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // The scale detector gets events only while no other gesture owns the touch, so a drag
        // cannot turn into a pinch.
        if (this.gestureMode == 0 || this.gestureMode == 4) {
            this.gestureDetector.onTouchEvent(motionEvent);
        }
        if (this.gestureMode == 4) {
            return true;
        }
        // Multi-finger events that did not start a pinch are left unhandled.
        if (motionEvent.getPointerCount() >= 2) {
            return false;
        }
        DisplayMetrics displayMetrics = new DisplayMetrics();
        this.windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        float f = 0.0f;
        // Per-event deltas from the last processed point. Both stay 0 when no touch is in
        // progress.
        float rawY = this.lastX != -1.0f && this.lastY != -1.0f ? motionEvent.getRawY() - this.lastY : 0.0f;
        if (this.lastX != -1.0f && this.lastY != -1.0f) {
            f = motionEvent.getRawX() - this.lastX;
        }
        // Steepness of the move, and above 2 it counts as vertical. A zero horizontal delta gives
        // infinity, or NaN when both deltas are 0, and NaN compares false, so it falls through to
        // seeking.
        float abs = Math.abs(rawY / f);
        // Horizontal distance in centimetres from lastX. lastX moves only on ACTION_DOWN and on
        // vertical steps, so during a seek this is the whole drag.
        float rawX = ((motionEvent.getRawX() - this.lastX) / displayMetrics.xdpi) * 2.54f;
        // Seek damping from vertical drift since touch-down, measured in inches with xdpi: no
        // drift gives 1, and one inch gives (1 + 0.5) × 2 = 3.
        float max = Math.max(1.0f, (((Math.abs(this.startY - motionEvent.getRawY()) / displayMetrics.xdpi) + 0.5f) * 2.0f));
        int action = motionEvent.getAction();
        // 0 is ACTION_DOWN, 1 ACTION_UP and 2 ACTION_MOVE, and other actions change nothing.
        if (action != 0) {
            ClickActionListener host = this.host;
            if (action != 1) {
                if (action == 2) {
                    // Once seeking, every move stays a seek. Otherwise only moves no steeper than
                    // 2:1 seek.
                    if (gestureMode == 3 || !(abs > 2.0f)) {
                        seek(Math.round(max), rawX, false);
                    } else if (Math.abs(rawY / (float) screenSize) < 0.05d) {
                        return false;
                    } else {
                        this.lastX = motionEvent.getRawX();
                        float rawY2 = motionEvent.getRawY();
                        this.lastY = rawY2;
                        int touchX = (int) this.lastX;
                        // The right 3/7 of the width is volume, the left 3/7 brightness and the
                        // middle strip the close swipe. On a 1080 px width the split points are
                        // 617 and 462.
                        if (touchX > displayMetrics.widthPixels * 4 / 7) {
                            if (this.gestureMode == 0 || this.gestureMode == 1) {
                                this.gestureMode = 1;
                                // Upward swipes raise the volume, and one full shorter-side swipe
                                // spans the whole range. For example, max 15, screen 1080 and dy
                                // -108 give +1.5. The level is kept within range and its fraction
                                // is carried to the next move.
                                float f2 = -((rawY / ((float) screenSize)) * ((float) this.maxVolume));
                                float level = Math.min(Math.max(((float) this.currentVolume) + this.volumeFraction + f2, 0.0f), (float) this.maxVolume);
                                this.currentVolume = (int) level;
                                this.volumeFraction = level - this.currentVolume;
                                int max2 = Math.max(0, this.currentVolume);
                                int min = Math.min(max2, this.maxVolume);
                                if (((double) f2) != 0.0d) {
                                    // 3 is STREAM_MUSIC. If the level was not taken silently, it
                                    // is set again with flag 1, which shows the system volume UI.
                                    audioManager.setStreamVolume(3, min, 0);
                                    if (min != audioManager.getStreamVolume(3)) {
                                        audioManager.setStreamVolume(3, min, 1);
                                    }
                                    this.gestureMode = 1;
                                    // Integer percentage: level 7 of 15 gives 700 / 15 = 46.
                                    int round = Math.round(min * 100.0f) / this.maxVolume;
                                    VideoPreviewActivity volumeActivity = (VideoPreviewActivity) host;
                                    volumeActivity.getBinding().playerView.hideController();
                                    volumeActivity.getBinding().volumeLayout.setVisibility(View.VISIBLE);
                                    volumeActivity.getBinding().volumeText.setText(String.valueOf(round));
                                }
                            }
                        } else if (touchX < displayMetrics.widthPixels * 3 / 7) {
                            if (this.gestureMode == 0 || this.gestureMode == 2) {
                                this.gestureMode = 2;
                                // A window value of -1 follows the system, so it becomes 0.6. A
                                // value of exactly 0.6 is then replaced by the system setting
                                // divided by 255, and stays 0.6 if that read fails.
                                if (this.firstBrightnessGesture) {
                                    AppCompatActivity activity = this.activity;
                                    WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
                                    float f3 = attributes.screenBrightness;
                                    if (f3 == -1.0f) {
                                        f3 = 0.6f;
                                    }
                                    if (f3 == 0.6f) {
                                        try {
                                            f3 = Settings.System.getInt(activity.getContentResolver(), "screen_brightness") / 255.0f;
                                        } catch (Exception unused) {
                                        }
                                    }
                                    attributes.screenBrightness = f3;
                                    activity.getWindow().setAttributes(attributes);
                                    this.firstBrightnessGesture = false;
                                }
                                // Upward swipes brighten, and the result stays within 0.01 to 1.
                                // For example, 0.5 with dy -108 on a 1080 short side gives 0.6,
                                // shown as 60.
                                float f4 = rawY / ((float) screenSize);
                                AppCompatActivity activity2 = activity;
                                WindowManager.LayoutParams attributes2 = activity2.getWindow().getAttributes();
                                float max3 = Math.max(attributes2.screenBrightness + (-f4), 0.01f);
                                attributes2.screenBrightness = max3;
                                attributes2.screenBrightness = Math.min(max3, 1.0f);
                                activity2.getWindow().setAttributes(attributes2);
                                int round2 = Math.round(attributes2.screenBrightness * 100.0f);
                                VideoPreviewActivity brightnessActivity = (VideoPreviewActivity) host;
                                brightnessActivity.getBinding().playerView.hideController();
                                brightnessActivity.getBinding().brightnessLayout.setVisibility(View.VISIBLE);
                                brightnessActivity.getBinding().brightnessText.setText(String.valueOf(round2));
                            }
                        } else {
                            // Middle strip: a downward drag of more than 200 dp from the
                            // touch-down point closes the activity.
                            this.gestureMode = 5;
                            // swipe distance converted from pixels to dp
                            int distance = (int) (startY - rawY2);
                            // startY minus the current Y is negative for downward drags. With
                            // density 3, a drag 700 px down gives -233 dp, which closes the
                            // screen.
                            if ((int) (distance / activity.getResources().getDisplayMetrics().density) < -200) {
                                activity.finish();
                                return false;
                            }
                        }
                    }
                }
            } else {
                // Release commits a pending seek with the final drag, then hides every overlay and
                // clears the last point.
                if (gestureMode == 3) {
                    seek(Math.round(max), rawX, true);
                }
                if (this.gestureMode != 0) {
                    VideoPreviewActivity previewActivity = (VideoPreviewActivity) host;
                    previewActivity.getBinding().volumeLayout.setVisibility(View.GONE);
                    previewActivity.getBinding().brightnessLayout.setVisibility(View.GONE);
                    previewActivity.getBinding().seekLayout.setVisibility(View.GONE);
                }
                this.lastX = -1.0f;
                this.lastY = -1.0f;
            }
        } else {
            // Touch-down starts a fresh gesture with no mode.
            this.gestureMode = 0;
            if (screenSize == 0) {
                this.screenSize = Math.min(displayMetrics.widthPixels, displayMetrics.heightPixels);
            }
            this.lastX = motionEvent.getRawX();
            float rawY3 = motionEvent.getRawY();
            this.startY = rawY3;
            this.lastY = rawY3;
        }
        // The event is consumed only once a gesture has claimed it, so a plain touch-down returns
        // false.
        return this.gestureMode != 0;
    }
}
