/*
 * Coroutine body that writes the note typed in AddNoteActivity to a .txt file and records it in
 * the file database, returning the new row id. The folder comes from fake_root_note_folder when
 * the activity is in fake mode and from root_note_folder otherwise, and the same isFakeMode flag
 * is stored on the row. invoke builds a fresh instance through create and runs invokeSuspend once;
 * any exception, checked or not, propagates to the coroutine unchanged.
 */
package app.callbacks2;

import android.content.Context;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputEditText;

import java.io.File;
import java.io.FileOutputStream;

import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import app.server.AppContextProvider;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;
import kotlin.ResultKt;
import vault.gallery.lock.R;
import vault.gallery.lock.activity.AddNoteActivity;
import vault.gallery.lock.database.file.FileDatabaseClient;
import vault.gallery.lock.database.file.Files;

public final class SaveNoteTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AddNoteActivity activity;

    public SaveNoteTask(AddNoteActivity addNoteActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = addNoteActivity;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new SaveNoteTask(this.activity, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((SaveNoteTask) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            ResultKt.throwOnFailure(result);
            AddNoteActivity activity = this.activity;
            File createNoteFile;
            // The two branches differ only in the folder resource string; each first requires
            // storageUtils to be initialised.
            if (activity.isFakeMode) {
                // A null storageUtils is reported as an uninitialised lateinit property; the throw
                // null after it is never reached.
                if (activity.storageUtils == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("storageUtils");
                    throw null;
                }
                Context context = activity.getContext();
                String folder = activity.getResources().getString(R.string.fake_root_note_folder);
                Intrinsics.checkNotNullExpressionValue(folder, "resources.getString(R.st\u2026ng.fake_root_note_folder)");
                // The file name is the title text plus ".txt", so a title of Shopping gives
                // Shopping.txt and an empty title gives a file named just .txt.
                createNoteFile = AppContextProvider.createNoteFile(context, folder, ((TextInputEditText) activity.getBinding().titleEditText).getText() + ".txt");
            } else {
                if (activity.storageUtils == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("storageUtils");
                    throw null;
                }
                Context context = activity.getContext();
                String folder = activity.getResources().getString(R.string.root_note_folder);
                Intrinsics.checkNotNullExpressionValue(folder, "resources.getString(R.string.root_note_folder)");
                createNoteFile = AppContextProvider.createNoteFile(context, folder, ((TextInputEditText) activity.getBinding().titleEditText).getText() + ".txt");
            }
            FileOutputStream fileOutputStream = new FileOutputStream(createNoteFile);
            long id;
            try {
                // Replaces the two-character sequence backslash and n, not real line breaks, with
                // "<br />" before encoding the text as UTF-8.
                byte[] bytes = StringsKt.replace(((EditText) activity.getBinding().contentEditText).getText().toString(), "\\n", "<br />", false).getBytes(Charsets.UTF_8);
                Intrinsics.checkNotNullExpressionValue(bytes, "this as java.lang.String).getBytes(charset)");
                fileOutputStream.write(bytes);
                Intrinsics.checkNotNull(createNoteFile);
                String name = createNoteFile.getName();
                String parent = createNoteFile.getParent();
                boolean isFakeMode = activity.isFakeMode;
                long createdAt = System.currentTimeMillis();
                long modifiedAt = System.currentTimeMillis();
                Files files = new Files(name, "", parent, 5, "-1", isFakeMode, createdAt, modifiedAt, 0, false, 0L);
                // insertFile returns the new row's id, which becomes the task's result once the
                // stream is closed.
                id = FileDatabaseClient.getInstance(activity.getContext()).database.getFileDao().insertFile(files);
            } finally {
                fileOutputStream.close();
            }
            // Boxed as a Long because the coroutine result is an Object.
            return new Long(id);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable is thrown as it is, and
        // the declared RuntimeException return is never produced.
        throw (T) thrown;
    }
}
