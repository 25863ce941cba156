/*
 * Attaches one throwable to another as suppressed through the reflectively found addSuppressed
 * method, and supplies a FallbackThreadLocalRandom as a Random.
 */
package exceptions;

import kotlin.random.FallbackThreadLocalRandom;
import kotlin.random.Random;
import kotlin.jvm.internal.Intrinsics;

import java.lang.reflect.Method;

public class ThrowableSuppressor {
    public Random createDelegate() {
        return new FallbackThreadLocalRandom();
    }

    public void addSuppressed(Throwable cause, Throwable exception) {
        Intrinsics.checkNotNullParameter(cause, "cause");
        Intrinsics.checkNotNullParameter(exception, "exception");
        Method method = AddSuppressedMethod.addSuppressedMethod;
        // When the method was not found, the call does nothing and the exception is not recorded.
        if (method != null) {
            try {
                method.invoke(cause, exception);
            } catch (ReflectiveOperationException e) {
                // Reflection failures, including InvocationTargetException, are rethrown unchanged
                // rather than wrapped.
                throw sneakyThrow(e);
            }
        }
    }

    // Rethrows a checked exception unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
