/*
 * Coroutine body that permanently deletes the selected recycle-bin entries. Each entry is marked
 * with note type 1. It is then removed from the file table or, for a signed-in user outside the
 * fake vault, updated in place. Its stored file is deleted from disk in both cases. Afterwards a
 * sync is scheduled unless the screen runs in the fake vault.
 */
package app.callbacks2;

import kotlin.ResultKt;
import app.workdb.PathUtils;
import app.sync.SyncScheduler;
import com.google.common.collect.Lists;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

import vault.gallery.lock.activity.RecycleBinActivity;
import vault.gallery.lock.database.file.FileDatabaseClient;
import vault.gallery.lock.database.file.Files;

public final class RecycleBinDeleteAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ArrayList arrayList;
    public final RecycleBinActivity activity;

    public RecycleBinDeleteAction(ArrayList arrayList, Continuation continuation, RecycleBinActivity recycleBinActivity) {
        super(2, continuation);
        this.arrayList = arrayList;
        this.activity = recycleBinActivity;
    }

    public final Continuation create(Object value, Continuation completion) {
        return new RecycleBinDeleteAction(this.arrayList, completion, this.activity);
    }

    public final Object invoke(Object obj, Object obj2) {
        return ((RecycleBinDeleteAction) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    public final Object invokeSuspend(Object findingSuspendedCoroutine) {
        ResultKt.throwOnFailure(findingSuspendedCoroutine);
        // The loop runs over a copy, so changes the caller makes to its list while this runs do
        // not disturb the iteration.
        ArrayList filesCopy = Lists.newArrayList(this.arrayList);
        Iterator it = filesCopy.iterator();
        while (it.hasNext()) {
            Files note = (Files) it.next();
            note.setNoteType(1);
            // Example: a signed-in user outside the fake vault keeps an updated row. A user who is
            // not signed in, or who is in the fake vault, loses the row entirely.
            if (! this.activity.isSignedIn || this.activity.isFromFake) {
                FileDatabaseClient.getInstance(this.activity.getContext()).appDatabase.getFileDao().deleteFile(note);
            } else {
                FileDatabaseClient.getInstance(this.activity.getContext()).appDatabase.getFileDao().updateFile(note);
            }
            StringBuilder append = new StringBuilder().append(note.getNewPath());
            String separator2 = File.separator;
            // The delete result is ignored, so a file that cannot be removed does not stop the
            // loop.
            new File(PathUtils.buildFilePath(append, separator2, note)).delete();
        }
        RecycleBinActivity recycleBinActivity = this.activity;
        if (! recycleBinActivity.isFromFake) {
            // The sync is scheduled once after the loop, not per entry, and still runs when the
            // list was empty.
            SyncScheduler.scheduleSync(true, recycleBinActivity.getContext(), recycleBinActivity.getSharePreferenceUtils());
        }
        return Unit.INSTANCE;
    }
}
