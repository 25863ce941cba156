/*
 * Sensor listener shared by many screens: kind picks the activity class that the held BaseActivity
 * is cast to, and which boolean field on it guards the jump home. Each event reads z from
 * values[2] and acts only when z lies strictly between -10 and -9. The first such event sets the
 * guard field to true and starts the home launcher as a new task. Later events do nothing while
 * that field stays true, and this listener never clears it. Any exception, including a cast that
 * does not match the kind, is caught, so a mismatch ends the event silently.
 */
package app.callbacks2;

import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

import vault.gallery.lock.activity.AddNoteActivity;
import vault.gallery.lock.activity.AllPrivateListActivity;
import vault.gallery.lock.activity.CloudActivity;
import vault.gallery.lock.activity.FakeIconActivity;
import vault.gallery.lock.activity.FakePasswordLockActivity;
import vault.gallery.lock.activity.FolderPrivateListActivity;
import vault.gallery.lock.activity.ImportFilesActivity;
import vault.gallery.lock.activity.ImportMusicActivity;
import vault.gallery.lock.activity.ImportPhotosActivity;
import vault.gallery.lock.activity.ImportVideosActivity;
import vault.gallery.lock.activity.IntruderActivity;
import vault.gallery.lock.activity.IntruderPreviewActivity;
import vault.gallery.lock.activity.MainActivity;
import vault.gallery.lock.activity.PrivacyPolicyActivity;
import vault.gallery.lock.activity.RecycleBinActivity;
import vault.gallery.lock.activity.SetMainLockPinActivity;
import vault.gallery.lock.activity.SettingsActivity;
import vault.gallery.lock.activity.SlideShowActivity;
import vault.gallery.lock.activity.SlideShowNativeActivity;
import vault.gallery.lock.activity.SyncStartActivity;
import vault.gallery.lock.activity.VideoPreviewActivity;
import vault.gallery.lock.browser.HistoryActivity;
import vault.gallery.lock.browser.MainBrowserActivity;
import vault.gallery.lock.browser.QuickUseActivity;
import vault.gallery.lock.browser.SafeBrowseActivity;

// Sends the user to the home screen once when the device is laid face down.
public final class ShakeHomeListener implements SensorEventListener {
    /**
     * Chooses the branch in onSensorChanged: 0 through 23 name specific screen classes, and every
     * other value, negatives included, takes the default branch, which expects a
     * SafeBrowseActivity.
     */
    public final int kind;
    /**
     * Cast on each event according to kind, so its runtime class has to match the kind given at
     * construction.
     */
    public final BaseActivity activity;

    /**
     * Nothing here checks that activity and kind agree; a mismatch surfaces only as a caught
     * ClassCastException on each face-down reading.
     */
    public ShakeHomeListener(BaseActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    /**
     * Accuracy updates carry no reading, so there is nothing to act on.
     */
    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    /**
     * Called for each new reading while registered; it has an effect only when z is in range and
     * the screen's guard field is still false.
     */
    @Override
    public final void onSensorChanged(SensorEvent event) {
        // Held in a local so each branch casts the same reference.
        BaseActivity baseActivity = this.activity;
        // Each branch runs the same steps with a different cast and field: test z, test and then
        // set the guard, then launch home.
        switch (this.kind) {
            case 0:
                try {
                    // Index 2 is the z axis; a shorter values array throws
                    // ArrayIndexOutOfBoundsException, which the catch absorbs.
                    float z = event.values[2];
                    // Example: z = -9.8 passes and fires, z = 9.8 fails the second test, and z =
                    // -10.0 fails because both bounds are strict. A value between -10 and -9 is
                    // never also between 9 and 10, so the first test never rejects anything the
                    // second accepts.
                    if (!((z > 9.0f) && (z < 10.0f)) && (z > -10.0f && z < -9.0f)) {

                        // Setting the guard before startActivity means a run of face-down readings
                        // launches home once, not once per event.
                        if (!((AddNoteActivity) baseActivity).sensorTriggered) {
                            ((AddNoteActivity) baseActivity).sensorTriggered = true;

                            // ACTION_MAIN with CATEGORY_HOME resolves to the device's home
                            // launcher.
                            Intent i = new Intent(Intent.ACTION_MAIN);
                            i.addCategory(Intent.CATEGORY_HOME);
                            // FLAG_ACTIVITY_NEW_TASK puts the launcher in its own task instead of
                            // on this screen's back stack.
                            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            ((AddNoteActivity) baseActivity).startActivity(i);
                        }

                    }
                } catch (Exception e) {
                }
                // Every branch returns, so no case falls through into the next.
                return;
            // AllPrivateListActivity stores its guard in isSensorPaused; it is set true right
            // before the launch, as in the other branches.
            case 1:
                try {
                    float z = event.values[2];
                    // Same range test as case 0: only a z strictly between -10 and -9 gets past
                    // it.
                    if (!((z > 9.0f) && (z < 10.0f)) && (z > -10.0f && z < -9.0f)) {

                        if (!((AllPrivateListActivity) baseActivity).isSensorPaused) {
                            ((AllPrivateListActivity) baseActivity).isSensorPaused = true;

                            Intent i = new Intent(Intent.ACTION_MAIN);
                            i.addCategory(Intent.CATEGORY_HOME);
                            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            ((AllPrivateListActivity) baseActivity).startActivity(i);
                        }

                    }
                } catch (Exception e) {
                }

                return;
            // CloudActivity's guard is sensorActive; once it is true, further face-down readings
            // on that screen are ignored here.
            case 2:
                try {
                    float z = event.values[2];
                    if (!((z > 9.0f) && (z < 10.0f)) && (z > -10.0f && z < -9.0f)) {

                        if (!((CloudActivity) baseActivity).sensorActive) {
                            ((CloudActivity) baseActivity).sensorActive = true;

                            // Same home intent as case 0, started from the cloud screen.
                            Intent i = new Intent(Intent.ACTION_MAIN);
                            i.addCategory(Intent.CATEGORY_HOME);
                            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            ((CloudActivity) baseActivity).startActivity(i);
                        }

                    }
                } catch (Exception e) {
                }

                return;
            // FakeIconActivity also uses sensorActive; the intent is built fresh for each launch
            // rather than shared between branches.
            case 3:
                try {
                    float z = event.values[2];
                    if (!((z > 9.0f) && (z < 10.0f)) && (z > -10.0f && z < -9.0f)) {

                        // The check and set happen before the intent is built, so even if
                        // startActivity throws, the guard is already true and later readings will
                        // not retry.
                        if (!((FakeIconActivity) baseActivity).sensorActive) {
                            ((FakeIconActivity) baseActivity).sensorActive = true;

                            Intent i = new Intent(Intent.ACTION_MAIN);
                            i.addCategory(Intent.CATEGORY_HOME);
                            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            ((FakeIconActivity) baseActivity).startActivity(i);

                        }

                    }
                } catch (Exception e) {
                }

                return;
            // FakePasswordLockActivity tests only the face-down range; this matches the other
            // branches exactly, because their extra test on 9 to 10 never changes the outcome.
            case 4:
                try {
                    float z = event.values[2];
                    // Example: z = -9.5 fires once; z = -8.9 does not, being above -9.
                    if (z > -10.0f && z < -9.0f) {

                        if (!((FakePasswordLockActivity) baseActivity).sensorActive) {
                            ((FakePasswordLockActivity) baseActivity).sensorActive = true;

                            Intent i = new Intent(Intent.ACTION_MAIN);
                            i.addCategory(Intent.CATEGORY_HOME);
                            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            ((FakePasswordLockActivity) baseActivity).startActivity(i);

                        }

                    }
                } catch (Exception e) {
                }
                return;
            // FolderPrivateListActivity keeps its guard in shakeHandled, set here before home is
            // started.
            case 5:
                try {
                    float z = event.values[2];
                    if (!((z > 9.0f) && (z < 10.0f)) && (z > -10.0f && z < -9.0f)) {

                        if (!((FolderPrivateListActivity) baseActivity).shakeHandled) {

                            ((FolderPrivateListActivity) baseActivity).shakeHandled = true;
                            Intent i = new Intent(Intent.ACTION_MAIN);
                            i.addCategory(Intent.CATEGORY_HOME);
                            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            ((FolderPrivateListActivity) baseActivity).startActivity(i);
                        }

                    }
                } catch (Exception e) {
                }

                return;
            // ImportFilesActivity guards with sensorPaused; the same field name recurs for the
            // music and photo import screens in cases 7 and 8.
            case 6:
                try {
                    float z = event.values[2];
                    if (!((z > 9.0f) && (z < 10.0f)) && (z > -10.0f && z < -9.0f)) {

                        if (!((ImportFilesActivity) baseActivity).sensorPaused) {
                            ((ImportFilesActivity) baseActivity).sensorPaused = true;

                            Intent i = new Intent(Intent.ACTION_MAIN);
                            i.addCategory(Intent.CATEGORY_HOME);
                            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            ((ImportFilesActivity) baseActivity).startActivity(i);

                        }

                    }
                } catch (Exception e) {
                }

                return;
            // ImportMusicActivity, guarded by sensorPaused. A cast to the wrong class here, for
            // example a photo import screen given kind 7, is caught and the event is dropped.
            case 7:
                try {
                    float z = event.values[2];
                    if (!((z > 9.0f) && (z < 10.0f)) && (z > -10.0f && z < -9.0f)) {

                        if (!((ImportMusicActivity) baseActivity).sensorPaused) {
                            ((ImportMusicActivity) baseActivity).sensorPaused = true;

                            Intent i = new Intent(Intent.ACTION_MAIN);
                            i.addCategory(Intent.CATEGORY_HOME);
                            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            ((ImportMusicActivity) baseActivity).startActivity(i);

                        }

                    }
                } catch (Exception e) {
                }

                return;
            // ImportPhotosActivity, guarded by sensorPaused as in cases 6 and 7.
            case 8:
                try {
                    float z = event.values[2];
                    if (!((z > 9.0f) && (z < 10.0f)) && (z > -10.0f && z < -9.0f)) {

                        if (!((ImportPhotosActivity) baseActivity).sensorPaused) {
                            ((ImportPhotosActivity) baseActivity).sensorPaused = true;

                            Intent i = new Intent(Intent.ACTION_MAIN);
                            i.addCategory(Intent.CATEGORY_HOME);
                            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            ((ImportPhotosActivity) baseActivity).startActivity(i);

                        }

                    }
                } catch (Exception e) {
                }

                return;
            // ImportVideosActivity uses sensorSuppressed, the same field name as IntruderActivity
            // in case 10.
            case 9:
                try {
                    float z = event.values[2];
                    if (!((z > 9.0f) && (z < 10.0f)) && (z > -10.0f && z < -9.0f)) {

                        if (!((ImportVideosActivity) baseActivity).sensorSuppressed) {
                            ((ImportVideosActivity) baseActivity).sensorSuppressed = true;

                            Intent i = new Intent(Intent.ACTION_MAIN);
                            i.addCategory(Intent.CATEGORY_HOME);
                            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            ((ImportVideosActivity) baseActivity).startActivity(i);

                        }

                    }
                } catch (Exception e) {
                }

                return;
            // IntruderActivity's sensorSuppressed turns true here and, as far as this listener is
            // concerned, stays true.
            case 10:
                try {
                    float z = event.values[2];
                    if (!((z > 9.0f) && (z < 10.0f)) && (z > -10.0f && z < -9.0f)) {

                        if (!((IntruderActivity) baseActivity).sensorSuppressed) {
                            ((IntruderActivity) baseActivity).sensorSuppressed = true;

                            Intent i = new Intent(Intent.ACTION_MAIN);
                            i.addCategory(Intent.CATEGORY_HOME);
                            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            ((IntruderActivity) baseActivity).startActivity(i);

                        }

                    }
                } catch (Exception e) {
                }

                return;
            // IntruderPreviewActivity guards with paused; cases 12 to 14 also use a field of that
            // name, each on its own screen class.
            case 11:
                try {
                    float z = event.values[2];
                    if (!((z > 9.0f) && (z < 10.0f)) && (z > -10.0f && z < -9.0f)) {

                        if (!((IntruderPreviewActivity) baseActivity).paused) {
                            ((IntruderPreviewActivity) baseActivity).paused = true;

                            // The intent carries no data; the home screen needs only the action
                            // and category.
                            Intent i = new Intent(Intent.ACTION_MAIN);
                            i.addCategory(Intent.CATEGORY_HOME);
                            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            ((IntruderPreviewActivity) baseActivity).startActivity(i);

                        }

                    }
                } catch (Exception e) {
                }

                return;
            // MainActivity's guard is its paused field, set true just before launching home.
            case 12:
                try {
                    float z = event.values[2];
                    // Only z decides; the x and y values at indexes 0 and 1 are never read.
                    if (!((z > 9.0f) && (z < 10.0f)) && (z > -10.0f && z < -9.0f)) {

                        if (!((MainActivity) baseActivity).paused) {
                            ((MainActivity) baseActivity).paused = true;

                            Intent i = new Intent(Intent.ACTION_MAIN);
                            i.addCategory(Intent.CATEGORY_HOME);
                            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            ((MainActivity) baseActivity).startActivity(i);

                        }

                    }
                } catch (Exception e) {
                }

                return;
            // PrivacyPolicyActivity, guarded by paused as in cases 11 and 12.
            case 13:
                try {
                    float z = event.values[2];
                    if (!((z > 9.0f) && (z < 10.0f)) && (z > -10.0f && z < -9.0f)) {

                        if (!((PrivacyPolicyActivity) baseActivity).paused) {
                            ((PrivacyPolicyActivity) baseActivity).paused = true;

                            Intent i = new Intent(Intent.ACTION_MAIN);
                            i.addCategory(Intent.CATEGORY_HOME);
                            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            ((PrivacyPolicyActivity) baseActivity).startActivity(i);

                        }

                    }
                } catch (Exception e) {
                }

                return;
            // RecycleBinActivity uses paused too; the field lives on each activity instance, so
            // firing on one screen does not set another screen's guard.
            case 14:
                try {
                    float z = event.values[2];
                    if (!((z > 9.0f) && (z < 10.0f)) && (z > -10.0f && z < -9.0f)) {

                        if (!((RecycleBinActivity) baseActivity).paused) {
                            ((RecycleBinActivity) baseActivity).paused = true;

                            Intent i = new Intent(Intent.ACTION_MAIN);
                            i.addCategory(Intent.CATEGORY_HOME);
                            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            ((RecycleBinActivity) baseActivity).startActivity(i);

                        }

                    }
                } catch (Exception e) {
                }

                return;
            // SetMainLockPinActivity keeps its guard in listenerPaused, set before the launch so
            // that repeated readings do nothing.
            case 15:
                try {
                    float z = event.values[2];
                    if (!((z > 9.0f) && (z < 10.0f)) && (z > -10.0f && z < -9.0f)) {

                        if (!((SetMainLockPinActivity) baseActivity).listenerPaused) {
                            ((SetMainLockPinActivity) baseActivity).listenerPaused = true;

                            Intent i = new Intent(Intent.ACTION_MAIN);
                            i.addCategory(Intent.CATEGORY_HOME);
                            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            ((SetMainLockPinActivity) baseActivity).startActivity(i);

                        }

                    }
                } catch (Exception e) {
                }

                return;
            // SettingsActivity, guarded by sensorActive as in cases 2 and 3.
            case 16:
                try {
                    float z = event.values[2];
                    if (!((z > 9.0f) && (z < 10.0f)) && (z > -10.0f && z < -9.0f)) {

                        if (!((SettingsActivity) baseActivity).sensorActive) {
                            ((SettingsActivity) baseActivity).sensorActive = true;

                            Intent i = new Intent(Intent.ACTION_MAIN);
                            i.addCategory(Intent.CATEGORY_HOME);
                            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            ((SettingsActivity) baseActivity).startActivity(i);

                        }

                    }
                } catch (Exception e) {
                }

                return;
            // SlideShowActivity guards with sensorPaused, the same name used by the import
            // screens.
            case 17:
                try {
                    float z = event.values[2];
                    // Same range test; z is read fresh from each event, so only the current
                    // reading matters and never earlier ones.
                    if (!((z > 9.0f) && (z < 10.0f)) && (z > -10.0f && z < -9.0f)) {

                        if (!((SlideShowActivity) baseActivity).sensorPaused) {
                            ((SlideShowActivity) baseActivity).sensorPaused = true;

                            Intent i = new Intent(Intent.ACTION_MAIN);
                            i.addCategory(Intent.CATEGORY_HOME);
                            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            ((SlideShowActivity) baseActivity).startActivity(i);

                        }

                    }
                } catch (Exception e) {
                }

                return;
            // SlideShowNativeActivity uses shakeDetected as its guard, although the trigger is a
            // single z reading in range.
            case 18:
                try {
                    float z = event.values[2];
                    if (!((z > 9.0f) && (z < 10.0f)) && (z > -10.0f && z < -9.0f)) {

                        if (!((SlideShowNativeActivity) baseActivity).shakeDetected) {
                            ((SlideShowNativeActivity) baseActivity).shakeDetected = true;

                            Intent i = new Intent(Intent.ACTION_MAIN);
                            i.addCategory(Intent.CATEGORY_HOME);
                            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            ((SlideShowNativeActivity) baseActivity).startActivity(i);

                        }

                    }
                } catch (Exception e) {
                }

                return;
            // SyncStartActivity's guard is shakeHandled, the same name as
            // FolderPrivateListActivity in case 5.
            case 19:
                try {
                    float z = event.values[2];
                    if (!((z > 9.0f) && (z < 10.0f)) && (z > -10.0f && z < -9.0f)) {

                        // The guard stays true after the launch; if the user comes back, this
                        // listener will not send them home again unless something else resets the
                        // field.
                        if (!((SyncStartActivity) baseActivity).shakeHandled) {

                            ((SyncStartActivity) baseActivity).shakeHandled = true;

                            Intent i = new Intent(Intent.ACTION_MAIN);
                            i.addCategory(Intent.CATEGORY_HOME);
                            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            ((SyncStartActivity) baseActivity).startActivity(i);
                        }

                    }
                } catch (Exception e) {
                }

                return;
            // VideoPreviewActivity guards with sensorTriggered; cases 21 to 23 and the default
            // branch use the same name.
            case 20:
                try {
                    float z = event.values[2];
                    // z = -9.99 fires; z = -10.01 does not, being below the lower bound.
                    if (!((z > 9.0f) && (z < 10.0f)) && (z > -10.0f && z < -9.0f)) {

                        if (!((VideoPreviewActivity) baseActivity).sensorTriggered) {
                            ((VideoPreviewActivity) baseActivity).sensorTriggered = true;

                            Intent i = new Intent(Intent.ACTION_MAIN);
                            i.addCategory(Intent.CATEGORY_HOME);
                            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            ((VideoPreviewActivity) baseActivity).startActivity(i);

                        }

                    }
                } catch (Exception e) {
                }

                return;
            // HistoryActivity, guarded by sensorTriggered; a reading of exactly -9.0 does not fire
            // because the upper bound is strict.
            case 21:
                try {
                    float z = event.values[2];
                    if (!((z > 9.0f) && (z < 10.0f)) && (z > -10.0f && z < -9.0f)) {

                        if (!((HistoryActivity) baseActivity).sensorTriggered) {
                            ((HistoryActivity) baseActivity).sensorTriggered = true;

                            Intent i = new Intent(Intent.ACTION_MAIN);
                            i.addCategory(Intent.CATEGORY_HOME);
                            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            ((HistoryActivity) baseActivity).startActivity(i);

                        }

                    }
                } catch (Exception e) {
                }

                return;
            // MainBrowserActivity, like case 4, writes only the face-down test; its behavior is
            // the same as in the other branches.
            case 22:
                try {
                    float z = event.values[2];
                    if (z > -10.0f && z < -9.0f) {

                        if (!((MainBrowserActivity) baseActivity).sensorTriggered) {
                            ((MainBrowserActivity) baseActivity).sensorTriggered = true;

                            Intent i = new Intent(Intent.ACTION_MAIN);
                            i.addCategory(Intent.CATEGORY_HOME);
                            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            ((MainBrowserActivity) baseActivity).startActivity(i);

                        }

                    }
                } catch (Exception e) {
                }
                return;
            case 23:
                // QuickUseActivity, guarded by sensorTriggered as in cases 20 to 22.
                try {
                    float z = event.values[2];
                    // z = -9.3 fires; z = 9.3, with the phone face up, fails the range test.
                    if (!((z > 9.0f) && (z < 10.0f)) && (z > -10.0f && z < -9.0f)) {

                        if (!((QuickUseActivity) baseActivity).sensorTriggered) {
                            ((QuickUseActivity) baseActivity).sensorTriggered = true;

                            Intent i = new Intent(Intent.ACTION_MAIN);
                            i.addCategory(Intent.CATEGORY_HOME);
                            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            ((QuickUseActivity) baseActivity).startActivity(i);

                        }

                    }
                } catch (Exception e) {
                }

                return;
            // Reached for any kind outside 0 to 23; the activity must then be a
            // SafeBrowseActivity, or the cast fails and is caught.
            default:
                try {
                    float z = event.values[2];
                    if (!((z > 9.0f) && (z < 10.0f)) && (z > -10.0f && z < -9.0f)) {

                        // Once sensorTriggered is true on the safe-browse screen, later readings
                        // leave it unchanged without launching home again.
                        if (!((SafeBrowseActivity) baseActivity).sensorTriggered) {
                            ((SafeBrowseActivity) baseActivity).sensorTriggered = true;

                            Intent i = new Intent(Intent.ACTION_MAIN);
                            i.addCategory(Intent.CATEGORY_HOME);
                            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            ((SafeBrowseActivity) baseActivity).startActivity(i);

                        }

                    }
                } catch (Exception e) {
                }
                return;
        }
    }
}
