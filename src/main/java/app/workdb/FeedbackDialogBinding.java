package app.workdb;

import android.view.View;

import com.google.android.material.textfield.TextInputEditText;

/** View binding of the feedback dialog: the text field whose text FeedbackEmailListener sends. */
public final class FeedbackDialogBinding {
    public final View root;
    public final TextInputEditText etFeedback;

    public FeedbackDialogBinding(View root, TextInputEditText etFeedback) {
        this.root = root;
        this.etFeedback = etFeedback;
    }
}
