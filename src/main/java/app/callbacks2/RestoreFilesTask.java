/*
 * Restores recycle-bin entries by moving each file from its stored path into a per-type folder
 * under the app's internal files directory. Each entry's recycle flag and time are cleared, and
 * its new location is written back to the database. The folder name comes from string resources.
 * Type 1, 2, 3 or 4 picks one of four names, and isFromFake chooses between the fake and default
 * sets. Entries are handled one at a time in list order, and a failure on one does not stop the
 * rest. create rebuilds the task with the same list and activity.
 */
package app.callbacks2;

import java.io.File;
import java.util.ArrayList;

import app.workdb.PathUtils;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import vault.gallery.lock.R;
import vault.gallery.lock.activity.RecycleBinActivity;
import vault.gallery.lock.database.file.FileDatabaseClient;
import vault.gallery.lock.database.file.Files;
import vault.gallery.lock.utils.FileUtils;

public final class RestoreFilesTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ArrayList<Files> $files;
    public final RecycleBinActivity this$0;

    /**
     * The continuation sits between the list and the activity here, and create keeps that order.
     */
    public RestoreFilesTask(ArrayList arrayList, Continuation continuation, RecycleBinActivity recycleBinActivity) {
        super(2, continuation);
        this.$files = arrayList;
        this.this$0 = recycleBinActivity;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation completion) {
        return new RestoreFilesTask(this.$files, completion, this.this$0);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        RestoreFilesTask task = (RestoreFilesTask) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        task.invokeSuspend(unit);
        return unit;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        for (Files files2 : this.$files) {
            String separator = File.separator;
            // The source path is built from the entry's current newPath, the separator and the
            // entry itself through PathUtils.joinPath. It must be computed before newPath is
            // overwritten further down.
            File file = new File(PathUtils.joinPath(new StringBuilder().append(files2.getNewPath()), separator, files2));
            String string = "";
            // The numeric type picks the resource. For example, type 2 in a fake session yields
            // the fake video folder name, and type 2 otherwise yields the default video folder
            // name.
            if (files2.getType() == 1) {
                if (this.this$0.isFromFake) {
                    string = this.this$0.getResources().getString(R.string.fake_folder_image_2);
                    Intrinsics.checkNotNullExpressionValue(string, "resources.getString(R.string.fake_folder_image_2)");
                } else {
                    string = this.this$0.getResources().getString(R.string.default_folder_image_3);
                    Intrinsics.checkNotNullExpressionValue(string, "resources.getString(R.st\u2026g.default_folder_image_3)");
                }
            } else if (files2.getType() == 2) {
                if (this.this$0.isFromFake) {
                    string = this.this$0.getResources().getString(R.string.fake_folder_video_2);
                    Intrinsics.checkNotNullExpressionValue(string, "resources.getString(R.string.fake_folder_video_2)");
                } else {
                    string = this.this$0.getResources().getString(R.string.default_folder_video_3);
                    Intrinsics.checkNotNullExpressionValue(string, "resources.getString(R.st\u2026g.default_folder_video_3)");
                }
            } else if (files2.getType() == 3) {
                if (this.this$0.isFromFake) {
                    string = this.this$0.getResources().getString(R.string.fake_folder_music_2);
                    Intrinsics.checkNotNullExpressionValue(string, "resources.getString(R.string.fake_folder_music_2)");
                } else {
                    string = this.this$0.getResources().getString(R.string.default_folder_music_3);
                    Intrinsics.checkNotNullExpressionValue(string, "resources.getString(R.st\u2026g.default_folder_music_3)");
                }
            } else if (files2.getType() == 4) {
                if (this.this$0.isFromFake) {
                    string = this.this$0.getResources().getString(R.string.fake_folder_file_2);
                    Intrinsics.checkNotNullExpressionValue(string, "resources.getString(R.string.fake_folder_file_2)");
                } else {
                    string = this.this$0.getResources().getString(R.string.default_folder_file_3);
                    Intrinsics.checkNotNullExpressionValue(string, "resources.getString(R.st\u2026ng.default_folder_file_3)");
                }
            }
            File file2 = new File(this.this$0.getFilesDir().getAbsolutePath() + separator + string);
            // mkdirs also creates any missing parents, and its return value is not checked; a
            // failure here surfaces as a failed move below.
            if (!file2.exists()) {
                file2.mkdirs();
            }
            File file3 = new File(this.this$0.getFilesDir().getAbsolutePath() + separator + string, files2.getFileName());
            boolean z = false;
            // These fields are changed on the caller's list objects before the move. They stay
            // changed in memory even when the move fails, and only the database write depends on
            // the result.
            files2.setFromRecycle(false);
            files2.setRecycleTime(0L);
            files2.setNewPath(file2.getAbsolutePath());
            // An exception from moveFile leaves z false, so that entry is skipped and the loop
            // continues with the next one.
            try {
                z = FileUtils.moveFile(file, file3);
            } catch (Exception e) {
            }
            if (z) {
                // The update persists the cleared recycle fields and the new folder path, and it
                // runs only after a successful move.
                FileDatabaseClient.getInstance(this.this$0.getContext()).database.getFileDao().updateFile(files2);
            }
        }
        return Unit.INSTANCE;
    }
}
