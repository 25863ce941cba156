/*
 * Coroutine body that tells a SelectionListener to remove the item at a captured index. It returns
 * Unit, or null when no listener was given. create copies the listener and index into a fresh
 * instance for each start, and invoke runs that copy in a single pass because the body never
 * suspends.
 */
package vault.gallery.lock.utils;

import app.callbacks.SelectionListener;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

public final class ItemDeleter extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SelectionListener listener;
    public final int index;

    public ItemDeleter(SelectionListener selectionListener, int i, Continuation continuation) {
        super(2, continuation);
        this.listener = selectionListener;
        this.index = i;
    }

    public final Continuation create(Object obj, Continuation continuation2) {
        return new ItemDeleter(this.listener, this.index, continuation2);
    }

    public final Object invoke(Object obj, Object obj2) {
        // The scope argument is cast but not used by the body; only the continuation matters.
        return ((ItemDeleter) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    public final Object invokeSuspend(Object obj) {
        SelectionListener selectionListener;
        Unit result;
        // Rethrows if the coroutine was resumed with a failure, so onRemove is not called after an
        // error.
        ResultKt.throwOnFailure(obj);
        selectionListener = this.listener;
        // A null listener is allowed: the body then does nothing and returns null instead of Unit.
        if (selectionListener != null) {
            selectionListener.onRemove(this.index);
            result = Unit.INSTANCE;
        } else {
            result = null;
        }
        return result;
    }
}
