/*
 * Shows one image under a toolbar with an up arrow. It binds activity_detail through data binding
 * and loads the "path" intent extra with Glide, with ImageLoadListener attached to the request. It
 * closes through finishWithAds with a fade-out animation.
 */
package vault.gallery.lock.activity;

import android.os.Build;
import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kotlin.jvm.internal.Intrinsics;

import app.databinding.ToolbarImageBindingBase;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import app.callbacks2.BaseActivity;
import app.callbacks2.ImageLoadListener;

import vault.gallery.lock.R;

public final class DetailActivity extends BaseActivity {
    public ToolbarImageBindingBase binding;

    @Override
    public final boolean onSupportNavigateUp() {
        // Up navigation goes through the overridden finish, so it gets the same finishWithAds
        // handling and fade-out as any other finish call.
        finish();
        return true;
    }

    @Override
    public final void finish() {
        finishWithAds();
        // An enter animation of 0 means none for the screen shown next; only this activity's exit
        // uses the fade-out.
        overridePendingTransition(0, R.anim.d_fade_out);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        handleCreate(savedInstanceState);
        ViewDataBinding dataBinding = DataBindingUtil.setContentView(this, R.layout.activity_detail);
        Intrinsics.checkNotNullExpressionValue(dataBinding, "setContentView(this, R.layout.activity_detail)");
        this.binding = (ToolbarImageBindingBase) dataBinding;
        // Requests portrait orientation on every API level except 26.
        if (Build.VERSION.SDK_INT != 26) {
            setRequestedOrientation(1);
        }
        ToolbarImageBindingBase toolbarImageBinding = this.binding;
        // Each read of binding repeats this check, and reaching throwUninitializedPropertyAccessException always ends in a throw.
        if (toolbarImageBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        setSupportActionBar(toolbarImageBinding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
        ToolbarImageBindingBase toolbarImageBinding2 = this.binding;
        if (toolbarImageBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // The request is built with the image view's context and starts only when into() is called
        // below, after the binding has been checked again.
        RequestBuilder requestBuilder = Glide.with(toolbarImageBinding2.imageView.getContext()).load(getIntent().getStringExtra("path")).listener(new ImageLoadListener(this));
        ToolbarImageBindingBase toolbarImageBinding3 = this.binding;
        if (toolbarImageBinding3 != null) {
            requestBuilder.into(toolbarImageBinding3.imageView);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }
}
