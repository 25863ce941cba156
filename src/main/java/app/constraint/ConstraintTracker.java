/*
 * Shared base for constraint trackers. It keeps the application context, the last published state
 * and an ordered set of listeners, all guarded by one lock. setState stores a changed value and
 * posts a snapshot of the listeners to the main-thread executor for delivery. removeListener calls
 * stopTracking when the last listener leaves. Subclasses supply readState, startTracking and
 * stopTracking.
 */
package app.constraint;

import android.content.Context;

import androidx.appcompat.app.w0_2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import androidx.work.impl.constraints.ConstraintListener;
import androidx.work.impl.utils.taskexecutor.TaskExecutor;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import java.util.LinkedHashSet;
import java.util.List;

public abstract class ConstraintTracker {
    public final Context appContext;
    public final Object lock;
    public final LinkedHashSet listeners;
    public Object state;
    public final TaskExecutor taskExecutor;

    public ConstraintTracker(Context context, WorkManagerTaskExecutor workTaskExecutor) {
        this.taskExecutor = workTaskExecutor;
        // The application context is kept rather than the caller's context, so a tracker never
        // holds an activity alive.
        context = context.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(context, "context.applicationContext");
        this.appContext = context;
        this.lock = new Object();
        // Insertion-ordered set: a listener added twice is stored once, and snapshots list
        // listeners in the order they were added.
        this.listeners = new LinkedHashSet();
    }

    public abstract Object readState();

    public final void removeListener(ConstraintListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        Object lockObject = this.lock;
        synchronized (lockObject) {
            // stopTracking runs only when this call really removed a listener and left the set
            // empty. Removing a listener that is not present does nothing.
            if (this.listeners.remove(listener) && this.listeners.isEmpty()) {
                this.stopTracking();
            }
        }
    }

    public final void setState(Object newState) {
        Object lockObject = this.lock;
        synchronized (lockObject) {
            Object currentState = this.state;
            // A null current state always counts as a change, so the first value is always
            // published; a value equal to the stored one is dropped without notifying anyone.
            if (currentState == null || !Intrinsics.areEqual(currentState, newState)) {
                this.state = newState;
                // The listeners are copied while the lock is held, so the task posted to the main
                // thread sees exactly the listeners present at this change, even if some are added
                // or removed later.
                List listenersCopy = CollectionsKt.toList(this.listeners);
                ((WorkManagerTaskExecutor) this.taskExecutor).getMainThreadExecutor().execute(new w0_2(9, listenersCopy, this));
                return;
            }
        }
    }

    public abstract void startTracking();

    public abstract void stopTracking();
}
