/*
 * Carries state for DriveFileManager.downloadFile across suspensions, with slots for an output
 * stream, an input stream, a Serializable and a CoroutineContext. Resuming stores the value, sets
 * the top bit of label and calls downloadFile again with null and this object.
 */
package app.upload;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.Serializable;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SyncFileContinuation extends ContinuationImpl {
    public FileOutputStream B$0;
    public InputStream B$1;
    public Serializable L$0;
    public kotlin.coroutines.CoroutineContext L$1;
    public Object result;
    public int label;
    public final DriveFileManager this$0;

    public SyncFileContinuation(DriveFileManager driveFileManager, Continuation continuation) {
        super(continuation);
        this.this$0 = driveFileManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.downloadFile(null, this);
    }
}
