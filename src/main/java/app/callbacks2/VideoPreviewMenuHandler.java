/*
 * Toolbar menu handler for the video preview screen that also serves as the callback for the
 * unhide flow. Information shows a prompt dialog for the video path. Open-with and share hand the
 * file to other apps through a FileProvider URI. Unhide requests storage permission with a new
 * handler as callback. That handler's invoke builds a lock options dialog for the video's previous
 * path, attaches an export listener, and launches a load job on the main dispatcher.
 */
package app.callbacks2;

import android.content.Intent;
import android.net.Uri;
import android.view.MenuItem;

import androidx.core.content.FileProvider;

import java.io.File;

import app.callbacks.SimpleCallback;
import app.dialog.listener.LockOptionsDialog;
import app.dialog.listener.PromptDialog;
import app.util.AbstractMessageStream;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import vault.gallery.lock.R;
import vault.gallery.lock.activity.VideoPreviewActivity;
import vault.gallery.lock.utils.PermissionUtils;

public final class VideoPreviewMenuHandler implements androidx.appcompat.widget.Toolbar.OnMenuItemClickListener, SimpleCallback {
    public final VideoPreviewActivity activity;

    public VideoPreviewMenuHandler(VideoPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        int i = VideoPreviewActivity.REQUEST_CODE;
        VideoPreviewActivity activity = this.activity;
        switch (item.getItemId()) {
            case R.id.action_information:
                PromptDialog promptDialog = new PromptDialog(activity.getContext(), activity.videoFilePath);
                promptDialog.showResolution(2);
                promptDialog.show();
                return true;
            case R.id.action_open_with:
                // The authority is the package name plus ".provider", so it must match the
                // FileProvider registered for the app. Flag 1 grants the receiving app read access
                // to the URI.
                Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", new File(activity.videoFilePath));
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                intent.setDataAndType(uri, "video/*");
                intent.addFlags(1);
                AbstractMessageStream.serverRunning = true;
                activity.startActivity(intent);
                return true;
            case R.id.action_share:
                // The same URI scheme as open-with is used here, so both paths need the same
                // provider authority.
                Uri shareUri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", new File(activity.videoFilePath));
                Intent shareIntent = new Intent();
                shareIntent.setAction("android.intent.action.SEND");
                shareIntent.putExtra("android.intent.extra.STREAM", shareUri);
                shareIntent.setType("video/*");
                shareIntent.addFlags(1);
                // A chooser titled with the share string makes the user pick the target on each
                // share.
                activity.startActivity(Intent.createChooser(shareIntent, activity.getString(R.string.share)));
                return true;
            case R.id.action_unhide:
                VideoPreviewMenuHandler callback = new VideoPreviewMenuHandler(activity);
                // A new handler bound to the same activity serves as the permission callback, so
                // its invoke method below holds the unhide flow.
                PermissionUtils.INSTANCE.requestPermissions(activity, callback, null, PermissionUtils.storagePermission);
                return true;
            default:
                // Unknown items are still reported as handled, so this listener consumes every
                // menu click.
                return true;
        }
    }

    @Override
    public final void invoke() {
        int i = VideoPreviewActivity.REQUEST_CODE;
        VideoPreviewActivity activity = this.activity;
        // The dialog is built from the previous path held by the activity's video path object.
        LockOptionsDialog lockOptionsDialog = new LockOptionsDialog(activity, activity.getVideoPath().getPreviousPath());
        // The export listener is attached before the load job is launched with this dialog.
        lockOptionsDialog.listener = new ExportDispatchListener(lockOptionsDialog, activity, 2);
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> VideoPreviewLoadJobKt.videoPreviewLoadJob(lockOptionsDialog, activity, continuation));
    }
}
