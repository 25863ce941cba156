/*
 * Handles a PromptDialog's two buttons: action 0 only dismisses, and any other action dismisses
 * and then signs the user out of Google. The sign-out takes its CloudActivity from the listener in
 * the dialog's path field. It builds a GoogleSignInClient requesting email and the Drive app-data
 * scope, and passes the sign-out result to ActivityResultHandler.
 */
package app.dialog.listener;

import android.view.View;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;

import app.callbacks2.CloudCallbackHolder;
import ads.ActivityResultHandler;

import kotlin.jvm.internal.Intrinsics;

import vault.gallery.lock.activity.CloudActivity;

public final class GoogleSignInClickListener implements View.OnClickListener {
    public final int action;
    public final PromptDialog dialog;

    public GoogleSignInClickListener(PromptDialog promptDialog, int action) {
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
                // Dismissal happens before the listener is read, so the dialog closes whether or
                // not a sign-out follows.
                dialog.dismiss();
                // The listener is cast to ActionDialogListener and then to CloudCallbackHolder, so
                // a listener of another type throws. A null listener skips the sign-out.
                ActionDialogListener listener = (ActionDialogListener) dialog.path;
                if (listener != null) {
                    CloudCallbackHolder holder = (CloudCallbackHolder) listener;
                    GoogleSignInOptions options = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                            .requestEmail()
                            .requestScopes(new Scope("https://www.googleapis.com/auth/drive.appdata")).build();
                    Intrinsics.checkNotNullExpressionValue(options, "Builder(GoogleSignInOpti\u2026                 .build()");
                    CloudActivity activity = holder.cloudActivity;
                    // The client is built on the activity's application context with the options
                    // above.
                    GoogleSignInClient client = GoogleSignIn.getClient(activity.getApplicationContext(), options);
                    Intrinsics.checkNotNullExpressionValue(client, "getClient(\n             \u2026ons\n                    )");
                    // Sign-out is asynchronous, so ActivityResultHandler receives the result after the
                    // dialog is already gone.
                    client.signOut().addOnCompleteListener(new ActivityResultHandler(activity, 0));
                }
                return;
            }
        }
    }
}
