/*
 * Coroutine body that moves a list of vault files into another folder for
 * FolderPrivateListActivity. For each Files row it builds the current path from newPath and
 * fileName, points newPath at the target folder, moves the file on disk, and updates the row in
 * the database when the move succeeds; a failed move posts a ModeRunnable with mode 3 to the UI
 * thread. It takes only a continuation, so create and invoke have no scope argument.
 */
package app.callbacks2;

import com.google.common.collect.Lists;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import kotlin.ResultKt;
import vault.gallery.lock.activity.FolderPrivateListActivity;
import vault.gallery.lock.database.file.FileDatabaseClient;
import vault.gallery.lock.database.file.Files;
import vault.gallery.lock.model.FolderModel;
import vault.gallery.lock.utils.FileUtils;

public final class MoveFilesTask extends SuspendLambda implements Function1<Object, Object> {
    public final ArrayList files;
    public final FolderModel folder;
    public final FolderPrivateListActivity activity;

    public MoveFilesTask(ArrayList files, Continuation continuation, FolderPrivateListActivity folderPrivateListActivity, FolderModel folderModel) {
        super(1, continuation);
        this.files = files;
        this.folder = folderModel;
        this.activity = folderPrivateListActivity;
    }

    @Override
    public final Continuation create(Continuation continuation) {
        return new MoveFilesTask(this.files, continuation, this.activity, this.folder);
    }

    @Override
    public final Object invoke(Object continuation) {
        MoveFilesTask task = (MoveFilesTask) create((Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        // invokeSuspend's own result is dropped; callers always receive Unit.
        task.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        FolderPrivateListActivity folderPrivateListActivity = this.activity;
        try {
            // Iterates over a copy made by Lists.newArrayList, so changes to the shared files list
            // during the loop do not disturb the iteration.
            Iterator it = Lists.newArrayList(this.files).iterator();
            while (it.hasNext()) {
                Object next = it.next();
                Files files = (Files) next;
                File file = new File(files.getNewPath() + File.separator + files.getFileName());
                File target = new File(this.folder.getFile(), files.getFileName());
                // Set on the row object before the move; the database only sees the new path
                // through update when the move succeeds.
                files.setNewPath(target.getParent());
                if (FileUtils.moveFile(file, target)) {
                    FileDatabaseClient.getInstance(folderPrivateListActivity.getContext()).database.getFileDao().update((Files) next);
                } else {
                    folderPrivateListActivity.runOnUiThread(new ModeRunnable(folderPrivateListActivity, 3));
                }
            }
        } catch (Exception ignored) {
        }
        return Unit.INSTANCE;
    }
}
