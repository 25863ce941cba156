/*
 * One click handler shared by the slideshow screen's buttons, with the int type chosen at
 * construction selecting the action. The actions are back, open in the viewer, crop, previous,
 * next, play/pause, delete, share, a type-1 prompt dialog and shuffle toggle; any other type
 * requests storage permission. All actions read or change fields of the shared
 * SlideShowNativeActivity, chiefly photos, currentIndex, totalCount, paused, autoPlaying and the
 * slide timer and task. Most actions call activity.autoPlay first, and previous and next then move
 * currentIndex and push it to the view pager.
 */
package app.callbacks2;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.google.firebase.inappmessaging.ActivityAction;
import com.yalantis.ucrop.UCropActivity;

import java.io.File;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import app.dialog.listener.PromptDialog;
import app.toast.ToastHelper;
import app.workdb.PathUtils;
import kotlin.jvm.internal.Intrinsics;
import vault.gallery.lock.R;
import vault.gallery.lock.activity.SlideShowNativeActivity;
import vault.gallery.lock.activity.ViewImageActivity;
import vault.gallery.lock.database.file.Files;
import vault.gallery.lock.utils.PermissionUtils;

public final class SlideShowClickListener implements View.OnClickListener {
    public final int type;
    /**
     * This is the shared screen whose fields each branch reads or changes; the listener keeps no
     * state of its own besides the type.
     */
    public final SlideShowNativeActivity activity;

    public SlideShowClickListener(SlideShowNativeActivity slideShowNativeActivity, int i2) {
        this.type = i2;
        this.activity = slideShowNativeActivity;
    }

    @Override
    public final void onClick(View view) {
        Uri streamUri;
        int flag;
        int flag2;
        int flag3;
        int flag4;
        int flag5;
        int i2 = this.type;
        SlideShowNativeActivity activity = this.activity;
        switch (i2) {
            case 0:
                flag5 = SlideShowNativeActivity.defaultFlag;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Goes through the back-press path rather than finishing directly, so registered
                // back callbacks run.
                activity.onBackPressed();
                return;
            case 1:
                flag = SlideShowNativeActivity.defaultFlag;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // photos is indexed by currentIndex, so currentIndex must lie in 0..size-1 before
                // any branch that reads it.
                Object obj = activity.photos.get(activity.currentIndex);
                Intrinsics.checkNotNullExpressionValue(obj, "items[index]");
                Files files = (Files) obj;
                String path = PathUtils.buildPath(new StringBuilder().append(files.getNewPath()), File.separator, files);
                // Opens ViewImageActivity with the current item's path and the isFromSlideShow
                // extra set to true.
                Intent intent = new Intent(activity, ViewImageActivity.class);
                intent.putExtra("currentPath", path);
                intent.putExtra("isFromSlideShow", true);
                activity.startActivity(intent);
                return;
            case 2:
                flag3 = SlideShowNativeActivity.defaultFlag;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Object obj2 = activity.photos.get(activity.currentIndex);
                Intrinsics.checkNotNullExpressionValue(obj2, "items[index]");
                Files files2 = (Files) obj2;
                String path2 = PathUtils.buildPath(new StringBuilder().append(files2.getNewPath()), File.separator, files2);
                File file2 = new File(path2);
                String newPath = files2.getNewPath();
                String file_name = files2.getFileName();
                Intrinsics.checkNotNullExpressionValue(file_name, "i.filE_NAME");
                String file_name2 = files2.getFileName();
                Intrinsics.checkNotNullExpressionValue(file_name2, "i.filE_NAME");
                int dotIndex = file_name2.lastIndexOf(".");
                // Strips the extension: "photo.jpg" gives "photo", and a name with no dot is kept
                // whole.
                String substring = dotIndex >= 0 ? file_name.substring(0, dotIndex) : file_name;
                Intrinsics.checkNotNullExpressionValue(substring, "this as java.lang.String…ing(startIndex, endIndex)");
                long currentTimeMillis = System.currentTimeMillis();
                String file_name3 = files2.getFileName();
                Intrinsics.checkNotNullExpressionValue(file_name3, "i.filE_NAME");
                String file_name4 = files2.getFileName();
                Intrinsics.checkNotNullExpressionValue(file_name4, "i.filE_NAME");
                // Takes the extension with its dot, or an empty string when there is none:
                // "photo.jpg" gives ".jpg".
                String substring2 = file_name4.lastIndexOf(".") >= 0 ? file_name3.substring(file_name4.lastIndexOf(".")) : "";
                Intrinsics.checkNotNullExpressionValue(substring2, "this as java.lang.String).substring(startIndex)");
                // The crop output goes beside the source with a time stamp, so "photo.jpg" at 123
                // ms gives "photo_123.jpg" and the original name is not reused.
                File file3 = new File(newPath, substring + "_" + currentTimeMillis + substring2);
                String absolutePath = file3.getAbsolutePath();
                Intrinsics.checkNotNullExpressionValue(absolutePath, "destFile.absolutePath");
                activity.cropImagePath = absolutePath;
                Uri fromFile = Uri.fromFile(file2);
                Uri fromFile2 = Uri.fromFile(file3);
                Intent intent2 = new Intent();
                Bundle bundle = new Bundle();
                bundle.putParcelable("com.photo.gallery.vault.InputUri", fromFile);
                bundle.putParcelable("com.photo.gallery.vault.OutputUri", fromFile2);
                intent2.setClass(activity, UCropActivity.class);
                intent2.putExtras(bundle);
                // Request code 69 identifies this crop request when the result comes back to the
                // activity.
                activity.startActivityForResult(intent2, 69);
                return;
            case 3:
                flag4 = SlideShowNativeActivity.defaultFlag;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.autoPlay();
                // With paused false, the index steps back and wraps from the first item to the
                // last, so index 0 of 5 items becomes 4.
                if (!activity.paused) {
                    int i3 = activity.currentIndex;
                    if (i3 > 0) {
                        int i4 = i3 - 1;
                        activity.currentIndex = i4;
                    } else {
                        activity.currentIndex = activity.totalCount - 1;
                    }
                } else if (activity.totalCount > 1) {
                    Random random = activity.random;
                    Intrinsics.checkNotNull(random);
                    // With paused true and more than one item, a pick from the shared random
                    // replaces the step.
                    activity.currentIndex = random.nextInt(activity.totalCount - 1);
                }
                // Pushes the new index to the view pager so that the visible page follows
                // currentIndex.
                activity.getBinding().viewPager.setCurrentItem(activity.currentIndex);
                return;
            case 4:
                flag5 = SlideShowNativeActivity.defaultFlag;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.autoPlay();
                if (!activity.paused) {
                    int i5 = activity.currentIndex;
                    // The forward step wraps from the last item to the first, so index 4 of 5
                    // items becomes 0; with paused true and more than two items, a random pick is
                    // used instead.
                    if (i5 < activity.totalCount - 1) {
                        int i6 = i5 + 1;
                        activity.currentIndex = i6;
                    } else {
                        activity.currentIndex = 0;
                    }
                } else if (activity.totalCount > 2) {
                    Random random2 = activity.random;
                    Intrinsics.checkNotNull(random2);
                    activity.currentIndex = random2.nextInt(activity.totalCount - 1);
                }
                // If the pager rejects the index, it falls back to the first page.
                try {
                    activity.getBinding().viewPager.setCurrentItem(activity.currentIndex);
                } catch (Exception e) {
                    activity.getBinding().viewPager.setCurrentItem(0);
                }
                return;
            case 5:
                flag3 = SlideShowNativeActivity.defaultFlag;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Toggles auto-play. While it is running, this cancels the task and the timer and
                // shows the play icon; otherwise it shows a toast and the pause icon and starts a
                // new timer.
                if (activity.autoPlaying) {
                    TimerTask timerTask = activity.slideTask;
                    if (timerTask != null) {
                        timerTask.cancel();
                        Timer timer = activity.slideTimer;
                        if (timer != null) {
                            timer.cancel();
                            activity.getBinding().playPauseButton.setImageResource(R.drawable.ic_play);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("mTimer");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("mTask");
                        throw null;
                    }
                } else {
                    ToastHelper.showToast(R.string.starting_slide_show, activity);
                    activity.getBinding().playPauseButton.setImageResource(R.drawable.ic_pause);
                    // A fresh Timer is made each time because a cancelled java.util.Timer cannot
                    // schedule new tasks.
                    activity.slideTimer = new Timer();
                    activity.slideTask = new AppLockCheckTask(activity, 1);
                    Timer timer2 = activity.slideTimer;
                    if (timer2 != null) {
                        long j2 = activity.intervalMs;
                        // intervalMs is both the first delay and the period, so the task first
                        // runs one interval after the press and then once per interval.
                        timer2.scheduleAtFixedRate(activity.slideTask, j2, j2);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("mTimer");
                        throw null;
                    }
                }
                // The flag is flipped after either branch, so it reflects the new state.
                activity.autoPlaying = !activity.autoPlaying;
                return;
            case 6:
                flag4 = SlideShowNativeActivity.defaultFlag;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.autoPlay();
                // Delete confirmation: the listener built with type 2 is stored in the dialog's
                // path field before the dialog is shown.
                PromptDialog promptDialog = new PromptDialog((Context) activity, 2);
                ((TextView) promptDialog.getDeleteBinding().titleText).setText(activity.getResources().getString(R.string.delete));
                ((TextView) promptDialog.getDeleteBinding().messageText).setText(activity.getResources().getString(R.string.delete_per_message));
                promptDialog.path = new DeleteDialogListener(promptDialog, activity, 2);
                promptDialog.show();
                return;
            case 7:
                flag = SlideShowNativeActivity.defaultFlag;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.autoPlay();
                if (activity.autoPlaying) {
                    // While auto-play is on, this simulates a tap on the play/pause button so that
                    // the button's click handler runs as if pressed.
                    activity.getBinding().playPauseButton.performClick();
                }
                String path3 = ((Files) activity.photos.get(activity.currentIndex)).getNewPath() + File.separator + ((Files) activity.photos.get(activity.currentIndex)).getFileName();
                Intent intent3 = new Intent();
                intent3.setAction("android.intent.action.SEND");
                // Above API 21, a content URI is served through FileProvider with the authority
                // "<package name>.provider"; on API 21 and below, a file URI is used.
                if (Build.VERSION.SDK_INT > 21) {
                    streamUri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", new File(path3));
                } else {
                    streamUri = Uri.fromFile(new File(path3));
                }
                intent3.putExtra("android.intent.extra.STREAM", streamUri);
                intent3.setType("image/*");
                // Flag 1 is FLAG_GRANT_READ_URI_PERMISSION, which lets the receiving app read the
                // shared URI.
                intent3.addFlags(1);
                activity.startActivity(Intent.createChooser(intent3, activity.getString(R.string.share)));
                return;
            case 8:
                flag2 = SlideShowNativeActivity.defaultFlag;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.autoPlay();
                String path4 = ((Files) activity.photos.get(activity.currentIndex)).getNewPath() + File.separator + ((Files) activity.photos.get(activity.currentIndex)).getFileName();
                // Opens a PromptDialog of type 1 for the current file's full path.
                PromptDialog promptDialog2 = new PromptDialog(activity, path4);
                promptDialog2.setType(1);
                promptDialog2.show();
                return;
            case 9:
                flag3 = SlideShowNativeActivity.defaultFlag;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.autoPlay();
                // paused doubles as the shuffle flag here. When it is true, this shows "shuffle
                // off", dims the button to half opacity and flips the flag to false; when it is
                // false, it does the reverse at full opacity.
                if (activity.paused) {
                    // Toast length 0 is LENGTH_SHORT.
                    Toast.makeText(activity.getContext(), activity.getResources().getString(R.string.shuffle_off), 0).show();
                    activity.getBinding().shuffleButton.setAlpha(0.5f);
                } else {
                    Toast.makeText(activity.getContext(), activity.getResources().getString(R.string.shuffle_on), 0).show();
                    activity.getBinding().shuffleButton.setAlpha(1.0f);
                }
                activity.paused = !activity.paused;
                return;
            default:
                flag2 = SlideShowNativeActivity.defaultFlag;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.autoPlay();
                // Asks for storage permission, passing an ActivityAction built with 5 as the
                // action to run.
                PermissionUtils.INSTANCE.requestPermissions(activity, new ActivityAction(activity, 5), null, PermissionUtils.storagePermission);
                return;
        }
    }
}
