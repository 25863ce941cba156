/*
 * Receives Glide's callbacks for the thumbnail of one MediaFile shown by MediaImportAdapter. When
 * a load fails, it adds that file to the adapter's failedItems unless the file is already there;
 * on success it only checks its arguments. Both callbacks return false, so Glide still updates the
 * target itself, and the mode given by the adapter does not change what either callback does.
 */
package app.adapter;

import android.graphics.drawable.Drawable;

import androidx.recyclerview.widget.RecyclerView;

import app.media.MediaFile;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import kotlin.jvm.internal.Intrinsics;

public final class ThumbnailLoadListener implements RequestListener {
    /**
     * MediaImportAdapter passes 0 for photo rows and 1 for video rows; every method takes the same
     * steps for either value.
     */
    public final int mode;
    /**
     * Cast to MediaImportAdapter in onLoadFailed, so an adapter of any other type throws
     * ClassCastException there.
     */
    public final RecyclerView.Adapter adapter;
    public final MediaFile imageModel;

    public ThumbnailLoadListener(RecyclerView.Adapter adapter, MediaFile imageModel, int i) {
        this.mode = i;
        this.adapter = adapter;
        this.imageModel = imageModel;
    }

    /**
     * Only checks that its arguments are non-null and returns false; onResourceReady calls it and
     * ignores the result.
     */
    public final boolean validateResource(Object obj, Target imageTarget, DataSource dataSource) {
        switch (this.mode) {
            case 0:
                Intrinsics.checkNotNullParameter(obj, "model");
                Intrinsics.checkNotNullParameter(imageTarget, "target");
                Intrinsics.checkNotNullParameter(dataSource, "dataSource");
                return false;
            default:
                Intrinsics.checkNotNullParameter(obj, "model");
                Intrinsics.checkNotNullParameter(imageTarget, "target");
                Intrinsics.checkNotNullParameter(dataSource, "dataSource");
                return false;
        }
    }

    /**
     * The contains check keeps each file in failedItems at most once, even when its thumbnail
     * fails again on later binds; returning false leaves the target's own failure handling to
     * Glide.
     */
    @Override
    public final boolean onLoadFailed(GlideException loadException, Object obj, Target imageTarget, boolean z) {
        switch (this.mode) {
            case 0:
                Intrinsics.checkNotNullParameter(obj, "model");
                Intrinsics.checkNotNullParameter(imageTarget, "target");
                MediaImportAdapter mediaImportAdapter = (MediaImportAdapter) this.adapter;
                // remember items whose thumbnail could not be loaded
                if (!mediaImportAdapter.failedItems.contains(this.imageModel)) {
                    mediaImportAdapter.failedItems.add(this.imageModel);
                }
                return false;
            default:
                Intrinsics.checkNotNullParameter(obj, "model");
                Intrinsics.checkNotNullParameter(imageTarget, "target");
                MediaImportAdapter mediaImportAdapter2 = (MediaImportAdapter) this.adapter;
                if (!mediaImportAdapter2.failedItems.contains(this.imageModel)) {
                    mediaImportAdapter2.failedItems.add(this.imageModel);
                }
                return false;
        }
    }

    /**
     * The resource is cast to Drawable, which matches the adapter's default Glide loads; returning
     * false lets Glide set it on the target.
     */
    @Override
    public final boolean onResourceReady(Object resource, Object obj, Target imageTarget, DataSource dataSource, boolean z) {
        switch (this.mode) {
            case 0:
                Drawable drawable = (Drawable) resource;
                validateResource(obj, imageTarget, dataSource);
                return false;
            default:
                Drawable drawable2 = (Drawable) resource;
                validateResource(obj, imageTarget, dataSource);
                return false;
        }
    }
}
