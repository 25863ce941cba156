/*
 * Flowable subscriber that sends each item to a ServerStatusConsumer and each error to an
 * FtpStartupHandler; callers also get it back as the Subscription and Disposable. Its own
 * AtomicReference value is the upstream Subscription, replaced by the CANCELLED marker on cancel
 * or termination. Every callback checks for that marker first, so nothing is delivered after the
 * end. If the item consumer throws, the stream ends as an error; if the error consumer throws, the
 * failure goes to RxJavaPlugins.
 */
package app.rx;

import io.reactivex.rxjava3.core.FlowableSubscriber;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.exceptions.CompositeException;
import io.reactivex.rxjava3.exceptions.Exceptions;
import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.internal.functions.Functions;
import app.server.FtpStartupHandler;
import app.server.ServerStatusConsumer;
import io.reactivex.rxjava3.internal.operators.flowable.FlowableInternalHelper;
import io.reactivex.rxjava3.internal.subscriptions.SubscriptionHelper;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;

import org.reactivestreams.Subscription;

import java.util.concurrent.atomic.AtomicReference;

public final class LambdaSubscriber extends AtomicReference implements FlowableSubscriber, Subscription, Disposable {
    public final Consumer onNextConsumer;
    public final Consumer onErrorConsumer;
    public final Action onCompleteAction;
    public final Consumer onSubscribeConsumer;

    /**
     * Completion is a no-op, and the subscribe hook is RequestMax, which requests Long.MAX_VALUE,
     * so items flow without a backpressure limit.
     */
    public LambdaSubscriber(ServerStatusConsumer consumer, FtpStartupHandler errorHandler) {
        super();
        Action emptyAction = Functions.EMPTY_ACTION;
        FlowableInternalHelper.RequestMax fakeIconViewHolder = FlowableInternalHelper.RequestMax.INSTANCE;
        onNextConsumer = consumer;
        onErrorConsumer = errorHandler;
        onCompleteAction = emptyAction;
        onSubscribeConsumer = fakeIconViewHolder;
    }

    @Override
    public final void onNext(Object o) {
        // Items that arrive after a cancel or a terminal event are dropped silently.
        if (get() == SubscriptionHelper.CANCELLED) {
            return;
        }
        try {
            onNextConsumer.accept(o);
        } catch (Throwable th) {
            // Fatal errors are rethrown; any other failure cancels upstream and ends the stream as
            // an error.
            Exceptions.throwIfFatal(th);
            ((Subscription) get()).cancel();
            onError(th);
        }
    }

    @Override
    public final void dispose() {
        SubscriptionHelper.cancel(this);
    }

    @Override
    public final boolean isDisposed() {
        return get() == SubscriptionHelper.CANCELLED;
    }

    @Override
    public final void cancel() {
        SubscriptionHelper.cancel(this);
    }

    @Override
    public final void request(long n) {
        ((Subscription) get()).request(n);
    }

    @Override
    public final void onSubscribe(Subscription subscription) {
        // setOnce accepts only the first subscription and cancels any later one, so the hook runs
        // at most once.
        if (SubscriptionHelper.setOnce(this, subscription)) {
            try {
                // A throwing hook cancels upstream and sends its error to onError rather than
                // letting it escape onSubscribe.
                onSubscribeConsumer.accept(this);
            } catch (Throwable th) {
                Exceptions.throwIfFatal(th);
                subscription.cancel();
                onError(th);
            }
        }
    }

    @Override
    public final void onComplete() {
        Object current = get();
        SubscriptionHelper cancelled = SubscriptionHelper.CANCELLED;
        if (current != cancelled) {
            // Setting CANCELLED before running the action makes later onNext and onError calls see
            // a terminated subscriber; upstream is not cancelled here.
            lazySet(cancelled);
            try {
                onCompleteAction.run();
            } catch (Throwable th) {
                Exceptions.throwIfFatal(th);
                // A failing completion action has no consumer to report to, so the error goes to
                // RxJavaPlugins.onError.
                RxJavaPlugins.onError(th);
            }
        }
    }

    @Override
    public final void onError(Throwable t) {
        if (get() != SubscriptionHelper.CANCELLED) {
            lazySet(SubscriptionHelper.CANCELLED);
            try {
                onErrorConsumer.accept(t);
            } catch (Throwable th) {
                Exceptions.throwIfFatal(th);
                // The original error and the consumer's failure travel together in one
                // CompositeException to the global handler.
                RxJavaPlugins.onError(new CompositeException(t, th));
            }
        } else {
            // An error after termination has no consumer left, so it goes to the global handler.
            RxJavaPlugins.onError(t);
        }
    }
}
