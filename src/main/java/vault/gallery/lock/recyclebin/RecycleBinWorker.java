/*
 * WorkManager worker that clears recycle-bin rows whose expiry lies before the current time. It
 * reads and deletes them through the file database's DAO and reports success with empty output
 * data.
 */
package vault.gallery.lock.recyclebin;

import android.content.Context;

import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

import vault.gallery.lock.database.file.FileDao;
import vault.gallery.lock.database.file.FileDatabaseClient;

public final class RecycleBinWorker extends Worker {
    public final Context context;

    public RecycleBinWorker(Context context, WorkerParameters workerParameters) {
        super(context, workerParameters);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(workerParameters, "params");
        this.context = context;
    }

    public final ListenableWorker.Result doWork() {
        FileDao fileDao = FileDatabaseClient.getInstance(this.context).database.fileDao();
        // The cutoff is taken once, so a row that expires while the worker runs is left for the
        // next run.
        ArrayList filesModifiedSince = fileDao.getRecycledFilesExpiredBefore(System.currentTimeMillis());
        // Skips the delete call when nothing has expired.
        if (!filesModifiedSince.isEmpty()) {
            fileDao.deleteFiles(filesModifiedSince);
        }
        // Success is returned even when no row was removed. Exceptions from the DAO are not caught
        // here and leave doWork.
        return ListenableWorker.Result.success(Data.EMPTY);
    }
}
