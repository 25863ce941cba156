/*
 * Starts a background download from a context-menu item. The item's id serves as the category code
 * that picks the private Downloads folder. The folder setup matches the download dialog's, but the
 * address comes from the stored hit-test result.
 */
package app.browser;

import android.content.Intent;
import android.os.AsyncTask;
import android.view.MenuItem;
import android.webkit.CookieManager;
import android.webkit.WebView;

import java.io.File;

import paths.PathBuilder;
import app.text.StringBuilderUtils;

import vault.gallery.lock.R;
import vault.gallery.lock.browser.SafeBrowseActivity;

public final class DownloadMenuClickListener implements MenuItem.OnMenuItemClickListener {
    public final SafeBrowseActivity activity;
    public final WebView.HitTestResult hitResult;

    public DownloadMenuClickListener(SafeBrowseActivity activity, WebView.HitTestResult hitResult) {
        this.activity = activity;
        this.hitResult = hitResult;
    }


    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        // The menu item id doubles as the category code. 891, 693 and 695 pick the image, video
        // and music roots, and any other id picks the file root.
        int type = item.getItemId();
        String path = activity.getFilesDir().getPath();
        String rootLocation = StringBuilderUtils.concat(type == 891 ? PathBuilder.from(path).append(activity.getString(R.string.root_image_folder)).toString()
                : type == 693 ? PathBuilder.from(path).append(activity.getString(R.string.root_video_folder)).toString()
                : type == 695 ? PathBuilder.from(path).append(activity.getString(R.string.root_music_folder)).toString()
                : PathBuilder.from(path).append(activity.getString(R.string.root_file_folder)).toString(), "/Downloads");
        File privatePath = new File(rootLocation);
        if (!privatePath.exists()) {
            privatePath.mkdir();
            Intent intent = new Intent();
            intent.setAction(activity.getResources().getString(R.string.ACTION_REFRESH_DATA));
            activity.sendBroadcast(intent);
        }
        try {
            CookieManager.getInstance().getCookie(activity.webView.getUrl());
        } catch (Exception ignored) {
        }
        // getExtra of the hit-test result holds the link or image address. Returning true marks
        // the menu click as handled.
        new DownloadTask(activity.getApplicationContext(), hitResult.getExtra(), rootLocation, item.getItemId()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        return true;
    }
}
