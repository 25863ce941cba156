/*
 * Handles a PromptDialog's two buttons: action 0 only dismisses, and any other action refreshes
 * MainActivity's signedIn flag and launches DeleteProgressCoroutine on the main dispatcher. The
 * dialog's path field must hold a MainActivityModelPair, which supplies the activity and the
 * model.
 */
package app.dialog.listener;

import android.view.View;

import com.google.android.gms.auth.api.signin.GoogleSignIn;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import app.callbacks2.DeleteProgressCoroutine;
import app.callbacks2.MainActivityModelPair;

import kotlin.jvm.internal.Intrinsics;

import vault.gallery.lock.activity.MainActivity;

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
                int mode = PromptDialog.DEFAULT_TYPE;
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                dialog.dismiss();
                return;
            }
            default: {
                int mode = PromptDialog.DEFAULT_TYPE;
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                MainActivityModelPair pair = (MainActivityModelPair) dialog.path;
                // A null pair throws UninitializedPropertyAccessException before dismiss, leaving
                // the dialog open.
                if (pair == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("deleteListener");
                    throw null;
                }
                MainActivity activity = pair.activity;
                // signedIn is true only when Google reports a last signed-in account for the
                // activity context.
                activity.signedIn = GoogleSignIn.getLastSignedInAccount(activity.getActivityContext()) != null;
                // The coroutine starts in a new scope that is not tied to the activity. It is
                // dispatched to the main thread rather than run in place, so the dismiss below
                // happens before it starts.
                BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DeleteProgressCoroutine(activity, pair.model, null));
                dialog.dismiss();
                return;
            }
        }
    }
}
