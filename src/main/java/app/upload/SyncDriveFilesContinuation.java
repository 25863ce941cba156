/*
 * Carries state for the worker's updateFileContents across suspensions. Its slots are typed for
 * the worker, a Drive, a List, a Gson instance, an Iterator and two Files rows. Resuming records
 * the incoming value and flags label, then re-enters updateFileContents with null for both leading
 * arguments and this object as the continuation.
 */
package app.upload;

import com.google.api.services.drive.Drive;
import com.google.gson.Gson;

import java.util.Iterator;
import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;


import vault.gallery.lock.cloud.SyncWorkerUpdate;

import vault.gallery.lock.database.file.Files;

public final class SyncDriveFilesContinuation extends ContinuationImpl {
    public SyncWorkerUpdate L$0;
    public Drive L$1;
    public List L$2;
    public Gson L$3;
    public Iterator L$4;
    public Files L$5;
    public Files L$6;
    public Object result;
    public int label;
    public final SyncWorkerUpdate this$0;

    public SyncDriveFilesContinuation(SyncWorkerUpdate syncWorkerUpdate, Continuation continuation) {
        super(continuation);
        this.this$0 = syncWorkerUpdate;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit leaves the lower bits intact; label 3 becomes Integer.MIN_VALUE +
        // 3.
        this.label |= Integer.MIN_VALUE;
        SyncWorkerUpdate.Companion syncCompanion = SyncWorkerUpdate.Companion;
        return this.this$0.updateFileContents(null, null, this);
    }
}
