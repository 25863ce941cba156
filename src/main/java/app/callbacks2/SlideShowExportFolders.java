/*
 * Coroutine body that offers two export destinations for the photo now shown in the slideshow: its
 * original location and a folder on external storage. Each is added to the caller's exportFolders
 * list as an ExportFolderModel that pairs the file with a path text and a title. invoke runs the
 * body at once through a fresh copy from create and returns the result of the last add. Because
 * the list is appended to in order, the original-path entry comes before the storage entry.
 */
package app.callbacks2;

import android.os.Environment;

import java.io.File;
import java.util.ArrayList;

import vault.gallery.lock.R;
import vault.gallery.lock.activity.SlideShowNativeActivity;
import vault.gallery.lock.database.file.Files;
import vault.gallery.lock.model.ExportFolderModel;

public final class SlideShowExportFolders extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    /**
     * Shared with the caller and appended to in order; entries already present stay ahead of the
     * two added here.
     */
    public final ArrayList exportFolders;

    public final SlideShowNativeActivity slideShowNativeActivity;

    public SlideShowExportFolders(ArrayList exportFolders, SlideShowNativeActivity slideShowNativeActivity, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.exportFolders = exportFolders;
        this.slideShowNativeActivity = slideShowNativeActivity;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        return new SlideShowExportFolders(this.exportFolders, this.slideShowNativeActivity, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((SlideShowExportFolders) create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        SlideShowNativeActivity slideShowNativeActivity = this.slideShowNativeActivity;
        // currentIndex must be a valid position in photos, or get throws. Both entries refer to
        // the same file.
        Object item = slideShowNativeActivity.photos.get(slideShowNativeActivity.currentIndex);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(item, "items[index]");
        Files files = (Files) item;
        // The first entry takes both its strings from resources, original_path_message and
        // original_path.
        String string = slideShowNativeActivity.getResources().getString(R.string.original_path_message);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string, "resources.getString(R.st\u2026ng.original_path_message)");
        String string2 = slideShowNativeActivity.getResources().getString(R.string.original_path);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string2, "resources.getString(R.string.original_path)");
        ExportFolderModel model = new ExportFolderModel(files, string, string2);
        ArrayList exportFolders = this.exportFolders;
        exportFolders.add(model);
        Object item2 = slideShowNativeActivity.photos.get(slideShowNativeActivity.currentIndex);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(item2, "items[index]");
        Files files2 = (Files) item2;
        // The path joins the external storage root to a directory name from resources; with a root
        // of /storage/emulated/0 it becomes that root, a separator, then the name.
        String dir = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator
                + slideShowNativeActivity.getResources().getString(R.string.final_personal_directory);
        String folderName = slideShowNativeActivity.getResources().getString(R.string.photo_lock_folder);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(folderName, "resources.getString(R.string.photo_lock_folder)");
        // ArrayList.add returns true, so the coroutine's result is true, not Unit, and invoke
        // passes that value back.
        return exportFolders.add(new ExportFolderModel(files2, dir, folderName));
    }
}
