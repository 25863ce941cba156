/*
 * Moves a batch of vault files into the recycle-bin folder as a Kotlin coroutine body, then gets
 * the folder screen and the rest of the app to reload. For each file it works out the current
 * location and rewrites the record to point at the recycle bin with an expiry time. It then moves
 * the file on disk and saves the record only when the move succeeded. After the loop it hands
 * control to the activity's main-thread step and sends the refresh broadcast.
 */
package app.callbacks2;

import android.content.Context;
import android.content.Intent;

import com.google.common.collect.Lists;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import app.workdb.PathUtils;
import kotlin.ResultKt;
import vault.gallery.lock.R;
import vault.gallery.lock.activity.FolderPrivateListActivity;
import vault.gallery.lock.database.file.FileDatabaseClient;
import vault.gallery.lock.database.file.Files;
import vault.gallery.lock.utils.FileUtils;

public final class MoveToRecycleBinCoroutine2 extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    /**
     * The records to move. The loop reads a copy of this list, but changes each record object in
     * place.
     */
    public final ArrayList<Files> files;
    public final FolderPrivateListActivity activity;

    public MoveToRecycleBinCoroutine2(ArrayList<Files> arrayList, Continuation continuation2, FolderPrivateListActivity folderPrivateListActivity) {
        super(2, continuation2);
        this.files = arrayList;
        this.activity = folderPrivateListActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        // The coroutine machinery calls this to get a fresh instance for each run, sharing the
        // same file list and activity.
        return new MoveToRecycleBinCoroutine2(this.files, continuation2, this.activity);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation2) {
        return ((MoveToRecycleBinCoroutine2) create(coroutineScope, continuation2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the resumed value is a failure, before any file is touched.
        ResultKt.throwOnFailure(obj);
        // Iterates over a copy, so changes to the caller's list while this runs do not disturb the
        // loop.
        Iterator it = Lists.newArrayList(this.files).iterator();
        while (it.hasNext()) {
            Files files = (Files) it.next();
            // The source path must be built before the setNewPath call below, because it reads the
            // record's current newPath.
            File file = new File(PathUtils.buildPath(new StringBuilder().append(files.getNewPath()), File.separator, files));
            // The record is changed in memory before the move. The expiry set below is now plus 30
            // × 86,400,000 ms.
            files.setFromRecycle(true);
            // Items stay in the recycle bin for 30 days
            files.setRecycleTime(System.currentTimeMillis() + 2592000000L);
            files.setNewPath(this.activity.getFilesDir().getAbsolutePath() + this.activity.getResources().getString(R.string.root_recyclebin_folder));
            File file2 = new File(this.activity.getFilesDir().getAbsolutePath() + this.activity.getResources().getString(R.string.root_recyclebin_folder), files.getFileName());
            // Only a successful move writes the changed record to the database.
            if (FileUtils.moveFile(file, file2)) {
                FileDatabaseClient.getInstance(this.activity.getContext()).appDatabase.getFileDao().update(files);
            }
        }
        FolderPrivateListActivity.runOnMainThread(this.activity);
        Context context = this.activity.getContext();
        // Any failure while sending the refresh broadcast is ignored, so the coroutine still
        // completes with Unit.
        try {
            Intent intent = new Intent();
            intent.setAction(context.getResources().getString(R.string.ACTION_REFRESH_DATA));
            context.sendBroadcast(intent);
        } catch (Exception unused) {
        }
        this.activity.getContext();
        return Unit.INSTANCE;
    }
}
