/*
 * Runs a one-shot coroutine body that deletes a stored file from disk and, in the database, either
 * updates its row or deletes it, depending on whether the activity reports a signed-in user.
 */
package app.callbacks2;

import java.io.File;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import app.sync.SyncScheduler;
import app.workdb.PathUtils;

import vault.gallery.lock.activity.MainActivity;
import vault.gallery.lock.database.file.FileDatabaseClient;
import vault.gallery.lock.database.file.Files;

/**
 * Removes a file from disk and from the file database, then schedules a sync.
 */
public final  class DeleteFileCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
   public final Files files;
   public final MainActivity activity;

    public DeleteFileCoroutine(Continuation completion, MainActivity activity, Files files) {
        super(2,completion);
        this.files = files;
        this.activity = activity;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        Files fileArg = this.files;
       return new DeleteFileCoroutine(completion,this.activity,fileArg);
    }

    @Override
    public final Object invoke(Object param1, Object param2) {
        DeleteFileCoroutine coroutine = (DeleteFileCoroutine) this.create(param1, (Continuation)param2);
        coroutine.invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

   @Override
    public final Object invokeSuspend(Object $result) {
      // Rethrows the failure if the incoming result carries one.
      ResultKt.throwOnFailure($result);
       Files file = this.files;

       File realFile   = new File(PathUtils.buildPath(new StringBuilder().append(file.getNewPath()),  File.separator,  file));
       // The note type is set before either branch, so a signed-in user's updated row stores 1.
       file.setNoteType(1);
       MainActivity this$0=this.activity;
       // When signed in, the row is kept and updated; otherwise it is deleted outright. The file
       // on disk is deleted in both cases, and the boolean result of delete is not checked.
       if (this$0.signedIn) {
           FileDatabaseClient.getInstance(this$0.getContext()).database.getFileDao().updateFile(file);
       } else {
           FileDatabaseClient.getInstance(this$0.getContext()).database.getFileDao().deleteFile(file);
       }
       realFile.delete();
       // Sync is scheduled only when the activity is not in its fromFake mode.
       if (!this$0.fromFake) {
           SyncScheduler.scheduleSync(true,this$0.getContext(),this$0.getSharePreferenceUtils());
       }

        return Unit.INSTANCE;
    }

}
