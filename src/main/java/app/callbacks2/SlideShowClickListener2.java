/*
 * Handles the slide-show screen's buttons, with kind choosing one of eleven actions. The actions
 * are crop, showing or hiding the bars, previous, next, play or pause, delete, share, a path
 * dialog, shuffle, a storage-permission request and back. The shared state lives on
 * SlideShowActivity: currentIndex into imagePaths along with itemCount, the started shuffle flag,
 * autoPlay with slideTimer and slideTask, and lastSwitchTime. Most actions call
 * clickPlayIfAutoPlay first. Navigation writes currentIndex before moving the view pager to it, so
 * the index and the shown page agree.
 */
package app.callbacks2;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.core.view.WindowInsetsControllerCompat;

import com.google.android.material.appbar.MaterialToolbar;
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
import vault.gallery.lock.activity.SlideShowActivity;
import vault.gallery.lock.database.file.Files;
import vault.gallery.lock.utils.PermissionUtils;

public final class SlideShowClickListener2 implements View.OnClickListener {
    /**
     * Selects the branch in onClick. Values outside 0 to 9 fall to the default branch, which goes
     * back.
     */
    public final int kind;
    public final SlideShowActivity activity;

    public SlideShowClickListener2(SlideShowActivity slideShowActivity, int i) {
        kind = i;
        activity = slideShowActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                int index = SlideShowActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // currentIndex must lie within imagePaths, or get throws
                // IndexOutOfBoundsException.
                Object item = activity.imagePaths.get(activity.currentIndex);
                Intrinsics.checkNotNullExpressionValue(item, "items[index]");
                Files i = (Files) item;
                String destination = PathUtils.joinPath(new StringBuilder().append(i.getNewPath()), File.separator, i);
                File srcFile = new File(destination);
                String newPath = i.getNewPath();
                String fileName = i.getFileName();
                Intrinsics.checkNotNullExpressionValue(fileName, "i.filE_NAME");
                String fileName2 = i.getFileName();
                Intrinsics.checkNotNullExpressionValue(fileName2, "i.filE_NAME");
                // The name is split at the index lastIndexOf gives for ".". With
                // "IMG_1.jpg" and a time of 1700000000000, the output is
                // "IMG_1_1700000000000.jpg", so repeated crops never overwrite each other or the
                // source.
                int dotIndex = fileName2.lastIndexOf(".");
                // With no dot, the whole name is the base and the extension below is empty, so
                // "notes" becomes "notes_" plus the time with no suffix.
                String replaced = dotIndex >= 0 ? fileName.substring(0, dotIndex) : fileName;
                Intrinsics.checkNotNullExpressionValue(replaced, "this as java.lang.String\u2026ing(startIndex, endIndex)");
                String baseReplace = replaced + "_" + System.currentTimeMillis();
                String fileName3 = i.getFileName();
                Intrinsics.checkNotNullExpressionValue(fileName3, "i.filE_NAME");
                String fileName4 = i.getFileName();
                Intrinsics.checkNotNullExpressionValue(fileName4, "i.filE_NAME");
                String extension = fileName4.lastIndexOf(".") >= 0 ? fileName3.substring(fileName4.lastIndexOf(".")) : "";
                Intrinsics.checkNotNullExpressionValue(extension, "this as java.lang.String).substring(startIndex)");
                // The output file goes in the same folder as the source. Its absolute path is kept
                // in destinationPath because the crop finishes later, in another activity.
                File file = new File(newPath, baseReplace + extension);
                String absolutePath = file.getAbsolutePath();
                Intrinsics.checkNotNullExpressionValue(absolutePath, "destFile.absolutePath");
                activity.destinationPath = absolutePath;
                Uri fileUri = Uri.fromFile(srcFile);
                Uri uri = Uri.fromFile(file);
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // Input and output travel as file URIs under these two keys, and the crop activity
                // is started for a result with request code 69.
                bundle.putParcelable("com.photo.gallery.vault.InputUri", fileUri);
                bundle.putParcelable("com.photo.gallery.vault.OutputUri", uri);
                intent.setClass(activity, UCropActivity.class);
                intent.putExtras(bundle);
                activity.startActivityForResult(intent, 69);
                return;
            }
            case 1: {
                int index = SlideShowActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // elapsedRealtime is monotonic, so changing the wall clock cannot upset this
                // check. A tap within 1000 ms of the last toggle is ignored; for example, a second
                // tap 400 ms later does nothing.
                if (SystemClock.elapsedRealtime() - activity.lastSwitchTime >= 1000) {
                    activity.lastSwitchTime = SystemClock.elapsedRealtime();
                    // The bottom bar's visibility decides the direction. If it is visible, system
                    // bars, bottom bar and toolbar are hidden with a transition; if not, all three
                    // are shown again.
                    if (activity.getBinding().bottomLayout.getVisibility() == View.VISIBLE) {
                        Window window = activity.getWindow();
                        View decorView = activity.getWindow().getDecorView();
                        new WindowInsetsControllerCompat(window, decorView).hide(1);

                        LinearLayout bottomLayout = activity.getBinding().bottomLayout;
                        Intrinsics.checkNotNullExpressionValue(bottomLayout, "binding.llBottom");
                        SlideShowActivity.setVisibilityWithTransition(activity, bottomLayout, View.GONE);
                        MaterialToolbar toolbar = activity.getBinding().toolbar;
                        Intrinsics.checkNotNullExpressionValue(toolbar, "binding.tbSlideShow");
                        SlideShowActivity.setVisibilityWithTransition(activity, toolbar, View.GONE);
                        activity.getBinding().viewPager.setSystemUiVisibility(3329);
                        return;
                    }
                    Window window2 = activity.getWindow();
                    View decorView2 = activity.getWindow().getDecorView();
                    new WindowInsetsControllerCompat(window2, decorView2).show(1);

                    LinearLayout bottomLayout2 = activity.getBinding().bottomLayout;
                    Intrinsics.checkNotNullExpressionValue(bottomLayout2, "binding.llBottom");
                    SlideShowActivity.setVisibilityWithTransition(activity, bottomLayout2, View.VISIBLE);
                    MaterialToolbar toolbar2 = activity.getBinding().toolbar;
                    Intrinsics.checkNotNullExpressionValue(toolbar2, "binding.tbSlideShow");
                    SlideShowActivity.setVisibilityWithTransition(activity, toolbar2, View.VISIBLE);
                    activity.getBinding().viewPager.setSystemUiVisibility(1280);
                    return;
                }
                return;
            }
            case 2: {
                int index = SlideShowActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.clickPlayIfAutoPlay();
                // started is the shuffle flag, which case 8 flips along with the shuffle on/off
                // toasts.
                if (activity.started) {
                    SlideShowActivity slideShowActivity = activity;
                    if (slideShowActivity.itemCount > 1) {
                        Random random = slideShowActivity.random;
                        Intrinsics.checkNotNull(random);
                        // nextInt(itemCount - 1) returns 0 to itemCount - 2, so with 5 items the
                        // result is 0 to 3. With one item, currentIndex is left as it was.
                        slideShowActivity.currentIndex = random.nextInt(activity.itemCount - 1);
                    }
                    activity.getBinding().viewPager.setCurrentItem(activity.currentIndex);
                    return;
                }
                SlideShowActivity slideShowActivity2 = activity;
                int i2 = slideShowActivity2.currentIndex;
                // Sequential previous wraps around: from index 0 it jumps to itemCount - 1, so
                // with 5 items it goes to 4.
                if (i2 > 0) {
                    slideShowActivity2.currentIndex = i2 - 1;
                    activity.getBinding().viewPager.setCurrentItem(activity.currentIndex);
                    return;
                }
                slideShowActivity2.currentIndex = slideShowActivity2.itemCount - 1;
                activity.getBinding().viewPager.setCurrentItem(activity.currentIndex);
                return;
            }
            case 3: {
                int index = SlideShowActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.clickPlayIfAutoPlay();
                if (activity.started) {
                    SlideShowActivity slideShowActivity = activity;
                    // Next only shuffles when there are more than two items, while previous
                    // shuffles above one. The drawn range is the same 0 to itemCount - 2.
                    if (slideShowActivity.itemCount > 2) {
                        Random random = slideShowActivity.random;
                        Intrinsics.checkNotNull(random);
                        activity.currentIndex = random.nextInt(activity.itemCount - 1);
                    }
                    // If setCurrentItem throws, the pager falls back to page 0, while currentIndex
                    // keeps the value it was given.
                    try {
                        activity.getBinding().viewPager.setCurrentItem(activity.currentIndex);
                        return;
                    } catch (Exception unused) {
                        activity.getBinding().viewPager.setCurrentItem(0);
                        return;
                    }
                }
                SlideShowActivity slideShowActivity2 = activity;
                int i3 = slideShowActivity2.currentIndex;
                // Sequential next advances until the last index and then wraps to 0. With 5 items,
                // index 4 goes to 0.
                if (i3 < slideShowActivity2.itemCount - 1) {
                    slideShowActivity2.currentIndex = i3 + 1;
                    try {
                        activity.getBinding().viewPager.setCurrentItem(activity.currentIndex);
                        return;
                    } catch (Exception unused) {
                        activity.getBinding().viewPager.setCurrentItem(0);
                        return;
                    }
                }
                slideShowActivity2.currentIndex = 0;
                try {
                    activity.getBinding().viewPager.setCurrentItem(activity.currentIndex);
                    return;
                } catch (Exception unused2) {
                    activity.getBinding().viewPager.setCurrentItem(0);
                    return;
                }
            }
            case 4: {
                int index = SlideShowActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // autoPlay true means the show is playing, so this branch stops it. A cancelled
                // Timer cannot be scheduled again, so starting always builds a new Timer and a new
                // task.
                if (activity.autoPlay) {
                    TimerTask task = activity.slideTask;
                    if (task != null) {
                        task.cancel();
                        Timer timer = activity.slideTimer;
                        if (timer != null) {
                            timer.cancel();
                            activity.getBinding().playButton.setImageResource(R.drawable.ic_play);
                        } else {
                            // Pausing while slideTask or slideTimer is null throws
                            // UninitializedPropertyAccessException.
                            Intrinsics.throwUninitializedPropertyAccessException("mTimer");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("mTask");
                        throw null;
                    }
                } else {
                    SlideShowActivity slideShowActivity3 = activity;
                    ToastHelper.showToast(R.string.starting_slide_show, slideShowActivity3);
                    activity.getBinding().playButton.setImageResource(R.drawable.ic_pause);
                    SlideShowActivity slideShowActivity4 = activity;
                    slideShowActivity4.slideTimer = new Timer();
                    SlideShowActivity slideShowActivity5 = activity;
                    AppLockCheckTask task2 = new AppLockCheckTask(slideShowActivity5, 0);
                    slideShowActivity5.slideTask = task2;
                    Timer timer2 = activity.slideTimer;
                    if (timer2 != null) {
                        SlideShowActivity slideShowActivity6 = activity;
                        // intervalMillis serves as both the first delay and the period, so the
                        // first run comes one interval after the tap, not at once.
                        timer2.scheduleAtFixedRate(task2, slideShowActivity6.intervalMillis, slideShowActivity6.intervalMillis);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("mTimer");
                        throw null;
                    }
                }
                // autoPlay is flipped only after the branch has finished, so each branch acts on
                // the state from before the tap.
                activity.autoPlay = !activity.autoPlay;
                return;
            }
            case 5: {
                int index = SlideShowActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.clickPlayIfAutoPlay();
                // The dialog is built in mode 2 with the delete title and message. A
                // DeleteDialogListener for this activity is stored in its path field before show,
                // so it is in place when the dialog appears.
                PromptDialog dialog = new PromptDialog((Context) activity, 2);
                ((TextView) dialog.getDeleteBinding().titleView).setText(activity.getResources().getString(R.string.delete));
                ((TextView) dialog.getDeleteBinding().messageView).setText(activity.getResources().getString(R.string.delete_per_message));
                dialog.path = new DeleteDialogListener(dialog, activity, 1);
                dialog.show();
                return;
            }
            case 6: {
                int index = SlideShowActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.clickPlayIfAutoPlay();
                // While autoPlay is true, a simulated tap on the play button runs first. The path
                // is then built as the item's getNewPath, a separator and its file name.
                if (activity.autoPlay) {
                    activity.getBinding().playButton.performClick();
                }
                String filePath = ((Files) activity.imagePaths.get(activity.currentIndex)).getNewPath() + File.separator + ((Files) activity.imagePaths.get(activity.currentIndex)).getFileName();
                Intent intent = new Intent();
                intent.setAction("android.intent.action.SEND");
                // Above API 21, the file is shared through the FileProvider whose authority is the
                // package name plus ".provider". At 21 and below, a plain file URI is used.
                intent.putExtra("android.intent.extra.STREAM", Build.VERSION.SDK_INT > 21 ? FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", new File(filePath)) : Uri.fromFile(new File(filePath)));
                intent.setType("image/*");
                // Flag 1 is FLAG_GRANT_READ_URI_PERMISSION, which lets the receiving app read the
                // shared content URI.
                intent.addFlags(1);
                activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.share)));
                return;
            }
            case 7: {
                int index = SlideShowActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.clickPlayIfAutoPlay();
                String filePath = ((Files) activity.imagePaths.get(activity.currentIndex)).getNewPath() + File.separator + ((Files) activity.imagePaths.get(activity.currentIndex)).getFileName();
                // The dialog gets the full file path and is set to mode 1 with showResolution
                // before it is shown.
                PromptDialog promptDialog = new PromptDialog(activity, filePath);
                promptDialog.showResolution(1);
                promptDialog.show();
                return;
            }
            case 8: {
                int index = SlideShowActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.clickPlayIfAutoPlay();
                if (activity.started) {
                    Toast.makeText(activity.getContext(), activity.getResources().getString(R.string.shuffle_off), 0).show();
                    // Button alpha shows the new state: 0.5 after shuffle turns off and 1.0 after
                    // it turns on. The toasts use duration 0, Toast.LENGTH_SHORT.
                    activity.getBinding().shuffleButton.setAlpha(0.5f);
                } else {
                    Toast.makeText(activity.getContext(), activity.getResources().getString(R.string.shuffle_on), 0).show();
                    activity.getBinding().shuffleButton.setAlpha(1.0f);
                }
                activity.started = !activity.started;
                return;
            }
            case 9: {
                int index = SlideShowActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.clickPlayIfAutoPlay();
                // Requests PermissionUtils.storagePermission with a SlideShowInsetsListener on
                // this activity as the callback; the third argument is null.
                PermissionUtils.INSTANCE.requestPermissions(activity, new SlideShowInsetsListener(activity), null, PermissionUtils.storagePermission);
                return;
            }
            // Any kind other than 0 to 9, including negative values, goes back.
            default: {
                int index = SlideShowActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.onBackPressed();
                return;
            }
        }
    }
}
