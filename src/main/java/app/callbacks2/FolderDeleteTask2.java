/*
 * Deletes a folder from the main screen together with every file record stored under it, then
 * removes the folder itself and, outside fake mode, schedules a sync. Records are read with type 1
 * when the activity runs in fake mode and 0 otherwise. Each record's stored file is deleted from
 * disk after its database change.
 */
package app.callbacks2;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.workdb.PathUtils;
import app.sync.SyncScheduler;
import app.filetransfer.FolderViewModel;
import vault.gallery.lock.activity.MainActivity;
import vault.gallery.lock.database.file.FileDatabaseClient;
import vault.gallery.lock.database.file.Files;
import vault.gallery.lock.model.FolderModel;

public final class FolderDeleteTask2 extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MainActivity activity;
    public final FolderViewModel folderHelper;

    public FolderDeleteTask2(MainActivity mainActivity, FolderViewModel folderViewModel, Continuation continuation) {
        super(2, continuation);
        this.activity = mainActivity;
        this.folderHelper = folderViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new FolderDeleteTask2(this.activity, this.folderHelper, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((FolderDeleteTask2) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        MainActivity mainActivity = this.activity;
        // The DAO result is cast to ArrayList, so the query must return that concrete list type.
        Iterator it = ((ArrayList) FileDatabaseClient.getInstance(mainActivity.getContext()).database.getFileDao().getFilesByTypeAndPath(mainActivity.fromFake ? 1 : 0, mainActivity.folderModel.getFile().getAbsolutePath())).iterator();
        while (it.hasNext()) {
            Files files = (Files) it.next();
            // Every record is marked with note type 1 before it is either saved or removed.
            files.setNoteType(1);
            // Signed-in users keep the record for syncing, others lose it
            if (mainActivity.signedIn) {
                FileDatabaseClient.getInstance(mainActivity.getContext()).database.getFileDao().updateFile(files);
            } else {
                FileDatabaseClient.getInstance(mainActivity.getContext()).database.getFileDao().deleteFile(files);
            }
            // The file path is rebuilt from newPath, a separator and the record via
            // PathUtils.join; File.delete signals failure only through its return value.
            new File(PathUtils.join(new StringBuilder().append(files.getNewPath()), File.separator, files)).delete();
        }
        FolderModel folderModel = mainActivity.folderModel;
        // The folder itself is removed only after all its records have been handled.
        Intrinsics.checkNotNull(folderModel);
        FolderViewModel.deleteFolder(folderModel);
        if (!mainActivity.fromFake) {
            // Folders in fake mode never trigger a sync; otherwise a sync is scheduled with the
            // activity's preferences and a true flag.
            SyncScheduler.scheduleSync(true, mainActivity.getContext(), mainActivity.getSharePreferenceUtils());
        }
        return Unit.INSTANCE;
    }
}
