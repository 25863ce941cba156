package random;

import b3.w_2;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

import randomapi.RandomSource;

/**
 * Returns the calling thread's own ThreadLocalRandom, so each thread must call createRandom itself
 * and not hand the instance to another thread.
 */
public final class ThreadLocalRandomSource extends RandomSource {

    @Override // RandomSource
    public final Random createRandom() {
        ThreadLocalRandom current = ThreadLocalRandom.current();
        w_2.j(current, "current()");
        return current;
    }
}
