package app.dialog.listener;

/**
 * Holds a ChoiceDialog reference that is set once, at construction.
 */
public final class DialogHolder {

    public final ChoiceDialog dialog;

    public DialogHolder(ChoiceDialog dialog) {
        this.dialog = dialog;
    }
}
