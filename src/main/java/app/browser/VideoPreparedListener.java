/*
 * Starts playback once the VideoView's media is prepared, then hides the progress bar and shows
 * the media controls.
 */
package app.browser;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.VideoView;

public final class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
    public final VideoView videoView;
    public final ProgressBar progressBar;
    public final MediaController controller;

    public VideoPreparedListener(VideoView videoView, ProgressBar progressBar, MediaController controller) {
        this.videoView = videoView;
        this.progressBar = progressBar;
        this.controller = controller;
    }

    @Override
    public final void onPrepared(MediaPlayer mp) {
        // Playback starts only here, after preparation, so the progress bar stays until the video
        // can actually begin.
        videoView.start();
        progressBar.setVisibility(View.GONE);
        controller.show();
    }

}
