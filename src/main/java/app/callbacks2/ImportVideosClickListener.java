/*
 * Routes each click on the video import screen to one job, chosen by action. Action 0 toggles file
 * names in the adapter, and actions 1 to 3 handle back and the bottom sheet. Action 4 returns the
 * selected paths, after asking for a target folder when opened from all files. Action 5 opens the
 * system picker for videos, action 6 records after checking camera permission, and any other value
 * clicks the included container.
 */
package app.callbacks2;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.ArrayList;

import app.adapter.MediaImportAdapter;
import app.media.MediaFile;
import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.PermissionRequest;
import pub.devrel.easypermissions.helper.PermissionHelper;
import app.util.AbstractMessageStream;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import vault.gallery.lock.R;
import vault.gallery.lock.activity.ImportVideosActivity;
import vault.gallery.lock.view.dialog.MoveDialog;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

/**
 * One listener per button; the action passed to the constructor picks the branch, and the activity
 * is the only shared state.
 */
public final class ImportVideosClickListener implements View.OnClickListener {
    public final int action;
    public final ImportVideosActivity activity;

    @Override
    public final void onClick(View view) {
        int i = 0;
        switch (this.action) {
            case 0:
                ImportVideosActivity importVideosActivity = this.activity;
                int i2 = ImportVideosActivity.DEFAULT_MODE;
                Intrinsics.checkNotNullParameter(importVideosActivity, "this$0");
                MediaImportAdapter importPhotosAdapter = importVideosActivity.getImportPhotosAdapter();
                boolean z = true;
                // Flips the adapter's showNames flag and redraws every row.
                if (importVideosActivity.getImportPhotosAdapter().showNames) {
                    z = false;
                }
                importPhotosAdapter.showNames = z;
                importVideosActivity.getImportPhotosAdapter().notifyDataSetChanged();
                return;
            case 1:
                ImportVideosActivity importVideosActivity2 = this.activity;
                int i3 = ImportVideosActivity.DEFAULT_MODE;
                Intrinsics.checkNotNullParameter(importVideosActivity2, "this$0");
                importVideosActivity2.onBackPressed();
                return;
            case 2:
                ImportVideosActivity importVideosActivity3 = this.activity;
                int i4 = ImportVideosActivity.DEFAULT_MODE;
                Intrinsics.checkNotNullParameter(importVideosActivity3, "this$0");
                // State 3 is BottomSheetBehavior.STATE_EXPANDED and 4 is STATE_COLLAPSED, so this
                // click only collapses a sheet that is fully expanded.
                if (importVideosActivity3.getBottomSheetBehavior().getState() == 3) {
                    importVideosActivity3.getBottomSheetBehavior().setState(4);
                    return;
                }
                return;
            case 3:
                ImportVideosActivity importVideosActivity4 = this.activity;
                int i5 = ImportVideosActivity.DEFAULT_MODE;
                Intrinsics.checkNotNullParameter(importVideosActivity4, "this$0");
                importVideosActivity4.getBottomSheetBehavior().setState(3);
                return;
            case 4:
                ImportVideosActivity importVideosActivity5 = this.activity;
                int i6 = ImportVideosActivity.DEFAULT_MODE;
                Intrinsics.checkNotNullParameter(importVideosActivity5, "this$0");
                Intent intent = new Intent();
                ArrayList arrayList = new ArrayList();
                // Collects the path of every selected MediaFile into a list sent under the
                // selected_videos resource key; an empty selection sends an empty list.
                for (MediaFile mediaFile : importVideosActivity5.selectedItems) {
                    arrayList.add(mediaFile.path);
                }
                intent.putExtra(importVideosActivity5.getResources().getString(R.string.selected_videos), arrayList);
                // When the screen came from all files, the result is held back until a folder is
                // chosen: FolderSelectListener action 0 returns the intent from the dialog.
                if (importVideosActivity5.fromAllFiles) {
                    MoveDialog moveDialog = new MoveDialog(importVideosActivity5.getContext());
                    ((TextView) moveDialog.getBinding().titleView).setText(importVideosActivity5.getResources().getString(R.string.select_folder));
                    moveDialog.setFolderListener(new FolderSelectListener(moveDialog, intent, importVideosActivity5, i));
                    CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
                    // Starts MoveVideosDialogLoader in a new coroutine scope on the main
                    // dispatcher to fill and show the folder dialog.
                    BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new MoveVideosDialogLoader(moveDialog, importVideosActivity5, null));
                    return;
                }
                // Otherwise the path list is returned at once with RESULT_OK.
                importVideosActivity5.setResult(-1, intent);
                importVideosActivity5.finishWithAds();
                return;
            case 5:
                ImportVideosActivity importVideosActivity6 = this.activity;
                int i7 = ImportVideosActivity.DEFAULT_MODE;
                Intrinsics.checkNotNullParameter(importVideosActivity6, "this$0");
                importVideosActivity6.getBottomSheetBehavior().setState(4);
                ActivityResultLauncher pickHelper = importVideosActivity6.pickHelper;
                // pickHelper must be registered before this click, or a Kotlin
                // uninitialized-property exception is thrown.
                if (pickHelper == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("pickHelper");
                    throw null;
                }
                pickHelper.launch("video/*");
                AbstractMessageStream.serverRunning = true;
                importVideosActivity6.returnFromCapture = true;
                return;
            case 6:
                ImportVideosActivity importVideosActivity7 = this.activity;
                int i8 = ImportVideosActivity.DEFAULT_MODE;
                Intrinsics.checkNotNullParameter(importVideosActivity7, "this$0");
                // Records at once if camera permission is already granted; otherwise it requests
                // the permission with request code 300, an empty rationale, system OK and Cancel
                // labels, and theme -1.
                if (EasyPermissions.hasPermissions(importVideosActivity7.getContext(), "android.permission.CAMERA")) {
                    importVideosActivity7.captureVideo();
                    return;
                }
                String[] strArr = {"android.permission.CAMERA"};
                PermissionHelper helper = PermissionHelper.newInstance(importVideosActivity7);
                String string = helper.getContext().getString(android.R.string.ok);
                String string2 = helper.getContext().getString(android.R.string.cancel);
                PermissionRequest request = new PermissionRequest.Builder(importVideosActivity7, 300, strArr).setRationale("").setPositiveButtonText(string).setNegativeButtonText(string2).setTheme(-1).build();
                EasyPermissions.requestPermissions(request);
                return;
            default:
                ImportVideosActivity importVideosActivity8 = this.activity;
                Intrinsics.checkNotNullParameter(importVideosActivity8, "this$0");
                ((ConstraintLayout) importVideosActivity8.getBinding().includedLayout.container).performClick();
                return;
        }
    }

    public ImportVideosClickListener(ImportVideosActivity importVideosActivity, int i) {
        this.action = i;
        this.activity = importVideosActivity;
    }
}
