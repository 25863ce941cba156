/*
 * Coroutine body run for an incoming Firebase message. It shows the message's notification part
 * through the messaging service, unless the app process is currently in the resumed state. A
 * message without a notification part shows nothing. Any exception is logged and swallowed, so the
 * coroutine completes with Unit on every path.
 */
package vault.gallery.lock.utils;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.firebase.messaging.RemoteMessage;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import timber.log.Timber;

import kotlin.ResultKt;

public final class NotificationShower extends SuspendLambda implements Function2<Object, Object, Object> {
    public final RemoteMessage message;
    public final MyFirebaseMessagingService service;

    public NotificationShower(final RemoteMessage remoteMessage, final MyFirebaseMessagingService myFirebaseMessagingService, Continuation continuation) {
        super(2, continuation);
        this.message = remoteMessage;
        this.service = myFirebaseMessagingService;
    }

    @Override
    public final Continuation create(final Object obj, Continuation continuation) {
        return new NotificationShower(this.message, this.service, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        // The first argument goes to create and is not used; invokeSuspend's result is returned
        // directly.
        return ((NotificationShower) create(obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(final Object obj) {
        final Unit INSTANCE = Unit.INSTANCE;
        ResultKt.throwOnFailure(obj);
        try {
            // The process-wide lifecycle is RESUMED while one of the app's activities is in the
            // foreground.
            ProcessLifecycleOwner owner = (ProcessLifecycleOwner) ProcessLifecycleOwner.get();
            // No notification while the app is in the foreground
            if (owner.getLifecycle().getCurrentState() == Lifecycle.State.RESUMED) {
                return INSTANCE;
            }
            final RemoteMessage.Notification notification = this.message.getNotification();
            // Messages that carry only data return null here and show nothing.
            if (notification != null) {
                this.service.showNotification(notification);
            }
        } catch (final Exception e) {
            Timber.Forest.d(e, "Error");
        }
        return INSTANCE;
    }
}
