/*
 * Immutable record of a source rectangle, a target rectangle and separate x and y scale factors.
 */
package app.image;

import android.graphics.RectF;

public final class CropRegion {
    public final RectF sourceRect;
    public final RectF targetRect;
    public final float scaleX;
    public final float scaleY;

    /**
     * Takes the scales first, unlike the order in which the fields are declared.
     */
    public CropRegion(float scaleX, float scaleY, RectF sourceRect, RectF targetRect) {
        this.sourceRect = sourceRect;
        this.targetRect = targetRect;
        this.scaleX = scaleX;
        this.scaleY = scaleY;
    }
}
