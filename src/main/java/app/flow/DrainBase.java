/*
 * Makes sure the shared reference of the PublishSource this object must be holds a live
 * PublishConnection, then subscribes that connection to the source at most once. The outer loop
 * rereads self.current and keeps a connection that is not disposed, or tries to install a new one
 * with compareAndSet. Only after a connection is settled does shouldConnect decide whether to
 * subscribe it.
 */
package app.flow;

import java.util.concurrent.atomic.AtomicReference;

import app.publish.PublishConnection;
import app.publish.PublishSource;

import app.sources.DeleteCallback;

public abstract class DrainBase extends DeleteCallback {
    public final void drain() {
        PublishSource self = (PublishSource) this;
        PublishConnection state;
        while (true) {
            AtomicReference ref = self.current;
            state = (PublishConnection) ref.get();
            boolean ok;
            // A missing or disposed connection is replaced by a fresh one
            if (state == null || state.isDisposed()) {
                PublishConnection newState = new PublishConnection(ref, self.bufferSize);
                boolean casSucceeded;
                while (true) {
                    if (ref.compareAndSet(state, newState)) {
                        casSucceeded = true;
                        break;
                    }
                    PublishConnection current = (PublishConnection) ref.get();
                    // Another thread installed a different connection, so this attempt is dropped
                    // and the outer loop rereads the reference; the inner spin retries only while
                    // the old value is still there.
                    if (current != state) {
                        casSucceeded = false;
                        break;
                    }
                }
                ok = casSucceeded;
                state = newState;
            } else {
                ok = true;
            }
            if (ok) {
                break;
            }
        }
        // The plain get skips the atomic write when the connection is already connected; only the
        // thread that flips false to true subscribes.
        boolean requested = !state.shouldConnect.get() && state.shouldConnect.compareAndSet(false, true);
        if (requested) {
            self.source.subscribe(state);
        }
    }
}
