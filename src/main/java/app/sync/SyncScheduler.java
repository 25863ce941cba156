package app.sync;

import android.content.Context;
import android.os.Build;

import androidx.coordinatorlayout.widget.i_2;
import androidx.lifecycle.t0;
import androidx.work.b0_2;
import androidx.work.c0_2;

import kotlin.jvm.internal.Intrinsics;

import collections.CollectionUtils;
import collections.DispatchQueue;
import collections.EmptySets;

import com.google.android.gms.auth.api.signin.GoogleSignIn;

import continuations.Continuation2;
import continuations.CoroutineContext;

import coroutines.CompletedExceptionally;
import coroutines.CompletedWithResult;
import coroutines.CoroutineDispatcher;
import coroutines.EventLoop;
import coroutines.Job;
import coroutines.ThreadLocalEventLoop;
import coroutines.UndispatchedCoroutine;

import database.DatabaseBuilder;

import dispatch.DispatchedContinuation;

import functions.ResultCallback;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.CancellationException;

import results.Result;

import symbols.Marker;

import text.StringUtils;

import threading.ThreadContext;

import app.util.AbstractMessageStream;

import vault.gallery.lock.cloud.SyncWorkerUpdate;
import vault.gallery.lock.utils.SharePreferenceUtils;

import work.WorkScheduler;

import workdb.WorkSpec;

/**
 * Shared helpers for database building, coroutine resumption and scheduling of the sync worker.
 */
public abstract class SyncScheduler {

    public static final i_2 reusablePool = new i_2(2);
    public static final Marker stateNone = new Marker("NONE");
    public static final Marker statePending = new Marker("PENDING");
    public static final Marker stateUndefined = new Marker("UNDEFINED");
    public static final Marker stateReusableClaimed = new Marker("REUSABLE_CLAIMED");

    /**
     * Returns null instead of a proxy when no handler is given, so callers must check the result.
     */
    public static Object newProxy(Class iface, InvocationHandler handler) {
        if (handler == null) {
            return null;
        }
        return iface.cast(Proxy.newProxyInstance(
                SyncScheduler.class.getClassLoader(),
                new Class[]{iface},
                handler));
    }

    /**
     * The name must be non-null and not blank, otherwise this throws IllegalArgumentException.
     */
    public static final DatabaseBuilder buildDatabase(Context context, Class klass, String name) {
        Intrinsics.checkNotNullParameter(context, "context");
        boolean hasName = name != null && !StringUtils.isBlank(name);
        if (hasName) {
            return new DatabaseBuilder(context, klass, name);
        }
        throw new IllegalArgumentException("Cannot build a database with null or empty name. If you are trying to create an in memory database, use Room.inMemoryDatabaseBuilder".toString());
    }

    /**
     * Resumes a continuation with a result, either through its dispatcher or inline on this
     * thread's event loop.
     */
    public static final void dispatchResume(Continuation2 continuation, Object result, ResultCallback callback) {
        if (continuation instanceof DispatchedContinuation) {
            DispatchedContinuation dispatchedContinuation = (DispatchedContinuation) continuation;
            Throwable exception = Result.exceptionOrNull(result);
            Object result2;
            if (exception == null) {
                // A callback is carried along with a successful result; a failure is always
                // wrapped as CompletedExceptionally.
                result2 = callback != null ? new CompletedWithResult(result, callback) : result;
            } else {
                result2 = new CompletedExceptionally(false, exception);
            }
            Continuation2 continuation2 = dispatchedContinuation.continuation;
            dispatchedContinuation.getContext();
            CoroutineDispatcher coroutineDispatcher = dispatchedContinuation.dispatcher;
            // The wrapped result and state must be stored before dispatching, because the
            // dispatcher runs this continuation later.
            if (coroutineDispatcher.isDispatchNeeded()) {
                dispatchedContinuation.result = result2;
                dispatchedContinuation.state = 1;
                coroutineDispatcher.dispatch(dispatchedContinuation.getContext(), dispatchedContinuation);
            } else {
                EventLoop eventLoop = ThreadLocalEventLoop.getEventLoop();
                // Already running inside an unconfined loop: queue instead of nesting the resume.
                if (eventLoop.useCount >= 4294967296L) {
                    dispatchedContinuation.result = result2;
                    dispatchedContinuation.state = 1;
                    DispatchQueue queue = eventLoop.unconfinedQueue;
                    if (queue == null) {
                        queue = new DispatchQueue();
                        eventLoop.unconfinedQueue = queue;
                    }
                    queue.enqueue(dispatchedContinuation);
                } else {
                    // Every increment here is paired with a decrement, on normal exit and on the
                    // rethrow path.
                    eventLoop.incrementUseCount(true);
                    try {
                        boolean cancelled = false;
                        Job job = (Job) dispatchedContinuation.getContext().get(t0.j);
                        // An inactive job turns the resume into a resume with its cancellation
                        // exception, and the result is dropped.
                        if (job != null && !job.isActive()) {
                            CancellationException cancellationException = job.getCancellationException();
                            dispatchedContinuation.cancelCompleted(result2, cancellationException);
                            dispatchedContinuation.resumeWith(AbstractMessageStream.wrapException(cancellationException));
                            cancelled = true;
                        }
                        if (!cancelled) {
                            Object countOrElement = dispatchedContinuation.countOrElement;
                            CoroutineContext context2 = continuation2.getContext();
                            // The thread context is switched for the resume and restored in
                            // finally, even if resumeWith throws.
                            Object updateThreadContext = ThreadContext.updateThreadContext(context2, countOrElement);
                            UndispatchedCoroutine undispatched = updateThreadContext != ThreadContext.UNDEFINED_VALUE ? b0_2.C(continuation2, context2, updateThreadContext) : null;
                            try {
                                // The raw result is passed here; the wrapped result is used only
                                // on the dispatch and queue paths.
                                continuation2.resumeWith(result);
                            } finally {
                                if (undispatched == null || undispatched.isUndispatched()) {
                                    ThreadContext.restoreThreadContext(context2, updateThreadContext);
                                }
                            }
                        }
                        // Drains unconfined events queued during the resume before this call
                        // returns.
                        do {
                        } while (eventLoop.processUnconfinedEvent());
                    } catch (Throwable throwable) {
                        try {
                            // If fatal handling itself throws, the use count is released before
                            // rethrowing.
                            dispatchedContinuation.handleFatalException(throwable, null);
                        } catch (Throwable fatal) {
                            eventLoop.decrementUseCount(true);
                            throw fatal;
                        }
                    }
                    eventLoop.decrementUseCount(true);
                }
            }
        } else {
            // Any other continuation is resumed directly, with no dispatch or cancellation check.
            continuation.resumeWith(result);
        }
    }

    /**
     * Enqueues the sync worker, or cancels all scheduled work when sync must not run.
     */
    public static void scheduleSync(boolean cancelExisting, Context context, SharePreferenceUtils sharePreferenceUtils) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(sharePreferenceUtils, "sharePreferenceUtils");
        // A paused sync, a non-premium user or no signed-in Google account cancels every work
        // request, not only sync.
        if (sharePreferenceUtils.isSyncPaused() || !sharePreferenceUtils.isPremium() || GoogleSignIn.getLastSignedInAccount(context) == null) {
            WorkScheduler.getInstance(context).cancelAll();
            return;
        }
        // With cancelExisting, all work is cancelled before the new request is enqueued.
        if (cancelExisting) {
            WorkScheduler.getInstance(context).cancelAll();
        }
        boolean booleanPref = sharePreferenceUtils.getBooleanPref("useWifiOnly", Boolean.FALSE);
        int i = booleanPref ? 3 : 2;
        LinkedHashSet set = new LinkedHashSet<>();
        // Content triggers are always empty; below API 24 the shared empty set is used.
        Set contentTriggers = Build.VERSION.SDK_INT >= 24 ? CollectionUtils.toSet(set) : EmptySets.EMPTY;
        androidx.work.d_2 constraints = new androidx.work.d_2(i, false, false, false, false, -1L, -1L, contentTriggers);
        c0_2 workerBuilder = new androidx.work.t_2(SyncWorkerUpdate.class);
        WorkSpec workSpec = workerBuilder.b;
        workSpec.constraints = constraints;
        // The request is built only after the spec fields are set, so they apply to it.
        workSpec.expedited = true;
        workSpec.runPolicy = 1;
        androidx.work.u_2 workRequest = workerBuilder.a();
        // The request is enqueued under the fixed name "syncWorker".
        WorkScheduler.getInstance(context)
                .enqueue("syncWorker", Collections.singletonList(workRequest));
    }
}
