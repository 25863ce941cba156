/*
 * Scans the device's external audio collection through MediaStore and groups the tracks by parent
 * directory, filling the folder lists of the ImportFolderViewModel it was given plus a flat list
 * of every track. The coroutine plumbing is written out by hand: invoke builds a fresh copy
 * through create and runs invokeSuspend at once, so the whole scan happens inside that one call.
 * Results are appended to the view model's folderNames, folderPaths and folderModels, then sorted,
 * headed by a combined entry labelled with R.string.all, and published through foldersData.
 */
package app.filetransfer;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;

import app.async.SortComparator;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import vault.gallery.lock.R;
import vault.gallery.lock.model.ImportFolderSelectionModel;

public final class AudioFolderLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context context;
    public final ImportFolderViewModel viewModel;
    /**
     * Receives a File for every track found, across all folders; after the scan it becomes the
     * file list of the combined entry at index 0.
     */
    public final ArrayList folderList;

    AudioFolderLoader(Context context, ImportFolderViewModel viewModel, ArrayList folderList, Continuation completion) {
        super(2, completion);
        this.context = context;
        this.viewModel = viewModel;
        this.folderList = folderList;
    }

    @Override
    public final Continuation create(Object obj, Continuation obj2) {
        ImportFolderViewModel importFolderViewModel = this.viewModel;
        ArrayList folderList = this.folderList;
        return new AudioFolderLoader(context, importFolderViewModel, folderList, obj2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // create ignores the scope argument and copies the context, view model and list into the
        // new instance bound to the given continuation.
        AudioFolderLoader audioLoader = (AudioFolderLoader) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        audioLoader.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the coroutine was resumed with a failure result, before any query runs.
        ResultKt.throwOnFailure(obj);

        Uri contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        // Requests only the columns in the view model's projection, newest additions first, so the
        // files inside each folder keep date_added descending order.
        Cursor query = context.getContentResolver().query(contentUri, this.viewModel.projection, null, null, "date_added DESC");
        ArrayList folderNames = this.viewModel.folderNames;
        ArrayList folderPaths = this.viewModel.folderPaths;
        ArrayList folderModels = this.viewModel.folderModels;
        ArrayList fileList = this.folderList;

        if (query != null) {
            boolean moveToFirst = query.moveToFirst();
            if (moveToFirst) {
                do {
                    int columnIndexOrThrow = query.getColumnIndexOrThrow("_data");
                    String string = query.getString(columnIndexOrThrow);
                    String foldername = new File(string).getParentFile().getName();
                    if (TextUtils.isEmpty(foldername)) {
                        // A file at the filesystem root, such as /x.mp3, has parent / whose name
                        // is empty, so it is grouped under the name 0.
                        foldername = "0";
                    }

                    // folderPaths and folderModels grow in step, so the index of a parent path is
                    // also the index of its model; for example /m/a.mp3, /m/b.mp3, /n/c.mp3 give
                    // paths [/m, /n] and models holding two files and one file.
                    if (folderPaths.contains(new File(string).getParent())) {
                        int getPos = folderPaths.indexOf(new File(string).getParent());
                        Object obj2 = folderModels.get(getPos);
                        Intrinsics.checkNotNullExpressionValue(obj2, "imagesList[getPos]");
                        ImportFolderSelectionModel folderSelectionModel = (ImportFolderSelectionModel) obj2;
                        folderSelectionModel.getImagesList().add(new File(string));
                        folderModels.set(getPos, folderSelectionModel);
                    } else {
                        folderNames.add(foldername);
                        folderPaths.add(new File(string).getParent());
                        ArrayList arrayList3 = new ArrayList();
                        arrayList3.add(new File(string));
                        Intrinsics.checkNotNullExpressionValue(foldername, "foldername");
                        String parent = new File(string).getParent();
                        Intrinsics.checkNotNullExpressionValue(parent, "File(path).parent");
                        folderModels.add(new ImportFolderSelectionModel(foldername, parent, arrayList3));
                    }
                    // Every row lands in fileList, whether it opened a new folder or joined an
                    // existing one.
                    fileList.add(new File(string));
                } while (query.moveToNext());

                query.close();
            }
        }

        // Only these three lists are reordered, each with its own comparator; folderPaths keeps
        // scan order.
        CollectionsKt.sortWith(folderNames, new SortComparator(16));
        CollectionsKt.sortWith(fileList, new SortComparator(17));
        CollectionsKt.sortWith(folderModels, new SortComparator(18));

        String string2 = context.getString(R.string.all);
        Intrinsics.checkNotNullExpressionValue(string2, "context.getString(R.string.all)");
        // The combined entry goes in at index 0 of all three lists; its model holds fileList
        // itself with an empty path, while folderPaths gets the label text.
        folderModels.add(0, new ImportFolderSelectionModel(string2, "", fileList));
        folderPaths.add(0, string2);
        folderNames.add(0, string2);

        // postValue hands the list to observers on the main thread, so this step can run on any
        // thread.
        this.viewModel.foldersData.postValue(this.viewModel.folderModels);

        return Unit.INSTANCE;
    }
}
