/*
 * Coroutine body that shows the restart-app error message as a toast on the slideshow screen. It
 * carries only the activity; create rebinds it to a new continuation, and invoke builds one and
 * runs the body immediately.
 */
package app.callbacks2;

import kotlin.ResultKt;
import app.toast.ToastHelper;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import vault.gallery.lock.R;
import vault.gallery.lock.activity.SlideShowActivity;

public final class SlideShowErrorAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SlideShowActivity activity;

    public SlideShowErrorAction(SlideShowActivity slideShowActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = slideShowActivity;
    }

    public final Continuation create(Object value, Continuation completion) {
        return new SlideShowErrorAction(this.activity, completion);
    }

    public final Object invoke(Object obj, Object obj2) {
        return ((SlideShowErrorAction) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    public final Object invokeSuspend(Object findingSuspendedCoroutine) {
        // A failed resume is rethrown before the toast, so the message appears only when the
        // coroutine resumed normally.
        ResultKt.throwOnFailure(findingSuspendedCoroutine);
        ToastHelper.showToast(R.string.error_restart_app, this.activity);
        return Unit.INSTANCE;
    }
}
