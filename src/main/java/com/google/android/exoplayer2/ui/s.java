package com.google.android.exoplayer2.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.CheckBox;

import androidx.appcompat.widget.z_2;
import androidx.fragment.app.FragmentActivity;

import app.util.AbstractMessageStream;
import vault.gallery.lock.R;

/**
 * Dialog button picked by kind. Kind 1 submits the rating feedback form (z_2 kind 14, its four
 * reason check boxes in f, g, i and j): the ticked reasons go out in a feedback email, through
 * the same mail chooser as FeedbackEmailListener.
 */
public final class s implements DialogInterface.OnClickListener {
    public final z_2 binding;
    public final FragmentActivity activity;
    public final int kind;

    public s(z_2 binding, FragmentActivity activity, int kind) {
        this.binding = binding;
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        StringBuilder reasons = new StringBuilder();
        for (Object box : new Object[]{this.binding.f, this.binding.g, this.binding.i, this.binding.j}) {
            if (((CheckBox) box).isChecked()) {
                reasons.append(((CheckBox) box).getText()).append('\n');
            }
        }
        Intent selectorIntent = new Intent("android.intent.action.SENDTO").setData(Uri.parse("mailto:support@feedback.example"));
        Intent sendIntent = new Intent("android.intent.action.SEND");
        sendIntent.putExtra("android.intent.extra.EMAIL", new String[]{"support@feedback.example"});
        sendIntent.putExtra("android.intent.extra.SUBJECT", this.activity.getString(R.string.feedback));
        sendIntent.putExtra("android.intent.extra.TEXT", reasons.toString());
        sendIntent.setSelector(selectorIntent);
        // The relock is skipped once, for the return from the mail app.
        AbstractMessageStream.serverRunning = true;
        this.activity.startActivity(Intent.createChooser(sendIntent, this.activity.getString(R.string.send_email)));
    }
}
