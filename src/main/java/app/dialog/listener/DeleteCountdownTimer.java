/*
 * Counts down on a ChoiceDialog's confirm button. Each tick shows the delete label with the
 * seconds left. The end restores the plain label and enables the button.
 */
package app.dialog.listener;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

import vault.gallery.lock.R;

public final class DeleteCountdownTimer extends CountDownTimer {
    public final Context context;
    public final ChoiceDialog dialog;

    public DeleteCountdownTimer(ChoiceDialog dialog, Context context) {
        // The timer runs 5500 ms in total with 1000 ms ticks. A first tick at about 5500 ms left
        // shows 5, because seconds are truncated.
        super(5500L, 1000L);
        this.dialog = dialog;
        this.context = context;
    }

    @Override // android.os.CountDownTimer
    public final void onFinish() {
        ((TextView) this.dialog.getMainBinding().tvConfirm).setText(this.context.getResources().getString(R.string.delete));
        ((TextView) this.dialog.getMainBinding().tvConfirm).setEnabled(true);
    }

    @Override // android.os.CountDownTimer
    public final void onTick(long millisUntilFinished) {
        long seconds = millisUntilFinished / 1000;
        ((TextView) this.dialog.getMainBinding().tvConfirm).setText("(" + this.context.getResources().getString(R.string.delete) + " " + seconds + ")");
        // Integer division turns a tick with under 1000 ms left into 0, so the button is enabled
        // on that tick without waiting for onFinish.
        if (seconds == 0) {
            ((TextView) this.dialog.getMainBinding().tvConfirm).setText(this.context.getResources().getString(R.string.delete));
            ((TextView) this.dialog.getMainBinding().tvConfirm).setEnabled(true);
        }
    }
}
