/*
 * Coroutine body that fills a caller-owned list with the two export destinations offered for a
 * selection of hidden files in AllPrivateListActivity. Both entries are built from the first
 * selected Files item: one pairs it with the original-path message and label strings, the other
 * with a directory under external storage and the photo-lock folder label. Kotlin's coroutine
 * machinery calls invoke, which makes a fresh instance through create and runs invokeSuspend once;
 * the body has no suspension points, so it completes in a single pass.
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
import vault.gallery.lock.activity.AllPrivateListActivity;
import vault.gallery.lock.database.file.Files;
import vault.gallery.lock.model.ExportFolderModel;

/**
 * Holds no state besides the three captured references; create copies them into a new instance
 * bound to the given continuation.
 */
public final class ExportSelectedFilesTask extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * The task only appends to it, so running it twice on the same list leaves four entries.
     */
    public final ArrayList folderList;
    public final ArrayList selectedFiles;
    public final AllPrivateListActivity activity;

    public ExportSelectedFilesTask(ArrayList folderList, ArrayList selectedFiles, AllPrivateListActivity allPrivateListActivity, Continuation continuation) {
        super(2, continuation);
        this.folderList = folderList;
        this.selectedFiles = selectedFiles;
        this.activity = allPrivateListActivity;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ExportSelectedFilesTask(this.folderList, this.selectedFiles, this.activity, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ExportSelectedFilesTask) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the resumed result carries a failure; invoke always passes Unit, so this
        // passes on the normal path.
        ResultKt.throwOnFailure(result);
        ArrayList selectedFiles = this.selectedFiles;
        // Throws IndexOutOfBoundsException when selectedFiles is empty, before anything is added
        // to folderList.
        Object first = selectedFiles.get(0);
        Intrinsics.checkNotNullExpressionValue(first, "selectedFiles[0]");
        Files files = (Files) first;
        AllPrivateListActivity allPrivateListActivity = this.activity;
        String message = allPrivateListActivity.getResources().getString(R.string.original_path_message);
        Intrinsics.checkNotNullExpressionValue(message, "resources.getString(R.st\u2026ng.original_path_message)");
        String originalPath = allPrivateListActivity.getResources().getString(R.string.original_path);
        Intrinsics.checkNotNullExpressionValue(originalPath, "resources.getString(R.string.original_path)");
        ExportFolderModel model = new ExportFolderModel(files, message, originalPath);
        ArrayList folderList = this.folderList;
        // The original-location entry is appended first, so it always precedes the
        // personal-directory entry, after any entries already in the list.
        folderList.add(model);
        Object first2 = selectedFiles.get(0);
        Intrinsics.checkNotNullExpressionValue(first2, "selectedFiles[0]");
        Files files2 = (Files) first2;
        // Example: with external storage at /storage/emulated/0 and a final_personal_directory
        // string of D, this becomes /storage/emulated/0/D.
        String personalDirectory = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator
                + allPrivateListActivity.getResources().getString(R.string.final_personal_directory);
        String folderName = allPrivateListActivity.getResources().getString(R.string.photo_lock_folder);
        Intrinsics.checkNotNullExpressionValue(folderName, "resources.getString(R.string.photo_lock_folder)");
        // Returns the Boolean from ArrayList.add, which is always true, as the coroutine's result.
        return folderList.add(new ExportFolderModel(files2, personalDirectory, folderName));
    }
}
