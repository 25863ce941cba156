/*
 * Waits for a folder's open animation to finish, then opens that folder's contents. At the end of
 * the animation it builds an intent for FolderPrivateListActivity from the folder's file and the
 * fragment's folderType and fromFake values, and launches it through the fragment's result
 * launcher. The start and repeat callbacks only check their argument.
 */
package app.folders;

import android.content.Intent;
import android.view.animation.Animation;

import kotlin.jvm.internal.Intrinsics;

import vault.gallery.lock.R;
import vault.gallery.lock.activity.FolderPrivateListActivity;
import vault.gallery.lock.model.FolderModel;

public final class FolderOpenAnimationListener implements Animation.AnimationListener {
    public final FolderListFragment fragment;
    public final FolderModel folder;

    public FolderOpenAnimationListener(FolderListFragment folderListFragment, FolderModel folderModel) {
        this.fragment = folderListFragment;
        this.folder = folderModel;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        Intrinsics.checkNotNullParameter(animation, "animation");
        FolderListFragment folderListFragment = this.fragment;
        // The path and the name both come from the same File. For a folder at <dir>/Trips, the
        // path extra is "<dir>/Trips" and the name extra is "Trips".
        Intent putExtra = new Intent(folderListFragment.getContext(), FolderPrivateListActivity.class).putExtra(folderListFragment.getResources().getString(R.string.folder_path), this.folder.getFile().getAbsolutePath()).putExtra(folderListFragment.getResources().getString(R.string.folder_name), this.folder.getFile().getName()).putExtra(folderListFragment.getResources().getString(R.string.type), folderListFragment.folderType).putExtra(folderListFragment.getResources().getString(R.string.fromFake), folderListFragment.fromFake);
        Intrinsics.checkNotNullExpressionValue(putExtra, "Intent(context, FolderPr…ring.fromFake), fromFake)");
        // The intent is sent only once the animation has ended, so the animation runs fully before
        // the new screen appears. An unset launcher throws UninitializedPropertyAccessException
        // naming "activityHelper".
        androidx.activity.result.ActivityResultLauncher c_22 = folderListFragment.launcher;
        if (c_22 != null) {
            c_22.launch(putExtra);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("activityHelper");
            throw null;
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
        // Throws NullPointerException on a null animation and does nothing else.
        Intrinsics.checkNotNullParameter(animation, "animation");
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        Intrinsics.checkNotNullParameter(animation, "animation");
    }
}
