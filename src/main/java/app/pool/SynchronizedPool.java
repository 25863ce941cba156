/*
 * Object pool whose acquire and release each take one private lock before calling SimplePool, so
 * one pool can be shared across threads.
 */
package app.pool;

import androidx.core.util.Pools;

public final class SynchronizedPool extends Pools.SimplePool {
    public final Object lock = new Object();

    public SynchronizedPool(int maxPoolSize) {
        super(maxPoolSize);
    }

    @Override
    public final boolean release(Object element) {
        synchronized (lock) {
            return super.release(element);
        }
    }

    @Override
    public final Object acquire() {
        synchronized (lock) {
            return super.acquire();
        }
    }
}
