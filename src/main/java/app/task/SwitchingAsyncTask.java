/*
 * Runs one job on an AsyncTask worker thread, chosen by the action number given to the
 * constructor, with owner and data cast per action. For action 1, the JPEG bytes are written to a
 * timestamped file under the app's selfie vault, the owner's selfie flag is set, and a file row is
 * inserted.
 */
package app.task;

import android.os.AsyncTask;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import app.callbacks2.CameraPictureCallback;
import vault.gallery.lock.R;
import vault.gallery.lock.activity.AppLockActivity;
import vault.gallery.lock.database.file.FileDatabaseClient;
import vault.gallery.lock.database.file.Files;

/**
 * Background work picked by action. Action 1: owner is a CameraPictureCallback and data the JPEG
 * bytes of an intruder selfie, stored in the selfie vault and recorded in the database.
 */
public final class SwitchingAsyncTask extends AsyncTask<Void, Void, Void> {
    public final int action;
    public final Object owner;
    public final Object data;

    public SwitchingAsyncTask(int action, Object owner, Object data) {
        this.action = action;
        this.owner = owner;
        this.data = data;
    }

    @Override
    protected Void doInBackground(Void... params) {
        // Any action other than 1 does nothing and returns null.
        switch (this.action) {
            case 1: {
                AppLockActivity activity = ((CameraPictureCallback) this.owner).activity;
                byte[] photoBytes = (byte[]) this.data;
                // The folder lives under app-private filesDir and is created on first use; later
                // writes assume it exists.
                String selfieVaultPath = activity.getFilesDir() + "/lockerVault/selfieVault/";
                File dir = new File(selfieVaultPath);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                // Names have one-second resolution, so two photos taken in the same second share a
                // path and the later write replaces the earlier file.
                String timestamp = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss").format(Calendar.getInstance().getTime());
                String photoPath = selfieVaultPath + timestamp + ".jpg";
                try {
                    FileOutputStream outputStream = new FileOutputStream(photoPath);
                    outputStream.write(photoBytes);
                    outputStream.close();
                    // The flag is set only after the bytes are fully written and closed, and
                    // before the database insert.
                    activity.preferenceUtils.setSelfieSaved(true);
                    long now = System.currentTimeMillis();
                    Files files = new Files(new File(photoPath).getName(), Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + activity.getResources().getString(R.string.final_personal_directory), new File(photoPath).getParent(), 1, "-1", false, now, now, 0, false, 0L);
                    FileDatabaseClient.getInstance(activity).database.getFileDao().insertFile(files);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return null;
            }
            default:
                return null;
        }
    }
}
