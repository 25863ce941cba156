/*
 * Coroutine body launched on the main dispatcher after a successful login. It rethrows a failed
 * resume value, shows a short connected toast on the application context, then calls
 * ActivityUtils.onClientConnected.
 */
package app.server;

import android.widget.Toast;

import app.coroutines.ActivityUtils;
import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import vault.gallery.lock.R;

public final class ConnectedNotifier extends SuspendLambda implements Function2<Object, Object, Object> {
    public ConnectedNotifier(Continuation continuation) {
        super(2, continuation);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        return new ConnectedNotifier(continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // invoke builds a fresh instance and runs its body at once with Unit, returning Unit, so a
        // direct call never suspends.
        ConnectedNotifier notifier = new ConnectedNotifier((Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        notifier.invokeSuspend(unit);
        return unit;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // Duration 0 is Toast.LENGTH_SHORT; Toast needs a thread with a Looper, which the main
        // dispatcher provides.
        Toast.makeText(AppContextProvider.getApplication(), R.string.connected, 0).show();
        ActivityUtils.onClientConnected();
        return Unit.INSTANCE;
    }
}
