package app.dialog.listener;

/** Confirm-button callback of a ChoiceDialog or a confirm PromptDialog. */
public interface ConfirmListener {
    void onConfirm();
}
