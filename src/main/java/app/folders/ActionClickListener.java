/*
 * Handles clicks on the folder list screen by branching on an action code fixed when the listener
 * is built. Codes 0 and 1 each open a CreateFolderDialog and give it an OptionDialogCallback
 * carrying that same code. Any other code starts AllPrivateListActivity through the fragment's
 * result launcher. Each branch does nothing once the fragment's lifecycle has reached DESTROYED.
 */
package app.folders;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.lifecycle.Lifecycle;

import kotlin.jvm.internal.Intrinsics;

import app.dialog.listener.CreateFolderDialog;

import vault.gallery.lock.R;
import vault.gallery.lock.activity.AllPrivateListActivity;

public final class ActionClickListener implements View.OnClickListener {
    public final FolderListFragment fragment;
    /**
     * Selects the branch in onClick: 0 or 1 opens the create dialog, and any other value (for
     * example 2) opens the full private list.
     */
    public final int action;

    public ActionClickListener(FolderListFragment folderListFragment, int i) {
        this.action = i;
        this.fragment = folderListFragment;
    }

    @Override
    public final void onClick(View view) {
        // Compared against the fragment's current state in every branch, so a click that arrives
        // after destruction is ignored.
        Lifecycle.State destroyed = Lifecycle.State.DESTROYED;
        int i2 = this.action;
        FolderListFragment folderListFragment = this.fragment;
        switch (i2) {
            case 0:
                int i3 = FolderListFragment.initialFolder;
                // Throws NullPointerException if the listener was built with a null fragment.
                Intrinsics.checkNotNullParameter(folderListFragment, "this$0");
                if (folderListFragment.getLifecycle().getCurrentState() != destroyed) {
                    Context requireContext = folderListFragment.requireContext();
                    Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
                    CreateFolderDialog createFolderDialog = new CreateFolderDialog(requireContext);
                    // The dialog takes the fragment's folderType as its mode. The callback keeps
                    // the fragment, the dialog and action code 0 so it can act on the result.
                    createFolderDialog.mode = folderListFragment.folderType;
                    createFolderDialog.callback = new OptionDialogCallback(folderListFragment, createFolderDialog, 0);
                    createFolderDialog.show();
                    return;
                }
                return;
            case 1:
                int i4 = FolderListFragment.initialFolder;
                Intrinsics.checkNotNullParameter(folderListFragment, "this$0");
                if (folderListFragment.getLifecycle().getCurrentState() != destroyed) {
                    Context requireContext2 = folderListFragment.requireContext();
                    Intrinsics.checkNotNullExpressionValue(requireContext2, "requireContext()");
                    CreateFolderDialog createFolderDialog2 = new CreateFolderDialog(requireContext2);
                    createFolderDialog2.mode = folderListFragment.folderType;
                    // Same as the first branch, except that action code 1 is handed to the
                    // callback.
                    createFolderDialog2.callback = new OptionDialogCallback(folderListFragment, createFolderDialog2, 1);
                    createFolderDialog2.show();
                    return;
                }
                return;
            // Reached for every action code other than 0 and 1.
            default:
                int i5 = FolderListFragment.initialFolder;
                Intrinsics.checkNotNullParameter(folderListFragment, "this$0");
                if (folderListFragment.getLifecycle().getCurrentState() != destroyed) {
                    Context context = folderListFragment.getContext();
                    // Both extras are keyed by string resources, so the receiving activity must
                    // read them with the same resource keys. They carry the fragment's folderType
                    // and its fromFake flag.
                    Intent putExtra = new Intent(context, AllPrivateListActivity.class).putExtra(folderListFragment.getResources().getString(R.string.type), folderListFragment.folderType).putExtra(folderListFragment.getResources().getString(R.string.fromFake), folderListFragment.fromFake);
                    Intrinsics.checkNotNullExpressionValue(putExtra, "Intent(context, AllPriva…ring.fromFake), fromFake)");
                    // Launching through the fragment's registered launcher sends the result back
                    // to the fragment. If the launcher was never set, an
                    // UninitializedPropertyAccessException naming "activityHelper" is thrown
                    // instead.
                    ActivityResultLauncher c_22 = folderListFragment.launcher;
                    if (c_22 != null) {
                        c_22.launch(putExtra);
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("activityHelper");
                        throw null;
                    }
                } else {
                    return;
                }
        }
    }
}
