/*
 * Runs the confirmed action of a confirm dialog, chosen by mode. Each branch dismisses the dialog
 * where it has one and launches a suspend task on a new main-dispatcher scope. What owner and data
 * hold changes with the mode, so callers must pair them as the casts expect. Mode 0 takes a
 * MainActivity and a FolderViewModel, and mode 1 takes a ChoiceDialog and a RecycleBinActivity.
 * Modes 2 and 3 take a ChoiceDialog and a slideshow activity, and any other mode takes a
 * ChoiceDialog and a ViewImageActivity.
 */
package app.callbacks2;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import com.google.android.gms.auth.api.signin.GoogleSignIn;

import java.util.ArrayList;

import kotlinx.coroutines.Dispatchers;
import app.dialog.listener.ChoiceDialog;
import app.dialog.listener.ConfirmListener;
import app.filetransfer.FolderViewModel;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineDispatcher;
import app.toast.ToastHelper;
import vault.gallery.lock.R;
import vault.gallery.lock.activity.MainActivity;
import vault.gallery.lock.activity.RecycleBinActivity;
import vault.gallery.lock.activity.SlideShowActivity;
import vault.gallery.lock.activity.SlideShowNativeActivity;
import vault.gallery.lock.activity.ViewImageActivity;
import vault.gallery.lock.database.file.Files;

public final class ConfirmActionHandler implements ConfirmListener {
    /**
     * Selects the branch in execute(). Every value above 3 falls to the ViewImageActivity branch.
     */
    public final int mode;
    public final Object owner;
    public final Object data;

    public ConfirmActionHandler(int i, Object obj, Object obj2) {
        this.mode = i;
        this.owner = obj;
        this.data = obj2;
    }

    @Override
    public final void execute() {
        int i = this.mode;
        Object obj = this.data;
        Object obj2 = this.owner;
        switch (i) {
            case 0:
                MainActivity mainActivity = (MainActivity) obj2;
                // Refreshes signedIn from GoogleSignIn's last signed-in account, where null means
                // signed out, before the delete job is launched.
                mainActivity.signedIn = GoogleSignIn.getLastSignedInAccount(mainActivity.getContext()) != null;
                CoroutineDispatcher coroutineContext = Dispatchers.getDefault();
                // A fresh scope on the main dispatcher runs DeleteFilesJob2. This call returns at
                // once, and the job's body runs on the main thread unless it switches context.
                BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DeleteFilesJob2(mainActivity, (FolderViewModel) obj, null));
                return;
            case 1:
                ((ChoiceDialog) obj2).dismiss();
                RecycleBinActivity recycleBinActivity = (RecycleBinActivity) obj;
                // The adapter's selectedItems list itself is handed to RecycleBinRefreshTask, with
                // no copy made here.
                ArrayList arrayList = (ArrayList) recycleBinActivity.getRecycleBinAdapter().selectedItems;
                CoroutineDispatcher coroutineContext2 = Dispatchers.getDefault();
                BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RecycleBinRefreshTask(arrayList, null, recycleBinActivity));
                return;
            case 2:
                // The dismissal, the item lookup and the launch share one try block. A bad cast,
                // an out-of-range currentIndex or a null item all end in the error_restart_app
                // toast instead of a crash.
                try {
                    ((ChoiceDialog) obj2).dismiss();
                    SlideShowActivity slideShowActivity = (SlideShowActivity) obj;
                    // Takes the Files record at currentIndex as the single target of the task.
                    Object obj3 = ((SlideShowActivity) obj).imagePaths.get(((SlideShowActivity) obj).currentIndex);
                    Intrinsics.checkNotNullExpressionValue(obj3, "items[index]");
                    Files files = (Files) obj3;
                    slideShowActivity.getClass();
                    CoroutineDispatcher coroutineContext3 = Dispatchers.getDefault();
                    BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SlideShowLoadTask2(files, slideShowActivity, null));
                    return;
                } catch (Exception unused) {
                    ToastHelper.showToast(R.string.error_restart_app, (SlideShowActivity) obj);
                    return;
                }
            case 3:
                // These are the same steps as mode 2, using SlideShowNativeActivity and its photos
                // list.
                try {
                    ((ChoiceDialog) obj2).dismiss();
                    SlideShowNativeActivity slideShowNativeActivity = (SlideShowNativeActivity) obj;
                    Object obj4 = ((SlideShowNativeActivity) obj).photos.get(((SlideShowNativeActivity) obj).currentIndex);
                    Intrinsics.checkNotNullExpressionValue(obj4, "items[index]");
                    Files files2 = (Files) obj4;
                    slideShowNativeActivity.getClass();
                    CoroutineDispatcher coroutineContext4 = Dispatchers.getDefault();
                    BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SlideShowNativeLoadTask(files2, slideShowNativeActivity, null));
                    return;
                } catch (Exception unused2) {
                    ToastHelper.showToast(R.string.error_restart_app, (SlideShowNativeActivity) obj);
                    return;
                }
            default:
                ((ChoiceDialog) obj2).dismiss();
                ViewImageActivity viewImageActivity = (ViewImageActivity) obj;
                int i2 = ViewImageActivity.ZERO;
                viewImageActivity.getClass();
                CoroutineDispatcher coroutineContext5 = Dispatchers.getDefault();
                // ViewImageDeleteTask takes no item argument, so whatever it acts on must come
                // from the activity it is given.
                BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ViewImageDeleteTask(viewImageActivity, null));
                return;
        }
    }
}
