/*
 * Scroll listener shared by four import screens that lets a bottom sheet be dragged only while its
 * list sits at the top. The action code fixed at construction decides which screen type the host
 * is cast to: 0 files, 1 music, 2 photos, anything else videos. On every scroll change it asks the
 * layout manager for the first completely visible position and passes whether that is 0 to the
 * host's bottom-sheet behavior.
 */
package app.callbacks2;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import vault.gallery.lock.activity.ImportFilesActivity;
import vault.gallery.lock.activity.ImportMusicActivity;
import vault.gallery.lock.activity.ImportPhotosActivity;
import vault.gallery.lock.activity.ImportVideosActivity;

public final class DraggableScrollListener implements View.OnScrollChangeListener {
    /**
     * Selects the host type in onScrollChange; the host passed in must be the matching activity,
     * or the cast throws ClassCastException on the first scroll.
     */
    public final int action;
    /**
     * Layout manager of the scrolled list; its first completely visible position alone decides
     * draggability.
     */
    public final LinearLayoutManager layoutManager;
    public final BaseActivity host;

    public DraggableScrollListener(LinearLayoutManager linearLayoutManager, BaseActivity baseActivity, int i) {
        this.action = i;
        this.layoutManager = linearLayoutManager;
        this.host = baseActivity;
    }

    @Override
    public final void onScrollChange(View view, int i, int i2, int i3, int i4) {
        switch (this.action) {
            case 0:
                LinearLayoutManager linearLayoutManager = this.layoutManager;
                ImportFilesActivity importFilesActivity = (ImportFilesActivity) this.host;
                int i5 = ImportFilesActivity.defaultMode;
                Intrinsics.checkNotNullParameter(linearLayoutManager, "$layoutManager");
                Intrinsics.checkNotNullParameter(importFilesActivity, "this$0");
                // Example: with item 0 fully shown the position is 0 and the sheet becomes
                // draggable; after scrolling so item 3 comes first, it is 3 and dragging is
                // switched off. An empty list gives -1 (RecyclerView.NO_POSITION), which also
                // switches dragging off.
                importFilesActivity.getBottomSheetBehavior().setDraggable(linearLayoutManager.findFirstCompletelyVisibleItemPosition() == 0);
                return;
            case 1:
                LinearLayoutManager linearLayoutManager2 = this.layoutManager;
                ImportMusicActivity importMusicActivity = (ImportMusicActivity) this.host;
                int i6 = ImportMusicActivity.DEFAULT_MODE;
                Intrinsics.checkNotNullParameter(linearLayoutManager2, "$layoutManager");
                Intrinsics.checkNotNullParameter(importMusicActivity, "this$0");
                importMusicActivity.getBottomSheetBehavior().setDraggable(linearLayoutManager2.findFirstCompletelyVisibleItemPosition() == 0);
                return;
            case 2:
                LinearLayoutManager linearLayoutManager3 = this.layoutManager;
                ImportPhotosActivity importPhotosActivity = (ImportPhotosActivity) this.host;
                List list = ImportPhotosActivity.pickedPaths;
                Intrinsics.checkNotNullParameter(linearLayoutManager3, "$layoutManager");
                Intrinsics.checkNotNullParameter(importPhotosActivity, "this$0");
                importPhotosActivity.getBottomSheetBehavior().setDraggable(linearLayoutManager3.findFirstCompletelyVisibleItemPosition() == 0);
                return;
            // Any action other than 0, 1 or 2 treats the host as the videos screen.
            default:
                LinearLayoutManager linearLayoutManager4 = this.layoutManager;
                ImportVideosActivity importVideosActivity = (ImportVideosActivity) this.host;
                int i7 = ImportVideosActivity.DEFAULT_MODE;
                Intrinsics.checkNotNullParameter(linearLayoutManager4, "$layoutManager");
                Intrinsics.checkNotNullParameter(importVideosActivity, "this$0");
                importVideosActivity.getBottomSheetBehavior().setDraggable(linearLayoutManager4.findFirstCompletelyVisibleItemPosition() == 0);
                return;
        }
    }
}
