/*
 * Coroutine body that deletes a captured list of file rows through the owning worker's fileDao,
 * then logs the list size. create binds a fresh copy to a new continuation, and invoke runs that
 * copy's body and returns Unit. invokeSuspend does the work and has no suspension point, so the
 * delete finishes before invoke returns.
 */
package app.upload;

import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;

import timber.log.Timber;

import vault.gallery.lock.cloud.SyncWorkerUpdate;

import vault.gallery.lock.database.file.FileDao;
import vault.gallery.lock.database.file.Files;

public final class DeleteFilesLambda extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final List<Files> $list;
    public final SyncWorkerUpdate this$0;

    public DeleteFilesLambda(SyncWorkerUpdate syncWorkerUpdate, List<Files> list, Continuation continuation) {
        // Arity 2 matches the Function2 shape: a scope plus a continuation.
        super(2, continuation);
        this.this$0 = syncWorkerUpdate;
        this.$list = list;
    }

    @Override
    public final Continuation create(Object obj, Continuation<?> continuation) {
        return new DeleteFilesLambda(this.this$0, this.$list, continuation);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        DeleteFilesLambda lambda = (DeleteFilesLambda) create(coroutineScope, continuation);
        lambda.invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the value resumed with carries a failure, so no delete happens in that case.
        ResultKt.throwOnFailure(obj);
        FileDao fileDao = this.this$0.fileDao;
        if (fileDao != null) {
            fileDao.deleteFiles(this.$list);
            // The logged number is the input list's size, not a count returned by the DAO; a list
            // of 3 logs 3.
            Timber.d("Delete completed -> %s", new Integer(this.$list.size()));
            return Unit.INSTANCE;
        }
        // A null fileDao throws UninitializedPropertyAccessException naming fileDao. The trailing
        // throw is never reached.
        Intrinsics.throwUninitializedPropertyAccessException("fileDao");
        throw null;
    }
}
