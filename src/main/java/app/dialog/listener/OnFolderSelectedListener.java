package app.dialog.listener;

/** The FolderSelectListener that the move dialog's folder callbacks implement. */
public interface OnFolderSelectedListener extends FolderSelectListener {
}
