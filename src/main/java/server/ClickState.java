package server;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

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
        AbstractMessageStream.throwOnFailure(obj);
        AbstractMessageStream.startOtpServer();
        return Unit.INSTANCE;
    }
}
