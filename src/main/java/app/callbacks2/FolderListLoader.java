/*
 * Fills a caller-supplied list with the subfolders of one private root folder and sorts it. The
 * root is chosen by the activity's fake-mode flag and its folder type 1 to 4. Each pair names its
 * own string resource under the app's internal files directory, and the root is created when
 * missing. The folder currently open in the activity is left out, and each entry records its
 * number of direct children. The list is filled in place, so the caller reads the results from the
 * same list it passed in.
 */
package app.callbacks2;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;

import kotlin.collections.CollectionsKt;
import app.async.SortComparator;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import vault.gallery.lock.R;
import vault.gallery.lock.activity.FolderPrivateListActivity;
import vault.gallery.lock.model.FolderModel;

public final class FolderListLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final FolderPrivateListActivity activity;
    /**
     * Shared with the caller and only appended to here, never cleared, so entries from an earlier
     * run stay unless the caller clears them.
     */
    public final ArrayList folders;

    /**
     * The list comes before the continuation and the activity here, unlike the field order; create
     * passes them in this same order.
     */
    public FolderListLoader(ArrayList arrayList, Continuation continuation, FolderPrivateListActivity folderPrivateListActivity) {
        super(2, continuation);
        this.activity = folderPrivateListActivity;
        this.folders = arrayList;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        FolderPrivateListActivity folderPrivateListActivity = this.activity;
        return new FolderListLoader(this.folders, continuation, folderPrivateListActivity);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // invoke makes a new instance bound to the continuation and runs it with Unit as the
        // initial result; the scope argument is only cast.
        return ((FolderListLoader) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        FolderPrivateListActivity folderPrivateListActivity = this.activity;
        File file = null;
        // Fake mode and normal mode use separate root folder resources, so neither mode lists the
        // other's folders.
        if (folderPrivateListActivity.fromFake) {
            // A folder type outside 1 to 4 leaves the root null, and the list is then only sorted.
            int type = folderPrivateListActivity.folderType;
            if (type == 1) {
                Context context = folderPrivateListActivity.getContext();
                String string = folderPrivateListActivity.getContext().getResources().getString(R.string.fake_root_image_folder);
                Intrinsics.checkNotNullExpressionValue(string, "context.resources.getStr\u2026                        )");
                // Building the File and creating it are wrapped so that any exception leaves the
                // root null instead of ending the coroutine.
                try {
                    file = new File(context.getFilesDir().toString() + "/", string);
                    if (!file.exists()) {
                        // mkdirs also creates missing parents. Its result is not checked, so a
                        // root that could not be created simply lists nothing.
                        file.mkdirs();
                    }
                } catch (Exception unused) {
                    file = null;
                }
            } else if (type == 2) {
                Context context = folderPrivateListActivity.getContext();
                String string = folderPrivateListActivity.getContext().getResources().getString(R.string.fake_root_video_folder);
                Intrinsics.checkNotNullExpressionValue(string, "context.resources.getStr\u2026                        )");
                try {
                    file = new File(context.getFilesDir().toString() + "/", string);
                    if (!file.exists()) {
                        file.mkdirs();
                    }
                } catch (Exception unused) {
                    file = null;
                }
            } else if (type == 3) {
                Context context = folderPrivateListActivity.getContext();
                String string = folderPrivateListActivity.getContext().getResources().getString(R.string.fake_root_music_folder);
                Intrinsics.checkNotNullExpressionValue(string, "context.resources.getStr\u2026                        )");
                try {
                    file = new File(context.getFilesDir().toString() + "/", string);
                    if (!file.exists()) {
                        file.mkdirs();
                    }
                } catch (Exception unused) {
                    file = null;
                }
            } else if (type == 4) {
                Context context = folderPrivateListActivity.getContext();
                String string = folderPrivateListActivity.getContext().getResources().getString(R.string.fake_root_file_folder);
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
        } else {
            // The normal-mode branch mirrors the fake-mode one, with the root_ resources in place
            // of the fake_root_ ones.
            int type = folderPrivateListActivity.folderType;
            if (type == 1) {
                Context context = folderPrivateListActivity.getContext();
                String string = folderPrivateListActivity.getContext().getResources().getString(R.string.root_image_folder);
                Intrinsics.checkNotNullExpressionValue(string, "context.resources.getStr\u2026                        )");
                try {
                    file = new File(context.getFilesDir().toString() + "/", string);
                    if (!file.exists()) {
                        file.mkdirs();
                    }
                } catch (Exception unused) {
                    file = null;
                }
            } else if (type == 2) {
                Context context = folderPrivateListActivity.getContext();
                String string = folderPrivateListActivity.getContext().getResources().getString(R.string.root_video_folder);
                Intrinsics.checkNotNullExpressionValue(string, "context.resources.getStr\u2026                        )");
                try {
                    file = new File(context.getFilesDir().toString() + "/", string);
                    if (!file.exists()) {
                        file.mkdirs();
                    }
                } catch (Exception unused) {
                    file = null;
                }
            } else if (type == 3) {
                Context context = folderPrivateListActivity.getContext();
                String string = folderPrivateListActivity.getContext().getResources().getString(R.string.root_music_folder);
                Intrinsics.checkNotNullExpressionValue(string, "context.resources.getStr\u2026                        )");
                try {
                    file = new File(context.getFilesDir().toString() + "/", string);
                    if (!file.exists()) {
                        file.mkdirs();
                    }
                } catch (Exception unused) {
                    file = null;
                }
            } else if (type == 4) {
                Context context = folderPrivateListActivity.getContext();
                String string = folderPrivateListActivity.getContext().getResources().getString(R.string.root_file_folder);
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
        }
        ArrayList arrayList = this.folders;
        if (file != null) {
            // listFiles gives null when the root is not a directory or cannot be read, and then
            // nothing is added.
            File[] listFiles = file.listFiles();
            if (listFiles != null) {
                for (File folder : listFiles) {
                    // Skip the folder that is currently open
                    if (!folder.getAbsolutePath().equals(folderPrivateListActivity.currentFolderPath)) {
                        // Entries that are plain files give a null child array and are skipped, so
                        // only directories are listed.
                        File[] children = folder.listFiles();
                        if (children != null) {
                            // The count covers direct children only, files and subfolders alike; a
                            // folder holding 3 photos and 1 subfolder gets 4.
                            arrayList.add(new FolderModel(folder, children.length));
                        }
                    }
                }
            }
        }
        // Sorting happens after filling, even when nothing was added, using a SortComparator built
        // with 8; MusicFolderLoader builds it with 10.
        CollectionsKt.sortWith(arrayList, new SortComparator(8));
        return Unit.INSTANCE;
    }
}
