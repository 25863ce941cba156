package app.callbacks2;

import java.io.File;
import java.util.ArrayList;

import vault.gallery.lock.activity.MainActivity;
import vault.gallery.lock.database.file.FileDao;
import vault.gallery.lock.database.file.FileDatabaseClient;
import vault.gallery.lock.database.file.Files;
import vault.gallery.lock.model.FolderModel;

/**
 * Deletes every file record of the selected folder, removes each stored file, then notifies the
 * listener.
 */
public final class MainFileDeleteTask extends s7.SuspendLambda implements x7.Function2 {

    public final MainActivity mainActivity;

    public final app.filetransfer.FolderDeleteListener deleteListener;

    public MainFileDeleteTask(MainActivity mainActivity, app.filetransfer.FolderDeleteListener deleteListener, q7.Continuation continuation) {
        super(2, continuation);
        this.mainActivity = mainActivity;
        this.deleteListener = deleteListener;
    }

    @Override
    public final q7.Continuation create(Object value, q7.Continuation continuation) {
        return new MainFileDeleteTask(this.mainActivity, this.deleteListener, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        MainFileDeleteTask task = (MainFileDeleteTask) create((app.coroutines.CoroutineScope) scope, (q7.Continuation) continuation);
        m7.Unit unit = m7.Unit.INSTANCE;
        task.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        h3.d_2.K(result);
        MainActivity mainActivity = this.mainActivity;
        FileDao fileDao = FileDatabaseClient.getInstance(mainActivity.getActivityContext()).fileDatabase.fileDao();
        FolderModel folderModel = mainActivity.folderModel;
        // folderModel must be set before this runs, or this throws.
        b3.Intrinsics.checkNotNull(folderModel);
        String absolutePath = folderModel.getFile().getAbsolutePath();
        b3.Intrinsics.checkNotNullExpressionValue(absolutePath, "folderModel!!.file.absolutePath");
        // The query uses 1 in fake mode and 0 in normal mode, so only the current mode's records
        // are touched.
        for (Files files : (ArrayList<Files>) fileDao.getFiles(mainActivity.isFakeMode ? 1 : 0, absolutePath)) {
            files.setDeleted(1);
            // With the recycle bin enabled, the record is kept and marked deleted. Otherwise it is
            // removed. The stored file below is deleted in both cases.
            if (mainActivity.recycleBinEnabled) {
                FileDatabaseClient.getInstance(mainActivity.getActivityContext()).fileDatabase.fileDao().update(files);
            } else {
                FileDatabaseClient.getInstance(mainActivity.getActivityContext()).fileDatabase.fileDao().delete(files);
            }
            // A file that cannot be deleted is ignored and the loop continues.
            new File(app.workdb.FilePaths.join(new StringBuilder().append(files.getPath()), File.separator, files)).delete();
        }
        FolderModel folderModel2 = mainActivity.folderModel;
        b3.Intrinsics.checkNotNull(folderModel2);
        // The instance is only null-checked, because onFolderDeleted is called statically.
        this.deleteListener.getClass();
        app.filetransfer.FolderDeleteListener.onFolderDeleted(folderModel2);
        // The folder refresh runs only in normal mode.
        if (!mainActivity.isFakeMode) {
            app.sync.FolderRefresh.notifyChanged(true, mainActivity.getActivityContext(), mainActivity.getFolderData());
        }
        return m7.Unit.INSTANCE;
    }
}
