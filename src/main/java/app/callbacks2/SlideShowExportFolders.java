package app.callbacks2;

import android.os.Environment;

import java.io.File;
import java.util.ArrayList;

import vault.gallery.lock.R;
import vault.gallery.lock.activity.SlideShowNativeActivity;
import vault.gallery.lock.database.file.Files;
import vault.gallery.lock.model.ExportFolderModel;

/**
 * Appends two export choices for the slide currently shown. The first is its original path and the
 * second is the personal folder on external storage.
 */
public final class SlideShowExportFolders extends s7.SuspendLambda implements x7.Function2 {

    public final ArrayList exportFolders;

    public final SlideShowNativeActivity slideShowNativeActivity;

    public SlideShowExportFolders(ArrayList exportFolders, SlideShowNativeActivity slideShowNativeActivity, q7.Continuation continuation) {
        super(2, continuation);
        this.exportFolders = exportFolders;
        this.slideShowNativeActivity = slideShowNativeActivity;
    }

    @Override
    public final q7.Continuation create(Object value, q7.Continuation continuation) {
        return new SlideShowExportFolders(this.exportFolders, this.slideShowNativeActivity, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((SlideShowExportFolders) create((app.coroutines.CoroutineScope) scope, (q7.Continuation) continuation)).invokeSuspend(m7.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        h3.d_2.K(result);
        SlideShowNativeActivity slideShowNativeActivity = this.slideShowNativeActivity;
        // index must be a valid position in items, or get throws. Both entries refer to the same
        // file.
        Object item = slideShowNativeActivity.items.get(slideShowNativeActivity.index);
        b3.Intrinsics.checkNotNullExpressionValue(item, "items[index]");
        Files files = (Files) item;
        String string = slideShowNativeActivity.getResources().getString(R.string.original_path_message);
        b3.Intrinsics.checkNotNullExpressionValue(string, "resources.getString(R.st\u2026ng.original_path_message)");
        String string2 = slideShowNativeActivity.getResources().getString(R.string.original_path);
        b3.Intrinsics.checkNotNullExpressionValue(string2, "resources.getString(R.string.original_path)");
        ExportFolderModel model = new ExportFolderModel(files, string, string2);
        ArrayList exportFolders = this.exportFolders;
        exportFolders.add(model);
        Object item2 = slideShowNativeActivity.items.get(slideShowNativeActivity.index);
        b3.Intrinsics.checkNotNullExpressionValue(item2, "items[index]");
        Files files2 = (Files) item2;
        // The path is the storage root, a separator and the resource name. For example, with root
        // /storage/emulated/0 and name N it becomes /storage/emulated/0/N.
        String dir = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator
                + slideShowNativeActivity.getResources().getString(R.string.final_personal_directory);
        String folderName = slideShowNativeActivity.getResources().getString(R.string.photo_lock_folder);
        b3.Intrinsics.checkNotNullExpressionValue(folderName, "resources.getString(R.string.photo_lock_folder)");
        // Returns the boxed result of ArrayList.add, which is always true, instead of Unit.
        return exportFolders.add(new ExportFolderModel(files2, dir, folderName));
    }
}
