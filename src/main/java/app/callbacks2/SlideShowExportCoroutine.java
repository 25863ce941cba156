/*
 * Coroutine body that moves the slideshow's current file out to an export folder and updates the
 * database and listeners to match. The destination is the row's previous path when the export
 * entry's title equals the "original_path" string, and the model's file path otherwise. After a
 * successful move the file is media-scanned. The row is then updated or deleted depending on
 * signedIn and fromFake. A sync is scheduled unless in fake mode, and a refresh broadcast is sent.
 * create and invoke copy the captured values and run invokeSuspend directly without suspending.
 */
package app.callbacks2;

public final class SlideShowExportCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final vault.gallery.lock.activity.SlideShowNativeActivity activity;
    public final vault.gallery.lock.model.ExportFolderModel model;

    public SlideShowExportCoroutine(vault.gallery.lock.activity.SlideShowNativeActivity activity, vault.gallery.lock.model.ExportFolderModel exportFolderModel, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
        this.model = exportFolderModel;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        return new SlideShowExportCoroutine(this.activity, this.model, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        SlideShowExportCoroutine slideShowExportCoroutine = (SlideShowExportCoroutine) create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) continuation);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        slideShowExportCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        // Rethrows if the coroutine was resumed with a failure.
        kotlin.ResultKt.throwOnFailure(value);
        vault.gallery.lock.activity.SlideShowNativeActivity slideShowNativeActivity = this.activity;
        // The source is the row's newPath, then a separator, then fileName. currentIndex must be
        // inside photos, or get throws IndexOutOfBoundsException.
        java.io.File currentFile = new java.io.File(((vault.gallery.lock.database.file.Files) slideShowNativeActivity.photos.get(slideShowNativeActivity.currentIndex)).getNewPath() + java.io.File.separator + ((vault.gallery.lock.database.file.Files) slideShowNativeActivity.photos.get(slideShowNativeActivity.currentIndex)).getFileName());
        vault.gallery.lock.model.ExportFolderModel exportFolderModel = this.model;
        // If the entry title equals the original_path string, the row's previous path becomes the
        // destination folder; any other title uses the model's file string.
        java.lang.String file = kotlin.jvm.internal.Intrinsics.areEqual(exportFolderModel.getTitle(), slideShowNativeActivity.getResources().getString(vault.gallery.lock.R.string.original_path)) ? exportFolderModel.getMFile().getPreviousPath() : exportFolderModel.getFile();
        // The destination directory is passed to ensureDirectory before anything is moved into it.
        app.coroutines.ActivityUtils.ensureDirectory(new java.io.File(file));
        vault.gallery.lock.utils.FileUtils fileUtils = vault.gallery.lock.utils.FileUtils.INSTANCE;
        java.io.File newLocationForCurrentFile = fileUtils.toInternalFile(new java.io.File(file, ((vault.gallery.lock.database.file.Files) slideShowNativeActivity.photos.get(slideShowNativeActivity.currentIndex)).getFileName()));
        boolean moved = fileUtils.moveFile(currentFile, newLocationForCurrentFile);
        ((vault.gallery.lock.database.file.Files) slideShowNativeActivity.photos.get(slideShowNativeActivity.currentIndex)).setNoteType(1);
        if (moved) {
            // Scanning, updating and deleting happen only after a successful move; on failure the
            // stored row is left as it was.
            fileUtils.scanMediaFile(slideShowNativeActivity.getContext(), newLocationForCurrentFile);
            // When signed in and not in fake mode, the row is kept and updated; in every other
            // case it is deleted.
            if (slideShowNativeActivity.signedIn && !slideShowNativeActivity.fromFake) {
                vault.gallery.lock.database.file.FileDao fileDao = vault.gallery.lock.database.file.FileDatabaseClient.getInstance(slideShowNativeActivity.getContext()).database.getFileDao();
                java.lang.Object obj = slideShowNativeActivity.photos.get(slideShowNativeActivity.currentIndex);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(obj, "items[index]");
                fileDao.updateFile((vault.gallery.lock.database.file.Files) obj);
            } else {
                vault.gallery.lock.database.file.FileDao fileDao2 = vault.gallery.lock.database.file.FileDatabaseClient.getInstance(slideShowNativeActivity.getContext()).database.getFileDao();
                java.lang.Object obj2 = slideShowNativeActivity.photos.get(slideShowNativeActivity.currentIndex);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(obj2, "items[index]");
                fileDao2.deleteFile((vault.gallery.lock.database.file.Files) obj2);
            }
        }
        // A sync is scheduled even when the move failed, unless fromFake is set.
        if (!slideShowNativeActivity.fromFake) {
            app.sync.SyncScheduler.scheduleSync(true, slideShowNativeActivity.getContext(), slideShowNativeActivity.getPreferenceUtils());
        }
        android.content.Context pContext = slideShowNativeActivity.getContext();
        // The broadcast action comes from a string resource. Any exception while sending is
        // ignored, so the coroutine still returns Unit.
        try {
            android.content.Intent intent = new android.content.Intent();
            intent.setAction(pContext.getResources().getString(vault.gallery.lock.R.string.ACTION_REFRESH_DATA));
            pContext.sendBroadcast(intent);
        } catch (java.lang.Exception e) {
        }
        slideShowNativeActivity.getContext();
        return kotlin.Unit.INSTANCE;
    }
}
