package app.callbacks2;

import android.content.Context;
import android.content.Intent;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.sync.SyncScheduler;
import kotlin.ResultKt;
import app.workdb.PathUtils;
import vault.gallery.lock.R;
import vault.gallery.lock.activity.AllPrivateListActivity;
import vault.gallery.lock.database.file.FileDatabaseClient;
import vault.gallery.lock.database.file.Files;

/**
 * Background job that deletes the selected files of AllPrivateListActivity. Afterwards it
 * schedules a sync, updates the screen and broadcasts a data refresh.
 */
public final class DeleteFilesCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ArrayList items;
    public final AllPrivateListActivity activity;

    public DeleteFilesCoroutine(ArrayList arrayList, Continuation continuation, AllPrivateListActivity allPrivateListActivity) {
        super(2, continuation);
        this.items = arrayList;
        this.activity = allPrivateListActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        return new DeleteFilesCoroutine(this.items, completion, this.activity);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Builds a new instance bound to the given completion, runs its body at once, and returns
        // Unit rather than the body's result.
        DeleteFilesCoroutine deleteFilesCoroutine = (DeleteFilesCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        deleteFilesCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows a failure carried by the resumed value before any file is touched.
        ResultKt.throwOnFailure(obj);
        Iterator it = items.iterator();
        while (true) {
            boolean z = it.hasNext();
            AllPrivateListActivity allPrivateListActivity = this.activity;
            if (z) {
                Files files = (Files) it.next();
                // Note type 1 is set before the database call, so updateFile receives the tagged
                // record.
                files.setNoteType(1);
                // The record is kept (updated) only when the user is signed in to Google and
                // isFromFake is false. Otherwise the row is deleted.
                if (allPrivateListActivity.isGoogleSignedIn && !allPrivateListActivity.isFromFake) {
                    FileDatabaseClient.getInstance(allPrivateListActivity.getContext()).database.getFileDao().updateFile(files);
                } else {
                    FileDatabaseClient.getInstance(allPrivateListActivity.getContext()).database.getFileDao().deleteFile(files);
                }
                // The file on disk is removed in both cases. File.delete reports failure by
                // returning false rather than throwing, so the loop carries on.
                new File(PathUtils.buildPath(new StringBuilder().append(files.getNewPath()), File.separator, files)).delete();
            } else {
                // No sync is scheduled when isFromFake is set.
                if (!allPrivateListActivity.isFromFake) {
                    SyncScheduler.scheduleSync(true, allPrivateListActivity.getContext(), allPrivateListActivity.getSharePreferenceUtils());
                }
                // UI work is posted through runOnUiThread, so it runs on the main thread whichever
                // thread runs this body.
                allPrivateListActivity.runOnUiThread(new AllPrivateListRunnable(allPrivateListActivity, 2));
                Context context = allPrivateListActivity.getContext();
                // A failure here is swallowed. All deletions have already finished by this point.
                try {
                    Intent intent = new Intent();
                    intent.setAction(context.getResources().getString(R.string.ACTION_REFRESH_DATA));
                    context.sendBroadcast(intent);
                } catch (Exception unused) {
                }
                allPrivateListActivity.getContext();
                return Unit.INSTANCE;
            }
        }
    }
}
