/*
 * Presents measurement-manager calls as ListenableFuture results. getMeasurementApiStatus,
 * registerSource and registerTrigger check their arguments, then build a coroutine object that
 * carries this instance. They start it through AbstractMessageStream.startProducer on a scope made
 * from Dispatchers.a, and ViewFinder.toListenableFuture turns the started job into the future they
 * return. Callers get the future at once and never block on the measurement work.
 */
package app.measurement;

import android.net.Uri;
import android.view.InputEvent;

import app.checks.Intrinsics;
import app.common.ViewFinder;
import app.coroutines.Dispatchers;
import app.lang.Unit;
import app.measurement.api.DeletionRequest;
import app.measurement.api.MeasurementManagerCompat;
import app.measurement.api.WebSourceRequest;
import app.measurement.api.WebTriggerRequest;
import app.util.AbstractMessageStream;

import com.google.common.util.concurrent.ListenableFuture;

public final class MeasurementManagerFutures extends DeleteCallback {
    /**
     * Set once from the constructor argument; the coroutines reach it through the outer instance
     * that each of them is given.
     */
    public final com.bumptech.glide.d_2 manager;

    public MeasurementManagerFutures(MeasurementManagerCompat mMeasurementManager) {
        this.manager = mMeasurementManager;
    }

    public ListenableFuture<Unit> deleteRegistrations(DeletionRequest deletionRequest) {
        Intrinsics.checkNotNullParameter(deletionRequest, "deletionRequest");
        throw null;
    }

    /**
     * The future completes with the Integer that ClearCacheCoroutine produces; no argument needs
     * checking, so the coroutine starts at once.
     */
    public ListenableFuture<Integer> getMeasurementApiStatus() {
        return ViewFinder.toListenableFuture(AbstractMessageStream.startProducer(
                com.bumptech.glide.d_2.a(Dispatchers.a),
                new ClearCacheCoroutine(this, null)
        ));
    }

    @Override
    public ListenableFuture<Unit> registerSource(Uri attributionSource, InputEvent inputEvent) {
        // Only attributionSource is checked here; inputEvent is passed to the coroutine unchanged.
        Intrinsics.checkNotNullParameter(attributionSource, "attributionSource");
        return ViewFinder.toListenableFuture(AbstractMessageStream.startProducer(
                com.bumptech.glide.d_2.a(Dispatchers.a),
                new DispatchEventCoroutine(this, attributionSource, inputEvent, null)
        ));
    }

    public ListenableFuture<Unit> registerTrigger(Uri trigger) {
        // The trigger is checked before any coroutine starts, so a bad argument fails in the
        // caller's thread rather than inside the future.
        Intrinsics.checkNotNullParameter(trigger, "trigger");
        return ViewFinder.toListenableFuture(AbstractMessageStream.startProducer(
                com.bumptech.glide.d_2.a(Dispatchers.a),
                new LoadUriCoroutine(this, trigger, null)
        ));
    }

    public ListenableFuture<Unit> registerWebSource(WebSourceRequest request) {
        Intrinsics.checkNotNullParameter(request, "request");
        throw null;
    }

    public ListenableFuture<Unit> registerWebTrigger(WebTriggerRequest request) {
        Intrinsics.checkNotNullParameter(request, "request");
        throw null;
    }
}
