package app.callbacks2;

import app.dialog.listener.ConfirmListener;

/**
 * Confirm callback of a ChoiceDialog under the name the image viewer uses; the modes are those of
 * ConfirmActionHandler (mode 4 and above delete the viewed image).
 */
public final class ConfirmClickListener implements ConfirmListener {
    public final ConfirmActionHandler handler;

    public ConfirmClickListener(int mode, Object owner, Object data) {
        this.handler = new ConfirmActionHandler(mode, owner, data);
    }

    @Override
    public final void onConfirm() {
        this.handler.onConfirm();
    }
}
