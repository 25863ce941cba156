/*
 * Coroutine body that puts a captured SyncFileInfo on the shared SyncStatus. It uses setValue,
 * which LiveData allows only on the main thread, so the body must run on a main-thread dispatcher,
 * unlike postStatus. create copies the lambda for a new continuation, and invoke runs that copy
 * and returns Unit.
 */
package app.upload;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class SyncStatusLambda extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final SyncFileInfo $status;

    public SyncStatusLambda(SyncFileInfo syncFileInfo, Continuation continuation) {
        super(2, continuation);
        this.$status = syncFileInfo;
    }

    @Override
    public final Continuation create(Object obj, Continuation<?> continuation) {
        return new SyncStatusLambda(this.$status, continuation);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        SyncStatusLambda lambda = (SyncStatusLambda) create(coroutineScope, continuation);
        lambda.invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object it) {
        // A failed resume value is rethrown before the status is touched.
        ResultKt.throwOnFailure(it);
        SyncStatus.INSTANCE.setValue(this.$status);
        return Unit.INSTANCE;
    }
}
