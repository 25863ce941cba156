package server;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.DisposableHandle;
import kotlinx.coroutines.Job;

import app.util.AbstractMessageStream;

/**
 * Suspend block that runs the transfer web server; it blocks its thread until the server closes.
 */
public final class ClickState extends SuspendLambda implements Function2<Object, Object, Object> {

    public ClickState(Continuation continuation) {
        super(2, continuation);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ClickState(continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((ClickState) create(obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // Cancelling the launching scope (the service's lifecycle ending) interrupts the blocked
        // thread, which closes the server.
        Thread serverThread = Thread.currentThread();
        Job job = getContext().get(Job.Key);
        DisposableHandle onCancel = job == null ? null : job.invokeOnCompletion(true, true, cause -> {
            serverThread.interrupt();
            return Unit.INSTANCE;
        });
        try {
            AbstractMessageStream.startOtpServer();
        } catch (Exception e) {
            // an interrupt is the cancellation above stopping the server; anything else goes on
            if (!(e instanceof InterruptedException)) {
                throw e;
            }
        } finally {
            if (onCancel != null) {
                onCancel.dispose();
            }
            Thread.interrupted();
        }
        return Unit.INSTANCE;
    }
}
