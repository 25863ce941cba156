package app.tls2;

import android.content.Context;
import android.content.Intent;

import ads.AdsOrganiser;
import listener.ProgressDialogListener;
import okhttp3.internal.platform.Platform;
import vault.gallery.lock.activity.FolderPrivateListActivity;
import vault.gallery.lock.activity.SlideShowActivity;
import vault.gallery.lock.activity.SlideShowNativeActivity;

/**
 * Slideshow intents, the platform check of the TLS code, and the cancel action of the progress
 * dialogs (kind = the operation: 0/1 list import, 2 export, 3/4 folder import, 6 shared import,
 * 7 video unhide).
 */
public final class IntentFactory implements ProgressDialogListener {
    public final int kind;

    public IntentFactory(int kind) {
        this.kind = kind;
    }

    /**
     * Every running copy/move loop checks FolderPrivateListActivity.isRunning and stops once it is
     * set, so cancelling any of these operations raises that flag.
     */
    @Override
    public void onCancel() {
        FolderPrivateListActivity.isRunning = true;
    }

    /**
     * The slideshow screen; the variant with a native ad when the "slideShow" native placement is
     * enabled.
     */
    public static Intent create(Context context) {
        if (AdsOrganiser.INSTANCE.getNativeConfig("slideShow").getEnable()) {
            return new Intent(context, SlideShowNativeActivity.class);
        }
        return new Intent(context, SlideShowActivity.class);
    }

    public static Intent newSlideShowIntent(Context context) {
        return create(context);
    }

    public static boolean isAndroid() {
        return Platform.Companion.isAndroid();
    }
}
