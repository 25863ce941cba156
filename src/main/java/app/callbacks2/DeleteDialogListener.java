package app.callbacks2;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;

import app.dialog.listener.ChoiceDialog;
import app.dialog.listener.DialogActionHandler;
import app.dialog.listener.PromptDialog;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import vault.gallery.lock.activity.RecycleBinActivity;
import vault.gallery.lock.activity.SlideShowActivity;
import vault.gallery.lock.activity.SlideShowNativeActivity;
import vault.gallery.lock.activity.ViewImageActivity;
import vault.gallery.lock.R;
import vault.gallery.lock.database.file.FileDatabaseClient;
import vault.gallery.lock.utils.FileUtils;
import vault.gallery.lock.database.file.Files;

/**
 * Restore prompt of the recycle bin: confirming closes the prompt and restores the selected
 * entries. The slideshows' delete prompts (kinds 1 and 2) move the slide on screen to the recycle
 * bin instead, or (delete permanently) ask to delete it for good.
 */
public final class DeleteDialogListener implements DialogActionHandler {
    public final PromptDialog dialog;
    public final RecycleBinActivity activity;
    public final int kind;

    public DeleteDialogListener(PromptDialog dialog, RecycleBinActivity activity, int kind) {
        this.dialog = dialog;
        this.activity = activity;
        this.kind = kind;
    }

    /** The slideshow's delete prompts: the other screen (kind 1 SlideShowActivity, kind 2 the native slideshow). */
    public Object host;

    public DeleteDialogListener(PromptDialog dialog, SlideShowActivity activity, int kind) {
        this(dialog, (RecycleBinActivity) null, kind);
        this.host = activity;
    }

    public DeleteDialogListener(PromptDialog dialog, SlideShowNativeActivity activity, int kind) {
        this(dialog, (RecycleBinActivity) null, kind);
        this.host = activity;
    }

    public DeleteDialogListener(PromptDialog dialog, ViewImageActivity activity, int kind) {
        this(dialog, (RecycleBinActivity) null, kind);
        this.host = activity;
    }

    /**
     * Restore prompt of the recycle bin's image viewer: the viewed entry goes back into its type's
     * default folder, as RestoreFilesTask does for the bin's selection, and the viewer closes.
     */
    private void restoreViewed(ViewImageActivity viewer) {
        Files files = viewer.fileModel;
        int folderRes = files.getType() == 1 ? (viewer.fromFake ? R.string.fake_folder_image_2 : R.string.default_folder_image_3)
                : files.getType() == 2 ? (viewer.fromFake ? R.string.fake_folder_video_2 : R.string.default_folder_video_3)
                : files.getType() == 3 ? (viewer.fromFake ? R.string.fake_folder_music_2 : R.string.default_folder_music_3)
                : (viewer.fromFake ? R.string.fake_folder_file_2 : R.string.default_folder_file_3);
        File folder = new File(viewer.getFilesDir(), viewer.getString(folderRes));
        folder.mkdirs();
        File source = new File(files.getNewPath(), files.getFileName());
        if (FileUtils.moveFile(source, new File(folder, files.getFileName()))) {
            files.setFromRecycle(false);
            files.setRecycleTime(0L);
            files.setNewPath(folder.getAbsolutePath());
            FileDatabaseClient.getInstance(viewer).database.getFileDao().updateFile(files);
            viewer.sendBroadcast(new Intent(viewer.getString(R.string.ACTION_REFRESH_DATA)));
        }
        viewer.finish();
    }

    @Override
    public final void onConfirm() {
        this.dialog.dismiss();
        if (this.host instanceof ViewImageActivity) {
            restoreViewed((ViewImageActivity) this.host);
            return;
        }
        // Kinds 1 and 2 move the slide on screen to the recycle bin (it then leaves the slideshow).
        if (this.host instanceof SlideShowActivity) {
            SlideShowActivity slideShow = (SlideShowActivity) this.host;
            Files files = (Files) slideShow.imagePaths.get(slideShow.currentIndex);
            BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (Function2) new DeleteToRecycleBinSuspendLambda(files, slideShow, null));
            return;
        }
        if (this.host instanceof SlideShowNativeActivity) {
            SlideShowNativeActivity slideShow = (SlideShowNativeActivity) this.host;
            Files files = (Files) slideShow.photos.get(slideShow.currentIndex);
            BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new MoveToRecycleBinTask(files, slideShow));
            return;
        }
        ArrayList selected = new ArrayList(this.activity.getRecycleBinAdapter().selectedItems);
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RecycleBinRestoreTask(selected, this.activity, null));
    }

    /** Delete permanently (kinds 1 and 2): the confirm whose ConfirmActionHandler (2 or 3) deletes the slide on screen. */
    @Override
    public final void onDismiss() {
        if (this.host instanceof SlideShowActivity || this.host instanceof SlideShowNativeActivity) {
            ChoiceDialog confirm = new ChoiceDialog((Context) this.host, 0);
            ((TextView) confirm.getMainBinding().titleText).setText(R.string.delete);
            ((TextView) confirm.getMainBinding().messageText).setText(R.string.delete_message);
            confirm.preferenceUtils = new ConfirmActionHandler(this.host instanceof SlideShowActivity ? 2 : 3, confirm, this.host);
            confirm.show();
        }
    }
}
