package app.dialog.listener;

/** Marker for the listener object a PromptDialog keeps in its path field (e.g. the unlink dialog's). */
public interface ActionDialogListener {
}
