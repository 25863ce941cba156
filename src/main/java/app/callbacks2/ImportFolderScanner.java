package app.callbacks2;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;

import vault.gallery.lock.R;
import vault.gallery.lock.activity.ImportPhotosActivity;
import vault.gallery.lock.model.FolderModel;

/**
 * Fills folders with every subfolder of the app's image root, then sorts the list.
 */
public final class ImportFolderScanner extends s7.SuspendLambda implements x7.Function2 {

    public final ImportPhotosActivity importPhotosActivity;

    public final ArrayList folders;

    public ImportFolderScanner(ImportPhotosActivity importPhotosActivity, ArrayList folders, q7.Continuation continuation) {
        super(2, continuation);
        this.importPhotosActivity = importPhotosActivity;
        this.folders = folders;
    }

    @Override
    public final q7.Continuation create(Object value, q7.Continuation continuation) {
        return new ImportFolderScanner(this.importPhotosActivity, this.folders, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        ImportFolderScanner task = (ImportFolderScanner) create((app.coroutines.CoroutineScope) scope, (q7.Continuation) continuation);
        m7.Unit unit = m7.Unit.INSTANCE;
        task.invokeSuspend(unit);
        // Always returns Unit, whatever invokeSuspend produced.
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        h3.d_2.K(result);
        ImportPhotosActivity importPhotosActivity = this.importPhotosActivity;
        File file;
        // Fake mode reads a different root under the app's files dir. The two branches differ only
        // in the resource name.
        if (importPhotosActivity.isFakeMode) {
            Context context = importPhotosActivity.getContext();
            String string = importPhotosActivity.getContext().getResources().getString(R.string.fake_root_image_folder);
            b3.Intrinsics.checkNotNullExpressionValue(string, "context.resources.getStr\u2026                        )");
            try {
                // For example, files dir /data/user/0/x/files and name N give
                // /data/user/0/x/files/N.
                file = new File(context.getFilesDir().toString() + "/", string);
                if (!file.exists()) {
                    // The result of mkdirs is ignored. A root that could not be created lists as
                    // null and yields no folders.
                    file.mkdirs();
                }
            } catch (Exception unused) {
                file = null;
            }
        } else {
            Context context = importPhotosActivity.getContext();
            String string = importPhotosActivity.getContext().getResources().getString(R.string.root_image_folder);
            b3.Intrinsics.checkNotNullExpressionValue(string, "context.resources.getStr\u2026                        )");
            try {
                file = new File(context.getFilesDir().toString() + "/", string);
                if (!file.exists()) {
                    file.mkdirs();
                }
            } catch (Exception unused) {
                // On failure file stays null, so folders is only sorted.
                file = null;
            }
        }
        ArrayList folders = this.folders;
        if (file != null) {
            File[] listFiles = file.listFiles();
            if (listFiles != null) {
                for (File folder : listFiles) {
                    File[] folderFiles = folder.listFiles();
                    // Plain files list as null and are skipped. An empty folder is still added,
                    // with count 0.
                    if (folderFiles != null) {
                        // The count covers direct children only, subdirectories included.
                        folders.add(new FolderModel(folder, folderFiles.length));
                    }
                }
            }
        }
        app.callback.FolderSortKey sortKey = app.callback.FolderSortKey.INSTANCE;
        // Sorts folders in place.
        n7.k_2.V(folders, new SwitchingComparator(sortKey, 2));
        return m7.Unit.INSTANCE;
    }
}
