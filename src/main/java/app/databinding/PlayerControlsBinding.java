/*
 * Plain holder of views for two different layouts: a player-controls layout rooted at a
 * ConstraintLayout, and a screen rooted at a CoordinatorLayout with lists, an included sheet and a
 * toolbar. Each constructor assigns all seventeen fields, but the same field holds different kinds
 * of views depending on which constructor ran. Fields are typed broadly (ViewGroup, View, Object)
 * so both sets fit. Callers must know which constructor built the binding before casting a field.
 */
package app.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.v4_2;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.ui.DefaultTimeBar;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textview.MaterialTextView;

public final class PlayerControlsBinding {
    public final ViewGroup root;
    public final View button;
    /**
     * Typed Object because it holds a ConstraintLayout in the first constructor and the
     * included-layout object in the second.
     */
    public final Object container;
    public final MaterialTextView titleText;
    public final ImageView imageOne;
    public final ImageView imageTwo;
    public final ImageView imageThree;
    public final MaterialTextView subtitleText;
    public final View timeBar;
    public final View playButton;
    public final View rewindButton;
    public final View forwardButton;
    public final LinearLayout controlsRow;
    public final View muteButton;
    public final View fullscreenButton;
    public final View progressView;
    public final MaterialToolbar toolbar;

    public PlayerControlsBinding(ConstraintLayout constraintLayout, MaterialButton materialButton, ConstraintLayout constraintLayout2, MaterialTextView materialTextView, AppCompatImageView appCompatImageView, AppCompatImageView appCompatImageView2, AppCompatImageView appCompatImageView3, MaterialTextView materialTextView2, DefaultTimeBar defaultTimeBar, AppCompatImageView appCompatImageView4, AppCompatImageView appCompatImageView5, AppCompatImageView appCompatImageView6, LinearLayout linearLayout, LinearLayout linearLayout2, LinearLayout linearLayout3, CircularProgressIndicator circularProgressIndicator, MaterialToolbar materialToolbar) {
        this.root = constraintLayout;
        // The first constructor keeps the player layout's own types: a time bar, three more
        // control icons, three linear layouts and a circular progress indicator.
        this.button = materialButton;
        this.container = constraintLayout2;
        this.titleText = materialTextView;
        this.imageOne = appCompatImageView;
        this.imageTwo = appCompatImageView2;
        this.imageThree = appCompatImageView3;
        this.subtitleText = materialTextView2;
        this.timeBar = defaultTimeBar;
        this.playButton = appCompatImageView4;
        this.rewindButton = appCompatImageView5;
        this.forwardButton = appCompatImageView6;
        this.controlsRow = linearLayout;
        this.muteButton = linearLayout2;
        this.fullscreenButton = linearLayout3;
        this.progressView = circularProgressIndicator;
        this.toolbar = materialToolbar;
    }

    /**
     * Takes the same view types in the same order as the FolderScreenBinding constructor.
     */
    public PlayerControlsBinding(CoordinatorLayout coordinatorLayout, v4_2 includedLayout, ImageView imageView, ImageView imageView2, ImageView imageView3, ImageView imageView4, CoordinatorLayout coordinatorLayout2, LinearLayout linearLayout, ProgressBar progressBar, RecyclerView recyclerView, RecyclerView recyclerView2, MaterialToolbar materialToolbar, TextView textView, MaterialTextView materialTextView, MaterialTextView materialTextView2, MaterialTextView materialTextView3, View view) {
        this.root = coordinatorLayout;
        this.container = includedLayout;
        this.imageOne = imageView;
        this.imageTwo = imageView2;
        this.imageThree = imageView3;
        // Here timeBar holds the fourth image, playButton the progress bar, and rewindButton and
        // forwardButton the two lists.
        this.timeBar = imageView4;
        // button holds the second CoordinatorLayout, while root holds the first.
        this.button = coordinatorLayout2;
        this.controlsRow = linearLayout;
        this.playButton = progressBar;
        this.rewindButton = recyclerView;
        this.forwardButton = recyclerView2;
        this.toolbar = materialToolbar;
        // muteButton, titleText, subtitleText and fullscreenButton receive the four text views in
        // order, and progressView receives the last plain View.
        this.muteButton = textView;
        this.titleText = materialTextView;
        this.subtitleText = materialTextView2;
        this.fullscreenButton = materialTextView3;
        this.progressView = view;
    }
}
