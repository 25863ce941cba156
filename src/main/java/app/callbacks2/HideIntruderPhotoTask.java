/*
 * Coroutine body that copies a captured intruder photo into the app's private storage: it makes
 * sure the hide directory exists under the app's files directory, inserts a Files row for the
 * destination, and then copies the photo there. invoke builds a fresh instance through create and
 * runs invokeSuspend once, and the task's result is whatever FileUtils.copyFile returns.
 */
package app.callbacks2;

import java.io.File;

import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import kotlin.ResultKt;
import vault.gallery.lock.R;
import vault.gallery.lock.activity.IntruderPreviewActivity;
import vault.gallery.lock.database.file.FileDatabaseClient;
import vault.gallery.lock.database.file.Files;
import vault.gallery.lock.model.IntruderModel;
import vault.gallery.lock.utils.FileUtils;

public final class HideIntruderPhotoTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final IntruderPreviewActivity activity;
    public final IntruderModel model;

    public HideIntruderPhotoTask(IntruderPreviewActivity activity, IntruderModel model, Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
        this.model = model;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new HideIntruderPhotoTask(this.activity, this.model, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((HideIntruderPhotoTask) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        IntruderPreviewActivity activity = this.activity;
        // The resource string is appended to the files-dir path with no separator added, so it
        // must begin with one; mkdir creates only this last level, relying on getFilesDir already
        // existing.
        File file = new File(activity.getContext().getFilesDir().getAbsolutePath() + activity.getContext().getResources().getString(R.string.intruder_hide_dir));
        if (!file.exists()) {
            file.mkdir();
        }
        IntruderModel intruderModel = this.model;
        // Keeps the source file's name, so two photos with the same name map to the same
        // destination path.
        File newFile = new File(file.getAbsolutePath(), intruderModel.getFile().getName());
        String path = newFile.getParent();
        String fileName = newFile.getName();
        // Only the destination's name and parent directory are stored; both timestamps are read
        // from the current clock.
        Files files = new Files(fileName, "", path, 1, "-1", false, System.currentTimeMillis(), System.currentTimeMillis(), 0, false, 0L);
        FileDatabaseClient.getInstance(activity.getContext()).database.getFileDao().insert(files);
        String oldPath = intruderModel.getFile().getPath();
        String newPath = newFile.getPath();
        Intrinsics.checkNotNullExpressionValue(newPath, "newFilePath.path");
        // The photo is copied, so the file at oldPath stays where it was.
        return FileUtils.copyFile(oldPath, newPath);
    }
}
