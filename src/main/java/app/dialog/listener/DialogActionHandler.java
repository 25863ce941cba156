package app.dialog.listener;

/** Positive action and dismissal of a PromptDialog. */
public interface DialogActionHandler {
    /** The positive action; an implementation overrides this or onInit. */
    default void onConfirm() {
        onInit();
    }

    /** The positive action, under the name some implementations use. */
    default void onInit() {
    }

    void onDismiss();
}
