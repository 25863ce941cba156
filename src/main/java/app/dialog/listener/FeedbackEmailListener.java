/*
 * Sends the feedback text typed in a dialog by email when the dialog button fires. An ACTION_SEND
 * intent carries the recipient, subject and body, an ACTION_SENDTO mailto intent serves as its
 * selector, and a chooser launches it.
 */
package app.dialog.listener;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.FragmentActivity;

import com.google.android.material.textfield.TextInputEditText;

import app.util.AbstractMessageStream;
import app.workdb.FeedbackDialogBinding;
import kotlin.jvm.internal.Intrinsics;
import vault.gallery.lock.R;

public final class FeedbackEmailListener implements DialogInterface.OnClickListener {
   public final FeedbackDialogBinding binding;
   public final FragmentActivity activity;
   public final String resultString;

   public FeedbackEmailListener(String resultString, FeedbackDialogBinding binding, FragmentActivity activity) {
      this.resultString = resultString;
      this.binding = binding;
      this.activity = activity;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      String result = this.resultString;
      Intrinsics.checkNotNullParameter(result, "$resultString");
      FeedbackDialogBinding feedbackBinding = this.binding;
      Intrinsics.checkNotNullParameter(feedbackBinding, "$binding");
      Context context = this.activity;
      Intrinsics.checkNotNullParameter(context, "$activity");
      // String.valueOf lets this line tolerate a null Editable from the text field.
      String message = String.valueOf(((TextInputEditText)feedbackBinding.etFeedback).getText());
      Intent selectorIntent = (new Intent("android.intent.action.SENDTO")).setData(Uri.parse("mailto:" + "support@feedback.example"));
      Intrinsics.checkNotNullExpressionValue(selectorIntent, "Intent(ACTION_SENDTO)\n  …port@feedback.example\".toUri())");
      Intent sendIntent = new Intent("android.intent.action.SEND");
      sendIntent.putExtra("android.intent.extra.EMAIL", new String[]{"support@feedback.example"});
      StringBuilder subject = new StringBuilder();
      subject.append(context.getString(R.string.feedback));
      // The subject is the feedback label, an underscore, then resultString; with resultString
      // "abc" it ends in _abc.
      subject.append('_');
      subject.append(result);
      sendIntent.putExtra("android.intent.extra.SUBJECT", subject.toString());
      sendIntent.putExtra("android.intent.extra.TEXT", message);
      // The selector limits matching apps to those handling mailto URIs, while the SEND intent
      // still carries the extras.
      sendIntent.setSelector(selectorIntent);
      AbstractMessageStream.serverRunning = true;
      // createChooser shows a picker even when a default mail app is set, and titles it with the
      // send_email string.
      context.startActivity(Intent.createChooser(sendIntent, context.getString(R.string.send_email)));
   }
}
