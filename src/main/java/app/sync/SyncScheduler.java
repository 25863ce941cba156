/*
 * Static helpers that connect app code to Android and Kotlin libraries: dynamic proxies, Room
 * builders, coroutine resumption and cloud sync scheduling. dispatchResume delivers a result in
 * one of three ways: it hands it to the dispatcher, queues it on the thread's unconfined event
 * loop, or runs it in place under the coroutine's thread context. scheduleSync reads the sync
 * settings and the Google sign-in state, then either cancels all WorkManager work or enqueues one
 * unique sync request.
 */
package app.sync;

import android.content.Context;
import android.os.Build;

import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.work.Constraints;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.OutOfQuotaPolicy;
import androidx.work.WorkManager;

import kotlin.Result;
import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import com.google.android.gms.auth.api.signin.GoogleSignIn;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CompletedExceptionally;
import kotlinx.coroutines.CompletedWithCancellation;
import kotlinx.coroutines.CoroutineContextKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.EventLoop;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.ThreadLocalEventLoop;
import kotlinx.coroutines.UndispatchedCoroutine;

import kotlinx.coroutines.internal.DispatchedContinuation;
import kotlinx.coroutines.internal.Symbol;
import kotlinx.coroutines.internal.ThreadContextKt;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.CancellationException;

import kotlin.text.StringsKt;

import app.util.AbstractMessageStream;

import vault.gallery.lock.cloud.SyncWorkerUpdate;
import vault.gallery.lock.utils.SharePreferenceUtils;


public abstract class SyncScheduler {

    public static final Symbol stateNone = new Symbol("NONE");
    public static final Symbol statePending = new Symbol("PENDING");
    public static final Symbol stateUndefined = new Symbol("UNDEFINED");
    public static final Symbol stateReusableClaimed = new Symbol("REUSABLE_CLAIMED");

    /**
     * Returns null for a null handler; otherwise builds a dynamic proxy that implements only
     * iface, loaded through this class's loader, and returns it cast to iface.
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
     * Rejects null, empty or whitespace-only names with IllegalArgumentException, since a
     * file-backed Room database needs a name; context must be non-null.
     */
    public static final RoomDatabase.Builder buildDatabase(Context context, Class klass, String name) {
        Intrinsics.checkNotNullParameter(context, "context");
        boolean hasName = name != null && !StringsKt.isBlank(name);
        if (hasName) {
            return Room.databaseBuilder(context, klass, name);
        }
        throw new IllegalArgumentException("Cannot build a database with null or empty name. If you are trying to create an in memory database, use Room.inMemoryDatabaseBuilder".toString());
    }

    /**
     * Resumes with a kotlin Result value. A DispatchedContinuation goes through its dispatcher or
     * event loop, and a non-null callback is attached to a successful value so it runs if that
     * value is cancelled.
     */
    public static final void dispatchResume(Continuation continuation, Object result, Function1 callback) {
        if (continuation instanceof DispatchedContinuation) {
            DispatchedContinuation dispatchedContinuation = (DispatchedContinuation) continuation;
            // Example: a Result.Failure holding an IOException becomes
            // CompletedExceptionally(IOException); a success value 5 becomes
            // CompletedWithCancellation(5, callback) when there is a callback, and stays 5 when
            // there is none.
            Throwable exception = result instanceof Result.Failure ? ((Result.Failure) result).exception : null;
            Object result2;
            if (exception == null) {
                result2 = callback != null ? new CompletedWithCancellation(result, callback) : result;
            } else {
                result2 = new CompletedExceptionally(exception, false);
            }
            Continuation continuation2 = dispatchedContinuation.continuation;
            dispatchedContinuation.getContext();
            CoroutineDispatcher coroutineDispatcher = dispatchedContinuation.dispatcher;
            // When the dispatcher must run the work elsewhere, the state and mode 1 are stored
            // before dispatch, so the dispatched task finds the value already in place.
            if (coroutineDispatcher.isDispatchNeeded(dispatchedContinuation.getContext())) {
                dispatchedContinuation._state = result2;
                dispatchedContinuation.resumeMode = 1;
                coroutineDispatcher.dispatch(dispatchedContinuation.getContext(), dispatchedContinuation);
            } else {
                EventLoop eventLoop = ThreadLocalEventLoop.INSTANCE.getEventLoop$kotlinx_coroutines_core();
                // Already running inside an unconfined loop: queue instead of nesting the resume.
                if (eventLoop.isUnconfinedLoopActive()) {
                    dispatchedContinuation._state = result2;
                    dispatchedContinuation.resumeMode = 1;
                    eventLoop.dispatchUnconfined(dispatchedContinuation);
                } else {
                    // Marks the loop as in use for unconfined work; the normal path and both fatal
                    // paths decrement it again.
                    eventLoop.incrementUseCount(true);
                    try {
                        boolean cancelled = false;
                        // An inactive Job means the value must not be delivered: the result goes
                        // to the cancellation handler, and the coroutine resumes with the
                        // cancellation exception instead.
                        Job job = (Job) dispatchedContinuation.getContext().get(Job.Key);
                        if (job != null && !job.isActive()) {
                            CancellationException cancellationException = job.getCancellationException();
                            dispatchedContinuation.cancelCompletedResult$kotlinx_coroutines_core(result2, cancellationException);
                            dispatchedContinuation.resumeWith(AbstractMessageStream.wrapException(cancellationException));
                            cancelled = true;
                        }
                        if (!cancelled) {
                            Object countOrElement = dispatchedContinuation.countOrElement;
                            CoroutineContext context2 = continuation2.getContext();
                            Object updateThreadContext = ThreadContextKt.updateThreadContext(context2, countOrElement);
                            UndispatchedCoroutine undispatched = updateThreadContext != ThreadContextKt.NO_THREAD_ELEMENTS ? CoroutineContextKt.updateUndispatchedCompletion(continuation2, context2, updateThreadContext) : null;
                            try {
                                // The raw result is passed here, not result2, because resumeWith
                                // takes the Result form directly.
                                continuation2.resumeWith(result);
                            } finally {
                                // Restores the earlier thread context when there is no
                                // undispatched coroutine or when clearThreadContext returns true.
                                if (undispatched == null || undispatched.clearThreadContext()) {
                                    ThreadContextKt.restoreThreadContext(context2, updateThreadContext);
                                }
                            }
                        }
                        // Drains any continuations that were queued on the unconfined loop during
                        // the resume, before the use count drops.
                        do {
                        } while (eventLoop.processUnconfinedEvent());
                    } catch (Throwable throwable) {
                        // Throwables from the resume go to handleFatalException; if that call
                        // itself throws, the use count is released before the throwable is
                        // rethrown.
                        try {
                            dispatchedContinuation.handleFatalException$kotlinx_coroutines_core(throwable, null);
                        } catch (Throwable fatal) {
                            eventLoop.decrementUseCount(true);
                            throw fatal;
                        }
                    }
                    eventLoop.decrementUseCount(true);
                }
            }
        } else {
            // A plain continuation has no dispatcher or state to manage, so it is resumed at once
            // on the caller's thread.
            continuation.resumeWith(result);
        }
    }

    /**
     * Example: paused sync, a non-premium user or no signed-in Google account each cancel all
     * WorkManager work and return without enqueuing.
     */
    public static void scheduleSync(boolean cancelExisting, Context context, SharePreferenceUtils sharePreferenceUtils) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(sharePreferenceUtils, "sharePreferenceUtils");
        if (sharePreferenceUtils.isSyncPaused() || !sharePreferenceUtils.isPremium() || GoogleSignIn.getLastSignedInAccount(context) == null) {
            WorkManager.getInstance(context).cancelAllWork();
            return;
        }
        // Needed to replace a pending request, because enqueueUniqueWork with KEEP below ignores a
        // new request while work named syncWorker is still pending or running.
        if (cancelExisting) {
            WorkManager.getInstance(context).cancelAllWork();
        }
        boolean booleanPref = sharePreferenceUtils.getBooleanPref("useWifiOnly", Boolean.FALSE);
        // useWifiOnly, which defaults to false, selects UNMETERED networks; otherwise any
        // connection suffices.
        NetworkType i = booleanPref ? NetworkType.UNMETERED : NetworkType.CONNECTED;
        LinkedHashSet set = new LinkedHashSet<>();
        // The set is empty, so on either API branch the constraints carry no content URI triggers.
        Set contentTriggers = Build.VERSION.SDK_INT >= 24 ? CollectionsKt.toSet(set) : SetsKt.emptySet();
        // Only the network type is required; the four boolean requirements are all false.
        Constraints constraints = new Constraints(i, false, false, false, false, -1L, -1L, contentTriggers);
        OneTimeWorkRequest.Builder workerBuilder = new OneTimeWorkRequest.Builder(SyncWorkerUpdate.class);
        workerBuilder.setConstraints(constraints);
        // Asks to run expedited and falls back to ordinary work when the app's expedited quota is
        // used up.
        workerBuilder.setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST);
        OneTimeWorkRequest workRequest = workerBuilder.build();
        WorkManager.getInstance(context)
                .enqueueUniqueWork("syncWorker", ExistingWorkPolicy.KEEP, Collections.singletonList(workRequest));
    }
}
