package ha;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * View binding shared by the migration screen (variant 1) and the video preview screen (variant
 * 2). Fields are named after the video preview views; the migration screen reads button (its done
 * button) only.
 */
public final class ActivityBinding {
    public final ConstraintLayout root;
    public final View button;
    public final View ivUnlock;
    public final View llBrightnessBar;
    public final View llSeek;
    public final View llVolumeBar;
    public final View lockToggle;
    public final View playerView;
    public final View tvScaleSurface;
    public final View tvSeekPosition;
    public final View volumeSeekBar;
    public final int variant;

    public ActivityBinding(ConstraintLayout root, View button, View ivUnlock, View llBrightnessBar, View llSeek,
            View llVolumeBar, View lockToggle, View playerView, View tvScaleSurface, View tvSeekPosition,
            View volumeSeekBar, int variant) {
        this.root = root;
        this.button = button;
        this.ivUnlock = ivUnlock;
        this.llBrightnessBar = llBrightnessBar;
        this.llSeek = llSeek;
        this.llVolumeBar = llVolumeBar;
        this.lockToggle = lockToggle;
        this.playerView = playerView;
        this.tvScaleSurface = tvScaleSurface;
        this.tvSeekPosition = tvSeekPosition;
        this.volumeSeekBar = volumeSeekBar;
        this.variant = variant;
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
