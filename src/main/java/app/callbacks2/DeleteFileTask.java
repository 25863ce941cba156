/*
 * Coroutine body that removes the slideshow's current file. It deletes the file on disk. It then
 * either deletes the database record, or, for a signed-in session that is not fake, keeps the
 * record marked with note type 1 and may schedule a sync. Finally it broadcasts the refresh action
 * and closes the slideshow screen through finishWithAds. create copies the captured record and
 * activity into a new instance, and invoke runs that copy with Unit.
 */
package app.callbacks2;

import android.content.Context;
import android.content.Intent;

import java.io.File;

import app.sync.SyncScheduler;
import kotlin.ResultKt;
import app.workdb.PathUtils;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import vault.gallery.lock.R;
import vault.gallery.lock.activity.SlideShowNativeActivity;
import vault.gallery.lock.database.file.FileDatabaseClient;
import vault.gallery.lock.database.file.Files;

public final class DeleteFileTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Files files;
    public final SlideShowNativeActivity activity;

    public DeleteFileTask(Files files, SlideShowNativeActivity slideShowNativeActivity, Continuation continuation) {
        super(2, continuation);
        this.files = files;
        this.activity = slideShowNativeActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new DeleteFileTask(this.files, this.activity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((DeleteFileTask) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        Files files = this.files;
        // The boolean from delete is ignored, so the database work below runs even if the file was
        // already gone.
        new File(PathUtils.buildPath(new StringBuilder().append(files.getNewPath()), File.separator, files)).delete();
        // This is set before either branch, but only the update branch stores it; the delete
        // branch removes the row.
        files.setNoteType(1);
        SlideShowNativeActivity slideShowNativeActivity = this.activity;
        if (!slideShowNativeActivity.signedIn || slideShowNativeActivity.fromFake) {
            FileDatabaseClient.getInstance(slideShowNativeActivity.getContext()).database.getFileDao().deleteFile(files);
        } else {
            FileDatabaseClient.getInstance(slideShowNativeActivity.getContext()).database.getFileDao().updateFile(files);
            // A drive id of "-1" skips the sync; any other value schedules one.
            if (!files.getDriveId().equals("-1")) {
                SyncScheduler.scheduleSync(true, slideShowNativeActivity.getContext(), slideShowNativeActivity.getPreferenceUtils());
            }
        }
        Context context = slideShowNativeActivity.getContext();
        // Any failure while building or sending the refresh broadcast is swallowed, so the screen
        // still finishes.
        try {
            Intent intent = new Intent();
            intent.setAction(context.getResources().getString(R.string.ACTION_REFRESH_DATA));
            context.sendBroadcast(intent);
        } catch (Exception unused) {
        }
        slideShowNativeActivity.getContext();
        slideShowNativeActivity.finishWithAds();
        return Unit.INSTANCE;
    }
}
