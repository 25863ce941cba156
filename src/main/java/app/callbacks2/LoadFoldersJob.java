/*
 * Coroutine body that fills a caller-supplied list with one FolderModel per subfolder of the app's
 * private root and then sorts it. The root sits under the internal files directory. It is named by
 * the fake or the real string resource according to the activity's fromFake flag, and is created
 * when absent. invoke runs the body directly, so the list is complete and sorted when invoke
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
import vault.gallery.lock.R;
import vault.gallery.lock.activity.ImportFilesActivity;
import vault.gallery.lock.model.FolderModel;

public final class LoadFoldersJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ImportFilesActivity activity;
    public final ArrayList folders;

    public LoadFoldersJob(ImportFilesActivity activity, ArrayList folders, Continuation completion) {
        super(2, completion);
        this.activity = activity;
        this.folders = folders;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new LoadFoldersJob(this.activity, this.folders, completion);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object completion) {
        LoadFoldersJob job = (LoadFoldersJob) create(coroutineScope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        job.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object o) {
        ResultKt.throwOnFailure(o);
        // Stays null if building the root throws; then no entries are added, but the list is still
        // sorted.
        File rootFolder = null;
        if (this.activity.fromFake) {
            Context context = this.activity.getContext();
            String folderName = this.activity.getContext().getResources().getString(R.string.fake_root_file_folder);

            try {
                File rootFile = new File(context.getFilesDir().toString() + "/", folderName);
                if (!rootFile.exists()) {
                    // The mkdirs result is not checked; if the folder still does not exist,
                    // listFiles below returns null and nothing is added.
                    rootFile.mkdirs();
                }

                rootFolder = rootFile;
            } catch (Exception e) {
                rootFolder = null;
            }
        } else {
            Context context = this.activity.getContext();
            String folderName = this.activity.getContext().getResources().getString(R.string.root_file_folder);

            try {
                File rootFile = new File(context.getFilesDir().toString() + "/", folderName);
                if (!rootFile.exists()) {
                    rootFile.mkdirs();
                }

                rootFolder = rootFile;
            } catch (Exception e) {
                rootFolder = null;
            }
        }

        // Entries are appended to the passed list, so anything it already held is kept and sorted
        // along with them.
        ArrayList folderList = this.folders;
        if (rootFolder != null) {
            File[] folders = rootFolder.listFiles();
            if (folders != null) {
                for (File folder : folders) {
                    // listFiles returns null for a plain file, so only folders are added: a folder
                    // holding 3 files becomes FolderModel(folder, 3), and an empty one gets count
                    // 0.
                    File[] files = folder.listFiles();

                    if (files != null) {
                        folderList.add(new FolderModel(folder, files.length));
                    }
                }
            }
        }

        // Sorts in place; the order comes from SortComparator built with argument 9.
        CollectionsKt.sortWith(folderList, new SortComparator(9));
        return Unit.INSTANCE;
    }
}
