/*
 * Coroutine body that shows the restart-the-app error message as a toast on a
 * SlideShowNativeActivity.
 */
package app.callbacks2;

import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.toast.ToastHelper;
import vault.gallery.lock.R;
import vault.gallery.lock.activity.SlideShowNativeActivity;

public final class ErrorToastTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SlideShowNativeActivity activity;

    public ErrorToastTask(SlideShowNativeActivity slideShowNativeActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = slideShowNativeActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ErrorToastTask(this.activity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each invoke builds a fresh instance through create for the given continuation and runs
        // it at once, passing Unit as the initial result; the scope argument is only cast.
        return ((ErrorToastTask) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the coroutine resumed with a failure, so the toast shows only on a normal
        // start.
        ResultKt.throwOnFailure(result);
        ToastHelper.showToastRes(R.string.error_restart_app, this.activity);
        return Unit.INSTANCE;
    }
}
