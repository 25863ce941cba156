/*
 * Shows a full-screen player for a path handed in through the intent, streaming a web address or
 * reading a local file in place. onCreate checks the extra first. It then wires a MediaController,
 * a prepared listener that gets the progress bar and controller, an error handler that closes the
 * screen, and a double-tap gesture detector. The URI is set last, so every listener is in place
 * before loading starts. onPause pauses playback when the activity leaves the screen, and
 * onDestroy stops it.
 */
package vault.gallery.lock.browser;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.Toast;
import android.widget.VideoView;

import app.browser.VideoPreparedListener;
import app.browser.VideoTouchListener;
import app.callbacks2.BaseActivity;

import vault.gallery.lock.R;

/**
 * Plays the "videoPath" extra (a web address or a file) without saving it; a double tap pauses or
 * resumes, a tap shows the controls.
 */
public final class PlayBrowserVideoActivity extends BaseActivity {
    public VideoView videoView;
    public ProgressBar progressBar;
    public MediaController controller;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the display awake for as long as this window is shown, since watching a video
        // involves no touches.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_play_browser_video);
        videoView = findViewById(R.id.videoView);
        progressBar = findViewById(R.id.progressBar);
        String path = getIntent().getStringExtra("videoPath");
        // A missing or empty extra ends the screen at once; the return stops onCreate before the
        // controller and listeners are built for nothing.
        if (path == null || path.isEmpty()) {
            Toast.makeText(this, R.string.invalid_address, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        controller = new MediaController(this);
        controller.setAnchorView(videoView);
        videoView.setMediaController(controller);
        videoView.setOnPreparedListener(new VideoPreparedListener(videoView, progressBar, controller));
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                Toast.makeText(PlayBrowserVideoActivity.this, R.string.error_try_later, Toast.LENGTH_SHORT).show();
                finish();
                // Returning true marks the error as handled, so VideoView does not also show its
                // own error dialog over the toast.
                return true;
            }
        });
        GestureDetector detector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Claiming the down event lets the detector keep receiving the rest of the
                // gesture; without it onDoubleTap would not fire.
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (videoView.isPlaying()) {
                    videoView.pause();
                } else {
                    videoView.start();
                }
                return true;
            }
        });
        videoView.setOnTouchListener(new VideoTouchListener(detector));
        // Anything with a scheme separator is parsed as a URI, e.g. an http or content address,
        // while a bare path such as /storage/v.mp4 becomes a file URI.
        videoView.setVideoURI(path.contains("://") ? Uri.parse(path) : Uri.fromFile(new java.io.File(path)));
    }

    @Override
    protected final void onPause() {
        if (videoView != null) {
            videoView.pause();
        }
        super.onPause();
    }

    @Override
    public final void onDestroy() {
        if (videoView != null) {
            // stopPlayback releases the media player held by the view when the screen goes away.
            videoView.stopPlayback();
        }
        super.onDestroy();
    }
}
