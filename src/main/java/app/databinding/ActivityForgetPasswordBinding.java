/*
 * Maps twenty positional views onto two screens' field sets at once, so each constructor argument
 * feeds one or more fields and many fields alias one another. Untyped View fields keep the
 * argument as passed. Each typed field goes through an instanceof test, so a caller reading a
 * typed field gets null rather than a ClassCastException and must check it before use. Alias
 * fields copy earlier fields, so they inherit those fields' nulls.
 */
package app.databinding;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.google.android.material.appbar.MaterialToolbar;

/**
 * View binding shared by the forget-password screen and the Wi-Fi transfer screen. The twenty
 * views arrive in layout order; each field names the view its screen reads at that position, and a
 * typed field stays null when the other screen's view there has another class.
 */
public final class ActivityForgetPasswordBinding {
    public final View root;
    // forget-password screen
    public final View cvResetPassword;
    public final View cvSendCode;
    public final View cvUseQuestion;
    public final View cvUseRecoveryEmail;
    public final View etAnswer;
    public final View etCode;
    public final View linearLayout1;
    public final View llEmail;
    public final View emailLayout;
    public final View llQuestion;
    public final View questionLayout;
    public final View rootLayout;
    public final View codeLayout;
    public final MaterialToolbar tbForgetPassword;
    public final TextView tvEmailId;
    public final TextView tvInfo;
    public final TextView tvEmailSent;
    public final View tvOR;
    public final View tvOR1;
    public final TextView tvQuestion;
    public final TextView tvSend;
    public final View tvTitle;
    public final TextView statusText;
    public final TextView emailText;
    public final TextView validateButton;
    public final View roundRect;
    // Wi-Fi transfer screen
    public final CardView adLayout;
    public final Switch ftpSwitch;
    public final View premiumContentView;
    public final MaterialToolbar toolbar;
    public final View ivCopy;
    public final View ivShare;
    public final View btnAction;
    public final View layoutOn;
    public final View llOff;
    public final TextView tvAddress;
    public final TextView tvCode1;
    public final TextView tvCode2;
    public final TextView tvCode3;
    public final TextView tvCode4;
    public final TextView tvWifiName;

    /**
     * Arguments are stored without null checks; a null vN leaves every field built from it null,
     * typed or not.
     */
    public ActivityForgetPasswordBinding(View root, View v1, View v2, View v3, View v4, View v5, View v6, View v7,
            View v8, View v9, View v10, View v11, View v12, View v13, View v14, View v15, View v16, View v17,
            View v18, View v19) {
        this.root = root;
        this.cvResetPassword = v1;
        this.cvSendCode = v2;
        this.cvUseQuestion = v3;
        this.cvUseRecoveryEmail = v4;
        this.etAnswer = v5;
        this.etCode = v6;
        this.linearLayout1 = v7;
        this.llEmail = v8;
        // v8 is kept three times: llEmail, emailLayout and premiumContentView all hold the same
        // view.
        this.emailLayout = v8;
        this.llQuestion = v9;
        this.questionLayout = v9;
        this.rootLayout = v10;
        this.codeLayout = v11;
        // Position 12 is tested twice. If v12 is a MaterialToolbar, tbForgetPassword holds it and
        // tvAddress below is null; if it is a TextView, the reverse holds; any other class leaves
        // both null.
        this.tbForgetPassword = v12 instanceof MaterialToolbar ? (MaterialToolbar) v12 : null;
        this.tvEmailId = v13 instanceof TextView ? (TextView) v13 : null;
        this.tvInfo = v14 instanceof TextView ? (TextView) v14 : null;
        this.tvEmailSent = this.tvInfo;
        this.tvOR = v15;
        this.tvOR1 = v16;
        this.tvQuestion = v17 instanceof TextView ? (TextView) v17 : null;
        this.tvSend = v18 instanceof TextView ? (TextView) v18 : null;
        this.tvTitle = v19;
        this.statusText = v19 instanceof TextView ? (TextView) v19 : null;
        // emailText copies tvEmailSent, which copies tvInfo, so all three hold v14 or all three
        // are null. These copies must stay after the fields they read, since Java rejects reading
        // a blank final field before it is assigned.
        this.emailText = this.tvEmailSent;
        this.validateButton = this.tvSend;
        this.roundRect = this.codeLayout;
        this.adLayout = v1 instanceof CardView ? (CardView) v1 : null;
        this.ftpSwitch = v2 instanceof Switch ? (Switch) v2 : null;
        this.premiumContentView = v8;
        // toolbar is tested on v11 while tbForgetPassword is tested on v12, so the two are filled
        // from different arguments and both can be non-null when both arguments are toolbars.
        this.toolbar = v11 instanceof MaterialToolbar ? (MaterialToolbar) v11 : null;
        this.ivCopy = v3;
        this.ivShare = v4;
        this.btnAction = v5;
        this.layoutOn = v6;
        this.llOff = v7;
        this.tvAddress = v12 instanceof TextView ? (TextView) v12 : null;
        this.tvCode1 = this.tvEmailId;
        this.tvCode2 = this.tvInfo;
        this.tvCode3 = v15 instanceof TextView ? (TextView) v15 : null;
        this.tvCode4 = v16 instanceof TextView ? (TextView) v16 : null;
        this.tvWifiName = v19 instanceof TextView ? (TextView) v19 : null;
    }
}
