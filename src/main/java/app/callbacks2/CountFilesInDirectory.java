package app.callbacks2;

import app.coroutines.CoroutineScope;
import app.util.AbstractMessageStream;
import java.io.File;
import core.Unit;
import continuation.Continuation;
import s7.SuspendLambda;
import functions.Function2;

public final class CountFilesInDirectory extends SuspendLambda implements Function2 {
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
        AbstractMessageStream.throwOnFailure(obj);
        fileArrListFiles = new File(this.$path).listFiles();
        if (fileArrListFiles != null) {
            length = fileArrListFiles.length;
        } else {
            length = 0;
        }
        return new Integer(length);
    }
}
