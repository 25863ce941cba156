/*
 * Holds the views of a thumbnail whose root is a FrameLayout: a circle-shaped container, four
 * image views, and title and count texts. It has no factory of its own. Whatever builds it must
 * pass every view to the constructor, which only stores them.
 */
package app.databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import io.github.florent37.shapeofview.shapes.CircleView;

public final class ShapedThumbnailBinding {

    public final FrameLayout rootView;

    public final CircleView shapeView;

    /**
     * The four image fields keep the order they are passed in, and nothing here checks them for
     * null.
     */
    public final ImageView firstImage;

    public final ImageView secondImage;

    public final ImageView thirdImage;

    public final ImageView fourthImage;

    public final TextView titleText;

    public final TextView countText;

    // variant marks which factory created the binding; it is not stored
    public ShapedThumbnailBinding(FrameLayout rootView, CircleView shapeView, ImageView firstImage, ImageView secondImage, ImageView thirdImage, ImageView fourthImage, TextView titleText, TextView countText, int variant) {
        this.rootView = rootView;
        this.shapeView = shapeView;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.thirdImage = thirdImage;
        this.fourthImage = fourthImage;
        this.titleText = titleText;
        this.countText = countText;
    }

}
