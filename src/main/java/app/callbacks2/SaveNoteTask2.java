/*
 * Coroutine body that saves AddNoteActivity's note. The existing file is renamed to the typed
 * title plus ".txt", and the note text is written over it as UTF-8. The record's file name is then
 * changed to match before the database update. The result is the Integer returned by updateFile.
 */
package app.callbacks2;

import android.widget.EditText;

import com.google.android.material.textfield.TextInputEditText;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.Charset;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;
import kotlinx.coroutines.CoroutineScope;
import vault.gallery.lock.activity.AddNoteActivity;
import vault.gallery.lock.database.file.FileDatabaseClient;

public final class SaveNoteTask2 extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AddNoteActivity activity;

    public SaveNoteTask2(AddNoteActivity addNoteActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = addNoteActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SaveNoteTask2(this.activity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SaveNoteTask2) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            ResultKt.throwOnFailure(obj);
            AddNoteActivity addNoteActivity = this.activity;
            String path = addNoteActivity.getFiles().getNewPath() + File.separator + addNoteActivity.getFiles().getFileName();
            // For example, the title "Shopping" gives newPath/Shopping.txt; when the stored name
            // is already "Shopping.txt", source and target are the same path.
            File file = new File(addNoteActivity.getFiles().getNewPath() + File.separator + ((TextInputEditText) addNoteActivity.getBinding().titleInput).getText() + ".txt");
            // The rename result is ignored; the stream below creates or truncates the target
            // either way, so the text is written even if the rename fails.
            new File(path).renameTo(file);
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            try {
                String obj2 = ((EditText) addNoteActivity.getBinding().noteInput).getText().toString();
                Charset charset = Charsets.UTF_8;
                byte[] bytes = obj2.getBytes(charset);
                Intrinsics.checkNotNullExpressionValue(bytes, "this as java.lang.String).getBytes(charset)");
                fileOutputStream.write(bytes);
                addNoteActivity.getFiles().setFileName(((TextInputEditText) addNoteActivity.getBinding().titleInput).getText() + ".txt");
                // Note type 2 is set only for signed-in sessions that are not fake; otherwise the
                // record keeps its current type.
                if (addNoteActivity.signedIn && !addNoteActivity.fromFake) {
                    addNoteActivity.getFiles().setNoteType(2);
                }
                return new Integer(FileDatabaseClient.getInstance(addNoteActivity.getContext()).database.getFileDao().updateFile(addNoteActivity.getFiles()));
            } finally {
                // This runs whether the write or the database update succeeds or throws, so the
                // file handle is released in both cases.
                fileOutputStream.close();
            }
        } catch (Throwable thrown) {
            // Any Throwable, including a failure result passed to throwOnFailure, propagates
            // unchanged and unwrapped.
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original exception object is thrown as is,
        // while the caller infers T as RuntimeException.
        throw (T) thrown;
    }
}
