package vault.gallery.lock.glide;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.lifecycle.LoaderCache;
import androidx.work.GlideModuleBase;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;

import app.server.AppContextProvider;

import imaging.BitmapEncoder;
import imaging.ModelType;

import images.ImageType;

import app.workdb.EventLogger;

import loaders.ModelLoaderMap;

/**
 * Glide module that adds this app's model loaders, a model registration and a Bitmap encoder to
 * the registry.
 */
public class MyAppGlideModule extends GlideModuleBase {
    public MyAppGlideModule() {
        super(null);
    }

    @Override
    public final void registerComponents(Context context, Glide glide, Registry registry) {
        AppContextProvider appContextProvider = new AppContextProvider(7);
        EventLogger eventLogger = registry.modelLoaderRegistry;
        // The append and the cache clear happen under the registry's lock, so lookups cannot reuse
        // a loader list cached before the append.
        synchronized (eventLogger) {
            ((ModelLoaderMap) eventLogger.loaderFactory).append(ImageType.class, appContextProvider);
            ((LoaderCache) eventLogger.cache).entries.clear();
        }
        registry.register(ModelType.class, new AppContextProvider(5));
        registry.append(Bitmap.class, new BitmapEncoder());
    }
}
