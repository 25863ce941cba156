package app.dialog.listener;

/** Positive action and dismissal of a PromptDialog. */
public interface DialogActionHandler {
    void onConfirm();

    void onDismiss();
}
