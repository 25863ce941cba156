/*
 * Runs one of many small jobs on a target object, chosen by an integer action when the runnable is
 * executed. Each case casts the shared target to the type it expects, so the action and the target
 * type must be paired correctly when the task is built, or the cast throws a ClassCastException.
 * Most cases touch views or activity state directly. The bookmark case reads the database and then
 * posts its result back through runOnUiThread, and the slideshow cases stop the activity's timer
 * and task once the last slide is reached.
 */
package app.callbacks2;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.Toast;

import com.google.firebase.inappmessaging.ktx.InAppMessagingKt;
import com.google.firebase.ktx.Firebase;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import app.browser.BookmarkDatabase;
import app.browser.BrowserPageClient;
import app.browser.VideoChromeClient;
import app.browser.VideoJsBridge;
import app.callbacks.SimpleCallback;
import app.databinding.ActivitySlideShowBinding;
import app.databinding.SlideShowWithNativeBinding;
import app.player.VideoGestureListener;
import kotlin.jvm.internal.Intrinsics;
import vault.gallery.lock.R;
import vault.gallery.lock.activity.AppLockListActivity;
import vault.gallery.lock.activity.ImportFilesActivity;
import vault.gallery.lock.activity.ImportMusicActivity;
import vault.gallery.lock.activity.ImportPhotosActivity;
import vault.gallery.lock.activity.ImportVideosActivity;
import vault.gallery.lock.activity.MainActivity;
import vault.gallery.lock.activity.ShareFromGalleryActivity;
import vault.gallery.lock.activity.SlideShowActivity;
import vault.gallery.lock.activity.SlideShowNativeActivity;
import vault.gallery.lock.browser.MainBrowserActivity;
import vault.gallery.lock.browser.SafeBrowseActivity;
import vault.gallery.lock.model.BookmarkItem;

/**
 * One Runnable type serves many call sites; the constructor pairs a target with the action that
 * decides how run() treats it, and neither can change afterwards.
 */
public final class BackgroundTask implements Runnable {
    /**
     * Values 0 to 13 select a specific case; any other value falls to the default branch, which
     * requires the target to be a SimpleCallback.
     */
    public final int action;
    public final Object target;

    public BackgroundTask(Object obj, int i) {
        this.action = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        int i = this.action;
        Object obj = this.target;
        switch (i) {
            case 0:
                // Copies the activity's lockMessage into the lock text view; this touches a view,
                // so it must run on the UI thread.
                AppIconLoader appIconLoader = (AppIconLoader) obj;
                ((TextView) appIconLoader.activity.findViewById(R.id.lock_textView1)).setText(appIconLoader.activity.lockMessage);
                return;
            case 1:
                AppLockListActivity appLockListActivity = (AppLockListActivity) obj;
                int i2 = AppLockListActivity.DEFAULT_VALUE;
                // Throws a NullPointerException straight away if the task was built with a null
                // target, before any context lookup.
                Intrinsics.checkNotNullParameter(appLockListActivity, "this$0");
                Context context = appLockListActivity.getContext();
                Intent intent = new Intent();
                // Cases 1 to 5 do the same thing for different activities: they send a broadcast
                // whose action string comes from the exclude_from_relock resource, to whatever
                // receiver registered for it.
                intent.setAction(context.getResources().getString(R.string.exclude_from_relock));
                context.sendBroadcast(intent);
                return;
            case 2:
                ImportFilesActivity importFilesActivity = (ImportFilesActivity) obj;
                int i3 = ImportFilesActivity.defaultMode;
                Intrinsics.checkNotNullParameter(importFilesActivity, "this$0");
                Context context2 = importFilesActivity.getContext();
                Intent intent2 = new Intent();
                intent2.setAction(context2.getResources().getString(R.string.exclude_from_relock));
                context2.sendBroadcast(intent2);
                return;
            case 3:
                ImportMusicActivity importMusicActivity = (ImportMusicActivity) obj;
                int i4 = ImportMusicActivity.defaultMode;
                Intrinsics.checkNotNullParameter(importMusicActivity, "this$0");
                Context context3 = importMusicActivity.getContext();
                Intent intent3 = new Intent();
                intent3.setAction(context3.getResources().getString(R.string.exclude_from_relock));
                context3.sendBroadcast(intent3);
                return;
            case 4:
                ImportPhotosActivity importPhotosActivity = (ImportPhotosActivity) obj;
                List pickedPaths = ImportPhotosActivity.pickedPaths;
                Intrinsics.checkNotNullParameter(importPhotosActivity, "this$0");
                Context context4 = importPhotosActivity.getContext();
                Intent intent4 = new Intent();
                intent4.setAction(context4.getResources().getString(R.string.exclude_from_relock));
                context4.sendBroadcast(intent4);
                return;
            case 5:
                ImportVideosActivity importVideosActivity = (ImportVideosActivity) obj;
                int i5 = ImportVideosActivity.DEFAULT_MODE;
                Intrinsics.checkNotNullParameter(importVideosActivity, "this$0");
                Context context5 = importVideosActivity.getContext();
                Intent intent5 = new Intent();
                intent5.setAction(context5.getResources().getString(R.string.exclude_from_relock));
                context5.sendBroadcast(intent5);
                return;
            case 6:
                MainActivity mainActivity = (MainActivity) obj;
                int i6 = MainActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                // The event fires only while the activity is alive, focused and not already
                // pending; setting pending first means later runs of this task skip the trigger.
                if (!mainActivity.isDestroyed() && mainActivity.hasWindowFocus() && !mainActivity.pending) {
                    mainActivity.pending = true;
                    // Asks Firebase In-App Messaging to show any campaign bound to the named
                    // event.
                    InAppMessagingKt.getInAppMessaging(Firebase.INSTANCE).triggerEvent("showPremiumOffer");
                    return;
                }
                return;
            case 7:
                // A duration value of 1 is Toast.LENGTH_LONG.
                Toast.makeText(((ShareFromGalleryActivity) obj).getContext(), R.string.please_use_other_gallery_share, 1).show();
                return;
            case 8:
                SlideShowActivity slideShowActivity = (SlideShowActivity) obj;
                int i7 = AppLockCheckTask.DEFAULT_ACTION;
                Intrinsics.checkNotNullParameter(slideShowActivity, "this$0");
                // Example with itemCount 5: currentIndex 4 meets 4 >= 4, so the slideshow stops;
                // at currentIndex 2 with started false the pager moves to 3.
                int i8 = slideShowActivity.currentIndex;
                int i9 = slideShowActivity.itemCount;
                // Last slide reached: stop the timer and leave the slideshow
                if (i8 >= i9 - 1) {
                    // Reaching the last slide requires both the task and the timer to have been
                    // created; if either is null, a Kotlin uninitialized-property exception is
                    // thrown.
                    TimerTask timerTask = slideShowActivity.slideTask;
                    if (timerTask != null) {
                        timerTask.cancel();
                        Timer timer = slideShowActivity.slideTimer;
                        if (timer != null) {
                            timer.cancel();
                            // Reuses the stop button's own click handler, so any stop logic stays
                            // in one place.
                            slideShowActivity.getBinding().stopButton.performClick();
                            return;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("mTimer");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("mTask");
                    throw null;
                } else if (!slideShowActivity.started) {
                    slideShowActivity.getBinding().viewPager.setCurrentItem(slideShowActivity.currentIndex + 1);
                    return;
                } else if (i9 > 2) {
                    ActivitySlideShowBinding binding = slideShowActivity.getBinding();
                    Random random = slideShowActivity.random;
                    Intrinsics.checkNotNull(random);
                    binding.viewPager.setCurrentItem(random.nextInt(slideShowActivity.itemCount - 1));
                    return;
                } else {
                    return;
                }
            case 9:
                // Follows the same steps as case 8, but uses totalCount and the paused flag. When
                // paused is false it advances by one, and when paused is true it picks a random
                // slide.
                SlideShowNativeActivity slideShowNativeActivity = (SlideShowNativeActivity) obj;
                int i10 = AppLockCheckTask.DEFAULT_ACTION;
                Intrinsics.checkNotNullParameter(slideShowNativeActivity, "this$0");
                int i11 = slideShowNativeActivity.currentIndex;
                int i12 = slideShowNativeActivity.totalCount;
                if (i11 >= i12 - 1) {
                    TimerTask timerTask2 = slideShowNativeActivity.slideTask;
                    if (timerTask2 != null) {
                        timerTask2.cancel();
                        Timer timer2 = slideShowNativeActivity.slideTimer;
                        if (timer2 != null) {
                            timer2.cancel();
                            slideShowNativeActivity.getBinding().stopButton.performClick();
                            return;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("mTimer");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("mTask");
                    throw null;
                } else if (!slideShowNativeActivity.paused) {
                    slideShowNativeActivity.getBinding().viewPager.setCurrentItem(slideShowNativeActivity.currentIndex + 1);
                    return;
                } else if (i12 > 2) {
                    SlideShowWithNativeBinding binding2 = slideShowNativeActivity.getBinding();
                    Random random2 = slideShowNativeActivity.random;
                    Intrinsics.checkNotNull(random2);
                    binding2.viewPager.setCurrentItem(random2.nextInt(slideShowNativeActivity.totalCount - 1));
                    return;
                } else {
                    return;
                }
            case 10:
                MainBrowserActivity mainBrowserActivity = (MainBrowserActivity) obj;
                MainBrowserActivity mainBrowserActivity2 = MainBrowserActivity.instance;
                mainBrowserActivity.getClass();
                // The bookmarks directory is created only once. On that first run initBookmarks is
                // called, and any exception from it is printed and ignored, so loading goes on
                // anyway.
                String str = mainBrowserActivity.getFilesDir() + "/bookmarks";
                File file = new File(str);
                if (!file.exists()) {
                    file.mkdir();
                    try {
                        mainBrowserActivity.initBookmarks();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                BookmarkDatabase bookmarkDatabase = mainBrowserActivity.bookmarkDatabase;
                bookmarkDatabase.getClass();
                ArrayList arrayList = new ArrayList();
                // Reads every row of the bookmark table and turns each one into a BookmarkItem
                // built from its color, name, url and image columns, in cursor order.
                SQLiteDatabase readableDatabase = bookmarkDatabase.getReadableDatabase();
                Cursor cursor = null;
                try {
                    cursor = readableDatabase.rawQuery("select * from " + bookmarkDatabase.tableName, null);
                    cursor.moveToFirst();
                    while (!cursor.isAfterLast()) {
                        String string = cursor.getString(cursor.getColumnIndex(bookmarkDatabase.columnName));
                        String string2 = cursor.getString(cursor.getColumnIndex(bookmarkDatabase.columnUrl));
                        String string3 = cursor.getString(cursor.getColumnIndex(bookmarkDatabase.columnImage));
                        arrayList.add(new BookmarkItem(cursor.getInt(cursor.getColumnIndex(bookmarkDatabase.columnColor)), string, string2, string3));
                        cursor.moveToNext();
                    }
                    // The cursor is closed on success and on Exception. An Exception also keeps
                    // whatever rows were read before it. Any other Throwable closes the cursor and
                    // is rethrown.
                    if (cursor != null && !cursor.isClosed()) {
                        cursor.close();
                    }
                } catch (Exception e) {
                    if (cursor != null && !cursor.isClosed()) {
                        cursor.close();
                    }
                } catch (Throwable th) {
                    if (cursor != null && !cursor.isClosed()) {
                        cursor.close();
                    }
                    throw th;
                }
                if (!arrayList.isEmpty()) {
                    // Reverses the order in which the rows came back; the query has no ORDER BY
                    // clause.
                    Collections.reverse(arrayList);
                }
                // Trailing entry that acts as the "add bookmark" tile
                BookmarkItem bookmarkItem = new BookmarkItem(-14575885, "Add More", "", "");
                // isAdd marks this item apart from real bookmarks; it is always appended last,
                // after the reverse, so the list is never empty.
                bookmarkItem.isAdd = true;
                arrayList.add(bookmarkItem);
                // Hands the finished list to SwitchingRunnable action 3 on the UI thread, so the
                // list is only handed over after it is complete.
                mainBrowserActivity.runOnUiThread(new SwitchingRunnable(3, mainBrowserActivity, arrayList));
                return;
            case 11:
                BrowserPageClient browserPageClient = (BrowserPageClient) obj;
                SafeBrowseActivity safeBrowseActivity = browserPageClient.activity;
                // Fades out the browser's overlay view; SwitchingAnimationListener action 3
                // receives the animation's callbacks.
                Animation loadAnimation = AnimationUtils.loadAnimation(safeBrowseActivity.getApplicationContext(), R.anim.d_fade_out);
                loadAnimation.setAnimationListener(new SwitchingAnimationListener(browserPageClient, 3));
                safeBrowseActivity.overlayView.startAnimation(loadAnimation);
                return;
            case 12:
                // Takes the VideoChromeClient held by the bridge's web view and leaves fullscreen
                // only if one is set.
                VideoChromeClient videoChromeClient = ((VideoJsBridge) obj).webView.webView;
                if (videoChromeClient != null) {
                    videoChromeClient.exitFullscreen();
                    return;
                }
                return;
            case 13:
                ((VideoGestureListener) obj).gestureMode = 0;
                return;
            default:
                ((SimpleCallback) obj).invoke();
                return;
        }
    }
}
