/*
 * Coroutine body that deletes the file currently shown in the slideshow. It removes the stored
 * file from disk and marks the record with note type 1. It then deletes the row or, for a
 * signed-in user outside the fake vault, updates it and schedules a sync when the drive id allows.
 * Finally it broadcasts a refresh action and reloads the slides.
 */
package app.callbacks2;

import android.content.Context;
import android.content.Intent;

import kotlin.ResultKt;
import app.workdb.PathUtils;
import app.sync.SyncScheduler;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import java.io.File;

import vault.gallery.lock.R;
import vault.gallery.lock.activity.SlideShowActivity;
import vault.gallery.lock.database.file.FileDatabaseClient;
import vault.gallery.lock.database.file.Files;

public final class SlideShowDeleteAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Files file;
    public final SlideShowActivity activity;

    public SlideShowDeleteAction(Files files, SlideShowActivity slideShowActivity, Continuation continuation) {
        super(2, continuation);
        this.file = files;
        this.activity = slideShowActivity;
    }

    public final Continuation create(Object value, Continuation completion) {
        return new SlideShowDeleteAction(this.file, this.activity, completion);
    }

    public final Object invoke(Object obj, Object obj2) {
        return ((SlideShowDeleteAction) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    public final Object invokeSuspend(Object findingSuspendedCoroutine) {
        ResultKt.throwOnFailure(findingSuspendedCoroutine);

        StringBuilder append = new StringBuilder().append(this.file.getNewPath());
        String separator2 = File.separator;
        // The disk delete runs before any row work, and its result is ignored, so the row step
        // happens even if the file could not be removed.
        new File(PathUtils.buildFilePath(append, separator2, this.file)).delete();
        this.file.setNoteType(1);

        SlideShowActivity slideShowActivity = this.activity;
        if (! slideShowActivity.signedIn || slideShowActivity.fromFake) {
            FileDatabaseClient.getInstance(slideShowActivity.getContext()).database.getFileDao().deleteFile(this.file);
        } else {
            FileDatabaseClient.getInstance(slideShowActivity.getContext()).database.getFileDao().updateFile(this.file);
            // A record whose drive id equals "-1" skips the sync; a null drive id would throw
            // here.
            if (! this.file.getDriveId().equals("-1")) {
                SyncScheduler.scheduleSync(true, slideShowActivity.getContext(), slideShowActivity.getSharedPrefs());
            }
        }

        Context context = slideShowActivity.getContext();
        try {
            // The action name comes from resources so sender and receivers use the same string.
            // Any failure is swallowed so the slideshow still reloads below.
            context.sendBroadcast(new Intent().setAction(context.getResources().getString(R.string.ACTION_REFRESH_DATA)));
        } catch (Exception e) {
            // A failed refresh broadcast is ignored.
        }

        slideShowActivity.getContext();
        // Runs last so the slides reload only after the row and file work is done.
        slideShowActivity.refreshSlides();

        return Unit.INSTANCE;
    }
}
