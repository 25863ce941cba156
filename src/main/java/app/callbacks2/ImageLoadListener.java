/*
 * A Glide request listener for DetailActivity's image. When the drawable is ready, it attaches
 * Loupe zoom handling to the binding's image view inside the binding's root layout. The Loupe
 * listener is a LoupeListenerSetup built from the same activity.
 */
package app.callbacks2;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.igreenwood.loupe.Loupe;

import app.databinding.ToolbarImageBindingBase;
import kotlin.jvm.internal.Intrinsics;
import vault.gallery.lock.activity.DetailActivity;

public final class ImageLoadListener implements RequestListener {
    public final DetailActivity activity;

    public ImageLoadListener(DetailActivity detailActivity) {
        activity = detailActivity;
    }

    @Override
    public final boolean onLoadFailed(GlideException glideException, Object obj, Target target, boolean z) {
        Intrinsics.checkNotNullParameter(target, "target");
        // Returning false leaves failure handling to Glide, so the request's own error handling
        // still runs on the target.
        return false;
    }

    @Override
    public final boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean z) {
        Drawable drawable = (Drawable) resource;
        ToolbarImageBindingBase binding = activity.binding;
        // If the activity has not yet assigned binding, this throws
        // UninitializedPropertyAccessException. The listener must only fire after binding is set.
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ImageView imageView = binding.imageView;
        Intrinsics.checkNotNullExpressionValue(imageView, "binding.image");
        ToolbarImageBindingBase binding2 = activity.binding;
        if (binding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ConstraintLayout rootLayout = binding2.rootLayout;
        Intrinsics.checkNotNullExpressionValue(rootLayout, "binding.container");
        Loupe.Companion.create(imageView, rootLayout, new LoupeListenerSetup(activity));
        // Returning false lets Glide still place the drawable into the target. This callback only
        // adds the zoom handling.
        return false;
    }
}
