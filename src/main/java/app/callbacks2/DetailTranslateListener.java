/*
 * Ties the toolbar of the detail screen to Loupe's drag gestures on the image. When a drag starts,
 * the toolbar slides up by its own height. A restored drag slides it back to zero, and a dismiss
 * finishes the activity. Each animation reads the activity's binding, which must be set before any
 * gesture, or a Kotlin uninitialized-property exception is thrown.
 */
package app.callbacks2;

import android.view.ViewPropertyAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;

import com.igreenwood.loupe.Loupe;

import app.databinding.ToolbarImageBindingBase;
import kotlin.jvm.internal.Intrinsics;
import vault.gallery.lock.activity.DetailActivity;

public final class DetailTranslateListener implements Loupe.OnViewTranslateListener {
    public final DetailActivity activity;

    public DetailTranslateListener(DetailActivity detailActivity) {
        this.activity = detailActivity;
    }

    @Override
    public final void onDismiss(ImageView imageView) {
        Intrinsics.checkNotNullParameter(imageView, "view");
        this.activity.finish();
    }

    @Override
    public final void onRestore(ImageView imageView) {
        Intrinsics.checkNotNullParameter(imageView, "view");
        ToolbarImageBindingBase toolbarImageBinding = this.activity.binding;
        if (toolbarImageBinding != null) {
            // Animates translationY back to 0, undoing the offset applied in onStart.
            toolbarImageBinding.toolbar.animate().setInterpolator(new AccelerateDecelerateInterpolator()).translationY(0.0f);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    @Override
    public final void onStart(ImageView imageView) {
        Intrinsics.checkNotNullParameter(imageView, "view");
        DetailActivity detailActivity = this.activity;
        ToolbarImageBindingBase toolbarImageBinding = detailActivity.binding;
        if (toolbarImageBinding != null) {
            ViewPropertyAnimator translationY = toolbarImageBinding.toolbar.animate().setInterpolator(new AccelerateDecelerateInterpolator());
            ToolbarImageBindingBase toolbarImageBinding2 = detailActivity.binding;
            if (toolbarImageBinding2 != null) {
                // Example: a toolbar 168 pixels tall is moved to translationY -168, just out of
                // view above its slot.
                translationY.translationY(-((float) toolbarImageBinding2.toolbar.getHeight()));
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    @Override
    public final void onViewTranslate(ImageView imageView, float f) {
        // Only the null check runs here; per-step drag offsets do not move the toolbar.
        Intrinsics.checkNotNullParameter(imageView, "view");
    }
}
