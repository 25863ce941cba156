/*
 * Handles clicks on the password-recovery screen; actionId picks the branch. The branches switch
 * between the security-question and email panels, check a typed answer, send or validate an
 * emailed code, or go back. Both checks end the same way on success, opening the screen that sets
 * a new main lock PIN. The email branch depends on state: with the code panel visible it compares
 * the typed code with the otpSent preference. With the panel hidden it either sends a fresh code
 * or, within five minutes of the activity's timestamp, only reveals the panel.
 */
package app.callbacks2;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import io.github.florent37.shapeofview.shapes.RoundRectView;

import java.security.SecureRandom;
import java.util.Locale;
import java.util.Random;

import app.databinding.ActivityForgetPasswordBinding;
import kotlinx.coroutines.Dispatchers;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlin.text.StringsKt;
import vault.gallery.lock.R;
import vault.gallery.lock.activity.ForgetPasswordActivity;
import vault.gallery.lock.utils.AutoDismissObserver;

public final class ForgetPasswordClickListener implements View.OnClickListener {
    /**
     * Chooses the branch of onClick; it is fixed at construction.
     */
    public final int actionId;
    public final ForgetPasswordActivity activity;

    public ForgetPasswordClickListener(ForgetPasswordActivity forgetPasswordActivity, int i) {
        this.actionId = i;
        this.activity = forgetPasswordActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.actionId) {
            // Cases 0 and 1 mirror each other: each shows one of the question and email panels and
            // hides the other.
            case 0: {
                ForgetPasswordActivity activity = this.activity;
                int constant = ForgetPasswordActivity.INITIAL_VALUE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                ((LinearLayout) activity.getBinding().questionLayout).setVisibility(8);
                ((LinearLayout) activity.getBinding().emailLayout).setVisibility(0);
                return;
            }
            case 1: {
                ForgetPasswordActivity activity = this.activity;
                int constant = ForgetPasswordActivity.INITIAL_VALUE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                ((LinearLayout) activity.getBinding().questionLayout).setVisibility(0);
                ((LinearLayout) activity.getBinding().emailLayout).setVisibility(8);
                return;
            }
            case 2: {
                ForgetPasswordActivity activity = this.activity;
                int constant = ForgetPasswordActivity.INITIAL_VALUE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // A blank or whitespace-only answer gets only a prompt toast. Trimming is used
                // only for this emptiness test; the comparison below uses a separate
                // space-stripped copy.
                if (StringsKt.trim(((EditText) activity.getBinding().etAnswer).getText()).length() > 0) {
                    // Both sides are lowercased with Locale.ROOT, so the match ignores case and
                    // gives the same result in any device language.
                    // The typed answer loses its spaces, as Settings stored the answer.
                    String lowerCase = ((EditText) activity.getBinding().etAnswer).getText().toString().replace(" ", "").toLowerCase(Locale.ROOT);
                    Intrinsics.checkNotNullExpressionValue(lowerCase, "this as java.lang.String).toLowerCase(Locale.ROOT)");
                    // The stored answer is read under recovery_answer and is only lowercased, not
                    // stripped, before the exact comparison.
                    String recoveryAnswer = activity.getSharePreferenceUtils().getStringPref("recovery_answer", "");
                    Intrinsics.checkNotNullExpressionValue(recoveryAnswer, "sharePreferenceUtils.recoveryAnswer");
                    String recoveryLowerCase = recoveryAnswer.toLowerCase(Locale.ROOT);
                    Intrinsics.checkNotNullExpressionValue(recoveryLowerCase, "this as java.lang.String).toLowerCase(Locale.ROOT)");
                    // On a match, a short success toast and a long set-password toast queue, then
                    // the PIN screen opens. On a mismatch the user stays here with a long toast.
                    if (Intrinsics.areEqual(lowerCase, recoveryLowerCase)) {
                        Toast.makeText(activity, R.string.success, 0).show();
                        Toast.makeText(activity, R.string.set_app_pwd, 1).show();
                        activity.openSetMainLockPin();
                        return;
                    }
                    Toast.makeText(activity, R.string.answer_does_not_match, 1).show();
                    return;
                }
                Toast.makeText(activity, R.string.enter_answer, 1).show();
                return;
            }
            case 3: {
                ForgetPasswordActivity activity = this.activity;
                int constant = ForgetPasswordActivity.INITIAL_VALUE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // A visible code panel means this click validates the typed code instead of
                // sending a new one.
                if (((RoundRectView) activity.getBinding().codeLayout).getVisibility() == 0) {
                    String obj = StringsKt.trim(((EditText) activity.getBinding().etCode).getText().toString()).toString();
                    // An empty code after trimming marks the field with an error instead of a
                    // toast. Otherwise the trimmed code must equal the otpSent preference exactly.
                    if (obj.length() == 0) {
                        ((EditText) activity.getBinding().etCode).setError(activity.getString(R.string.enter_code_email));
                        return;
                    } else if (Intrinsics.areEqual(obj, activity.getSharePreferenceUtils().getStringPref("otpSent", ""))) {
                        Toast.makeText(activity, R.string.success, 0).show();
                        Toast.makeText(activity, R.string.set_app_pwd, 1).show();
                        activity.openSetMainLockPin();
                        return;
                    } else {
                        Toast.makeText(activity, R.string.code_does_not_match, 1).show();
                        return;
                    }
                }
                // Elapsed time is measured from the activity's timestamp. Over 300000 ms (five
                // minutes) a new email is sent, e.g. 301000 ms sends, while 120000 ms only reveals
                // the code panel.
                long currentTimeMillis = System.currentTimeMillis() - activity.timestamp;
                if (currentTimeMillis > 300000) {
                    activity.getBinding().tvSend.setText(R.string.sending_email);
                    ForgetPasswordActivity forgetPasswordActivity = activity;
                    // The progress dialog is stored on the activity before the mail coroutine
                    // starts, and an AutoDismissObserver for it is added to the activity's
                    // lifecycle.
                    activity.mProgressDialog = new ProgressDialog(forgetPasswordActivity, R.style.AppCompatAlertDialogStyle);
                    activity.getProgressDialog().setCancelable(false);
                    activity.getProgressDialog().setProgressStyle(0);
                    activity.getProgressDialog().setMessage(activity.getString(R.string.sending_email));
                    ProgressDialog progressDialog = activity.getProgressDialog();
                    activity.getLifecycle().addObserver(new AutoDismissObserver(progressDialog));
                    // The code is six random draws from SecureRandom, each appended as its decimal
                    // text, so it is always six characters long.
                    StringBuilder sb = new StringBuilder();
                    Random random = new SecureRandom();
                    for (int i = 0; i < 6; i++) {
                        sb.append(random.nextInt(9));
                    }
                    String generatedOTP = sb.toString();
                    Intrinsics.checkNotNullExpressionValue(generatedOTP, "generatedOTP.toString()");
                    CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
                    // The mail coroutine runs in a new scope on the main dispatcher, not in the
                    // activity's lifecycle scope, and receives the generated code.
                    BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ShowMailResultTask(forgetPasswordActivity, generatedOTP, null));
                    // The code is saved under otpSent, the key the validate branch reads; commit
                    // writes it synchronously.
                    SharedPreferences.Editor editor = activity.getSharePreferenceUtils().prefs.edit();
                    editor.putString("otpSent", generatedOTP);
                    editor.commit();
                    editor.apply();
                    return;
                }
                // Inside the five-minute window no mail is sent. The screen shows the registered
                // address, turns the button into validate and reveals the code panel, so the next
                // click takes the validate path.
                ActivityForgetPasswordBinding binding = activity.getBinding();
                String str = activity.getString(R.string.email_is_sent_to) + activity.getSharePreferenceUtils().getRegEmail();
                binding.tvEmailSent.setText(str);
                activity.getBinding().tvSend.setText(R.string.validate);
                ((RoundRectView) activity.getBinding().codeLayout).setVisibility(0);
                Toast.makeText(activity, activity.getString(R.string.you_can_resent_mail_after) + " 3 " + activity.getString(R.string.seconds), 1).show();
                return;
            }
            default: {
                ForgetPasswordActivity activity = this.activity;
                int constant = ForgetPasswordActivity.INITIAL_VALUE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Any actionId other than 0 to 3 behaves like the back key.
                activity.onBackPressed();
                return;
            }
        }
    }
}
