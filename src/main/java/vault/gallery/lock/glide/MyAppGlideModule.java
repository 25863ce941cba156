package vault.gallery.lock.glide;

import android.content.Context;
import android.graphics.Bitmap;


import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.load.resource.bitmap.BitmapEncoder;
import com.bumptech.glide.module.AppGlideModule;

import java.io.InputStream;

import app.thumbnail.ThumbnailModel;

/**
 * Glide module that adds this app's thumbnail loader and a Bitmap encoder to the registry.
 * Glide's annotation processor generates, from @GlideModule, the class through which Glide finds it.
 */
@GlideModule
public class MyAppGlideModule extends AppGlideModule {
    public MyAppGlideModule() {
        super();
    }

    @Override
    public final void registerComponents(Context context, Glide glide, Registry registry) {
        ThumbnailLoaderFactory thumbnailLoaderFactory = new ThumbnailLoaderFactory();
        // append clears the registry's cached loader lists, so lookups cannot reuse a list cached
        // before the append.
        registry.append(ThumbnailModel.class, InputStream.class, thumbnailLoaderFactory);
        registry.append(Bitmap.class, new BitmapEncoder());
    }
}
