/*
 * One TextWatcher shared by three screens, chosen by mode: mode 0 filters AppLockListActivity's
 * app list after each edit, mode 1 handles typing over a fully selected address in
 * SafeBrowseActivity, and any other mode enables an AlertDialog's positive button only while its
 * text is not blank. The target must be the type that the mode casts it to.
 */
package app.callbacks2;

import android.text.Editable;
import android.text.TextWatcher;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import vault.gallery.lock.activity.AppLockListActivity;
import vault.gallery.lock.browser.SafeBrowseActivity;

public final class ModeTextWatcher implements TextWatcher {
    public final int mode;
    /**
     * Cast according to mode in the callbacks; the wrong type throws ClassCastException on the
     * first keystroke.
     */
    public final Object target;

    public ModeTextWatcher(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        switch (mode) {
            case 0:
                break;

            case 1: { // SafeBrowseActivity address field
                SafeBrowseActivity activity = (SafeBrowseActivity) target;
                CharSequence selectionText = activity.urlEditText.getText().subSequence(
                        activity.urlEditText.getSelectionStart(),
                        activity.urlEditText.getSelectionEnd()
                );
                // Example: text "abc" with selection 0 to 3 compares 3 with 3, so all text counts
                // as selected; an empty field with only a cursor compares 0 with 0 and counts too.
                activity.allTextSelected = selectionText.length() == activity.urlEditText.getText().length();

                // Typing over a fully selected text replaces it
                if (activity.allTextSelected) {
                    activity.allTextSelected = false;
                    // When the new text is longer than one character the field is emptied; a
                    // single character is kept on its own with the cursor placed after it, and
                    // empty text is left alone.
                    if (s.length() > 1) {
                        activity.urlEditText.setText("");
                    } else {
                        try {
                            if (s.length() > 0) {
                                activity.urlEditText.setText("" + s);
                                activity.urlEditText.setSelection(1);
                            }
                        } catch (Exception e) {
                        }
                    }
                }
                break;
            }

            default: // Enables the dialog's positive button only for non-blank input
                ((androidx.appcompat.app.AlertDialog) target).getButton(-1).setEnabled(!(s == null || StringsKt.isBlank(s)));
                break;
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (mode == 0) {  // AppLockListActivity search
            Intrinsics.checkNotNullParameter(s, "s");
            try {
                // Filters on the whole current text; any exception from filtering is swallowed so
                // it does not leave afterTextChanged.
                AppLockListActivity.filterApps((AppLockListActivity) target, s.toString());
            } catch (Exception e) {
            }
        }
    }
}
