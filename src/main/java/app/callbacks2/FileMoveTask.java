/*
 * Moves a file record's stored file out of its current folder into the app's default folder for
 * its type, and saves the new location in the file database. It runs as a coroutine body: invoke
 * creates a fresh instance per continuation and runs invokeSuspend. That method reads the record
 * from the activity's fileModel, computes the source and target paths, moves the file and updates
 * the record only when the move shows on disk.
 */
package app.callbacks2;

import java.io.File;

import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.workdb.PathUtils;
import vault.gallery.lock.R;
import vault.gallery.lock.activity.ViewImageActivity;
import vault.gallery.lock.database.file.FileDatabaseClient;
import vault.gallery.lock.database.file.Files;
import vault.gallery.lock.utils.FileUtils;

public final class FileMoveTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ViewImageActivity activity;

    public FileMoveTask(ViewImageActivity viewImageActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = viewImageActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new FileMoveTask(this.activity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((FileMoveTask) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        ViewImageActivity viewImageActivity = this.activity;
        Files files = viewImageActivity.fileModel;
        String string = "";
        // fileModel must be set before this runs; otherwise the Kotlin lateinit check throws
        // UninitializedPropertyAccessException.
        if (files == null) {
            Intrinsics.throwUninitializedPropertyAccessException("fileModel");
            throw null;
        }
        // The source path is joined from the record's newPath, a separator and the record itself
        // through PathUtils.join.
        File file = new File(PathUtils.join(new StringBuilder().append(files.getNewPath()), File.separator, files));
        // The default folder to restore into depends on the file type
        if (files.getType() == 1) {
            String imageFolder = viewImageActivity.getResources().getString(R.string.default_folder_image_3);
            Intrinsics.checkNotNullExpressionValue(imageFolder, "resources.getString(R.st\u2026g.default_folder_image_3)");
            string = imageFolder;
        } else if (files.getType() == 2) {
            String videoFolder = viewImageActivity.getResources().getString(R.string.default_folder_video_3);
            Intrinsics.checkNotNullExpressionValue(videoFolder, "resources.getString(R.st\u2026g.default_folder_video_3)");
            string = videoFolder;
        } else if (files.getType() == 3) {
            String musicFolder = viewImageActivity.getResources().getString(R.string.default_folder_music_3);
            Intrinsics.checkNotNullExpressionValue(musicFolder, "resources.getString(R.st\u2026g.default_folder_music_3)");
            string = musicFolder;
        } else if (files.getType() == 4) {
            String fileFolder = viewImageActivity.getResources().getString(R.string.default_folder_file_3);
            Intrinsics.checkNotNullExpressionValue(fileFolder, "resources.getString(R.st\u2026ng.default_folder_file_3)");
            string = fileFolder;
        }
        // The target folder sits under the app's internal files directory and is created, together
        // with any missing parents, when absent.
        File targetDir = new File(viewImageActivity.getFilesDir().getAbsolutePath() + File.separator + string);
        if (!targetDir.exists()) {
            targetDir.mkdirs();
        }
        // The file keeps its stored name in the new folder, whose path is built the same way as
        // targetDir's.
        File targetFile = new File(viewImageActivity.getFilesDir().getAbsolutePath() + File.separator + string, files.getFileName());
        // The record is saved with its new location only after the file has left the old path
        // and reached the target folder.
        Object moved = FileUtils.moveFile(file, targetFile);
        // Checking both paths rather than the return value confirms the move on disk: the source
        // must be gone and the target present.
        if (!file.exists() && targetFile.exists()) {
            // The record leaves the recycle state: the recycle flag is cleared, the recycle time
            // is reset to 0 and newPath is pointed at the target folder before the DAO update.
            files.setFromRecycle(false);
            files.setRecycleTime(0L);
            files.setNewPath(targetDir.getAbsolutePath());
            FileDatabaseClient.getInstance(viewImageActivity.getContext()).database.getFileDao().updateFile(files);
        }
        // The move's result is returned whatever the disk check found.
        return moved;
    }
}
