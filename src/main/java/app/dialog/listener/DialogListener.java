package app.dialog.listener;

/** Marker for the create/rename callback held by a CreateFolderDialog. */
public interface DialogListener {
}
