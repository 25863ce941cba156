/*
 * Coroutine body that fills a caller-owned list with two export destinations for the image shown
 * in SlideShowActivity. Both entries use the item at currentIndex in imagePaths: the first pairs
 * it with the original-path message and label, the second with a directory under external storage
 * and the photo-lock folder label. invoke creates a fresh instance through create and runs
 * invokeSuspend once; the body has no suspension points.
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
import vault.gallery.lock.activity.SlideShowActivity;
import vault.gallery.lock.database.file.Files;
import vault.gallery.lock.model.ExportFolderModel;

public final class SlideShowExportTask2 extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Only appended to here; the caller that passes it in owns it and reads the new entries.
     */
    public final ArrayList folderList;
    public final SlideShowActivity activity;

    public SlideShowExportTask2(ArrayList folderList, SlideShowActivity slideShowActivity, Continuation continuation) {
        super(2, continuation);
        this.folderList = folderList;
        this.activity = slideShowActivity;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new SlideShowExportTask2(this.folderList, this.activity, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((SlideShowExportTask2) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        SlideShowActivity slideShowActivity = this.activity;
        // currentIndex must be a valid index into imagePaths or get throws before anything is
        // appended; the index is read again for the second entry, so both entries name the same
        // file only while it is unchanged.
        Object item = slideShowActivity.imagePaths.get(slideShowActivity.currentIndex);
        Intrinsics.checkNotNullExpressionValue(item, "items[index]");
        Files files = (Files) item;
        String message = slideShowActivity.getResources().getString(R.string.original_path_message);
        Intrinsics.checkNotNullExpressionValue(message, "resources.getString(R.st\u2026ng.original_path_message)");
        String originalPath = slideShowActivity.getResources().getString(R.string.original_path);
        Intrinsics.checkNotNullExpressionValue(originalPath, "resources.getString(R.string.original_path)");
        ExportFolderModel model = new ExportFolderModel(files, message, originalPath);
        ArrayList folderList = this.folderList;
        // The original-location entry goes first and the personal-directory entry second, after
        // any entries already in folderList.
        folderList.add(model);
        Object item2 = slideShowActivity.imagePaths.get(slideShowActivity.currentIndex);
        Intrinsics.checkNotNullExpressionValue(item2, "items[index]");
        Files files2 = (Files) item2;
        // External storage root, a separator, then the final_personal_directory string, built the
        // same way as in the other export tasks.
        String personalDirectory = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator
                + slideShowActivity.getResources().getString(R.string.final_personal_directory);
        String folderName = slideShowActivity.getResources().getString(R.string.photo_lock_folder);
        Intrinsics.checkNotNullExpressionValue(folderName, "resources.getString(R.string.photo_lock_folder)");
        // Returns ArrayList.add's Boolean, always true, as the coroutine result.
        return folderList.add(new ExportFolderModel(files2, personalDirectory, folderName));
    }
}
