/*
 * Coroutine body that removes every file of the activity's current folder from the vault and then
 * deletes the folder itself. It loads the folder's records by path and fake flag and sets note
 * type 1 on each. It then updates the record when the user is signed in and deletes it otherwise,
 * and also deletes the stored file from disk. After the loop it asks FolderViewModel to delete the
 * folder and, outside fake mode, schedules a sync. folderModel must be set before launch, or
 * checkNotNull throws.
 */
package app.callbacks2;

import java.io.File;
import java.util.ArrayList;

import vault.gallery.lock.activity.MainActivity;
import vault.gallery.lock.database.file.FileDao;
import vault.gallery.lock.database.file.FileDatabaseClient;
import vault.gallery.lock.database.file.Files;
import vault.gallery.lock.model.FolderModel;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;

public final class MainFileDeleteTask extends SuspendLambda implements Function2<Object, Object, Object> {

    public final MainActivity mainActivity;

    /**
     * Its getClass call throws if it is null; the folder deletion itself goes through a static
     * method.
     */
    public final app.filetransfer.FolderViewModel deleteListener;

    public MainFileDeleteTask(MainActivity mainActivity, app.filetransfer.FolderViewModel deleteListener, Continuation continuation) {
        super(2, continuation);
        this.mainActivity = mainActivity;
        this.deleteListener = deleteListener;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new MainFileDeleteTask(this.mainActivity, this.deleteListener, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        MainFileDeleteTask task = (MainFileDeleteTask) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        task.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        MainActivity mainActivity = this.mainActivity;
        FileDao fileDao = FileDatabaseClient.getInstance(mainActivity.getContext()).fileDatabase.getFileDao();
        FolderModel folderModel = mainActivity.folderModel;
        Intrinsics.checkNotNull(folderModel);
        String absolutePath = folderModel.getFile().getAbsolutePath();
        Intrinsics.checkNotNullExpressionValue(absolutePath, "folderModel!!.file.absolutePath");
        // The first argument is 1 when fromFake is set and 0 otherwise, and the second is the
        // folder's absolute path.
        for (Files files : (ArrayList<Files>) fileDao.getFilesByTypeAndPath(mainActivity.fromFake ? 1 : 0, absolutePath)) {
            // The note type is set before the branch, so the update stores it when signed in; a
            // delete drops it along with the record.
            files.setNoteType(1);
            if (mainActivity.signedIn) {
                FileDatabaseClient.getInstance(mainActivity.getContext()).fileDatabase.getFileDao().update(files);
            } else {
                FileDatabaseClient.getInstance(mainActivity.getContext()).fileDatabase.getFileDao().delete(files);
            }
            // The disk path comes from PathUtils.join over newPath, the separator and the record.
            // delete's result is ignored, so a file already gone does not stop the loop.
            new File(app.workdb.PathUtils.join(new StringBuilder().append(files.getNewPath()), File.separator, files)).delete();
        }
        FolderModel folderModel2 = mainActivity.folderModel;
        Intrinsics.checkNotNull(folderModel2);
        this.deleteListener.getClass();
        app.filetransfer.FolderViewModel.deleteFolderFile(folderModel2);
        // A sync is scheduled only outside fake mode, with true passed to scheduleSync as it is.
        if (!mainActivity.fromFake) {
            app.sync.SyncScheduler.scheduleSync(true, mainActivity.getContext(), mainActivity.getSharePreferenceUtils());
        }
        return Unit.INSTANCE;
    }
}
