package app.dialog.listener;

/** The two actions of the delete PromptDialog: delete (to the recycle bin) and delete permanently. */
public interface PromptListener {
    void onActionSelected();

    void onDeleteSelected();
}
