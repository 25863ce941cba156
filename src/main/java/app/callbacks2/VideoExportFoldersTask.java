/*
 * Coroutine body that appends two export destinations for the video open in VideoPreviewActivity
 * to a caller-owned list: one with the original-path message and label, one with a directory under
 * external storage and the photo-lock folder label. It follows the same steps as the slideshow and
 * selection export tasks but takes its Files item from getVideoPath, called once for each entry.
 * invoke creates a fresh instance through create and runs invokeSuspend once.
 */
package app.callbacks2;

import android.os.Environment;

import java.io.File;
import java.util.ArrayList;

import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import kotlin.ResultKt;
import vault.gallery.lock.R;
import vault.gallery.lock.activity.VideoPreviewActivity;
import vault.gallery.lock.database.file.Files;
import vault.gallery.lock.model.ExportFolderModel;

public final class VideoExportFoldersTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ArrayList exportFolders;
    /**
     * Supplies the current video and the resource strings.
     */
    public final VideoPreviewActivity activity;

    public VideoExportFoldersTask(ArrayList exportFolders, VideoPreviewActivity videoPreviewActivity, Continuation continuation) {
        super(2, continuation);
        this.exportFolders = exportFolders;
        this.activity = videoPreviewActivity;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new VideoExportFoldersTask(this.exportFolders, this.activity, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((VideoExportFoldersTask) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        VideoPreviewActivity videoPreviewActivity = this.activity;
        // There is no index to go out of range here; whatever getVideoPath returns is stored in
        // the model as it is.
        Files videoPath = videoPreviewActivity.getVideoPath();
        String message = videoPreviewActivity.getResources().getString(R.string.original_path_message);
        Intrinsics.checkNotNullExpressionValue(message, "resources.getString(R.st\u2026ng.original_path_message)");
        String originalPath = videoPreviewActivity.getResources().getString(R.string.original_path);
        Intrinsics.checkNotNullExpressionValue(originalPath, "resources.getString(R.string.original_path)");
        ExportFolderModel model = new ExportFolderModel(videoPath, message, originalPath);
        ArrayList exportFolders = this.exportFolders;
        // Appended first, so the original-location choice precedes the personal-directory choice.
        exportFolders.add(model);
        Files videoPath2 = videoPreviewActivity.getVideoPath();
        // Example: a storage root of /storage/emulated/0 and a directory string of D give
        // /storage/emulated/0/D.
        String personalDirectory = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator
                + videoPreviewActivity.getResources().getString(R.string.final_personal_directory);
        String folderName = videoPreviewActivity.getResources().getString(R.string.photo_lock_folder);
        Intrinsics.checkNotNullExpressionValue(folderName, "resources.getString(R.string.photo_lock_folder)");
        // The Boolean from add, always true, becomes the coroutine's result.
        return exportFolders.add(new ExportFolderModel(videoPath2, personalDirectory, folderName));
    }
}
