/*
 * Camera picture callback for the lock screen that hands the captured image bytes, together with
 * the activity, to a MainLockSaveJob coroutine on the main dispatcher. onPictureTaken does no
 * processing itself and returns at once.
 */
package app.callbacks2;

import android.hardware.Camera;

import app.util.AbstractMessageStream;
import kotlinx.coroutines.Dispatchers;
import kotlin.jvm.internal.Intrinsics;
import vault.gallery.lock.activity.MainLockActivity;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

public final class PhotoCaptureCallback implements Camera.PictureCallback {
    public final MainLockActivity activity;

    public PhotoCaptureCallback(MainLockActivity mainLockActivity) {
        this.activity = mainLockActivity;
    }

    @Override // android.hardware.Camera.PictureCallback
    public final void onPictureTaken(byte[] bArr, Camera camera) {
        MainLockActivity mainLockActivity = this.activity;
        int i = MainLockActivity.defaultZero;
        Intrinsics.checkNotNullParameter(mainLockActivity, "this$0");
        // A new scope is made for each picture, so every capture runs as its own job and none is
        // cancelled with the activity.
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new MainLockSaveJob(mainLockActivity, bArr, null));
    }
}
