/*
 * Click handler for the note editor: action 0 validates the input and then launches a coroutine to
 * store the note, and any other code goes back. Editing and creating share three checks, a
 * non-blank title, a non-empty description and a valid file name, and each failure shows a short
 * toast and stops. Creating also refuses a title whose .txt file already exists in the note
 * folder, a subfolder of the app's files directory whose name differs in fake mode. The write
 * itself is left to AddNoteExitTask when editing and AddNoteSaveTask when creating.
 */
package app.callbacks2;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.google.android.material.textfield.TextInputEditText;

import java.io.File;

import app.util.AbstractMessageStream;
import kotlinx.coroutines.Dispatchers;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import vault.gallery.lock.R;
import vault.gallery.lock.activity.AddNoteActivity;
import vault.gallery.lock.utils.FileUtils;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

public final class NoteClickListener implements View.OnClickListener {
    public final int action;
    public final AddNoteActivity activity;

    public NoteClickListener(AddNoteActivity addNoteActivity, int i) {
        this.action = i;
        this.activity = addNoteActivity;
    }

    @Override
    public final void onClick(View view) {
        // Used as a flag: it starts at 1 and is cleared to 0 when the trimmed title has text, so 1
        // means the title is blank.
        int i = 1;
        switch (this.action) {
            case 0:
                AddNoteActivity addNoteActivity = this.activity;
                int i2 = AddNoteActivity.defaultMode;
                Intrinsics.checkNotNullParameter(addNoteActivity, "this$0");
                // The edit path skips the duplicate-file check that new notes go through.
                if (addNoteActivity.fromEdit) {
                    Editable text = ((TextInputEditText) addNoteActivity.getBinding().titleInput).getText();
                    // Throws NullPointerException if the field returns no text, before any toast
                    // is shown.
                    Intrinsics.checkNotNull(text);
                    // Trimming means a title of only spaces, such as three blanks, has length 0
                    // and is rejected as blank.
                    if (StringsKt.trim(text).length() != 0) {
                        i = 0;
                    }
                    if (i != 0) {
                        Toast.makeText(addNoteActivity.getContext(), addNoteActivity.getResources().getString(R.string.enter_title), 0).show();
                        return;
                    } else if (TextUtils.isEmpty(((EditText) addNoteActivity.getBinding().descriptionInput).getText().toString())) {
                        Toast.makeText(addNoteActivity.getContext(), addNoteActivity.getResources().getString(R.string.enter_description), 0).show();
                        return;
                    } else {
                        // String.valueOf turns a null Editable into the text "null" rather than
                        // throwing.
                        if (!FileUtils.isValidFileName(String.valueOf((((TextInputEditText) addNoteActivity.getBinding().titleInput).getText())))) {
                            Toast.makeText(addNoteActivity.getContext(), addNoteActivity.getResources().getString(R.string.file_not_valid_info), 0).show();
                            return;
                        }
                        // Runs on a new main-dispatcher scope that is not tied to the activity, so
                        // this listener returns at once and the job is not cancelled when the
                        // screen closes.
                        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AddNoteExitTask(addNoteActivity, null));
                        return;
                    }
                } else {
                    Editable text2 = ((TextInputEditText) addNoteActivity.getBinding().titleInput).getText();
                    Intrinsics.checkNotNull(text2);
                    if (StringsKt.trim(text2).length() != 0) {
                        i = 0;
                    }
                    if (i != 0) {
                        Toast.makeText(addNoteActivity.getContext(), addNoteActivity.getResources().getString(R.string.enter_title), 0).show();
                        return;
                    } else if (TextUtils.isEmpty(((EditText) addNoteActivity.getBinding().descriptionInput).getText().toString())) {
                        Toast.makeText(addNoteActivity.getContext(), addNoteActivity.getResources().getString(R.string.enter_description), 0).show();
                        return;
                    } else {
                        File file;
                        // fromFake picks the fake note folder name instead of the normal one;
                        // either folder is created if missing.
                        if (addNoteActivity.fromFake) {
                            Context context = addNoteActivity.getContext();
                            String string = addNoteActivity.getContext().getResources().getString(R.string.fake_root_note_folder);
                            Intrinsics.checkNotNullExpressionValue(string, "context.resources.getStr…_folder\n                )");
                            // An exception here leaves file null; new File(null, name) then treats
                            // the bare name as the path to check.
                            try {
                                file = new File(context.getFilesDir().toString() + "/", string);
                                if (!file.exists()) {
                                    file.mkdirs();
                                }
                            } catch (Exception e) {
                                file = null;
                            }
                        } else {
                            Context context2 = addNoteActivity.getContext();
                            String string2 = addNoteActivity.getContext().getResources().getString(R.string.root_note_folder);
                            Intrinsics.checkNotNullExpressionValue(string2, "context.resources.getStr…_folder\n                )");
                            try {
                                file = new File(context2.getFilesDir().toString() + "/", string2);
                                if (!file.exists()) {
                                    file.mkdirs();
                                }
                            } catch (Exception e2) {
                                file = null;
                            }
                        }
                        // Example: a title of Shopping checks for Shopping.txt in the chosen
                        // folder, and if that file exists the save is refused with a toast.
                        if (new File(file, ((TextInputEditText) addNoteActivity.getBinding().titleInput).getText() + ".txt").exists()) {
                            Toast.makeText(addNoteActivity.getContext(), addNoteActivity.getResources().getString(R.string.file_exist_info), 0).show();
                            return;
                        }
                        if (!FileUtils.isValidFileName(String.valueOf((((TextInputEditText) addNoteActivity.getBinding().titleInput).getText())))) {
                            Toast.makeText(addNoteActivity.getContext(), addNoteActivity.getResources().getString(R.string.file_not_valid_info), 0).show();
                            return;
                        }
                        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AddNoteSaveTask(addNoteActivity, null));
                        return;
                    }
                }
            // Every code other than 0 goes back; each branch of case 0 returns before reaching
            // here.
            default:
                AddNoteActivity addNoteActivity2 = this.activity;
                int i3 = AddNoteActivity.defaultMode;
                Intrinsics.checkNotNullParameter(addNoteActivity2, "this$0");
                addNoteActivity2.onBackPressed();
                return;
        }
    }
}
