/*
 * Handles every clickable control of the main screen through one View.OnClickListener, whose
 * action index, fixed in the constructor, picks the branch. Branches either change the bottom
 * sheet's state, hide the tutorial overlay, or start another screen, passing the fromFake flag
 * where needed. The cloud branch first checks the Google sign-in state and the sync preference.
 * The rename and share branches read MainActivity's folderModel and files fields: a null
 * folderModel throws, and a null files field only shows a toast.
 */
package app.callbacks2;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.core.content.FileProvider;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import org.jetbrains.annotations.NotNull;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

import ads.ActivityResultHandler;
import app.adapter.FolderAdapter;
import app.dialog.listener.CreateFolderDialog;
import app.folders.FolderListFragment;
import app.folders.OptionDialogCallback;
import app.toast.ToastHelper;

import vault.gallery.lock.R;
import vault.gallery.lock.activity.AppLockListActivity;
import vault.gallery.lock.activity.CloudActivity;
import vault.gallery.lock.activity.FolderPrivateListActivity;
import vault.gallery.lock.activity.FolderStyleActivity;
import vault.gallery.lock.activity.MainActivity;
import vault.gallery.lock.activity.RecycleBinActivity;
import vault.gallery.lock.activity.SettingsActivity;
import vault.gallery.lock.activity.SyncStartActivity;
import vault.gallery.lock.browser.MainBrowserActivity;
import vault.gallery.lock.model.FolderModel;

/**
 * Click handler for the main screen; the action index selects which view was clicked.
 */
public final class MainClickListener implements View.OnClickListener {
   public final MainActivity activity;
   public final int action; public MainClickListener(MainActivity activity, int action)
          {
              this.activity = activity;
               this.action = action;
           }

    @Override
    public final void onClick(View view) {
        switch (action){
            case 0:{
                @NotNull MainActivity this$0 = activity;
            int DEFAULT_VALUE = MainActivity.   DEFAULT_VALUE;
            Intrinsics.checkNotNullParameter(this$0, "this$0");
            // Collapses the sheet whatever its current state.
            this$0.getBottomSheetBehavior().setState(BottomSheetBehavior.STATE_COLLAPSED);
            break;
        }case 1:{
            @NotNull MainActivity this$0 = activity;
            int DEFAULT_VALUE = MainActivity.   DEFAULT_VALUE;
            Intrinsics.checkNotNullParameter(this$0, "this$0");
            // Ends the home tutorial. The showcase is disabled in preferences, the overlay is
            // hidden, and the first folder of the current fragment's adapter is opened.
            this$0.getSharePreferenceUtils().disableShowCaseHome();
            this$0.getBinding().clTutorial.setVisibility(View.GONE);
            FolderAdapter adapter = this$0.getCurrentFragment().getFoldersAdapter();
            // With no folders in the adapter, only the tutorial is dismissed and no screen opens.
            if (!adapter.items.isEmpty()) {
                FolderModel folderModel = (FolderModel)adapter.items.get(0);
                Intrinsics.checkNotNullExpressionValue(folderModel, "mDiffer[0]");
                FolderModel folderModel1 = (FolderModel)folderModel;
                Context context  = adapter.context;
                // Opens FolderPrivateListActivity from the adapter's context. It passes the
                // folder's path and name, the adapter's fileType, and its isActive value under the
                // fromFake key. All extra keys are string resources, so the receiver must read
                // them through the same resources.
                context.startActivity((new Intent(context,FolderPrivateListActivity.class)).putExtra(context.getResources().getString( R.string.folder_path), folderModel1.getFile().getAbsolutePath()).putExtra(context.getResources().getString( R.string.folder_name), folderModel1.getFile().getName()).putExtra(context.getResources().getString( R.string.type), adapter.fileType).putExtra(context.getResources().getString( R.string.fromFake), adapter.isActive));
            }

            break;
        } case 2:{
            @NotNull MainActivity this$0 = activity;
            int DEFAULT_VALUE = MainActivity.   DEFAULT_VALUE;
            Intrinsics.checkNotNullParameter(this$0, "this$0");
            // The recycle bin gets this activity's fromFake flag under the fromFake string key.
            this$0.startActivity((new Intent((Context)this$0, RecycleBinActivity.class)).putExtra(this$0.getResources().getString( R.string.fromFake), this$0.fromFake));
            break;
        }  case 3:{
            @NotNull MainActivity this$0 = activity;
            int DEFAULT_VALUE = MainActivity.   DEFAULT_VALUE;
            Intrinsics.checkNotNullParameter(this$0, "this$0");
            this$0.startActivity((new Intent((Context)this$0, FolderStyleActivity.class)));
            break;
        } case 4:{
            @NotNull MainActivity this$0 = activity;
            int DEFAULT_VALUE = MainActivity.   DEFAULT_VALUE;
            Intrinsics.checkNotNullParameter(this$0, "this$0");
            // Collapses only an expanded sheet; other states are left as they are.
            if(this$0.getBottomSheetBehavior().getState() ==  BottomSheetBehavior.STATE_EXPANDED){
                this$0.getBottomSheetBehavior().setState(BottomSheetBehavior.STATE_COLLAPSED);
            }
            break;
        }case 5:{
            @NotNull MainActivity this$0 = activity;
            int DEFAULT_VALUE = MainActivity.   DEFAULT_VALUE;
            Intrinsics.checkNotNullParameter(this$0, "this$0");
           Context context =this$0.getContext();
            this$0.startActivity(new Intent(context, MainBrowserActivity.class));

            break;
        }case 6:
            {
            @NotNull MainActivity this$0 = activity;
            int DEFAULT_VALUE = MainActivity.   DEFAULT_VALUE;
            Intrinsics.checkNotNullParameter(this$0, "this$0");
            // Counts as signed in when GoogleSignIn has any last signed-in account for this app.
            boolean isLoggedIn = GoogleSignIn.getLastSignedInAccount(this$0) != null;

            // A signed-in account without sync enabled is signed out first
            if (isLoggedIn && !this$0.getSharePreferenceUtils().isSyncEnabled()) {
                // The options request the email and the Drive appdata scope; signOut acts on the
                // client built from them.
                GoogleSignInOptions signInOptions = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                        .requestEmail()
                        .requestScopes(new Scope("https://www.googleapis.com/auth/drive.appdata"))
                        .build();
                GoogleSignInClient googleSignInClient = GoogleSignIn.getClient(this$0, signInOptions);
                Intrinsics.checkNotNullExpressionValue(googleSignInClient, "getClient(this, signInOptions)");

                Task<Void> signOutTask = googleSignInClient.signOut();
                // Sign-out completes asynchronously, and its completion goes to
                // ActivityResultHandler with code 1.
                signOutTask.addOnCompleteListener(new ActivityResultHandler(this$0,1));
                // The user is treated as signed out at once, without waiting for the task, so this
                // click goes on to SyncStartActivity.
                isLoggedIn = false;
            }

            // Signed in with sync on: isLoggedIn stays true and CloudActivity opens with
            // from_login set to false. Signed out, or signed in with sync off: SyncStartActivity
            // opens. Both go through cloudLauncher, so the result returns to MainActivity.
            if (isLoggedIn) {
                ActivityResultLauncher<Intent> launcher = this$0.cloudLauncher;
                if (launcher != null) {
                    Context context = this$0.getContext();
                    launcher.launch(new Intent(context, CloudActivity.class)
                            .putExtra(this$0.getResources().getString(R.string.from_login), false));
                } else {
                    // A null cloudLauncher throws UninitializedPropertyAccessException instead of
                    // launching anything.
                    Intrinsics.throwUninitializedPropertyAccessException("cloudLauncher");
                    throw null;
                }
            } else {
                ActivityResultLauncher<Intent> launcher = this$0.cloudLauncher;
                if (launcher != null) {
                    launcher.launch(new Intent(this$0, SyncStartActivity.class));
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("cloudLauncher");
                    throw null;
                }
            }
            break;
        }case 7:{
            @NotNull MainActivity this$0 = activity;
            int DEFAULT_VALUE = MainActivity.   DEFAULT_VALUE;
            Intrinsics.checkNotNullParameter(this$0, "this$0");
            // Does the same as action 3 but closes the sheet first.
            this$0.getBottomSheetBehavior().setState(BottomSheetBehavior.STATE_COLLAPSED);
            this$0.startActivity((new Intent((Context)this$0, FolderStyleActivity.class)));
            break;
        } case 8:
            {  @NotNull MainActivity this$0 = activity;
            int DEFAULT_VALUE = MainActivity.   DEFAULT_VALUE;
            Intrinsics.checkNotNullParameter(this$0, "this$0");
            this$0.getBottomSheetBehavior().setState(BottomSheetBehavior.STATE_COLLAPSED);
            FolderListFragment currentFragment = this$0.getCurrentFragment();
            FolderModel folderModel = this$0.folderModel;
            // Throws when no folder is held, before any dialog is built.
            Intrinsics.checkNotNull(folderModel);
            FolderListFragment this$1 = currentFragment;
            // The dialog takes the fragment's context and folderType. requireContext throws if the
            // fragment is not attached.
            CreateFolderDialog folderDialog = new CreateFolderDialog(this$1.requireContext());
            folderDialog.mode = this$1.folderType;
            String currentName = (folderModel.getFile()).getName();
            Intrinsics.checkNotNullExpressionValue(currentName, "folderModel.file.name");
            ((LinearLayout)folderDialog.getBinding().llOptions).setVisibility(View.GONE);
            ((TextView)folderDialog.getBinding().tvTitle).setText(folderDialog.getContext().getResources().getString(R.string.rename_folder));
            folderDialog.syncEnabled = true;
            // Hiding the options row and retitling the dialog turn the create dialog into a rename
            // dialog. Both defaultName and the prefilled text hold the current name.
            folderDialog.defaultName = currentName;

               ((EditText)folderDialog.getBinding().etFolderName).setText((CharSequence)currentName);

            // setSelection with the name's length puts the cursor after the last character, for
            // example at 6 for "Photos".
            try {
                ((EditText)folderDialog.getBinding().etFolderName).setSelection(currentName.length());
            } catch (Exception e) {
                // placing the cursor is optional
            }

            ((TextView)folderDialog.getBinding().tvCreate).setText(( folderDialog.getContext().getResources().getString(R.string.rename)));
            // OptionDialogCallback with code 2, bound to this fragment and dialog, becomes the
            // dialog's callback.
            folderDialog.callback = new OptionDialogCallback(this$1,folderDialog,2);
            folderDialog.show();
            break;
        } case 9:{
            @NotNull MainActivity this$0 = activity;
            int DEFAULT_VALUE = MainActivity.   DEFAULT_VALUE;
            Intrinsics.checkNotNullParameter(this$0, "this$0");
            // Shares the note file held by the activity. A null files field shows a
            // restart-the-app toast instead.
            if ((this$0.files != null)) {
                // The path is newPath, a separator and fileName; for example "/x/notes" and
                // "a.txt" give "/x/notes/a.txt".
                String NoteportPath = this$0.files.getNewPath() + File.separator + this$0.files.getFileName();
                File copyReadAssets = new File(NoteportPath);

                Context context = this$0.getContext();
                // The authority is the package name plus ".provider" and must match the app's
                // declared FileProvider. getUriForFile throws IllegalArgumentException if the file
                // is outside the provider's configured paths.
                Uri sendUri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", copyReadAssets);
                Intent Noteshare = new Intent(Intent.ACTION_SEND);
                Noteshare.setType("text/*");
                Noteshare.putExtra(Intent.EXTRA_STREAM, sendUri);
                this$0.startActivity(Intent.createChooser(Noteshare, "Share note with"));
               this$0.getBottomSheetBehavior().setState(BottomSheetBehavior.STATE_COLLAPSED);
            } else {
                ToastHelper.showToast( R.string.error_restart_app, this$0);
            }
            break;
        }case 10:{
            @NotNull MainActivity this$0 = activity;
            int DEFAULT_VALUE = MainActivity.   DEFAULT_VALUE;
            Intrinsics.checkNotNullParameter(this$0, "this$0");
            // The settings dot is cleared once: it is hidden and saved as false under
            // settingsDotVisibility, and later clicks skip this step.
            if(this$0.getBinding().ivSettingsDot.getVisibility() == View.VISIBLE) {
                this$0.getBinding().ivSettingsDot.setVisibility(View.GONE);
                this$0.getSharePreferenceUtils().putBoolean("settingsDotVisibility",false);
            }
            Context context = this$0.getContext();
            this$0.startActivity(new Intent(context,SettingsActivity.class));
            break;
        } case 11:{
            @NotNull MainActivity this$0 = activity;
            int DEFAULT_VALUE = MainActivity.   DEFAULT_VALUE;
            Intrinsics.checkNotNullParameter(this$0, "this$0");
            Context context = this$0.getContext();
            this$0.startActivity(new Intent(context, AppLockListActivity.class));
            break;
        } default :{
            @NotNull MainActivity this$0 = activity;
            int DEFAULT_VALUE = MainActivity.   DEFAULT_VALUE;
            Intrinsics.checkNotNullParameter(this$0, "this$0");
            // Unlike action 1, this only hides the overlay and leaves the showcase preference
            // unchanged.
            View clTutorial = this$0.getBinding().clTutorial;
            Intrinsics.checkNotNullExpressionValue(clTutorial, "binding.clTutorial");
            clTutorial.setVisibility(View.GONE);
        }
        }

    }
}
