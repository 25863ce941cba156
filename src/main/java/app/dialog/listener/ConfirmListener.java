package app.dialog.listener;

/** Confirm-button callback of a ChoiceDialog or a confirm PromptDialog. */
public interface ConfirmListener {
    /** Runs the confirmed action; an implementation overrides this or execute. */
    default void onConfirm() {
        execute();
    }

    /** The confirmed action, under the name some implementations use. */
    default void execute() {
    }
}
