package app.callbacks2;

import android.hardware.Camera;

import app.util.AbstractMessageStream;
import dispatchers.MainDispatchers;
import kotlin.jvm.internal.Intrinsics;
import vault.gallery.lock.activity.MainLockActivity;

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
        AbstractMessageStream.launchCoroutine$default(com.bumptech.glide.d_2.a(MainDispatchers.main), null, new MainLockSaveJob(mainLockActivity, bArr, null), 3);
    }
}
