/*
 * Routes the two buttons of a PromptDialog for three screens, chosen by mode. Mode 0 serves
 * AllPrivateListActivity and mode 1 serves FolderPrivateListActivity, both with an ArrayList of
 * selected items; any other value serves MainActivity with a FolderViewModel. The action button
 * dismisses the prompt and launches that screen's task on a new scope. The delete button opens a
 * ChoiceDialog whose confirm listener is a PrivateListDeleteCallback with the same mode for the
 * list screens, or a ConfirmActionHandler in mode 0 for MainActivity.
 */
package app.callbacks2;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import android.app.Dialog;
import android.widget.TextView;

import java.util.ArrayList;

import kotlinx.coroutines.Dispatchers;
import app.dialog.listener.ChoiceDialog;
import app.dialog.listener.PromptDialog;
import app.dialog.listener.PromptListener;
import app.filetransfer.FolderViewModel;
import kotlinx.coroutines.CoroutineDispatcher;
import vault.gallery.lock.R;
import vault.gallery.lock.activity.AllPrivateListActivity;
import vault.gallery.lock.activity.FolderPrivateListActivity;
import vault.gallery.lock.activity.MainActivity;

public final class DialogActionHandler implements PromptListener {
    /**
     * Chooses the screen. activity and data are cast to that screen's types, so a mismatched pair
     * throws ClassCastException when a button is pressed.
     */
    public final int mode;
    public final PromptDialog dialog;
    public final BaseActivity activity;
    public final Object data;

    public DialogActionHandler(PromptDialog promptDialog, BaseActivity baseActivity, Object obj, int i) {
        this.mode = i;
        this.dialog = promptDialog;
        this.activity = baseActivity;
        this.data = obj;
    }

    @Override
    public final void onActionSelected() {
        int i = this.mode;
        Object obj = this.data;
        BaseActivity baseActivity = this.activity;
        Dialog dialog = this.dialog;
        switch (i) {
            case 0:
                dialog.dismiss();
                AllPrivateListActivity allPrivateListActivity = (AllPrivateListActivity) baseActivity;
                ArrayList arrayList = (ArrayList) obj;
                int i2 = AllPrivateListActivity.DEFAULT_TYPE;
                allPrivateListActivity.getClass();
                // This scope is built from Dispatchers.IO. Mode 1 and the default branch use
                // Dispatchers.getMain() instead.
                BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RecycleBinMoveTask(arrayList, null, allPrivateListActivity));
                return;
            case 1:
                dialog.dismiss();
                FolderPrivateListActivity folderPrivateListActivity = (FolderPrivateListActivity) baseActivity;
                ArrayList arrayList2 = (ArrayList) obj;
                boolean z = FolderPrivateListActivity.isRunning;
                folderPrivateListActivity.getClass();
                CoroutineDispatcher coroutineContext = Dispatchers.getDefault();
                // Mode 1's action runs FolderLoadCoroutine with the selected list. The call
                // returns at once, after the prompt has already been dismissed.
                BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new FolderLoadCoroutine(arrayList2, null, folderPrivateListActivity));
                return;
            default:
                dialog.dismiss();
                CoroutineDispatcher coroutineContext2 = Dispatchers.getDefault();
                // The default action hands the FolderViewModel to ProgressDialogCoroutine on a
                // main-dispatcher scope.
                BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ProgressDialogCoroutine((MainActivity) baseActivity, (FolderViewModel) obj, null));
                return;
        }
    }

    @Override
    public final void onDeleteSelected() {
        int i = this.mode;
        PromptDialog promptDialog = this.dialog;
        Object obj = this.data;
        BaseActivity baseActivity = this.activity;
        switch (i) {
            case 0:
                // The prompt closes before the confirm dialog opens, so only one of the two is on
                // screen at a time.
                promptDialog.dismiss();
                AllPrivateListActivity allPrivateListActivity = (AllPrivateListActivity) baseActivity;
                ChoiceDialog choiceDialog = new ChoiceDialog(allPrivateListActivity.getContext(), 0);
                ((TextView) choiceDialog.getMainBinding().titleText).setText(allPrivateListActivity.getResources().getString(R.string.delete));
                ((TextView) choiceDialog.getMainBinding().messageText).setText(allPrivateListActivity.getResources().getString(R.string.delete_message));
                // The confirm listener is stored in the dialog's preferenceUtils field. The
                // trailing 0 matches this handler's mode.
                choiceDialog.preferenceUtils = new PrivateListDeleteCallback(choiceDialog, allPrivateListActivity, (ArrayList) obj, 0);
                choiceDialog.show();
                return;
            case 1:
                promptDialog.dismiss();
                FolderPrivateListActivity folderPrivateListActivity = (FolderPrivateListActivity) baseActivity;
                ChoiceDialog choiceDialog2 = new ChoiceDialog(folderPrivateListActivity.getContext(), 0);
                ((TextView) choiceDialog2.getMainBinding().titleText).setText(folderPrivateListActivity.getResources().getString(R.string.delete));
                ((TextView) choiceDialog2.getMainBinding().messageText).setText(folderPrivateListActivity.getResources().getString(R.string.delete_message));
                // This is the same wiring as mode 0, passing mode 1 for FolderPrivateListActivity.
                choiceDialog2.preferenceUtils = new PrivateListDeleteCallback(choiceDialog2, folderPrivateListActivity, (ArrayList) obj, 1);
                choiceDialog2.show();
                return;
            default:
                // Unlike modes 0 and 1, this branch does not dismiss the prompt and sets no title
                // or message text on the confirm dialog.
                MainActivity mainActivity = (MainActivity) baseActivity;
                ChoiceDialog choiceDialog3 = new ChoiceDialog(mainActivity.getContext(), 0);
                // Mode 0 of ConfirmActionHandler expects a MainActivity owner and a
                // FolderViewModel, which this branch supplies. On confirm, that handler launches
                // DeleteFilesJob2.
                choiceDialog3.preferenceUtils = new ConfirmActionHandler(0, mainActivity, (FolderViewModel) obj);
                choiceDialog3.show();
                return;
        }
    }
}
