package vault.gallery.lock.activity;

import android.os.Build;
import android.os.Bundle;

import androidx.appcompat.app.b_2;
import androidx.databinding.e_2;
import androidx.databinding.o_2;

import b3.w_2;

import app.databinding.ToolbarImageBindingBase;

import com.bumptech.glide.n_2;

import app.callbacks2.BaseActivity;
import app.callbacks2.ImageLoadListener;

import vault.gallery.lock.R;

/**
 * Shows the image whose location is passed in the "path" intent extra, under a toolbar.
 */
public final class DetailActivity extends BaseActivity {
    public ToolbarImageBindingBase binding;

    @Override
    public final boolean A() {
        // Returning true marks the event as handled once the activity is finishing.
        finish();
        return true;
    }

    @Override
    public final void finish() {
        // finishWithAds stands in for super.finish. The transition passes 0 for the entering
        // animation and fades out the leaving one.
        finishWithAds();
        overridePendingTransition(0, R.anim.d_fade_out);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        performCreate(savedInstanceState);
        o_2 dataBinding = e_2.a(this, R.layout.activity_detail);
        w_2.j(dataBinding, "setContentView(this, R.layout.activity_detail)");
        this.binding = (ToolbarImageBindingBase) dataBinding;
        // Portrait is locked on every API level except 26. Level 26 keeps whatever orientation the
        // manifest or system gives.
        if (Build.VERSION.SDK_INT != 26) {
            setRequestedOrientation(1);
        }
        ToolbarImageBindingBase toolbarImageBinding = this.binding;
        // Each read of binding repeats this check, and reaching w_2.O always ends in a throw.
        if (toolbarImageBinding == null) {
            w_2.O("binding");
            throw null;
        }
        B(toolbarImageBinding.toolbar);
        b_2 actionBar = y();
        if (actionBar != null) {
            actionBar.m(true);
            actionBar.o();
            actionBar.q();
        }
        ToolbarImageBindingBase toolbarImageBinding2 = this.binding;
        if (toolbarImageBinding2 == null) {
            w_2.O("binding");
            throw null;
        }
        // The Glide request is built against the image view's context. The listener is attached
        // before the request is started into the view.
        n_2 requestBuilder = com.bumptech.glide.b_2.e(toolbarImageBinding2.imageView.getContext()).l(getIntent().getStringExtra("path")).P(new ImageLoadListener(this));
        ToolbarImageBindingBase toolbarImageBinding3 = this.binding;
        if (toolbarImageBinding3 != null) {
            requestBuilder.N(toolbarImageBinding3.imageView);
        } else {
            w_2.O("binding");
            throw null;
        }
    }
}
