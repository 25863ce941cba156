/*
 * Fills a list from the caller with every subfolder of the app's root video folder under the files
 * directory, then sorts it with SortComparator(11). The fromFake flag picks between the fake and
 * the real root folder name, both taken from string resources. invoke builds a fresh copy through
 * create and runs invokeSuspend once. With no suspension points, the list is complete when invoke
 * returns.
 */
package app.callbacks2;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;

import app.async.SortComparator;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import vault.gallery.lock.R;
import vault.gallery.lock.activity.ImportVideosActivity;
import vault.gallery.lock.model.FolderModel;

public final class LoadFoldersCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ImportVideosActivity activity;
    /**
     * The list belongs to the caller and is filled in place; it is not cleared first, so running
     * twice on one list adds each folder again.
     */
    public final ArrayList folderList;

    public LoadFoldersCoroutine(ImportVideosActivity importVideosActivity, ArrayList arrayList, Continuation continuation) {
        super(2, continuation);
        this.activity = importVideosActivity;
        this.folderList = arrayList;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each start gets a new instance that shares the same activity and list.
        return new LoadFoldersCoroutine(this.activity, this.folderList, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        LoadFoldersCoroutine loadFoldersCoroutine = (LoadFoldersCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        loadFoldersCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the coroutine was resumed with a failed result, before any disk access.
        ResultKt.throwOnFailure(obj);
        ImportVideosActivity importVideosActivity = this.activity;
        File file;
        if (importVideosActivity.fromFake) {
            Context context = importVideosActivity.getContext();
            String string = importVideosActivity.getContext().getResources().getString(R.string.fake_root_video_folder);
            Intrinsics.checkNotNullExpressionValue(string, "context.resources.getStr\u2026                        )");
            try {
                file = new File(context.getFilesDir().toString() + "/", string);
                if (!file.exists()) {
                    // Creates the root folder if needed. If File creation or mkdirs throws, file
                    // becomes null and the list receives no folders, though it is still sorted.
                    file.mkdirs();
                }
            } catch (Exception e) {
                file = null;
            }
        } else {
            Context context = importVideosActivity.getContext();
            String string = importVideosActivity.getContext().getResources().getString(R.string.root_video_folder);
            Intrinsics.checkNotNullExpressionValue(string, "context.resources.getStr\u2026                        )");
            try {
                file = new File(context.getFilesDir().toString() + "/", string);
                if (!file.exists()) {
                    file.mkdirs();
                }
            } catch (Exception e) {
                file = null;
            }
        }
        ArrayList arrayList = this.folderList;
        if (file != null) {
            File[] listFiles = file.listFiles();
            if (listFiles != null) {
                for (File folder : listFiles) {
                    // listFiles() is null for plain files, so only folders are added
                    File[] children = folder.listFiles();
                    if (children != null) {
                        arrayList.add(new FolderModel(folder, children.length));
                    }
                }
            }
        }
        CollectionsKt.sortWith(arrayList, new SortComparator(11));
        return Unit.INSTANCE;
    }
}
