/*
 * Coroutine body that counts the direct entries, files and subdirectories alike but not
 * recursively, of the directory at a given path and returns the count boxed as an Integer. invoke
 * builds a fresh instance through create for each call, so the captured path is carried into every
 * run, and invokeSuspend does its work without suspending.
 */
package app.callbacks2;

import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import java.io.File;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class CountFilesInDirectory extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String $path;

    public CountFilesInDirectory(String str, Continuation continuation) {
        super(2, continuation);
        this.$path = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new CountFilesInDirectory(this.$path, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((CountFilesInDirectory) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        File[] fileArrListFiles;
        int length;
        // Rethrows if the resumed value is a failure result, so a failed resume never reaches the
        // count.
        ResultKt.throwOnFailure(obj);
        fileArrListFiles = new File(this.$path).listFiles();
        // listFiles returns null when the path is not a directory or cannot be read; that case
        // counts as 0, so a missing folder yields 0 rather than an exception.
        if (fileArrListFiles != null) {
            length = fileArrListFiles.length;
        } else {
            length = 0;
        }
        return new Integer(length);
    }
}
