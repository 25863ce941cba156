/*
 * Carries state for the worker's deleteFiles call. On resume it stores the incoming value in
 * result, marks label and re-enters deleteFiles with this object as its continuation, passing null
 * for the first argument. The public slots hold an Object, a Drive, an Iterator and an ArrayList.
 */
package app.upload;

import com.google.api.services.drive.Drive;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;


import vault.gallery.lock.cloud.SyncWorkerUpdate;

public final class ListDriveFilesContinuation extends ContinuationImpl {
    public Object L$0;
    public Drive L$1;
    public Iterator L$2;
    public ArrayList L$3;
    public Object result;
    public int label;
    public final SyncWorkerUpdate this$0;

    public ListDriveFilesContinuation(SyncWorkerUpdate syncWorkerUpdate, Continuation continuation) {
        super(continuation);
        this.this$0 = syncWorkerUpdate;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the top bit changes and the lower bits stay, so label 1 becomes Integer.MIN_VALUE +
        // 1.
        this.label |= Integer.MIN_VALUE;
        SyncWorkerUpdate.Companion syncCompanion = SyncWorkerUpdate.Companion;
        return this.this$0.deleteFiles(null, this);
    }
}
