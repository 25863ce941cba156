package vault.gallery.lock.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.google.firebase.analytics.FirebaseAnalytics;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import app.server.AppContextProvider;

import vault.gallery.lock.utils.SharePreferenceUtils;

public final class MigrateDataService extends Service {
    public static final AppContextProvider Companion = new AppContextProvider(13, 0);

    public SharePreferenceUtils prefs;

    public final IBinder onBind(Intent intent) {
        return null;
    }

    public final void onCreate() {
        super.onCreate();
        FirebaseAnalytics instance = FirebaseAnalytics.getInstance(this);
        // The event is logged on every create, whatever the preference holds.
        instance.logEvent("migration", null);
        this.prefs = new SharePreferenceUtils(this);
        // migrateData defaults to true, so migration runs unless the preference was explicitly set
        // to false.
        if (this.prefs.getBooleanPref("migrateData", Boolean.TRUE)) {
            // The migration task runs off the main thread, and this branch does not stop the
            // service.
            BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new MigrateDataTask(this, null));
        } else {
            // When nothing needs migrating, ACTION_MIGRATE is sent and the service stops at once.
            sendBroadcast(new Intent("ACTION_MIGRATE"));
            stopSelf();
        }
    }
}
