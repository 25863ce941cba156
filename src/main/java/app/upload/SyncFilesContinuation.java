/*
 * Carries state for the worker's downloadFiles across suspensions. Slots hold the worker, a
 * DriveFileManager, three Strings, an Iterator and a Files row. On resume it saves the value in
 * result, sets label's top bit and calls downloadFiles with two nulls and itself.
 */
package app.upload;

import java.util.Iterator;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;


import vault.gallery.lock.cloud.SyncWorkerUpdate;

import vault.gallery.lock.database.file.Files;

public final class SyncFilesContinuation extends ContinuationImpl {
    public SyncWorkerUpdate L$0;
    public DriveFileManager L$1;
    public String L$2;
    public String L$3;
    public Iterator L$4;
    public Files L$5;
    public String L$6;
    public Object result;
    public int label;
    public final SyncWorkerUpdate this$0;

    public SyncFilesContinuation(SyncWorkerUpdate syncWorkerUpdate, Continuation continuation) {
        super(continuation);
        this.this$0 = syncWorkerUpdate;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Lower bits survive the OR, so label 4 becomes Integer.MIN_VALUE + 4.
        this.label |= Integer.MIN_VALUE;
        SyncWorkerUpdate.Companion syncCompanion = SyncWorkerUpdate.Companion;
        return this.this$0.downloadFiles(null, null, this);
    }
}
