/*
 * Adds two export destinations for the first selected file to the caller's models list. One uses
 * the original-path strings, and the other sits under the external storage root in the personal
 * directory. models is changed in place, so the caller sees both entries. invoke() runs the whole
 * body at once because nothing in it suspends.
 */
package app.callbacks2;

import android.os.Environment;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.util.ArrayList;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;
import vault.gallery.lock.R;
import vault.gallery.lock.activity.FolderPrivateListActivity;
import vault.gallery.lock.database.file.Files;
import vault.gallery.lock.model.ExportFolderModel;

public final class ExportFoldersCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * This output list belongs to the caller. Entries are appended after whatever it already
     * holds.
     */
    public final ArrayList models;
    /**
     * Must hold at least one Files record. Only index 0 is used, and an empty list throws
     * IndexOutOfBoundsException.
     */
    public final ArrayList selectedFiles;
    public final FolderPrivateListActivity activity;

    public ExportFoldersCoroutine(ArrayList models, ArrayList selectedFiles, FolderPrivateListActivity folderPrivateListActivity, Continuation continuation) {
        super(2, continuation);
        this.models = models;
        this.selectedFiles = selectedFiles;
        this.activity = folderPrivateListActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        return new ExportFoldersCoroutine(this.models, this.selectedFiles, this.activity, completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ExportFoldersCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        ArrayList arrayList = this.selectedFiles;
        Object obj2 = arrayList.get(0);
        Intrinsics.checkNotNullExpressionValue(obj2, "selectedFiles[0]");
        Files files = (Files) obj2;
        AppCompatActivity compatActivity = this.activity;
        String string = compatActivity.getResources().getString(R.string.original_path_message);
        Intrinsics.checkNotNullExpressionValue(string, "resources.getString(R.st…ng.original_path_message)");
        String string2 = compatActivity.getResources().getString(R.string.original_path);
        Intrinsics.checkNotNullExpressionValue(string2, "resources.getString(R.string.original_path)");
        // First entry: the file paired with the original_path_message text and the original_path
        // label, in that argument order.
        ExportFolderModel exportFolderModel = new ExportFolderModel(files, string, string2);
        ArrayList arrayList2 = this.models;
        arrayList2.add(exportFolderModel);
        Object obj3 = arrayList.get(0);
        Intrinsics.checkNotNullExpressionValue(obj3, "selectedFiles[0]");
        Files files2 = (Files) obj3;
        // The path is the external storage root, a separator, then the final_personal_directory
        // string. For example, root /storage/x with directory D gives /storage/x/D.
        String str = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + compatActivity.getResources().getString(R.string.final_personal_directory);
        String string3 = compatActivity.getResources().getString(R.string.photo_lock_folder);
        Intrinsics.checkNotNullExpressionValue(string3, "resources.getString(R.string.photo_lock_folder)");
        // Returns the Boolean from ArrayList.add, which is always true, as the coroutine's result.
        return arrayList2.add(new ExportFolderModel(files2, str, string3));
    }
}
