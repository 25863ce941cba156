/*
 * Coroutine body that deletes the file shown in ViewImageActivity. It changes the database first:
 * a signed-in session that is not fake keeps the record with note type 1, and any other session
 * deletes it. The coroutine's result is the Boolean from File.delete on the record's path.
 */
package app.callbacks2;

import java.io.File;

import kotlin.ResultKt;
import app.workdb.PathUtils;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import vault.gallery.lock.activity.ViewImageActivity;
import vault.gallery.lock.database.file.FileDatabaseClient;
import vault.gallery.lock.database.file.Files;

public final class DeleteImageTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ViewImageActivity activity;

    public DeleteImageTask(ViewImageActivity viewImageActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = viewImageActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new DeleteImageTask(this.activity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((DeleteImageTask) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        ViewImageActivity viewImageActivity = this.activity;
        Files files = viewImageActivity.fileModel;
        // fileModel is a late-set field; reaching this point before it is assigned throws
        // UninitializedPropertyAccessException.
        if (files == null) {
            Intrinsics.throwUninitializedPropertyAccessException("fileModel");
            throw null;
        }
        files.setNoteType(1);
        // Unlike DeleteFileTask, this task changes the database before the file is removed.
        if (viewImageActivity.isSignedIntoGoogle && !viewImageActivity.fromFake) {
            FileDatabaseClient.getInstance(viewImageActivity.getContext()).database.getFileDao().updateFile(files);
        } else {
            FileDatabaseClient.getInstance(viewImageActivity.getContext()).database.getFileDao().deleteFile(files);
        }
        // The boolean is boxed as the coroutine's result; it is false when the file was not
        // deleted, for example because it was already missing.
        return new File(PathUtils.buildPath(new StringBuilder().append(files.getNewPath()), File.separator, files)).delete();
    }
}
