/*
 * SoundPool load listener that marks a lock screen's sound as ready: type 0 sets soundLoaded on an
 * AppLockActivity, and any other type sets it on a MainLockActivity.
 */
package app.callbacks2;

import android.media.SoundPool;

import androidx.appcompat.app.AppCompatActivity;

import vault.gallery.lock.activity.AppLockActivity;
import vault.gallery.lock.activity.MainLockActivity;
import kotlin.jvm.internal.Intrinsics;

public final class SoundLoadListener implements SoundPool.OnLoadCompleteListener {
    public final int type;
    public final AppCompatActivity activity;

    public SoundLoadListener(AppCompatActivity hostActivity, int i2) {
        this.type = i2;
        this.activity = hostActivity;
    }

    @Override
    public final void onLoadComplete(SoundPool soundPool, int i2, int i3) {
        int i4 = this.type;
        AppCompatActivity hostActivity = this.activity;
        switch (i4) {
            case 0:
                ((AppLockActivity) hostActivity).soundLoaded = true;
                return;
            default:
                // The host passed to the constructor must match the type, or the cast throws
                // ClassCastException.
                MainLockActivity mainLockActivity = (MainLockActivity) hostActivity;
                int i5 = MainLockActivity.defaultZero;
                Intrinsics.checkNotNullParameter(mainLockActivity, "this$0");
                mainLockActivity.soundLoaded = true;
                return;
        }
    }
}
