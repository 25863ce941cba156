/*
 * Carries state for the worker's doWork between suspensions. Its slots include a Mutex, a Drive
 * and two Lists. Resuming keeps the incoming value in result, sets the top bit of label and hands
 * this object back to doWork.
 */
package app.upload;

import com.google.api.services.drive.Drive;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlinx.coroutines.sync.Mutex;

import vault.gallery.lock.cloud.SyncWorkerUpdate;

public final class SyncDriveContinuation extends ContinuationImpl {
    public Object L$0;
    public Mutex L$1;
    public Drive L$2;
    public Object L$3;
    public List L$4;
    public List L$5;
    public Object result;
    public int label;
    public final SyncWorkerUpdate this$0;

    public SyncDriveContinuation(SyncWorkerUpdate syncWorkerUpdate, Continuation continuation) {
        super(continuation);
        this.this$0 = syncWorkerUpdate;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR-ing in Integer.MIN_VALUE keeps the lower bits, so label 2 becomes Integer.MIN_VALUE +
        // 2.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.doWork(this);
    }
}
