/*
 * Coroutine body that passes a captured position to an ImportListener through onProgress. It
 * returns Unit, or null when no listener was supplied. create copies the listener and position
 * into a fresh instance for each start, and invoke runs that instance in a single pass because the
 * body never suspends.
 */
package vault.gallery.lock.utils;

import app.callbacks.ImportListener;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

public final class ViewStateUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ImportListener listener;
    public final int position;

    public ViewStateUpdater(ImportListener importListener, int i, Continuation continuation) {
        super(2, continuation);
        this.listener = importListener;
        this.position = i;
    }

    public final Continuation create(Object obj, Continuation continuation2) {
        return new ViewStateUpdater(this.listener, this.position, continuation2);
    }

    public final Object invoke(Object obj, Object obj2) {
        // The scope argument is cast but not used by the body.
        return ((ViewStateUpdater) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    public final Object invokeSuspend(Object obj) {
        ImportListener importListener;
        Unit result;
        // Rethrows a failed resume value, so no progress is reported after an error.
        ResultKt.throwOnFailure(obj);
        importListener = this.listener;
        // A null listener makes the body do nothing and return null instead of Unit.
        if (importListener != null) {
            importListener.onProgress(this.position);
            result = Unit.INSTANCE;
        } else {
            result = null;
        }
        return result;
    }
}
