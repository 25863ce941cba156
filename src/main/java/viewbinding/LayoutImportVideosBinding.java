/*
 * Holds ten views and nothing else. Its constructor stores each argument as given. It inflates
 * nothing, looks up nothing and does not check for null, so whoever builds it supplies every view.
 */
package viewbinding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.github.florent37.shapeofview.shapes.CircleView;

/**
 * View binding of layout_music_private_item: cover thumbnail, file type icon, selection views,
 * sync icon and the name and size texts.
 */
public final class LayoutImportVideosBinding {
    public final FrameLayout root;
    /**
     * This is a shape view from the shapeofview library. The other nine fields are platform
     * widgets.
     */
    public final CircleView selectAllCircle;
    public final ImageView thumbnail;
    public final ImageView fileTypeIcon;
    public final LinearLayout fileTypeBackground;
    public final ImageView selectIcon;
    public final ImageView selectBox;
    public final ImageView syncIcon;
    public final TextView fileNameText;
    public final TextView fileSizeText;

    public LayoutImportVideosBinding(FrameLayout root, CircleView selectAllCircle, ImageView thumbnail,
            ImageView fileTypeIcon, LinearLayout fileTypeBackground, ImageView selectIcon,
            ImageView selectBox, ImageView syncIcon, TextView fileNameText, TextView fileSizeText) {
        this.root = root;
        this.selectAllCircle = selectAllCircle;
        this.thumbnail = thumbnail;
        this.fileTypeIcon = fileTypeIcon;
        this.fileTypeBackground = fileTypeBackground;
        this.selectIcon = selectIcon;
        this.selectBox = selectBox;
        this.syncIcon = syncIcon;
        this.fileNameText = fileNameText;
        this.fileSizeText = fileSizeText;
    }
}
