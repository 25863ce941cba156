package listener;

/**
 * Cancel action of a LoadingProgressDialog, run when its Cancel text is pressed.
 */
public interface ProgressDialogListener {
    void onCancel();
}
