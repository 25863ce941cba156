package random;

import kotlin.jvm.internal.Intrinsics;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

import kotlin.random.AbstractPlatformRandom;

/**
 * Returns the calling thread's own ThreadLocalRandom, so each thread must call getImpl itself
 * and not hand the instance to another thread.
 */
public final class ThreadLocalRandomSource extends AbstractPlatformRandom {

    @Override // AbstractPlatformRandom
    public final Random getImpl() {
        ThreadLocalRandom current = ThreadLocalRandom.current();
        Intrinsics.checkNotNullExpressionValue(current, "current()");
        return current;
    }
}
