/*
 * Moves the file now shown in the slideshow out of its stored location into a folder picked
 * through an ExportFolderModel, then updates or removes its database row. After that it schedules
 * a sync and broadcasts a refresh action. Every step reads imagePaths at currentIndex again, so
 * the list and the index must not change while the body runs. create rebuilds the task with the
 * same activity and model. invoke runs the body immediately and returns Unit.
 */
package app.callbacks2;

import app.coroutines.ActivityUtils;
import android.content.Context;
import android.content.Intent;

import java.io.File;

import app.sync.SyncScheduler;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import vault.gallery.lock.R;
import vault.gallery.lock.activity.SlideShowActivity;
import vault.gallery.lock.database.file.FileDao;
import vault.gallery.lock.database.file.FileDatabaseClient;
import vault.gallery.lock.database.file.Files;
import vault.gallery.lock.model.ExportFolderModel;
import vault.gallery.lock.utils.FileUtils;

public final class ExportFileTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SlideShowActivity this$0;
    public final ExportFolderModel $exportFolderModel;

    public ExportFileTask(SlideShowActivity slideShowActivity, ExportFolderModel exportFolderModel, Continuation continuation) {
        super(2, continuation);
        this.this$0 = slideShowActivity;
        this.$exportFolderModel = exportFolderModel;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation completion) {
        return new ExportFileTask(this.this$0, this.$exportFolderModel, completion);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        ExportFileTask task = (ExportFileTask) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        task.invokeSuspend(unit);
        return unit;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // The source is the entry's newPath and fileName joined by the platform separator; for
        // example, newPath "/a/b" and fileName "x.jpg" give "/a/b/x.jpg".
        File file = new File(this.this$0.imagePaths.get(this.this$0.currentIndex).getNewPath() + File.separator + this.this$0.imagePaths.get(this.this$0.currentIndex).getFileName());
        ExportFolderModel exportFolderModel = this.$exportFolderModel;
        String file2;
        // The model's title is compared with the localized original-path string. A match sends the
        // file back to the path it came from, recorded on the model's file. Any other title uses
        // the model's own folder.
        if (Intrinsics.areEqual(exportFolderModel.getTitle(), this.this$0.getResources().getString(R.string.original_path))) {
            file2 = exportFolderModel.getMFile().getPreviousPath();
            Intrinsics.checkNotNullExpressionValue(file2, "exportFolderModel.mFile.previouS_PATH");
        } else {
            file2 = exportFolderModel.getFile();
        }
        // The target folder is made ready before the move so the destination's parent exists.
        ActivityUtils.ensureDirectory(new File(file2));
        File internalFile = FileUtils.toInternalFile(new File(file2, this.this$0.imagePaths.get(this.this$0.currentIndex).getFileName()));
        // The boolean result alone decides whether the database is touched below.
        boolean moveFile = FileUtils.moveFile(file, internalFile);
        // The note type is set on the in-memory entry whether or not the move worked. It is
        // written to the database only through the update branch.
        this.this$0.imagePaths.get(this.this$0.currentIndex).setNoteType(1);
        if (moveFile) {
            FileUtils.scanMediaFile(this.this$0.getContext(), internalFile);
            // For a signed-in, non-fake session the row is kept and updated with the new note
            // type. In every other case the row is deleted.
            if (this.this$0.signedIn && !this.this$0.fromFake) {
                FileDao fileDao = FileDatabaseClient.getInstance(this.this$0.getContext()).database.getFileDao();
                Files files2 = this.this$0.imagePaths.get(this.this$0.currentIndex);
                Intrinsics.checkNotNullExpressionValue(files2, "items[index]");
                fileDao.updateFile(files2);
            } else {
                FileDao fileDao2 = FileDatabaseClient.getInstance(this.this$0.getContext()).database.getFileDao();
                Files files3 = this.this$0.imagePaths.get(this.this$0.currentIndex);
                Intrinsics.checkNotNullExpressionValue(files3, "items[index]");
                fileDao2.deleteFile(files3);
            }
        }
        // The sync is scheduled even when the move failed, and it is skipped only for the fake
        // session.
        if (!this.this$0.fromFake) {
            SyncScheduler.scheduleSync(true, this.this$0.getContext(), this.this$0.getSharedPrefs());
        }
        Context context = this.this$0.getContext();
        // Any exception from sending the broadcast is swallowed, so the task still completes and
        // returns Unit.
        try {
            Intent intent = new Intent();
            intent.setAction(context.getResources().getString(R.string.ACTION_REFRESH_DATA));
            context.sendBroadcast(intent);
        } catch (Exception e) {
        }
        this.this$0.getContext();
        return Unit.INSTANCE;
    }
}
