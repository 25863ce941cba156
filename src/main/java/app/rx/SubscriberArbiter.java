/*
 * Wraps a downstream Subscriber and enforces Reactive Streams rules around it: one onSubscribe,
 * positive requests only, and serialized delivery. The AtomicInteger value is a work-in-progress
 * counter that lets one thread at a time call downstream. A terminal signal that arrives during
 * onNext raises the counter, and the delivering thread emits that signal on its way out. Requests
 * made before the upstream arrives add up in requested and are forwarded in one call once the
 * subscription is set.
 */
package app.rx;

import io.reactivex.rxjava3.core.FlowableSubscriber;
import io.reactivex.rxjava3.internal.subscriptions.SubscriptionHelper;
import io.reactivex.rxjava3.internal.util.AtomicThrowable;
import io.reactivex.rxjava3.internal.util.BackpressureHelper;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

import app.workdb.PathUtils;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

public final class SubscriberArbiter extends AtomicInteger implements FlowableSubscriber, Subscription {
    public volatile boolean done;
    public final Subscriber downstream;
    public final AtomicThrowable queue;
    public final AtomicLong requested;
    public final AtomicReference subscription;
    public final AtomicBoolean subscribed;

    public SubscriberArbiter(Subscriber downstream) {
        this.downstream = downstream;
        this.queue = new AtomicThrowable();
        this.requested = new AtomicLong();
        this.subscription = new AtomicReference();
        this.subscribed = new AtomicBoolean();
    }

    @Override
    public final void onNext(Object o) {
        Subscriber subscriber = this.downstream;
        AtomicThrowable errors = this.queue;
        // Only the thread that moves the counter from 0 to 1 delivers; an item that arrives during
        // another call, or after a terminal signal raised the counter, is dropped.
        if (get() != 0 || !compareAndSet(0, 1)) {
            return;
        }
        subscriber.onNext(o);
        // A nonzero result means onError or onComplete came in during delivery, so this thread
        // emits that terminal signal now.
        if (decrementAndGet() != 0) {
            errors.tryTerminateConsumer(subscriber);
        }
    }

    @Override
    public final void cancel() {
        // Once done is set, cancel does nothing.
        if (!this.done) {
            SubscriptionHelper.cancel(this.subscription);
        }
    }

    @Override
    public final void request(long n) {
        // A non-positive amount breaks rule §3.9: upstream is cancelled and downstream gets
        // IllegalArgumentException, so request(0) ends the stream with that error.
        if (n <= 0) {
            cancel();
            onError(new IllegalArgumentException(PathUtils.concat("§3.9 violated: positive request amount required but it was ", n)));
            return;
        }
        AtomicReference subscriptionRef = this.subscription;
        AtomicLong pending = this.requested;
        Subscription currentSubscription = (Subscription) subscriptionRef.get();
        // With an upstream already present, requests pass straight through.
        if (currentSubscription != null) {
            currentSubscription.request(n);
            return;
        }
        if (SubscriptionHelper.validate(n)) {
            // BackpressureHelper.add caps the sum at Long.MAX_VALUE, so adding 5 to a pending
            // Long.MAX_VALUE leaves it at Long.MAX_VALUE.
            BackpressureHelper.add(pending, n);
            // The second read covers an upstream that arrived during the add: whichever of this
            // method and onSubscribe swaps requested to 0 first forwards the total, so no amount
            // is lost or sent twice.
            Subscription lateSubscription = (Subscription) subscriptionRef.get();
            if (lateSubscription != null) {
                long andSet = pending.getAndSet(0L);
                if (andSet != 0) {
                    lateSubscription.request(andSet);
                }
            }
        }
    }

    @Override
    public final void onSubscribe(Subscription upstream) {
        // Downstream gets its onSubscribe before any upstream request, so an amount it requests
        // during that call is queued in requested and then forwarded.
        if (this.subscribed.compareAndSet(false, true)) {
            this.downstream.onSubscribe(this);
            AtomicReference subscriptionRef = this.subscription;
            AtomicLong pending = this.requested;
            if (SubscriptionHelper.setOnce(subscriptionRef, upstream)) {
                long andSet = pending.getAndSet(0L);
                if (andSet != 0) {
                    upstream.request(andSet);
                    return;
                }
                return;
            }
            return;
        }
        // A second onSubscribe cancels both the new upstream and the current one and reports the
        // §2.12 violation downstream.
        upstream.cancel();
        cancel();
        onError(new IllegalStateException("§2.12 violated: onSubscribe must be called at most once"));
    }

    @Override
    public final void onComplete() {
        this.done = true;
        Subscriber subscriber = this.downstream;
        AtomicThrowable errors = this.queue;
        // This thread emits completion only when no onNext is running; otherwise the delivering
        // thread sees the raised counter and emits it.
        if (getAndIncrement() == 0) {
            errors.tryTerminateConsumer(subscriber);
        }
    }

    @Override
    public final void onError(Throwable t) {
        this.done = true;
        Subscriber subscriber = this.downstream;
        AtomicThrowable errors = this.queue;
        // The error is collected in queue for tryTerminateConsumer to emit; if the collector has
        // already terminated, the error goes to RxJavaPlugins and nothing more reaches downstream.
        if (errors.tryAddThrowableOrReport(t) && getAndIncrement() == 0) {
            errors.tryTerminateConsumer(subscriber);
        }
    }
}
