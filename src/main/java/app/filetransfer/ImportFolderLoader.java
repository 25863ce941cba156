/*
 * Scans external storage through MediaStore for documents of each MIME type in the view model's
 * mimeTypes and groups the matches by parent directory. invoke builds a fresh copy through create
 * and runs invokeSuspend directly, which queries once per type in array order. It appends to the
 * view model's folderNames, folderPaths and folderModels and to allImages, sorts, prepends a
 * combined entry labelled R.string.all and posts folderModels to foldersData.
 */
package app.filetransfer;

import android.content.Context;
import android.database.Cursor;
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

public final class ImportFolderLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ImportFolderViewModel viewModel;
    public final Context context;
    /**
     * Collects a File for every match of every type; it ends up as the file list of the combined
     * entry.
     */
    public final ArrayList allImages;

    ImportFolderLoader(ImportFolderViewModel viewModel, Context context, ArrayList allImages, Continuation completion) {
        super(2, completion);
        this.viewModel = viewModel;
        this.context = context;
        this.allImages = allImages;
    }

    @Override
    public final Continuation create(Object obj, Continuation obj2) {
        Context context = this.context;
        ArrayList allImages = this.allImages;
        return new ImportFolderLoader(viewModel, context, allImages, obj2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // create ignores the scope argument and copies the view model, context and list into the
        // new instance.
        ImportFolderLoader imageLoader = (ImportFolderLoader) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        imageLoader.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Context context = this.context;
        ArrayList allImages = this.allImages;
        ImportFolderViewModel viewModel = this.viewModel;

        // Rethrows a failure result before any query runs.
        ResultKt.throwOnFailure(obj);

        // The first failure stops the scan; what was found so far is still published.
        try {
            for (String mimeType : viewModel.mimeTypes) {
                String str = "date_modified DESC";
                // Requests only _data and _display_name, filters rows to one exact MIME type and
                // returns them newest modification first, so each type's rows reach the lists in
                // that order.
                Cursor query = context.getContentResolver().query(MediaStore.Files.getContentUri("external"), new String[]{"_data", "_display_name"}, "mime_type = ?", new String[]{mimeType}, str);

                if (query != null) {
                    if (query.moveToFirst()) {
                        do {
                            String string = query.getString(query.getColumnIndexOrThrow("_data"));
                            String name = new File(string).getParentFile().getName();
                            if (TextUtils.isEmpty(name)) {
                                // A file directly under / has an empty parent name and is grouped
                                // as 0.
                                name = "0";
                            }
                            // The folder check spans all queries, so a directory holding both a
                            // PDF and a text file gets a single model with both; folderPaths and
                            // folderModels grow together, keeping one index for a path and its
                            // model.
                            if (!viewModel.folderPaths.contains(new File(string).getParent())) {
                                viewModel.folderNames.add(name);
                                viewModel.folderPaths.add(new File(string).getParent());
                                ArrayList list = new ArrayList();
                                list.add(new File(string));
                                ArrayList list2 = viewModel.folderModels;
                                Intrinsics.checkNotNullExpressionValue(name, "foldername");
                                String parent = new File(string).getParent();
                                Intrinsics.checkNotNullExpressionValue(parent, "File(path).parent");
                                list2.add(new ImportFolderSelectionModel(name, parent, list));
                            } else {
                                // indexOf finds the model created when this parent was first seen,
                                // possibly during an earlier MIME type's query.
                                int indexOf = viewModel.folderPaths.indexOf(new File(string).getParent());
                                Object obj2 = viewModel.folderModels.get(indexOf);
                                Intrinsics.checkNotNullExpressionValue(obj2, "imagesList[getPos]");
                                ImportFolderSelectionModel importFolderSelectionModel = (ImportFolderSelectionModel) obj2;
                                importFolderSelectionModel.getImagesList().add(new File(string));
                                viewModel.folderModels.set(indexOf, importFolderSelectionModel);
                            }
                            // Before sorting, allImages is grouped by MIME type in array order,
                            // newest first within each group.
                            allImages.add(new File(string));
                        } while (query.moveToNext());
                        query.close();
                    }
                }
            }
        } catch (Exception unused) {
        }

        // Sorting also runs after a caught failure, so a partial scan is still ordered;
        // folderPaths is not reordered.
        CollectionsKt.sortWith(viewModel.folderNames, new SortComparator(13));
        CollectionsKt.sortWith(allImages, new SortComparator(14));
        CollectionsKt.sortWith(viewModel.folderModels, new SortComparator(15));

        String string2 = context.getString(R.string.all);
        Intrinsics.checkNotNullExpressionValue(string2, "context.getString(R.string.all)");
        // Index 0 of the three lists is the combined entry; its model shares allImages and has an
        // empty path, while folderPaths holds the label text.
        viewModel.folderModels.add(0, new ImportFolderSelectionModel(string2, "", allImages));
        viewModel.folderPaths.add(0, string2);
        viewModel.folderNames.add(0, string2);

        // postValue delivers the list to observers on the main thread.
        viewModel.foldersData.postValue(viewModel.folderModels);

        return Unit.INSTANCE;
    }
}
