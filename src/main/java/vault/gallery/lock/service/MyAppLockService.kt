/*
 * Runs as a foreground service that holds the names of locked packages, loaded from the app-lock
 * database, in a process-wide list and starts an AppLockCheckTask on a timer every 300 ms.
 * onCreate must finish its steps in order: open the DAO, build the notification and call
 * startForeground, resolve the default home package, register the receiver, load the list, then
 * schedule the task. The companion fields belong to the class rather than an instance, so every
 * instance shares them. onDestroy stops the timer and may send a broadcast, and START_STICKY asks
 * the system to recreate the service after it is killed.
 */
package vault.gallery.lock.service

import android.app.ActivityManager
import android.app.Notification
import android.app.NotificationChannel
import android.app.usage.UsageStatsManager
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.media.AudioAttributes
import android.net.Uri
import android.os.Build
import android.os.PowerManager
import android.provider.Settings

import androidx.appcompat.app.k0_2
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleService

import app.callbacks2.AppLockCheckTask

import java.util.Timer

import vault.gallery.lock.R
import vault.gallery.lock.database.applock.AppLockDatabaseClient
import vault.gallery.lock.database.applock.appsDao
import vault.gallery.lock.utils.SharePreferenceUtils

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

class MyAppLockService : LifecycleService() {
    /**
     * Set to true by loadLockedApps even when the database read throws, so it shows that a load
     * was attempted, not that it worked.
     */
    var appsLoaded = false
    val channelId = "free.app.lock.applockservice"
    val channelName: String = "AppLock Channel"
    val sdkVersion = Build.VERSION.SDK_INT
    /**
     * Read once in onCreate from the "isImmediately" preference, false when that preference is
     * absent.
     */
    var immediateLock = false
    var lockReceiver: k0_2? = null
    var paused = false
    var powerManager: PowerManager? = null
    var preferences: SharePreferenceUtils? = null
    var refreshTask: AppLockCheckTask? = null
    var refreshTimer: Timer? = null
    var restartOnDestroy = false
    var usageStats: UsageStatsManager? = null
    lateinit var appDao: appsDao
    var homePackage: String? = null
    val notificationId = 11259186

    companion object {
        @JvmField
        var serviceRunning = false
        @JvmField
        var lockedPackages: ArrayList<String> = ArrayList()
        @JvmField
        var pendingPackage: String? = null
        /** This companion as the lock screen's listeners read it; it carries no state. */
        @JvmField
        val sharedConfig = app.server.AppContextProvider(0, 0)
    }

    /**
     * Fills the shared lockedPackages list in place with clear and addAll rather than assigning a
     * new list, so existing references to it see the new names; if the query throws, the exception
     * is swallowed and the list keeps its old contents.
     */
    fun loadLockedApps() {
        try {
            val locked = appDao.getAllNames()
            lockedPackages.clear()
            lockedPackages.addAll(locked as Collection<String>)
        } catch (_: Exception) {
        }
        appsLoaded = true
    }

    override fun onCreate() {
        // Must be set before loadLockedApps runs, since reading an unset lateinit property throws.
        appDao = AppLockDatabaseClient.getInstance(this).appDatabase.appsDao()

        // Initializing required components
        preferences = SharePreferenceUtils(this)
        immediateLock = preferences!!.getBooleanPref("isImmediately", false)
        val activityManager = applicationContext!!.getSystemService("activity") as ActivityManager
        powerManager = applicationContext!!.getSystemService("power") as PowerManager
        // Steps to initialize the NotificationCompat
        val notificationManager = NotificationManagerCompat.from(this)
        val notificationSound: Uri = Settings.System.DEFAULT_NOTIFICATION_URI
        val notificationAudio: AudioAttributes = Notification.AUDIO_ATTRIBUTES_DEFAULT
        var notificationChannel: NotificationChannel? = null
        // Channels exist only from API 26, so below that the channel stays null and the
        // notification is built without one.
        if (Build.VERSION.SDK_INT >= 26) {
            // Low importance channel without badge, lights or vibration
            notificationChannel = NotificationChannel(channelId, channelName, 2)
            notificationChannel.description = null
            notificationChannel.group = null
            notificationChannel.setShowBadge(false)
            notificationChannel.setSound(notificationSound, notificationAudio)
            notificationChannel.enableLights(false)
            notificationChannel.lightColor = 0
            notificationChannel.vibrationPattern = null
            notificationChannel.enableVibration(false)
        }
        // The !! depends on this condition matching the one above, which is the only place the
        // channel is assigned.
        if (Build.VERSION.SDK_INT >= 26) {
            notificationManager.createNotificationChannel(notificationChannel!!)
        }
        val notificationBuilder =
            NotificationCompat.Builder(this, channelId).apply {
                setSmallIcon(R.drawable.ic_notification_small_icon)
                setShowWhen(false)
                setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                setContentTitle(getString(R.string.title_applock))
                setContentText(getString(R.string.your_apps_are_protected))
            }
        val n = notificationBuilder.build()
        startForeground(notificationId, n)
        // HelperService is started only on versions below 25.
        if (sdkVersion < 25) {
            startService(Intent(this, HelperService::class.java))
        }
        // Below API 22 usageStats stays null.
        if (Build.VERSION.SDK_INT >= 22) usageStats =
            applicationContext.getSystemService("usagestats") as UsageStatsManager
        val intent = Intent("android.intent.action.MAIN")
        intent.addCategory("android.intent.category.HOME")
        val result: ResolveInfo? = packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY)
        // Takes the package of the activity that resolves the HOME intent, and falls back to a
        // fixed launcher package name when nothing resolves.
        homePackage = if (result == null) {
            "com.sec.android.app.launcher"
        } else {
            result.activityInfo.packageName
        }
        lockReceiver = k0_2(this, 13)
        val intentFilter = IntentFilter("applock.list.refreshList")
        intentFilter.addAction("applock.list.stopself")
        intentFilter.addAction("com.calculator.vault.removeapp")
        intentFilter.addAction("applock_update_immediate_lock")
        intentFilter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)
        intentFilter.addAction(Intent.ACTION_SCREEN_OFF)
        // With RECEIVER_NOT_EXPORTED, other apps cannot deliver the custom actions to this
        // receiver.
        ContextCompat.registerReceiver(this, lockReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED)
        // The load runs on this thread before the timer is scheduled, so the list is filled before
        // the task first runs.
        loadLockedApps()
        refreshTask = AppLockCheckTask(this, 2)
        refreshTimer = Timer()
        // The first run comes 300 ms after scheduling and then every 300 ms, on the Timer's own
        // background thread.
        refreshTimer!!.schedule(refreshTask, 300, 300)
        super.onCreate()
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            // The !! throws if onCreate never created the timer or task, and the catch swallows
            // that.
            refreshTimer!!.cancel()
            refreshTask!!.cancel()
        } catch (_: Exception) {
        }
        if (!restartOnDestroy) {
            val restartService = Intent("donna_service")
            sendBroadcast(restartService)
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        return START_STICKY
    }
}
