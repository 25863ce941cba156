/*
 * Fills a caller-supplied list with the folders under the music root and sorts it. The root is the
 * fake or the normal music folder resource inside the app's internal files directory, picked by
 * the activity's fake-mode flag, and it is created when missing. Each entry holds the folder and
 * its count of direct children, and the list is appended to in place.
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
import vault.gallery.lock.activity.ImportMusicActivity;
import vault.gallery.lock.model.FolderModel;

public final class MusicFolderLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ImportMusicActivity activity;
    /**
     * Shared with the caller; this class only appends to it and sorts it.
     */
    public final ArrayList folders;

    public MusicFolderLoader(ImportMusicActivity importMusicActivity, ArrayList arrayList, Continuation continuation) {
        super(2, continuation);
        this.activity = importMusicActivity;
        this.folders = arrayList;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new MusicFolderLoader(this.activity, this.folders, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((MusicFolderLoader) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        ImportMusicActivity importMusicActivity = this.activity;
        File file = null;
        if (importMusicActivity.fromFake) {
            Context context = importMusicActivity.getContext();
            String string = importMusicActivity.getContext().getResources().getString(R.string.fake_root_music_folder);
            Intrinsics.checkNotNullExpressionValue(string, "context.resources.getStr\u2026                        )");
            // Any exception while building or creating the root leaves it null, so the loader adds
            // nothing and only sorts.
            try {
                file = new File(context.getFilesDir().toString() + "/", string);
                if (!file.exists()) {
                    file.mkdirs();
                }
            } catch (Exception unused) {
                file = null;
            }
        } else {
            Context context = importMusicActivity.getContext();
            String string = importMusicActivity.getContext().getResources().getString(R.string.root_music_folder);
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
        ArrayList arrayList = this.folders;
        // Every subfolder of the music root becomes a folder entry
        if (file != null) {
            // A root that is missing or unreadable gives null from listFiles and adds no entries.
            File[] listFiles = file.listFiles();
            if (listFiles != null) {
                for (File folder : listFiles) {
                    // Plain files give a null child array and are skipped; a folder with 5 tracks
                    // gets a count of 5.
                    File[] children = folder.listFiles();
                    if (children != null) {
                        arrayList.add(new FolderModel(folder, children.length));
                    }
                }
            }
        }
        // The list is sorted even when nothing was added, using a SortComparator built with 10.
        CollectionsKt.sortWith(arrayList, new SortComparator(10));
        return Unit.INSTANCE;
    }
}
