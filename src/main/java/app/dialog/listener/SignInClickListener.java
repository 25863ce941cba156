package app.dialog.listener;

import android.view.View;

import com.google.android.gms.auth.api.signin.GoogleSignIn;

import app.async.CoroutineLauncher;
import app.callbacks2.DeleteProgressCoroutine;
import app.callbacks2.MainActivityModelPair;

import kotlin.jvm.internal.Intrinsics;

import vault.gallery.lock.activity.MainActivity;

/**
 * Action 0 dismisses the dialog. Any other action refreshes the sign-in state on MainActivity,
 * starts a DeleteProgressCoroutine and then dismisses.
 */
public final class SignInClickListener implements View.OnClickListener {
    public final int action;
    public final PromptDialog dialog;

    public SignInClickListener(PromptDialog promptDialog, int action) {
        this.action = action;
        this.dialog = promptDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        PromptDialog dialog = this.dialog;
        switch (this.action) {
            case 0: {
                int mode = PromptDialog.DEFAULT_MODE;
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                dialog.dismiss();
                return;
            }
            default: {
                int mode = PromptDialog.DEFAULT_MODE;
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                MainActivityModelPair pair = (MainActivityModelPair) dialog.deleteListener;
                // A null deleteListener throws, and the dialog stays open.
                if (pair == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("deleteListener");
                    throw null;
                }
                MainActivity activity = pair.activity;
                // isSignedIn is true only when Google reports a last signed-in account. It is set
                // before the coroutine starts.
                activity.isSignedIn = GoogleSignIn.getLastSignedInAccount(activity.getActivityContext()) != null;
                n8.d_2 dispatcher = h8.h0_2.a;
                CoroutineLauncher.launch(com.bumptech.glide.d_2.a(m8.o_2.a), null, new DeleteProgressCoroutine(activity, pair.model, null), 3);
                dialog.dismiss();
                return;
            }
        }
    }
}
