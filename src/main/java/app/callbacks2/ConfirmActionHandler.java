package app.callbacks2;

import com.google.android.gms.auth.api.signin.GoogleSignIn;

import java.util.ArrayList;

import app.coroutines.Dispatchers;
import app.dialog.listener.ChoiceDialog;
import app.dialog.listener.ConfirmListener;
import app.dispatch.MainDispatchers;
import app.filetransfer.FolderViewModel;
import app.runtime.RuntimeChecks;
import app.scheduling.DefaultDispatcher;
import app.ui.ToastHelper;
import app.util.AbstractMessageStream;
import vault.gallery.lock.R;
import vault.gallery.lock.activity.MainActivity;
import vault.gallery.lock.activity.RecycleBinActivity;
import vault.gallery.lock.activity.SlideShowActivity;
import vault.gallery.lock.activity.SlideShowNativeActivity;
import vault.gallery.lock.activity.ViewImageActivity;
import vault.gallery.lock.database.file.Files;

/**
 * Confirm callback shared by several screens. In mode 0, owner is MainActivity and data is a
 * FolderViewModel. In the other modes, owner is the ChoiceDialog and data is the activity.
 */
public final class ConfirmActionHandler implements ConfirmListener {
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
                // Sign-in state is refreshed from the last signed-in Google account just before
                // the delete job launches.
                mainActivity.signedIn = GoogleSignIn.getLastSignedInAccount(mainActivity.getContext()) != null;
                DefaultDispatcher coroutineContext = Dispatchers.DEFAULT;
                AbstractMessageStream.launchCoroutine(com.bumptech.glide.d_2.a(MainDispatchers.dispatcher), null, new DeleteFilesJob2(mainActivity, (FolderViewModel) obj, null), 3);
                return;
            // Mode 1 passes the adapter's whole item list to the task, not a selection.
            case 1:
                ((ChoiceDialog) obj2).dismiss();
                RecycleBinActivity recycleBinActivity = (RecycleBinActivity) obj;
                ArrayList arrayList = recycleBinActivity.getRecycleBinAdapter().items;
                DefaultDispatcher coroutineContext2 = Dispatchers.DEFAULT;
                AbstractMessageStream.launchCoroutine(com.bumptech.glide.d_2.a(MainDispatchers.dispatcher), null, new RecycleBinRefreshTask(arrayList, null, recycleBinActivity), 3);
                return;
            case 2:
                // Modes 2 and 3 catch any exception, such as currentIndex falling outside the
                // list, and show a restart message instead.
                try {
                    ((ChoiceDialog) obj2).dismiss();
                    SlideShowActivity slideShowActivity = (SlideShowActivity) obj;
                    // The file is taken at currentIndex when the user confirms, so it is the item
                    // on screen at that moment.
                    Object obj3 = ((SlideShowActivity) obj).imagePaths.get(((SlideShowActivity) obj).currentIndex);
                    RuntimeChecks.checkNotNullExpressionValue(obj3, "items[index]");
                    Files files = (Files) obj3;
                    slideShowActivity.getClass();
                    DefaultDispatcher coroutineContext3 = Dispatchers.DEFAULT;
                    AbstractMessageStream.launchCoroutine(com.bumptech.glide.d_2.a(MainDispatchers.dispatcher), null, new SlideShowLoadTask2(files, slideShowActivity, null), 3);
                    return;
                } catch (Exception unused) {
                    ToastHelper.showToast(R.string.error_restart_app, (SlideShowActivity) obj);
                    return;
                }
            case 3:
                try {
                    ((ChoiceDialog) obj2).dismiss();
                    SlideShowNativeActivity slideShowNativeActivity = (SlideShowNativeActivity) obj;
                    Object obj4 = ((SlideShowNativeActivity) obj).photos.get(((SlideShowNativeActivity) obj).currentIndex);
                    RuntimeChecks.checkNotNullExpressionValue(obj4, "items[index]");
                    Files files2 = (Files) obj4;
                    slideShowNativeActivity.getClass();
                    DefaultDispatcher coroutineContext4 = Dispatchers.DEFAULT;
                    AbstractMessageStream.launchCoroutine(com.bumptech.glide.d_2.a(MainDispatchers.dispatcher), null, new SlideShowNativeLoadTask(files2, slideShowNativeActivity, null), 3);
                    return;
                } catch (Exception unused2) {
                    ToastHelper.showToast(R.string.error_restart_app, (SlideShowNativeActivity) obj);
                    return;
                }
            // Every mode above 3 launches the delete task for ViewImageActivity.
            default:
                ((ChoiceDialog) obj2).dismiss();
                ViewImageActivity viewImageActivity = (ViewImageActivity) obj;
                int i2 = ViewImageActivity.ZERO;
                viewImageActivity.getClass();
                DefaultDispatcher coroutineContext5 = Dispatchers.DEFAULT;
                AbstractMessageStream.launchCoroutine(com.bumptech.glide.d_2.a(MainDispatchers.dispatcher), null, new ViewImageDeleteTask(viewImageActivity, null), 3);
                return;
        }
    }
}
