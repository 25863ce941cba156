/*
 * Coroutine body that removes a batch of stored files for the folder list screen. Each Files entry
 * gets note type 1, then its database row is updated or deleted, and its file on disk is deleted.
 * Afterwards a sync is scheduled outside fake mode, and FolderPrivateListActivity.runOnMainThread
 * is called with the activity.
 */
package app.callbacks2;

import com.google.common.collect.Lists;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

import kotlin.ResultKt;
import app.workdb.PathUtils;
import app.sync.SyncScheduler;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import vault.gallery.lock.activity.FolderPrivateListActivity;
import vault.gallery.lock.database.file.FileDatabaseClient;
import vault.gallery.lock.database.file.Files;

public final class DeleteFilesJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ArrayList files;
    public final FolderPrivateListActivity activity;

    public DeleteFilesJob(ArrayList files, Continuation completion, FolderPrivateListActivity activity) {
        super(2, completion);
        this.files = files;
        this.activity = activity;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new DeleteFilesJob(this.files, completion, this.activity);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object completion) {
        // Runs the body at once with Unit as the resumed value, so throwOnFailure passes and all
        // work finishes before invoke returns.
        DeleteFilesJob job = (DeleteFilesJob) create(coroutineScope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        job.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object o) {
        ResultKt.throwOnFailure(o);
        // Iterating a Guava copy keeps later changes to the shared list from affecting this loop.
        Iterator iterator = Lists.newArrayList(files).iterator();

        while (iterator.hasNext()) {
            Files file = (Files) iterator.next();
            file.setNoteType(1);
            // The row is kept (updated) only when signed in and not in fake mode; otherwise it is
            // deleted.
            if (activity.isSignedIn && !activity.fromFake) {
                FileDatabaseClient.getInstance(activity.getContext()).database.getFileDao().updateFile(file);
            } else {
                FileDatabaseClient.getInstance(activity.getContext()).database.getFileDao().deleteFile(file);
            }

            // The disk path is the entry's new path plus a separator plus what buildFilePath adds;
            // a failed delete is not checked, and the loop moves on.
            new File(PathUtils.buildFilePath(new StringBuilder().append(file.getNewPath()), File.separator, file)).delete();
        }

        if (!activity.fromFake) {
            SyncScheduler.scheduleSync(true, activity.getContext(), activity.getPreferenceUtils());
        }

        FolderPrivateListActivity.runOnMainThread(activity);
        return Unit.INSTANCE;
    }
}
