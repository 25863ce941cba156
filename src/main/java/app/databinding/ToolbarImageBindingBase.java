/*
 * Holds the root ConstraintLayout, the image view and the toolbar of the toolbar-image layout in
 * final fields, set once by the subclass constructor. The base passes no binding component and
 * zero observed fields to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ToolbarImageBindingBase extends ViewDataBinding {

    public final ConstraintLayout rootLayout;
    public final ImageView imageView;
    public final Toolbar toolbar;

    public ToolbarImageBindingBase(View root,
            ConstraintLayout rootLayout, ImageView imageView, Toolbar toolbar) {
        super(null, root, 0);
        this.rootLayout = rootLayout;
        this.imageView = imageView;
        this.toolbar = toolbar;
    }
}
