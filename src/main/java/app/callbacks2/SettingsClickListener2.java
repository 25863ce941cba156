/*
 * Handles the settings screen's recovery bottom sheet and back button. Action 0 closes the sheet
 * and hides the keyboard. Action 1 validates and saves the recovery email, question and answer to
 * SharedPreferences, refreshes the recovery views and closes the sheet. Any other action goes
 * back.
 */
package app.callbacks2;

import android.content.SharedPreferences;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.regex.Pattern;

import kotlin.jvm.internal.Intrinsics;

import vault.gallery.lock.R;
import vault.gallery.lock.activity.SettingsActivity;

public final class SettingsClickListener2 implements View.OnClickListener {
   public final SettingsActivity activity;
      public final int action; public SettingsClickListener2 (SettingsActivity activity, int action)
          {
              this.activity = activity;
               this.action = action;
           }

    @Override
    public final void onClick(View view) {
        switch (action){case 0:{
            SettingsActivity this$0 = this.activity;
            int DEFAULT_VALUE = SettingsActivity.   DEFAULT_VALUE;
            Intrinsics.checkNotNullParameter(this$0, "this$0");
            this$0.getBottomSheetBehavior().setState(BottomSheetBehavior.STATE_COLLAPSED);
            // The keyboard is hidden only when some view has focus, since its window token is
            // needed.
            View view1 = this$0.getCurrentFocus();
            if (view1 != null) {
                Object systemService = this$0.getSystemService("input_method");
                // getSystemService can return null or another type, and the checked cast turns
                // either case into skipping the keyboard step.
                InputMethodManager manager = systemService instanceof InputMethodManager ? (InputMethodManager)systemService : null;
                if (manager != null) {
                    manager.hideSoftInputFromWindow(view1.getWindowToken(), 0);
                }
            }

            break;
        }  case 1 :{
            var this$01 = this.activity;
            int DEFAULT_VALUE = SettingsActivity.   DEFAULT_VALUE;
            Intrinsics.checkNotNullParameter(this$01, "this$0");
            String emailBinding = ((EditText)(this$01.getBinding().layoutRecovery.etEmail)).getText().toString();
            String emailId = emailBinding.toString();
            // Trims leading and trailing characters at or below the space code. isEmailValid here
            // only marks that the start has been found and the scan has moved to the end. For
            // example, "  ab " gives i=2 and j=3, so "ab", and all-whitespace input ends with i
            // past j and yields "".
            int i = 0;
            int j = emailId.length() - 1;
            boolean isEmailValid = false;

            // trim leading and trailing whitespace
            while(i <= j) {
                final boolean isWhitespace = Intrinsics.compare(emailId.charAt(!isEmailValid ? i : j), 32) <= 0;
                if (!isEmailValid) {
                    if (!isWhitespace) {
                        isEmailValid = true;
                    } else {
                        ++i;
                    }
                } else {
                    if (!isWhitespace) {
                        break;
                    }

                    --j;
                }
            }

            emailId = emailId.subSequence(i, j + 1).toString();
            // An empty email skips validation and is saved as an empty string.
            if (((CharSequence)emailId).length() != 0) {
                Pattern p = Pattern.compile("^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$");
                if (!p.matcher(emailId).matches()) {
                    // An invalid address stops here, so nothing is saved.
                    Toast.makeText(this$01.getApplicationContext(),R.string.please_enter_valid_mail, Toast.LENGTH_SHORT).show();
                    break;
                }
            }

            // The email is saved before the question and answer are checked, so it is kept even
            // when the answer check below fails.
            SharedPreferences.Editor editor = this$01.getSharePreferenceUtils().pref.edit();
            editor.putString("regEmail", emailId);

            // commit writes synchronously and its result is ignored; apply then queues the same
            // edits again.
            editor.commit();
            editor.apply();
            // Every space character is removed from the answer before it is saved; other
            // whitespace, such as tabs, is kept.
            String ans = ((EditText)(this$01.getBinding().layoutRecovery.etAnswer)).getText().toString();

            String ques = ((EditText)this$01.getBinding().layoutRecovery.etQuestion).getText().toString();
            CharSequence input = (CharSequence)ans;
            Pattern nativePattern = Pattern.compile(" ");
            Intrinsics.checkNotNullExpressionValue(nativePattern, "compile(pattern)");
            Intrinsics.checkNotNullParameter(input, "input");
            ans = nativePattern.matcher(input).replaceAll("");
            Intrinsics.checkNotNullExpressionValue(ans, "nativePattern.matcher(in…).replaceAll(replacement)");
            input = (CharSequence)ques;
            nativePattern = Pattern.compile(" ");
            Intrinsics.checkNotNullExpressionValue(nativePattern, "compile(pattern)");
            Intrinsics.checkNotNullParameter(input, "input");
            // The stripped question is used only for the emptiness check, and the question is
            // saved as typed. For example, a question of only spaces with an empty answer passes
            // the check and is saved as those spaces.
            String compactQues = nativePattern.matcher(input).replaceAll("");
            Intrinsics.checkNotNullExpressionValue(compactQues, "nativePattern.matcher(in…).replaceAll(replacement)");
            // A question without an answer shows a toast and leaves the switch, so the question
            // and answer are not saved.
            if (((CharSequence)compactQues).length() > 0 && ((CharSequence)ans).length() == 0) {
                Toast.makeText(this$01, R.string.set_your_ans, Toast.LENGTH_SHORT).show();
                break;
            }

            SharedPreferences.Editor questionEditor = this$01.getSharePreferenceUtils().pref.edit();
            questionEditor.putString("recovery_question", ques);
            questionEditor.commit();
            questionEditor.apply();
            SharedPreferences.Editor answerEditor = this$01.getSharePreferenceUtils().pref.edit();
            answerEditor.putString("recovery_answer", ans);
            answerEditor.commit();
            answerEditor.apply();
            // Refreshes the recovery views once both values are saved.
            this$01.updateRecoveryViews();
            View currentFocus = this$01.getCurrentFocus();
            if (currentFocus != null) {
                Object systemService = this$01.getSystemService("input_method");
                InputMethodManager manager = systemService instanceof InputMethodManager ? (InputMethodManager)systemService : null;
                if (manager != null) {
                    manager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
                }
            }

            this$01.getBottomSheetBehavior().setState(BottomSheetBehavior.STATE_COLLAPSED);
            Toast.makeText(this$01,  R.string.success, Toast.LENGTH_SHORT).show();
            break;
        }  default :{
            SettingsActivity this$0 = this.activity;
            int DEFAULT_VALUE = SettingsActivity.   DEFAULT_VALUE;
            Intrinsics.checkNotNullParameter(this$0, "this$0");
            // Reached for every action other than 0 and 1.
            this$0.onBackPressed();
        }}

    }
}
