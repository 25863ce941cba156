/*
 * Bundles many small deferred tasks into one Runnable whose kind picks the work and how first,
 * second and target are cast. Kind 2 runs a Callable and posts a kind 1 instance to a Handler, so
 * the Consumer gets the result on that Handler's thread. Other kinds pass a typeface to a font
 * callback, report a WorkManager future's outcome, start work on a Processor, or hand a runnable
 * to a gRPC SynchronizationContext. The default kind steps a Scroller-driven scroll that re-posts
 * itself until the scroll ends.
 */
package app.async;

import android.graphics.Typeface;
import android.os.Handler;
import android.widget.HorizontalScrollView;
import android.widget.Scroller;

import androidx.core.content.res.ResourcesCompat;
import androidx.core.util.Consumer;
import androidx.work.WorkerParameters;
import androidx.work.impl.ExecutionListener;
import androidx.work.impl.Processor;
import androidx.work.impl.StartStopToken;
import androidx.work.impl.model.WorkGenerationalId;

import app.databinding.FrameItemBinding;

import com.google.common.util.concurrent.ListenableFuture;

import io.grpc.SynchronizationContext;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;

// Shared runnable; kind selects which task runs.
public final class TaskRunnable implements Runnable {
    /**
     * The fields' roles depend on kind, and the two constructors take them in different orders, so
     * check which constructor a call site uses.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object target;

    /**
     * Kind 10 names the runnable held in second, with a suffix; every other kind keeps Object's
     * default text.
     */
    public final String toString() {
        switch (this.kind) {
            case 10:
                return ((Runnable) this.second).toString() + "(scheduled in SynchronizationContext)";
            default:
                return super.toString();
        }
    }

    public TaskRunnable(Object target, int kind, Object first, Object second) {
        this.kind = kind;
        this.target = target;
        this.first = first;
        this.second = second;
    }

    public final void run() {
        int kind = this.kind;
        Object result = null;
        // The outcome kind 3 reports when the future's get throws.
        boolean z = true;
        switch (kind) {
            case 0:
                // first is the font callback the typeface is delivered to.
                Typeface typeface = (Typeface) this.second;
                ResourcesCompat.FontCallback listener = (ResourcesCompat.FontCallback) this.first;
                // A null listener makes this kind do nothing.
                if (listener != null) {
                    listener.onFontRetrieved(typeface);
                    return;
                }
                return;
            case 1:
                ((Consumer) this.first).accept(this.second);
                return;
            // Runs the Callable on the current thread; any Exception leaves result null, and the
            // Consumer then receives null. The first constructor (target, kind, first, second)
            // builds a kind 1 task whose first is the Consumer and second the result, so accept
            // runs on the Handler's thread.
            case 2:
                try {
                    result = ((Callable) this.first).call();
                } catch (Exception e) {
                }
                ((Handler) this.target).post(new TaskRunnable(this, 1, (Consumer) this.second, result));
                return;
            case 3:
                try {
                    // get blocks until the future completes; on interruption or failure z stays
                    // true and is reported as true.
                    z = ((Boolean) ((ListenableFuture) this.target).get()).booleanValue();
                } catch (InterruptedException | ExecutionException e2) {
                }
                ((ExecutionListener) this.first).onExecuted((WorkGenerationalId) this.second, z);
                return;
            // Starts work on the Processor with the token held in second and the runtime extras
            // held in target.
            case 4:
                ((Processor) this.first).startWork((StartStopToken) this.second, (WorkerParameters.RuntimeExtras) this.target);
                return;
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
                // Ad SDK internals (signal collection results and task queues) that are not part
                // of this build; nothing builds these kinds.
                throw new UnsupportedOperationException("ad SDK task " + kind);
            // target is the SynchronizationContext and first the runnable it executes.
            case 10:
                ((SynchronizationContext) this.target).execute((Runnable) this.first);
                return;
            case 11:
            case 12:
            case 13:
            case 14:
                // gRPC channel and OkHttp transport internals (delayed call start and close,
                // picker update, transport connect) whose state is private to gRPC; nothing builds
                // these kinds.
                throw new UnsupportedOperationException("gRPC internal task " + kind);
            // The remaining kinds animate one scroll step: first is the Scroller, second the
            // Handler, and target a binding whose container is a HorizontalScrollView.
            default:
                Scroller scroller = (Scroller) this.first;
                boolean isFinished = scroller.isFinished();
                Object handler = this.second;
                // When the Scroller has finished, queued copies of this task are removed and the
                // loop stops. Otherwise, while computeScrollOffset reports movement, the container
                // scrolls to the current x and y and this task is posted again, so the scroll
                // moves one step per Handler turn.
                if (isFinished) {
                    ((Handler) handler).removeCallbacks(this);
                    return;
                } else if (scroller.computeScrollOffset()) {
                    ((HorizontalScrollView) ((FrameItemBinding) this.target).container).scrollTo(scroller.getCurrX(), scroller.getCurrY());
                    ((Handler) handler).post(this);
                    return;
                } else {
                    return;
                }
        }
    }

    /**
     * Takes the same fields in (first, second, target, kind) order, unlike the constructor above.
     */
    public TaskRunnable(Object first, Object second, Object target, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.target = target;
    }
}
