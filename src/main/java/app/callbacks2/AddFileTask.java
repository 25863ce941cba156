/*
 * Records the activity's current file in the file database as a new row whose stored path is a
 * folder under external storage, named by a string resource. The file's name and parent folder are
 * passed beside that path, along with the constructor's flag. create copies the captured activity
 * and flag into a fresh instance for each run. invoke runs that instance straight away. The body
 * has no suspension point, so the whole insert happens within the one invokeSuspend call.
 */
package app.callbacks2;

import android.os.Environment;

import java.io.File;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import vault.gallery.lock.R;
import vault.gallery.lock.activity.MainLockActivity;
import vault.gallery.lock.database.file.FileDatabaseClient;
import vault.gallery.lock.database.file.Files;

public final class AddFileTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MainLockActivity this$0;
    public final boolean $isPrivate;

    public AddFileTask(MainLockActivity mainLockActivity, boolean z, Continuation continuation) {
        super(2, continuation);
        this.this$0 = mainLockActivity;
        this.$isPrivate = z;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation completion) {
        return new AddFileTask(this.this$0, this.$isPrivate, completion);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // A new instance is made through create and its body is run with Unit; whatever
        // invokeSuspend returns is discarded.
        AddFileTask task = (AddFileTask) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        task.invokeSuspend(unit);
        return unit;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        // A failed result passed in is rethrown here, so no row is written after an earlier
        // failure.
        ResultKt.throwOnFailure(obj);
        MainLockActivity mainLockActivity = this.this$0;
        File file = mainLockActivity.currentFile;
        StringBuilder sb = new StringBuilder();
        sb.append(Environment.getExternalStorageDirectory().getAbsolutePath());
        sb.append(File.separator);
        sb.append(mainLockActivity.getContext().getResources().getString(R.string.final_personal_directory));
        String sb3 = sb.toString();
        // If currentFile is null, the name and parent arguments are both null and the row is still
        // inserted. The two timestamps come from separate clock reads and can differ slightly.
        Files files2 = new Files(file != null ? file.getName() : null, sb3, file != null ? file.getParent() : null, 1, "-1", this.$isPrivate, System.currentTimeMillis(), System.currentTimeMillis(), 0, false, 0L);
        FileDatabaseClient.getInstance(mainLockActivity.getContext()).database.getFileDao().insertFile(files2);
        return Unit.INSTANCE;
    }
}
