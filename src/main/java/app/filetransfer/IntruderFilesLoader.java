/*
 * Lists the files in an app-private directory under filesDir, creating it if absent, wraps each in
 * an IntruderModel with its formatted modification time and sorts the given list newest first.
 * invoke builds a fresh copy through create and runs invokeSuspend at once. The caller supplies
 * the list to fill and the view model whose dateFormat formats the timestamps.
 */
package app.filetransfer;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import vault.gallery.lock.R;
import vault.gallery.lock.model.IntruderModel;

/**
 * IntruderFilesLoader - Background coroutine for loading intruder files from storage
 *
 * ✅ Loads from the directory named by R.string.intruder_dir inside filesDir
 * ✅ Creates IntruderModel for each file with formatted timestamp
 * ✅ Sorts the collected files
 */
public final class IntruderFilesLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context context;
    /**
     * Output list owned by the caller; entries are appended, and anything already in it takes part
     * in the final sort.
     */
    public final ArrayList files;
    public final IntruderViewModel viewModel;

    IntruderFilesLoader(Context context, ArrayList files, Continuation completion, IntruderViewModel viewModel) {
        super(2, completion);
        this.context = context;
        this.files = files;
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation obj2) {
        IntruderViewModel intruderViewModel = this.viewModel;
        // The scope argument is ignored; the context, list and view model carry over to the new
        // instance.
        return new IntruderFilesLoader(context, files, obj2, intruderViewModel);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        IntruderFilesLoader filesLoader = (IntruderFilesLoader) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        filesLoader.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // ✅ Get intruder directory path
        Context context = this.context;
        String intruderDirName = context.getResources().getString(R.string.intruder_dir);
        Intrinsics.checkNotNullExpressionValue(intruderDirName, "context.resources.getString(R.string.intruder_dir)");

        // ✅ Get directory path
        Intrinsics.checkNotNullParameter(context, "kContext");
        File directory;
        try {
            StringBuilder sb = new StringBuilder();
            sb.append(context.getFilesDir().toString());
            String str = "/";
            sb.append(str);
            String basePath = sb.toString();
            // The path is filesDir, a slash, then the resource name; a missing directory is
            // created before listing.
            File temp = new File(basePath, intruderDirName);
            if (!temp.exists()) {
                temp.mkdirs();
            }
            directory = temp;
        } catch (Exception e) {
            // Any exception while building the path leaves directory null, which skips listing so
            // only the sort runs.
            directory = null;
        }

        ArrayList files = this.files;

        // ✅ Load files from directory
        if (directory != null) {
            // listFiles returns null when the path is not a directory or cannot be read, in which
            // case nothing is added.
            File[] listFiles = directory.listFiles();
            if (listFiles != null) {
                ArrayList fileList = new ArrayList();
                int length = listFiles.length;
                int i = 0;
                while (i < length) {
                    File i2 = listFiles[i];
                    Intrinsics.checkNotNullExpressionValue(i2, "i");
                    // DateFormat.format accepts a Number, so the millisecond value is formatted
                    // with the view model's yyyy-MM-dd_HH-mm-ss pattern.
                    IntruderModel intruderModel = new IntruderModel(i2, viewModel.dateFormat.format(Long.valueOf(i2.lastModified())));
                    fileList.add(intruderModel);
                    i++;
                }
                // Models are built in a local list first and appended in one step.
                files.addAll(fileList);
            }
        }

        // Compares b to a, giving descending lastModified: files stamped 200 and 100 end up in the
        // order 200, 100.
        Collections.sort(files, (a, b) -> Long.compare(((IntruderModel) b).getFile().lastModified(), ((IntruderModel) a).getFile().lastModified()));
        return Unit.INSTANCE;
    }

}
