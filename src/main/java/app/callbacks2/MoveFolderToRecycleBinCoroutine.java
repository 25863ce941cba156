/*
 * Coroutine body that moves every database row's file in the activity's current folder into the
 * app's recycle bin directory. create copies the captured activity and model into a new instance
 * for each continuation. invoke builds one and calls invokeSuspend directly, which never suspends,
 * so all the work runs in one pass. A folderModel must be set before launch. The folder itself is
 * removed only when every matching file has been moved.
 */
package app.callbacks2;

public final class MoveFolderToRecycleBinCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final vault.gallery.lock.activity.MainActivity activity;
    public final app.filetransfer.FolderViewModel model;

    public MoveFolderToRecycleBinCoroutine(vault.gallery.lock.activity.MainActivity mainActivity, app.filetransfer.FolderViewModel folderViewModel, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.activity = mainActivity;
        this.model = folderViewModel;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        return new MoveFolderToRecycleBinCoroutine(this.activity, this.model, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // The return value of invokeSuspend is discarded and Unit is always returned.
        MoveFolderToRecycleBinCoroutine moveFolderToRecycleBinCoroutine = (MoveFolderToRecycleBinCoroutine) create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) continuation);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        moveFolderToRecycleBinCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        // Rethrows if the coroutine was resumed with a failure.
        kotlin.ResultKt.throwOnFailure(value);
        vault.gallery.lock.activity.MainActivity mainActivity = this.activity;
        vault.gallery.lock.database.file.FileDao fileDao = vault.gallery.lock.database.file.FileDatabaseClient.getInstance(mainActivity.getContext()).database.getFileDao();
        vault.gallery.lock.model.FolderModel folderModel = mainActivity.folderModel;
        // A null folderModel throws here, before any file is touched.
        kotlin.jvm.internal.Intrinsics.checkNotNull(folderModel);
        java.lang.String absolutePath = folderModel.getFile().getAbsolutePath();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(absolutePath, "folderModel!!.file.absolutePath");
        // With no matching rows the loop does nothing, allMoved stays true, and the folder is
        // deleted.
        boolean allMoved = true;
        // fromFake selects the first query argument: 1 when true, 0 otherwise. Rows are then
        // matched against the folder's absolute path.
        for (vault.gallery.lock.database.file.Files mFile : (java.util.ArrayList<vault.gallery.lock.database.file.Files>) fileDao.getFilesByTypeAndPath(mainActivity.fromFake ? 1 : 0, absolutePath)) {
            // The source location is built from the row's current newPath, before that field is
            // overwritten below.
            java.io.File mNewfile = new java.io.File(app.workdb.PathUtils.joinPath(new java.lang.StringBuilder().append(mFile.getNewPath()), java.io.File.separator, mFile));
            mFile.setFromRecycle(true);
            // kept in the recycle bin for 30 days
            mFile.setRecycleTime(java.lang.System.currentTimeMillis() + 2592000000L);
            // newPath and the recycle fields change on the in-memory row even when the move fails;
            // they reach the database only on success. The destination keeps the original file
            // name.
            mFile.setNewPath(mainActivity.getFilesDir().getAbsolutePath() + mainActivity.getResources().getString(vault.gallery.lock.R.string.root_recyclebin_folder));
            java.io.File file = new java.io.File(mainActivity.getFilesDir().getAbsolutePath() + mainActivity.getResources().getString(vault.gallery.lock.R.string.root_recyclebin_folder), mFile.getFileName());
            vault.gallery.lock.utils.FileUtils fileUtils = vault.gallery.lock.utils.FileUtils.INSTANCE;
            vault.gallery.lock.utils.FileUtils.moveFile(mNewfile, file);
            // The row is written only after the file has been moved.
            if (!mNewfile.exists() && file.exists()) {
                vault.gallery.lock.database.file.FileDatabaseClient.getInstance(mainActivity.getContext()).database.getFileDao().updateFile(mFile);
            } else {
                // One failure keeps the folder, but the loop still tries the remaining files.
                allMoved = false;
            }
        }
        vault.gallery.lock.model.FolderModel folderModel2 = mainActivity.folderModel;
        kotlin.jvm.internal.Intrinsics.checkNotNull(folderModel2);
        this.model.getClass();
        // The folder is deleted only after every matching file has been moved.
        if (allMoved) {
            app.filetransfer.FolderViewModel.deleteFolderFile(folderModel2);
        }
        return kotlin.Unit.INSTANCE;
    }
}
