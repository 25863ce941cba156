/*
 * Downloads one address into a given folder in the background and shows progress in a notification
 * with a cancel action. When done, it records the saved file in the app's file database. The
 * constructor creates the channel, posts the first notification and registers the receiver for
 * this task's own cancel broadcast. doInBackground streams the body, publishing whole-percent
 * progress, and falls back to decoding inline data: images. Then onPostExecute or onCancelled,
 * whichever AsyncTask calls, unregisters that receiver.
 */
package app.browser;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.util.Base64;
import android.webkit.URLUtil;
import android.widget.Toast;

import androidx.appcompat.app.k0_2;

import app.coroutines.ActivityUtils;
import app.sync.SyncScheduler;

import androidx.core.app.NotificationCompat;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import notifications.NotificationChannelHelper;

import vault.gallery.lock.R;
import vault.gallery.lock.database.file.FileDatabaseClient;
import vault.gallery.lock.database.file.Files;
import vault.gallery.lock.utils.SharePreferenceUtils;

public final class DownloadTask extends AsyncTask<String, Integer, Boolean> {
    /**
     * Last percentage published, kept so progress is pushed only when it rises.
     */
    public float lastProgress = 0;
    public final int type;
    public final Context context;
    public final String url, directory;
    public String fileName;
    public final boolean isDataUrl;
    public NotificationManager mNotificationManager;
    public Notification notification;
    public final NotificationCompat.Builder builder;
    /**
     * Taken from the current time truncated to int. It is both the notification id and the suffix
     * of the cancel action, so tasks started in different milliseconds get separate notifications
     * and receivers.
     */
    public final int notificationId;
    public final SharePreferenceUtils prefs;

    /**
     * Registered in the constructor for this task's cancel action, and unregistered when the task
     * finishes or is cancelled.
     */
    public final k0_2 receiver = new k0_2(this, 10);

    /**
     * True when the absolute path contains any of five fixed folder fragments. The result is
     * stored with the database row and also stops sync scheduling.
     */
    public static boolean isInVaultFolder(File file) {
        return (file.getAbsolutePath().contains("/lockerVault/FVault/Images1769") || file.getAbsolutePath().contains("/lockerVault/FVault/Videos1769") || file.getAbsolutePath().contains("/lockerVault/FVault/Music1769") || file.getAbsolutePath().contains("/lockerVault/FVault/Files1769") || file.getAbsolutePath().contains("/lockerVault/FVault/Notes1769"));
    }

    public DownloadTask(Context context, String url, String directory, int type) {
        this.type = type;
        this.context = context;
        this.notificationId = (int) System.currentTimeMillis();
        this.directory = directory;
        this.url = url;
        // Only addresses starting with data:image take the inline decoding path in doInBackground.
        isDataUrl = url.startsWith("data:image");
        // The name is guessed from the URL alone, without headers or MIME type. doInBackground may
        // rename it to avoid a clash.
        fileName = URLUtil.guessFileName(url, null, null);
        this.prefs = new SharePreferenceUtils(context);

        // Notification channels exist only from API 26, so older devices skip this block and get
        // the manager lazily below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = NotificationChannelHelper.createChannel("com.safebrowser.downloadchannel", "Download channel");

            NotificationChannelHelper.enableLights(notificationChannel);
            NotificationChannelHelper.setLightColor(notificationChannel);

            NotificationChannelHelper.enableVibration(notificationChannel);

            if (mNotificationManager == null) {
                mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            }
            mNotificationManager.createNotificationChannel(notificationChannel);
        }
        String title;
        if (type == 891) {
            title = context.getString(R.string.pic_download);
        } else if (type == 693) {
            title = context.getString(R.string.video_download);
        } else {
            title = context.getString(R.string.downloading___);
        }
        String message = context.getString(R.string.starting_download);
        this.builder = new NotificationCompat.Builder(context, "com.safebrowser.downloadchannel");
        builder.setContentTitle(title);
        builder.setContentText(message);
        builder.setOnlyAlertOnce(true);
        builder.setProgress(0, 0, true);
        builder.setSmallIcon(R.drawable.ic_download);
        builder.setOngoing(false);
        builder.setAutoCancel(true);
        // The action is the class name plus the notification id, matching the filter the receiver
        // is registered for. That way the cancel button reaches only this task's receiver.
        Intent intent = new Intent(DownloadTask.class.getName() + notificationId);
        intent.putExtra("nId", notificationId);
        context.registerReceiver(receiver, new IntentFilter(DownloadTask.class.getName() +
                notificationId));
        PendingIntent pendingIntent;
        // From API 31 a PendingIntent must state its mutability, so FLAG_IMMUTABLE is added there.
        if (android.os.Build.VERSION.SDK_INT > 30)
            pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        else
            pendingIntent = PendingIntent.getBroadcast(context, 0, intent, 0);
        String cancel = context.getString(R.string.cancel);
        NotificationCompat.Action cancelAction = new NotificationCompat.Action(R.drawable.ic_close, cancel, pendingIntent);
        builder.mActions.add(cancelAction);
        this.notification = builder.build();

        if (mNotificationManager == null) {
            mNotificationManager =
                    (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }
        mNotificationManager.notify(notificationId, notification);
    }

    @Override
    public final Boolean doInBackground(String... params) {
        String fileName;
        fileName = this.fileName;
        String directory = this.directory;
        String url = this.url;
        Context context = this.context;
        // Maps the category code to the stored file type: 891 gives 1, 693 gives 2, 695 gives 3,
        // and anything else gives 4.
        int fileType = type == 891 ? 1 : (type == 693 ? 2 : type == 695 ? 3 : 4);
        try {
            URL u = new URL(url);

            File file = new File(directory, fileName);
            // A name clash is resolved by inserting " (2)", " (3)" and so on before the last
            // extension, so "photo.jpg" becomes "photo (2).jpg".
            if (file.exists()) {
                // The regex splits only at the last dot, so "a.b.jpg" gives "a.b" and "jpg". n
                // keeps growing until a free name is found.
                String[] temp = this.fileName.split("\\.(?=[^\\.]+$)");
                int n = 2;
                do {
                    this.fileName = temp[0] + " (" + n++ + ")" + "." + temp[1];
                    file = new File(directory, this.fileName);
                } while (file.exists());
            }
            HttpURLConnection connection = (HttpURLConnection) u.openConnection();
            InputStream input = null;
            FileOutputStream output = null;
            boolean done = false;
            try {
                connection.setRequestMethod("GET");
                connection.setInstanceFollowRedirects(true);
                connection.connect();
                input = connection.getInputStream();
                // getContentLength is -1 when the server gives no length. Then no progress is
                // published and the bar stays indeterminate.
                int fileLength = connection.getContentLength();
                output = new FileOutputStream(file);
                byte[] data = new byte[1024];
                long total = 0;
                int count;
                while ((count = input.read(data)) > 0) {
                    // Cancellation is checked once per 1024-byte chunk. Returning here still runs
                    // the finally block, which deletes the partial file.
                    if (isCancelled()) {
                        return false;
                    }
                    total += count;
                    output.write(data, 0, count);
                    if (fileLength > 0) {
                        // total is a long, so total * 100 cannot overflow. For example, 512 of
                        // 2048 bytes gives 25.
                        float progress = (int) (total * 100 / fileLength);// publishing the progress
                        // Only a rise of at least one whole percent is published, so one download
                        // gives at most about 100 updates.
                        if (progress - lastProgress > 0) {
                            publishProgress((int) progress);
                            lastProgress = progress;
                        }
                    }
                }
                // Closing explicitly before setting done makes a failed close count as a failure.
                // closeQuietly then ignores the second close in finally.
                input.close();
                output.close();
                done = true;
            } finally {
                closeQuietly(input);
                closeQuietly(output);
                connection.disconnect();
                // Any exception or cancellation leaves done false, so the partly written file is
                // removed.
                if (!done) {
                    file.delete();
                }
            }
            long t = System.currentTimeMillis();
            // Creation and modification times share one timestamp. The row stores the final name
            // after any clash renaming, plus the file's parent folder.
            FileDatabaseClient.getInstance(context).database.getFileDao().insertFile(new Files(this.fileName, Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + context.getResources().getString(R.string.final_personal_directory), file.getParent(), fileType, "-1", isInVaultFolder(file), t, t, 0, false, 0L));
            // Sync is scheduled only when it is enabled and the file lies outside the fixed vault
            // folders.
            if (ActivityUtils.isSyncEnabled(context) && !isInVaultFolder(file)) {
                SyncScheduler.scheduleSync(false, context, prefs);
            }
            return true;
        } catch (MalformedURLException e) {
            // A data: URL cannot be opened as a URL, so the inline image is decoded instead
            if (isDataUrl) {
                try {
                    // The PNG and JPEG base64 prefixes are stripped in turn; the remainder is
                    // passed to the decoder.
                    String encodedDataString = url.replace("data:image/png;base64,", "");
                    encodedDataString = encodedDataString.replace("data:image/jpeg;base64,", "");
                    final byte[] data = Base64.decode(encodedDataString, Base64.DEFAULT);
                    // The decoded image is named from the current time plus ".jpg" rather than
                    // from the guessed name.
                    File f = new File(directory, System.currentTimeMillis() + ".jpg");
                    FileOutputStream os = new FileOutputStream(f);
                    os.write(data);
                    long t = System.currentTimeMillis();
                    FileDatabaseClient.getInstance(context).database.getFileDao().insertFile(new Files(f.getName(), Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + context.getResources().getString(R.string.final_personal_directory), f.getParent(), fileType, "-1", isInVaultFolder(f), t, t, 0, false, 0L));
                    return true;
                } catch (Exception ignored) {
                }
            } else {
                e.printStackTrace();
            }
            // Any failure while decoding falls through to false, like a malformed address that is
            // not a data URL.
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Closes a stream that may be null or already closed, swallowing IOException so cleanup in
     * finally cannot throw.
     */
    private static void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
    }

    @Override
    public final void onCancelled(Boolean result) {
        // AsyncTask calls this instead of onPostExecute after cancellation, so the receiver is
        // unregistered here as well.
        context.unregisterReceiver(receiver);
    }

    @Override
    public final void onPostExecute(Boolean success) {
        context.unregisterReceiver(receiver);
        if (success) {
            builder.setContentText(context.getString(R.string.down_complete));
            Intent intent = new Intent();
            intent.setAction(context.getResources().getString(R.string.ACTION_REFRESH_DATA));
            context.sendBroadcast(intent);
        } else {
            builder.setContentText(context.getString(R.string.download_failed));
        }
        builder.setOngoing(false);
        notification = builder.build();
        // The notification is removed rather than reposted with the final text, and the outcome is
        // shown as a toast.
        mNotificationManager.cancel(notificationId);
        Toast.makeText(context, context.getString(R.string.download) + " " + context.getString(success ? R.string.success : R.string.failed), Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onPreExecute() {
        // Resets the text to the starting message and reposts under the same id, replacing the
        // constructor's notification.
        String message = context.getString(R.string.starting_download);
        builder.setContentText(message);
        notification = builder.build();
        mNotificationManager.notify(notificationId, notification);
    }

    @Override
    public final void onProgressUpdate(Integer... values) {
        // Each call carries the single percentage published by doInBackground. The bar switches
        // from indeterminate to a 0 to 100 scale.
        if (values != null && values[0] != null) {
            int currentProgress = values[0];

            builder.setProgress(100, currentProgress, false);
            String title = context.getString(R.string.downloading___);
            builder.setContentText(title + " " + values[0] + "%");
            notification = builder.build();
            mNotificationManager.notify(notificationId, notification);
        }
    }
}
