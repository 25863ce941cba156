/*
 * Coroutine body that fills a caller's list with one FolderModel for each subfolder of the app's
 * private image root, then sorts that list. The root sits under the app's files directory, takes
 * its name from a string resource (a different one in fake mode) and is created if missing. invoke
 * builds a fresh copy through create and runs invokeSuspend at once, returning Unit; the body
 * never suspends. The caller reads the result from the list, which is changed in place.
 */
package app.callbacks2;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;

import vault.gallery.lock.R;
import vault.gallery.lock.activity.ImportPhotosActivity;
import vault.gallery.lock.model.FolderModel;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

public final class ImportFolderScanner extends SuspendLambda implements Function2<Object, Object, Object> {

    public final ImportPhotosActivity importPhotosActivity;

    /**
     * Output list, appended to and sorted in place; entries already in it stay and are sorted
     * together with the new ones.
     */
    public final ArrayList folders;

    public ImportFolderScanner(ImportPhotosActivity importPhotosActivity, ArrayList folders, Continuation continuation) {
        super(2, continuation);
        this.importPhotosActivity = importPhotosActivity;
        this.folders = folders;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ImportFolderScanner(this.importPhotosActivity, this.folders, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        ImportFolderScanner task = (ImportFolderScanner) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        task.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        ImportPhotosActivity importPhotosActivity = this.importPhotosActivity;
        File file;
        // isFakeMode only decides which resource names the root; both roots live directly under
        // getFilesDir().
        if (importPhotosActivity.isFakeMode) {
            Context context = importPhotosActivity.getContext();
            String string = importPhotosActivity.getContext().getResources().getString(R.string.fake_root_image_folder);
            Intrinsics.checkNotNullExpressionValue(string, "context.resources.getStr\u2026                        )");
            try {
                file = new File(context.getFilesDir().toString() + "/", string);
                // mkdirs also creates missing parents and its result is ignored; a newly made,
                // empty root just yields no folders.
                if (!file.exists()) {
                    file.mkdirs();
                }
            } catch (Exception unused) {
                // A null root makes the scan below add nothing, though the list is still sorted.
                file = null;
            }
        } else {
            Context context = importPhotosActivity.getContext();
            String string = importPhotosActivity.getContext().getResources().getString(R.string.root_image_folder);
            Intrinsics.checkNotNullExpressionValue(string, "context.resources.getStr\u2026                        )");
            try {
                file = new File(context.getFilesDir().toString() + "/", string);
                if (!file.exists()) {
                    file.mkdirs();
                }
            } catch (Exception unused) {
                file = null;
            }
        }
        ArrayList folders = this.folders;
        if (file != null) {
            File[] listFiles = file.listFiles();
            if (listFiles != null) {
                for (File folder : listFiles) {
                    // listFiles returns null for plain files and for unreadable entries, so only
                    // readable directories are added. The count covers every entry, nested folders
                    // included: a folder holding 3 photos and 1 subfolder gets 4.
                    File[] folderFiles = folder.listFiles();
                    if (folderFiles != null) {
                        folders.add(new FolderModel(folder, folderFiles.length));
                    }
                }
            }
        }
        // The list is sorted even when no folder was added; the order comes from a SortComparator
        // built with 12.
        CollectionsKt.sortWith(folders, new app.async.SortComparator(12));
        return Unit.INSTANCE;
    }
}
