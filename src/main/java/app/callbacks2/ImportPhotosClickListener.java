/*
 * Click handler shared by several controls of ImportPhotosActivity, with the constructor index
 * choosing the action. The actions are: toggle name display in the import adapter, go back,
 * collapse or expand the bottom sheet, return the selected paths, launch an image picker, or open
 * the camera after a permission check. Each branch works only through the activity's state: its
 * adapter, bottom sheet behaviour, selectedItems, pickHelper and cameraLaunched flag. The static
 * serverRunning flag is also touched.
 */
package app.callbacks2;

public final class ImportPhotosClickListener implements android.view.View.OnClickListener {
    public final int index;
    public final vault.gallery.lock.activity.ImportPhotosActivity activity;

    public ImportPhotosClickListener(vault.gallery.lock.activity.ImportPhotosActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void onClick(android.view.View view) {
        int index = this.index;
        vault.gallery.lock.activity.ImportPhotosActivity activity = this.activity;
        switch (index) {
            case 0: {
                java.util.List list = vault.gallery.lock.activity.ImportPhotosActivity.pickedPaths;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
                app.adapter.MediaImportAdapter adapter = activity.getImportPhotosAdapter();
                app.adapter.MediaImportAdapter currentAdapter = activity.getImportPhotosAdapter();
                boolean showNames;
                // Both viewType branches read the same field, so the result is a plain flip: true
                // becomes false, false becomes true.
                switch (currentAdapter.viewType) {
                    case 0:
                        showNames = currentAdapter.showNames;
                        break;
                    default:
                        showNames = currentAdapter.showNames;
                        break;
                }
                boolean newValue = !showNames;
                switch (adapter.viewType) {
                    case 0:
                        adapter.showNames = newValue;
                        break;
                    default:
                        adapter.showNames = newValue;
                        break;
                }
                // Rebinding every row makes the visible items pick up the new showNames value.
                activity.getImportPhotosAdapter().notifyDataSetChanged();
                return;
            }
            case 1: {
                java.util.List list = vault.gallery.lock.activity.ImportPhotosActivity.pickedPaths;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.onBackPressed();
                return;
            }
            case 2: {
                java.util.List list = vault.gallery.lock.activity.ImportPhotosActivity.pickedPaths;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
                // In BottomSheetBehavior, 3 is expanded and 4 is collapsed. The sheet collapses
                // only when fully expanded, and other states such as dragging are left alone.
                if (activity.getBottomSheetBehavior().getState() == 3) {
                    activity.getBottomSheetBehavior().setState(4);
                    return;
                }
                return;
            }
            case 3: {
                java.util.List list = vault.gallery.lock.activity.ImportPhotosActivity.pickedPaths;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.getBottomSheetBehavior().setState(3);
                return;
            }
            case 4: {
                java.util.List list = vault.gallery.lock.activity.ImportPhotosActivity.pickedPaths;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
                // Paths are gathered in the iteration order of selectedItems. An empty selection
                // still finishes, with an empty list.
                java.util.ArrayList selected = new java.util.ArrayList();
                for (app.media.MediaFile item : (java.lang.Iterable<app.media.MediaFile>) activity.selectedItems) {
                    selected.add(item.path);
                }
                activity.finishWithSelection(selected);
                return;
            }
            case 5: {
                java.util.List list = vault.gallery.lock.activity.ImportPhotosActivity.pickedPaths;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
                // The sheet is collapsed and serverRunning is raised before the picker launches.
                // cameraLaunched is set only after launch returns.
                activity.getBottomSheetBehavior().setState(4);
                app.util.AbstractMessageStream.serverRunning = true;
                androidx.activity.result.ActivityResultLauncher pickHelper = activity.pickHelper;
                // If pickHelper was never assigned, this throws
                // UninitializedPropertyAccessException naming "pickHelper", so the throw null
                // below is never reached.
                if (pickHelper == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("pickHelper");
                    throw null;
                }
                pickHelper.launch("image/*");
                activity.cameraLaunched = true;
                return;
            }
            case 6: {
                java.util.List list = vault.gallery.lock.activity.ImportPhotosActivity.pickedPaths;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
                // With CAMERA already granted, the camera opens at once. Otherwise a request is
                // made with code 300, an empty rationale, the system OK/Cancel labels and theme
                // -1, and nothing opens in this call.
                if (pub.devrel.easypermissions.EasyPermissions.hasPermissions(activity.getContext(), "android.permission.CAMERA")) {
                    activity.openCamera();
                    return;
                } else {
                    java.lang.String[] permissions = {"android.permission.CAMERA"};
                    pub.devrel.easypermissions.helper.PermissionHelper helper = pub.devrel.easypermissions.helper.PermissionHelper.newInstance(activity);
                    java.lang.String okText = helper.getContext().getString(android.R.string.ok);
                    java.lang.String cancelText = helper.getContext().getString(android.R.string.cancel);
                    pub.devrel.easypermissions.EasyPermissions.requestPermissions(new pub.devrel.easypermissions.PermissionRequest.Builder(activity, 300, permissions).setRationale("").setPositiveButtonText(okText).setNegativeButtonText(cancelText).setTheme(-1).build());
                    return;
                }
            }
            default:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
                ((androidx.constraintlayout.widget.ConstraintLayout) ((androidx.appcompat.widget.v4_2) activity.getBinding().includedLayout).c).performClick();
                return;
        }
    }
}
