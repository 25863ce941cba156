package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * View binding of layout_import_music: cover thumbnail, preview button, file type icon and
 * background, the selection views and the name and size texts.
 */
public final class FrameItemBinding {
    public final FrameLayout root;
    public final ImageView thumbnail;
    public final AppCompatImageView previewButton;
    public final ImageView fileTypeIcon;
    public final LinearLayout fileTypeBackground;
    public final ImageView selectionOverlay;
    public final ImageView selectIcon;
    public final TextView fileNameText;
    public final TextView fileSizeText;
    /**
     * Scroll container of the layouts that have one (read as container by TaskRunnable's scroll
     * kind and as scrollView by AutoScrollTask); null for layout_import_music.
     */
    public View container;
    public View scrollView;

    public FrameItemBinding(FrameLayout root, ImageView thumbnail, AppCompatImageView previewButton,
            ImageView fileTypeIcon, LinearLayout fileTypeBackground, ImageView selectionOverlay,
            ImageView selectIcon, TextView fileNameText, TextView fileSizeText) {
        this.root = root;
        this.thumbnail = thumbnail;
        this.previewButton = previewButton;
        this.fileTypeIcon = fileTypeIcon;
        this.fileTypeBackground = fileTypeBackground;
        this.selectionOverlay = selectionOverlay;
        this.selectIcon = selectIcon;
        this.fileNameText = fileNameText;
        this.fileSizeText = fileSizeText;
    }

    public View getRoot() {
        return root;
    }
}
