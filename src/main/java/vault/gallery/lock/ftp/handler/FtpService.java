package vault.gallery.lock.ftp.handler;

import flowable.AppThemeAdapter;
import flowable.FlowableSubscribeOn;
import flowable.MappingFlowable;
import flowable.SortOptionListener;

import helpers.ViewFinder;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.PendingIntent;
import android.content.Intent;
import android.media.AudioAttributes;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.lifecycle.LifecycleService;
import androidx.lifecycle.LiveData;

import app.rx.LambdaSubscriber;

import subscriptions.AppListViewHolder;

import app.server.AppContextProvider;
import server.ClickState;
import app.server.FtpStartupHandler;
import app.server.ServerStatusConsumer;

import app.util.AbstractMessageStream;

import app.coroutines.ActivityUtils;
import app.coroutines.Dispatchers;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

import room.RoomDatabase;

import mainthread.FakeIconAdapter;

import app.callbacks2.FunctionObserverAdapter;

import vault.gallery.lock.R;
import vault.gallery.lock.database.file.FileDatabaseClient;

import compat.NotificationAction;
import compat.NotificationBuilderCompat;
import compat.NotificationChannelCompat;
import compat.NotificationHelper;
import compat.NotificationManagerCompat;
import compat.PermissionCompat;

import app.callback.CallbackDispatcher;

import observers.TableObserver;

import schedulers.Schedulers;

import reactive.Flowable;
import reactive.Scheduler;

/**
 * Foreground service that runs the FTP status pipeline. isRunning is set on any start that is not
 * a stop request and cleared in onDestroy.
 */
public final class FtpService extends LifecycleService {
    public static boolean isRunning;
    public static final AppContextProvider Companion = new AppContextProvider(0, 0);
    public LambdaSubscriber subscription;

    public final int notificationId = 68573;
    public final AtomicBoolean started = new AtomicBoolean();

    /**
     * Cancels the status subscription unless it is already cancelled, then resets the flags so a
     * later start builds the pipeline again.
     */
    @Override
    public final void onDestroy() {
        boolean cancelled;
        LambdaSubscriber lambdaSubscriber = this.subscription;
        if (lambdaSubscriber != null) {
            cancelled = lambdaSubscriber.get() == AppListViewHolder.CANCELLED;
        } else {
            cancelled = false;
        }
        if (!cancelled) {
            LambdaSubscriber current = this.subscription;
            if (current != null) {
                AppListViewHolder.cancel(current);
            }
        }
        super.onDestroy();
        this.started.set(false);
        isRunning = false;
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        NotificationChannel notificationChannel;
        // A null intent counts as a stop request, the same as the "stopSelf" extra that the
        // notification's Stop action sends.
        boolean stopRequested = true;
        if (intent != null && !intent.getBooleanExtra("stopSelf", false)) {
            stopRequested = false;
        }
        if (stopRequested) {
            stopForeground(true);
            stopSelf();
        } else {
            isRunning = true;
            // getAndSet lets setup run once per instance even when onStartCommand arrives again.
            // Repeat starts only set isRunning.
            if (!this.started.getAndSet(true)) {
                NotificationHelper notificationHelper = new NotificationHelper(this);
                ConnectivityManager connectivityManager = (ConnectivityManager) PermissionCompat.getSystemService(this, ConnectivityManager.class);
                Uri uri = Settings.System.DEFAULT_NOTIFICATION_URI;
                AudioAttributes audioAttributes = Notification.AUDIO_ATTRIBUTES_DEFAULT;
                // Notification channels exist only from API 26. Below that the channel stays null
                // and is never passed on, because of the guard below.
                if (Build.VERSION.SDK_INT < 26) {
                    notificationChannel = null;
                } else {
                    // This channel id must match the one given to the builder further down, or the
                    // notification has no channel on API 26 and above.
                    notificationChannel = NotificationChannelCompat.createNotificationChannel("6898468", "FTP", 3);
                    NotificationChannelCompat.setDescription(notificationChannel, null);
                    NotificationChannelCompat.setGroup(notificationChannel, null);
                    NotificationChannelCompat.setShowBadge(notificationChannel, true);
                    NotificationChannelCompat.setSound(notificationChannel, uri, audioAttributes);
                    NotificationChannelCompat.enableLights(notificationChannel, false);
                    NotificationChannelCompat.setLightColor(notificationChannel, 0);
                    NotificationChannelCompat.setVibrationPattern(notificationChannel, null);
                    NotificationChannelCompat.enableVibration(notificationChannel, false);
                }
                if (Build.VERSION.SDK_INT >= 26) {
                    NotificationManagerCompat.createNotificationChannel(notificationHelper.notificationManager, notificationChannel);
                }
                Intent intent2 = new Intent(this, FtpService.class);
                // The Stop action starts this service again with stopSelf=true, which takes the
                // stop branch above.
                intent2.putExtra("stopSelf", true);
                // The flags are PendingIntent.FLAG_IMMUTABLE | FLAG_UPDATE_CURRENT, so the
                // intent's extras are refreshed but cannot be changed by the receiver.
                PendingIntent service = PendingIntent.getService(this, 45445, intent2, 67108864 | 134217728);
                NotificationBuilderCompat notificationBuilderCompat = new NotificationBuilderCompat(this, "6898468");
                notificationBuilderCompat.setContentText(getString(R.string.ftp_service_running));
                notificationBuilderCompat.actions.add(new NotificationAction(android.R.drawable.ic_menu_close_clear_cancel, "Stop", service));
                // flag 2 marks the notification as ongoing
                notificationBuilderCompat.setFlag(2, true);
                notificationBuilderCompat.notification.icon = R.drawable.ic_wifi_ftp;
                // Enters the foreground before the pipeline is subscribed, so the service is
                // foreground before any work starts.
                startForeground(this.notificationId, notificationBuilderCompat.build());
                com.google.firebase.inappmessaging.ConnectivitySource connectivitySource = new com.google.firebase.inappmessaging.ConnectivitySource(connectivityManager, 9);
                int bufferSize = Flowable.BUFFER_SIZE;
                AppThemeAdapter createdFlowable = new AppThemeAdapter(connectivitySource);
                FtpStartupHandler ftpStartupHandler = new FtpStartupHandler(this);
                ViewFinder.verifyPositive(Integer.MAX_VALUE, "maxConcurrency");
                SortOptionListener flatMapped = new SortOptionListener(createdFlowable, ftpStartupHandler, Integer.MAX_VALUE, 0);
                Scheduler ioScheduler = Schedulers.IO;
                Objects.requireNonNull(ioScheduler, "scheduler is null");
                // requests go through the scheduler unless the upstream is a created source
                boolean requestOn = !((Object) flatMapped instanceof AppThemeAdapter);
                FlowableSubscribeOn subscribedOn = new FlowableSubscribeOn(flatMapped, ioScheduler, requestOn);
                Scheduler mainScheduler = FakeIconAdapter.mainScheduler;
                // The main scheduler must already be set. Otherwise this throws before anything is
                // subscribed.
                if (mainScheduler == null) {
                    throw new NullPointerException("scheduler == null");
                }
                int observeBufferSize = Flowable.BUFFER_SIZE;
                ViewFinder.verifyPositive(observeBufferSize, "bufferSize");
                SortOptionListener observedOn = new SortOptionListener(subscribedOn, mainScheduler, observeBufferSize, 1);
                com.google.firebase.remoteconfig.ResultMapper resultMapper = new com.google.firebase.remoteconfig.ResultMapper(5);
                Flowable mappedFlowable = new MappingFlowable(observedOn, resultMapper);
                ServerStatusConsumer serverStatusConsumer = new ServerStatusConsumer(this, notificationBuilderCompat, notificationHelper);
                FtpStartupHandler ftpStartupHandler2 = new FtpStartupHandler(this);
                LambdaSubscriber lambdaSubscriber = new LambdaSubscriber(serverStatusConsumer, ftpStartupHandler2);
                mappedFlowable.subscribe(lambdaSubscriber);
                // Kept so onDestroy can cancel the stream. It is assigned only after subscribe has
                // returned.
                this.subscription = lambdaSubscriber;
                AbstractMessageStream.launchCoroutine(ActivityUtils.lifecycleScope(this), Dispatchers.IO, new ClickState(null), 2);
                RoomDatabase roomDatabase = FileDatabaseClient.getInstance(this).database;
                String[] strArr = {"Files"};
                // Emits again whenever the "Files" table is invalidated. It is observed with this
                // service as lifecycle owner, so observation ends on destroy.
                LiveData liveData = roomDatabase.invalidationTracker.createLiveData(strArr, false, new TableObserver(strArr, 8));
                CallbackDispatcher callbackDispatcher = new CallbackDispatcher(this, 24);
                liveData.observe(this, new FunctionObserverAdapter(22, callbackDispatcher));
            }
        }
        // A default sticky restart redelivers a null intent, which the check above treats as a
        // stop.
        return super.onStartCommand(intent, flags, startId);
    }
}
