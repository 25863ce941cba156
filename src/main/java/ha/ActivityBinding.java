package ha;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.textview.MaterialTextView;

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
    /** The video preview's player (variant 2); null for the migration screen. */
    public final PlayerView playerView;
    public final View tvScaleSurface;
    public final View tvSeekPosition;
    public final View volumeSeekBar;
    public final int variant;
    /** Video preview (variant 2) names of the gesture overlays and their texts. */
    public final View seekLayout, volumeLayout, brightnessLayout;
    public final MaterialTextView seekText, scaleText;
    public final TextView volumeText, brightnessText;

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
        this.playerView = playerView instanceof PlayerView ? (PlayerView) playerView : null;
        this.tvScaleSurface = tvScaleSurface;
        this.tvSeekPosition = tvSeekPosition;
        this.volumeSeekBar = volumeSeekBar;
        this.variant = variant;
        this.seekLayout = llSeek;
        this.volumeLayout = llVolumeBar;
        this.brightnessLayout = llBrightnessBar;
        this.seekText = tvSeekPosition instanceof MaterialTextView ? (MaterialTextView) tvSeekPosition : null;
        this.scaleText = tvScaleSurface instanceof MaterialTextView ? (MaterialTextView) tvScaleSurface : null;
        this.volumeText = volumeSeekBar instanceof TextView ? (TextView) volumeSeekBar : null;
        this.brightnessText = button instanceof TextView ? (TextView) button : null;
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
