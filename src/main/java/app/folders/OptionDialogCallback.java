package app.folders;

import app.dialog.listener.CreateFolderDialog;
import app.dialog.listener.DialogListener;

/**
 * Keeps the fragment, its dialog and the action code 0 or 1 set by ActionClickListener.
 */
public final class OptionDialogCallback implements DialogListener {
    public final int action;
    public final FolderListFragment fragment;
    public final CreateFolderDialog dialog;

    public OptionDialogCallback(FolderListFragment folderListFragment, CreateFolderDialog createFolderDialog, int i) {
        this.action = i;
        this.fragment = folderListFragment;
        this.dialog = createFolderDialog;
    }

    /** The action code under the name the create handler reads: 0 or 1 create, 2 rename. */
    public final int getKind() {
        return this.action;
    }
}
