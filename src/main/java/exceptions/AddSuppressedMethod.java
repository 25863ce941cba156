/*
 * Looks up, once at class load, the public Throwable method addSuppressed that takes a single
 * Throwable, and keeps it in a static field for reflective calls. The field is null when no such
 * method exists, so callers must check it before invoking.
 */
package exceptions;

import kotlin.jvm.internal.Intrinsics;

import java.lang.reflect.Method;

public abstract class AddSuppressedMethod {
    public static final Method addSuppressedMethod;

    static {
        Object obj;
        // getMethods returns only public methods, inherited ones included.
        Method[] tMethods = Throwable.class.getMethods();
        Intrinsics.checkNotNullExpressionValue(tMethods, "throwableMethods");
        int length = tMethods.length;
        boolean flag = false;
        // Linear scan that stops at the first method named addSuppressed whose only parameter type
        // is exactly Throwable; same-named methods with other parameters are skipped.
        int i = 0;
        while (true) {
            if (i >= length) {
                // Reaching the end of the array without a match leaves the result null.
                obj = null;
                break;
            }
            Object element = tMethods[i];
            if (Intrinsics.areEqual((Object) ((Method) element).getName(), (Object) "addSuppressed")) {
                Class<?>[] parameterTypes = ((Method) element).getParameterTypes();
                Intrinsics.checkNotNullExpressionValue(parameterTypes, "it.parameterTypes");
                flag = (parameterTypes.length == 1) && parameterTypes[0] == Throwable.class;
            } else {
                flag = false;
            }
            if (flag) {
                obj = element;
                break;
            }
            i++;
        }
        addSuppressedMethod = (Method) obj;
        // The getSuppressed lookup runs, but its result is not kept.
        int length2 = tMethods.length;
        int i2 = 0;
        while (true) {
            if (i2 >= length2) {
                break;
            }
            Object element2 = tMethods[i2];
            if (Intrinsics.areEqual((Object) ((Method) element2).getName(), (Object) "getSuppressed")) {
                break;
            }
            i2++;
        }
    }
}
