/*
 * Binds activity_music_preview: inflate loads the layout with no parent and the private
 * constructor resolves four required views under its LinearLayout root through find. A missing
 * view stops construction with a NullPointerException naming its resource.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.exoplayer2.ui.StyledPlayerControlView;
import com.google.android.material.appbar.MaterialToolbar;

import views.ViewFinder;

import vault.gallery.lock.R;

/**
 * View binding of activity_music_preview: toolbar, cover image, player controls and native ad
 * container.
 */
public final class MusicPreviewBinding {
    public final LinearLayout root;
    public final MaterialToolbar toolbar;
    public final ImageView ivThumb;
    public final StyledPlayerControlView controller;
    public final FrameLayout adLayout;

    private MusicPreviewBinding(LinearLayout root) {
        this.root = root;
        this.toolbar = (MaterialToolbar) find(R.id.toolbar, root);
        this.ivThumb = (ImageView) find(R.id.ivThumb, root);
        this.controller = (StyledPlayerControlView) find(R.id.controller, root);
        this.adLayout = (FrameLayout) find(R.id.adLayout, root);
    }

    private static View find(int id, View root) {
        View view = ViewFinder.findChildViewById(id, root);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return view;
    }

    public LinearLayout getRoot() {
        return root;
    }

    /**
     * No parent and no attach, so the caller adds the returned root itself; the root tag must be a
     * LinearLayout or the cast fails.
     */
    public static MusicPreviewBinding inflate(LayoutInflater inflater) {
        return new MusicPreviewBinding((LinearLayout) inflater.inflate(R.layout.activity_music_preview, null, false));
    }
}
