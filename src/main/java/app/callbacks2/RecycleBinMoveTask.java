/*
 * Coroutine body that moves each selected file into the app's private recycle-bin folder, then
 * refreshes the list. For each Files record it notes the old location, marks the record as coming
 * from the recycle bin with an expiry time, and points its path at the recycle folder. It then
 * moves the file and updates the database only if the move succeeded. After the loop it posts an
 * AllPrivateListRunnable to the UI thread and broadcasts the ACTION_REFRESH_DATA action. invoke
 * builds a new instance through create and runs its body at once on the calling dispatcher.
 */
package app.callbacks2;

import android.content.Context;
import android.content.Intent;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;
import vault.gallery.lock.R;
import vault.gallery.lock.activity.AllPrivateListActivity;
import vault.gallery.lock.database.file.FileDatabaseClient;
import vault.gallery.lock.database.file.Files;
import vault.gallery.lock.utils.FileUtils;

public final class RecycleBinMoveTask extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Its Files items are changed in place, including when a move fails, because their fields are
     * set before the move.
     */
    public final ArrayList selectedFiles;
    public final AllPrivateListActivity activity;

    public RecycleBinMoveTask(ArrayList arrayList, Continuation continuation, AllPrivateListActivity allPrivateListActivity) {
        super(2, continuation);
        this.selectedFiles = arrayList;
        this.activity = allPrivateListActivity;
    }

    @Override // SuspendLambda
    public final Continuation create(Object obj, Continuation continuation) {
        // create copies both fields into a new instance bound to the given continuation; the scope
        // argument is not used.
        return new RecycleBinMoveTask(this.selectedFiles, continuation, this.activity);
    }

    @Override // functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        RecycleBinMoveTask task = (RecycleBinMoveTask) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        task.invokeSuspend(unit);
        return unit;
    }

    @Override // SuspendLambda
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the coroutine was resumed with a failure, before any file is touched.
        ResultKt.throwOnFailure(obj);
        Iterator it = this.selectedFiles.iterator();
        while (it.hasNext()) {
            Files item = (Files) it.next();
            try {
                // The source path must be read here, before setNewPath replaces the directory it
                // comes from.
                File source = new File(item.getNewPath(), item.getFileName());
                item.setFromRecycle(true);
                // kept in the recycle bin for 30 days
                item.setRecycleTime(System.currentTimeMillis() + 2592000000L);
                // The target directory is the app's internal files path joined with the
                // root_recyclebin_folder string by plain concatenation, with no separator added.
                item.setNewPath(this.activity.getFilesDir().getAbsolutePath() + this.activity.getResources().getString(R.string.root_recyclebin_folder));
                // The file moves before the record is updated. If the move fails, the record
                // keeps its old path; the exception is dropped and the loop continues.
                File target = new File(item.getNewPath(), item.getFileName());
                if (FileUtils.moveFile(source, target)) {
                    // Only a successful move reaches the database update, so the stored record
                    // never points at a file that was not moved.
                    FileDatabaseClient.getInstance(this.activity.getContext()).database.getFileDao().update(item);
                }
            } catch (Exception ignored) {
            }
        }
        int i = AllPrivateListActivity.DEFAULT_TYPE;
        // The list refresh is posted with runOnUiThread, so its view work runs on the main thread
        // whatever dispatcher runs this loop.
        this.activity.runOnUiThread(new AllPrivateListRunnable(this.activity, 2));
        Context context = this.activity.getContext();
        try {
            Intent intent = new Intent();
            // Failures while resolving or sending the refresh broadcast are dropped; the body
            // still returns Unit.
            intent.setAction(context.getResources().getString(R.string.ACTION_REFRESH_DATA));
            context.sendBroadcast(intent);
        } catch (Exception ignored) {
        }
        this.activity.getContext();
        return Unit.INSTANCE;
    }
}
