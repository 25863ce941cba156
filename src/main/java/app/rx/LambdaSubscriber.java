package app.rx;

import app.callbacks.CompletionAction;
import app.callbacks.ValueConsumer;
import app.common.EmptyAction;
import app.disposables.DisposableResource;
import app.exceptions.CombinedException;
import app.helpers.RxHelpers;
import app.reactive.ReactiveSubscriber;
import app.server.FtpStartupHandler;
import app.server.ServerStatusConsumer;
import app.streams.StreamSubscription;
import app.subscriptions.SubscriptionState;
import app.views.FakeIconViewHolder;

import com.bumptech.glide.e_2;

import java.util.concurrent.atomic.AtomicReference;

/**
 * The inherited reference holds the upstream subscription, or CANCELLED once cancelled or
 * terminated. Cancellation and terminal events therefore share one state.
 */
public final class LambdaSubscriber extends AtomicReference implements ReactiveSubscriber, StreamSubscription, DisposableResource {
    public final ValueConsumer onNextConsumer;
    public final ValueConsumer onErrorConsumer;
    public final CompletionAction onCompleteAction;
    public final ValueConsumer onSubscribeConsumer;

    public LambdaSubscriber(ServerStatusConsumer consumer, FtpStartupHandler errorHandler) {
        super();
        EmptyAction emptyAction = RxHelpers.EMPTY_ACTION;
        FakeIconViewHolder fakeIconViewHolder = FakeIconViewHolder.INSTANCE;
        onNextConsumer = consumer;
        onErrorConsumer = errorHandler;
        onCompleteAction = emptyAction;
        onSubscribeConsumer = fakeIconViewHolder;
    }

    @Override
    public final void onNext(Object o) {
        // Values that arrive after cancellation or a terminal event are dropped.
        if (get() == SubscriptionState.CANCELLED) {
            return;
        }
        try {
            onNextConsumer.accept(o);
        } catch (Throwable th) {
            // A failing consumer cancels upstream, and the failure is routed through onError to
            // the error consumer.
            RxHelpers.throwIfFatal(th);
            ((StreamSubscription) get()).cancel();
            onError(th);
        }
    }

    @Override
    public final void dispose() {
        SubscriptionState.cancel(this);
    }

    @Override
    public final void cancel() {
        SubscriptionState.cancel(this);
    }

    @Override
    public final void request(long n) {
        ((StreamSubscription) get()).request(n);
    }

    @Override
    public final void onSubscribe(StreamSubscription subscription) {
        // Only the first subscription is stored and passed to the subscribe consumer.
        if (SubscriptionState.setOnce(this, subscription)) {
            try {
                onSubscribeConsumer.accept(this);
            } catch (Throwable th) {
                RxHelpers.throwIfFatal(th);
                subscription.cancel();
                onError(th);
            }
        }
    }

    @Override
    public final void onComplete() {
        Object current = get();
        SubscriptionState cancelled = SubscriptionState.CANCELLED;
        if (current != cancelled) {
            // Marking CANCELLED before running the action turns a second terminal call into a
            // no-op.
            lazySet(cancelled);
            try {
                onCompleteAction.run();
            } catch (Throwable th) {
                RxHelpers.throwIfFatal(th);
                // A failing completion action has no consumer to report to, so the error goes to
                // e_2.O.
                e_2.O(th);
            }
        }
    }

    @Override
    public final void onError(Throwable t) {
        if (get() != SubscriptionState.CANCELLED) {
            lazySet(SubscriptionState.CANCELLED);
            try {
                onErrorConsumer.accept(t);
            } catch (Throwable th) {
                RxHelpers.throwIfFatal(th);
                // Both the original error and the handler's failure are kept together.
                e_2.O(new CombinedException(t, th));
            }
        } else {
            // An error after termination never reaches the consumer; it goes to e_2.O instead.
            e_2.O(t);
        }
    }
}
