/*
 * Handles a choice in the download dialog. For the image code 891 or the video code 693, the first
 * row opens the address in an image viewer or video player. Every other row or code starts a
 * background download into a per-category Downloads folder under app-private storage. The dialog
 * is always dismissed first. The category code given at construction decides both the viewer and
 * the target folder.
 */
package app.browser;

import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;
import android.webkit.CookieManager;
import android.widget.AdapterView;
import android.widget.Toast;

import java.io.File;

import paths.PathBuilder;
import app.text.StringBuilderUtils;

import vault.gallery.lock.R;
import vault.gallery.lock.activity.ViewImageActivity;
import vault.gallery.lock.browser.PlayBrowserVideoActivity;
import vault.gallery.lock.browser.SafeBrowseActivity;

public final class DownloadItemClickListener implements AdapterView.OnItemClickListener {
    public final SafeBrowseActivity activity;
    public final Dialog dialog;
    /**
     * Category code from the download prompt. Only 891 and 693 offer the view option in row 0.
     */
    public final int type;
    public final String url;

    public DownloadItemClickListener(SafeBrowseActivity activity, Dialog dialog, int type, String url) {
        this.activity = activity;
        this.dialog = dialog;
        this.type = type;
        this.url = url;
    }


    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long j) {
        dialog.dismiss();
        // Row 0 means view only for 891 and 693. For 695, 697 or any other code, row 0 downloads
        // like any other row.
        if ((type == 891 || type == 693) && position == 0) {
            // A null or empty address cannot be viewed, so only a toast is shown.
            if (url != null && !url.isEmpty()) {
                Intent startWeb;
                if (type == 693) {
                    startWeb = new Intent(activity.getApplicationContext(), PlayBrowserVideoActivity.class);
                    startWeb.putExtra("videoPath", url);
                } else {
                    startWeb = new Intent(activity.getApplicationContext(), ViewImageActivity.class);
                    startWeb.putExtra("currentPath", url);
                }
                activity.startActivity(startWeb);
            } else Toast.makeText(activity, R.string.invalid_address, Toast.LENGTH_SHORT).show();
        } else {
            String path = activity.getFilesDir().getPath();
            // The folder is the files dir plus the category's root folder name, with "/Downloads"
            // appended. For example, code 693 picks the video root, and any code other than 891,
            // 693 or 695 falls to the file root.
            String rootLocation = StringBuilderUtils.concat(type == 891 ? PathBuilder.from(path).append(activity.getString(R.string.root_image_folder)).toString()
                    : type == 693 ? PathBuilder.from(path).append(activity.getString(R.string.root_video_folder)).toString()
                    : type == 695 ? PathBuilder.from(path).append(activity.getString(R.string.root_music_folder)).toString()
                    : PathBuilder.from(path).append(activity.getString(R.string.root_file_folder)).toString(), "/Downloads");
            File privatePath = new File(rootLocation);
            // mkdir creates only the last path level, so the category root must already exist. The
            // refresh broadcast goes out only when the Downloads folder had to be created.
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

            // THREAD_POOL_EXECUTOR lets several downloads run in parallel rather than one after
            // another. The toast appears at once, while the task is still running.
            new DownloadTask(activity.getApplicationContext(), url, rootLocation, type).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            Toast.makeText(activity, R.string.starting_download, Toast.LENGTH_SHORT).show();
        }
    }
}
