package app.callbacks2;

import continuations.Continuation2;
import core.Unit;
import app.coroutines.CoroutineScope;
import functions.Function2;
import app.util.AbstractMessageStream;
import s7.SuspendLambda;
import toasts.ToastHelper;
import vault.gallery.lock.R;
import vault.gallery.lock.activity.SlideShowNativeActivity;

/**
 * Coroutine that only shows the restart-the-app error toast on the slideshow screen.
 */
public final class ErrorToastTask extends SuspendLambda implements Function2 {
    public final SlideShowNativeActivity activity;

    public ErrorToastTask(SlideShowNativeActivity slideShowNativeActivity, Continuation2 continuation) {
        super(2, continuation);
        this.activity = slideShowNativeActivity;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation) {
        return new ErrorToastTask(this.activity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ErrorToastTask) create((CoroutineScope) obj, (Continuation2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed resumption result is rethrown here, and in that case the toast is never shown.
        AbstractMessageStream.throwOnFailure(result);
        // The string resource id is passed directly and is not resolved first.
        ToastHelper.showToastRes(R.string.error_restart_app, this.activity);
        return Unit.INSTANCE;
    }
}
