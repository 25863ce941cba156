/*
 * Shows the password-recovery screen. It inflates the layout and binds every required view, or
 * fails with an exception that names the first view it could not find. It then chooses which
 * recovery section to show from the saved recovery question and the registered email. Those saved
 * values come from a SharePreferenceUtils created in onCreate, and the getters below throw if
 * their field is read before it is assigned. The toolbar and each card get a
 * ForgetPasswordClickListener that holds this activity and a distinct integer code.
 * openSetMainLockPin is the exit that hands off to PIN setup and closes this screen.
 */
package vault.gallery.lock.activity;

import views.ViewFinder;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.material.appbar.MaterialToolbar;

import app.coroutines.ActivityUtils;

import io.github.florent37.shapeofview.shapes.RoundRectView;

import app.callbacks2.BaseActivity;
import app.callbacks2.ForgetPasswordClickListener;

import vault.gallery.lock.R;
import vault.gallery.lock.model.MailEvent;
import vault.gallery.lock.utils.SharePreferenceUtils;

import app.databinding.ActivityForgetPasswordBinding;

public final class ForgetPasswordActivity extends BaseActivity {
    public static final int INITIAL_VALUE = 0;
    /**
     * Backs getProgressDialog. onCreate never assigns this field, so that getter throws until
     * something outside onCreate sets it.
     */
    public ProgressDialog mProgressDialog;
    public MailEvent mailEvent;

    public long timestamp;
    /**
     * Assigned once in onCreate, after every child view has been found. All later view access goes
     * through getBinding, which throws while this is still null.
     */
    public ActivityForgetPasswordBinding binding;
    /**
     * Created at the start of onCreate, before applyPreferences and before every recovery-question
     * or email read, since all of them go through getSharePreferenceUtils.
     */
    public SharePreferenceUtils sharePreferenceUtils;

    /**
     * Returns the binding, or throws Kotlin's uninitialized-property exception naming binding if
     * onCreate has not assigned it yet. The throw null after it never runs, because the call
     * before it always throws.
     */
    public final ActivityForgetPasswordBinding getBinding() {
        ActivityForgetPasswordBinding activityForgetPasswordBinding = this.binding;
        if (activityForgetPasswordBinding != null) {
            return activityForgetPasswordBinding;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    /**
     * Uses the same guard as getBinding: it returns the dialog if set, and otherwise throws naming
     * mProgressDialog.
     */
    public final ProgressDialog getProgressDialog() {
        ProgressDialog progressDialog = this.mProgressDialog;
        if (progressDialog != null) {
            return progressDialog;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mProgressDialog");
            throw null;
        }
    }

    /**
     * Uses the same guard as getBinding, for the preferences helper that onCreate creates before
     * any other use.
     */
    public final SharePreferenceUtils getSharePreferenceUtils() {
        SharePreferenceUtils sharePreferenceUtils = this.sharePreferenceUtils;
        if (sharePreferenceUtils != null) {
            return sharePreferenceUtils;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("sharePreferenceUtils");
            throw null;
        }
    }

    /**
     * Starts SetMainLockPinActivity with fromForget true and isAppLock false, then calls
     * finishWithAds. Because the finish comes after the start, this recovery screen is not left
     * behind the PIN setup screen.
     */
    public final void openSetMainLockPin() {
        Intent intent = new Intent(this.getApplicationContext(), SetMainLockPinActivity.class);
        intent.putExtra("fromForget", true);
        intent.putExtra("isAppLock", false);
        this.startActivity(intent);
        this.finishWithAds();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // handleCreate comes from BaseActivity and runs before anything in this activity is set
        // up.
        this.handleCreate(savedInstanceState);
        this.sharePreferenceUtils = new SharePreferenceUtils(this);
        // Must come after the assignment above, because it is passed getSharePreferenceUtils(),
        // which would throw on a null field.
        ActivityUtils.applyPreferences(this, this.getSharePreferenceUtils());
        // Inflated with no parent. The root is later cast to LinearLayout, so the layout's top
        // element must be one.
        View view = this.getLayoutInflater().inflate(R.layout.activity_forget_password, null, false);
        // id always holds the view currently being looked up. When a lookup returns null, control
        // drops out of every nested if with id still naming that view, and the exception at the
        // end reports it. For example, if tvOR were absent, id would end as R.id.tvOR and the
        // message would name tvOR's resource.
        int id = R.id.cvResetPassword;
        CardView cvResetPassword = (CardView) ViewFinder.findChildViewById(R.id.cvResetPassword, view);
        if (cvResetPassword != null) {
            id = R.id.cvSendCode;
            CardView cvSendCode = (CardView) ViewFinder.findChildViewById(R.id.cvSendCode, view);
            if (cvSendCode != null) {
                id = R.id.cvUseQuestion;
                CardView cvUseQuestion = (CardView) ViewFinder.findChildViewById(R.id.cvUseQuestion, view);
                if (cvUseQuestion != null) {
                    id = R.id.cvUseRecoveryEmail;
                    CardView cvUseRecoveryEmail = (CardView) ViewFinder.findChildViewById(R.id.cvUseRecoveryEmail, view);
                    if (cvUseRecoveryEmail != null) {
                        id = R.id.etAnswer;
                        EditText etAnswer = (EditText) ViewFinder.findChildViewById(R.id.etAnswer, view);
                        if (etAnswer != null) {
                            id = R.id.etOtp;
                            EditText etOtp = (EditText) ViewFinder.findChildViewById(R.id.etOtp, view);
                            if (etOtp != null) {
                                id = R.id.linearLayout1;
                                LinearLayout linearLayout1 = (LinearLayout) ViewFinder.findChildViewById(R.id.linearLayout1, view);
                                if (linearLayout1 != null) {
                                    id = R.id.llEmail;
                                    LinearLayout llEmail = (LinearLayout) ViewFinder.findChildViewById(R.id.llEmail, view);
                                    if (llEmail != null) {
                                        id = R.id.llQuestion;
                                        LinearLayout llQuestion = (LinearLayout) ViewFinder.findChildViewById(R.id.llQuestion, view);
                                        if (llQuestion != null) {
                                            // The root serves both as the binding's root and as
                                            // one of its view fields, which is why rootLayout is
                                            // passed twice to the constructor below.
                                            LinearLayout rootLayout = (LinearLayout) view;
                                            id = R.id.rrvOTP;
                                            RoundRectView rrvOTP = (RoundRectView) ViewFinder.findChildViewById(R.id.rrvOTP, view);
                                            if (rrvOTP != null) {
                                                id = R.id.tbForgetPassword;
                                                MaterialToolbar tbForgetPassword = (MaterialToolbar) ViewFinder.findChildViewById(R.id.tbForgetPassword, view);
                                                if (tbForgetPassword != null) {
                                                    id = R.id.tvEmailId;
                                                    TextView tvEmailId = (TextView) ViewFinder.findChildViewById(R.id.tvEmailId, view);
                                                    if (tvEmailId != null) {
                                                        id = R.id.tvInfo;
                                                        TextView tvInfo = (TextView) ViewFinder.findChildViewById(R.id.tvInfo, view);
                                                        if (tvInfo != null) {
                                                            id = R.id.tvOR;
                                                            TextView tvOR = (TextView) ViewFinder.findChildViewById(R.id.tvOR, view);
                                                            if (tvOR != null) {
                                                                id = R.id.tvOR1;
                                                                TextView tvOR1 = (TextView) ViewFinder.findChildViewById(R.id.tvOR1, view);
                                                                if (tvOR1 != null) {
                                                                    id = R.id.tvQuestion;
                                                                    TextView tvQuestion = (TextView) ViewFinder.findChildViewById(R.id.tvQuestion, view);
                                                                    if (tvQuestion != null) {
                                                                        id = R.id.tvSendCode;
                                                                        TextView tvSendCode = (TextView) ViewFinder.findChildViewById(R.id.tvSendCode, view);
                                                                        if (tvSendCode != null) {
                                                                            id = R.id.tvTitle;
                                                                            TextView tvTitle = (TextView) ViewFinder.findChildViewById(R.id.tvTitle, view);
                                                                            if (tvTitle != null) {
                                                                                // Reached only when every child lookup above has
                                                                                // returned a view. The argument order must match the
                                                                                // binding constructor's parameter order.
                                                                                this.binding = new ActivityForgetPasswordBinding(rootLayout, cvResetPassword, cvSendCode,
                                                                                        cvUseQuestion, cvUseRecoveryEmail, etAnswer, etOtp, linearLayout1, llEmail,
                                                                                        llQuestion, rootLayout, rrvOTP, tbForgetPassword, tvEmailId, tvInfo, tvOR,
                                                                                        tvOR1, tvQuestion, tvSendCode, tvTitle);
                                                                                this.setContentView(this.getBinding().root);
                                                                                // The toolbar becomes the action bar. Its navigation
                                                                                // button gets listener code 4, a code that no card
                                                                                // uses.
                                                                                this.setSupportActionBar(this.getBinding().tbForgetPassword);
                                                                                MaterialToolbar toolbar = this.getBinding().tbForgetPassword;
                                                                                toolbar.setNavigationOnClickListener(new ForgetPasswordClickListener(this, 4));
                                                                                // The question takes priority. When one is saved,
                                                                                // the question section is shown and both the info
                                                                                // text and the email section are hidden, whatever
                                                                                // the email holds.
                                                                                String question = this.getSharePreferenceUtils().getRecoveryQuestion();
                                                                                Intrinsics.checkNotNullExpressionValue(question, "sharePreferenceUtils.recoveryQuestion");
                                                                                if (question.length() > 0) {
                                                                                    ((LinearLayout) this.getBinding().llQuestion).setVisibility(android.view.View.VISIBLE);
                                                                                    this.getBinding().tvInfo.setVisibility(android.view.View.GONE);
                                                                                    ((LinearLayout) this.getBinding().llEmail).setVisibility(android.view.View.GONE);
                                                                                } else {
                                                                                    // Checked only when no question is saved. A
                                                                                    // non-empty email shows the email section and hides
                                                                                    // the question section. When both values are empty,
                                                                                    // nothing is changed here and the layout's own
                                                                                    // visibility settings remain.
                                                                                    String email = this.getSharePreferenceUtils().getRegisterEmail();
                                                                                    Intrinsics.checkNotNullExpressionValue(email, "sharePreferenceUtils.registerEmail");
                                                                                    if (email.length() > 0) {
                                                                                        ((LinearLayout) this.getBinding().llEmail).setVisibility(android.view.View.VISIBLE);
                                                                                        ((LinearLayout) this.getBinding().llQuestion).setVisibility(android.view.View.GONE);
                                                                                    }
                                                                                }

                                                                                // Both texts are filled whichever section is
                                                                                // visible. An empty stored value simply leaves the
                                                                                // text empty.
                                                                                this.getBinding().tvQuestion.setText(this.getSharePreferenceUtils().getRecoveryQuestion());
                                                                                this.getBinding().tvEmailId.setText(this.getSharePreferenceUtils().getRegisterEmail());
                                                                                // Example: with a question saved but no email, the
                                                                                // inner else runs and hides both switch cards and
                                                                                // the OR text. Only the question section chosen
                                                                                // above stays on screen.
                                                                                String savedQuestion = this.getSharePreferenceUtils().getRecoveryQuestion();
                                                                                Intrinsics.checkNotNullExpressionValue(savedQuestion, "sharePreferenceUtils.recoveryQuestion");
                                                                                // The switch cards only make sense when both recovery options exist
                                                                                if (savedQuestion.length() > 0) {
                                                                                    String savedEmail = this.getSharePreferenceUtils().getRegisterEmail();
                                                                                    Intrinsics.checkNotNullExpressionValue(savedEmail, "sharePreferenceUtils.registerEmail");
                                                                                    if (savedEmail.length() > 0) {
                                                                                        ((CardView) this.getBinding().cvUseQuestion).setVisibility(android.view.View.VISIBLE);
                                                                                        ((CardView) this.getBinding().cvUseRecoveryEmail).setVisibility(android.view.View.VISIBLE);
                                                                                    } else {
                                                                                        ((CardView) this.getBinding().cvUseQuestion).setVisibility(android.view.View.GONE);
                                                                                        ((CardView) this.getBinding().cvUseRecoveryEmail).setVisibility(android.view.View.GONE);
                                                                                        // Removing the OR separator together with the cards
                                                                                        // keeps an orphan divider from showing when only one
                                                                                        // recovery option exists.
                                                                                        this.getBinding().tvOR.setVisibility(android.view.View.GONE);
                                                                                    }
                                                                                } else {
                                                                                    ((CardView) this.getBinding().cvUseQuestion).setVisibility(android.view.View.GONE);
                                                                                    ((CardView) this.getBinding().cvUseRecoveryEmail).setVisibility(android.view.View.GONE);
                                                                                    this.getBinding().tvOR.setVisibility(android.view.View.GONE);
                                                                                }

                                                                                ((CardView) this.getBinding().cvUseRecoveryEmail).setOnClickListener(new ForgetPasswordClickListener(this, 0));
                                                                                ((CardView) this.getBinding().cvUseQuestion).setOnClickListener(new ForgetPasswordClickListener(this, 1));
                                                                                // The cards get codes in this order: 0 for the
                                                                                // recovery-email card, 1 for the question card, 2
                                                                                // for reset password and 3 for send code.
                                                                                // ForgetPasswordClickListener decides what each code
                                                                                // does with this activity.
                                                                                this.getBinding().cvResetPassword.setOnClickListener(new ForgetPasswordClickListener(this, 2));
                                                                                ((CardView) this.getBinding().cvSendCode).setOnClickListener(new ForgetPasswordClickListener(this, 3));
                                                                                // The normal exit. Reaching the code after the
                                                                                // nested ifs means some lookup failed.
                                                                                return;
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the leftover id into its full package:type/entry name, so the
        // message identifies exactly which view the layout lacks.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
