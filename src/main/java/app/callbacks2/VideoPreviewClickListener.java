/*
 * Click listener for the video preview screen whose mode, fixed at construction, picks the action:
 * mode 0 goes back, and any other mode toggles the player's playback controls.
 */
package app.callbacks2;

import android.view.View;

import com.google.android.exoplayer2.ui.PlayerView;

import vault.gallery.lock.activity.VideoPreviewActivity;

public final class VideoPreviewClickListener implements View.OnClickListener {
    public final int mode;
    public final VideoPreviewActivity activity;

    public VideoPreviewClickListener(VideoPreviewActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        VideoPreviewActivity activity = this.activity;
        switch (mode) {
            case 0:
                int i = VideoPreviewActivity.REQUEST_CODE;
                activity.onBackPressed();
                return;
            default:
                int i2 = VideoPreviewActivity.REQUEST_CODE;
                // Visibility is read before acting, so each click flips the controls: visible
                // controls are hidden and hidden ones are shown.
                boolean isControllerVisible = ((PlayerView) activity.getBinding().playerView).isControllerVisible();
                PlayerView customPlayerView = (PlayerView) activity.getBinding().playerView;
                if (isControllerVisible) {
                    customPlayerView.hideController();
                    return;
                } else {
                    customPlayerView.showController();
                    return;
                }
        }
    }
}
