/*
 * Keeps a foreground service with a channel named FTP running until a stop request arrives. The
 * first start builds the channel and an ongoing notification with a Stop action. It then
 * subscribes an RxJava chain that maps items from a ConnectivitySource, built on the
 * ConnectivityManager, through FtpStartupHandler on the IO scheduler and hands results to
 * ServerStatusConsumer on the main thread. It also launches a coroutine and observes the Files
 * table. The Stop action re-enters onStartCommand with a stop extra, and onDestroy cancels the
 * subscription, clears the flags and publishes a stopped FtpStatus.
 */
package vault.gallery.lock.ftp.handler;

import android.app.Notification;

import android.app.PendingIntent;
import android.content.Intent;
import android.media.AudioAttributes;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.NotificationChannelCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.LifecycleService;
import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;

import app.rx.LambdaSubscriber;

import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.internal.subscriptions.SubscriptionHelper;
import io.reactivex.rxjava3.schedulers.Schedulers;

import app.server.AppContextProvider;
import server.ClickState;
import app.server.FtpStartupHandler;
import app.server.ServerStatusConsumer;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

import app.callbacks2.FunctionObserverAdapter;
import app.ftp.FtpStatus;
import app.ftp.FtpViewModel;

import vault.gallery.lock.R;
import vault.gallery.lock.database.file.FileDatabaseClient;

import app.callback.CallbackDispatcher;

import observers.TableObserver;


public final class FtpService extends LifecycleService {
    /**
     * Static, so code outside this instance can read it; set true on each start that is not a stop
     * request and false in onDestroy.
     */
    public static boolean isRunning;
    public static final AppContextProvider Companion = new AppContextProvider(0, 0);
    /**
     * Null until the first setup in onStartCommand; onDestroy cancels it so the Rx chain stops
     * delivering once the service is gone.
     */
    public LambdaSubscriber subscription;

    public final int notificationId = 68573;
    /**
     * Guards the one-time setup: getAndSet lets only the first non-stop start of this instance
     * build everything, and later starts only set isRunning.
     */
    public final AtomicBoolean started = new AtomicBoolean();

    @Override
    public final void onDestroy() {
        boolean cancelled;
        // Cancels only when a subscription exists and is not already CANCELLED; it stays null if
        // the service is destroyed before any setup ran.
        LambdaSubscriber lambdaSubscriber = this.subscription;
        if (lambdaSubscriber != null) {
            cancelled = lambdaSubscriber.get() == SubscriptionHelper.CANCELLED;
        } else {
            cancelled = false;
        }
        if (!cancelled) {
            LambdaSubscriber current = this.subscription;
            if (current != null) {
                SubscriptionHelper.cancel(current);
            }
        }
        super.onDestroy();
        this.started.set(false);
        isRunning = false;
        // The screens that observe the status show the transfer off.
        FtpStatus stopped = new FtpStatus();
        stopped.wifiConnected = false;
        FtpViewModel.INSTANCE.setValue(stopped);
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        NotificationChannelCompat notificationChannel;
        // Starts true so a null intent, which the system passes when it restarts a sticky service,
        // counts as a stop request too.
        boolean stopRequested = true;
        if (intent != null && !intent.getBooleanExtra("stopSelf", false)) {
            stopRequested = false;
        }
        if (stopRequested) {
            // Passing true removes the notification, so the Stop action both hides it and ends the
            // service through onDestroy.
            stopForeground(true);
            stopSelf();
        } else {
            isRunning = true;
            if (!this.started.getAndSet(true)) {
                NotificationManagerCompat notificationHelper = NotificationManagerCompat.from(this);
                ConnectivityManager connectivityManager = ContextCompat.getSystemService(this, ConnectivityManager.class);
                Uri uri = Settings.System.DEFAULT_NOTIFICATION_URI;
                AudioAttributes audioAttributes = Notification.AUDIO_ATTRIBUTES_DEFAULT;
                // Notification channels exist only from API 26, so below it the channel stays null
                // and the create call is skipped.
                if (Build.VERSION.SDK_INT < 26) {
                    notificationChannel = null;
                } else {
                    // The channel id must match the one given to the notification builder;
                    // importance 3 is IMPORTANCE_DEFAULT, with the default sound and no lights or
                    // vibration.
                    notificationChannel = new NotificationChannelCompat.Builder("6898468", 3)
                            .setName("FTP")
                            .setDescription(null)
                            .setGroup(null)
                            .setShowBadge(true)
                            .setSound(uri, audioAttributes)
                            .setLightsEnabled(false)
                            .setLightColor(0)
                            .setVibrationPattern(null)
                            .setVibrationEnabled(false)
                            .build();
                }
                if (Build.VERSION.SDK_INT >= 26) {
                    notificationHelper.createNotificationChannel(notificationChannel);
                }
                Intent intent2 = new Intent(this, FtpService.class);
                intent2.putExtra("stopSelf", true);
                // The flags are PendingIntent.FLAG_IMMUTABLE and FLAG_UPDATE_CURRENT, so an
                // existing PendingIntent with this request code takes the new extras.
                PendingIntent service = PendingIntent.getService(this, 45445, intent2, 67108864 | 134217728);
                NotificationCompat.Builder notificationBuilderCompat = new NotificationCompat.Builder(this, "6898468");
                notificationBuilderCompat.setContentText(getString(R.string.ftp_service_running));
                notificationBuilderCompat.addAction(new NotificationCompat.Action(android.R.drawable.ic_menu_close_clear_cancel, "Stop", service));
                notificationBuilderCompat.setOngoing(true);
                notificationBuilderCompat.setSmallIcon(R.drawable.ic_wifi_ftp);
                // The channel must exist before this on API 26 and later, since posting to an
                // unknown channel fails there.
                startForeground(this.notificationId, notificationBuilderCompat.build());
                ConnectivitySource connectivitySource = new ConnectivitySource(connectivityManager);
                // LATEST keeps only the newest item while downstream has not requested more, so
                // stale items are dropped rather than queued.
                Flowable createdFlowable = Flowable.create(connectivitySource, BackpressureStrategy.LATEST);
                FtpStartupHandler ftpStartupHandler = new FtpStartupHandler(this);
                // delayErrors false ends the stream on the first error; maxConcurrency
                // Integer.MAX_VALUE lets any number of the mapped Singles run at once.
                Flowable flatMapped = createdFlowable.flatMapSingle(ftpStartupHandler, false, Integer.MAX_VALUE);
                Scheduler ioScheduler = Schedulers.io();
                Objects.requireNonNull(ioScheduler, "scheduler is null");
                // requests go through the scheduler unless the upstream is a created source
                Flowable subscribedOn = flatMapped.subscribeOn(ioScheduler);
                // Results are delivered on the main thread.
                Scheduler mainScheduler = Schedulers.from(ContextCompat.getMainExecutor(this));
                // delayError false lets an error overtake queued items; up to
                // Flowable.bufferSize() items wait for the main thread.
                Flowable mappedFlowable = subscribedOn.observeOn(mainScheduler, false, Flowable.bufferSize());
                // Shares the notification builder and manager created above with the subscriber.
                ServerStatusConsumer serverStatusConsumer = new ServerStatusConsumer(this, notificationBuilderCompat, notificationHelper);
                FtpStartupHandler ftpStartupHandler2 = new FtpStartupHandler(this);
                LambdaSubscriber lambdaSubscriber = new LambdaSubscriber(serverStatusConsumer, ftpStartupHandler2);
                mappedFlowable.subscribe(lambdaSubscriber);
                this.subscription = lambdaSubscriber;
                // lifecycleScope is cancelled when the service's lifecycle is destroyed, which
                // ends this IO coroutine with it.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT, new ClickState(null));
                RoomDatabase roomDatabase = FileDatabaseClient.getInstance(this).database;
                String[] strArr = {"Files"};
                // Room's invalidation tracker re-runs the TableObserver callable whenever the
                // Files table changes.
                LiveData liveData = roomDatabase.getInvalidationTracker().createLiveData(strArr, false, new TableObserver(strArr, 8));
                CallbackDispatcher callbackDispatcher = new CallbackDispatcher(this, 24);
                // The service is the LifecycleOwner, so the observer is removed when the service
                // is destroyed.
                liveData.observe(this, new FunctionObserverAdapter(22, callbackDispatcher));
            }
        }
        // LifecycleService's version also dispatches the lifecycle start event before returning.
        return super.onStartCommand(intent, flags, startId);
    }
}
